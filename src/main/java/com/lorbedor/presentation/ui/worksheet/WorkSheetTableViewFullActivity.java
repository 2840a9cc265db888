/*
 * Drives a full-screen list of worksheet rows that can be searched and scrolled, with its data
 * supplied by the injected presenter. initInjector() first fills the launch fields from the extras
 * through Bundler, then sets the presenter through Dagger. setView() reads those fields to set the
 * title and pick up a cached template, then wires the list, paging and search. Every query goes
 * through load(), which passes the current keywords, view, template and navigation filter; results
 * come back through renderRows() or showError(), and both clear mLoading. mReloadOnReturn, which
 * only the add item sets, makes onRestart() ask for a fresh first page.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetTableFullPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetTableFullView;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * A table view of a worksheet full screen, turned to landscape: its rows (fifty a page, more as
 * the list scrolls) with the navigation group filter the view had, searchable by text. A row opens
 * the record; the add item (when the user may add and the app has not expired) opens the new record
 * form, and the list reloads on return.
 */
public class WorkSheetTableViewFullActivity extends BaseActivityV2 implements IWorkSheetTableFullView {

    /**
     * Menu item id for the add action, matched in onOptionsItemSelected().
     */
    private static final int MENU_ADD = 1;

    /**
     * Set by the Dagger component in initInjector() and returned by bindPresenter(); load() calls
     * it, so it must be set before any load.
     */
    @Inject
    IWorkSheetTableFullPresenter mPresenter;

    /**
     * Launch values, assigned directly by WorkSheetTableViewFullActivityBundler's Parser.into(),
     * which is why they are not private. Each keeps its Java default, null or false, when its
     * extra is absent.
     */
    String mAppId;
    AppWorkSheet mAppWorkSheet;
    WorkSheetView mWorkSheetView;
    boolean mCanAddRecord;
    boolean isAppExpire;
    /** The navigation group the view was filtered by, if any. */
    WorkSheetFilterItem mNavWorkSheetFilterItem;

    /**
     * Read from WeakDataHolder under "report_fragment" plus the worksheet id. It stays null when
     * no such entry exists and is passed as it is to every row query.
     */
    private WorksheetTemplateEntity mTemplateEntity;
    private EditText mEtSearch;
    private TextView mTvCount;
    private TextView mTvEmpty;
    private WorkSheetRecordRowsAdapter mAdapter;
    /**
     * Starts empty, so the first load has no keywords; only the search action changes it.
     */
    private String mKeywords = "";
    /**
     * Set by each renderRows(); false until the first result, so scrolling cannot page before
     * then.
     */
    private boolean mHasMore;
    /**
     * True from load() until renderRows() or showError() runs. Only the scroll listener checks it,
     * so a search can still start while a page is loading.
     */
    private boolean mLoading;
    /**
     * Set when the add item opens the new-record form and cleared by the next onRestart().
     */
    private boolean mReloadOnReturn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_record_search;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // Landscape in either direction, following the sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Title order is the view's name when non-empty, else the worksheet's name, else empty.
        // For example, a view named "" on worksheet "Orders" shows "Orders".
        setTitle(mWorkSheetView != null && !TextUtils.isEmpty(mWorkSheetView.name) ? mWorkSheetView.name
                : mAppWorkSheet != null ? mAppWorkSheet.workSheetName : "");
        if (mAppWorkSheet != null) {
            Object template = WeakDataHolder.getInstance().getData("report_fragment" + mAppWorkSheet.workSheetId);
            // instanceof is false for null, so a missing or differently typed entry leaves
            // mTemplateEntity null.
            if (template instanceof WorksheetTemplateEntity) {
                mTemplateEntity = (WorksheetTemplateEntity) template;
            }
        }
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvCount = (TextView) findViewById(R.id.tv_result_count);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new WorkSheetRecordRowsAdapter(getString(R.string.unnamed));
        mAdapter.setWorkSheetView(mWorkSheetView);
        mAdapter.setOnRowClickListener(new WorkSheetRecordRowsAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(WorksheetRecordListEntity row, int position) {
                // Opens the tapped row's record. Unlike the add item it does not set
                // mReloadOnReturn, so coming back keeps the list as it was.
                Bundler.workSheetRecordDetailFragmentActivity(mAppWorkSheet.workSheetId, 1, 2)
                        .mRowId(row.mRowId)
                        .mAppId(mAppId)
                        .mWorkSheetView(mWorkSheetView)
                        .start(WorkSheetTableViewFullActivity.this);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Pages only when scrolling down, more rows exist, no request is in flight and the
                // last row is on screen. A scroll up (dy < 0) or a layout pass (dy == 0) never
                // pages.
                if (dy > 0 && mHasMore && !mLoading && WorkSheetRecordRowsAdapter.isLastRowVisible(rv)) {
                    load(true);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this accepts either the IME search action or a
                // non-null Enter key event. event is null for many IME actions, hence the null
                // check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Trimmed, so text made only of spaces clears the keyword and searches with
                    // none.
                    mKeywords = v.getText().toString().trim();
                    hideSoftKeyboard();
                    // A new search replaces the list (isLoadMore false); returning true consumes
                    // the action so the editor does nothing more.
                    load(false);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The first page needs the adapter that setView() builds, since renderRows() writes to it.
        load(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mReloadOnReturn) {
            // Cleared before loading, so one return triggers one reload.
            mReloadOnReturn = false;
            load(false);
        }
    }

    void load(boolean isLoadMore) {
        // Without a worksheet no request is made and mLoading stays false.
        if (mAppWorkSheet == null) {
            return;
        }
        // Raised before the request so the scroll listener cannot send a second one meanwhile.
        mLoading = true;
        // isLoadMore is passed through unchanged; the presenter decides which page comes back.
        mPresenter.getRows(mAppWorkSheet.workSheetId, mAppId, mWorkSheetView, mTemplateEntity, navFilterJson(), null, mKeywords, isLoadMore);
    }

    /** The navigation group filter as the JSON list the row query takes. */
    String navFilterJson() {
        // Without a group, null is passed on and the query carries no navigation filter.
        if (mNavWorkSheetFilterItem == null) {
            return null;
        }
        // The single item goes into a list and is serialized by a new Gson on each call, giving a
        // JSON array with one object.
        ArrayList<WorkSheetFilterItem> items = new ArrayList<>();
        items.add(mNavWorkSheetFilterItem);
        return new Gson().toJson(items);
    }

    @Override
    public void renderRows(ArrayList<WorksheetRecordListEntity> rows, int count, boolean hasMore, boolean isRefresh) {
        mLoading = false;
        mHasMore = hasMore;
        if (isRefresh) {
            // A refresh replaces the rows; otherwise the page is appended.
            mAdapter.setRows(rows);
        } else {
            mAdapter.addRows(rows);
        }
        mTvCount.setVisibility(View.VISIBLE);
        // Shows the larger of the reported total and the rows held. For example, count 0 with 50
        // rows loaded shows 50.
        mTvCount.setText(getString(R.string.ws_search_result_count, Math.max(count, mAdapter.getItemCount())));
        // The empty text follows what the adapter holds after this page, not this page alone.
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable error) {
        // Only mLoading is reset. mHasMore keeps its last value, so a later scroll can ask again.
        mLoading = false;
        super.showError(error);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both flags come from launch extras and default to false when missing. A missing
        // mCanAddRecord therefore hides the item, while a missing isAppExpire does not.
        if (mCanAddRecord && !isAppExpire) {
            menu.add(Menu.NONE, MENU_ADD, Menu.NONE, R.string.ws_add_record)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            // Set before starting, so onRestart() reloads when this screen comes back into view.
            mReloadOnReturn = true;
            // Passes this screen's class and a null template to the same detail builder the row
            // click uses.
            Bundler.workSheetRecordDetailFragmentActivity(mAppWorkSheet.workSheetId, 1, 1)
                    .mWorksheetTemplateEntity(null)
                    .mClass(getClass())
                    .mAppId(mAppId)
                    .mWorkSheetView(mWorkSheetView)
                    .mNeedHandleCreateSetting(true)
                    .start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

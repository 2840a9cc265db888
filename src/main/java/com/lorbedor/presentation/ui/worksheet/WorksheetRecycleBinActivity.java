/*
 * Shows a worksheet's deleted records, paged and filtered by a keyword, and runs restore or
 * permanent delete on a selection. Every list request goes through load to getDeletedRows, and the
 * answer comes back in renderDeletedRows. restoreSuccess, removeSuccess and two event-bus handlers
 * take finished rows out of the adapter without reloading. The scroll listener and the callbacks
 * share mLoading, mPageIndex and mLastPageSize to decide when the next page may be requested.
 * Registration with MDEventBus in initInjector is paired with unregistering in onDestroy.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventRemoveRowCompletelySuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventRestoreRowSuccess;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecycleBinPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetRecycleBinView;

import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The recycle bin of a worksheet: its deleted records, searchable by text. A tap opens a record
 * read-only (from where it can be restored); in select mode several records are restored at once
 * or, for the worksheet's managers, deleted for good.
 */
public class WorksheetRecycleBinActivity extends BaseActivityV2 implements IWorksheetRecycleBinView {

    /**
     * Id of the only menu item, which toggles select mode.
     */
    private static final int MENU_SELECT = 1;
    /** The worksheet role that manages it (creator, company admins). */
    private static final int ROLE_MANAGER = 2;

    @Inject
    IWorksheetRecycleBinPresenter mPresenter;

    String mWorksheetId;
    Class mClass;
    String mId;
    WorksheetRecordFilter mFilter;
    /** The user's role in the worksheet; managers may delete for good. */
    int mPermissionTye;
    int mGetType = 1;
    String mWorksheetEntityName;
    WorksheetTemplateEntity mTemplateEntity;
    String mAppId;
    WorkSheetView mWorkSheetView;

    private EditText mEtSearch;
    private TextView mTvEmpty;
    private View mLlBottomAction;
    private TextView mTvRestore;
    private TextView mTvDeleteCompletely;
    private RecyclerView mRecyclerView;
    private WorkSheetRecordRowsAdapter mAdapter;

    /**
     * Trimmed keyword of the last submitted search, reused by every later page request; it starts
     * empty, so the first load sends an empty keyword.
     */
    private String mKeywords = "";
    private int mPageIndex = 1;
    private boolean mLoading;
    /**
     * Row count of the last answer; zero stops further paging.
     */
    private int mLastPageSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_recycle_bin;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Lets the subscribers below receive events; greenrobot EventBus throws if the same object
        // registers twice.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.recycle_bin);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mLlBottomAction = findViewById(R.id.ll_bottom_action);
        mTvRestore = (TextView) findViewById(R.id.tv_restore);
        mTvDeleteCompletely = (TextView) findViewById(R.id.tv_delete_completely);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new WorkSheetRecordRowsAdapter(getString(R.string.unnamed));
        mAdapter.setWorkSheetView(mWorkSheetView);
        mAdapter.setOnRowClickListener(new WorkSheetRecordRowsAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(WorksheetRecordListEntity row, int position) {
                // Opens the record under the recycle get-type, with the same app and view as this
                // list.
                Bundler.workSheetRecordDetailFragmentActivity(mWorksheetId, WorksheetViewData.GET_TYPE_RECYCLE, 3)
                        .mRowId(row.mRowId)
                        .mAppId(mAppId)
                        .mWorkSheetView(mWorkSheetView)
                        .start(WorksheetRecycleBinActivity.this);
            }
        });
        mAdapter.setOnSelectionChangedListener(new WorkSheetRecordRowsAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selectedCount) {
                // The title shows the selection count only in select mode; setCheckMode puts the
                // plain title back when leaving it.
                if (mAdapter.isCheckMode()) {
                    setTitle(getString(R.string.ws_selected_count, selectedCount));
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // There is no more-rows flag here, so paging goes on until a page comes back
                // empty. With pages of 20, 20 and 0 rows, the third request still runs, and its
                // empty answer sets mLastPageSize to 0, ending paging.
                if (dy > 0 && !mLoading && mLastPageSize > 0 && WorkSheetRecordRowsAdapter.isLastRowVisible(recyclerView)) {
                    load(mPageIndex + 1);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Unlike the search screen, an empty box still sends a request, with an empty
                    // keyword, and it always starts from page 1.
                    mKeywords = v.getText().toString().trim();
                    hideSoftKeyboard();
                    load(1);
                    return true;
                }
                return false;
            }
        });
        mTvRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty when nothing is selected; in that case a message is shown and no request
                // is sent.
                String rowIds = mAdapter.getSelectedRowIdsJoined();
                if (TextUtils.isEmpty(rowIds)) {
                    showMsg(R.string.ws_select_records_first);
                    return;
                }
                // viewId() is null when the screen was opened without a view.
                mPresenter.restoreRows(mWorksheetId, mAppId, viewId(), rowIds);
            }
        });
        // Decided once, from the launch extra: only role 2 sees the button, and an absent extra
        // leaves 0, which hides it.
        mTvDeleteCompletely.setVisibility(mPermissionTye == ROLE_MANAGER ? View.VISIBLE : View.GONE);
        mTvDeleteCompletely.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured before the dialog opens, so the confirmed request carries the selection
                // as it was at the tap.
                final String rowIds = mAdapter.getSelectedRowIdsJoined();
                if (TextUtils.isEmpty(rowIds)) {
                    showMsg(R.string.ws_select_records_first);
                    return;
                }
                // Permanent delete needs confirmation; the cancel button only closes the dialog.
                new AlertDialog.Builder(WorksheetRecycleBinActivity.this)
                        .setMessage(R.string.ws_delete_completely_confirm)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ws_delete_completely, (dialog, which) ->
                                mPresenter.removeRowsCompletely(mWorksheetId, mAppId, viewId(), rowIds))
                        .show();
            }
        });
    }

    @Override
    protected void initData() {
        // The first page loads at once with the empty starting keyword.
        load(1);
    }

    private String viewId() {
        return mWorkSheetView != null ? mWorkSheetView.viewId : null;
    }

    private void load(int pageIndex) {
        mLoading = true;
        mPresenter.getDeletedRows(mWorksheetId, mAppId, viewId(), mKeywords, pageIndex);
    }

    @Override
    public void renderDeletedRows(WorkSheetRecordHistoryEntity entity, int pageIndex) {
        mLoading = false;
        mPageIndex = pageIndex;
        // A null answer or null list counts as zero rows, which also stops paging.
        mLastPageSize = entity == null || entity.mRecordListEntities == null ? 0 : entity.mRecordListEntities.size();
        // Page 1 replaces the list, so a new search does not mix with old results; later pages
        // append, and a null later answer adds nothing.
        if (pageIndex <= 1) {
            mAdapter.setRows(entity == null ? null : entity.mRecordListEntities);
        } else if (entity != null) {
            mAdapter.addRows(entity.mRecordListEntities);
        }
        refreshEmpty();
    }

    @Override
    public void showError(Throwable error) {
        // mPageIndex stays put, so the next scroll to the end retries the same page.
        mLoading = false;
        super.showError(error);
    }

    @Override
    public void restoreSuccess(String rowIds) {
        showMsg(R.string.ws_restore_success);
        // Rows are dropped locally instead of reloading the list; restore shows a message, and
        // permanent delete below does not.
        mAdapter.removeRows(rowIds);
        refreshEmpty();
    }

    @Override
    public void removeSuccess(String rowIds) {
        mAdapter.removeRows(rowIds);
        refreshEmpty();
    }

    /** A record restored or deleted from its own (read-only) detail screen leaves the list too. */
    @Subscribe
    public void onEventRestoreRowSuccess(EventRestoreRowSuccess event) {
        mAdapter.removeRows(event.mRowId);
        refreshEmpty();
    }

    @Subscribe
    public void onEventRemoveRowCompletelySuccess(EventRemoveRowCompletelySuccess event) {
        mAdapter.removeRows(event.mRowId);
        refreshEmpty();
    }

    private void refreshEmpty() {
        // Called after every change to the rows so the empty label follows the adapter's row
        // count.
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void setCheckMode(boolean checkMode) {
        mAdapter.setCheckMode(checkMode);
        mLlBottomAction.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        if (!checkMode) {
            setTitle(R.string.recycle_bin);
        }
        // Rebuilds the menu so onCreateOptionsMenu labels the item Cancel or Select according to
        // the new mode.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The null check lets the menu be built before the adapter exists, in which case it shows
        // Select.
        menu.add(Menu.NONE, MENU_SELECT, Menu.NONE, mAdapter != null && mAdapter.isCheckMode() ? R.string.cancel : R.string.ws_select)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SELECT) {
            setCheckMode(!mAdapter.isCheckMode());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In select mode the first back press only leaves that mode; the next one closes the
        // screen.
        if (mAdapter != null && mAdapter.isCheckMode()) {
            setCheckMode(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to this destroyed activity.
        MDEventBus.getBus().unregister(this);
    }
}

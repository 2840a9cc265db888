/*
 * Runs a keyword search over the records reachable through one relation field and shows the
 * results page by page. load() marks a request as in flight and asks the presenter for a page, and
 * the presenter answers through renderRows or showError, both of which clear that mark. Each new
 * search restarts at page 1 and replaces the list, while scrolling to the bottom appends the next
 * page.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRelevanceSearchPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRelevanceSearchView;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Searches the records linked to a record through one relation field (mControl); a tap opens the
 * linked record.
 */
public class WorkSheetRelevanceRowSearchActivity extends BaseActivityV2 implements IWorkSheetRelevanceSearchView {

    @Inject
    IWorkSheetRelevanceSearchPresenter mPresenter;

    WorksheetTemplateControl mControl;
    String mAppId;
    String mWorkSheetId;
    String mViewId;
    String mRowId;
    String mProjectId;
    Class mClass;
    String mId;
    boolean mHasPermission;

    private TextView mTvEmpty;
    private WorkSheetRecordRowsAdapter mAdapter;
    private String mKeywords = "";
    /**
     * The last page rendered, not the last one requested; a failed request leaves it unchanged, so
     * the next scroll asks for the same page again.
     */
    private int mPageIndex = 1;
    private boolean mHasMore;
    /**
     * True from load() until renderRows or showError, so repeated scroll events cannot start
     * overlapping page requests.
     */
    private boolean mLoading;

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
        // Falls back to a generic search title when no field was passed.
        setTitle(mControl != null ? mControl.mControlName : getString(R.string.search));
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new WorkSheetRecordRowsAdapter(getString(R.string.unnamed));
        mAdapter.setOnRowClickListener((row, position) -> {
            if (mControl != null) {
                // Opens a row only when a field is known, passing the field's mDataSource with the
                // tapped row's id and the app id.
                Bundler.workSheetRecordDetailFragmentActivity(mControl.mDataSource, 1, 2)
                        .mRowId(row.mRowId)
                        .mAppId(mAppId)
                        .start(this);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only downward scrolls count, and only when more rows were reported, no request
                // is pending and the last row is on screen; for example, after page 2 arrives with
                // hasMore true, reaching the bottom loads page 3.
                if (dy > 0 && mHasMore && !mLoading && WorkSheetRecordRowsAdapter.isLastRowVisible(rv)) {
                    load(mPageIndex + 1);
                }
            }
        });
        ((EditText) findViewById(R.id.et_search)).setOnEditorActionListener((v, actionId, event) -> {
            // && binds tighter than ||, and an IME action may arrive with a null event, hence the
            // null check on the Enter branch.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                mKeywords = v.getText().toString().trim();
                hideSoftKeyboard();
                // A new keyword restarts from page 1, whose result replaces the current rows.
                load(1);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        load(1);
    }

    private void load(int pageIndex) {
        mLoading = true;
        // Empty keywords are passed as null.
        mPresenter.search(mWorkSheetId, mRowId, mControl, mAppId, TextUtils.isEmpty(mKeywords) ? null : mKeywords, pageIndex);
    }

    @Override
    public void renderRows(ArrayList<WorksheetRecordListEntity> rows, String[] datas, int pageIndex, boolean hasMore) {
        mLoading = false;
        mPageIndex = pageIndex;
        mHasMore = hasMore;
        // Page 1 or lower replaces the list; later pages append to it.
        if (pageIndex <= 1) {
            mAdapter.setRows(rows);
        } else {
            mAdapter.addRows(rows);
        }
        // Judged on the whole adapter, so an empty later page does not show the empty view over
        // earlier rows.
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable error) {
        // Clears the in-flight mark so that scrolling can retry after a failure.
        mLoading = false;
        super.showError(error);
    }
}

/*
 * Runs a keyword search over one worksheet's records and lists the matches page by page. The
 * launch fields are filled from the extras. setView then fills in a missing template from
 * WeakDataHolder and, for a button-launched search, the matching view. Every request goes through
 * load to the presenter's searchRows, and the answer returns in renderRows or showError. The
 * scroll listener and those two callbacks share mLoading, mPageIndex and mHasMore, so a next page
 * is requested only after the previous answer arrived and reported more rows. initData uses
 * mEtSearch, so it depends on setView having run first.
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
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetRecordListView;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * Searches the records of a worksheet view by text: typed here, or scanned (the QR scanner opens
 * this screen with the scanned text when it does not match exactly one record). Results come a
 * page of twenty at a time; a tap opens the record.
 */
public class WorksheetRecordSearchActivity extends BaseActivityV2 implements IWorksheetRecordListView {

    /**
     * Assigned during initInjector by the Dagger component and handed to the base class by
     * bindPresenter; it is null before injection.
     */
    @Inject
    IWorksheetRecordListPresenter mPresenter;

    String mWorksheetId;
    Class mClass;
    String mId;
    WorksheetTemplateEntity mTemplateEntity;
    /**
     * Stays 1 when the launch extras carry no get type; this screen only forwards it to the record
     * detail screen.
     */
    int mGetType = 1;
    WorkSheetView mWorkSheetView;
    String mAppId;
    boolean isAppExpire;
    /** Text to search for at once (a scan result). */
    String mKeyWords;
    /** The custom-page button that scanned, when the search comes from one. */
    ComponentButton.ButtonListBean mButtonBtn;

    private EditText mEtSearch;
    private TextView mTvCount;
    private TextView mTvEmpty;
    private RecyclerView mRecyclerView;
    private WorkSheetRecordRowsAdapter mAdapter;

    /**
     * The trimmed text of the current search. load always sends this field, so later pages keep
     * querying the last submitted text even if the box has been edited since.
     */
    private String mSearchingText = "";
    /**
     * Page index of the last rendered answer; the scroll listener asks for mPageIndex + 1.
     */
    private int mPageIndex = 1;
    private boolean mHasMore;
    /**
     * True from load until renderRows or showError, so repeated scroll events cannot send the same
     * page request twice.
     */
    private boolean mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_record_search;
    }

    @Override
    protected void initInjector() {
        // Copies the launch extras onto the fields above; this has to happen before setView reads
        // mWorksheetId and mButtonBtn.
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
        setTitle(R.string.search);
        // The caller leaves the worksheet's template and detail in WeakDataHolder under its id.
        if (mTemplateEntity == null) {
            // Only a WorksheetTemplateEntity is accepted, so a missing entry or one of another
            // type leaves mTemplateEntity null, and the presenter then receives null.
            Object template = WeakDataHolder.getInstance().getData("report_fragment" + mWorksheetId);
            if (template instanceof WorksheetTemplateEntity) {
                mTemplateEntity = (WorksheetTemplateEntity) template;
            }
        }
        // Looked up only when the extras brought no view and the scanning button names one.
        if (mWorkSheetView == null && mButtonBtn != null && !TextUtils.isEmpty(mButtonBtn.viewId)) {
            Object detail = WeakDataHolder.getInstance().getData("WORKSHEET_DETAIL_ID" + mWorksheetId);
            if (detail instanceof WorkSheetDetail && ((WorkSheetDetail) detail).mWorkSheetViews != null) {
                // The loop does not stop at the first hit, so if two views share the id the later
                // one is kept. With no match, mWorkSheetView stays null for both the adapter and
                // the presenter.
                for (WorkSheetView view : ((WorkSheetDetail) detail).mWorkSheetViews) {
                    if (mButtonBtn.viewId.equals(view.viewId)) {
                        mWorkSheetView = view;
                    }
                }
            }
        }
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvCount = (TextView) findViewById(R.id.tv_result_count);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new WorkSheetRecordRowsAdapter(getString(R.string.unnamed));
        mAdapter.setWorkSheetView(mWorkSheetView);
        mAdapter.setOnRowClickListener(new WorkSheetRecordRowsAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(WorksheetRecordListEntity row, int position) {
                openRecord(row);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll (dy > 0) with the last row on screen. For
                // example, after page 1 arrives with hasMore true, reaching the bottom requests
                // page 2, and further scroll events are ignored until that answer clears mLoading.
                if (dy > 0 && mHasMore && !mLoading && WorkSheetRecordRowsAdapter.isLastRowVisible(recyclerView)) {
                    load(mPageIndex + 1);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions can arrive with a null event, so the null check comes before reading
                // the key code; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Only a non-empty mKeyWords triggers the automatic search; the caret is placed at the end
        // of the prefilled text.
        if (!TextUtils.isEmpty(mKeyWords)) {
            mEtSearch.setText(mKeyWords);
            mEtSearch.setSelection(mKeyWords.length());
            search(mKeyWords);
        }
    }

    /**
     * Starts a new search; an empty text clears the results.
     */
    void search(String keywords) {
        // Null becomes "" and surrounding spaces are trimmed, so "  abc " searches "abc" and a box
        // of only spaces counts as empty.
        mSearchingText = keywords == null ? "" : keywords.trim();
        if (TextUtils.isEmpty(mSearchingText)) {
            // An empty search sends no request; it only clears the list and hides the count and
            // empty labels.
            mAdapter.setRows(null);
            mTvCount.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.GONE);
            return;
        }
        hideSoftKeyboard();
        // Every new search restarts at page 1, which renderRows treats as a replacement of the
        // list.
        load(1);
    }

    private void load(int pageIndex) {
        mLoading = true;
        mPresenter.searchRows(mWorksheetId, mAppId, mWorkSheetView, mTemplateEntity, mSearchingText, pageIndex);
    }

    @Override
    public void renderRows(ArrayList<WorksheetRecordListEntity> rows, int count, int pageIndex, boolean hasMore) {
        mLoading = false;
        // Paging state is taken from the answer rather than the request, so mPageIndex is the page
        // actually rendered.
        mPageIndex = pageIndex;
        mHasMore = hasMore;
        if (pageIndex <= 1) {
            mAdapter.setRows(rows);
        } else {
            mAdapter.addRows(rows);
        }
        mTvCount.setVisibility(View.VISIBLE);
        // Shows the larger of the reported total and the rows held: a reported count of 12 with 15
        // rows loaded displays 15.
        mTvCount.setText(getString(R.string.ws_search_result_count, Math.max(count, mAdapter.getItemCount())));
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable error) {
        // mPageIndex is left unchanged, so the next downward scroll to the end retries the same
        // page.
        mLoading = false;
        super.showError(error);
    }

    private void openRecord(WorksheetRecordListEntity row) {
        // The detail screen gets the row id together with the app and view used here, so it reads
        // the record in the context of this search.
        Bundler.workSheetRecordDetailFragmentActivity(mWorksheetId, mGetType, 2)
                .mRowId(row.mRowId)
                .mAppId(mAppId)
                .mWorkSheetView(mWorkSheetView)
                .start(this);
    }
}

/*
 * Lists a worksheet's records by page and keyword. load passes mId, the cached template, mKeywords
 * and a page number to the presenter's searchRows, which answers through renderRows or showError.
 * Page 1 replaces the adapter's rows and later pages append; mLoading and mHasMore stop the scroll
 * listener from asking twice or past the end.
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
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetRecordListView;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The records of one worksheet (mId), newest first as the server lists them, twenty a page with
 * more as the list scrolls, narrowed by a typed text. A tap opens the record. mClass is the screen
 * that opened the list.
 */
public class WorkSheetRecordHistroyListFragment extends BaseFragmentV2 implements IWorksheetRecordListView {

    @Inject
    IWorksheetRecordListPresenter mPresenter;

    Class mClass;
    /** The worksheet whose records are listed. */
    String mId;

    /**
     * Looked up under "report_fragment" + mId. It stays null if nothing of that type is held, and
     * it is sent to searchRows either way.
     */
    private WorksheetTemplateEntity mTemplateEntity;
    private TextView mTvCount;
    private TextView mTvEmpty;
    private WorkSheetRecordRowsAdapter mAdapter;
    /**
     * Empty means no filter. It is set only by the search action and reused for later pages.
     */
    private String mKeywords = "";
    private int mPageIndex = 1;
    private boolean mHasMore;
    /**
     * True from a request until renderRows or showError; while it is set, scrolling loads nothing.
     */
    private boolean mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_record_search;
    }

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        Object template = WeakDataHolder.getInstance().getData("report_fragment" + mId);
        if (template instanceof WorksheetTemplateEntity) {
            mTemplateEntity = (WorksheetTemplateEntity) template;
        }
        EditText etSearch = (EditText) getRootView().findViewById(R.id.et_search);
        mTvCount = (TextView) getRootView().findViewById(R.id.tv_result_count);
        mTvEmpty = (TextView) getRootView().findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) getRootView().findViewById(R.id.recycler_view);
        mAdapter = new WorkSheetRecordRowsAdapter(getString(R.string.unnamed));
        mAdapter.setOnRowClickListener(new WorkSheetRecordRowsAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(WorksheetRecordListEntity row, int position) {
                // Opens the tapped record's detail screen for this worksheet by its row id.
                Bundler.workSheetRecordDetailFragmentActivity(mId, 1, 2)
                        .mRowId(row.mRowId)
                        .start(getActivity());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // A load needs a downward scroll, more rows on the server, no request running and
                // the last row on screen. For example, after page 2 renders with hasMore true,
                // reaching the end requests page 3.
                if (dy > 0 && mHasMore && !mLoading && WorkSheetRecordRowsAdapter.isLastRowVisible(rv)) {
                    load(mPageIndex + 1);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search action or an Enter key; event may be null, so it
                // is checked before use.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    mKeywords = v.getText().toString().trim();
                    // Restarting at page 1 makes renderRows replace the list rather than append to
                    // it.
                    load(1);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        load(1);
    }

    void load(int pageIndex) {
        // Without a worksheet id nothing is requested and mLoading stays false.
        if (TextUtils.isEmpty(mId)) {
            return;
        }
        mLoading = true;
        mPresenter.searchRows(mId, null, null, mTemplateEntity, mKeywords, pageIndex);
    }

    @Override
    public void renderRows(ArrayList<WorksheetRecordListEntity> rows, int count, int pageIndex, boolean hasMore) {
        mLoading = false;
        // Taken from the callback, so the next scroll asks for the page after the one actually
        // shown.
        mPageIndex = pageIndex;
        mHasMore = hasMore;
        if (pageIndex <= 1) {
            mAdapter.setRows(rows);
        } else {
            mAdapter.addRows(rows);
        }
        mTvCount.setVisibility(View.VISIBLE);
        // Shows the larger of the server count and the rows held; for example, count 0 with 20
        // rows shown displays 20.
        mTvCount.setText(getString(R.string.ws_search_result_count, Math.max(count, mAdapter.getItemCount())));
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable error) {
        // mPageIndex is unchanged, so the next qualifying scroll asks for the failed page again.
        mLoading = false;
        super.showError(error);
    }
}

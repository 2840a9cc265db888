/*
 * Shows a worksheet's reports as a paged list and opens them on tap. Dagger sets the presenter,
 * and the launch arguments fill the worksheet, personal flag, template and app id fields. setView
 * builds the adapter and its listeners, then initData asks the presenter for page 1. Each page the
 * presenter returns comes back through renderReports, which keeps the running list in mReports.
 * Both tap paths index into that list, and load-more asks for the next page only while the last
 * page said more exist.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreAdapterItemClickListener;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetReportListAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetReportListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The charts of a worksheet, a page at a time: a tap shows one chart, the full-screen button
 * pages through all of them.
 */
public class WorkSheetReportListFragment extends BaseFragmentV2 implements IWorkSheetReportListView {

    /**
     * Package-private so the members injector can assign it directly.
     */
    @Inject
    IWorkSheetReportListPresenter mPresenter;

    /**
     * Package-private so the argument parser can assign them; setView reads mAppId and initData
     * reads mWorkSheetId, so they must be set before then.
     */
    String mWorkSheetId;
    boolean mIsPersonal;
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    String mAppId;

    private final List<WorkSheetReport> mReports = new ArrayList<>();
    private WorkSheetReportListAdapter mAdapter;
    private TextView mTvEmpty;
    /**
     * Last page index applied by renderReports; loadMore asks for this plus one.
     */
    private int mPageIndex = 1;
    /**
     * Set by the last rendered page; loadMore sends no request while it is false.
     */
    private boolean mHasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_simple_list;
    }

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Fills the argument fields in the same hook as the presenter, so setView and initData can
        // read both.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mTvEmpty = (TextView) getRootView().findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.ws_no_reports);
        RecyclerView recyclerView = (RecyclerView) getRootView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WorkSheetReportListAdapter(getActivity(), mAppId);
        mAdapter.setOnReportListOtherClickActionListener(report -> {
            // If the report is not found, indexOf gives -1 and Math.max opens the pager at index 0
            // instead. The pager is given the count of loaded reports and the start index.
            int index = mReports.indexOf(report);
            Bundler.workSheetReportDetailViewPagerActivity(mWorkSheetId, mIsPersonal, mWorksheetTemplateEntity,
                    mReports.size(), Math.max(index, 0)).start(getActivity());
        });
        mAdapter.setOnItemClickListener(new LoadMoreAdapterItemClickListener() {
            @Override
            public void itemClickListener(RecyclerView.ViewHolder holder, int position) {
                // Positions outside mReports, such as one past the end, open nothing.
                if (position >= 0 && position < mReports.size()) {
                    WorkSheetReport report = mReports.get(position);
                    // The chart screen learns its worksheet (for the filter fields) from here.
                    WeakDataHolder.getInstance().saveData(WorkSheetReportDetailActivity.REPORT_WORKSHEET_KEY + report.id, mWorkSheetId);
                    Bundler.workSheetReportDetailActivity(report).start(getActivity());
                }
            }

            @Override
            public void loadMore() {
                if (mHasMore) {
                    // After page 2 has been rendered with more to come, this asks for page 3.
                    mPresenter.getReports(mWorkSheetId, mPageIndex + 1);
                }
            }

            @Override
            public void footViewClick() {
            }

            @Override
            public void itemLongClickListener(RecyclerView.ViewHolder holder, int position) {
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first request is for page 1, so renderReports clears any earlier list.
        mPresenter.getReports(mWorkSheetId, 1);
    }

    @Override
    public void renderReports(List<WorkSheetReport> reports, int pageIndex, boolean hasMore) {
        mPageIndex = pageIndex;
        mHasMore = hasMore;
        // Page 1 or lower replaces the list and later pages append: page 1 with 20 reports, then
        // page 2 with 15, leaves 35 in request order.
        if (pageIndex <= 1) {
            mReports.clear();
        }
        if (reports != null) {
            mReports.addAll(reports);
        }
        // The adapter gets a copy, so later appends reach it only through the next setData.
        mAdapter.setData(new ArrayList<>(mReports));
        mAdapter.setLoadMoreEnable(hasMore);
        // The empty text depends on the whole accumulated list, not just this page.
        mTvEmpty.setVisibility(mReports.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

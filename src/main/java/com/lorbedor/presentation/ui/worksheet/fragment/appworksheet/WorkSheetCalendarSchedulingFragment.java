/*
 * Loads the calendar view's undated records through the presenter and shows them in a list with an
 * empty label. initInjector reads the arguments, injects the presenter and subscribes to the event
 * bus; setView builds the list; initData asks the presenter, which answers in
 * renderUnscheduledRows. Each EventUpdateRow repeats the request in full.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreAdapterItemClickListener;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateRow;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarSchedulingPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetCalendarSchedulingView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The records of a calendar view that have no begin date yet. Opening one lets its date be set;
 * a record that got its date leaves the list when the list reloads.
 */
public class WorkSheetCalendarSchedulingFragment extends BaseFragmentV2 implements IWorkSheetCalendarSchedulingView {
    @Inject
    IWorkSheetCalendarSchedulingPresenter mPresenter;

    @Arg
    String mAppId;
    @Arg
    AppWorkSheet mAppWorkSheet;
    @Arg
    WorkSheetView mWorkSheetView;
    @Arg
    int mPageType;

    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private WorkSheetHistoryListAdapter mAdapter;
    private WorksheetTemplateEntity mTemplateEntity;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Paired with unregistering in onDestroy; without that the bus would keep a reference to a
        // destroyed fragment and keep calling it.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_calendar_scheduling;
    }

    private String getWorksheetId() {
        // Prefers the app sheet's id and falls back to the view's worksheetId when no app sheet
        // was passed.
        return mAppWorkSheet != null ? mAppWorkSheet.workSheetId : mWorkSheetView.worksheetId;
    }

    @Override
    protected void setView() {
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        // Same key as the other calendar screens; if nothing of the right type is stored there,
        // mTemplateEntity stays null and is passed to the presenter as null.
        Object template = WeakDataHolder.getInstance().getData(NewWorkSheetViewRecordListFragment.TEMPLATE_ID + mAppId + mWorkSheetView.viewId);
        if (template instanceof WorksheetTemplateEntity) {
            mTemplateEntity = (WorksheetTemplateEntity) template;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WorkSheetHistoryListAdapter(getActivity(), mWorkSheetView, mAppId);
        mAdapter.setOnItemClickListener(new LoadMoreAdapterItemClickListener() {
            @Override
            public void itemClickListener(RecyclerView.ViewHolder holder, int position) {
                // Positions beyond the record count are ignored, so only real rows open a record.
                if (position < mAdapter.getCount()) {
                    WorksheetRecordListEntity row = mAdapter.getItem(position);
                    // Opens the record's detail screen; the 1 and 2 are passed through as given.
                    Bundler.workSheetRecordDetailFragmentActivity(getWorksheetId(), 1, 2).mRowId(row.mRowId)
                            .mSourceId(mWorkSheetView.viewId).mClass(NewWorkSheetViewTabFragment.class).mAppId(mAppId)
                            .mWorkSheetView(mWorkSheetView).start(getActivity());
                }
            }

            // No footer action, long press or paging: the whole list arrives in one answer.
            @Override
            public void footViewClick() {
            }

            @Override
            public void itemLongClickListener(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public void loadMore() {
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Also the reload path for onEventUpdateRow.
        mPresenter.getUnscheduledRows(getWorksheetId(), mAppId, mWorkSheetView, mTemplateEntity);
    }

    @Override
    public void renderUnscheduledRows(ArrayList<WorksheetRecordListEntity> rows) {
        // Data and count are set separately; a null list gives a count of 0 and shows the empty
        // label.
        mAdapter.setData(rows);
        mAdapter.setCount(rows != null ? rows.size() : 0);
        mTvEmpty.setVisibility(rows == null || rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEventUpdateRow(EventUpdateRow event) {
        initData();
    }
}

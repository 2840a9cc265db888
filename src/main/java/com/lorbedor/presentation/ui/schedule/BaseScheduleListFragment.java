package com.lorbedor.presentation.ui.schedule;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.schedule.ScheduleCategoryChangeEvent;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.schedule.adapter.ScheduleListAdapter;
import com.lorbedor.presentation.ui.schedule.component.DaggerScheduleComponent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleChangeEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleSelectEvent;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleListPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleListView;

import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * What the event lists share: the list, loading through the list presenter, reloading when an
 * event or category changes, and what a tap does: in select mode the event is posted to the
 * screen that asked (ScheduleSelectEvent with its class and id) and the host closes; otherwise
 * the event opens.
 */
public abstract class BaseScheduleListFragment extends BaseFragmentV2 implements IScheduleListView {

    /** Days ahead of now that the upcoming list shows. */
    static final int UPCOMING_DAYS = 30;

    @Inject
    IScheduleListPresenter mPresenter;

    final ScheduleListAdapter mAdapter = new ScheduleListAdapter();
    ListView mListView;
    View mEmptyView;

    /** The class and id a chosen event is posted to (select mode). */
    protected abstract Class selectClass();

    protected abstract String selectId();

    protected abstract boolean isSelectMode();

    /** Loads the list. */
    protected abstract void load();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_list;
    }

    @Override
    protected void initInjector() {
        injectSelf();
        MDEventBus.getBus().register(this);
    }

    /** Bundler and Dagger injection of the concrete fragment. */
    protected abstract void injectSelf();

    protected DaggerScheduleComponent.Builder component() {
        return DaggerScheduleComponent.builder().applicationComponent(getAppComponent());
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mListView = mView.findViewById(R.id.lv_schedule_list);
        mEmptyView = mView.findViewById(R.id.tv_schedule_empty);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onScheduleClick(mAdapter.getItem(position));
            }
        });
    }

    @Override
    public void initData() {
        load();
    }

    void onScheduleClick(ScheduleDetailVM scheduleDetailVM) {
        if (isSelectMode()) {
            ScheduleSelectEvent event = new ScheduleSelectEvent();
            event.mScheduleDetailVM = scheduleDetailVM;
            event.mClass = selectClass();
            event.mId = selectId();
            MDEventBus.getBus().post(event);
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            in.workarounds.bundler.Bundler.scheduleDetailActivity()
                    .scheduleId(scheduleDetailVM.getId())
                    .recurTime(scheduleDetailVM.isRecur() ? scheduleDetailVM.getRecurTime() : "")
                    .start(getActivity());
        }
    }

    /** From now until UPCOMING_DAYS ahead. */
    void loadUpcoming(String keyword) {
        Calendar start = Calendar.getInstance();
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, UPCOMING_DAYS);
        mPresenter.getSchedules(start.getTime(), end.getTime(), keyword);
    }

    /** A year back and a year ahead: the range a keyword search looks in. */
    void loadSearch(String keyword) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -1);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        mPresenter.getSchedules(start.getTime(), end.getTime(), keyword);
    }

    @Override
    public void showSchedules(List<ScheduleDetailVM> schedules) {
        mAdapter.setItems(schedules);
        mEmptyView.setVisibility(schedules == null || schedules.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfirmed(ScheduleDetailVM scheduleDetailVM, boolean accept) {
        load();
    }

    @Subscribe
    public void onScheduleChanged(ScheduleChangeEvent event) {
        load();
    }

    @Subscribe
    public void onCategoryChanged(ScheduleCategoryChangeEvent event) {
        load();
    }

    @Override
    public void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }

    static Date now() {
        return new Date();
    }
}

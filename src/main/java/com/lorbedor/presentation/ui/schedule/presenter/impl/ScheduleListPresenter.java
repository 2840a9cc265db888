/*
 * Loads event lists for IScheduleListView from ScheduleListViewData and answers invitations
 * through ScheduleViewData. getSchedules and getUnconfirmedSchedules both end in showSchedules, so
 * the view shows whichever list arrives last; nothing here tells the two apart or cancels an
 * earlier request. Answering uses commonWithDialog from RxUtil and passes the view the event it
 * was given.
 */
package com.lorbedor.presentation.ui.schedule.presenter.impl;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.schedule.ScheduleListViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleListPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.Date;
import java.util.List;

/**
 * Fills an event list: a time range (with a keyword for the search), or the invitations waiting
 * for an answer, which can be answered from the list.
 */
public class ScheduleListPresenter extends BasePresenter<IScheduleListView> implements IScheduleListPresenter {

    private final ScheduleListViewData mScheduleListViewData;
    private final ScheduleViewData mScheduleViewData;

    public ScheduleListPresenter(ScheduleListViewData scheduleListViewData, ScheduleViewData scheduleViewData) {
        mScheduleListViewData = scheduleListViewData;
        mScheduleViewData = scheduleViewData;
    }

    @Override
    public void getSchedules(Date start, Date end, String keyword) {
        // start, end and keyword are forwarded unchanged; no check on their order or on null
        // happens here.
        mScheduleListViewData.getSchedules(start, end, keyword)
                .compose(RxUtil.<List<ScheduleDetailVM>>common(mView))
                .compose(this.<List<ScheduleDetailVM>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<ScheduleDetailVM>>() {
                    @Override
                    public void onNext(List<ScheduleDetailVM> schedules) {
                        mView.showSchedules(schedules);
                    }
                });
    }

    @Override
    public void getUnconfirmedSchedules() {
        mScheduleListViewData.getUnconfirmedSchedules()
                .compose(RxUtil.<List<ScheduleDetailVM>>common(mView))
                .compose(this.<List<ScheduleDetailVM>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<ScheduleDetailVM>>() {
                    @Override
                    public void onNext(List<ScheduleDetailVM> schedules) {
                        // This is the same view method that getSchedules uses, so the call itself
                        // does not tell the view which list it received.
                        mView.showSchedules(schedules);
                    }
                });
    }

    /**
     * Both scheduleDetailVM and accept are final because onNext passes them to the view, which
     * tells it which event was answered and how.
     */
    @Override
    public void confirmSchedule(final ScheduleDetailVM scheduleDetailVM, final boolean accept, String reason) {
        mScheduleViewData.confirmSchedule(scheduleDetailVM, accept, reason)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        // The Boolean result is not checked; any emitted value reports the answer.
                        mView.onConfirmed(scheduleDetailVM, accept);
                    }
                });
    }
}

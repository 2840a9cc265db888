/*
 * Drives the event detail screen: each action sends one ScheduleViewData request and, when the
 * request emits a value, calls the matching IScheduleDetailView method. The load uses
 * RxUtil.common, while confirming, deleting and leaving use commonWithDialog; all four are bound
 * with bindToDestroyEvent. The presenter keeps no state between calls beyond the view-data
 * reference. No subscriber overrides onError, so failures get SimpleSubscriber's default handling
 * and trigger no view callback.
 */
package com.lorbedor.presentation.ui.schedule.presenter.impl;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleDetailPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleDetailView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Loads an event (at the occurrence it was opened at), answers its invitation, deletes it (its
 * creator) or leaves it (a member).
 */
public class ScheduleDetailPresenter extends BasePresenter<IScheduleDetailView> implements IScheduleDetailPresenter {

    private final ScheduleViewData mScheduleViewData;

    public ScheduleDetailPresenter(ScheduleViewData scheduleViewData) {
        mScheduleViewData = scheduleViewData;
    }

    @Override
    public void getScheduleDetail(String scheduleId, String recurTime) {
        // The id and recurTime are passed through unchanged; neither is parsed or checked here.
        mScheduleViewData.getScheduleDetail(scheduleId, recurTime)
                .compose(RxUtil.<ScheduleDetailVM>common(mView))
                .compose(this.<ScheduleDetailVM>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ScheduleDetailVM>() {
                    @Override
                    public void onNext(ScheduleDetailVM scheduleDetailVM) {
                        mView.showScheduleDetail(scheduleDetailVM);
                    }
                });
    }

    /**
     * accept is final so that the callback can report which answer was sent; the reason is only
     * forwarded to ScheduleViewData.
     */
    @Override
    public void confirmSchedule(ScheduleDetailVM scheduleDetailVM, final boolean accept, String reason) {
        mScheduleViewData.confirmSchedule(scheduleDetailVM, accept, reason)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        // The Boolean result is ignored, so any emitted value counts as success,
                        // and the view learns only the answer it asked for.
                        mView.onConfirmed(accept);
                    }
                });
    }

    @Override
    public void deleteSchedule(ScheduleDetailVM scheduleDetailVM) {
        mScheduleViewData.deleteSchedule(scheduleDetailVM)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        // Any emitted value, including false, triggers onDeleted, which carries no
                        // event data back to the view.
                        mView.onDeleted();
                    }
                });
    }

    @Override
    public void exitSchedule(ScheduleDetailVM scheduleDetailVM) {
        mScheduleViewData.exitSchedule(scheduleDetailVM)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        // As with deletion, the view gets only the signal and no event data.
                        mView.onExited();
                    }
                });
    }
}

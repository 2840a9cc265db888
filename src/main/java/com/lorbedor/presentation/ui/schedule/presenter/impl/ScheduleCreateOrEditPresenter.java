package com.lorbedor.presentation.ui.schedule.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.schedule.ScheduleListViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCreateOrEditPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleCreateOrEditView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.utils.DateUtil;

import java.util.Date;

/**
 * Creates or saves an event. The title must not be blank and the event must not end before it
 * starts; an event without an id is created, one with an id saved (for a repeating event, every
 * occurrence or the one it was opened at, as the view model says).
 */
public class ScheduleCreateOrEditPresenter extends BasePresenter<IScheduleCreateOrEditView> implements IScheduleCreateOrEditPresenter {

    private final ScheduleViewData mScheduleViewData;

    public ScheduleCreateOrEditPresenter(ScheduleViewData scheduleViewData) {
        mScheduleViewData = scheduleViewData;
    }

    @Override
    public void saveSchedule(ScheduleDetailVM scheduleDetailVM) {
        if (TextUtils.isEmpty(scheduleDetailVM.getTitle()) || scheduleDetailVM.getTitle().trim().isEmpty()) {
            mView.showTitleEmpty();
            return;
        }
        Date start = DateUtil.getDate(scheduleDetailVM.getStartTime(), ScheduleListViewData.DATE_PATTERN);
        Date end = DateUtil.getDate(scheduleDetailVM.getEndTime(), ScheduleListViewData.DATE_PATTERN);
        if (start == null || end == null || end.before(start)) {
            mView.showTimeError();
            return;
        }
        scheduleDetailVM.getData().name = scheduleDetailVM.getTitle().trim();
        final boolean isNew = TextUtils.isEmpty(scheduleDetailVM.getId());
        (isNew ? mScheduleViewData.createSchedule(scheduleDetailVM) : mScheduleViewData.editSchedule(scheduleDetailVM))
                .compose(RxUtil.<ScheduleDetailVM>commonWithDialog(mView))
                .compose(this.<ScheduleDetailVM>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ScheduleDetailVM>() {
                    @Override
                    public void onNext(ScheduleDetailVM saved) {
                        mView.onScheduleSaved(saved, isNew);
                    }
                });
    }
}

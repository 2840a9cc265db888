package com.lorbedor.presentation.ui.schedule.view;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The detail screen of an event as its presenter drives it.
 */
public interface IScheduleDetailView extends IBaseView {

    void showScheduleDetail(ScheduleDetailVM scheduleDetailVM);

    /** The invitation was answered (accept or refuse). */
    void onConfirmed(boolean accept);

    void onDeleted();

    void onExited();
}

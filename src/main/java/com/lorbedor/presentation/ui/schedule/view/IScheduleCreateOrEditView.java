package com.lorbedor.presentation.ui.schedule.view;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The create / edit screen of an event as its presenter drives it.
 */
public interface IScheduleCreateOrEditView extends IBaseView {

    /** The event as the server saved it; isNew for a created one. */
    void onScheduleSaved(ScheduleDetailVM scheduleDetailVM, boolean isNew);

    /** The event has no title. */
    void showTitleEmpty();

    /** The event would end before it starts. */
    void showTimeError();
}

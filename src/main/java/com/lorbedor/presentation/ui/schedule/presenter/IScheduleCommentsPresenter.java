package com.lorbedor.presentation.ui.schedule.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IScheduleCommentsPresenter extends IPresenter {

    /** The first page of the event's comments. */
    void refreshComments(String scheduleId);

    void loadMoreComments(String scheduleId);

    void getFiles(String scheduleId);
}

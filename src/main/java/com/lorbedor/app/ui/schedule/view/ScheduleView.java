package com.lorbedor.app.ui.schedule.view;

import com.lorbedor.app.models.schedule.ScheduleDetail;

/**
 * The schedule editor as its presenter sees it: the page for a detail, which sections are folded,
 * whether it can be edited, sharing it, and a message.
 */
public interface ScheduleView {

    void updatePageShow(ScheduleDetail scheduleDetail);

    void updateRecurCollapsed(boolean isCollapsed);

    void updateDescCollapsed(boolean isCollapsed);

    void updateCategoryCollapsed(boolean isCollapsed);

    void updateShareCollapsed(boolean isCollapsed);

    void updatePageEnabled(boolean isEnabled);

    void share(String title, String content, String url);

    void showInfoDialog(String content);
}

package com.lorbedor.app.ui.schedule.view;

import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.ScheduleCategory;

import java.util.List;

/**
 * The schedule category chooser as its presenter sees it.
 */
public interface ScheduleCategoryView {

    /** The private category (id "0") and whether it is the chosen one. */
    void showPrivateCategory(ScheduleCategory scheduleCategory);

    /** The other categories, each marked when chosen. */
    void showOtherCategoryData(List<ScheduleCategory> scheduleCategories);

    /** The user's groups for the private category's visible range, ticked when chosen. */
    void showVisibleGroupData(List<Group> groupDatas);

    /** The names of the groups a private schedule is visible to. */
    void setVisibleGroupData(String visibleGroup);

    void showLoading();

    void hideLoading();
}

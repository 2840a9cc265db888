/*
 * Event carrying one chosen schedule category together with the full category list it came from.
 */
package com.lorbedor.presentation.eventbus.events.schedule;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleCategoryVM;

import java.util.ArrayList;

public class ScheduleSelectCategoryEvent {
    public ScheduleCategoryVM mScheduleCategoryVM;
    public ArrayList<ScheduleCategoryVM> mScheduleCategoryVMs;
}

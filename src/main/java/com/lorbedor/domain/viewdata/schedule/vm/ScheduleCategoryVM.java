package com.lorbedor.domain.viewdata.schedule.vm;

import com.lorbedor.data.model.net.schedule.ScheduleCategory;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * A category (colour) of calendar events, as chosen in the category filter.
 */
public class ScheduleCategoryVM extends ViewModel<ScheduleCategory> {
}

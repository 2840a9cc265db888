package com.lorbedor.domain.viewdata.schedule.vm;

import com.lorbedor.domain.viewdata.base.IListItem;

/**
 * A row of the schedule list; getType() picks how the row is shown (2 an event, 4 an event
 * waiting for the user's answer).
 */
public interface IScheduleListDetailItem extends IListItem {
}

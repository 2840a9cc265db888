package com.lorbedor.data.repository.schedule;

import com.lorbedor.data.model.net.schedule.ScheduleCategory;
import com.lorbedor.data.model.net.schedule.ScheduleDetail;
import com.lorbedor.data.model.net.schedule.ScheduleEmailUser;

import java.util.List;

import rx.Observable;

/**
 * The calendar on the server: events, their members and the user's event categories.
 */
public interface IScheduleRepository {

    Observable<ScheduleDetail> getScheduleDetail(String scheduleId, String recurTime);

    /** Creates the event with its members (detail.members) and e-mail guests. */
    Observable<ScheduleDetail> createSchedule(ScheduleDetail detail, List<ScheduleEmailUser> emailUsers);

    /** Saves the event; for a repeating event, every occurrence or only recurTime's. */
    Observable<ScheduleDetail> editSchedule(ScheduleDetail detail, List<ScheduleEmailUser> emailUsers,
                                            String recurTime, boolean isAllCalendar);

    Observable<Boolean> deleteSchedule(String scheduleId, String recurTime, boolean isAllCalendar);

    Observable<Boolean> exitSchedule(String scheduleId);

    Observable<Boolean> confirmSchedule(String scheduleId, boolean isConfirm, String reason);

    Observable<ScheduleDetail> addMembers(String scheduleId, List<String> memberIds, List<String> emails);

    Observable<ScheduleDetail> removeMember(String scheduleId, String accountId, String email);

    Observable<List<ScheduleDetail>> getSchedules(String startDate, String endDate, List<String> categoryIds, String keyword);

    Observable<List<ScheduleDetail>> getUnconfirmedSchedules();

    Observable<List<ScheduleCategory>> getCategories();

    Observable<ScheduleCategory> addCategory(String name, int color);

    Observable<Boolean> editCategory(String categoryId, String name, int color);

    Observable<Boolean> deleteCategory(String categoryId);
}

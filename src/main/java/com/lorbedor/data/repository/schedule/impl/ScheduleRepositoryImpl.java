/*
 * Implements the calendar repository by turning its arguments into the flat string values
 * IScheduleService takes. Each call forwards them with the GlobalEntity token read at call time.
 * toFields builds the form map that create and edit share. nonNull turns null strings into empty
 * ones, so those parameters never reach the service as null. Responses pass back untransformed.
 */
package com.lorbedor.data.repository.schedule.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.schedule.ScheduleCategory;
import com.lorbedor.data.model.net.schedule.ScheduleDetail;
import com.lorbedor.data.model.net.schedule.ScheduleEmailUser;
import com.lorbedor.data.model.net.schedule.ScheduleUser;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.schedule.IScheduleService;
import com.lorbedor.data.repository.schedule.IScheduleRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The calendar over the ApiServiceProxy with the current token of the GlobalEntity. An event goes
 * to the server as its form fields (toFields); ids and addresses go comma separated.
 */
public class ScheduleRepositoryImpl implements IScheduleRepository {

    private final ApiServiceProxy mApiServiceProxy;
    private final GlobalEntity mGlobalEntity;

    public ScheduleRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    private IScheduleService getService() {
        return mApiServiceProxy.getProxy(IScheduleService.class);
    }

    /**
     * Read on each call, so a request made after a re-login carries the new token.
     */
    private String getToken() {
        return mGlobalEntity.getToken();
    }

    /**
     * The event's form fields. Members go as their account ids, e-mail guests (those the event
     * has, detail.thirdPartyUsers, and the ones added now) as their addresses: each list is the
     * whole list the event is to have. The repeat rule only when the event repeats.
     */
    static Map<String, String> toFields(ScheduleDetail detail, List<ScheduleEmailUser> emailUsers) {
        Map<String, String> fields = new HashMap<>();
        // Text fields go through nonNull, so a missing name or date is sent as an empty value: not
        // omitted, and not the text null.
        fields.put("name", nonNull(detail.name));
        fields.put("begin_date", nonNull(detail.beginDate));
        fields.put("end_date", nonNull(detail.endDate));
        // Booleans and ints are written with String.valueOf, giving true/false and decimal digits.
        // is_recur below uses 1/0 instead, so the two flags differ in format.
        fields.put("is_all_day", String.valueOf(detail.isAllDay));
        fields.put("address", nonNull(detail.address));
        fields.put("description", nonNull(detail.description));
        fields.put("category_id", nonNull(detail.categoryId));
        List<String> memberIds = new ArrayList<>();
        // A null members list yields an empty member_ids value. A member whose contactId is null
        // would be joined as the text null.
        if (detail.members != null) {
            for (ScheduleUser user : detail.members) {
                memberIds.add(user.contactId);
            }
        }
        // Example: members with contactIds a1 and b2 give member_ids a1,b2; no members give an
        // empty string.
        fields.put("member_ids", TextUtils.join(",", memberIds));
        // Existing guests come first, then the newly added ones. Duplicates are not removed, so an
        // address in both lists is sent twice.
        List<String> emails = new ArrayList<>();
        if (detail.thirdPartyUsers != null) {
            for (ScheduleEmailUser user : detail.thirdPartyUsers) {
                emails.add(user.email);
            }
        }
        if (emailUsers != null) {
            for (ScheduleEmailUser user : emailUsers) {
                emails.add(user.email);
            }
        }
        fields.put("emails", TextUtils.join(",", emails));
        fields.put("is_recur", detail.isRecurring ? "1" : "0");
        // A non-repeating event's map has no frequency, interval, week_day, recur_count or
        // until_date keys at all, rather than empty ones.
        if (detail.isRecurring) {
            fields.put("frequency", String.valueOf(detail.frequency));
            fields.put("interval", String.valueOf(detail.interval));
            fields.put("week_day", nonNull(detail.weekDay));
            fields.put("recur_count", String.valueOf(detail.recurCount));
            fields.put("until_date", nonNull(detail.untilDate));
        }
        // Reminder fields are sent whether or not the event repeats.
        fields.put("reminder_type", String.valueOf(detail.reminderType));
        fields.put("remind_time", String.valueOf(detail.remindTime));
        return fields;
    }

    /**
     * Maps null to the empty string and returns any other value as is.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    @Override
    public Observable<ScheduleDetail> getScheduleDetail(String scheduleId, String recurTime) {
        // A null recurTime is sent as an empty string.
        return getService().getScheduleDetail(getToken(), scheduleId, nonNull(recurTime));
    }

    @Override
    public Observable<ScheduleDetail> createSchedule(ScheduleDetail detail, List<ScheduleEmailUser> emailUsers) {
        return getService().createSchedule(getToken(), toFields(detail, emailUsers));
    }

    @Override
    public Observable<ScheduleDetail> editSchedule(ScheduleDetail detail, List<ScheduleEmailUser> emailUsers,
                                                   String recurTime, boolean isAllCalendar) {
        // detail.id picks the event; detail must be non-null, as both this line and toFields
        // dereference it.
        return getService().editSchedule(getToken(), detail.id, nonNull(recurTime), isAllCalendar,
                toFields(detail, emailUsers));
    }

    @Override
    public Observable<Boolean> deleteSchedule(String scheduleId, String recurTime, boolean isAllCalendar) {
        return getService().deleteSchedule(getToken(), scheduleId, nonNull(recurTime), isAllCalendar);
    }

    @Override
    public Observable<Boolean> exitSchedule(String scheduleId) {
        return getService().exitSchedule(getToken(), scheduleId);
    }

    @Override
    public Observable<Boolean> confirmSchedule(String scheduleId, boolean isConfirm, String reason) {
        // A null reason is sent as empty, so callers may confirm or decline without one.
        return getService().confirmSchedule(getToken(), scheduleId, isConfirm, nonNull(reason));
    }

    @Override
    public Observable<ScheduleDetail> addMembers(String scheduleId, List<String> memberIds, List<String> emails) {
        // Each list becomes one comma-joined string, and a null list becomes empty just like an
        // empty one. Example: [x, y] gives x,y.
        return getService().addMembers(getToken(), scheduleId,
                memberIds == null ? "" : TextUtils.join(",", memberIds),
                emails == null ? "" : TextUtils.join(",", emails));
    }

    @Override
    public Observable<ScheduleDetail> removeMember(String scheduleId, String accountId, String email) {
        // Either accountId or email may be null; each missing one goes as an empty string.
        return getService().removeMember(getToken(), scheduleId, nonNull(accountId), nonNull(email));
    }

    @Override
    public Observable<List<ScheduleDetail>> getSchedules(String startDate, String endDate, List<String> categoryIds, String keyword) {
        // All four filters go as strings; a null or empty categoryIds list gives an empty value.
        return getService().getSchedules(getToken(), nonNull(startDate), nonNull(endDate),
                categoryIds == null ? "" : TextUtils.join(",", categoryIds), nonNull(keyword));
    }

    @Override
    public Observable<List<ScheduleDetail>> getUnconfirmedSchedules() {
        return getService().getUnconfirmedSchedules(getToken());
    }

    @Override
    public Observable<List<ScheduleCategory>> getCategories() {
        return getService().getCategories(getToken());
    }

    @Override
    public Observable<ScheduleCategory> addCategory(String name, int color) {
        // name is passed without nonNull, unlike most strings in this class, and color goes as an
        // int.
        return getService().addCategory(getToken(), name, color);
    }

    @Override
    public Observable<Boolean> editCategory(String categoryId, String name, int color) {
        return getService().editCategory(getToken(), categoryId, name, color);
    }

    @Override
    public Observable<Boolean> deleteCategory(String categoryId) {
        return getService().deleteCategory(getToken(), categoryId);
    }
}

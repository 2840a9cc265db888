package com.lorbedor.data.net.schedule;

import com.lorbedor.data.model.net.schedule.ScheduleCategory;
import com.lorbedor.data.model.net.schedule.ScheduleDetail;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit binding for the calendar: events (create, edit, delete, leave, answer an invitation,
 * members), the user's event categories and the lists of events in a time range or waiting for
 * an answer. Dates go as "yyyy-MM-dd HH:mm"; recur_time names one occurrence of a repeating event
 * (its start, "yyyy-MM-dd HH:mm"); is_all_calendar says whether a change of a repeating event
 * applies to every occurrence or only to that one.
 */
public interface IScheduleService {

    @GET("v1/calendar/get_calendar_detail")
    Observable<ScheduleDetail> getScheduleDetail(@Query("access_token") String token,
                                                 @Query("calendar_id") String scheduleId,
                                                 @Query("recur_time") String recurTime);

    /**
     * The fields of the event (ScheduleRepositoryImpl.toFields): name, begin_date, end_date,
     * is_all_day, address, description, category_id, member_ids, emails, is_recur, frequency,
     * interval, week_day, recur_count, until_date, reminder_type, remind_time.
     */
    @FormUrlEncoded
    @POST("v1/calendar/create_calendar")
    Observable<ScheduleDetail> createSchedule(@Field("access_token") String token,
                                              @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("v1/calendar/edit_calendar")
    Observable<ScheduleDetail> editSchedule(@Field("access_token") String token,
                                            @Field("calendar_id") String scheduleId,
                                            @Field("recur_time") String recurTime,
                                            @Field("is_all_calendar") boolean isAllCalendar,
                                            @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("v1/calendar/delete_calendar")
    Observable<Boolean> deleteSchedule(@Field("access_token") String token,
                                       @Field("calendar_id") String scheduleId,
                                       @Field("recur_time") String recurTime,
                                       @Field("is_all_calendar") boolean isAllCalendar);

    /** A member leaves the event. */
    @FormUrlEncoded
    @POST("v1/calendar/exit_calendar")
    Observable<Boolean> exitSchedule(@Field("access_token") String token,
                                     @Field("calendar_id") String scheduleId);

    /** Answers an invitation: accept (is_confirm true) or refuse with a reason. */
    @FormUrlEncoded
    @POST("v1/calendar/confirm_calendar")
    Observable<Boolean> confirmSchedule(@Field("access_token") String token,
                                        @Field("calendar_id") String scheduleId,
                                        @Field("is_confirm") boolean isConfirm,
                                        @Field("reason") String reason);

    /** Adds members (account ids) and e-mail guests (addresses), comma separated. */
    @FormUrlEncoded
    @POST("v1/calendar/add_members")
    Observable<ScheduleDetail> addMembers(@Field("access_token") String token,
                                          @Field("calendar_id") String scheduleId,
                                          @Field("member_ids") String memberIds,
                                          @Field("emails") String emails);

    /** Removes one member (account_id) or one e-mail guest (email). */
    @FormUrlEncoded
    @POST("v1/calendar/remove_member")
    Observable<ScheduleDetail> removeMember(@Field("access_token") String token,
                                            @Field("calendar_id") String scheduleId,
                                            @Field("account_id") String accountId,
                                            @Field("email") String email);

    /**
     * The user's events (and repeating events' occurrences) that overlap [start_date, end_date],
     * in the given categories (comma separated; empty: all), whose name, address or description
     * holds the keyword (empty: any), sorted by start.
     */
    @GET("v1/calendar/get_calendars")
    Observable<List<ScheduleDetail>> getSchedules(@Query("access_token") String token,
                                                  @Query("start_date") String startDate,
                                                  @Query("end_date") String endDate,
                                                  @Query("category_ids") String categoryIds,
                                                  @Query("keyword") String keyword);

    /** The invitations the user has not answered yet. */
    @GET("v1/calendar/get_unconfirmed_calendars")
    Observable<List<ScheduleDetail>> getUnconfirmedSchedules(@Query("access_token") String token);

    @GET("v1/calendar/get_user_categories")
    Observable<List<ScheduleCategory>> getCategories(@Query("access_token") String token);

    @FormUrlEncoded
    @POST("v1/calendar/add_category")
    Observable<ScheduleCategory> addCategory(@Field("access_token") String token,
                                             @Field("category_name") String name,
                                             @Field("color") int color);

    @FormUrlEncoded
    @POST("v1/calendar/edit_category")
    Observable<Boolean> editCategory(@Field("access_token") String token,
                                     @Field("category_id") String categoryId,
                                     @Field("category_name") String name,
                                     @Field("color") int color);

    /** Deletes a category; its events go back to the default category ("1"). */
    @FormUrlEncoded
    @POST("v1/calendar/delete_category")
    Observable<Boolean> deleteCategory(@Field("access_token") String token,
                                       @Field("category_id") String categoryId);
}

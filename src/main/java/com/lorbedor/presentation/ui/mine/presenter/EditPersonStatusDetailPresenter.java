/*
 * Fills in and checks the time range of a personal status held in an AccountStatusInfo, then
 * submits it. A preset duration produces begin and end strings computed from the current time and
 * formatted as "yyyy-MM-dd HH:mm:ss". checkCustomTime moves a past begin time up to now and clears
 * an end time that is before the begin time or before now. The AccountStatusInfo passed in is
 * changed in place, and setStatus informs the view only when the result is true.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import android.text.TextUtils;
import android.util.Pair;

import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.IEditPersonStatusDetailView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

import rx.Subscriber;

public class EditPersonStatusDetailPresenter<T extends IEditPersonStatusDetailView> extends BasePresenter<T> implements IEditPersonStatusDetailPresenter {

    private final ContactViewData mContactViewData;

    public EditPersonStatusDetailPresenter(ContactViewData contactViewData) {
        mContactViewData = contactViewData;
    }

    @Override
    public void onDurationOptionChanged(AccountStatusInfo updateStatusInfo, int optionId) {
        // With a Custom option, times are filled from optionId only when both begin and end are
        // empty, so a time the user has entered is never overwritten. With any other option, the
        // stored option is used and optionId is ignored.
        if (updateStatusInfo.getDuration_option() == AccountStatusInfo.DurationOption.Custom) {
            if (!TextUtils.isEmpty(updateStatusInfo.getBegin_time()) || !TextUtils.isEmpty(updateStatusInfo.getEnd_time())) {
                return;
            }
            setTargetDurationValue(optionId, updateStatusInfo);
            return;
        }
        setTargetDurationValue(updateStatusInfo.getDuration_option(), updateStatusInfo);
    }

    private void setTargetDurationValue(int optionId, AccountStatusInfo updateStatusInfo) {
        // A value is written only when it is non-empty, so an empty result leaves the earlier time
        // in place.
        Pair<String, String> startTimeAndEndTime = getStartTimeAndEndTime(optionId);
        String start_time = startTimeAndEndTime.first;
        if (!TextUtils.isEmpty(start_time)) {
            updateStatusInfo.setBegin_time(start_time);
        }
        String end_time = startTimeAndEndTime.second;
        if (!TextUtils.isEmpty(end_time)) {
            updateStatusInfo.setEnd_time(end_time);
        }
    }

    private Pair<String, String> getStartTimeAndEndTime(int duration_option) {
        Calendar startCalendar = Calendar.getInstance();
        // The clone lets the end time change without moving the start time. For an option that
        // matches no case, both times equal the current moment.
        Calendar endCalendar = (Calendar) startCalendar.clone();
        switch (duration_option) {
            case AccountStatusInfo.DurationOption.Minutes_30:
                // Example: at 10:15:00, Minutes_30 gives 10:15:00 to 10:45:00. Calendar.add
                // carries over, so Hours_1 at 23:30 ends at 00:30 on the next day.
                endCalendar.add(Calendar.MINUTE, 30);
                break;
            case AccountStatusInfo.DurationOption.Hours_1:
                endCalendar.add(Calendar.HOUR, 1);
                break;
            case AccountStatusInfo.DurationOption.Hours_2:
                endCalendar.add(Calendar.HOUR, 2);
                break;
            case AccountStatusInfo.DurationOption.Hours_4:
                endCalendar.add(Calendar.HOUR, 4);
                break;
            case AccountStatusInfo.DurationOption.Today:
                // Today covers 00:00:00.000 to 23:59:59.999 of the current day. Tomorrow first
                // moves both calendars forward one day and then applies the same bounds.
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                endCalendar.set(Calendar.MILLISECOND, 999);
                break;
            case AccountStatusInfo.DurationOption.Tomorrow:
                startCalendar.add(Calendar.DAY_OF_MONTH, 1);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                startCalendar.set(Calendar.MILLISECOND, 0);
                endCalendar.add(Calendar.DAY_OF_MONTH, 1);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                endCalendar.set(Calendar.MILLISECOND, 999);
                break;
        }
        // Seconds are the finest unit in this pattern, so the millisecond fields set above do not
        // appear in the strings.
        String startTime = DateUtil.getChinaDateStr(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
        String endTime = DateUtil.getChinaDateStr(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
        return new Pair<>(startTime, endTime);
    }

    @Override
    public void setStatus(AccountStatusInfo updateStatusInfo) {
        mContactViewData.setPersonalStatus(updateStatusInfo)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A null or false result is ignored, so only true reaches
                        // setStatusSuccess.
                        if (aBoolean == null || !aBoolean) return;
                        mView.setStatusSuccess();
                    }
                });
    }

    @Override
    public void checkCustomTime(AccountStatusInfo updateStatusInfo) {
        // The begin time is parsed at minute precision from getBeginLocalShow. If it is already
        // past, it is replaced with the current time. Example: a begin of 09:00 checked at 09:20
        // becomes 09:20.
        if (!TextUtils.isEmpty(updateStatusInfo.getBegin_time())) {
            String beginTime = updateStatusInfo.getBeginLocalShow();
            Date beginDate = DateUtil.getDate(beginTime, "yyyy-MM-dd HH:mm");
            if (beginDate != null && beginDate.before(new Date())) {
                updateStatusInfo.setBegin_time(DateUtil.getChinaDateStr(new Date(), "yyyy-MM-dd HH:mm"));
            }
        }
        if (!TextUtils.isEmpty(updateStatusInfo.getEnd_time())) {
            // The end time is compared with the begin time, which may have just been moved, or
            // with now when there is no begin time. Example: begin 14:00 and end 13:00 clears the
            // end time.
            Date beginTime;
            if (!TextUtils.isEmpty(updateStatusInfo.getBegin_time())) {
                beginTime = DateUtil.getDate(updateStatusInfo.getBeginLocalShow(), "yyyy-MM-dd HH:mm");
            } else {
                beginTime = new Date();
            }
            Date endTime = DateUtil.getDate(updateStatusInfo.getEndLocalShow(), "yyyy-MM-dd HH:mm");
            if (endTime != null && (endTime.before(beginTime) || endTime.before(new Date()))) {
                updateStatusInfo.setEnd_time("");
            }
        }
    }
}

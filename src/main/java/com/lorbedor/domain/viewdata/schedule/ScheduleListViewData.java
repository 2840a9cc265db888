package com.lorbedor.domain.viewdata.schedule;

import com.lorbedor.R;
import com.lorbedor.data.model.net.schedule.ScheduleDetail;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.domain.viewdata.schedule.vm.BaseScheduleDetailItem;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

/**
 * The calendar list for the screens: the user's events of a time range (less the categories the
 * user hid in the calendar's filter, kept per user in the preferences), each with the day and
 * time strings of its row; and the invitations waiting for an answer.
 */
public class ScheduleListViewData {

    /** Server date format of an event's start and end. */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm";
    static final String KEY_HIDDEN_CATEGORIES = "schedule_hidden_category_ids";

    private final IScheduleRepository mScheduleRepository;
    private final IResUtil mResUtil;
    private final IPreferenceManager mPreferenceManager;

    public ScheduleListViewData(IScheduleRepository scheduleRepository, IResUtil resUtil, IPreferenceManager preferenceManager) {
        mScheduleRepository = scheduleRepository;
        mResUtil = resUtil;
        mPreferenceManager = preferenceManager;
    }

    /**
     * The events (and occurrences) overlapping [start, end] whose name, place or description holds
     * the keyword (empty: all), in the shown categories, sorted by start; the first row of each
     * day shows the date.
     */
    public Observable<List<ScheduleDetailVM>> getSchedules(Date start, Date end, String keyword) {
        final Set<String> hidden = getHiddenCategoryIds();
        return mScheduleRepository.getSchedules(DateUtil.getStr(start, DATE_PATTERN), DateUtil.getStr(end, DATE_PATTERN),
                null, keyword)
                .map(new Func1<List<ScheduleDetail>, List<ScheduleDetailVM>>() {
                    @Override
                    public List<ScheduleDetailVM> call(List<ScheduleDetail> details) {
                        List<ScheduleDetailVM> list = new ArrayList<>();
                        for (ScheduleDetail detail : details) {
                            if (detail.categoryId != null && hidden.contains(detail.categoryId)) {
                                continue;
                            }
                            ScheduleDetailVM vm = new ScheduleDetailVM();
                            vm.setData(detail);
                            vm.setUnconfirmed(vm.getType() == 4);
                            list.add(vm);
                        }
                        decorate(list, Calendar.getInstance());
                        return list;
                    }
                });
    }

    /** The invitations the user has not answered, as rows (type 4). */
    public Observable<List<ScheduleDetailVM>> getUnconfirmedSchedules() {
        return mScheduleRepository.getUnconfirmedSchedules()
                .map(new Func1<List<ScheduleDetail>, List<ScheduleDetailVM>>() {
                    @Override
                    public List<ScheduleDetailVM> call(List<ScheduleDetail> details) {
                        List<ScheduleDetailVM> list = new ArrayList<>();
                        for (ScheduleDetail detail : details) {
                            ScheduleDetailVM vm = new ScheduleDetailVM();
                            vm.setData(detail);
                            vm.setUnconfirmed(true);
                            vm.setNeedConfirm(true);
                            list.add(vm);
                        }
                        decorate(list, Calendar.getInstance());
                        return list;
                    }
                });
    }

    /** The categories hidden in the calendar (the others are shown). */
    public Set<String> getHiddenCategoryIds() {
        Set<String> ids = mPreferenceManager.uGet(KEY_HIDDEN_CATEGORIES, (Set<String>) null);
        return ids == null ? new HashSet<String>() : new HashSet<>(ids);
    }

    public void setCategoryShown(String categoryId, boolean shown) {
        Set<String> ids = getHiddenCategoryIds();
        if (shown) {
            ids.remove(categoryId);
        } else {
            ids.add(categoryId);
        }
        mPreferenceManager.uPut(KEY_HIDDEN_CATEGORIES, ids);
    }

    /**
     * Fills each row's date parts: year, month, day string ("yyyy-MM-dd"), weekday (TODAY_IN_WEEK
     * / TOMORROW_IN_WEEK for today and tomorrow, else Calendar.DAY_OF_WEEK), time string ("all
     * day" or "HH:mm - HH:mm") and whether it is the first row of its day.
     */
    void decorate(List<ScheduleDetailVM> list, Calendar now) {
        Collections.sort(list, (a, b) -> a.getStartTime().compareTo(b.getStartTime()));
        String lastDay = null;
        Calendar tomorrow = (Calendar) now.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        for (ScheduleDetailVM vm : list) {
            Date begin = DateUtil.getDate(vm.getStartTime(), DATE_PATTERN);
            if (begin == null) {
                continue;
            }
            Calendar c = Calendar.getInstance();
            c.setTime(begin);
            vm.setYear(c.get(Calendar.YEAR));
            vm.setMonth(c.get(Calendar.MONTH) + 1);
            String day = DateUtil.getStr(begin, "yyyy-MM-dd");
            vm.setDayStr(day);
            if (sameDay(c, now)) {
                vm.setDayOfWeek(BaseScheduleDetailItem.TODAY_IN_WEEK);
            } else if (sameDay(c, tomorrow)) {
                vm.setDayOfWeek(BaseScheduleDetailItem.TOMORROW_IN_WEEK);
            } else {
                vm.setDayOfWeek(c.get(Calendar.DAY_OF_WEEK));
            }
            if (vm.isAllDay()) {
                vm.setTimeStr(mResUtil.getString(R.string.schedule_allday));
            } else {
                Date end = DateUtil.getDate(vm.getEndTime(), DATE_PATTERN);
                vm.setTimeStr(DateUtil.getStr(begin, "HH:mm") + " - " + (end == null ? "" : DateUtil.getStr(end, "HH:mm")));
            }
            vm.setShowDate(!day.equals(lastDay));
            lastDay = day;
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}

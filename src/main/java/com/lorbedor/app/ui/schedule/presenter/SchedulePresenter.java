/*
 * Answers the schedule editor's questions from a ScheduleDetail and the signed-in user's id taken
 * from App. Some methods ask who the user is to the schedule: its creator, an invited participant,
 * or a confirmed one. getMemberCount counts the members, and the change checks compare the page
 * against the loaded detail for the full save, the share flag and the reminder. The remaining
 * methods write into the detail: adding an invited user, its share groups and its category. None
 * of the methods keeps state between calls.
 */
package com.lorbedor.app.ui.schedule.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lorbedor.app.common.App;
import com.lorbedor.app.models.Joined;
import com.lorbedor.app.models.ScheduleCategory;
import com.lorbedor.app.models.ScheduleEmailUser;
import com.lorbedor.app.models.schedule.ScheduleDetail;
import com.lorbedor.app.models.schedule.ScheduleJoinStatus;
import com.lorbedor.app.models.schedule.ScheduleShareGroup;
import com.lorbedor.app.models.schedule.ScheduledUser;
import com.lorbedor.app.ui.schedule.page.SchedulePageData;
import com.lorbedor.app.ui.schedule.page.SchedulePageShareData;
import com.lorbedor.app.ui.schedule.view.ScheduleView;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The schedule editor's rules: who the signed-in user is to a schedule (creator, participant,
 * confirmed), how many take part, and which of the schedule's parts the edit changed (the schedule
 * itself, its public link, its reminder).
 */
public class SchedulePresenter {

    private final Context context;
    private final ScheduleView view;

    public SchedulePresenter(Context context, ScheduleView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Invites the person to the schedule (once).
     */
    public void addScheduledUser(ScheduleDetail detail, ScheduledUser user) {
        // With no detail or no user there is nothing to add.
        if (detail == null || user == null) {
            return;
        }
        // Missing containers are built first so the duplicate check and the add below always have
        // a list.
        if (detail.getJoined() == null) {
            detail.setJoined(new Joined(new ArrayList<ScheduleEmailUser>(), new ArrayList<ScheduledUser>()));
        }
        if (detail.getJoined().getUsers() == null) {
            detail.getJoined().setUsers(new ArrayList<ScheduledUser>());
        }
        for (ScheduledUser joined : detail.getJoined().getUsers()) {
            // Matched by id: an id that is already invited leaves the list unchanged.
            if (TextUtils.equals(joined.getId(), user.getId())) {
                return;
            }
        }
        detail.getJoined().getUsers().add(user);
    }

    /**
     * A new schedule (no creator yet) is the user's own.
     */
    public boolean isCreator(ScheduleDetail detail) {
        if (detail == null || detail.getUser() == null) {
            // A null detail counts as the user's own too.
            return true;
        }
        return TextUtils.equals(detail.getUser().getId(), App.getInstance().getCurrentUserId());
    }

    public boolean isParticipant(ScheduleDetail detail) {
        return me(detail) != null;
    }

    public boolean isConfirmed(ScheduleDetail detail) {
        ScheduledUser me = me(detail);
        return me != null && me.getJoinStatus() == ScheduleJoinStatus.CONFIRMED;
    }

    private ScheduledUser me(ScheduleDetail detail) {
        // A missing level at any depth means the user is not among the joined users.
        if (detail == null || detail.getJoined() == null || detail.getJoined().getUsers() == null) {
            return null;
        }
        String myId = App.getInstance().getCurrentUserId();
        for (ScheduledUser user : detail.getJoined().getUsers()) {
            if (TextUtils.equals(user.getId(), myId)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The creator and everyone invited (people and email addresses).
     */
    public int getMemberCount(ScheduleDetail detail) {
        if (detail == null) {
            return 0;
        }
        // The creator counts as one member when known.
        int count = detail.getUser() != null ? 1 : 0;
        Joined joined = detail.getJoined();
        if (joined != null) {
            if (joined.getUsers() != null) {
                for (ScheduledUser user : joined.getUsers()) {
                    // The creator is not counted twice when also listed as a user. Example:
                    // creator A, users A and B, one email gives 1 + 1 + 1 = 3.
                    if (detail.getUser() == null || !TextUtils.equals(user.getId(), detail.getUser().getId())) {
                        count++;
                    }
                }
            }
            if (joined.getEmails() != null) {
                count += joined.getEmails().size();
            }
        }
        return count;
    }

    /**
     * Whether the page differs from the schedule in what the full save sends: title, address,
     * description, times, all-day, repeat, category.
     */
    public boolean isScheduleChanged(ScheduleDetail detail, SchedulePageData page) {
        if (detail == null) {
            // No detail means a new schedule, so the full save must run.
            return true;
        }
        // empty() makes null equal to "", so a field the server left null and the page shows blank
        // is no change. The repeat rule is compared only while repeat is on, and as text.
        return !TextUtils.equals(empty(detail.getTitle()), empty(page.title))
                || !TextUtils.equals(empty(detail.getAddress()), empty(page.address))
                || !TextUtils.equals(empty(detail.getDes()), empty(page.desc))
                || detail.getAllday() != page.allday
                || !sameTime(detail.getStart_time(), page.startCalendar, page.allday)
                || !sameTime(detail.getEnd_time(), page.endCalendar, page.allday)
                || detail.getIs_recur() != page.isRecur
                || page.isRecur == 1 && !TextUtils.equals(String.valueOf(detail.getRecur()), String.valueOf(page.recur))
                || !TextUtils.equals(empty(detail.getCatID()), empty(page.catId));
    }

    private static String empty(String value) {
        return value != null ? value : "";
    }

    private static boolean sameTime(String apiTime, Calendar calendar, int allday) {
        // Compared to the minute, or only by day for all-day, so seconds and, on all-day
        // schedules, times of day are ignored. A detail time DateUtil cannot read counts as
        // changed.
        String pattern = allday == 1 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
        Date date = DateUtil.getDateFromAPI24Hours(apiTime, pattern);
        return date != null && DateUtil.getStr(date, pattern).equals(DateUtil.getStr(calendar.getTime(), pattern));
    }

    public boolean isShareChanged(ScheduleDetail detail, SchedulePageShareData share) {
        // A null detail reports no share change; only the on/off flag is compared.
        return detail != null && detail.isShare() != share.isShare;
    }

    public boolean isRemindChanged(ScheduleDetail detail, SchedulePageData page) {
        if (detail == null) {
            // A new schedule reports no reminder change.
            return false;
        }
        // The time only matters while a reminder is on (remindType not 0), and it is compared as
        // text against String.valueOf of the page's value.
        return detail.getRemindType() != page.remindType
                || page.remindType != 0 && !TextUtils.equals(detail.getRemindTime(), String.valueOf(page.remindTime));
    }

    public void setShareGroups(ScheduleDetail detail, ArrayList<ScheduleShareGroup> groups) {
        detail.setGroups(groups);
    }

    public void setCategory(ScheduleDetail detail, ScheduleCategory category) {
        // Id, name and color are copied together, so the detail's color follows the chosen
        // category.
        detail.setCatID(category.getCatID());
        detail.setCatName(category.getCatName());
        detail.setColor(category.getColor());
    }
}

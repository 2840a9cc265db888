// Part of stubs/server, the stand-in for the app's HTTP server (see stubs/server in the README).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The calendar (IScheduleService): events with their members (each with an answer: 0 waiting,
 * 1 accepted, 2 refused, and a refusal's reason), e-mail guests, category, reminder and repeat
 * rule (1 daily, 2 weekly on week_day 1 Monday … 7 Sunday, 3 monthly, 4 yearly, every interval
 * periods, ending after recur_count occurrences or on until_date, or never); the occurrences of a
 * repeating event in a time range; one occurrence changed ("only this one": it becomes an event of
 * its own) or deleted; and each user's categories, the default one "1" made on first use. An
 * event's role for the asking user (roleInThisEvent): 8 creator, 4 member who accepted, 2 member
 * who has not answered, 1 member who refused, 0 none. The state lives with the server's router.
 */
public final class ScheduleApi {

    static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final String DEFAULT_CATEGORY = "1";
    static final int DEFAULT_COLOR = 99;
    /** At most this many occurrences are looked at when a repeating event is expanded. */
    static final int MAX_OCCURRENCES = 2000;

    static final int WAITING = 0;
    static final int ACCEPTED = 1;
    static final int REFUSED = 2;

    static final class Member {
        int status = WAITING;
        String reason = "";
    }

    static final class Category {
        String id;
        String name;
        int color;
    }

    static final class Event {
        String id;
        String creatorId;
        String name;
        LocalDateTime begin;
        LocalDateTime end;
        boolean allDay;
        String address = "";
        String description = "";
        String categoryId = DEFAULT_CATEGORY;
        boolean recurring;
        int frequency;
        int interval = 1;
        String weekDay = "";
        int recurCount;
        String untilDate = "";
        int reminderType;
        int remindTime;
        boolean independent;
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<String> emails = new ArrayList<>();
        /** Starts of occurrences deleted or made events of their own. */
        final Set<LocalDateTime> exceptions = new HashSet<>();
    }

    private final State state;
    private final Map<String, Event> events = new LinkedHashMap<>();
    private final Map<String, List<Category>> categories = new LinkedHashMap<>();

    private ScheduleApi(State state) {
        this.state = state;
    }

    static void register(Router r, State state) {
        ScheduleApi api = new ScheduleApi(state);
        r.get("v1/calendar/get_calendar_detail", req -> {
            State.Account me = req.account();
            synchronized (api) {
                Event e = api.event(req.required("calendar_id"));
                String recurTime = req.param("recur_time");
                LocalDateTime start = e.begin;
                if (e.recurring && recurTime != null) {
                    start = parse(recurTime, "recur_time");
                    if (!api.occurrences(e, start, start).contains(start)) {
                        throw new ApiError(ApiError.COM_NO_EXIST, "The event has no occurrence at " + recurTime);
                    }
                }
                return api.json(e, me, start);
            }
        });
        r.post("v1/calendar/create_calendar", req -> {
            State.Account me = req.account();
            synchronized (api) {
                Event e = new Event();
                e.id = State.newId();
                e.creatorId = me.accountId;
                api.apply(e, req, me);
                api.events.put(e.id, e);
                return api.json(e, me, e.begin);
            }
        });
        r.post("v1/calendar/edit_calendar", req -> {
            State.Account me = req.account();
            synchronized (api) {
                Event e = api.ownEvent(req.required("calendar_id"), me);
                String recurTime = req.param("recur_time");
                if (e.recurring && recurTime != null && !req.boolParam("is_all_calendar")) {
                    LocalDateTime at = parse(recurTime, "recur_time");
                    if (!api.occurrences(e, at, at).contains(at)) {
                        throw new ApiError(ApiError.COM_NO_EXIST, "The event has no occurrence at " + recurTime);
                    }
                    Event single = new Event();
                    single.id = State.newId();
                    single.creatorId = e.creatorId;
                    single.independent = true;
                    for (Map.Entry<String, Member> m : e.members.entrySet()) {
                        Member copy = new Member();
                        copy.status = m.getValue().status;
                        copy.reason = m.getValue().reason;
                        single.members.put(m.getKey(), copy);
                    }
                    api.apply(single, req, me);
                    single.recurring = false;
                    e.exceptions.add(at);
                    api.events.put(single.id, single);
                    return api.json(single, me, single.begin);
                }
                api.apply(e, req, me);
                return api.json(e, me, e.begin);
            }
        });
        r.post("v1/calendar/delete_calendar", req -> {
            State.Account me = req.account();
            synchronized (api) {
                Event e = api.ownEvent(req.required("calendar_id"), me);
                String recurTime = req.param("recur_time");
                if (e.recurring && recurTime != null && !req.boolParam("is_all_calendar")) {
                    e.exceptions.add(parse(recurTime, "recur_time"));
                } else {
                    api.events.remove(e.id);
                }
            }
            return true;
        });
        r.post("v1/calendar/exit_calendar", req -> {
            State.Account me = req.account();
            synchronized (api) {
                Event e = api.event(req.required("calendar_id"));
                if (e.creatorId.equals(me.accountId)) {
                    throw new ApiError(ApiError.COM_BAD_PARAM, "The creator cannot leave the event; delete it instead");
                }
                if (e.members.remove(me.accountId) == null) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Not a member of this event");
                }
            }
            return true;
        });
        r.post("v1/calendar/confirm_calendar", req -> {
            State.Account me = req.account();
            synchronized (api) {
                Event e = api.event(req.required("calendar_id"));
                Member m = e.members.get(me.accountId);
                if (m == null) {
                    throw new ApiError(ApiError.COM_LOSE_AUTH, "Not invited to this event");
                }
                boolean accept = req.boolParam("is_confirm");
                m.status = accept ? ACCEPTED : REFUSED;
                m.reason = accept ? "" : req.param("reason", "");
            }
            return true;
        });
        r.post("v1/calendar/add_members", req -> {
            State.Account me = req.account();
            synchronized (api) {
                Event e = api.ownEvent(req.required("calendar_id"), me);
                for (String id : ids(req.param("member_ids", ""))) {
                    api.state.account(id);
                    if (!id.equals(e.creatorId) && !e.members.containsKey(id)) {
                        e.members.put(id, new Member());
                    }
                }
                for (String email : ids(req.param("emails", ""))) {
                    if (!e.emails.contains(email)) {
                        e.emails.add(email);
                    }
                }
                return api.json(e, me, e.begin);
            }
        });
        r.post("v1/calendar/remove_member", req -> {
            State.Account me = req.account();
            synchronized (api) {
                Event e = api.ownEvent(req.required("calendar_id"), me);
                String accountId = req.param("account_id");
                String email = req.param("email");
                if (accountId != null && e.members.remove(accountId) == null
                        || accountId == null && (email == null || !e.emails.remove(email))) {
                    throw new ApiError(ApiError.COM_NO_EXIST, "No such member");
                }
                return api.json(e, me, e.begin);
            }
        });
        r.get("v1/calendar/get_calendars", req -> {
            State.Account me = req.account();
            LocalDateTime from = parse(req.required("start_date"), "start_date");
            LocalDateTime to = parse(req.required("end_date"), "end_date");
            Set<String> cats = new HashSet<>(ids(req.param("category_ids", "")));
            String keyword = req.param("keyword", "").toLowerCase(Locale.ROOT);
            synchronized (api) {
                List<Object[]> hits = new ArrayList<>();
                for (Event e : api.events.values()) {
                    Member m = e.members.get(me.accountId);
                    boolean mine = e.creatorId.equals(me.accountId) || m != null && m.status != REFUSED;
                    if (!mine || !cats.isEmpty() && !cats.contains(e.categoryId)
                            || !keyword.isEmpty() && !(e.name + "\n" + e.address + "\n" + e.description).toLowerCase(Locale.ROOT).contains(keyword)) {
                        continue;
                    }
                    for (LocalDateTime start : api.occurrences(e, from, to)) {
                        hits.add(new Object[]{start, e});
                    }
                }
                hits.sort(Comparator.comparing(h -> (LocalDateTime) h[0]));
                JsonArray list = new JsonArray();
                for (Object[] h : hits) {
                    list.add(api.json((Event) h[1], me, (LocalDateTime) h[0]));
                }
                return list;
            }
        });
        r.get("v1/calendar/get_unconfirmed_calendars", req -> {
            State.Account me = req.account();
            synchronized (api) {
                JsonArray list = new JsonArray();
                for (Event e : api.events.values()) {
                    Member m = e.members.get(me.accountId);
                    if (m != null && m.status == WAITING) {
                        list.add(api.json(e, me, e.begin));
                    }
                }
                return list;
            }
        });
        r.get("v1/calendar/get_user_categories", req -> {
            State.Account me = req.account();
            synchronized (api) {
                JsonArray list = new JsonArray();
                for (Category c : api.categories(me.accountId)) {
                    list.add(json(c));
                }
                return list;
            }
        });
        r.post("v1/calendar/add_category", req -> {
            State.Account me = req.account();
            String name = req.required("category_name").trim();
            if (name.isEmpty()) {
                throw new ApiError(ApiError.COM_BAD_PARAM, "A category needs a name");
            }
            synchronized (api) {
                Category c = new Category();
                c.id = State.newId();
                c.name = name;
                c.color = req.intParam("color", 0);
                api.categories(me.accountId).add(c);
                return json(c);
            }
        });
        r.post("v1/calendar/edit_category", req -> {
            State.Account me = req.account();
            String name = req.required("category_name").trim();
            if (name.isEmpty()) {
                throw new ApiError(ApiError.COM_BAD_PARAM, "A category needs a name");
            }
            synchronized (api) {
                Category c = api.category(me.accountId, req.required("category_id"));
                c.name = name;
                c.color = req.intParam("color", c.color);
            }
            return true;
        });
        r.post("v1/calendar/delete_category", req -> {
            State.Account me = req.account();
            String id = req.required("category_id");
            if (DEFAULT_CATEGORY.equals(id)) {
                throw new ApiError(ApiError.COM_BAD_PARAM, "The default category cannot be deleted");
            }
            synchronized (api) {
                Category c = api.category(me.accountId, id);
                api.categories(me.accountId).remove(c);
                for (Event e : api.events.values()) {
                    if (e.creatorId.equals(me.accountId) && id.equals(e.categoryId)) {
                        e.categoryId = DEFAULT_CATEGORY;
                    }
                }
            }
            return true;
        });
    }

    // ---------------------------------------------------------------- events

    private Event event(String id) {
        Event e = events.get(id);
        if (e == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such event");
        }
        return e;
    }

    private Event ownEvent(String id, State.Account me) {
        Event e = event(id);
        if (!e.creatorId.equals(me.accountId)) {
            throw new ApiError(ApiError.COM_LOSE_AUTH, "Only the creator can change this event");
        }
        return e;
    }

    /**
     * The form's fields onto the event: the name must not be blank, the end not before the
     * start, the category one of the creator's, the members existing accounts (the creator is
     * not a member; members kept keep their answer, new ones wait); member_ids and emails are the
     * whole lists.
     */
    private void apply(Event e, Request req, State.Account me) {
        String name = req.param("name", "").trim();
        if (name.isEmpty()) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "An event needs a title");
        }
        LocalDateTime begin = parse(req.required("begin_date"), "begin_date");
        LocalDateTime end = parse(req.required("end_date"), "end_date");
        if (end.isBefore(begin)) {
            throw new ApiError(ApiError.COM_BAD_PARAM, "An event cannot end before it starts");
        }
        String categoryId = req.param("category_id", DEFAULT_CATEGORY);
        category(e.creatorId, categoryId);
        Map<String, Member> members = new LinkedHashMap<>();
        for (String id : ids(req.param("member_ids", ""))) {
            state.account(id);
            if (!id.equals(e.creatorId)) {
                members.put(id, e.members.containsKey(id) ? e.members.get(id) : new Member());
            }
        }
        e.name = name;
        e.begin = begin;
        e.end = end;
        e.allDay = req.boolParam("is_all_day");
        e.address = req.param("address", "");
        e.description = req.param("description", "");
        e.categoryId = categoryId;
        e.members.clear();
        e.members.putAll(members);
        e.emails.clear();
        for (String email : ids(req.param("emails", ""))) {
            if (!e.emails.contains(email)) {
                e.emails.add(email);
            }
        }
        e.recurring = req.boolParam("is_recur");
        if (e.recurring) {
            e.frequency = req.intParam("frequency", 1);
            if (e.frequency < 1 || e.frequency > 4) {
                throw new ApiError(ApiError.COM_BAD_PARAM, "frequency is 1 daily, 2 weekly, 3 monthly or 4 yearly");
            }
            e.interval = Math.max(1, req.intParam("interval", 1));
            e.weekDay = req.param("week_day", "");
            e.recurCount = Math.max(0, req.intParam("recur_count", 0));
            e.untilDate = req.param("until_date", "");
        }
        e.reminderType = req.intParam("reminder_type", 0);
        e.remindTime = req.intParam("remind_time", 0);
    }

    /**
     * The starts of the event's occurrences that overlap [from, to] (a plain event: its own start
     * when it overlaps). A repeating event steps from its start by its rule; weekly with weekdays
     * takes those days of every interval-th week; the count is counted from the first occurrence;
     * deleted or detached occurrences are left out.
     */
    List<LocalDateTime> occurrences(Event e, LocalDateTime from, LocalDateTime to) {
        List<LocalDateTime> result = new ArrayList<>();
        Duration length = Duration.between(e.begin, e.end);
        if (!e.recurring) {
            if (!e.end.isBefore(from) && !e.begin.isAfter(to)) {
                result.add(e.begin);
            }
            return result;
        }
        LocalDate until = null;
        if (e.untilDate != null && !e.untilDate.isEmpty()) {
            until = LocalDate.parse(e.untilDate.substring(0, Math.min(10, e.untilDate.length())));
        }
        Set<DayOfWeek> days = new HashSet<>();
        if (e.frequency == 2) {
            for (String d : ids(e.weekDay)) {
                days.add(DayOfWeek.of(Integer.parseInt(d)));
            }
            if (days.isEmpty()) {
                days.add(e.begin.getDayOfWeek());
            }
        }
        int count = 0;
        for (int step = 0; step < MAX_OCCURRENCES; step++) {
            List<LocalDateTime> starts = new ArrayList<>();
            if (e.frequency == 2) {
                LocalDateTime weekStart = e.begin.minusDays(e.begin.getDayOfWeek().getValue() - 1).plusWeeks((long) step * e.interval);
                for (int d = 0; d < 7; d++) {
                    LocalDateTime s = weekStart.plusDays(d);
                    if (days.contains(s.getDayOfWeek()) && !s.isBefore(e.begin)) {
                        starts.add(s);
                    }
                }
            } else if (e.frequency == 1) {
                starts.add(e.begin.plusDays((long) step * e.interval));
            } else if (e.frequency == 3) {
                starts.add(e.begin.plusMonths((long) step * e.interval));
            } else {
                starts.add(e.begin.plusYears((long) step * e.interval));
            }
            for (LocalDateTime s : starts) {
                if (e.recurCount > 0 && count >= e.recurCount || until != null && s.toLocalDate().isAfter(until) || s.isAfter(to)) {
                    return result;
                }
                count++;
                if (!s.plus(length).isBefore(from) && !e.exceptions.contains(s)) {
                    result.add(s);
                }
            }
        }
        return result;
    }

    /** The event (at the occurrence starting at start) as the app's ScheduleDetail, seen by me. */
    private JsonObject json(Event e, State.Account me, LocalDateTime start) {
        Category c = findCategory(e.creatorId, e.categoryId);
        Member mine = e.members.get(me.accountId);
        int role = e.creatorId.equals(me.accountId) ? 8
                : mine == null ? 0 : mine.status == ACCEPTED ? 4 : mine.status == WAITING ? 2 : 1;
        JsonArray members = new JsonArray();
        for (Map.Entry<String, Member> m : e.members.entrySet()) {
            JsonObject o = Models.contact(state, state.account(m.getKey()));
            o.addProperty("member_confirmation_status", m.getValue().status);
            o.addProperty("reason_for_rejecting", m.getValue().reason);
            members.add(o);
        }
        JsonArray guests = new JsonArray();
        for (String email : e.emails) {
            guests.add(Json.obj("email", email));
        }
        JsonObject o = Json.obj(
                "id", e.id, "name", e.name,
                "beginDate", FORMAT.format(start), "endDate", FORMAT.format(start.plus(Duration.between(e.begin, e.end))),
                "isAllDay", e.allDay, "address", e.address, "description", e.description,
                "categoryId", e.categoryId, "categoryName", c == null ? "" : c.name, "color", c == null ? DEFAULT_COLOR : c.color,
                "recurringTime", e.recurring ? FORMAT.format(start) : "", "isRecurring", e.recurring,
                "frequency", e.frequency, "interval", e.interval, "weekDay", e.weekDay,
                "recurCount", e.recurCount, "untilDate", e.untilDate,
                "isIndependentSubEvent", e.independent, "isFromTask", false, "roleInThisEvent", role,
                "reminderType", e.reminderType, "remindTime", e.remindTime, "shareUrl", "");
        o.add("createAccount", Models.contact(state, state.account(e.creatorId)));
        o.add("members", members);
        o.add("thirdPartyUsers", guests);
        o.add("attachments", new JsonArray());
        return o;
    }

    // ---------------------------------------------------------------- categories

    /** The user's categories; the default one is made on first use. */
    private List<Category> categories(String accountId) {
        return categories.computeIfAbsent(accountId, k -> {
            List<Category> list = new ArrayList<>();
            Category c = new Category();
            c.id = DEFAULT_CATEGORY;
            c.name = "Work";
            c.color = DEFAULT_COLOR;
            list.add(c);
            return list;
        });
    }

    private Category findCategory(String accountId, String id) {
        for (Category c : categories(accountId)) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private Category category(String accountId, String id) {
        Category c = findCategory(accountId, id);
        if (c == null) {
            throw new ApiError(ApiError.COM_NO_EXIST, "No such category");
        }
        return c;
    }

    private static JsonObject json(Category c) {
        return Json.obj("categoryId", c.id, "categoryName", c.name, "color", c.color);
    }

    // ---------------------------------------------------------------- helpers

    static LocalDateTime parse(String text, String name) {
        try {
            return LocalDateTime.parse(text.trim(), FORMAT);
        } catch (DateTimeParseException e) {
            throw new ApiError(ApiError.COM_BAD_PARAM, name + " is not a time (yyyy-MM-dd HH:mm)");
        }
    }

    static List<String> ids(String commaSeparated) {
        List<String> list = new ArrayList<>();
        if (commaSeparated != null) {
            for (String s : commaSeparated.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }
}

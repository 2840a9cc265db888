/*
 * These rule tests run below the activities. Presenters are driven with recording views from
 * ScheduleTestSupport.record, whose callbacks are counted or awaited by method name, while
 * view-data objects are called directly and their observables read with toBlocking. Each test
 * signs in as the demo account against a fresh stub server. Events are read back through range, so
 * each rule is checked by what the calendar would list; the refusal is also checked from the
 * inviter's own server session.
 */
package com.lorbedor.presentation.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.lorbedor.data.model.net.schedule.ScheduleUser;
import com.lorbedor.domain.viewdata.schedule.ScheduleListViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleCategoryVM;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleCategoryPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleCreateOrEditPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.impl.ScheduleListPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleCategoryView;
import com.lorbedor.presentation.ui.schedule.view.IScheduleCreateOrEditView;
import com.lorbedor.presentation.ui.schedule.view.IScheduleListView;
import com.dalteza.utils.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The rules the schedule screens rest on: what the editor refuses to save; a weekly repeat's
 * occurrences, one of them changed on its own and one deleted; deleting a category (its events go
 * back to the default one, the default one cannot go) and hiding one from the calendar; a
 * refusal with its reason, after which the event leaves the invitee's calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScheduleRulesTest {

    /**
     * range parses both of its bounds with this pattern, so bound strings must follow it.
     */
    private static final String P = ScheduleListViewData.DATE_PATTERN;

    private StubServer mServer;
    private ApplicationComponent mComponent;
    private ScheduleViewData mViewData;
    private ScheduleListViewData mListViewData;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        mComponent = ScheduleTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        mViewData = ScheduleTestSupport.scheduleViewData(mComponent);
        mListViewData = ScheduleTestSupport.scheduleListViewData(mComponent);
    }

    @After
    public void tearDown() {
        mComponent.globalEntity().reset();
        mServer.stop();
    }

    /**
     * Builds an unsaved event from the editor's newSchedule with only name and times set; every
     * other field is left as newSchedule makes it.
     */
    private static ScheduleDetailVM event(String name, String begin, String end) {
        ScheduleDetailVM vm = ScheduleCreateOrEditActivity.newSchedule("", null);
        vm.getData().name = name;
        vm.getData().beginDate = begin;
        vm.getData().endDate = end;
        return vm;
    }

    /**
     * Blocks for the first list the list view data emits for the span and keyword.
     */
    private List<ScheduleDetailVM> range(String from, String to, String keyword) {
        return mListViewData.getSchedules(DateUtil.getDate(from, P), DateUtil.getDate(to, P), keyword).toBlocking().first();
    }

    @Test
    public void theEditorRefusesABlankTitleAndAnEndBeforeTheStart() throws Exception {
        // The recorder implements the view interface, so the test can count each callback by name
        // or wait for one and take its argument.
        ScheduleTestSupport.Recorder<IScheduleCreateOrEditView> view = ScheduleTestSupport.record(IScheduleCreateOrEditView.class);
        ScheduleCreateOrEditPresenter presenter = new ScheduleCreateOrEditPresenter(mViewData);
        presenter.setView(view.view);

        // A title made only of spaces counts as blank.
        presenter.saveSchedule(event("   ", "2031-01-10 09:00", "2031-01-10 10:00"));
        assertEquals(1, view.count("showTitleEmpty"));
        // An end one minute before the start is rejected with showTimeError.
        presenter.saveSchedule(event("Backwards", "2031-01-10 09:00", "2031-01-10 08:59"));
        assertEquals(1, view.count("showTimeError"));
        // An end equal to the start is accepted, so only an end strictly before the start is
        // refused. The month then holds exactly one event, which shows the two refused events were
        // never saved.
        presenter.saveSchedule(event("Fine", "2031-01-10 09:00", "2031-01-10 09:00"));
        ScheduleDetailVM saved = (ScheduleDetailVM) view.await("onScheduleSaved", 1);
        assertEquals("Fine", saved.getTitle());
        assertEquals(1, range("2031-01-01 00:00", "2031-01-31 23:59", "").size());
    }

    @Test
    public void aWeeklyRepeatHasItsOccurrencesAndOneCanBeChangedOrDeletedAlone() {
        ScheduleDetailVM standUp = event("Stand-up", "2031-02-03 09:00", "2031-02-03 09:15"); // a Monday
        // With the start on a Monday, weekDay "1,3", interval 1 and recurCount 5 yield Monday,
        // Wednesday, Monday, Wednesday, Monday across three weeks, the five starts checked below.
        standUp.getData().isRecurring = true;
        standUp.getData().frequency = 2;
        standUp.getData().interval = 1;
        standUp.getData().weekDay = "1,3";
        standUp.getData().recurCount = 5;
        ScheduleDetailVM created = mViewData.createSchedule(standUp).toBlocking().first();

        // Each occurrence is listed as its own entry with its own start time.
        List<ScheduleDetailVM> feb = range("2031-02-01 00:00", "2031-02-28 23:59", "");
        List<String> starts = new ArrayList<>();
        for (ScheduleDetailVM vm : feb) {
            starts.add(vm.getStartTime());
        }
        assertEquals(java.util.Arrays.asList("2031-02-03 09:00", "2031-02-05 09:00", "2031-02-10 09:00",
                "2031-02-12 09:00", "2031-02-17 09:00"), starts);
        assertTrue(feb.get(0).isShowDate());
        // An occurrence's recur time is its original start, the key getScheduleDetail takes to
        // open that one occurrence.
        assertEquals("2031-02-05 09:00", feb.get(1).getRecurTime());

        // Only the Wednesday of the first week moves to the afternoon.
        ScheduleDetailVM wednesday = mViewData.getScheduleDetail(created.getId(), "2031-02-05 09:00").toBlocking().first();
        // selectAllCalendar(false) limits the edit to this occurrence; the saved result is
        // detached from the series, no longer recurring and marked as a child calendar.
        wednesday.selectAllCalendar(false);
        wednesday.getData().beginDate = "2031-02-05 15:00";
        wednesday.getData().endDate = "2031-02-05 15:15";
        ScheduleDetailVM single = mViewData.editSchedule(wednesday).toBlocking().first();
        assertFalse(single.isRecur());
        assertTrue(single.isChildCalendar());

        // The second Monday is deleted alone.
        ScheduleDetailVM monday = mViewData.getScheduleDetail(created.getId(), "2031-02-10 09:00").toBlocking().first();
        // The same single-occurrence selection makes the delete remove only this Monday.
        monday.selectAllCalendar(false);
        assertTrue(mViewData.deleteSchedule(monday).toBlocking().first());

        starts.clear();
        // The lowercase keyword still matches the "Stand-up" title. The expected list shows the
        // moved Wednesday at its new time and the deleted Monday gone, with no extra occurrence
        // added in its place.
        for (ScheduleDetailVM vm : range("2031-02-01 00:00", "2031-02-28 23:59", "stand")) {
            starts.add(vm.getStartTime());
        }
        assertEquals(java.util.Arrays.asList("2031-02-03 09:00", "2031-02-05 15:00", "2031-02-12 09:00",
                "2031-02-17 09:00"), starts);
    }

    @Test
    public void deletedCategoriesGiveTheirEventsBackAndHiddenOnesLeaveTheCalendar() {
        ScheduleTestSupport.Recorder<IScheduleCategoryView> view = ScheduleTestSupport.record(IScheduleCategoryView.class);
        ScheduleCategoryPresenter presenter = new ScheduleCategoryPresenter(mViewData, mListViewData);
        presenter.setView(view.view);
        // Adding goes through the presenter; the new category comes back through onCategoryAdded.
        presenter.addCategory("Sport", 3);
        ScheduleCategoryVM sport = (ScheduleCategoryVM) view.await("onCategoryAdded", 1);
        ScheduleDetailVM match = event("Match", "2031-04-02 18:00", "2031-04-02 20:00");
        // The event is filed under the new category by copying that category's id.
        match.getData().categoryId = sport.getData().categoryId;
        mViewData.createSchedule(match).toBlocking().first();

        // Hiding a category removes its events from range results; showing it again brings them
        // back.
        presenter.setCategoryShown(sport, false);
        assertTrue(range("2031-04-01 00:00", "2031-04-30 23:59", "").isEmpty());
        presenter.setCategoryShown(sport, true);
        assertEquals("Sport", range("2031-04-01 00:00", "2031-04-30 23:59", "").get(0).getData().categoryName);

        // Deleting the category keeps its event, which is still listed afterwards with category id
        // "1".
        presenter.deleteCategory(sport);
        view.await("onCategoryDeleted", 1);
        assertEquals("1", range("2031-04-01 00:00", "2031-04-30 23:59", "").get(0).getData().categoryId);

        // One category remains, and the presenter refuses to delete it: showError is called and
        // the server still reports one category.
        presenter.getCategories();
        @SuppressWarnings("unchecked")
        List<ScheduleCategoryVM> left = (List<ScheduleCategoryVM>) view.await("showCategories", 1);
        assertEquals(1, left.size());
        presenter.deleteCategory(left.get(0));
        view.await("showError", 1);
        assertEquals(1, mViewData.getCategories().toBlocking().first().size());
    }

    @Test
    public void aRefusalKeepsItsReasonAndTakesTheEventOutOfTheInviteesCalendar() throws Exception {
        // The inviter acts through its own session and invites the app's signed-in user by the
        // DEMO member id.
        ScheduleTestSupport.Peer bob = new ScheduleTestSupport.Peer(mServer, "bob@example.com", "bob12345");
        Map<String, String> form = new HashMap<>();
        form.put("name", "Late dinner");
        form.put("begin_date", "2031-06-07 20:00");
        form.put("end_date", "2031-06-07 22:00");
        form.put("member_ids", ScheduleTestSupport.DEMO);
        String id = bob.post("v1/calendar/create_calendar", form).getAsJsonObject().get("id").getAsString();

        ScheduleTestSupport.Recorder<IScheduleListView> view = ScheduleTestSupport.record(IScheduleListView.class);
        ScheduleListPresenter presenter = new ScheduleListPresenter(mListViewData, mViewData);
        presenter.setView(view.view);
        // Invitations arrive through showSchedules; even before any answer, the event already
        // appears in the invitee's range.
        presenter.getUnconfirmedSchedules();
        @SuppressWarnings("unchecked")
        List<ScheduleDetailVM> invitations = (List<ScheduleDetailVM>) view.await("showSchedules", 1);
        assertEquals(1, invitations.size());
        assertEquals(4, invitations.get(0).getType());
        assertEquals(1, range("2031-06-01 00:00", "2031-06-30 23:59", "").size());

        // Confirming with false and a reason refuses the invitation; once onConfirmed is called,
        // the same VM object reports itself refused.
        presenter.confirmSchedule(invitations.get(0), false, "Away that week");
        view.await("onConfirmed", 1);
        assertTrue(invitations.get(0).isRefused());

        // The inviter's view of the member is parsed into ScheduleUser, so the status compares as
        // its enum and the reason can be checked against the text sent.
        ScheduleUser demo = new com.google.gson.Gson().fromJson(
                bob.get("v1/calendar/get_calendar_detail", Collections.singletonMap("calendar_id", id)).getAsJsonObject()
                        .getAsJsonArray("members").get(0), ScheduleUser.class);
        assertEquals(ScheduleUser.ScheduleConfirmStatus.Refused, demo.confirmStatus);
        assertEquals("Away that week", demo.rejectReason);
        // After the refusal the event leaves the invitee's range, and the server's unconfirmed
        // list is empty, so the event is not offered again.
        assertTrue(range("2031-06-01 00:00", "2031-06-30 23:59", "").isEmpty());
        JsonArray left = new ScheduleTestSupport.Peer(mServer, "demo@example.com", "demo1234")
                .get("v1/calendar/get_unconfirmed_calendars", Collections.<String, String>emptyMap()).getAsJsonArray();
        assertEquals(0, left.size());
    }
}

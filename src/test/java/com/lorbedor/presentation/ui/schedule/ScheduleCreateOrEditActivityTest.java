/*
 * An end-to-end Robolectric test of the event editor. It signs in against a stub server and fills
 * the form through real widgets, bus events and the platform's date, time and repeat dialogs, then
 * saves. It checks what the editor posted on the event bus and what the server stored, read from
 * both the creator's and the invitee's own sessions. A second editor is then opened in edit mode
 * on the stored event to rename every occurrence. The test instance is registered on the bus for
 * the test's duration so that onCreated can capture the editor's result.
 */
package com.lorbedor.presentation.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleCategoryVM;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.schedule.ScheduleSelectCategoryEvent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleCreateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Creating an event with a colleague, an e-mail guest, a category, a weekly repeat (on its
 * start's weekday, so the start is its first occurrence) and a reminder in the editor the chat
 * opens (Bundler.scheduleCreateOrEditActivity); the new event is handed back to the opener, the
 * colleague is invited; then the creator edits it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScheduleCreateOrEditActivityTest {

    private StubServer mServer;
    /**
     * Filled by onCreated when the editor posts its result; it stays null if no
     * ScheduleCreateEvent arrives, which the first assertion catches.
     */
    private ScheduleCreateEvent mCreated;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        // Registered before any editor runs so the result event cannot be missed; tearDown
        // unregisters so a finished test instance receives nothing more.
        MDEventBus.getBus().register(this);
    }

    @After
    public void tearDown() {
        MDEventBus.getBus().unregister(this);
        ScheduleTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    @Subscribe
    public void onCreated(ScheduleCreateEvent event) {
        mCreated = event;
    }

    @Test
    public void anEventIsCreatedWithItsPeopleAndRulesAndThenEdited() throws Exception {
        ApplicationComponent component = ScheduleTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        // The category is created through the view-data layer before the editor opens, so it
        // already exists on the server when the selection event names it.
        ScheduleCategoryVM travel = ScheduleTestSupport.scheduleViewData(component).addCategory("Travel", 2).toBlocking().first();

        // Mode 0 is used, with this test class and "chat-1" as the opener; these same two values
        // are what the returned event must match later.
        ScheduleCreateOrEditActivity editor = Robolectric.buildActivity(ScheduleCreateOrEditActivity.class,
                Bundler.scheduleCreateOrEditActivity(0, ScheduleCreateOrEditActivityTest.class, "chat-1")
                        .description("Agenda: budget")
                        .intent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) editor.findViewById(R.id.et_schedule_edit_title)).setText("Quarterly review");
        Contact alice = new Contact();
        alice.contactId = ScheduleTestSupport.ALICE;
        alice.fullName = "Alice Chen";
        // The contact result carries this editor's class and bus id, so it is addressed to this
        // editor instance, which takes the contact as an invited member.
        MDEventBus.getBus().post(new ContactSelectResultEvent(ScheduleCreateOrEditActivity.class, editor.mEventBusId,
                Collections.singletonList(alice)));
        ((EditText) editor.findViewById(R.id.et_schedule_edit_email)).setText("guest@example.org");
        // The typed address becomes a third-party guest on this click; the server later lists it
        // under thirdPartyUsers.
        editor.findViewById(R.id.btn_schedule_edit_add_email).performClick();
        ScheduleSelectCategoryEvent category = new ScheduleSelectCategoryEvent();
        category.mScheduleCategoryVM = travel;
        // The category is chosen by posting a selection event that carries the VM created above.
        MDEventBus.getBus().post(category);
        // Starts in two days (not on today's weekday) at 10:00, and repeats weekly.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 2);
        editor.findViewById(R.id.tv_schedule_edit_start).performClick();
        // Clicking the start field opens a DatePickerDialog; ShadowDialog hands back the newest
        // dialog so the date can be set and confirmed directly.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date leads on to a time picker, which the test waits for before casting.
        ScheduleTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The repeat dialog is opened only after the time picker has closed, so the next
        // getLatestDialog returns the repeat dialog.
        ScheduleTestSupport.waitUntil(() -> !time.isShowing());
        editor.findViewById(R.id.tv_schedule_edit_repeat).performClick();
        MaterialDialog repeat = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The weekly option is found by its localized label inside the dialog's custom view,
        // tapped, and then confirmed with the positive button.
        ScheduleTestSupport.findText(repeat.getCustomView(), editor.getString(R.string.utilities_schedule_repeat_weekly)).performClick();
        repeat.getActionButton(DialogAction.POSITIVE).performClick();
        // The reminder pair is passed straight to the editor's callback; the server later returns
        // it as reminderType 1 and remindTime 30.
        editor.onRemindSet(1, 30);
        editor.findViewById(R.id.btn_schedule_edit_save).performClick();
        // The editor finishes itself once saving is done, so the test waits for finishing before
        // reading any results.
        ScheduleTestSupport.waitUntil(editor::isFinishing);

        assertNotNull(mCreated);
        // check matches the opener class and id the editor was launched with.
        assertTrue(mCreated.check(ScheduleCreateOrEditActivityTest.class, "chat-1"));
        ScheduleDetailVM created = mCreated.mScheduleDetailVM;
        assertEquals("Quarterly review", created.getTitle());

        ScheduleTestSupport.Peer demo = new ScheduleTestSupport.Peer(mServer, "demo@example.com", "demo1234");
        // The detail is read through a separate peer session with the creator's credentials,
        // independent of the app's own data layer.
        JsonObject detail = demo.get("v1/calendar/get_calendar_detail", Collections.singletonMap("calendar_id", created.getId())).getAsJsonObject();
        assertEquals("Agenda: budget", detail.get("description").getAsString());
        assertEquals("Travel", detail.get("categoryName").getAsString());
        assertTrue(detail.get("isRecurring").getAsBoolean());
        assertEquals(2, detail.get("frequency").getAsInt());
        // The expected value converts Calendar's numbering (Sunday 1 … Saturday 7) to Monday 1 …
        // Sunday 7: a Monday start gives (2 + 5) % 7 + 1 = 1, and a Sunday start gives (1 + 5) % 7
        // + 1 = 7. The stored repeat day is therefore the start's own weekday.
        assertEquals(String.valueOf((start.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1), detail.get("weekDay").getAsString());
        Map<String, String> first = new HashMap<>();
        first.put("calendar_id", created.getId());
        first.put("recur_time", detail.get("beginDate").getAsString());
        demo.get("v1/calendar/get_calendar_detail", first);
        assertEquals(1, detail.get("reminderType").getAsInt());
        assertEquals(30, detail.get("remindTime").getAsInt());
        assertEquals("guest@example.org", detail.getAsJsonArray("thirdPartyUsers").get(0).getAsJsonObject().get("email").getAsString());

        ScheduleTestSupport.Peer alicePeer = new ScheduleTestSupport.Peer(mServer, "alice@example.com", "alice1234");
        // The invitee's own session sees exactly one unconfirmed invitation, and it has the
        // created event's id.
        JsonArray invitations = alicePeer.get("v1/calendar/get_unconfirmed_calendars", Collections.<String, String>emptyMap()).getAsJsonArray();
        assertEquals(1, invitations.size());
        assertEquals(created.getId(), invitations.get(0).getAsJsonObject().get("id").getAsString());

        // The creator edits every occurrence: a new title.
        ScheduleDetailVM saved = ScheduleTestSupport.scheduleViewData(component).getScheduleDetail(created.getId(), "").toBlocking().first();
        // Mode 1 is used, with the detail screen as opener and the stored VM passed in; the title
        // check below shows the editor prefills its fields from that VM.
        ScheduleCreateOrEditActivity edit = Robolectric.buildActivity(ScheduleCreateOrEditActivity.class,
                Bundler.scheduleCreateOrEditActivity(1, ScheduleDetailActivity.class, created.getId())
                        .scheduleDetailVM(saved)
                        .intent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals("Quarterly review", ((EditText) edit.findViewById(R.id.et_schedule_edit_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_schedule_edit_title)).setText("Quarterly review (moved)");
        edit.mVM.selectAllCalendar(true);
        edit.findViewById(R.id.btn_schedule_edit_save).performClick();
        ScheduleTestSupport.waitUntil(edit::isFinishing);
        detail = demo.get("v1/calendar/get_calendar_detail", Collections.singletonMap("calendar_id", created.getId())).getAsJsonObject();
        assertEquals("Quarterly review (moved)", detail.get("name").getAsString());
        // After the rename the event still has exactly one member, so editing neither drops nor
        // duplicates the invited colleague.
        assertEquals(1, detail.getAsJsonArray("members").size());
    }
}

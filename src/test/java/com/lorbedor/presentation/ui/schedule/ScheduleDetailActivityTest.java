/*
 * A Robolectric test of the event detail screen from an invitee's side. The inviter acts only
 * through a peer session posting straight to the stub server. The invitee is then signed in as the
 * app's user, and the detail activity is launched with just the event id, so the screen loads the
 * event from the server. The inviter's session finally reads the server's record to see the
 * acceptance.
 */
package com.lorbedor.presentation.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.google.gson.JsonObject;
import com.lorbedor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Viewing and confirming an event. Bob invites Alice; the push's intent (scheduleDetailActivity
 * with the event id, as MyReceiver builds it) opens the event for Alice with accept / refuse;
 * she accepts, Bob sees her answer, and she can now leave the event instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScheduleDetailActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        ScheduleTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void anInvitedMemberOpensTheEventAndAcceptsIt() throws Exception {
        // The inviter is a separate server session, not the app's signed-in user, so creating the
        // event does not pass through the app.
        ScheduleTestSupport.Peer bob = new ScheduleTestSupport.Peer(mServer, "bob@example.com", "bob12345");
        Map<String, String> form = new HashMap<>();
        form.put("name", "Design workshop");
        form.put("begin_date", "2031-03-04 10:00");
        form.put("end_date", "2031-03-04 12:00");
        form.put("address", "Room 5");
        form.put("member_ids", ScheduleTestSupport.ALICE);
        // The id in the server's response is the only thing the detail intent is given.
        String id = bob.post("v1/calendar/create_calendar", form).getAsJsonObject().get("id").getAsString();

        ScheduleTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class,
                Bundler.scheduleDetailActivity().scheduleId(id).intent(RuntimeEnvironment.getApplication())).setup().get();
        // Loading is asynchronous; the event's name appearing on screen marks the end of loading.
        ScheduleTestSupport.waitUntil(() -> ScheduleTestSupport.findText(detail, "Design workshop") != null);
        assertNotNull(ScheduleTestSupport.findText(detail, "Room 5"));
        // An unconfirmed invitee gets the accept/refuse bar and no edit actions.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_schedule_detail_confirm).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_schedule_detail_edit).getVisibility());

        detail.findViewById(R.id.btn_schedule_detail_accept).performClick();
        // The test waits for two conditions together: the confirm bar has gone and the leave
        // button has appeared.
        ScheduleTestSupport.waitUntil(() -> detail.findViewById(R.id.ll_schedule_detail_confirm).getVisibility() == View.GONE
                && detail.findViewById(R.id.btn_schedule_detail_exit).getVisibility() == View.VISIBLE);

        JsonObject seenByBob = bob.get("v1/calendar/get_calendar_detail", Collections.singletonMap("calendar_id", id)).getAsJsonObject();
        // The invitee is the only member, at index 0, and after acceptance the inviter sees its
        // confirmation status as 1.
        assertEquals(1, seenByBob.getAsJsonArray("members").get(0).getAsJsonObject().get("member_confirmation_status").getAsInt());
    }
}

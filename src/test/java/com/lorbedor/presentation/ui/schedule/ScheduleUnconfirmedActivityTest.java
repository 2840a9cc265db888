/*
 * Runs one end-to-end case against a fresh stub server. Bob's account creates an event over plain
 * HTTP that invites Alice. The app then signs in as Alice and opens the invitation list. The test
 * clicks accept on the event's row and waits for the row to vanish. Finally it reads the event
 * back as Bob to check the stored confirmation status.
 */
package com.lorbedor.presentation.ui.schedule;

import static org.junit.Assert.assertEquals;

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
 * Answering invitations. The invitation list (opened by an invitation push) shows Bob's
 * invitation with accept / refuse; Alice accepts it there, it leaves the list, and Bob sees her
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ScheduleUnconfirmedActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        // The global entity lives in the application component, which is shared across tests, so
        // it is reset here before the server stops.
        ScheduleTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void anInvitationIsAcceptedFromTheList() throws Exception {
        ScheduleTestSupport.Peer bob = new ScheduleTestSupport.Peer(mServer, "bob@example.com", "bob12345");
        Map<String, String> form = new HashMap<>();
        form.put("name", "Supplier visit");
        form.put("begin_date", "2031-05-06 14:00");
        form.put("end_date", "2031-05-06 15:00");
        form.put("member_ids", ScheduleTestSupport.ALICE);
        // The id returned by the create call is kept so the same event can be queried at the end.
        String id = bob.post("v1/calendar/create_calendar", form).getAsJsonObject().get("id").getAsString();

        ScheduleTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        ScheduleUnconfirmedActivity list = Robolectric.buildActivity(ScheduleUnconfirmedActivity.class,
                Bundler.scheduleUnconfirmedActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        // The list loads asynchronously, so the test waits for the row's text before looking the
        // row up.
        ScheduleTestSupport.waitUntil(() -> ScheduleTestSupport.findText(list, "Supplier visit") != null);
        View row = rowOf(ScheduleTestSupport.findText(list, "Supplier visit"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_schedule_row_confirm).getVisibility());

        row.findViewById(R.id.btn_schedule_row_accept).performClick();
        ScheduleTestSupport.waitUntil(() -> ScheduleTestSupport.findText(list, "Supplier visit") == null);

        JsonObject seenByBob = bob.get("v1/calendar/get_calendar_detail", Collections.singletonMap("calendar_id", id)).getAsJsonObject();
        // member_ids held only the ALICE id, so the first member entry is taken as hers, and its
        // confirmation status must read 1 after the accept.
        assertEquals(1, seenByBob.getAsJsonArray("members").get(0).getAsJsonObject().get("member_confirmation_status").getAsInt());
    }

    /**
     * Climbs from the title text through its parents until a view contains the confirm bar, which
     * gives the row holding both the title and the buttons.
     */
    private static View rowOf(View view) {
        View v = view;
        while (v.findViewById(R.id.ll_schedule_row_confirm) == null) {
            v = (View) v.getParent();
        }
        return v;
    }
}

/*
 * One test creates an event over HTTP as the demo account, opens its detail screen from a bundler
 * intent, follows its reply button into the composer, sends, and then checks the event screen
 * again. The default zone is switched to UTC in setUp and restored in tearDown, so every time
 * formatted during the test uses UTC regardless of the machine.
 */
package com.lorbedor.presentation.ui.post;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Commenting on an event (opened as the push opens it): the event's reply button opens the
 * composer, and the comment is then listed under the event with its time on the phone's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h1600dp")
public class CommentOnSourceTest {

    private StubServer mServer;
    /**
     * Captured when the instance is built, before setUp switches zones, so tearDown can put back
     * the machine's own zone.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        mServer = StubServer.start(0);
        PostTestSupport.signInDemo(mServer);
    }

    @After
    public void tearDown() {
        PostTestSupport.component().globalEntity().reset();
        mServer.stop();
        TimeZone.setDefault(mZone);
    }

    @Test
    public void anEventCommentIsListedUnderTheEvent() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("name", "Design workshop");
        form.put("begin_date", "2031-03-04 10:00");
        form.put("end_date", "2031-03-04 12:00");
        // The create call's data carries the new event's id, the only value the detail screen's
        // intent needs.
        String id = new PostTestSupport.Peer(mServer, "demo@example.com", "demo1234")
                .post("v1/calendar/create_calendar", form).getAsJsonObject().get("id").getAsString();
        ActivityController<ScheduleDetailActivity> event = Robolectric.buildActivity(ScheduleDetailActivity.class,
                Bundler.scheduleDetailActivity().scheduleId(id).intent(RuntimeEnvironment.getApplication())).setup();
        // The reply button is only found once the event has loaded, so clicking earlier could hit
        // a null view.
        PostTestSupport.waitUntil(() -> event.get().findViewById(R.id.btn_schedule_comment_reply) != null);
        event.get().findViewById(R.id.btn_schedule_comment_reply).performClick();

        // Built from the intent the event screen recorded, so the composer gets whatever the reply
        // button put in it.
        NewSendPostActivity composer = Robolectric.buildActivity(NewSendPostActivity.class,
                shadowOf(event.get()).getNextStartedActivity()).setup().get();
        ((EditText) composer.findViewById(R.id.et_content)).setText("Draft is attached");
        shadowOf(composer).clickMenuItem(R.id.menu_finish);
        PostTestSupport.waitUntil(composer::isFinishing);

        // Pausing and resuming stands in for returning from the composer; the comment is only
        // expected after that.
        event.pause().resume();
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(event.get(), "Draft is attached") != null);
        // The time view is looked up within the comment's own row, so a time from another row
        // cannot satisfy the check.
        View row = (View) PostTestSupport.findText(event.get(), "Draft is attached").getParent();
        PostTestSupport.assertPhoneTime((TextView) row.findViewById(R.id.tv_schedule_simple_action));
    }
}

/*
 * Alice starts r-2 and passes it herself, then Demo starts r-1, and only then is Alice signed in,
 * so MessageWorkflowActivity loads messages for all of these actions from the stub server. The
 * test waits for four messages, uses the filter drawer to keep the approval messages, then checks
 * that the first message is type 46 and that tapping it starts WorkflowDetailActivity with the
 * work id from that message's event info.
 */
package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.message.MessageWorkflow;
import com.lorbedor.presentation.ui.message.MessageWorkflowActivity;
import com.lorbedor.presentation.ui.message.adapter.MessageBaseAdapter;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import stubserver.StubServer;

/**
 * Workflow messages: Alice's screen lists her requests to approve and the news that her own request
 * passed; the filter keeps the requests to approve, and a message opens its item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkflowMessagesTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aRequestToApproveArrivesAsAMessageThatOpensTheItem() throws Exception {
        WorkflowTestSupport.Member demo = new WorkflowTestSupport.Member(mServer, "demo@example.com", "demo1234");
        WorkflowTestSupport.Member alice = new WorkflowTestSupport.Member(mServer, "alice@example.com", "alice1234");
        // Alice's own request, which she approves (she is told it passed), then Demo's request.
        alice.start("r-2", null);
        // Passing her own request produces the passed message in her inbox.
        alice.act("pass", alice.todos(4).get(0), null);
        demo.start("r-1", null);
        WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");

        MessageWorkflowActivity inbox = Robolectric.buildActivity(MessageWorkflowActivity.class,
                Bundler.messageWorkflowActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        final RecyclerView rv = (RecyclerView) inbox.findViewById(R.id.rv_message);
        // Waits for both the adapter count and at least one laid-out child, since the click below
        // needs a bound row.
        WorkflowTestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 4 && rv.getChildCount() > 0);

        // The filter drawer: only requests to approve.
        shadowOf(inbox).clickMenuItem(R.id.menu_filter);
        // The option is found by its label text, and the label's parent is clicked as the option
        // row.
        ArrayList<View> options = new ArrayList<>();
        inbox.findViewById(R.id.recycler_view_filter).findViewsWithText(options, inbox.getString(R.string.approval),
                View.FIND_VIEWS_WITH_TEXT);
        ((View) options.get(0).getParent()).performClick();
        inbox.findViewById(R.id.tv_confirm).performClick();
        // Both the adapter count and the child count must reach 2, so the rows are laid out before
        // getChildAt(0) is tapped.
        WorkflowTestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        @SuppressWarnings("unchecked")
        MessageWorkflow message = ((MessageBaseAdapter<MessageWorkflow, ?>) rv.getAdapter()).getItem(0);
        assertEquals(46, message.inboxLoadType);

        // "instanceId,workId|step": the message opens the item.
        String[] ids = message.getEventInfo()[0].split(",");
        // ids[1] is the text after the first comma in the message's first event info entry, which
        // the intent's work id must equal.
        rv.getChildAt(0).performClick();
        // getNextStartedActivity takes the intent that the row click recorded on the shadow.
        Intent next = shadowOf(inbox).getNextStartedActivity();
        assertEquals(WorkflowDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ids[1], WorkflowDetailActivityBundler.parse(next).mWorkId());
    }
}

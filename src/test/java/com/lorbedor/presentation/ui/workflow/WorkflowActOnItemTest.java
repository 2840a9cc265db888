package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorbedor.R;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/**
 * Acting on an item from its screen: after Bob filled in the order and Alice approved it, Bob
 * opens his approval, the record loads, and "Pass" with an opinion ends the order as passed (every
 * approver has to) and sends Demo its copy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkflowActOnItemTest {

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
    public void anOrderIsFilledInThenApprovedByEveryApprover() throws Exception {
        WorkflowTestSupport.Member demo = new WorkflowTestSupport.Member(mServer, "demo@example.com", "demo1234");
        WorkflowTestSupport.Member alice = new WorkflowTestSupport.Member(mServer, "alice@example.com", "alice1234");
        WorkflowTestSupport.Member bob = new WorkflowTestSupport.Member(mServer, "bob@example.com", "bob12345");
        demo.start("r0000000-0000-4000-8000-000000000001", WorkflowTestSupport.ORDER_BUTTON);
        bob.act("submit", bob.todos(3).get(0), null);
        alice.act("pass", alice.todos(4).get(0), "\"opinion\":\"fine\"");
        List<String[]> mine = bob.todos(4);
        assertEquals(1, mine.size());
        WorkflowTestSupport.signIn(mServer, "bob@example.com", "bob12345");

        final WorkflowDetailActivity screen = Robolectric.buildActivity(WorkflowDetailActivity.class,
                Bundler.workflowDetailActivity(mine.get(0)[0], mine.get(0)[1], 0, null, null)
                        .intent(RuntimeEnvironment.getApplication())).setup().windowFocusChanged(true).get();
        final View pass = screen.findViewById(R.id.ll_pass);
        // The record loads on the page (its header names the step), then "Pass" opens the opinion sheet.
        WorkflowTestSupport.waitUntil(() -> screen.findViewById(R.id.tv_work_sheet) != null
                && "Order approval".contentEquals(((TextView) screen.findViewById(R.id.tv_work_sheet)).getText()));
        assertTrue(pass.isShown() && pass.getHeight() > 0);
        pass.performClick();
        WorkflowTestSupport.waitUntil(() -> opinionSheet(screen) != null && opinionSheet(screen).getView() != null);
        View sheet = opinionSheet(screen).getView();
        ((EditText) sheet.findViewById(R.id.et_content)).setText("ok");
        sheet.findViewById(R.id.tv_submit).performClick();

        final State.Instance order = mServer.getState().instances.get(mine.get(0)[0]);
        WorkflowTestSupport.waitUntil(() -> order.status == 2);
        assertTrue(bob.todos(4).isEmpty());
        assertEquals(1, demo.todos(5).size());
    }

    private static DialogFragment opinionSheet(WorkflowDetailActivity screen) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("");
    }
}

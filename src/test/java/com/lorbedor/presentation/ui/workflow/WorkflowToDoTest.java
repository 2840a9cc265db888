/*
 * Drives the to-do screens for a signed-in account against a fresh stub server per test. Other
 * accounts' steps go straight to the server through Member. The tab counts are then read through a
 * presenter bound to a Recorder, and the list through the real pager activity.
 */
package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.workflow.presenter.impl.NewWorkFlowToDoActivityPresenter;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoActivityView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import in.workarounds.bundler.Bundler;

import stubserver.StubServer;

/**
 * My to-dos: the counts of the to-do tabs (as the to-do page's presenter reads them) and the
 * approval list on the to-do screen, after Demo started two purchase approvals that wait for Alice and one order whose
 * first step waits for Bob.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkflowToDoTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        // A new server per test keeps one test's started processes out of the next; tearDown stops
        // it.
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void theApprovalTabCountsAndListsTheItemsWaitingForMe() throws Exception {
        WorkflowTestSupport.Member demo = new WorkflowTestSupport.Member(mServer, "demo@example.com", "demo1234");
        // The first two starts pick the default process (btnId null) and the third picks the ORDER
        // process by its button, which is why the approval count below is 2, not 3.
        demo.start("r-1", null);
        demo.start("r-2", null);
        demo.start("r-3", WorkflowTestSupport.ORDER_BUTTON);
        ApplicationComponent component = WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");

        WorkflowTestSupport.Recorder<INewWorkFlowToDoActivityView> tabs = WorkflowTestSupport.record(INewWorkFlowToDoActivityView.class);
        NewWorkFlowToDoActivityPresenter<INewWorkFlowToDoActivityView> counts =
                new NewWorkFlowToDoActivityPresenter<>(WorkflowTestSupport.workflowViewData(component));
        // attach sets the view and runs create before getWorkFlowCount, so the view is in place
        // when the answer arrives.
        WorkflowTestSupport.attach(counts, tabs);
        counts.getWorkFlowCount();
        // The first argument of the first refreshTabCount call is taken as the counts object.
        WorkFlowUnreadCount count = (WorkFlowUnreadCount) tabs.await("refreshTabCount", 1);
        assertEquals(2, count.getWaitApprovalCount());
        assertEquals(0, count.getWaitInputCount());

        // The approval list, as the home page opens it (to-dos, first tab).
        NewWorkFlowToDoPagerActivity screen = Robolectric.buildActivity(NewWorkFlowToDoPagerActivity.class,
                Bundler.newWorkFlowToDoPagerActivity(null).parentIndex(0).childIndex(0).intent(RuntimeEnvironment.getApplication()))
                .setup().get();
        // Its own polling loop, because the list is looked up afresh each pass as the pager builds
        // its pages; if nothing shows within ten seconds, rows stays null or empty and the final
        // assertion fails.
        long end = System.currentTimeMillis() + 10000;
        RecyclerView rows = null;
        while ((rows == null || rows.getChildCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            rows = shownList(screen.getWindow().getDecorView());
            Thread.sleep(20);
        }
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /**
     * Depth-first search for the first view with id recycler_view that isShown; copies under
     * invisible ancestors are skipped, so the visible list is found even if other pages use the
     * same layout.
     */
    private static RecyclerView shownList(View view) {
        if (view.getId() == R.id.recycler_view && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

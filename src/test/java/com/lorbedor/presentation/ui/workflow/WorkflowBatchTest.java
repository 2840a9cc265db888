package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.domain.viewdata.workflow.vm.NewWorkflowDetailInfoEntityVM;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.workflow.presenter.impl.NewWorkFlowToDoLisPresenter;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import stubserver.StubServer;

/**
 * Batch work from the to-do lists: Alice approves both purchase requests waiting for her in one
 * go, and Demo marks the copy of a finished order read from the cc list. The phone's day is always
 * the one before the server's (GMT+8), so the finished lists' date range must be sent as server times.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkflowBatchTest {

    private StubServer mServer;
    /**
     * TimeZone.setDefault changes the whole JVM, so the previous zone is kept here and restored
     * after the test.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // GMT-16:00 is exactly 24 hours behind GMT+8, so the phone shows the server's clock time a
        // day earlier: 09:00 on a server day is 09:00 the day before on the phone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-16:00"));
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
        TimeZone.setDefault(mZone);
    }

    @Test
    public void twoItemsAreApprovedTogetherAndTheCopiesMarkedRead() throws Exception {
        WorkflowTestSupport.Member demo = new WorkflowTestSupport.Member(mServer, "demo@example.com", "demo1234");
        WorkflowTestSupport.Member alice = new WorkflowTestSupport.Member(mServer, "alice@example.com", "alice1234");
        WorkflowTestSupport.Member bob = new WorkflowTestSupport.Member(mServer, "bob@example.com", "bob12345");
        demo.start("r-1", null);
        demo.start("r-2", null);
        ApplicationComponent component = WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");

        // The recorder counts calls per view method; await(name, n) waits for the n-th call and
        // returns its argument.
        WorkflowTestSupport.Recorder<INewWorkFlowToDoListView> list = WorkflowTestSupport.record(INewWorkFlowToDoListView.class);
        NewWorkFlowToDoLisPresenter<INewWorkFlowToDoListView> approvals = new NewWorkFlowToDoLisPresenter<>(
                WorkflowTestSupport.workflowViewData(component), WorkflowTestSupport.passportViewData(component));
        WorkflowTestSupport.attach(approvals, list);
        approvals.initType(4, false);
        approvals.setFilter(new WorkFlowFilter());
        approvals.refresh();
        @SuppressWarnings("unchecked")
        List<NewWorkflowDetailInfoEntityVM> rows = (List<NewWorkflowDetailInfoEntityVM>) list.await("renderData", 1);
        assertEquals(2, rows.size());

        // The opinion passed here is what each finished row's work item must carry below.
        approvals.batch(NewWorkFlowToDoListFragment.BATCH_PASS, new ArrayList<>(rows), "approved", null, 4);
        assertEquals(Boolean.TRUE, list.await("renderBatchResult", 1));
        approvals.refresh();
        // The second renderData call belongs to the refresh just above; waiting for the first
        // would return the old two rows.
        assertEquals(0, ((List<?>) list.await("renderData", 2)).size());

        // Both are passed: they are in Alice's finished list with the instance passed.
        WorkflowTestSupport.Recorder<INewWorkFlowToDoListView> handled = WorkflowTestSupport.record(INewWorkFlowToDoListView.class);
        // A separate presenter and recorder keep the finished list's call counts apart from the
        // to-do list's.
        NewWorkFlowToDoLisPresenter<INewWorkFlowToDoListView> done = new NewWorkFlowToDoLisPresenter<>(
                WorkflowTestSupport.workflowViewData(component), WorkflowTestSupport.passportViewData(component));
        WorkflowTestSupport.attach(done, handled);
        done.initType(-1, true);
        done.setFilter(new WorkFlowFilter());
        done.refresh();
        @SuppressWarnings("unchecked")
        List<NewWorkflowDetailInfoEntityVM> finished = (List<NewWorkflowDetailInfoEntityVM>) handled.await("renderData", 1);
        assertEquals(2, finished.size());
        for (NewWorkflowDetailInfoEntityVM row : finished) {
            assertEquals(NewWorkflowDetailInfoEntity.Status.PASSED, row.getData().status);
            assertEquals("approved", row.getData().workItem.mOpinion);
        }

        // An order runs to its end; its copy waits unread in Demo's cc list until marked read.
        demo.start("r-3", WorkflowTestSupport.ORDER_BUTTON);
        // Each step takes the first item of that member's list, so the calls must follow the
        // order's flow: Bob submits, then Alice and Bob pass.
        bob.act("submit", bob.todos(3).get(0), null);
        alice.act("pass", alice.todos(4).get(0), null);
        bob.act("pass", bob.todos(4).get(0), null);
        // Signing in again yields a component for Demo; presenters built from it act as Demo, not
        // Alice.
        component = WorkflowTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        WorkflowTestSupport.Recorder<INewWorkFlowToDoListView> ccView = WorkflowTestSupport.record(INewWorkFlowToDoListView.class);
        NewWorkFlowToDoLisPresenter<INewWorkFlowToDoListView> cc = new NewWorkFlowToDoLisPresenter<>(
                WorkflowTestSupport.workflowViewData(component), WorkflowTestSupport.passportViewData(component));
        WorkflowTestSupport.attach(cc, ccView);
        cc.initType(5, false);
        cc.setFilter(new WorkFlowFilter());
        cc.refresh();
        assertEquals(1, ((List<?>) ccView.await("renderData", 1)).size());
        cc.batchRead(true, null, -1);
        // Waiting for the read result before refreshing keeps the refresh from running ahead of
        // the mark-read request.
        ccView.await("clearReadSuccess", 1);
        cc.refresh();
        assertEquals(0, ((List<?>) ccView.await("renderData", 2)).size());
    }
}

package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;

import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.domain.viewdata.workflow.vm.NewWorkflowDetailInfoEntityVM;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.workflow.presenter.impl.NewWorkFlowToDoActivityPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.NewWorkFlowToDoLisPresenter;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoActivityView;
import com.lorbedor.presentation.ui.workflow.view.INewWorkFlowToDoListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * My to-dos: the counts of the to-do tabs and the approval list, as the to-do page's presenters
 * read them, after Demo started two purchase approvals that wait for Alice and one order whose
 * first step waits for Bob.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkflowToDoTest {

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
    public void theApprovalTabCountsAndListsTheItemsWaitingForMe() throws Exception {
        WorkflowTestSupport.Member demo = new WorkflowTestSupport.Member(mServer, "demo@example.com", "demo1234");
        demo.start("r-1", null);
        demo.start("r-2", null);
        demo.start("r-3", WorkflowTestSupport.ORDER_BUTTON);
        ApplicationComponent component = WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");

        WorkflowTestSupport.Recorder<INewWorkFlowToDoActivityView> tabs = WorkflowTestSupport.record(INewWorkFlowToDoActivityView.class);
        NewWorkFlowToDoActivityPresenter<INewWorkFlowToDoActivityView> counts =
                new NewWorkFlowToDoActivityPresenter<>(WorkflowTestSupport.workflowViewData(component));
        WorkflowTestSupport.attach(counts, tabs);
        counts.getWorkFlowCount();
        WorkFlowUnreadCount count = (WorkFlowUnreadCount) tabs.await("refreshTabCount", 1);
        assertEquals(2, count.getWaitApprovalCount());
        assertEquals(0, count.getWaitInputCount());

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
        for (NewWorkflowDetailInfoEntityVM row : rows) {
            assertEquals("Purchase approval", row.getData().mTitle);
            assertEquals("Finance approval", row.getData().mFlowNode.mName);
            assertEquals(WorkflowTestSupport.ALICE, row.getData().workItem.mWorkItemAccount.contactId);
        }
    }
}

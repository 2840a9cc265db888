package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.workflow.presenter.impl.WorkflowDetailPresenter;
import com.lorbedor.presentation.ui.workflow.view.IWorkflowDetailInfoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * Acting on an item from its screen's presenter: Bob saves the order's fill-in step, submits it,
 * and after Alice approved, approves too (every approver has to), which ends the order as passed
 * and sends Demo its copy.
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
        demo.start("r-1", WorkflowTestSupport.ORDER_BUTTON);
        String[] fill = bob.todos(3).get(0);
        ApplicationComponent component = WorkflowTestSupport.signIn(mServer, "bob@example.com", "bob12345");

        WorkflowTestSupport.Recorder<IWorkflowDetailInfoView> screen = WorkflowTestSupport.record(IWorkflowDetailInfoView.class);
        WorkflowDetailPresenter<IWorkflowDetailInfoView> presenter = new WorkflowDetailPresenter<>(WorkflowTestSupport.workflowViewData(component),
                WorkflowTestSupport.passportViewData(component), null);
        WorkflowTestSupport.attach(presenter, screen);

        presenter.getDetailInfo(fill[0], fill[1]);
        NewWorkflowDetailInfoEntity detail = (NewWorkflowDetailInfoEntity) screen.await("renderInfo", 1);
        assertEquals("Order details", detail.mFlowNode.mName);
        assertEquals(3, detail.mCurrentWorkItem.mNodeType);
        assertTrue(detail.isOperationTypeListContains(9));
        assertTrue(detail.showStageSave());

        presenter.stageSave(fill[0], fill[1], "[{\"controlId\":\"c1\",\"value\":\"2 laptops\"}]", "draft", null, null);
        screen.await("showMsg", 1);
        presenter.submitFiled(fill[0], fill[1], "[{\"controlId\":\"c1\",\"value\":\"2 laptops\"}]", null);
        assertEquals(Boolean.TRUE, screen.await("showSubmitResult", 1));

        alice.act("pass", alice.todos(4).get(0), "\"opinion\":\"fine\"");
        List<String[]> mine = bob.todos(4);
        assertEquals(1, mine.size());
        presenter.pass(mine.get(0)[0], mine.get(0)[1], "[]", "ok", null, null, null);
        assertEquals(Boolean.TRUE, screen.await("showPassResult", 1));

        presenter.getDetailInfo(fill[0], mine.get(0)[1]);
        NewWorkflowDetailInfoEntity done = (NewWorkflowDetailInfoEntity) screen.await("renderInfo", 2);
        assertEquals(NewWorkflowDetailInfoEntity.Status.PASSED, done.status);
        assertTrue(done.isFinished());
        assertEquals(1, demo.todos(5).size());
    }
}

package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.exception.APIException;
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
 * The rules an item's actions keep: a step handed to someone else is no longer the member's to
 * act on; an approver can send an order back to its fill-in step or refuse it; and the starter can
 * take a request back, and start it again, but not while it runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkflowRulesTest {

    private StubServer mServer;
    private WorkflowTestSupport.Member mDemo;
    private WorkflowTestSupport.Member mAlice;
    private WorkflowTestSupport.Member mBob;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        mDemo = new WorkflowTestSupport.Member(mServer, "demo@example.com", "demo1234");
        mAlice = new WorkflowTestSupport.Member(mServer, "alice@example.com", "alice1234");
        mBob = new WorkflowTestSupport.Member(mServer, "bob@example.com", "bob12345");
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * Overwritten by each screenOf call; the assertions read it after the presenter they just
     * created.
     */
    private WorkflowTestSupport.Recorder<IWorkflowDetailInfoView> mScreen;

    private WorkflowDetailPresenter<IWorkflowDetailInfoView> screenOf(ApplicationComponent component) {
        mScreen = WorkflowTestSupport.record(IWorkflowDetailInfoView.class);
        WorkflowDetailPresenter<IWorkflowDetailInfoView> presenter = new WorkflowDetailPresenter<>(
                WorkflowTestSupport.workflowViewData(component), WorkflowTestSupport.passportViewData(component), null);
        WorkflowTestSupport.attach(presenter, mScreen);
        return presenter;
    }

    @Test
    public void aTransferredStepIsNoLongerMine() throws Exception {
        mDemo.start("r-1", null);
        ApplicationComponent component = WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        WorkflowDetailPresenter<IWorkflowDetailInfoView> presenter = screenOf(component);
        String[] mine = mAlice.todos(4).get(0);

        presenter.transfer(mine[0], mine[1], WorkflowTestSupport.BOB, "Bob knows the supplier", null);
        assertEquals(Boolean.TRUE, mScreen.await("showTransferResult", 1));
        assertEquals(0, mAlice.todos(4).size());
        assertEquals(1, mBob.todos(4).size());

        // Passing the transferred step now fails on the server, so the view gets an APIException
        // and no pass result, and the step stays with Bob.
        presenter.pass(mine[0], mine[1], "[]", "ok", null, null, null);
        Throwable error = (Throwable) mScreen.await("showError", 1);
        assertTrue(error instanceof APIException);
        assertEquals(0, mScreen.count("showPassResult"));
        assertEquals(1, mBob.todos(4).size());
    }

    @Test
    public void anOrderIsReturnedToItsFillInStepThenRefused() throws Exception {
        mDemo.start("r-1", WorkflowTestSupport.ORDER_BUTTON);
        mBob.act("submit", mBob.todos(3).get(0), null);
        ApplicationComponent component = WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        WorkflowDetailPresenter<IWorkflowDetailInfoView> presenter = screenOf(component);

        String[] approval = mAlice.todos(4).get(0);
        // The detail must offer Return, and its first back-flow node must be the fill-in step,
        // which the vote below sends the order back to.
        presenter.getDetailInfo(approval[0], approval[1]);
        NewWorkflowDetailInfoEntity detail = (NewWorkflowDetailInfoEntity) mScreen.await("renderInfo", 1);
        assertTrue(detail.isOperationTypeListContains(NewWorkflowDetailInfoEntity.OperationType.Return));
        assertEquals("Order details", detail.backFlowNodes.get(0).mName);

        // Voting with a back-flow node returns the item: Alice's approval goes away and Bob has
        // the fill-in step again.
        presenter.vote(approval[0], approval[1], "which laptops?", detail.backFlowNodes.get(0), null, "", null);
        assertEquals(Boolean.TRUE, mScreen.await("showVoteResult", 1));
        assertEquals(0, mAlice.todos(4).size());
        List<String[]> fillAgain = mBob.todos(3);
        assertEquals(1, fillAgain.size());

        mBob.act("submit", fillAgain.get(0), null);
        approval = mAlice.todos(4).get(0);
        // The same vote with no back-flow node refuses the order; await waits for the second
        // showVoteResult because the first came from the return.
        presenter.vote(approval[0], approval[1], "too expensive", null, null, "", null);
        assertEquals(Boolean.TRUE, mScreen.await("showVoteResult", 2));
        presenter.getDetailInfo(approval[0], approval[1]);
        NewWorkflowDetailInfoEntity refused = (NewWorkflowDetailInfoEntity) mScreen.await("renderInfo", 2);
        assertEquals(NewWorkflowDetailInfoEntity.Status.REFUSED, refused.status);
        assertEquals(0, mBob.todos(4).size());
    }

    @Test
    public void theStarterTakesARequestBackAndStartsItAgainOnlyOnceItStopped() throws Exception {
        mDemo.start("r-1", null);
        ApplicationComponent component = WorkflowTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        WorkflowDetailPresenter<IWorkflowDetailInfoView> presenter = screenOf(component);
        String instanceId = mAlice.todos(4).get(0)[0];

        // Restarting while the request still runs fails: an error is shown and there is no submit
        // result.
        presenter.restart(instanceId, null);
        mScreen.await("showError", 1);
        assertEquals(0, mScreen.count("showSubmitResult"));

        // Demo takes the request back: Alice's step goes, and the reloaded item is REVOKE and
        // offers Submit.
        presenter.revote(instanceId, null, "wrong amount", null);
        assertEquals(Boolean.TRUE, mScreen.await("showRevokeResult", 1));
        assertEquals(0, mAlice.todos(4).size());
        presenter.getDetailInfo(instanceId, null);
        NewWorkflowDetailInfoEntity revoked = (NewWorkflowDetailInfoEntity) mScreen.await("renderInfo", 1);
        assertEquals(NewWorkflowDetailInfoEntity.Status.REVOKE, revoked.status);
        assertTrue(revoked.isOperationTypeListContains(NewWorkflowDetailInfoEntity.OperationType.Submit));

        presenter.restart(instanceId, null);
        assertEquals(Boolean.TRUE, mScreen.await("showSubmitResult", 1));
        assertEquals(1, mAlice.todos(4).size());
    }
}

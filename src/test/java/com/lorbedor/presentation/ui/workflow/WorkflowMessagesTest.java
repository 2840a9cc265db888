package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbedor.data.model.local.message.MessageWorkflow;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideMessageViewDataFactory;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.message.presenter.MessageWorkflowPresenter;
import com.lorbedor.presentation.ui.message.view.IMessageWorkflowView;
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
 * Workflow messages: the request Demo sends reaches Alice's workflow messages, with the number of
 * items waiting for her, and the message leads to the item, which she can approve.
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
        demo.start("r-1", null);
        ApplicationComponent component = WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");

        WorkflowTestSupport.Recorder<IMessageWorkflowView> messages = WorkflowTestSupport.record(IMessageWorkflowView.class);
        MessageWorkflowPresenter presenter = new MessageWorkflowPresenter(
                ViewDataModule_ProvideMessageViewDataFactory.provideMessageViewData(new ViewDataModule(), component.messageRepository()),
                WorkflowTestSupport.workflowViewData(component));
        WorkflowTestSupport.attach(presenter, messages);
        presenter.initMessageFilterNew();
        presenter.refresh();
        @SuppressWarnings("unchecked")
        List<MessageWorkflow> list = (List<MessageWorkflow>) messages.await("renderData", 1);
        assertEquals(1, list.size());
        presenter.getPendingCount();
        messages.await("loadPendingCountResult", 1);
        assertEquals(1, messages.last("loadPendingCountResult")[1]);

        // "instanceId,workId|step": what the message screen opens.
        String[] ids = list.get(0).getEventInfo()[0].split(",");
        WorkflowTestSupport.Recorder<IWorkflowDetailInfoView> screen = WorkflowTestSupport.record(IWorkflowDetailInfoView.class);
        WorkflowDetailPresenter<IWorkflowDetailInfoView> detail = new WorkflowDetailPresenter<>(WorkflowTestSupport.workflowViewData(component),
                WorkflowTestSupport.passportViewData(component), null);
        WorkflowTestSupport.attach(detail, screen);
        detail.getDetailInfo(ids[0], ids[1]);
        NewWorkflowDetailInfoEntity item = (NewWorkflowDetailInfoEntity) screen.await("renderInfo", 1);
        assertEquals("Purchase approval", item.mTitle);
        assertTrue(item.isOperationTypeListContains(NewWorkflowDetailInfoEntity.OperationType.Pass));
        detail.pass(ids[0], ids[1], "[]", "ok", null, null, null);
        assertEquals(Boolean.TRUE, screen.await("showPassResult", 1));
    }
}

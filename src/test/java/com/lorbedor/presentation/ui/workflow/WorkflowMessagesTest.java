package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

import com.lorbedor.data.model.local.message.MessageWorkflow;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.message.MessageWorkflowActivity;
import com.lorbedor.presentation.ui.message.adapter.MessageBaseAdapter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.WorkflowDetailPresenter;
import com.lorbedor.presentation.ui.workflow.view.IWorkflowDetailInfoView;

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
 * Workflow messages: the request Demo sends is listed on Alice's workflow messages screen, and
 * the message leads to the item, which she can approve.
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

        MessageWorkflowActivity inbox = Robolectric.buildActivity(MessageWorkflowActivity.class,
                Bundler.messageWorkflowActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rv = (RecyclerView) inbox.findViewById(R.id.rv_message);
        long end = System.currentTimeMillis() + 10000;
        while (rv.getChildCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, rv.getAdapter().getItemCount());
        @SuppressWarnings("unchecked")
        MessageWorkflow message = ((MessageBaseAdapter<MessageWorkflow, ?>) rv.getAdapter()).getItem(0);

        // "instanceId,workId|step": what the message screen opens.
        String[] ids = message.getEventInfo()[0].split(",");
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

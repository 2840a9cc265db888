package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkflowTransUser;
import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.workflow.presenter.impl.AddDelegatePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.DelegateListPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.OpinionBottomDialogPresenter;
import com.lorbedor.presentation.ui.workflow.view.IAddDelegateView;
import com.lorbedor.presentation.ui.workflow.view.IDelegateListView;
import com.lorbedor.presentation.ui.workflow.view.IOpinionBottomDialogView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/**
 * Delegating my approvals: Alice hands them to Bob from now on, her delegation is listed, a new
 * request to approve goes to Bob on her behalf, and a member picking Alice in the opinion sheet
 * is told the step goes to Bob. Once she ends the delegation, requests come to her again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkflowDelegationTest {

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
    public void approvalsGoToTheTrusteeWhileTheDelegationIsOn() throws Exception {
        WorkflowTestSupport.Member demo = new WorkflowTestSupport.Member(mServer, "demo@example.com", "demo1234");
        WorkflowTestSupport.Member alice = new WorkflowTestSupport.Member(mServer, "alice@example.com", "alice1234");
        WorkflowTestSupport.Member bob = new WorkflowTestSupport.Member(mServer, "bob@example.com", "bob12345");
        ApplicationComponent component = WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");

        WorkflowTestSupport.Recorder<IAddDelegateView> addView = WorkflowTestSupport.record(IAddDelegateView.class);
        AddDelegatePresenter<IAddDelegateView> add = new AddDelegatePresenter<>(WorkflowTestSupport.delegationViewData(component), null);
        WorkflowTestSupport.attach(add, addView);
        add.addDelegation("", "2099-12-31 18:00", WorkflowTestSupport.BOB, WorkflowTestSupport.COMPANY, new ArrayList<>());
        addView.await("closeActivity", 1);

        WorkflowTestSupport.Recorder<IDelegateListView> listView = WorkflowTestSupport.record(IDelegateListView.class);
        DelegateListPresenter<IDelegateListView> list = new DelegateListPresenter<>(WorkflowTestSupport.delegationViewData(component));
        WorkflowTestSupport.attach(list, listView);
        list.getDelegationList();
        @SuppressWarnings("unchecked")
        List<DelegationListEntity> delegations = (List<DelegationListEntity>) listView.await("putDelegationList", 1);
        assertEquals(1, delegations.size());
        assertEquals(WorkflowTestSupport.BOB, delegations.get(0).getTrustee().getAccountId());

        demo.start("r-1", null);
        assertEquals(0, alice.todos(4).size());
        assertEquals(1, bob.todos(4).size());
        JsonObject bobsItem = bob.post("workflow/v1/instance/getTodoList", "{\"type\":4}").getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonObject("workItem");
        assertEquals(WorkflowTestSupport.ALICE, bobsItem.getAsJsonObject("principal").get("account_id").getAsString());

        WorkflowTestSupport.Recorder<IOpinionBottomDialogView> sheet = WorkflowTestSupport.record(IOpinionBottomDialogView.class);
        OpinionBottomDialogPresenter<IOpinionBottomDialogView> opinion = new OpinionBottomDialogPresenter<>(
                WorkflowTestSupport.passportViewData(component), WorkflowTestSupport.delegationViewData(component),
                WorkflowTestSupport.workflowViewData(component));
        WorkflowTestSupport.attach(opinion, sheet);
        Contact picked = new Contact();
        picked.contactId = WorkflowTestSupport.ALICE;
        picked.fullName = "Alice Chen";
        opinion.getListByPrincipals(WorkflowTestSupport.COMPANY, Collections.singletonList(picked));
        @SuppressWarnings("unchecked")
        List<WorkflowTransUser> users = (List<WorkflowTransUser>) sheet.await("renderSelectContact", 1);
        assertEquals(1, users.size());
        assertTrue(users.get(0).hasTrustee);
        assertEquals(WorkflowTestSupport.BOB, users.get(0).getApiContactId());

        list.editDelegation(delegations.get(0), 0);
        listView.await("putDelegationList", 2);
        demo.start("r-2", null);
        assertEquals(1, alice.todos(4).size());
    }
}

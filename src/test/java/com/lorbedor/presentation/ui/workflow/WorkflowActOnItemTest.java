package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lorbedor.app.views.RefreshLayout;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkItemEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivity;
import com.lorbedor.presentation.ui.post.PostTestSupport;
import com.lorbedor.presentation.ui.workflow.adapter.viewholder.WorkflowProgressParentV2ViewHolder;
import com.lorbedor.presentation.ui.worksheet.WorksheetScreenTestBase;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

/**
 * Acting on an item from its screen: after Bob filled in the order on his fill-in item's page (the
 * Amount and Notes he types and the day he picks are saved to the record) and Alice approved it, Bob opens his approval
 * and the record loads with its title and fields, his Notes among them; refusing asks for a reason
 * (the step requires one: the sheet's hint says nothing else), and "Pass" with an opinion (the sheet shows no password, hand-over or
 * signature rows; it fills in the step's selected template, and another picked from its list is sent) ends the order as passed (every approver has to) and sends Demo its copy. The refusal and the transfer sheets
 * label the opinion field once, right above it; the transfer sheet shows no template or approval rows.
 * Adding Alice as an approver keeps its note as Bob's opinion, and his progress reads it (she then approves once more). The order's progress reads
 * each approval, and a changed one shows its log icon. A second order, to which Demo adds Bob as a signer after him (picked from the
 * more icon) and which Alice then returns, shows her entry, with its file, and Demo's "Add signer after Bob Smith" to her and to Demo.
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
        // Bob fills in the order on his fill-in item's page: he changes Amount, Needed by and Notes and submits it.
        WorkflowTestSupport.signIn(mServer, "bob@example.com", "bob12345");
        String[] fill = bob.todos(3).get(0);
        ActivityController<WorkflowDetailActivity> page = Robolectric.buildActivity(WorkflowDetailActivity.class,
                Bundler.workflowDetailActivity(fill[0], fill[1], 0, null, null).intent(RuntimeEnvironment.getApplication()));
        final WorkflowDetailActivity form = page.setup().windowFocusChanged(true).get();
        type(form, "Amount", "1350");
        // He moves "Needed by" on: its picker opens at the order's day, he taps the 5th and OK, and the field shows it.
        final View neededBy = field(form, "Needed by");
        WorkflowTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                || !neededBy.performClick());
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View days = dialog.getWindow().getDecorView();
        assertTrue(shownText(days, "2024") && shownText(days, "Thu, Feb 1"));
        assertTrue(WorksheetScreenTestBase.tapDay(days, 5, "05 February 2024") && shownText(days, "Mon, Feb 5"));
        shownView(days, "OK").performClick();
        WorkflowTestSupport.waitUntil(() -> !dialog.isShowing());
        assertEquals("2024-02-05", ((TextView) field(form, "Needed by").findViewById(R.id.et_control_value)).getText().toString());
        type(form, "Notes", "15-inch, 32 GB memory");
        View submit = form.findViewById(R.id.tv_submit);
        assertTrue(submit.isShown() && submit.getHeight() > 0);
        submit.performClick();
        WorkflowTestSupport.waitUntil(form::isFinishing);
        page.pause().stop().destroy();
        Map<String, String> values = mServer.getState().worksheetStore.sheets.get(WorkflowTestSupport.WORKSHEET).rows
                .get(mServer.getState().instances.get(fill[0]).rowId).values;
        assertEquals("15-inch, 32 GB memory", values.get("65a100000000000000000006"));
        assertEquals(1350, Double.parseDouble(values.get("65a100000000000000000002")), 0);
        assertTrue(values.get("65a100000000000000000003").startsWith("2024-02-05"));
        alice.act("pass", alice.todos(4).get(0), "\"opinion\":\"fine\"");
        List<String[]> mine = bob.todos(4);
        assertEquals(1, mine.size());

        final WorkflowDetailActivity screen = Robolectric.buildActivity(WorkflowDetailActivity.class,
                Bundler.workflowDetailActivity(mine.get(0)[0], mine.get(0)[1], 0, null, null)
                        .intent(RuntimeEnvironment.getApplication())).setup().windowFocusChanged(true).get();
        // The record loads on the page (its header names the step, its title the order, its fields show).
        WorkflowTestSupport.waitUntil(() -> screen.findViewById(R.id.tv_work_sheet) != null
                && "Order approval".contentEquals(((TextView) screen.findViewById(R.id.tv_work_sheet)).getText())
                && shownText(screen.getWindow().getDecorView(), "Laptop for the new analyst"));
        assertTrue(shownText(screen.getWindow().getDecorView(), "Item"));
        assertTrue(shownText(screen.getWindow().getDecorView(), "Equipment order"));
        assertEquals("15-inch, 32 GB memory", ((TextView) field(screen, "Notes").findViewById(R.id.et_control_value)).getText().toString());
        final State.Instance order = mServer.getState().instances.get(mine.get(0)[0]);

        // Refusing this step needs a reason: the sheet marks it required and sends no empty one.
        View refuse = screen.findViewById(R.id.ll_vote);
        assertTrue(refuse.isShown() && refuse.getHeight() > 0);
        refuse.performClick();
        WorkflowTestSupport.waitUntil(() -> opinionSheet(screen) != null && opinionSheet(screen).getView() != null);
        final DialogFragment refusal = opinionSheet(screen);
        assertTrue(refusal.getView().findViewById(R.id.tv_desc_must).isShown());
        // Its title names the action, its field's label says opinion and its hint does not call the opinion optional.
        TextView title = refusal.getView().findViewById(R.id.tv_approval_name);
        assertTrue(title.isShown() && title.getHeight() > 0);
        assertEquals("Action: Refuse", title.getText().toString());
        TextView label = refusal.getView().findViewById(R.id.tv_option);
        assertTrue(label.isShown() && label.getHeight() > 0);
        assertEquals("Opinion", label.getText().toString());
        assertLabelledOnceAbove(refusal.getView());
        assertEquals("Your opinion", ((TextView) refusal.getView().findViewById(R.id.et_content)).getHint().toString());
        refusal.getView().findViewById(R.id.tv_submit).performClick();
        WorkflowTestSupport.waitUntil(() -> screen.getString(R.string.approval_hint_not_empty).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order.status);
        refusal.getView().findViewById(R.id.tv_cancel).performClick();
        WorkflowTestSupport.waitUntil(() -> opinionSheet(screen) == null);

        // "Transfer", under the more icon, opens its sheet: no template rows (the step has no transfer
        // templates), no approval action name; it is left unsent.
        View more = screen.findViewById(R.id.iv_more_action);
        assertTrue(more.isShown() && more.getHeight() > 0);
        more.performClick();
        WorkflowTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheet && ShadowDialog.getLatestDialog().isShowing());
        WorksheetScreenTestBase.pick(screen.getString(R.string.transfer));
        WorkflowTestSupport.waitUntil(() -> opinionSheet(screen) != null && opinionSheet(screen).getView() != null);
        View transfer = opinionSheet(screen).getView();
        assertLabelledOnceAbove(transfer);
        assertFalse(shownText(transfer, "Use a template"));
        assertFalse(shownText(transfer, "Approve"));
        assertFalse(transfer.findViewById(R.id.tv_content_hover).isShown());
        transfer.findViewById(R.id.tv_cancel).performClick();
        WorkflowTestSupport.waitUntil(() -> opinionSheet(screen) == null);

        // "Add approver" (he taps the throttled more icon until its menu opens): Bob types a note, picks Alice
        // in the address book and adds her; the screen closes, Alice has the order again and Bob's item keeps the note.
        WorkflowTestSupport.waitUntil(() -> more.performClick() && ShadowDialog.getLatestDialog() instanceof BottomSheet && ShadowDialog.getLatestDialog().isShowing());
        WorksheetScreenTestBase.pick(screen.getString(R.string.add_approval_user));
        WorkflowTestSupport.waitUntil(() -> opinionSheet(screen) != null && opinionSheet(screen).getView() != null);
        final View adding = opinionSheet(screen).getView();
        ((EditText) adding.findViewById(R.id.et_content)).setText("Please check the budget once more");
        View addUser = adding.findViewById(R.id.iv_add_user);
        assertTrue(addUser.isShown() && addUser.getHeight() > 0);
        addUser.performClick();
        final View picker = Robolectric.buildActivity(AddressBookSelectActivity.class, shadowOf(screen).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        WorkflowTestSupport.waitUntil(() -> shownView(picker, "Alice Chen") != null);
        ((View) shownView(picker, "Alice Chen").getParent()).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        WorkflowTestSupport.waitUntil(() -> shownView(adding, "Alice Chen") != null);
        adding.findViewById(R.id.tv_submit).performClick();
        WorkflowTestSupport.waitUntil(screen::isFinishing);
        assertEquals(1, alice.todos(4).size());
        assertEquals(new JsonPrimitive("Please check the budget once more"), bob.post("workflow/v1/instance/getTodoList",
                "{\"type\":4,\"complete\":false}").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("workItem").get("opinion"));
        // He opens his approval again (adding closed it), and Alice approves once more from her phone.
        final WorkflowDetailActivity again = Robolectric.buildActivity(WorkflowDetailActivity.class,
                Bundler.workflowDetailActivity(mine.get(0)[0], mine.get(0)[1], 0, null, null)
                        .intent(RuntimeEnvironment.getApplication())).setup().windowFocusChanged(true).get();
        final View passAgain = again.findViewById(R.id.ll_pass);
        WorkflowTestSupport.waitUntil(() -> passAgain.isShown() && passAgain.getHeight() > 0
                && shownText(again.getWindow().getDecorView(), "Laptop for the new analyst")); // its record loaded
        // His progress names what he did on his entry with the note; back closes it.
        assertEquals("Add approver Alice Chen", action(progress(again), "Please check the budget once more"));
        again.onBackPressed();
        WorkflowTestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return PostTestSupport.drawn(again) && !((DrawerLayout) again.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.END);
        });
        // Her approval changes Notes (her phone sends the changed field and, as the app does once the record is saved, her id as logId).
        alice.act("pass", alice.todos(4).get(0), "\"opinion\":\"checked\",\"logId\":\"" + WorkflowTestSupport.ALICE + "\",\"formData\":"
                + new JsonPrimitive("[{\"controlid\":\"65a100000000000000000006\",\"type\":2,\"value\":\"With a dock\"}]"));

        // "Pass" opens the opinion sheet, which asks for nothing more than the opinion and fills in the step's selected template.
        assertTrue(passAgain.isShown() && passAgain.getHeight() > 0);
        passAgain.performClick();
        WorkflowTestSupport.waitUntil(() -> opinionSheet(again) != null && opinionSheet(again).getView() != null);
        View sheet = opinionSheet(again).getView();
        for (int optional : new int[]{R.id.tv_desc_must, R.id.et_pwd, R.id.tv_add_or_trans_action_name, R.id.tv_trans_name,
                R.id.tv_signature_must, R.id.tv_add_signature, R.id.tv_multiple_sign_type, R.id.tv_batch_desc}) {
            assertFalse(sheet.findViewById(optional).isShown());
        }
        final EditText opinion = sheet.findViewById(R.id.et_content);
        assertEquals("Approved as ordered", opinion.getText().toString());
        // "Use a template" lists the step's approval templates; the one picked replaces the opinion and is sent.
        View useTemplate = sheet.findViewById(R.id.tv_use_template);
        assertTrue(useTemplate.isShown() && useTemplate.getHeight() > 0);
        useTemplate.performClick();
        final View templates = Robolectric.buildActivity(WorkFlowSelectTemplateActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        WorkflowTestSupport.waitUntil(() -> shownView(templates, "Approved as ordered") != null
                && shownView(templates, "Approved, within budget") != null);
        assertFalse(shownText(templates, "Over budget"));
        View other = (View) shownView(templates, "Approved, within budget").getParent();
        assertTrue(other.getHeight() > 0);
        other.performClick();
        WorkflowTestSupport.waitUntil(() -> "Approved, within budget".contentEquals(opinion.getText()));
        sheet.findViewById(R.id.tv_submit).performClick();

        WorkflowTestSupport.waitUntil(() -> order.status == 2);
        assertEquals("Approved, within budget", passedOpinion(bob, order.id));
        assertTrue(bob.todos(4).isEmpty());
        assertEquals(1, demo.todos(5).size());
        // The order's progress (its detail's "Progress"): Alice's first approval and Bob's changed no field and read the
        // step's approve name; Alice's second changed Notes and reads "Submitted with changes".
        ActivityController<WorkflowDetailActivity> done = Robolectric.buildActivity(WorkflowDetailActivity.class,
                Bundler.workflowDetailActivity(order.id, mine.get(0)[1], 0, null, null).intent(RuntimeEnvironment.getApplication()))
                .setup().windowFocusChanged(true);
        View progress = progress(done.get());
        assertEquals("Approve", action(progress, "fine"));
        assertEquals("Approve", action(progress, "Approved, within budget"));
        assertEquals("Submitted with changes", action(progress, "checked"));
        View log = entry(progress, "checked").findViewById(R.id.iv_view_log);
        assertTrue(log.isShown() && log.getWidth() > 0 && log.getHeight() > 0);
        // Tapping the entry opens the record's log in the drawer (Robolectric's WebView takes no frame: its measured height shows it sized).
        entry(progress, "checked").performClick();
        WorkflowTestSupport.waitUntil(() -> progress.findViewById(R.id.mWebView) != null && progress.findViewById(R.id.mWebView).isShown());
        WebView rowLog = progress.findViewById(R.id.mWebView);
        assertTrue(rowLog.getMeasuredHeight() > 0 && shadowOf(rowLog).getLastLoadedUrl().contains("rowId=" + order.rowId));
        done.pause().stop().destroy();

        // A second order: Bob hands his fill-in on to Demo, who submits it, and his approval too; Demo adds Bob as a signer
        // after him; Alice returns it to "Order details" with an opinion and a file. Her progress and Demo's (he started it)
        // show her entry with the file, Bob's transfers and Demo's add-signer with the action and the name apart, and Bob's
        // signing, which the return closed, as no longer needed.
        demo.start("r0000000-0000-4000-8000-000000000001", WorkflowTestSupport.ORDER_BUTTON);
        bob.act("transfer", bob.todos(3).get(0), "\"opinion\":\"Demo fills it in\",\"forwardAccountId\":\"" + WorkflowTestSupport.DEMO + "\"");
        demo.act("submit", demo.todos(3).get(0), null);
        bob.act("transfer", bob.todos(4).get(0), "\"opinion\":\"Demo decides\",\"forwardAccountId\":\"" + WorkflowTestSupport.DEMO + "\"");
        // Demo, on his approval's page, picks More -> "Add a signer" -> "Add signer after" and adds Bob: the sheet reads that action,
        // Bob has the order again and the server keeps Demo's item as an add-after (action 7, signed).
        WorkflowTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        String[] demoItem = demo.todos(4).get(0);
        ActivityController<WorkflowDetailActivity> signPage = Robolectric.buildActivity(WorkflowDetailActivity.class,
                Bundler.workflowDetailActivity(demoItem[0], demoItem[1], 0, null, null).intent(RuntimeEnvironment.getApplication()))
                .setup().windowFocusChanged(true);
        final WorkflowDetailActivity signing = signPage.get();
        final View more2 = signing.findViewById(R.id.iv_more_action);
        WorkflowTestSupport.waitUntil(() -> shownText(signing.getWindow().getDecorView(), "Laptop for the new analyst") && more2.isShown()
                && more2.performClick() && ShadowDialog.getLatestDialog() instanceof BottomSheet && ShadowDialog.getLatestDialog().isShowing());
        WorksheetScreenTestBase.pick(signing.getString(R.string.sign));
        WorkflowTestSupport.waitUntil(() -> shownView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Add signer after") != null);
        final View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shownView(choices, "Add signer after").getHeight() > 0);
        ((View) shownView(choices, "Add signer after").getParent()).performClick();
        WorkflowTestSupport.waitUntil(() -> opinionSheet(signing) != null && opinionSheet(signing).getView() != null
                && "Add signer after".contentEquals(((TextView) opinionSheet(signing).getView().findViewById(R.id.tv_submit)).getText()));
        final View signSheet = opinionSheet(signing).getView();
        ((EditText) signSheet.findViewById(R.id.et_content)).setText("Bob signs after me");
        signSheet.findViewById(R.id.iv_add_user).performClick();
        final View signers = Robolectric.buildActivity(AddressBookSelectActivity.class, shadowOf(signing).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        WorkflowTestSupport.waitUntil(() -> shownView(signers, "Bob Smith") != null);
        ((View) shownView(signers, "Bob Smith").getParent()).performClick();
        signers.findViewById(R.id.btn_confirm).performClick();
        WorkflowTestSupport.waitUntil(() -> shownView(signSheet, "Bob Smith") != null);
        signSheet.findViewById(R.id.tv_submit).performClick();
        WorkflowTestSupport.waitUntil(signing::isFinishing);
        signPage.pause().stop().destroy();
        assertEquals(1, bob.todos(4).size());
        assertEquals(7, demo.post("workflow/v1/instance/getTodoList", "{\"type\":4,\"complete\":true,\"operationType\":2}").getAsJsonArray()
                .get(0).getAsJsonObject().getAsJsonObject("workItem").getAsJsonObject("workItemLog").get("action").getAsInt());
        String[] back = alice.todos(4).get(0);
        alice.act("overrule", back, "\"opinion\":\"Add a dock\",\"backNodeId\":\"" + WorkflowTestSupport.ORDER + "-1\",\"files\":"
                + new JsonPrimitive("[{\"originalFileName\":\"quote\",\"fileExt\":\".pdf\"}]"));
        for (String[] member : new String[][]{{"alice@example.com", "alice1234", back[1]}, {"demo@example.com", "demo1234", null}}) {
            WorkflowTestSupport.signIn(mServer, member[0], member[1]);
            ActivityController<WorkflowDetailActivity> returned = Robolectric.buildActivity(WorkflowDetailActivity.class,
                    Bundler.workflowDetailActivity(back[0], member[2], 0, null, null).intent(RuntimeEnvironment.getApplication()))
                    .setup().windowFocusChanged(true);
            View steps = progress(returned.get());
            assertEquals("Transfer Demo User Fill in", action(steps, "Demo fills it in"));
            assertEquals("Returned to Order details", action(steps, "Add a dock"));
            TextView[] file = new TextView[1];
            WorkflowTestSupport.waitUntil(() -> (file[0] = shownView(entry(steps, "Add a dock"), "quote.pdf")) != null
                    && file[0].getHeight() > 0);
            assertEquals("Review Demo User", action(steps, "Demo decides"));
            assertEquals("Add signer after Bob Smith", action(steps, "Bob signs after me"));
            // Bob's signing is the step's fourth entry: "Expand", under the first three, shows it.
            WorkflowTestSupport.waitUntil(() -> {
                RecyclerView list = steps.findViewById(R.id.recycler_view);
                list.scrollBy(0, shownView(list, "Expand") == null ? list.getHeight() / 3 : 0);
                return shownView(list, "Expand") != null && shownView(list, "Expand").getHeight() > 0;
            });
            shownView(steps, "Expand").performClick();
            assertFalse(entry(steps, "No approval required").findViewById(R.id.tv_action).isShown());
            returned.pause().stop().destroy();
        }
    }

    @Test
    public void aFileWhoseNameHasItsExtensionShowsThatNameInTheProgress() throws Exception {
        // Bob fills in an order with a file named "quote.pdf" (stored as "Fk0a1b2c.pdf"): Demo, who started it, reads "quote.pdf".
        WorkflowTestSupport.Member demo = new WorkflowTestSupport.Member(mServer, "demo@example.com", "demo1234");
        WorkflowTestSupport.Member bob = new WorkflowTestSupport.Member(mServer, "bob@example.com", "bob12345");
        demo.start("r0000000-0000-4000-8000-000000000001", WorkflowTestSupport.ORDER_BUTTON);
        String[] fill = bob.todos(3).get(0);
        bob.act("submit", fill, "\"opinion\":\"Quote attached\",\"files\":"
                + new JsonPrimitive("[{\"originalFileName\":\"quote.pdf\",\"fileExt\":\".pdf\",\"fileName\":\"Fk0a1b2c.pdf\"}]"));
        WorkflowTestSupport.signIn(mServer, "demo@example.com", "demo1234");
        ActivityController<WorkflowDetailActivity> page = Robolectric.buildActivity(WorkflowDetailActivity.class,
                Bundler.workflowDetailActivity(fill[0], null, 0, null, null).intent(RuntimeEnvironment.getApplication()))
                .setup().windowFocusChanged(true);
        View steps = progress(page.get());
        TextView[] file = new TextView[1];
        WorkflowTestSupport.waitUntil(() -> (file[0] = shownView(entry(steps, "Quote attached"), "quote.pdf")) != null
                && file[0].getHeight() > 0);
        page.pause().stop().destroy();
    }

    @Test
    public void anItemThatIsGoneOpensWithoutACrash() throws Exception {
        // A link to a workflow the server no longer has: the detail answers with an error before any header is drawn.
        WorkflowTestSupport.signIn(mServer, "bob@example.com", "bob12345");
        ActivityController<WorkflowDetailActivity> page = Robolectric.buildActivity(WorkflowDetailActivity.class,
                Bundler.workflowDetailActivity("no-such-workflow", "no-such-item", 0, null, null)
                        .intent(RuntimeEnvironment.getApplication()));
        final WorkflowDetailActivity screen = page.setup().windowFocusChanged(true).get();
        final RefreshLayout refresh = screen.findViewById(R.id.swipe_refresh);
        WorkflowTestSupport.waitUntil(() -> !refresh.isRefreshing());
        assertFalse(screen.isFinishing());
        page.pause().stop().destroy();
    }

    /** A progress row reused for a step without work items (an empty step) shows no receive time. */
    @Test
    public void aRowReusedForAStepWithoutItemsShowsNoReceiveTime() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        WorkflowProgressParentV2ViewHolder row = new WorkflowProgressParentV2ViewHolder(context, LayoutInflater.from(context),
                new FrameLayout(context), false, null, null, null);
        NewWorkflowDetailInfoEntity order = new NewWorkflowDetailInfoEntity();
        WorkItemEntity item = new WorkItemEntity();
        item.mReceiveTime = "2024-02-05 09:30:00";
        WorkflowBean approval = step("Approval");
        approval.mWorkItems.add(item);
        row.bind(approval, false, false, false, true, order, 0, 2);
        assertEquals("02\u670805\u65e5 09:30", ((TextView) row.itemView.findViewById(R.id.tvReceiveTime)).getText().toString());
        row.bind(step("Manager"), false, false, false, true, order, 1, 2);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tvReceiveTime)).getText().toString());
    }

    private static WorkflowBean step(String name) {
        WorkflowBean step = new WorkflowBean();
        step.mFlowNode = new WorkflowFlowNodeEntity();
        step.mFlowNode.mName = name;
        step.mFlowNode.mType = 4;
        step.mWorkItems = new ArrayList<>();
        return step;
    }

    /** Picks "Progress" from the detail's more options (the toolbar's overflow); its drawer, once open. */
    private static View progress(WorkflowDetailActivity screen) {
        // The record has loaded (the progress is there to open).
        WorkflowTestSupport.waitUntil(() -> shownText(screen.getWindow().getDecorView(), "Laptop for the new analyst"));
        ArrayList<View> options = new ArrayList<>();
        screen.findViewById(R.id.toolbar).findViewsWithText(options, "More options", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(options.get(0).isShown() && options.get(0).getHeight() > 0);
        options.get(0).performClick();
        WorkflowTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View item = shownView(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Progress");
        assertTrue(item != null && item.getHeight() > 0);
        while (!(item.getParent() instanceof AbsListView)) {
            item = (View) item.getParent();
        }
        AbsListView menu = (AbsListView) item.getParent();
        menu.performItemClick(item, menu.getPositionForView(item), 0);
        WorkflowTestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return PostTestSupport.drawn(screen) && ((DrawerLayout) screen.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.END);
        });
        return screen.findViewById(R.id.fl_drawer_container);
    }

    /** The action the progress reads on the entry with this opinion. */
    private static String action(View progress, String opinion) {
        TextView action = entry(progress, opinion).findViewById(R.id.tv_action);
        assertTrue(action.isShown() && action.getHeight() > 0);
        return action.getText().toString();
    }

    /** The progress's entry that shows this text (the steps scrolled down to it). */
    private static View entry(View progress, String text) {
        // The steps are looked up afresh each time: a second load of the record puts a new progress in the drawer.
        WorkflowTestSupport.waitUntil(() -> {
            RecyclerView steps = progress.findViewById(R.id.recycler_view);
            if (shownView(steps, text) == null) {
                steps.scrollBy(0, steps.getHeight() / 3);
            }
            return shownView(steps, text) != null;
        });
        View entry = shownView(progress.findViewById(R.id.recycler_view), text);
        while (entry.findViewById(R.id.tv_action) == null) {
            entry = (View) entry.getParent();
        }
        return entry;
    }

    /** The shown text view that reads text, or null. */
    private static TextView shownView(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The opinion the server keeps for the member's approval of an instance (from their finished approvals). */
    private static String passedOpinion(WorkflowTestSupport.Member member, String instanceId) throws Exception {
        for (JsonElement done : member.post("workflow/v1/instance/getTodoList", "{\"type\":4,\"complete\":true}").getAsJsonArray()) {
            if (instanceId.equals(done.getAsJsonObject().get("id").getAsString())) {
                return done.getAsJsonObject().getAsJsonObject("workItem").get("opinion").getAsString();
            }
        }
        return null;
    }

    /** The sheet's "Opinion" label shows once, and right above the opinion field. */
    private static void assertLabelledOnceAbove(View sheet) {
        View label = sheet.findViewById(R.id.tv_option);
        View field = sheet.findViewById(R.id.et_content);
        int[] labelAt = new int[2];
        int[] fieldAt = new int[2];
        label.getLocationOnScreen(labelAt);
        field.getLocationOnScreen(fieldAt);
        assertTrue(field.isShown() && field.getHeight() > 0);
        assertEquals(fieldAt[1], labelAt[1] + label.getHeight());
        assertEquals(1, shownCount(sheet, "Opinion"));
    }

    private static int shownCount(View view, String text) {
        int count = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownCount(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    private static boolean shownText(View view, String text) {
        return shownCount(view, text) > 0;
    }

    private static DialogFragment opinionSheet(WorkflowDetailActivity screen) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("");
    }

    /** Scrolls the record's fields until the one named name shows; its row. */
    private static View field(WorkflowDetailActivity screen, String name) {
        WorkflowTestSupport.waitUntil(() -> {
            RecyclerView fields = screen.findViewById(R.id.recycler_view);
            if (fields != null && shownView(fields, name) == null) {
                fields.scrollBy(0, fields.getHeight());
            }
            return fields != null && shownView(fields, name) != null;
        });
        View row = shownView(screen.findViewById(R.id.recycler_view), name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(row.getHeight() > 0);
        return row;
    }

    /** Taps the field named name until it takes the typing (taps are throttled) and types text into it. */
    private static void type(WorkflowDetailActivity screen, String name, String text) {
        final View row = field(screen, name);
        final EditText value = row.findViewById(R.id.et_control_value);
        WorkflowTestSupport.waitUntil(() -> value.isFocused() || !row.performClick());
        value.setText(text);
    }
}

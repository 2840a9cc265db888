package com.lorbedor.presentation.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.WorkflowTransUser;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.workflow.presenter.impl.OpinionBottomDialogPresenter;
import com.lorbedor.presentation.ui.workflow.view.IOpinionBottomDialogView;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import stubserver.StubServer;

/**
 * Delegating my approvals: on the delegation form Alice hands them to Bob from now until later today (saving an
 * empty form asks for the end time); a new request to approve goes to Bob on her behalf, and a
 * member picking Alice in the opinion sheet is told the step goes to Bob.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkflowDelegationTest {

    private StubServer mServer;
    /**
     * The JVM default zone captured when the test object is built, so tearDown can put it back;
     * the default is process-wide and would otherwise stay UTC for later test classes.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // Set before any Calendar or SimpleDateFormat is made, so the end time the test computes,
        // types into the pickers and formats for comparison all use one zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
        TimeZone.setDefault(mZone);
    }

    @Test
    public void approvalsGoToTheTrusteeWhileTheDelegationIsOn() throws Exception {
        WorkflowTestSupport.Member demo = new WorkflowTestSupport.Member(mServer, "demo@example.com", "demo1234");
        WorkflowTestSupport.Member alice = new WorkflowTestSupport.Member(mServer, "alice@example.com", "alice1234");
        WorkflowTestSupport.Member bob = new WorkflowTestSupport.Member(mServer, "bob@example.com", "bob12345");
        // Signs in as Alice and returns the DI component the presenters below are built from; the
        // activities also run as her.
        ApplicationComponent component = WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");

        // The form as it opens: no end time yet, so saving asks for one.
        final AddDelegateActivity add = Robolectric.buildActivity(AddDelegateActivity.class,
                Bundler.addDelegateActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        final TextView company = add.findViewById(R.id.tv_company);
        // The company label is filled asynchronously, so the test waits for it before using the
        // form.
        WorkflowTestSupport.waitUntil(() -> company.getText().length() > 0);
        TextView start = add.findViewById(R.id.tv_select_starttime);
        assertEquals("Now", start.getText().toString());
        assertTrue(start.isShown());
        // Saving now, with no end time chosen, should produce the end-time snackbar and no
        // request.
        shadowOf(add).clickMenuItem(R.id.menu_schedule_create_finish);
        WorkflowTestSupport.waitUntil(() -> add.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(add.getString(R.string.add_delegate_select_endtime),
                ((TextView) add.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        // Bob as trustee (from the contact picker), an end three hours from now (the phone on UTC,
        // the server on GMT+8); the start stays "now".
        add.findViewById(R.id.ll_select).performClick();
        // Rather than working the contact picker's UI, the test posts the picker's result straight
        // to the event bus as a ContactSelectResultEvent that carries the form's class, a request
        // key and Bob.
        Contact bobContact = new Contact();
        bobContact.contactId = WorkflowTestSupport.BOB;
        bobContact.fullName = "Bob Smith";
        MDEventBus.getBus().post(new ContactSelectResultEvent(AddDelegateActivity.class, "DELEGATE_PEOPLE_SELECT",
                Collections.singletonList(bobContact)));
        // Three hours after now in UTC; near midnight this moves into the next day (22:30 gives
        // 01:30 of the next day), which is why the date picker is also set from this Calendar.
        Calendar until = Calendar.getInstance();
        until.add(Calendar.HOUR_OF_DAY, 3);
        add.findViewById(R.id.tv_select_endtime).performClick();
        // Tapping the end time opens a DatePickerDialog first; confirming it opens a second dialog
        // for the time.
        WorkflowTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(until.get(Calendar.YEAR), until.get(Calendar.MONTH), until.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date dialog stays the latest dialog until the time dialog replaces it, so the wait
        // needs a different dialog that is also showing.
        WorkflowTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != date && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog time = (AlertDialog) ShadowDialog.getLatestDialog();
        // Depends on the time dialog's custom view holding one ViewGroup whose first two children
        // are the hour and minute NumberPickers.
        ViewGroup hourAndMinute = (ViewGroup) ((ViewGroup) time.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) hourAndMinute.getChildAt(0)).setValue(until.get(Calendar.HOUR_OF_DAY));
        ((NumberPicker) hourAndMinute.getChildAt(1)).setValue(until.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final TextView end = add.findViewById(R.id.tv_select_endtime);
        // Expected label to the minute; a 10:05 start gives an end shown as yyyy-MM-dd 13:05, and
        // seconds are dropped on both sides.
        String endText = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(until.getTime());
        WorkflowTestSupport.waitUntil(() -> endText.equals(end.getText().toString()));
        shadowOf(add).clickMenuItem(R.id.menu_schedule_create_finish);
        // With trustee and end time set, saving goes through, and the test waits until the stub
        // server holds a delegation.
        WorkflowTestSupport.waitUntil(() -> !mServer.getState().delegations.isEmpty());

        demo.start("r-1", null);
        assertEquals(0, alice.todos(4).size());
        assertEquals(1, bob.todos(4).size());
        JsonObject bobsItem = bob.post("workflow/v1/instance/getTodoList", "{\"type\":4}").getAsJsonArray().get(0)
                .getAsJsonObject().getAsJsonObject("workItem");
        assertEquals(WorkflowTestSupport.ALICE, bobsItem.getAsJsonObject("principal").get("account_id").getAsString());

        // The recorder implements the view interface and records each call; await(name, n) blocks
        // until the n-th call of that name and returns its argument.
        WorkflowTestSupport.Recorder<IOpinionBottomDialogView> sheet = WorkflowTestSupport.record(IOpinionBottomDialogView.class);
        OpinionBottomDialogPresenter<IOpinionBottomDialogView> opinion = new OpinionBottomDialogPresenter<>(
                WorkflowTestSupport.passportViewData(component), WorkflowTestSupport.delegationViewData(component),
                WorkflowTestSupport.workflowViewData(component));
        WorkflowTestSupport.attach(opinion, sheet);
        Contact picked = new Contact();
        picked.contactId = WorkflowTestSupport.ALICE;
        picked.fullName = "Alice Chen";
        // Choosing Alice as the principal makes the presenter look up her delegation and report
        // the result through renderSelectContact.
        opinion.getListByPrincipals(WorkflowTestSupport.COMPANY, Collections.singletonList(picked));
        @SuppressWarnings("unchecked")
        List<WorkflowTransUser> users = (List<WorkflowTransUser>) sheet.await("renderSelectContact", 1);
        assertEquals(1, users.size());
        // The returned user is flagged as having a trustee, and its API contact id is Bob's, so
        // the step would go to him.
        assertTrue(users.get(0).hasTrustee);
        assertEquals(WorkflowTestSupport.BOB, users.get(0).getApiContactId());
    }

    @Test
    public void choosingTheCompanyAgainWhileEditingAsksForATrustee() throws Exception {
        // Seeds Alice's delegation to Bob through the API with an end date far ahead, so it is
        // still in force while the test runs.
        new WorkflowTestSupport.Member(mServer, "alice@example.com", "alice1234").post("workflow/delegation/add",
                "{\"companyId\":\"" + WorkflowTestSupport.COMPANY + "\",\"trustee\":\"" + WorkflowTestSupport.BOB
                        + "\",\"endDate\":\"2099-01-01 10:00\"}");
        // Signs in after the seeding, so the list screen loads the delegation that now exists.
        ApplicationComponent component = WorkflowTestSupport.signIn(mServer, "alice@example.com", "alice1234");
        // Her companies are synced, as on start.
        new CompanyViewData(component.companyRepository(), component.companyDataSource()).refreshCompanies().toBlocking().first();
        // Alice opens her delegation to Bob from the list.
        final DelegateListActivity list = Robolectric.buildActivity(DelegateListActivity.class,
                Bundler.delegateListActivity().intent(RuntimeEnvironment.getApplication())).setup().visible().get();
        // The delegation list fills asynchronously; its first row is the seeded delegation.
        final RecyclerView rows = list.findViewById(R.id.recycleView);
        WorkflowTestSupport.waitUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // The click starts an activity; the shadow captures that intent, which is then used to
        // build the edit form as a real screen.
        WorkflowTestSupport.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        final AddDelegateActivity edit = Robolectric.buildActivity(AddDelegateActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().visible().get();
        // She picks the company again (which clears the trustee) and saves: she is asked for a trustee.
        edit.findViewById(R.id.llout_organization).performClick();
        // The company picker is a dialog fragment, and its Example Co row exists only once the
        // dialog is showing and bound.
        WorkflowTestSupport.waitUntil(() -> companyRow(edit) != null);
        companyRow(edit).performClick();
        // The row disappearing means the dialog closed and the choice was applied, which clears
        // the trustee.
        WorkflowTestSupport.waitUntil(() -> companyRow(edit) == null);
        // Save with no trustee: the snackbar asks for people instead.
        shadowOf(edit).clickMenuItem(R.id.menu_schedule_create_finish);
        WorkflowTestSupport.waitUntil(() -> edit.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(edit.getString(R.string.add_delegate_select_people),
                ((TextView) edit.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    /** The "Example Co" row of the company picker, while it is shown. */
    private static View companyRow(AddDelegateActivity screen) {
        // Only showing DialogFragments are searched; null is returned when none shows the text
        // inside a RecyclerView, and callers treat that as the picker being closed.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                ArrayList<View> found = new ArrayList<>();
                ((DialogFragment) f).getDialog().getWindow().getDecorView().findViewsWithText(found, "Example Co", View.FIND_VIEWS_WITH_TEXT);
                for (View v : found) {
                    // Climbs from the matched TextView to the RecyclerView's direct child, so the
                    // click lands on the row item that carries the listener rather than on the
                    // label.
                    while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                        v = (View) v.getParent();
                    }
                    if (v.getParent() instanceof RecyclerView) {
                        return v;
                    }
                }
            }
        }
        return null;
    }
}

/*
 * Tests group creation with join approval through the group screens, with BOB acting by direct
 * calls through a Peer. The organisations are loaded onto the device first so the create screen
 * can list them. The created group's id is taken from the detail intent that the create screen
 * starts. BOB applies to join, and the user agrees from the member list reached through the detail
 * screen. Membership is checked by asking the server for the group's members.
 */
package com.lorbedor.presentation.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lorbedor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Collections;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Groups. The user creates an organisation group whose joining needs approval; a colleague
 * asks to join and waits; the user lets him in from the group's member list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h2000dp")
public class GroupTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ContactsTestSupport.startServer();
        ContactsTestSupport.signIn(mServer, "demo@example.com", "demo1234");
    }

    @After
    public void tearDown() {
        ContactsTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    /**
     * Waits for the application to record a started activity, then takes it. peek leaves the
     * intent in place and get removes it, so each call consumes exactly one intent.
     */
    private static Intent waitForStartedActivity() {
        ContactsTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void approvalGroupLetsARequestInFromTheMemberList() throws Exception {
        // The organisations are on the device, as the home page leaves them after sign-in.
        com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory.provideCompanyRViewData(
                new com.lorbedor.domain.common.di.module.ViewDataModule(), ContactsTestSupport.component().companyDataSource(),
                ContactsTestSupport.component().companyRepository()).refreshCompanies().toBlocking().first();
        GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class,
                Bundler.groupCreateActivity(false).intent(RuntimeEnvironment.getApplication())).setup().get();
        // The company radio group is filled from the organisations loaded above. The wait makes
        // sure a company is available before the name is typed.
        ContactsTestSupport.waitUntil(() -> ((RadioGroup) create.findViewById(R.id.rg_company)).getChildCount() > 0);
        ((EditText) create.findViewById(R.id.et_group_name)).setText("Purchasing");
        ((CheckBox) create.findViewById(R.id.cb_approval)).setChecked(true);
        // With approval checked, BOB's request waits instead of joining at once. The finish menu
        // item creates the group, and the activity finishing marks that step as done.
        shadowOf(create).clickMenuItem(R.id.menu_finish);
        ContactsTestSupport.waitUntil(create::isFinishing);

        Intent detailIntent = waitForStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The group id comes from the intent through the generated GroupDetailActivityBundler; the
        // test has no other source for it.
        String groupId = GroupDetailActivityBundler.parse(detailIntent).mGroupId();

        ContactsTestSupport.Peer bob = new ContactsTestSupport.Peer(mServer, "bob@example.com", "bob12345");
        // The test expects an answer of 2 from the apply call, and BOB must not be a member yet.
        assertEquals(2, bob.post("v1/group/apply_join_group", Collections.singletonMap("group_id", groupId)).getAsInt());
        assertTrue(!isMember(bob, groupId));

        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, detailIntent).setup().get();
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(detail, "Purchasing") != null);
        // tv_members opens the member list, whose intent waitForStartedActivity consumes.
        detail.findViewById(R.id.tv_members).performClick();
        Intent membersIntent = waitForStartedActivity();
        assertEquals(GroupMemberActivity.class.getName(), membersIntent.getComponent().getClassName());

        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class, membersIntent).setup().get();
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(members, "Bob Smith") != null);
        View row = ContactsTestSupport.findText(members, "Bob Smith");
        // Climbs from BOB's name label to the row that holds the agree button.
        while (row.findViewById(R.id.tv_agree) == null && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_agree).performClick();

        // Agreeing is confirmed on the server: the wait ends once BOB appears among the group's
        // members.
        ContactsTestSupport.waitUntil(() -> isMember(bob, groupId));
    }

    /**
     * Only BOB's id is looked for, whichever peer asks. A refused call, which Peer raises as
     * IOException, counts as not a member.
     */
    private static boolean isMember(ContactsTestSupport.Peer peer, String groupId) {
        try {
            JsonArray list = peer.get("v1/group/get_group_members", Collections.singletonMap("group_id", groupId)).getAsJsonArray();
            for (JsonElement e : list) {
                if (ContactsTestSupport.BOB.equals(e.getAsJsonObject().get("accountId").getAsString())) {
                    return true;
                }
            }
            return false;
        } catch (IOException notAMember) {
            return false;
        }
    }
}

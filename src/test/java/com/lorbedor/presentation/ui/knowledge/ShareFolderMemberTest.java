/*
 * Builds a shared folder's membership by switching the signed-in account on the stub server: the
 * owner creates the folder with ALICE as a member, ALICE adds BOB, and the owner signs back in.
 * The member screen is then opened and driven partly by clicks and partly by calls on its
 * presenter. Each change is awaited on the server, through the root detail from the view data,
 * and, where later calls depend on it, also in the presenter's own copy. The member helper finds
 * an entry by contact id and fails the test when none matches.
 */
package com.lorbedor.presentation.ui.knowledge;

import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.ALICE;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.BOB;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.COMPANY;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.findText;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.knowledge;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.rowOf;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.signIn;
import static com.lorbedor.presentation.ui.knowledge.KnowledgeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.data.model.net.knowledge.RootDetail;
import com.lorbedor.data.model.net.knowledge.ShareFolder;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The members of a shared folder, as its settings open them: someone a plain member added waits
 * among the unapproved, invited by that member, until the owner agrees; the owner makes a member admin, removes another,
 * and hands the folder over, after which the former owner is an admin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShareFolderMemberTest {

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
    public void theOwnerManagesTheMembers() throws Exception {
        ApplicationComponent component = signIn(mServer, "demo@example.com", "demo1234");
        KnowledgeViewData kv = knowledge(component);
        // The third argument is a JSON list of accountId and permission pairs; ALICE joins with
        // permission 3.
        ShareFolder folder = kv.addRoot("Design", COMPANY, "[{\"accountId\":\"" + ALICE + "\",\"permission\":3}]")
                .toBlocking().first();
        // signIn again switches the account on the same app component, and kv goes on working
        // because it uses that component's repositories.
        signIn(mServer, "alice@example.com", "alice1234");
        // Since ALICE added him, BOB is expected to wait among the unapproved.
        kv.addRootMember(folder.root_id, "[{\"accountId\":\"" + BOB + "\",\"permission\":3}]").toBlocking().first();
        // The member screen is opened as the owner.
        signIn(mServer, "demo@example.com", "demo1234");

        final FolderMemberActivity screen = Robolectric.buildActivity(FolderMemberActivity.class,
                Bundler.folderMemberActivity(folder.root_id).intent(RuntimeEnvironment.getApplication())).setup().get();
        // BOB's row appears only once the member list has come back from the server.
        waitUntil(() -> findText(screen.getWindow().getDecorView(), "Bob Smith") != null);
        assertTrue(screen.mPresenter.getRootDetail().isOwner());
        // the toolbar offers adding members only (the member actions are in each member's sheet)
        assertEquals(1, shadowOf(screen).getOptionsMenu().size());
        // member_status is 2 for BOB before the agree click and 1 after it, so these two values
        // mark waiting and approved.
        assertEquals(2, member(kv.getRootDetail(folder.root_id).toBlocking().first(), BOB).member_status);
        assertEquals("Invited by Alice Chen", ((TextView) rowOf(screen, "Bob Smith").findViewById(R.id.tv_inviter)).getText().toString());
        // tv_agree in BOB's row sends the approval.
        rowOf(screen, "Bob Smith").findViewById(R.id.tv_agree).performClick();
        // The approval is awaited twice, first on the server and then in the presenter's root
        // detail, which the calls below read.
        waitUntil(() -> member(kv.getRootDetail(folder.root_id).toBlocking().first(), BOB).member_status == 1);
        waitUntil(() -> member(screen.mPresenter.getRootDetail(), BOB).member_status == 1);

        FolderMember alice = member(screen.mPresenter.getRootDetail(), ALICE);
        FolderMember bob = member(screen.mPresenter.getRootDetail(), BOB);
        // setAdmin takes the member's index in the presenter's list, so the objects are taken from
        // that same list.
        screen.mPresenter.setAdmin(screen.mPresenter.getRootDetail().member.indexOf(alice), alice, folder.root_id);
        waitUntil(() -> member(kv.getRootDetail(folder.root_id).toBlocking().first(), ALICE).isAdmin());

        screen.mPresenter.removeFolderMember(bob, folder.root_id);
        // Removing BOB leaves two members, the owner and ALICE.
        waitUntil(() -> kv.getRootDetail(folder.root_id).toBlocking().first().member.size() == 2);

        screen.mPresenter.updateRootOwner(folder.root_id, alice);
        waitUntil(() -> member(kv.getRootDetail(folder.root_id).toBlocking().first(), ALICE).isOwner());
        RootDetail after = kv.getRootDetail(folder.root_id).toBlocking().first();
        // The root detail is read as the signed-in former owner, so isAdmin and isOwner describe
        // that account: now an admin and no longer the owner.
        assertTrue(after.isAdmin());
        assertFalse(after.isOwner());
    }

    /**
     * Searches the member list by contactId, the field that the account id constants match.
     */
    private static FolderMember member(RootDetail detail, String accountId) {
        for (FolderMember m : detail.member) {
            if (accountId.equals(m.contactId)) {
                return m;
            }
        }
        // Throwing rather than returning null makes a missing member fail with its id instead of a
        // later NullPointerException.
        throw new AssertionError("no member " + accountId);
    }
}

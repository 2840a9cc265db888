/*
 * Opens the external-collaborators page as demo against the stub server. It waits for the outside
 * group member Carol Outside to be listed, then checks that the organisation colleagues Alice Chen
 * and Bob Smith are absent. It then opens search and checks that the page's action menu view holds
 * only the search item.
 */
package com.lorbedor.presentation.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import com.lorbedor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * External collaborators. People the user works with in groups who are not members of the
 * user's organisations are listed; colleagues are not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OtherCollaboratorsActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ContactsTestSupport.startServer();
        ContactsTestSupport.signIn(mServer, "demo@example.com", "demo1234");
    }

    @After
    public void tearDown() {
        // Resets the app-wide state before stopping the server so the demo sign-in does not carry
        // over into other test classes.
        ContactsTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void groupMembersOutsideTheOrganisationAreListed() {
        OtherCollaboratorsActivity activity = Robolectric.buildActivity(OtherCollaboratorsActivity.class,
                Bundler.otherCollaboratorsActivity().intent(RuntimeEnvironment.getApplication())).setup().get();

        // The list comes from the stub server asynchronously, so the absence checks below mean
        // something only after Carol's row has appeared.
        ContactsTestSupport.waitUntil(() -> ContactsTestSupport.findText(activity, "Carol Outside") != null);
        assertNull(ContactsTestSupport.findText(activity, "Alice Chen"));
        assertNull(ContactsTestSupport.findText(activity, "Bob Smith"));

        shadowOf(activity).clickMenuItem(R.id.menu_common_search);
        // After the search item is clicked, the page's own action menu view is read directly,
        // because the options menu shadow would not show the search bar's contents.
        Menu bar = activity.mActionMenuView.getMenu();
        assertEquals("the search bar holds its search field only", 1, bar.size());
        assertEquals("Search", bar.getItem(0).getTitle().toString());
    }
}

/*
 * Opens the user's company list with a demo session signed in against a fresh stub server. It
 * passes once "Example Co" from the server's data appears anywhere in the window. The wait and the
 * assertion are separate because MeWait.until does not fail on timeout.
 */
package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The Me tab's company row opens the user's companies, read from the
 * server: the seeded demo account belongs to "Example Co".
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CompanyNetworkActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        MeSession.signIn(mServer);
    }

    @After
    public void tearDown() {
        // Clears the global session before the server goes away.
        MeSession.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void listsTheUsersCompanies() throws Exception {
        // The screen needs no extras; it loads the companies for the signed-in user.
        CompanyNetworkActivity activity = Robolectric.buildActivity(CompanyNetworkActivity.class).setup().get();
        MeWait.until(() -> MeViews.showsText(activity, "Example Co"));
        assertTrue(MeViews.showsText(activity, "Example Co"));
    }
}

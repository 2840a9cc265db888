/*
 * Opens the screen of pending requests to join a company for the seeded COMPANY_ID, after
 * MeSession.signIn has signed the demo account in against a fresh stub server. It passes once the
 * empty-list message is shown. MeWait drives the looper while the request answers.
 */
package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertTrue;

import com.lorbedor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * The pending requests to join a company, read from the server for that company; with
 * none waiting the list says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CompanyCheckPendingListActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        // Points the app at this test's server and signs in before any screen is built.
        MeSession.signIn(mServer);
    }

    @After
    public void tearDown() {
        // The signed-in state in globalEntity is cleared before the server stops.
        MeSession.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void emptyPendingListSaysNobodyWaits() throws Exception {
        CompanyCheckPendingListActivity activity = Robolectric.buildActivity(CompanyCheckPendingListActivity.class,
                Bundler.companyCheckPendingListActivity(MeSession.COMPANY_ID)
                        .intent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        // The expected text is read from the activity's resources, so it matches whatever language
        // the app shows.
        String empty = activity.getString(R.string.no_check_pending_user);
        // MeWait.until returns silently at its 10 s deadline, so the assertion after it is what
        // fails the test.
        MeWait.until(() -> MeViews.showsText(activity, empty));
        assertTrue(MeViews.showsText(activity, empty));
    }
}

/*
 * Builds the success screen from a Company made in the test, not fetched from the server, and taps
 * "invite colleagues". It checks that the started intent targets InviteWorkmateActivity and
 * carries the company id. The started intent is read from the Robolectric shadow, so the invite
 * screen itself is never built.
 */
package com.lorbedor.presentation.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorbedor.data.model.local.Company;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * After a new company was created (within its free chances), "invite colleagues" opens the
 * invite screen for that company.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CreateCompanySuccessActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        MeSession.signIn(mServer);
    }

    @After
    public void tearDown() {
        MeSession.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void inviteOpensInviteScreenForTheNewCompany() {
        // Only the id and status are set; the id is what the test expects in the invite screen's
        // SOURCE_ID extra.
        Company company = new Company();
        company.companyId = MeSession.COMPANY_ID;
        company.companyStatus = 0;
        Intent start = Bundler.createCompanySuccessActivity(company, true)
                .intent(RuntimeEnvironment.getApplication());
        CreateCompanySuccessActivity activity = Robolectric.buildActivity(CreateCompanySuccessActivity.class, start).setup().get();

        activity.mBtnInviteWorkmate.performClick();
        // Reading the intent removes it from the shadow's queue of started activities.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteWorkmateActivity.class.getName(), next.getComponent().getClassName());
        // The extra key comes from the generated InviteWorkmateActivityBundler, so the test reads
        // the extra under the same key the Bundler uses to write it.
        assertEquals(MeSession.COMPANY_ID, next.getStringExtra(InviteWorkmateActivityBundler.Keys.SOURCE_ID));
    }
}

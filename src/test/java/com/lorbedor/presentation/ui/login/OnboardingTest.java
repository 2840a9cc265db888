/*
 * Opens two onboarding pages on their own, each built from its Bundler intent, with no server.
 * Each test taps the page's main control and runs the main looper. It then checks the activity the
 * page started and that the page itself is finishing. The create-organisation test also compares
 * the URL extra with NetConstant.getCreateCompanyUrl(false).
 */
package com.lorbedor.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorbedor.R;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.ui.addressbook.InviteContactsActivity;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.WebViewActivityBundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import in.workarounds.bundler.Bundler;

/**
 * Onboarding after sign-up: the contacts guide goes on to inviting contacts, and the
 * create-or-join page opens the server's H5 page for creating an organisation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OnboardingTest {

    @Test
    public void contactsGuideOpensInvitePage() {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be found and clicked.
        GuideToContactActivity guide = Robolectric.buildActivity(GuideToContactActivity.class,
                Bundler.guideToContactActivity().intent(RuntimeEnvironment.getApplication())).setup().get();

        guide.findViewById(R.id.btn_guide_to_contact_start).performClick();
        // Idling runs any work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity hands over the oldest recorded start and removes it, or gives
        // null when nothing was started.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNotNull("the guide opened no page", next);
        assertEquals(InviteContactsActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing is true only once the page has called finish, so this shows that the guide
        // step removes itself from the back stack.
        assertTrue("the guide step closes", guide.isFinishing());
    }

    @Test
    public void createCardOpensCreateOrganisationPage() {
        CreateOrJoinCompanyActivity page = Robolectric.buildActivity(CreateOrJoinCompanyActivity.class,
                Bundler.createOrJoinCompanyActivity().intent(RuntimeEnvironment.getApplication())).setup().get();

        page.findViewById(R.id.card_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The URL is read under the Bundler-generated key, the same key WebViewActivity reads it
        // with.
        assertEquals(NetConstant.getCreateCompanyUrl(false), next.getStringExtra(WebViewActivityBundler.Keys.M_URL));
        assertTrue(page.isFinishing());
    }
}

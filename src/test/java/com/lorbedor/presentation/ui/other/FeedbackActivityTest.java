package com.lorbedor.presentation.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.CurUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Issue 8 job 10 (help centre and feedback): "new feedback" opens the feedback form page with the
 * app's and the user's details appended (system, e-mail, version…).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedbackActivityTest {

    @After
    public void tearDown() {
        ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent().globalEntity().reset();
    }

    @Test
    public void newFeedbackOpensTheFormWithTheUsersDetails() {
        CurUser user = new CurUser();
        user.contactId = "a1";
        user.email = "demo@example.com";
        user.mobilePhone = "+8613800000001";
        ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent().globalEntity().setUser(user);

        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.mTvFeedbackCreate.performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        String url = String.valueOf(next.getExtras());
        assertTrue(url, url.contains("&system=Android"));
        assertTrue(url, url.contains("&email=demo@example.com"));
    }
}

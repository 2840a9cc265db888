/*
 * Opens the feedback screen as a signed-in user and follows its "new feedback" button to the web
 * form, then checks each hop against the stub server. The user is put into the app's global
 * entity, and NetConstant.HOST is pointed at the stub before the activity is built, so the address
 * the activity hands to WebViewActivity leads to the stub. The test reads that address from the
 * started intent and fetches the form to check the pre-filled fields. It then posts the form's
 * fields itself, since no page script runs, and reads the stored feedback back from the stub's
 * state.
 */
package com.lorbedor.presentation.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.net.common.NetConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * Help centre and feedback: "new feedback" opens the server's feedback form with
 * the app's and the user's details (system, e-mail, version…) in its address; the form sends them
 * with the user's text, and the server keeps the feedback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedbackActivityTest {

    private StubServer mServer;

    /**
     * Resets the global entity so the user set in the test does not carry into later tests that
     * share the application, then stops the stub.
     */
    @After
    public void tearDown() {
        ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void newFeedbackOpensTheFormWhoseFeedbackTheServerKeeps() throws Exception {
        mServer = StubServer.start(0);
        // Must come before the activity is built, since the form address handed to the web view is
        // fetched from the stub below.
        NetConstant.HOST = mServer.getHost();
        // These contact details are what the form address should carry; the e-mail is checked both
        // in the page and in the stored feedback.
        CurUser user = new CurUser();
        user.contactId = "a1";
        user.email = "demo@example.com";
        user.mobilePhone = "+8613800000001";
        ((LorbedorApp) RuntimeEnvironment.getApplication()).getApplicationComponent().globalEntity().setUser(user);

        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The activity's button field is clicked directly.
        activity.mTvFeedbackCreate.performClick();

        // Robolectric records the intent without launching anything, so the web view never loads;
        // the test fetches the address itself.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The address travels as a string extra under the key the generated bundler defines for
        // WebViewActivity.
        String url = next.getStringExtra(WebViewActivityBundler.Keys.M_URL);
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page is also the assertion message, so a failure prints the whole form that came
        // back.
        assertTrue(page, page.contains("name='email' value='demo@example.com'") && page.contains("name='system' value='Android'"));

        // What the page's form posts: its fields (the details from the address) and the text.
        HttpURLConnection post = (HttpURLConnection) new URL(mServer.getHost() + "/h5/feedback").openConnection();
        // A form-encoded body as a browser would send it, where %40 is the encoded @ and each + is
        // a space.
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write("system=Android&email=demo%40example.com&content=The+search+is+slow".getBytes(StandardCharsets.UTF_8));
        }
        // The stub answers a stored feedback with JSON carrying "success":true.
        assertTrue(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"success\":true"));
        // Index 0 holds this post's feedback because the stub starts fresh in this test and
        // nothing else posts to it.
        assertEquals("The search is slow", mServer.getState().feedbacks.get(0).get("content").getAsString());
        assertEquals("demo@example.com", mServer.getState().feedbacks.get(0).get("email").getAsString());
    }
}

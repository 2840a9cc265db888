/*
 * Checks the worksheet message screen against the stub server in two tests. The first test has
 * Alice comment on a record and Bob reply to that comment through the discussion endpoint. It then
 * confirms that Alice's inbox lists the reply, that starring it through the presenter marks it as
 * a favourite, and that the starred-only list then holds the same inbox entry. The second test
 * writes a message with a JSON null event_content straight into server state and waits until its
 * text is rendered. waitForRows and the inline loops drive the main looper, with a 10 s limit,
 * while replies come back from background threads.
 */
package com.lorbedor.presentation.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.message.MessageWorksheet;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * The worksheet inbox: Bob's reply to Alice's comment on a record is listed for Alice, and starring
 * it there is kept by the server (the starred-only list then has it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessageWorksheetActivityTest {

    /**
     * Sent as sourceId in both posts, so Bob's reply is attached to the same record as Alice's
     * comment.
     */
    private static final String ROW_ID = "r0000000-0000-4000-8000-000000000042";
    /**
     * Sent as the sourceType form value, turned into a string by String.valueOf.
     */
    private static final int SOURCE_ROW = 8;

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
    public void aReplyToMyCommentIsListedAndCanBeStarred() throws Exception {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        component.useRepository().login("alice@example.com", "alice1234", app).toBlocking().first();
        component.useRepository().updateCurUserInfo().toBlocking().first();

        // The discussionId returned for Alice's comment becomes the replyId of Bob's post, which
        // makes his post a reply to it.
        String comment = post(component.globalEntity().getToken(), "sourceId", ROW_ID, "sourceType", String.valueOf(SOURCE_ROW),
                "message", "Is the amount right?").get("discussionId").getAsString();
        String bob = login("bob@example.com", "bob12345");
        // Bob's token comes from a separate login, so the app stays signed in as Alice.
        post(bob, "sourceId", ROW_ID, "sourceType", String.valueOf(SOURCE_ROW), "message", "Yes, checked twice", "replyId", comment);

        MessageWorksheetActivity inbox = Robolectric.buildActivity(MessageWorksheetActivity.class,
                Bundler.messageWorksheetActivity().intent(app)).setup().get();
        waitForRows(inbox, 1);
        MessageWorksheet reply = inbox.bindAdapter().getItem(0);
        assertEquals("Yes, checked twice", reply.msg);
        // The sender's full name comes from the server's account data for Bob.
        assertEquals("Bob Smith", reply.create_user.fullName);

        // The loop polls isFavorite on this same object, so it depends on toggleStar updating the
        // instance it was given. The loop ends quietly at the deadline, and the assertion after it
        // reports the failure.
        inbox.mPresenter.toggleStar(reply);
        long end = System.currentTimeMillis() + 10000;
        while (!reply.isFavorite && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(true, reply.isFavorite);

        // The starred-only list (the drawer's star) has it.
        inbox.mPresenter.setFavorite(true);
        // The adapter is emptied before the refresh so that waitForRows(1) cannot be satisfied by
        // the row already shown; the starred-only filter has to be set before refresh() for the
        // reload to use it.
        inbox.bindAdapter().setData(null);
        inbox.mPresenter.refresh();
        waitForRows(inbox, 1);
        // Ids are compared rather than objects, because the refresh loads new item instances.
        assertEquals(reply.inboxId, inbox.bindAdapter().getItem(0).inboxId);
    }

    @Test
    public void aMessageWhoseEventContentIsNullIsShown() throws Exception {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        component.useRepository().login("alice@example.com", "alice1234", app).toBlocking().first();
        component.useRepository().updateCurUserInfo().toBlocking().first();
        JsonObject fields = new JsonObject();
        fields.addProperty("msg", "The record was updated");
        // event_content is set to an explicit JSON null rather than left out, which is the case
        // this test covers.
        fields.add("event_content", JsonNull.INSTANCE);
        // The message is filed under Alice's account id, looked up from the server's accounts, so
        // it appears for the session that logged in above.
        mServer.getState().addInbox(mServer.getState().findAccount("alice@example.com").accountId, "worksheet", 37, 36, fields);

        MessageWorksheetActivity inbox = Robolectric.buildActivity(MessageWorksheetActivity.class,
                Bundler.messageWorksheetActivity().intent(app)).setup().get();
        waitForRows(inbox, 1);
        long end = System.currentTimeMillis() + 10000;
        // A row in the adapter is not enough; the loop waits until the text is actually in the
        // view tree, so it passes only once binding that row has succeeded.
        while (!shows(inbox.getWindow().getDecorView(), "The record was updated")) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("row not shown");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search of the view tree that matches a substring of any TextView's text.
     * MeViews.find, by contrast, needs the whole text to match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Waits for at least count rows, not exactly count, and fails with "timed out" after 10 s.
     */
    private static void waitForRows(MessageWorksheetActivity inbox, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (inbox.bindAdapter().getItemCount() < count) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String login(String account, String password) throws IOException {
        Request request = new Request.Builder().url(mServer.getBaseUrl() + "oauth2/access_token")
                .post(new FormBody.Builder().add("grant_type", "password").add("username", account).add("password", password).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("access_token").getAsString();
        }
    }

    /**
     * Every call goes to the AddDiscussion endpoint and returns the data object of the reply; an
     * odd trailing key is dropped, as only complete pairs are added.
     */
    private JsonObject post(String token, String... keysAndValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("access_token", token);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(mServer.getBaseUrl() + "V1/Discussion/AddDiscussion").post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}

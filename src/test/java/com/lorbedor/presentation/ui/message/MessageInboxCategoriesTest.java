/*
 * Checks that each message inbox category shows the messages the stub server holds for the Demo
 * account. The test points the app's network layer at a fresh stub server and logs Demo in. It
 * then builds the data: a task created over raw HTTP, Bob applying to it, and one message per
 * category written straight into the server state. It hosts the chat list fragment, taps each
 * inbox row through entry(), and builds the started screen through open(), which checks the target
 * class and waits for rows. All waiting goes through waitFor(), which runs the main looper until a
 * condition holds or 10 s pass.
 */
package com.lorbedor.presentation.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.message.MessageBase;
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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * The inbox categories, each opened from its entry in the messages tab's list (knowledge from its
 * push): Bob asking to join Demo's task shows in Demo's task inbox (a tap opens the task), and the
 * post, calendar, HR, worksheet, workflow, system and knowledge messages the server holds for Demo
 * show in their screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessageInboxCategoriesTest {

    private static final String DEMO = "a0000000-0000-4000-8000-000000000001";

    /**
     * A new server is started for each test and stopped in tearDown(), so no state carries over
     * between tests; its address is always read from getBaseUrl().
     */
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
    }

    @After
    public void tearDown() {
        // Runs after a failed assertion too, so a failing test still releases the server.
        mServer.stop();
    }

    @Test
    public void eachCategoryListsItsMessages() throws Exception {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        // Both the Retrofit instance and NetConstant.API are pointed at the stub, so requests that
        // take either path reach it; this has to happen before login() below sends anything.
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        NetConstant.API = mServer.getBaseUrl();
        // Blocking on first() makes login and user info finish before the token is read on the
        // next statement.
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
        component.useRepository().updateCurUserInfo().toBlocking().first();

        // The task is created as Demo over plain HTTP, and its id is kept so the extra that a tap
        // on the task message produces can be compared with it.
        String taskId = post(component.globalEntity().getToken(), "v1/task/add_task", "task_name", "Plan launch")
                .get("task_id").getAsString();
        // Bob signs in with his own OkHttp call, so the app's signed-in Demo session is untouched;
        // his application to the task is what the Tasks inbox is expected to list.
        post(login("bob@example.com", "bob12345"), "v1/task/apply_task_member", "task_id", taskId);
        inbox("post", MessageBase.LoadType.PostComment, "Alice commented on your post");
        inbox("calendar", MessageBase.LoadType.ScheduleComment, "Bob replied on the review meeting");
        // Two messages go into the "system" box, one System and one KCSystem, which is why the
        // system screen later counts 2.
        inbox("system", MessageBase.LoadType.System, "Your company plan was renewed");
        inbox("system", MessageBase.LoadType.KCSystem, "A file was shared with you");
        inbox("hr", MessageBase.LoadType.HrMessage, "Your leave was approved");
        inbox("worksheet", MessageBase.LoadType.WorksheetSystem, "Alice added a record");
        inbox("workflow", 46, "Alice asks you to approve a purchase");

        // The messages tab lists each inbox among the chats; a tap opens its screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow() attaches the fragment at once, so its RecyclerView can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, Bundler.chatListFragment().create()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_chat_list);
        // Seven inboxes and Demo's group.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        MessageTaskActivity tasks = open(MessageTaskActivity.class, entry(host, list, "Tasks"));
        assertEquals("Bob Smith asks to join the task Plan launch", tasks.bindAdapter().getItem(0).msg);
        // A tap on the task message starts the task screen; the shadow records the started intent
        // instead of launching it.
        tasks.mRv.getChildAt(0).performClick();
        Intent next = shadowOf(tasks).getNextStartedActivity();
        // The extra carries the id returned by add_task above.
        assertEquals(taskId, next.getExtras().getString("m_task_id"));
        assertEquals("Alice commented on your post", open(MessagePostActivity.class, entry(host, list, "Posts")).bindAdapter().getItem(0).msg);
        assertEquals("Bob replied on the review meeting",
                open(MessageScheduleActivity.class, entry(host, list, "Calendar")).bindAdapter().getItem(0).msg);
        assertEquals("Your leave was approved", open(MessageExamineActivity.class, entry(host, list, "HR")).bindAdapter().getItem(0).msg);
        assertEquals("Alice added a record",
                open(MessageWorksheetActivity.class, entry(host, list, "Worksheets")).bindAdapter().getItem(0).msg);
        assertEquals("Alice asks you to approve a purchase",
                open(MessageWorkflowActivity.class, entry(host, list, "Workflow")).bindAdapter().getItem(0).msg);
        // The system inbox has all system messages, the knowledge one too (newest first); a
        // knowledge push opens the knowledge one.
        MessageSystemActivity system = open(MessageSystemActivity.class, entry(host, list, "System messages"));
        // Only the System and KCSystem messages were put in the "system" box, so exactly two rows
        // are expected.
        assertEquals(2, system.bindAdapter().getItemCount());
        // The KCSystem message was added after the System one, so with newest first the System
        // message sits at index 1 and the knowledge one at index 0.
        assertEquals("Your company plan was renewed", system.bindAdapter().getItem(1).msg);
        // The knowledge screen is opened from its own Bundler intent, as a push would open it, not
        // from the chat list; open() still checks the class.
        assertEquals("A file was shared with you",
                open(MessageKCActivity.class, Bundler.messageKCActivity().intent(app)).bindAdapter().getItem(0).msg);
    }

    /** Taps the chat list's row of that name; the screen it opens. */
    private static Intent entry(FragmentActivity host, RecyclerView list, String name) {
        // Each position is scrolled into view and the looper idled so the row is laid out;
        // findViewByPosition returns only rows that are attached. The first row whose name matches
        // is clicked, and the intent it started is taken from the shadow. Taking it also removes
        // it, so each call sees only its own tap. With no match the test fails with "no entry" and
        // the name.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            // contentEquals compares with the CharSequence the TextView holds without converting
            // it to a String.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_session_name)).getText())) {
                row.performClick();
                return shadowOf(host).getNextStartedActivity();
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /**
     * Writes one message straight into the server's inbox store for Demo, with no request from the
     * app. source_id is derived from the load type, e.g. 46 gives "src-46", and the load type is
     * passed for both int arguments.
     */
    private void inbox(String box, int loadType, String msg) {
        JsonObject fields = new JsonObject();
        fields.addProperty("msg", msg);
        fields.addProperty("source_id", "src-" + loadType);
        mServer.getState().addInbox(DEMO, box, loadType, loadType, fields);
    }

    /**
     * Fails first if the intent targets a different screen, then builds the screen through setup()
     * and waits until its adapter holds a row. A final idle lets main-thread work queued by that
     * load run before the caller reads the items.
     */
    private static <A extends MessageBaseActivity<?>> A open(Class<A> type, Intent intent) throws InterruptedException {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A screen = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> screen.bindAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Polls the condition, idling the main looper and sleeping 20 ms between checks, so results
     * from background threads are delivered to the main thread. If the condition already holds it
     * returns at once; after 10 s it throws "timed out".
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Password-grant login against the stub with a separate client. It returns data.access_token
     * from the JSON reply and leaves the app's stored session alone.
     */
    private String login(String account, String password) throws Exception {
        Request request = new Request.Builder().url(mServer.getBaseUrl() + "oauth2/access_token")
                .post(new FormBody.Builder().add("grant_type", "password").add("username", account).add("password", password).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("access_token").getAsString();
        }
    }

    /**
     * Sends a form with access_token followed by key/value pairs; an odd trailing key is dropped,
     * since the loop needs i + 1 in range (three values send one pair). It returns the data member
     * when that member is an object, and null otherwise.
     */
    private JsonObject post(String token, String path, String... keysAndValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("access_token", token);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(mServer.getBaseUrl() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : null;
        }
    }
}

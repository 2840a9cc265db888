/*
 * A loopback HttpServer on a free port answers every request with a fixed success body, but holds
 * each answer until the test counts mRelease down. NetConstant.API points at it during each test
 * and is restored afterwards. Each test opens a DetailActivity list, waits until its request has
 * reached the server, then destroys or recreates the activity. Only after that does answerLate
 * release the answer and run its callback on the main thread. A test passes as long as nothing
 * throws along the way.
 */
package com.lorbedor.app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.models.User;
import com.lorbedor.data.net.common.NetConstant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The old list screens of DetailActivity when the user leaves before the server answers: the
 * answer that comes in afterwards is dropped and the app goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DetailActivityTest {

    /**
     * Counted down when a request reaches the handler, so the test knows the call is in flight.
     */
    private final CountDownLatch mAsked = new CountDownLatch(1);
    /**
     * Counted down by the test to let the held answer go.
     */
    private final CountDownLatch mRelease = new CountDownLatch(1);
    /**
     * Counted down once the body has been written.
     */
    private final CountDownLatch mAnswered = new CountDownLatch(1);
    private HttpServer mServer;
    private String mApi;

    @Before
    public void setUp() throws Exception {
        // Answers every request with a success, held back until the test lets it go.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            mAsked.countDown();
            try {
                // The 20 s limit keeps a handler from blocking forever; after it, the answer is
                // sent anyway.
                mRelease.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // One category, c1 named "Work", wrapped in the success envelope.
            byte[] body = ("{\"success\":true,\"error_code\":1,\"error_msg\":\"\",\"data\":"
                    + "{\"categories\":[{\"catID\":\"c1\",\"catName\":\"Work\"}]}}").getBytes(StandardCharsets.UTF_8);
            // The body length is known, so it is sent as a fixed-length response.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            mAnswered.countDown();
        });
        mServer.start();
        // Saved so tearDown can restore the static address for other tests.
        mApi = NetConstant.API;
        NetConstant.API = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        // Releasing first lets a handler that is still waiting finish before the server stops;
        // stop(0) does not wait.
        mRelease.countDown();
        mServer.stop(0);
        NetConstant.API = mApi;
    }

    @Test
    public void leavingCategoriesBeforeTheyArriveDoesNotCrash() throws Exception {
        // Opens the schedule-category list in single-select mode with nothing preselected.
        Intent intent = DetailActivity.getIntentByType(RuntimeEnvironment.getApplication(), DetailActivity.TYPE_SCHEDULE_CATEGORY)
                .putExtra("isMultipleSelect", false).putExtra("scheduleCategories", new ArrayList<>());
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        assertTrue(mAsked.await(10, TimeUnit.SECONDS));

        // The activity is fully destroyed before the answer arrives, which is the case under test.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        answerLate();
    }

    @Test
    public void rotatingWhileAMemberIsRemovedDoesNotCrash() throws Exception {
        Task task = new Task();
        task.setId("t1");
        User alice = new User();
        alice.setId("u1");
        alice.setName("Alice");
        ArrayList<User> users = new ArrayList<>();
        users.add(alice);
        // Opens the task-member list with one user, Alice.
        Intent intent = DetailActivity.getIntentByType(RuntimeEnvironment.getApplication(), DetailActivity.TYPE_TASK_MEMBERS)
                .putExtra("task", task).putExtra("users", users);
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // The ListView only creates row views after measure and layout; without them,
        // getChildAt(0) would be null.
        ListView list = controller.get().findViewById(R.id.lv_gen2_simple_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Clicking the first row opens a dialog; its positive button sends the request that the
        // server then holds.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(mAsked.await(10, TimeUnit.SECONDS));

        // Destroys the activity and builds a new one while the request is still held.
        controller.recreate();
        answerLate();
    }

    /** Lets the held answer go and runs its callback on the main thread. */
    private void answerLate() throws Exception {
        // Runs any pending main-thread work before the answer is let go.
        shadowOf(Looper.getMainLooper()).idle();
        mRelease.countDown();
        assertTrue(mAnswered.await(10, TimeUnit.SECONDS));
        long deadline = System.currentTimeMillis() + 10000;
        // Waits up to 10 s for the callback to be posted to the main looper, then idle() runs it.
        // If nothing is posted, the final idle runs nothing.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Two Robolectric tests run against a stub server that setUp starts and signs the app into, and
 * that tearDown stops after resetting the app's global entity. The first test writes a text file
 * into app storage and opens the composer. It walks the picker sheet to the system content
 * request, answers that request with the file's URI, and waits for the upload row to settle. It
 * then picks a range to post, and reads the group's posts back over plain HTTP as a second account
 * to find the file name. The second test gives a video screen a non-video result and checks which
 * URI its play button still passes on.
 */
package com.lorbedor.presentation.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.app.ui.post.SendVideoActivity;
import com.lorbedor.presentation.ui.other.WebViewActivityBundler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Attaching a file. The composer's document button opens the app's picker sheet
 * (SelectFileV4Fragment); its "choose file" asks the system for a file; the file picked there
 * comes back to the composer, is uploaded, and goes out with the post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h1600dp")
public class AttachFileTest {

    /**
     * Replaced in every setUp, so no test sees posts or files another test left behind.
     */
    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        // Must come before any screen is built: it points the app's Retrofit base URL and upload
        // host at this server and blocks until login and the user-info refresh return.
        PostTestSupport.signInDemo(mServer);
    }

    @After
    public void tearDown() {
        PostTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    @Test
    public void aFilePickedInThePickerGoesOutWithThePost() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "agenda.txt");
        Files.write(file.toPath(), "1. budget".getBytes(StandardCharsets.UTF_8));
        // The controller is kept, not only the activity, so the composer can be taken through
        // pause, stop and destroy at the end.
        ActivityController<NewSendPostActivity> controller = Robolectric.buildActivity(NewSendPostActivity.class,
                Bundler.newSendPostActivity(1, null, null, AllPostActivity.class)
                        .intent(RuntimeEnvironment.getApplication())).setup();
        NewSendPostActivity composer = controller.get();
        ((EditText) composer.findViewById(R.id.et_content)).setText("Agenda attached");

        PostTestSupport.click(composer.findViewById(R.id.iv_doc));
        // click() idles the main looper, so the sheet's fragment transaction is committed before
        // the tag lookup.
        SelectFileV4Fragment picker = (SelectFileV4Fragment) composer.getSupportFragmentManager()
                .findFragmentByTag("SelectFileV4Fragment");
        assertNotNull("the picker sheet did not open", picker);
        PostTestSupport.click(picker.getView().findViewById(R.id.tv_choose_file));
        ShadowActivity.IntentForResult ask = shadowOf(composer).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());
        // Robolectric only records the content request; receiveResult hands the file URI back to
        // the composer as if a picker had returned RESULT_OK.
        shadowOf(composer).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        PostTestSupport.waitUntil(() -> PostTestSupport.findText(composer, "agenda.txt") != null);
        android.view.ViewGroup docs = composer.findViewById(R.id.rv_document);
        // The name showing only means the row exists; the wait on the first row's progress view
        // keeps finish from being pressed mid-upload.
        PostTestSupport.waitUntil(() -> !docs.getChildAt(0).findViewById(R.id.tv_upload_progress).isShown());
        shadowOf(composer).clickMenuItem(R.id.menu_finish);
        // Finish does not send yet: it starts the range screen, which is built from the recorded
        // intent.
        SelectPostRangeActivity range = Robolectric.buildActivity(SelectPostRangeActivity.class,
                shadowOf(composer).getNextStartedActivity()).setup().get();
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(range, "Example Co") != null);
        PostTestSupport.click(PostTestSupport.findText(range, "Example Co"));
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(range, "Example Co team") != null);
        PostTestSupport.click(PostTestSupport.findText(range, "Example Co team"));
        shadowOf(range).clickMenuItem(R.id.action_confirm);
        PostTestSupport.waitUntil(composer::isFinishing);
        // Finished, it is destroyed, as the system does: it no longer takes the composer's events.
        controller.pause().stop().destroy();

        // Read through another account's HTTP call, so the check sees what the server stored;
        // findPost matches the message field and gives null when nothing contains the text.
        JsonObject post = PostTestSupport.findPost(new PostTestSupport.Peer(mServer, "alice@example.com", "alice1234")
                .get("v1/post/get_group_posts", Collections.singletonMap("group_id", PostTestSupport.GROUP)), "Agenda attached");
        assertNotNull(post);
        // Only requires the file name somewhere in the post's JSON, which is also printed on
        // failure.
        assertTrue(post.toString(), post.toString().contains("agenda.txt"));
    }

    @Test
    public void aFileThatIsNoVideoLeavesTheVideoPostItsVideo() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        File notes = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        Files.write(notes.toPath(), "1. budget".getBytes(StandardCharsets.UTF_8));
        // The app itself never sets up this image loader, which the video screen's thumbnail needs;
        // the screen is only created, as its support-library menu cannot be built here.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        // The uri extra is the starting video; the last assertion compares against this same URI.
        SendVideoActivity screen = Robolectric.buildActivity(SendVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendVideoActivity.class)
                        .putExtra("type", 2001).putExtra("uri", Uri.fromFile(video).toString())).create().get();

        // The album hands back a text file: it is refused, and the video is still the one played.
        screen.onActivityResult(102, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        screen.findViewById(R.id.trends_btn_play).performClick();
        assertEquals("file://" + video.getPath(), WebViewActivityBundler.parse(shadowOf(screen).getNextStartedActivity()).mUrl());
    }
}

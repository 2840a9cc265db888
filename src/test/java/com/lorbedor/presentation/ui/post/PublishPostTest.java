/*
 * Drives the post composer end to end under Robolectric and checks what the stub server stored.
 * compose opens NewSendPostActivity for a send type, fills the text and any vote options, and runs
 * takePhoto when asked. It then presses finish and drives the range picker that the composer
 * starts, until the composer finishes. Each test reads the group's posts back as another user
 * through groupPost and checks the stored type, attachments or options. setUp clears static state
 * in FileProvider and PermissionUtil by reflection, and tearDown resets the global entity and
 * stops the server.
 */
package com.lorbedor.presentation.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import com.google.gson.JsonObject;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivityBundler;
import com.lorbedor.presentation.util.rx.permission.PermissionUtil;
import com.lorbedor.presentation.util.rx.permission.Permissions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import in.workarounds.bundler.Bundler;
import stubserver.StubServer;

/**
 * Publishing a post (with a photo taken through attach, "Take a photo", the camera and Done) and
 * publishing a vote from the feed's "+" (send types 1 and 5). Sending opens the range page; the range
 * picked there (the team group) is where the server files the post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h1600dp")
public class PublishPostTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        PostTestSupport.signInDemo(mServer);
        // FileProvider keeps the roots of an earlier test's storage in a static cache, and a
        // permission request that an earlier test left unanswered would hold this test's back.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Both fields are nulled by reflection; if either name is absent, getDeclaredField throws
        // NoSuchFieldException and setUp fails before any test runs.
        for (String name : new String[]{"sInFlightTbruyelle", "sInFlightCustom"}) {
            Field inFlight = PermissionUtil.class.getDeclaredField(name);
            inFlight.setAccessible(true);
            inFlight.set(null, null);
        }
    }

    @After
    public void tearDown() {
        PostTestSupport.component().globalEntity().reset();
        mServer.stop();
    }

    /** Opens the composer of this type, writes the text (takes a photo) and sends; the range page takes the team group. */
    private NewSendPostActivity compose(int sendType, String text, boolean photo, String... options) throws Exception {
        ActivityController<NewSendPostActivity> controller = Robolectric.buildActivity(NewSendPostActivity.class,
                Bundler.newSendPostActivity(sendType, null, null, AllPostActivity.class)
                        .intent(RuntimeEnvironment.getApplication())).setup();
        NewSendPostActivity composer = controller.get();
        ((EditText) composer.findViewById(R.id.et_content)).setText(text);
        // Options are filled by position; each round waits until the list holds at least index+1
        // rows, because rows may be bound after layout, so the second option waits for a child
        // count above 1.
        for (int i = 0; i < options.length; i++) {
            // Copied into an effectively final local so the lambda can capture it.
            int index = i;
            PostTestSupport.waitUntil(() -> composer.findViewById(R.id.rv_vote_options) != null
                    && ((android.view.ViewGroup) composer.findViewById(R.id.rv_vote_options)).getChildCount() > index);
            ((android.view.ViewGroup) composer.findViewById(R.id.rv_vote_options)).getChildAt(i)
                    .<EditText>findViewById(R.id.etOptionTitle).setText(options[i]);
        }
        if (photo) {
            takePhoto(composer);
        }
        // Pressing finish starts the range picker; its intent is taken from the started queue and
        // reused to build the picker, so the picker gets the extras the composer put in.
        shadowOf(composer).clickMenuItem(R.id.menu_finish);

        Intent range = shadowOf(composer).getNextStartedActivity();
        assertEquals(SelectPostRangeActivity.class.getName(), range.getComponent().getClassName());
        SelectPostRangeActivity picker = Robolectric.buildActivity(SelectPostRangeActivity.class, range).setup().get();
        // The team entry appears only after the first entry is clicked, hence two wait-and-click
        // pairs.
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(picker, "Example Co") != null);
        PostTestSupport.click(PostTestSupport.findText(picker, "Example Co"));
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(picker, "Example Co team") != null);
        PostTestSupport.click(PostTestSupport.findText(picker, "Example Co team"));
        shadowOf(picker).clickMenuItem(R.id.action_confirm);
        // The composer finishing after the picker confirms is the sign that the send completed.
        PostTestSupport.waitUntil(composer::isFinishing);
        // Finished, it is destroyed, as the system does: it no longer takes the composer's events.
        controller.pause().stop().destroy();
        return composer;
    }

    /**
     * The camera button opens the camera for a video. Attach, "Take a photo", the camera (the device
     * camera writes its shot), Done: the picture shows, uploaded, beside the add cell that opens the picker.
     */
    private void takePhoto(NewSendPostActivity composer) throws Exception {
        // Both permissions are granted before any click, so the camera and picker permission
        // requests resolve at once instead of waiting on an answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.NEWEXTERNAL);
        PostTestSupport.click(shown(composer.findViewById(R.id.iv_pic)));
        // getNextStartedActivity removes the intent from the queue, so reading the camera button's
        // launch here leaves the picker's camera launch as the next one below.
        assertEquals(Camera2RecordActivity.UI_MODE_VIDEO, Camera2RecordActivityBundler
                .parse(shadowOf(composer).getNextStartedActivity()).mCurrentUiMode(0));
        PostTestSupport.click(shown(composer.findViewById(R.id.iv_doc)));
        // The picker fragment is found by tag, and its view is searched for the row text.
        View picker = composer.getSupportFragmentManager().findFragmentByTag("SelectFileV4Fragment").getView();
        PostTestSupport.waitUntil(() -> PostTestSupport.findText(picker, "Take a photo") != null);
        PostTestSupport.click(PostTestSupport.findText(picker, "Take a photo"));
        Camera2RecordActivity camera = Robolectric.buildActivity(Camera2RecordActivity.class,
                shadowOf(composer).getNextStartedActivity()).setup().get();
        // The camera screen starts the system capture intent for a result; the test waits for it,
        // then takes it off the queue.
        PostTestSupport.waitUntil(() -> MediaStore.ACTION_IMAGE_CAPTURE.equals(
                shadowOf(camera).peekNextStartedActivityForResult().intent.getAction()));
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        // Writes a JPEG to the URI in EXTRA_OUTPUT, as the device camera would, before the result
        // is delivered.
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver()
                .openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK is delivered only after the file exists, so the camera screen can read the
        // shot.
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, null);
        PostTestSupport.click(PostTestSupport.findText(camera, "Done"));
        ViewGroup pictures = composer.findViewById(R.id.rv_picture);
        // Two children are expected: the picture at 0 and the add cell at 1; the wait ends only
        // once the uploading label is hidden and the progress bar's image has a drawable.
        PostTestSupport.waitUntil(() -> pictures.getChildCount() == 2
                && !pictures.getChildAt(0).findViewById(R.id.tvUploadingText).isShown()
                && pictures.getChildAt(0).<SquareProgressBar>findViewById(R.id.spbPic).getImageView().getDrawable() != null);
        shown(pictures.getChildAt(0).findViewById(R.id.spbPic));
        shown(pictures.getChildAt(0).findViewById(R.id.ivDel));
        View add = shown(pictures.getChildAt(1));
        assertTrue("the add cell is blank", add instanceof ImageView && ((ImageView) add).getDrawable() != null);
        // Finishing the capture closed the picker fragment, so it is absent until the add cell
        // opens it again.
        assertEquals(null, composer.getSupportFragmentManager().findFragmentByTag("SelectFileV4Fragment"));
        PostTestSupport.click(add);
        PostTestSupport.waitUntil(() -> composer.getSupportFragmentManager().findFragmentByTag("SelectFileV4Fragment") != null
                && PostTestSupport.findText(composer.getSupportFragmentManager().findFragmentByTag("SelectFileV4Fragment").getView(), "Take a photo") != null);
    }

    /** The view is shown with a size. */
    private static View shown(View view) {
        // A view that is visible but has zero width or height also fails; the view is returned so
        // calls can chain.
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /**
     * Reads the group's posts as another signed-in user, so the check goes through the server and
     * not the composer's state; the result is whatever findPost finds for the text, possibly null.
     */
    private JsonObject groupPost(String text) throws Exception {
        return PostTestSupport.findPost(new PostTestSupport.Peer(mServer, "alice@example.com", "alice1234")
                .get("v1/post/get_group_posts", Collections.singletonMap("group_id", PostTestSupport.GROUP)), text);
    }

    @Test
    public void aPostWithAPhotoGoesToTheChosenGroup() throws Exception {
        compose(1, "Release notes are ready", true);
        JsonObject post = groupPost("Release notes are ready");
        assertNotNull(post);
        // Send type 1 with a photo is stored as post_type 2 and carries exactly one image
        // attachment.
        assertEquals(post.toString(), 2, post.get("post_type").getAsInt());
        assertEquals(post.toString(), 1, post.getAsJsonObject("attachments").getAsJsonArray("attachment_img").size());

        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                Bundler.postDetailActivity(post.get("post_id").getAsString()).intent(RuntimeEnvironment.getApplication())).setup().get();
        ViewGroup detailPictures = detail.findViewById(R.id.ll_post_pictures);
        // The detail screen must show that one picture with a loaded drawable before its size is
        // checked.
        PostTestSupport.waitUntil(() -> detailPictures.getChildCount() == 1
                && ((ImageView) detailPictures.getChildAt(0)).getDrawable() != null);
        shown(detailPictures.getChildAt(0));
    }

    @Test
    public void aVoteGoesOutWithItsOptions() throws Exception {
        // Send type 5 opens the vote composer; the two titles fill the first two option rows.
        compose(5, "Where do we eat?", false, "Noodles", "Pizza");
        JsonObject vote = groupPost("Where do we eat?");
        assertNotNull(vote);
        // The option titles are checked only as text anywhere in the stored post.
        assertEquals(vote.toString(), true, vote.toString().contains("Pizza"));
    }
}

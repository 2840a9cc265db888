/*
 * Drives Camera2RecordActivity under Robolectric with the device camera simulated. Each photo test
 * launches the activity in photo mode and takes the capture intent it starts. It writes a JPEG to
 * the intent's EXTRA_OUTPUT URI and returns RESULT_OK. It then clicks done and reads the
 * EventOnlyGetCamera2PicList that a registered Listener caught on MDEventBus. Watermark tests
 * first put a current user and preference keys on the app's component, and the activity reads
 * them. The @Before step resets static fields in FileProvider and PermissionUtil so one test's
 * leftovers cannot steer the next.
 */
package com.lorbedor.presentation.ui.camera2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.camera2.event.EventOnlyGetCamera2PicList;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

/**
 * The in-app camera: the device camera's photo (here a file the test writes where the camera
 * writes) is kept, and "done" hands the photos to the screen that opened the camera; the
 * watermark lines follow the photo settings, and a stamped photo that the camera turned only in
 * its EXIF stays upright.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Camera2RecordActivityTest {

    /**
     * Keeps only the latest EventOnlyGetCamera2PicList posted while it is registered, and a second
     * post overwrites the first. Tests register it before launching and unregister it in finally,
     * so a failed assertion does not leave it on the shared bus.
     */
    public static class Listener {
        EventOnlyGetCamera2PicList event;

        @Subscribe
        public void onPhotos(EventOnlyGetCamera2PicList e) {
            event = e;
        }
    }

    /** FileProvider keeps its roots in a static cache across tests; each test has its own storage dirs. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is static, so get(null) reads it without an instance. If the field were
        // renamed, getDeclaredField would throw and every test in the class would fail in setup.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // A permission request that an earlier test left unanswered would hold this one back.
        for (String name : new String[]{"sInFlightTbruyelle", "sInFlightCustom"}) {
            // Both named static fields are set to null. If either name is absent, getDeclaredField
            // throws NoSuchFieldException.
            java.lang.reflect.Field inFlight = com.lorbedor.presentation.util.rx.permission.PermissionUtil.class.getDeclaredField(name);
            inFlight.setAccessible(true);
            inFlight.set(null, null);
        }
    }

    @Test
    public void aTakenPhotoIsHandedToTheScreenThatOpenedTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Listener listener = new Listener();
        MDEventBus.getBus().register(listener);
        try {
            Camera2RecordActivity activity = Robolectric.buildActivity(Camera2RecordActivity.class,
                    Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_LOCAL, Camera2RecordActivityTest.class, "field-3",
                            Camera2RecordActivity.UI_MODE_PHOTO).mMaxFileCount(2).intent(app)).setup().get();
            idle();

            // This consumes the recorded start. The same intent is passed back to receiveResult so
            // the result answers that request.
            Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            // The device camera writes its photo where the app asked it to.
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.BLUE);
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The result carries no data intent, so the activity must find the photo at the URI it
            // chose, not in the reply.
            shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
            idle();

            activity.findViewById(R.id.camera2_done).performClick();
            idle();

            assertNotNull("the photos were not handed on", listener.event);
            // check is called with the same caller class and tag as the launch. This shows the
            // event is addressed to the screen that opened the camera.
            assertTrue(listener.event.check(Camera2RecordActivityTest.class, "field-3"));
            List<String> photos = listener.event.piclist;
            assertEquals(1, photos.size());
            assertTrue(new File(photos.get(0)).length() > 0);
            assertTrue("kept the original unless asked", listener.event.mNeedCompress);
        } finally {
            MDEventBus.getBus().unregister(listener);
        }
    }

    @Test
    public void aWatermarkedPhotoTurnedInItsExifStaysUpright() throws Exception {
        // Setting a user name and turning "photo_user_open" on gives the watermark at least one
        // line, as the last test shows. So this run goes through the stamping path.
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        CurUser user = new CurUser();
        user.fullName = "Demo User";
        app.getApplicationComponent().globalEntity().setUser(user);
        app.getApplicationComponent().preferenceManager().put("photo_user_open", true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Listener listener = new Listener();
        MDEventBus.getBus().register(listener);
        try {
            Camera2RecordActivity activity = Robolectric.buildActivity(Camera2RecordActivity.class,
                    Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_LOCAL, Camera2RecordActivityTest.class, "field-5",
                            Camera2RecordActivity.UI_MODE_PHOTO).intent(app)).setup().get();
            idle();
            Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
            // The camera writes the pixels 40 x 30 and records in EXIF that they are to be turned 90 degrees.
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.BLUE);
            // The JPEG is first written to a temporary file so ExifInterface can open it by path
            // and rewrite it with saveAttributes. The finished bytes are then copied into the
            // camera's URI.
            File taken = File.createTempFile("taken", ".jpg");
            try (OutputStream out = new java.io.FileOutputStream(taken)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ExifInterface exif = new ExifInterface(taken.getAbsolutePath());
            // ROTATE_90 asks viewers to turn the 40 x 30 pixels a quarter turn, so the photo
            // displays as 30 x 40.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
            exif.saveAttributes();
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                java.nio.file.Files.copy(taken.toPath(), out);
            }
            shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
            idle();
            activity.findViewById(R.id.camera2_done).performClick();
            idle();

            // As a viewer shows it (pixels turned by what EXIF still says), the stamped photo is upright: 30 x 40.
            String path = listener.event.piclist.get(0);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            // There are two passing cases. If the stamped file keeps 40 x 30 pixels and EXIF still
            // says 90, turned is true and height x width gives 30x40. If the activity turned the
            // pixels to 30 x 40 and cleared the tag, turned is false and width x height also gives
            // 30x40. A stamped file with 40 x 30 pixels and no rotation tag gives 40x30 and fails.
            boolean turned = new ExifInterface(path).getRotationDegrees() % 180 != 0;
            assertEquals("30x40", (turned ? bounds.outHeight : bounds.outWidth) + "x" + (turned ? bounds.outWidth : bounds.outHeight));
        } finally {
            MDEventBus.getBus().unregister(listener);
        }
    }

    @Test
    public void watermarkLinesFollowThePhotoSettings() throws Exception {
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        CurUser user = new CurUser();
        user.fullName = "Demo User";
        app.getApplicationComponent().globalEntity().setUser(user);
        app.getApplicationComponent().preferenceManager().put("photo_user_open", true);
        app.getApplicationComponent().preferenceManager().put("photo_time_open", false);
        app.getApplicationComponent().preferenceManager().put("Photo_location_lnglat_open", true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // There is no idle() after setup because this test never takes a photo. It only calls
        // waterMarkLines directly.
        Camera2RecordActivity activity = Robolectric.buildActivity(Camera2RecordActivity.class,
                Bundler.camera2RecordActivity(Camera2RecordActivity.CALLBACK_LOCAL, Camera2RecordActivityTest.class, "field-4",
                        Camera2RecordActivity.UI_MODE_PHOTO).intent(app)).setup().get();

        com.lorbedor.data.model.local.PhotoExifInfo exif = new com.lorbedor.data.model.local.PhotoExifInfo();
        exif.lat = 39.9;
        exif.lon = 116.4;
        exif.time = "2024:05:01 10:00:00";
        // With user on, time off and location on, two lines result. The time is set on exif but
        // dropped, and the coordinates print with six decimals: 39.9 becomes "39.900000".
        List<String> lines = activity.waterMarkLines(exif);
        assertEquals(2, lines.size());
        assertEquals("Demo User", lines.get(0));
        assertEquals("39.900000,116.400000", lines.get(1));

        // Both switches are turned off on the same activity, so all three are now off. The empty
        // result shows that waterMarkLines reads the preferences on each call rather than keeping
        // them from launch.
        app.getApplicationComponent().preferenceManager().put("photo_user_open", false);
        app.getApplicationComponent().preferenceManager().put("Photo_location_lnglat_open", false);
        assertTrue("no setting on, no watermark", activity.waterMarkLines(exif).isEmpty());
    }

    /**
     * Runs 30 rounds of draining the main looper, sleeping 20 ms after each, for at least 600 ms.
     * The sleeps let work on other threads finish and post back before the next drain.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}

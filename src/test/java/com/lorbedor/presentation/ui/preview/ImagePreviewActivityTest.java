/*
 * Exercises ImagePreviewActivity against a local stub server. setUp points the app's Retrofit base
 * URL and the static NetConstant API and HOST fields at the server. The save test uploads bytes
 * with storeOnServer, which logs in, asks for an upload token and posts a multipart form through
 * the HttpURLConnection helpers post and part. It then opens the preview, taps save and compares
 * the stored download record's file with those bytes. The delete test seeds WeakDataHolder with
 * the images and their files and listens on the event bus for the delete event.
 */
package com.lorbedor.presentation.ui.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.preview.DownloadRecord;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.viewdata.preview.PreviewViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetImagePreviewDelete;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.StubServer;

/**
 * Viewing pictures: a picture stored on the server is saved to the device as it is stored; a
 * worksheet field's picture is deleted from the field's list when the field allows it, and the
 * delete action is not offered when it does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ImagePreviewActivityTest {

    /**
     * Registered on the app's event bus; it keeps only the last delete event so the test can read
     * it after the click.
     */
    public static class DeleteListener {
        /**
         * Stays null until an event arrives, which the test reads as the field not having been
         * told.
         */
        EventUpdateWorkSheetImagePreviewDelete event;

        @Subscribe
        public void onDelete(EventUpdateWorkSheetImagePreviewDelete e) {
            event = e;
        }
    }

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        ApplicationComponent component = app.getApplicationComponent();
        RetrofitUtil.setBaseUrl(component.retrofit(), mServer.getBaseUrl());
        // These fields are static, so the values set here remain for later tests in the same
        // process.
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void savingAStoredPictureWritesItsBytesToTheDevice() throws Exception {
        // The bytes are compared exactly as given after the round trip through the server and the
        // download.
        byte[] png = new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4, 5};
        String url = storeOnServer(png, ".png");
        PreviewImage image = new PreviewImage();
        image.setOrigin(url);
        image.setName("pic.png");
        image.setAllowPreview(true);
        // Both flags are set; the test then requires the save button to be visible.
        image.setAllowDownload(true);
        ArrayList<PreviewImage> images = new ArrayList<>();
        images.add(image);

        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class,
                Bundler.imagePreviewActivity(images, 0, 1).intent(RuntimeEnvironment.getApplication())).setup().get();
        // The save runs through background work, so idle repeats main-looper passes with short
        // sleeps instead of idling once.
        idle();
        View save = activity.findViewById(R.id.image_preview_save);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        idle();

        // The download is remembered by the picture's address, with the file it went to.
        LorbedorApp app = (LorbedorApp) RuntimeEnvironment.getApplication();
        // The record is looked up by the picture's URL through the app's own preview data source;
        // toBlocking().first() waits for its first emission.
        DownloadRecord record = new PreviewViewData(app.getApplicationComponent().previewDataSource())
                .findRecordByKey(url).toBlocking().first();
        assertNotNull("the picture was not saved", record);
        assertArrayEquals(png, Files.readAllBytes(new File(record.mFilePath).toPath()));
    }

    @Test
    public void deletingAFieldPictureRemovesItFromTheFieldsFiles() throws Exception {
        ArrayList<PreviewImage> images = new ArrayList<>();
        ArrayList<AttachmentUploadInfo> files = new ArrayList<>();
        // Two pictures with file ids f1 and f2; each PreviewImage pairs with the
        // AttachmentUploadInfo of the same id.
        for (String id : new String[]{"f1", "f2"}) {
            PreviewImage image = new PreviewImage();
            image.setOrigin("http://127.0.0.1/file/" + id + ".png");
            image.setFileId(id);
            image.setAllowPreview(true);
            image.setAllowDelete(true);
            images.add(image);
            AttachmentUploadInfo info = new AttachmentUploadInfo();
            info.fileID = id;
            files.add(info);
        }
        // The intent below passes null for the images, so the screen reads them from the holder;
        // both keys must be set before the activity is built.
        WeakDataHolder.getInstance().saveData("preview_image", images);
        WeakDataHolder.getInstance().saveData("preview_all_files", files);
        DeleteListener listener = new DeleteListener();
        MDEventBus.getBus().register(listener);
        try {
            // Starts at index 1, so the counter reads 2/2 and delete targets the second file.
            ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class,
                    Bundler.imagePreviewActivity(null, 1, 8).mHasDeleteWorkSheetPermission(true).mEventBusId("field-bus")
                            .intent(RuntimeEnvironment.getApplication())).setup().get();
            idle();
            assertEquals("2/2", ((TextView) activity.findViewById(R.id.image_preview_index)).getText().toString());
            View delete = activity.findViewById(R.id.image_preview_delete);
            assertEquals(View.VISIBLE, delete.getVisibility());
            // Kept before the click so the event's info can be checked to be this same object, not
            // an equal copy.
            AttachmentUploadInfo second = files.get(1);
            delete.performClick();

            assertNotNull("the field was not told", listener.event);
            assertEquals("field-bus", listener.event.eventBusId);
            assertSame(second, listener.event.mDeleteInfo);
            @SuppressWarnings("unchecked")
            ArrayList<AttachmentUploadInfo> left = (ArrayList<AttachmentUploadInfo>) WeakDataHolder.getInstance().getData("preview_all_files");
            assertEquals(1, left.size());
            assertEquals("f1", left.get(0).fileID);
            assertTrue(activity.isFinishing());

            // The same images with the delete right off: the delete control must be GONE, not
            // merely disabled.
            ImagePreviewActivity withoutRight = Robolectric.buildActivity(ImagePreviewActivity.class,
                    Bundler.imagePreviewActivity(images, 0, 8).mHasDeleteWorkSheetPermission(false)
                            .intent(RuntimeEnvironment.getApplication())).setup().get();
            idle();
            assertEquals(View.GONE, withoutRight.findViewById(R.id.image_preview_delete).getVisibility());
        } finally {
            // Unregistered in finally so a failed assertion does not leave the listener on the
            // shared bus for later tests.
            MDEventBus.getBus().unregister(listener);
        }
    }

    /** Puts a file into the server's store the way the app's upload does; returns its address. */
    private String storeOnServer(byte[] bytes, String ext) throws Exception {
        // A password-grant login supplies the access token that the token request needs.
        String login = post(mServer.getBaseUrl() + "oauth2/access_token", "application/x-www-form-urlencoded",
                ("grant_type=password&username=demo%40example.com&password=demo1234&app_key=YOUR_APP_KEY&app_secret=YOUR_APP_SECRET")
                        .getBytes(StandardCharsets.UTF_8));
        String token = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString();
        // Asks for one upload slot for the extension; the first entry of the reply's data array
        // holds the token, the key and the final url.
        String reply = post(mServer.getBaseUrl() + "v1/qiniu/get_upload_token?access_token=" + token, "application/json",
                ("{\"type\":1,\"files\":[{\"type\":1,\"ext\":\"" + ext + "\"}]}").getBytes(StandardCharsets.UTF_8));
        JsonObject info = JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        // The nanoTime suffix makes it unlikely that the boundary text also occurs inside the file
        // bytes.
        String boundary = "----b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        part(body, boundary, "token", null, info.get("token").getAsString().getBytes(StandardCharsets.UTF_8));
        part(body, boundary, "key", null, info.get("key").getAsString().getBytes(StandardCharsets.UTF_8));
        part(body, boundary, "file", "pic" + ext, bytes);
        // The boundary followed by two dashes closes the form.
        body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // The upload goes to the host's /upload path, not under the API base URL, and its reply is
        // ignored.
        post(mServer.getHost() + "/upload", "multipart/form-data; boundary=" + boundary, body.toByteArray());
        return info.get("url").getAsString();
    }

    /**
     * Writes one multipart field: delimiter line, Content-Disposition with an optional filename,
     * blank line, raw value, CRLF; a null fileName makes it a plain form field.
     */
    private static void part(ByteArrayOutputStream out, String boundary, String name, String fileName, byte[] value) throws Exception {
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
                + (fileName != null ? "; filename=\"" + fileName + "\"" : "") + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(value);
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sends one POST with the given content type and returns the body as UTF-8 text.
     */
    private static String post(String url, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        // For status 400 or above the error stream is read, so a failing reply comes back as text
        // instead of getInputStream throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Sixty rounds with 20 ms sleeps, about 1.2 s in all, give background threads time to post
     * their results back to the main looper.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}

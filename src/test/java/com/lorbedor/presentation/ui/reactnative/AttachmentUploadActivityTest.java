/*
 * Runs a record field's file through AttachmentUploadActivity against a stub server. setUp points
 * the API, host and upload address at the server, asks for the uploader to be refreshed and logs
 * the demo user in. The test seeds WeakDataHolder with a control under a key built from the task
 * id and opens the activity for a local file. It then runs the upload service that the activity
 * started and polls the presenter until the upload ends. Finally it presses back and checks the
 * event the record receives and the bytes the server returns for the stored key.
 */
package com.lorbedor.presentation.ui.reactnative;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.interactor.qiniu.MyQiniuZone;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.reactnative.event.AttachmentUploadEvent;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/**
 * A record's file field: a file handed to the attachment screen is uploaded through the file
 * store path (upload token, upload) to the server, and leaving the screen hands the stored file
 * back to the record, which the server then serves as uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AttachmentUploadActivityTest {

    /**
     * Keeps the last upload event seen on the bus; it stays null if none arrives.
     */
    public static class Listener {
        AttachmentUploadEvent event;

        @Subscribe
        public void onUploaded(AttachmentUploadEvent e) {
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
        NetConstant.API = mServer.getBaseUrl();
        NetConstant.HOST = mServer.getHost();
        // The upload address is a separate static field, so it is pointed at the server as well.
        NetConstant.PrivateQiniuUp = mServer.getHost() + "/upload";
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
        // toBlocking().first() holds setUp until the login emits, so the test starts signed in.
        component.useRepository().login("demo@example.com", "demo1234", app).toBlocking().first();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void aFileOfARecordFieldIsUploadedAndHandedBack() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        byte[] content = "minutes of the meeting".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), content);
        // The record's screen leaves the file field for the attachment screen, as it does before opening it.
        com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl control = new com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl();
        // The key is "AttachmentControl" followed by the task id passed below as mTaskId; the two
        // must match.
        com.lorbedor.presentation.ui.preview.WeakDataHolder.getInstance().saveData("AttachmentControl" + "record-bus", control);
        Listener listener = new Listener();
        MDEventBus.getBus().register(listener);
        try {
            AttachmentUploadActivity activity = Robolectric.buildActivity(AttachmentUploadActivity.class,
                    Bundler.attachmentUploadActivity(true, false)
                            .mType(AttachmentUploadActivity.Type.Worksheet_Control_Attachments)
                            .mIsTaskUpload(true)
                            .mClass(AttachmentUploadActivityTest.class)
                            .mTaskId("record-bus")
                            .mControlId("files-1")
                            .mCanDownload(true)
                            .mHasDeleteControlPermission(true)
                            .localPath(file.getAbsolutePath())
                            .intent(RuntimeEnvironment.getApplication())).setup().get();

            // The screen hands a record field's files to the upload service; Robolectric runs it on request.
            assertNotNull(control);
            // Robolectric records started services without running them, so the recorded intent is
            // used to build and start the service here.
            Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("no upload was started", upload);
            // startCommand gets no flags and start id 1.
            Robolectric.buildService(com.lorbedor.presentation.ui.worksheet.service.WorkSheetAttachmentUploadService.class, upload)
                    .create().startCommand(0, 1);
            AttachmentUploadInfo info = waitForUpload(activity);
            assertEquals("the upload did not finish", 1, info.status);

            // idle() afterwards runs whatever the back handling posted to the main looper before
            // the listener is checked.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();

            assertNotNull("the record was not given the file", listener.event);
            // check matches the event against the class and task id that the intent was given.
            assertTrue(listener.event.check(AttachmentUploadActivityTest.class, "record-bus"));
            AttachmentUploadInfo uploaded = listener.event.mUploadInfos.get(0);
            assertNotNull(uploaded.key);
            // The file is fetched from the server at server/key and must match the written bytes
            // exactly.
            try (InputStream in = new URL(uploaded.server + "/" + uploaded.key).openStream()) {
                assertArrayEquals(content, in.readAllBytes());
            }
        } finally {
            MDEventBus.getBus().unregister(listener);
        }
    }

    /**
     * Polls for up to 15 s, idling the main looper each round so posted progress reaches the
     * presenter. It returns the first info once its status is 1 or 3. Otherwise it returns the
     * last info seen, or null if none appeared, and the caller's status assertion then fails.
     */
    private static AttachmentUploadInfo waitForUpload(AttachmentUploadActivity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        AttachmentUploadInfo info = null;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!activity.mPresenter.getUploadInfos().isEmpty()) {
                info = activity.mPresenter.getUploadInfos().get(0);
                if (info.status == 1 || info.status == 3) {
                    return info;
                }
            }
            Thread.sleep(30);
        }
        return info;
    }
}

/*
 * Exercises attachment uploads for the order's file field against stub upload endpoints. The first
 * test drives the full path. It opens the record and taps the field's upload entry, then posts a
 * picker result. It follows the started intent to the attachment screen and runs the upload
 * service from the intent that screen queued. It then polls the screen's presenter until the first
 * upload is done, saves the order and reads the row back. The other two tests start
 * WorkSheetAttachmentUploadService directly with hand-built batches. Every test first points the
 * static NetConstant.PrivateQiniuUp at its own endpoint and raises MyQiniuZone's refresh flag
 * before any upload starts.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.interactor.qiniu.MyQiniuZone;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteFileUpload;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.service.WorkSheetAttachmentUploadService;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Attaching files to a record field: a file picked for the order's file field goes through the
 * attachment screen and its upload service to the server's file store; saving the order keeps the
 * stored file in the field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetAttachmentTest extends WorksheetScreenTestBase {

    /**
     * Control id of the file field; the first test matches it against row.receiveControls, and
     * every batch entry carries it as its controlId.
     */
    static final String FILES_FIELD = "65c100000000000000000004";

    @Test
    public void aPickedFileIsUploadedAndSavedInTheField() throws Exception {
        // PrivateQiniuUp is static and so outlives a single test; each test sets it, together with
        // the zone's refresh flag, before starting an upload.
        NetConstant.PrivateQiniuUp = mServer.getHost() + "/upload";
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
        // The picker result must name a real, readable path, so a small file is written into the
        // app's files directory first.
        File file = new File(mApp.getFilesDir(), "quote.txt");
        Files.write(file.toPath(), "quote for order 1001".getBytes(StandardCharsets.UTF_8));
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WorkSheetRelationTest.ORDERS, 1, 2).mRowId(WorkSheetRelationTest.ORDER_1001)
                        .mSourceId(WorkSheetRelationTest.ORDERS_VIEW).mAppId(WorkSheetRelationTest.ORDERS_APP).intent(mApp)).setup().get();
        idle();
        WorkSheetRecordDetailFragment order = find(activity.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class);
        // The activity is set up without being made visible, so the form gets no size of its own;
        // measuring and laying it out at 1080 by 4000 gives its views sizes, so findVisible can
        // locate the upload entry.
        View form = order.getRelevanceView();
        form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        form.layout(0, 0, 1080, 4000);

        // the field's upload entry, then the local-file picker answers with the picked file
        WorkSheetSubTableTest.findVisible(form, R.id.tv_attachment_upload).performClick();
        // Stands in for the local-file picker by posting the result it would send, tagged with the
        // fragment's class and its event bus id.
        MDEventBus.getBus().post(new FileSelectResultEvent(file.getAbsolutePath(), WorkSheetRecordDetailFragment.class, order.getEventBusId()));
        idle();
        Intent attach = shadowOf(activity).getNextStartedActivity();
        // Started intents without a component are skipped until the first explicit one; if none is
        // left, attach ends up null and the class-name check below throws.
        while (attach != null && attach.getComponent() == null) { // the storage permission request comes first
            attach = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(AttachmentUploadActivity.class.getName(), attach.getComponent().getClassName());
        // The attachment screen is built from the very intent the record started, so it sees the
        // same extras as in the app.
        AttachmentUploadActivity screen = Robolectric.buildActivity(AttachmentUploadActivity.class, attach).setup().get();
        // mPresenter is private, so reflection reads it in order to watch the upload list while
        // the upload runs.
        java.lang.reflect.Field presenter = AttachmentUploadActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        IAttachmentUploadPresenter uploads = (IAttachmentUploadPresenter) presenter.get(screen);
        // Robolectric only records service starts, so the intent the screen queued is taken here
        // and the service is created and started by hand.
        Intent upload = shadowOf(mApp).getNextStartedService();
        assertNotNull("no upload was started", upload);
        Robolectric.buildService(WorkSheetAttachmentUploadService.class, upload).create().startCommand(0, 1);
        // Polls for up to 15 seconds, idling the main looper each round so that work posted to it
        // runs. Status 1 is the finished state the assert below requires. An empty list or any
        // other status keeps the loop going.
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline && (uploads.getUploadInfos().isEmpty()
                || uploads.getUploadInfos().get(0).status != 1)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        AttachmentUploadInfo info = uploads.getUploadInfos().get(0);
        assertEquals("the upload did not finish", 1, info.status);
        // The attachment screen is closed before the order is saved.
        screen.onBackPressed();
        idle();

        // Saving goes through the activity's menu_update entry, the same path as the toolbar.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_update));
        idle();

        // Reads the saved row back through the view data, blocking until its first emission.
        RowDetailData row = mViewData.getRowById(WorkSheetRelationTest.ORDERS, WorkSheetRelationTest.ORDER_1001, 0, "",
                WorkSheetRelationTest.ORDERS_VIEW, WorkSheetRelationTest.ORDERS_APP, null).toBlocking().first();
        String files = null;
        // If the field appeared more than once, the last match would win.
        for (WorksheetTemplateControl c : row.receiveControls) {
            if (FILES_FIELD.equals(c.mControlId)) {
                files = c.value;
            }
        }
        assertNotNull(files);
        // The stored file's key must appear in the field's value; the full value is the failure
        // message.
        assertTrue(files, files.contains(info.key));
    }

    /**
     * The uploading file of a batch is dropped while the phone is off Wi-Fi with uploads set to
     * Wi-Fi only: the batch moves on (on the main thread, without ending the app) and says the next
     * file waits for Wi-Fi.
     */
    @Test
    public void droppingTheUploadingFileOffWifiSaysTheNextWaitsForWifi() throws Exception {
        NetConstant.PrivateQiniuUp = mServer.getHost() + "/upload";
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
        // Both entries share the uploadTimesId "batch" and differ only in uploadUUID, which is
        // each file's name.
        ArrayList<AttachmentUploadInfo> files = new ArrayList<>();
        for (String name : new String[]{"quote.txt", "invoice.txt"}) {
            File file = new File(mApp.getFilesDir(), name);
            Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
            AttachmentUploadInfo info = new AttachmentUploadInfo(file.getAbsolutePath());
            info.controlId = FILES_FIELD;
            info.rowId = WorkSheetRelationTest.ORDER_1001;
            info.uploadTimesId = "batch";
            info.uploadUUID = name;
            files.add(info);
        }
        // Exceptions that would end the app are collected here instead. The earlier default
        // handler is restored in finally, so later tests run with it.
        List<Throwable> crashes = new CopyOnWriteArrayList<>(); // what would end the app
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Robolectric.buildService(WorkSheetAttachmentUploadService.class, Bundler.workSheetAttachmentUploadService()
                    .mRowId(WorkSheetRelationTest.ORDER_1001).mControlId(FILES_FIELD).isReUpload(false).mUploadInfos(files).mPauseAll(false)
                    .intent(mApp)).create().startCommand(0, 1);
            // The Wi-Fi-only setting is switched on after the batch has started, so it only
            // affects what the batch does next.
            mApp.getApplicationComponent().preferenceManager().put("knowledge_center_only_wifi", true); // the test phone is on mobile data
            // Drops the first entry of the batch.
            MDEventBus.getBus().post(new EventDeleteFileUpload(WorkSheetRelationTest.ORDER_1001, FILES_FIELD, files.get(0)));
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // An empty list prints as "[]", meaning no exception reached the handler.
        assertEquals("[]", crashes.toString());
        assertEquals(mApp.getString(R.string.no_wifi), ShadowToast.getTextOfLatestToast());
    }

    /**
     * While the first file of a batch is still on its way, the attachment screen hands the batch
     * over again with one more file (the first still pending in its copy): the first is not sent a
     * second time and the new one waits for it.
     */
    @Test
    public void handingTheBatchOverAgainWhileAFileUploadsSendsNothingBesideIt() throws Exception {
        // Port 0 lets the system pick a free port. Because the handler never replies, the first
        // upload stays in flight for the rest of the test.
        AtomicInteger sent = new AtomicInteger();
        HttpServer store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store.createContext("/", exchange -> sent.incrementAndGet()); // takes each file and never answers
        store.start();
        try {
            // The endpoint is built from the port actually bound.
            NetConstant.PrivateQiniuUp = "http://127.0.0.1:" + store.getAddress().getPort() + "/upload";
            MyQiniuZone.getInstance().setNeedRefreshUploader(true);
            ArrayList<AttachmentUploadInfo> first = new ArrayList<>();
            ArrayList<AttachmentUploadInfo> again = new ArrayList<>();
            // The ternary puts only the first quote.txt into first. The second quote.txt and
            // invoice.txt go to again, so again is [quote.txt, invoice.txt].
            for (String name : new String[]{"quote.txt", "quote.txt", "invoice.txt"}) {
                File file = new File(mApp.getFilesDir(), name);
                Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
                AttachmentUploadInfo info = new AttachmentUploadInfo(file.getAbsolutePath());
                info.controlId = FILES_FIELD;
                info.rowId = WorkSheetRelationTest.ORDER_1001;
                info.uploadTimesId = "batch";
                info.uploadUUID = name;
                (first.isEmpty() ? first : again).add(info);
            }
            // The controller is kept so the second command reaches the same service instance.
            ServiceController<WorkSheetAttachmentUploadService> service = Robolectric.buildService(WorkSheetAttachmentUploadService.class,
                    Bundler.workSheetAttachmentUploadService().mRowId(WorkSheetRelationTest.ORDER_1001).mControlId(FILES_FIELD)
                            .isReUpload(false).mUploadInfos(first).mPauseAll(false).intent(mApp)).create().startCommand(0, 1);
            long deadline = System.currentTimeMillis() + 15000;
            // Waits up to 15 seconds for the first request to reach the store.
            while (System.currentTimeMillis() < deadline && sent.get() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(30);
            }
            assertEquals("the first file was not sent", 1, sent.get());

            // The second command, startId 2, repeats uploadUUID "quote.txt" as its first entry.
            service.withIntent(Bundler.workSheetAttachmentUploadService().mRowId(WorkSheetRelationTest.ORDER_1001).mControlId(FILES_FIELD)
                    .isReUpload(false).mUploadInfos(again).mPauseAll(false).intent(mApp)).startCommand(0, 2);
            idle();
            // The count is still one, so neither the repeated quote.txt nor invoice.txt was sent
            // while the first upload hangs.
            assertEquals(1, sent.get());
        } finally {
            // stop(0) closes at once; it sits in finally so the server also stops when an assert
            // fails.
            store.stop(0);
        }
    }
}

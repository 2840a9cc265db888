/*
 * Drives a new order's OCR field through the camera, the picker and the recognised-values screen,
 * all against the test server. The first test writes a small PDF quote, points uploads at the
 * server, runs the camera screen to its finish, then answers the picker through the event bus and
 * waits for the title control to take the quote's order number before creating the row. The second
 * test wraps the app's Retrofit client so it can record row queries, posts recognised lines to the
 * form, and checks the single query that tapping one recognised value sends.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.interactor.qiniu.MyQiniuZone;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.worksheet.event.EventOcrResult;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;
import com.tencentcloudapi.ocr.v20181119.models.TextDetection;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Filling fields by OCR: a new order's OCR field offers a photo (the camera screen's photo is
 * recognised by the field's OCR template and handed back) or a picked picture or PDF; a picked quote is uploaded and recognised at the server, its "Order"
 * line fills the order's title, and creating the order saves it. Text recognised from a picture
 * opens the list of recognised values, where a relation field's text is looked up among the rows
 * it may link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetOcrFillTest extends WorksheetScreenTestBase {

    @Test
    public void aPickedQuoteFillsTheOrder() throws Exception {
        // Uploads go to the test server's /upload path, and the uploader is flagged for refresh
        // after the endpoint is changed.
        NetConstant.PrivateQiniuUp = mServer.getHost() + "/upload";
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
        File quote = new File(mApp.getFilesDir(), "quote.pdf");
        // ISO-8859-1 keeps one byte per character; the text operator carries the "Order: Order
        // 1002" line that the title is expected to take.
        Files.write(quote.toPath(), "%PDF-1.4\nBT (Order: Order 1002) ' ET\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1));
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WorkSheetRelationTest.ORDERS, 1, 1).mAppId(WorkSheetRelationTest.ORDERS_APP)
                        .mClass(WorkSheetRecordDetailFragment.class).intent(mApp)).setup().get();
        idle();
        WorkSheetRecordDetailFragment form = find(activity.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class);
        View fields = form.getRelevanceView();
        // Exact specs of 1080 by 4000 give every field room, so findVisible can reach the OCR
        // buttons, which need to be laid out.
        fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        fields.layout(0, 0, 1080, 4000);

        TextView photo = (TextView) WorkSheetSubTableTest.findVisible(fields, R.id.ll_oct_btn);
        // The OCR field's first button is labelled with the take-photo string and starts the
        // camera screen.
        assertEquals(mApp.getString(R.string.camera2_take_photo), photo.getText().toString());
        photo.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(Camera2RecordActivity.class.getName(), camera.getComponent().getClassName());

        // a photo taken there is uploaded and recognised by the field's OCR template, and the camera screen hands it back
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA);
        Camera2RecordActivity shooting = Robolectric.buildActivity(Camera2RecordActivity.class, camera).setup().get();
        idle();
        ShadowActivity.IntentForResult shot = shadowOf(shooting).getNextStartedActivityForResult();
        try (OutputStream out = mApp.getContentResolver().openOutputStream(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write("a photo of the quote".getBytes(StandardCharsets.UTF_8));
        }
        // Answering RESULT_OK returns the shot; the screen then uploads and recognises it, and is
        // expected to finish within 15 idles.
        shadowOf(shooting).receiveResult(shot.intent, Activity.RESULT_OK, null);
        for (int i = 0; i < 15 && !shooting.isFinishing(); i++) {
            idle();
        }
        // On failure the message lists the texts still shown on the camera screen.
        assertTrue(shownTexts(shooting.getWindow().getDecorView()), shooting.isFinishing());

        // a picture or file instead: the picker answers with the quote
        fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        fields.layout(0, 0, 1080, 4000);
        WorkSheetSubTableTest.findVisible(fields, R.id.ll_photo).performClick();
        // The event is addressed to the form's class and event bus id, and mIsOcrControl marks it
        // for the OCR field, so posting it answers as the picker would.
        FileSelectResultEvent picked = new FileSelectResultEvent(quote.getAbsolutePath(), WorkSheetRecordDetailFragment.class, form.getEventBusId());
        picked.mIsOcrControl = true;
        MDEventBus.getBus().post(picked);
        WorksheetTemplateControl title = null;
        // Upload and recognition finish over several idles, so the loop polls up to 15 times until
        // the title control, matched by id, holds "Order 1002". If no control has that id, title
        // stays null and assertNotNull fails.
        for (int i = 0; i < 15 && (title == null || !"Order 1002".equals(title.value)); i++) {
            idle();
            for (WorksheetTemplateControl c : form.getControls()) {
                title = "65c100000000000000000001".equals(c.mControlId) ? c : title;
            }
        }
        assertNotNull(title);
        assertEquals("Order 1002", title.value);

        form.getView().findViewById(R.id.tv_create_worksheet_row).performClick();
        idle();
        // After create, a keyword search on the orders sheet must find exactly one row with that
        // title.
        WorksheetViewData.RowQuery q = new WorksheetViewData.RowQuery(WorkSheetRelationTest.ORDERS);
        q.keyWords = "Order 1002";
        assertEquals(1, mViewData.queryRows(q).toBlocking().first().mCount);
    }

    @Test
    public void recognisedTextOfARelationIsLookedUpOnTheFirstPageOfRows() throws Exception {
        // the rows queries the app sends
        List<HttpUrl> rowQueries = new CopyOnWriteArrayList<>();
        // Retrofit keeps its client in the private callFactory field. Replacing it with a copy
        // that has an extra interceptor records the URL of each getFilterRows request and passes
        // every request on unchanged.
        Retrofit retrofit = mApp.getApplicationComponent().retrofit();
        Field calls = Retrofit.class.getDeclaredField("callFactory");
        calls.setAccessible(true);
        calls.set(retrofit, ((OkHttpClient) calls.get(retrofit)).newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/row/getFilterRows")) {
                rowQueries.add(chain.request().url());
            }
            return chain.proceed(chain.request());
        }).build());
        // With the client swapped, the base URL is set again to the test server's.
        RetrofitUtil.setBaseUrl(retrofit, mServer.getBaseUrl());
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WorkSheetRelationTest.ORDERS, 1, 1).mAppId(WorkSheetRelationTest.ORDERS_APP)
                        .mClass(WorkSheetRecordDetailFragment.class).intent(mApp)).setup().get();
        idle();
        WorkSheetRecordDetailFragment form = find(activity.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class);

        // the picture reads "Requests" and below it "2024", which all three purchase requests hold
        ArrayList<TextDetection> lines = new ArrayList<>();
        // Two detected lines, "Requests" and "2024", make up the recognition result that is posted
        // to the form's bus id; the form then starts the results screen, which is built from that
        // intent.
        for (String text : new String[]{"Requests", "2024"}) {
            TextDetection line = new TextDetection();
            line.setDetectedText(text);
            lines.add(line);
        }
        MDEventBus.getBus().post(new EventOcrResult(form.getEventBusId(), lines));
        idle();
        OCRScanResultListActivity results = Robolectric.buildActivity(OCRScanResultListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        // The result list is the first child of fl_container and is laid out so withText can find
        // the "2024" item.
        RecyclerView list = (RecyclerView) ((ViewGroup) results.findViewById(R.id.fl_container)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Queries sent while the results screen opened are cleared, so only the tap's query is
        // counted.
        rowQueries.clear();
        withText(list, "2024").performClick();
        idle();

        // Exactly one query is sent: worksheetId, keyWords "2024", pageIndex 1 with pageSize 20,
        // status 1, the relation getType and requestParams naming the requests field.
        assertEquals(1, rowQueries.size());
        HttpUrl query = rowQueries.get(0);
        assertEquals(WORKSHEET_ID, query.queryParameter("worksheetId"));
        assertEquals("2024", query.queryParameter("keyWords"));
        assertEquals("1", query.queryParameter("pageIndex"));
        assertEquals("20", query.queryParameter("pageSize"));
        assertEquals("1", query.queryParameter("status"));
        assertEquals(String.valueOf(WorksheetViewData.GET_TYPE_RELATION), query.queryParameter("getType"));
        assertTrue(query.queryParameter("requestParams"), query.queryParameter("requestParams").contains(WorkSheetRelationTest.REQUESTS_FIELD));
        // The confirm button shows ws_ocr_apply formatted with a count of 1.
        assertEquals(mApp.getString(R.string.ws_ocr_apply, 1), results.<TextView>findViewById(R.id.btn_confirm).getText().toString());
    }
}

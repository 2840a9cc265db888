/*
 * Builds a new order's form, taps its signature field, runs the signature board from the intent
 * that tap started, and confirms it. The test then polls the form's controls until the signature's
 * value carries an uploaded file key. It downloads that file from the test server, saves the order
 * and searches the orders for the key.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.domain.interactor.qiniu.MyQiniuZone;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import in.workarounds.bundler.Bundler;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Signing a signature field: a new order's signature field opens the board; the confirmed
 * drawing comes back to the field, is uploaded to the server's file store (a file this large goes
 * up in blocks) and is saved with the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetSignatureBoardActivityTest extends WorksheetScreenTestBase {

    static final String SIGNATURE_FIELD = "65c100000000000000000006";

    @Test
    public void theSignatureIsStoredWithTheOrder() throws Exception {
        // Must run before the form is built, together with the refresh request below, so that
        // uploads go to the test server's address.
        NetConstant.PrivateQiniuUp = mServer.getHost() + "/upload";
        MyQiniuZone.getInstance().setNeedRefreshUploader(true);
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WorkSheetRelationTest.ORDERS, 1, 1).mAppId(WorkSheetRelationTest.ORDERS_APP)
                        .mClass(WorkSheetRecordDetailFragment.class).intent(mApp)).setup().get();
        idle();
        WorkSheetRecordDetailFragment form = find(activity.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class);
        ViewGroup fields = form.getRelevanceView();
        // An exact 1080x4000 layout gives the field rows a real size, so the clicks below land on
        // laid-out views.
        fields.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        fields.layout(0, 0, 1080, 4000);
        for (int i = 0; i < fields.getChildCount(); i++) {
            if (fields.getChildAt(i).findViewById(R.id.iv_signature) != null) {
                fields.getChildAt(i).performClick();
            }
        }
        // Robolectric records started activities instead of running them, so the board is built by
        // hand from this intent.
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkSheetSignatureBoardActivity.class.getName(), board.getComponent().getClassName());

        WorkSheetSignatureBoardActivity signing = Robolectric.buildActivity(WorkSheetSignatureBoardActivity.class, board).setup().get();
        signing.onOptionsItemSelected(new RoboMenuItem(R.id.menu_confirm));
        WorksheetTemplateControl signature = null;
        // Polls at most 15 idle rounds and stops once the field exists, is not uploading and its
        // value contains a "key" entry. If none arrives, the assertions below fail.
        for (int i = 0; i < 15 && (signature == null || signature.uploading || !signature.value.contains("\"key\"")); i++) {
            idle();
            for (WorksheetTemplateControl c : form.getControls()) {
                // Keeps the last control whose id matches, and keeps the earlier pick when none
                // does.
                signature = SIGNATURE_FIELD.equals(c.mControlId) ? c : signature;
            }
        }
        assertTrue(signing.isFinishing());
        assertNotNull(signature);
        // The value is a JSON array, and the key of its first element names the stored file.
        String key = new com.google.gson.JsonParser().parse(signature.value).getAsJsonArray().get(0).getAsJsonObject().get("key").getAsString();
        try (InputStream stored = new URL(mServer.getHost() + "/file/" + key).openStream()) {
            // 4 * 1024 * 1024 is 4194304 bytes, and the stored file must be larger than that.
            assertTrue("the signature was not stored", stored.readAllBytes().length > 4 * 1024 * 1024);
        }

        form.getView().findViewById(R.id.tv_create_worksheet_row).performClick();
        idle();
        WorksheetViewData.RowQuery q = new WorksheetViewData.RowQuery(WorkSheetRelationTest.ORDERS);
        q.keyWords = key;
        // Searching the orders by the key must find exactly the one saved order.
        assertEquals(1, mViewData.queryRows(q).toBlocking().first().mCount);
    }
}

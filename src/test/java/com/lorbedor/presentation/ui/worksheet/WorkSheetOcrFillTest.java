package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.tencentcloudapi.OcrHttpAsyncTask;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job "fill fields by OCR": the OCR service is an outside one (its stand-in recognises no text);
 * the record form answers a photo with no text by saying so and opens no result list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetOcrFillTest extends WorksheetScreenTestBase {

    @Test
    public void aPhotoWithNoTextIsReported() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 1).mAppId(APP_ID)
                        .mClass(WorkSheetRecordDetailFragment.class).intent(mApp)).setup().get();
        idle();
        WorkSheetRecordDetailFragment form = WorkSheetRecordDetailFragmentActivityTest.find(activity.getSupportFragmentManager());

        // as the form does once the photo is uploaded
        new OcrHttpAsyncTask().execute(mServer.getBaseUrl() + "/photo.jpg", form.getEventBusId());
        idle();

        assertEquals(mApp.getString(R.string.no_match_text), ShadowToast.getTextOfLatestToast());
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }
}

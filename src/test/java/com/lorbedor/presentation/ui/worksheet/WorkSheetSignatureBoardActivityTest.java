package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetSignatureEnd;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Job "sign a signature field": the board, opened as the record form opens it for a signature
 * field, saves the drawing as an image and hands it back to that form's field, then closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetSignatureBoardActivityTest {

    EventWorkSheetSignatureEnd mResult;

    @Subscribe
    public void onSigned(EventWorkSheetSignatureEnd event) {
        mResult = event;
    }

    @Test
    public void confirmingHandsTheSignatureToTheField() throws Exception {
        MDEventBus.getBus().register(this);
        WorkSheetSignatureBoardActivity activity = Robolectric.buildActivity(WorkSheetSignatureBoardActivity.class,
                Bundler.workSheetSignatureBoardActivity("form-1", "sign-field").intent(RuntimeEnvironment.getApplication()))
                .setup().get();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_confirm));
        for (int i = 0; i < 100 && mResult == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        MDEventBus.getBus().unregister(this);

        assertNotNull(mResult);
        assertEquals("sign-field", mResult.mControlId);
        assertTrue(new java.io.File(mResult.mImage.filePath).exists());
        assertTrue(activity.isFinishing());
    }
}

package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetBtnClick;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyCertifyDialogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyPasswordFragment;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job "custom buttons with an identity check": a record button that asks for the password opens
 * the identity check on the record; the password goes to the server's identity check, which this
 * server does not offer, so the check says so and the button does not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetBtnIdentityCheckTest extends WorksheetScreenTestBase {

    @Test
    public void aButtonWithPasswordCheckAsksForThePasswordAndStopsWhenTheServerRefuses() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 2).mRowId(ROW_LAPTOP).mSourceId(VIEW_ALL)
                        .mAppId(APP_ID).intent(mApp)).setup().get();
        idle();
        WorkSheetRecordDetailFragment record = WorkSheetRecordDetailFragmentActivityTest.find(activity.getSupportFragmentManager());
        WorkSheetRowBtn btn = new WorkSheetRowBtn();
        btn.btnId = "65a1cccc0000000000000001";
        btn.name = "Approve";
        btn.verifyPwd = true;
        btn.clickType = 1;

        // as the record's button list does for a tapped button
        MDEventBus.getBus().post(new EventWorkSheetBtnClick(ROW_LAPTOP, btn, WorkSheetRecordDetailFragment.class, record.getEventBusId(), null));
        idle();
        SafetyCertifyDialogFragment check = find(activity.getSupportFragmentManager(), SafetyCertifyDialogFragment.class);
        assertNotNull("the identity check opens", check);
        SafetyPasswordFragment password = find(check.getChildFragmentManager(), SafetyPasswordFragment.class);
        assertNotNull("it asks for the password", password);
        ((EditText) password.getView().findViewById(R.id.et_safety_input)).setText("not-my-password");
        password.getView().findViewById(R.id.tv_safety_confirm).performClick();
        idle();

        // the server's refusal is shown and the check stays open: the button has not run
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isAdded());
        assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());

        // the account's password passes the server's check
        ((EditText) password.getView().findViewById(R.id.et_safety_input)).setText("demo1234");
        password.getView().findViewById(R.id.tv_safety_confirm).performClick();
        idle();
        assertTrue(mServer.getState().accounts.get(DEMO_ACCOUNT).identityCheckedAt > 0);
    }
}

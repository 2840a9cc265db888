/*
 * The test walks the record screen's own flow. It opens ROW_LAPTOP under VIEW_ALL, selects More,
 * builds the button list activity from the intent the record screen started, taps its share entry
 * and picks member_visite from the bottom sheet. The share screen's intent is then read from the
 * record activity, not from the button list. That screen's copy-link action is checked through the
 * clipboard.
 */
package com.lorbedor.presentation.ui.worksheet.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetScreenTestBase;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Sharing a record or view: a record's More menu offers sharing; "Member visite" opens the
 * share screen for that record (with a picture of it), whose copy-link puts the record's link on
 * the clipboard (on a phone-sized screen, where the record's page has room).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class WorksheetShareActivityTest extends WorksheetScreenTestBase {

    @Test
    public void memberVisiteSharesTheRecordsLink() throws Exception {
        WorkSheetRecordDetailFragmentActivity record = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 2).mRowId(ROW_LAPTOP).mSourceId(VIEW_ALL)
                        .mAppId(APP_ID).intent(mApp)).setup().get();
        idle();
        // The More item is selected by id through a RoboMenuItem rather than through the inflated
        // options menu.
        record.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more));
        Intent more = shadowOf(record).getNextStartedActivity();
        assertEquals(WorkSheetBtnListActivity.class.getName(), more.getComponent().getClassName());
        WorkSheetBtnListActivity sheet = Robolectric.buildActivity(WorkSheetBtnListActivity.class, more).setup().get();
        idle();
        sheet.findViewById(R.id.ll_share).performClick();
        idle();
        pick(mApp.getString(R.string.member_visite));
        idle();

        // The record activity starts the share screen after the pick, so the intent is taken from
        // that activity's shadow.
        Intent share = shadowOf(record).getNextStartedActivity();
        assertEquals(WorksheetShareActivity.class.getName(), share.getComponent().getClassName());
        WorksheetShareActivity screen = Robolectric.buildActivity(WorksheetShareActivity.class, share).setup().get();
        idle();
        screen.findViewById(R.id.tv_share_copy_link).performClick();
        idle();
        // The clipboard text serves as the failure message; the link must end with the worksheet
        // id followed by the row id.
        assertTrue(AppUtil.readClipboard(), AppUtil.readClipboard().endsWith("/public/record/" + WORKSHEET_ID + "/" + ROW_LAPTOP));
    }
}

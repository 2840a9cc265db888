package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job "keep drafts and resume them": the new-record form's save-draft button keeps the row as a
 * draft; the next new-record form shows the draft menu, whose draft screen lists it; tapping it
 * resumes the draft in a form with the worksheet's fields, whose create button submits it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetDraftActivityTest extends WorksheetScreenTestBase {

    private WorkSheetRecordDetailFragmentActivity open(Intent intent) throws Exception {
        WorkSheetRecordDetailFragmentActivity a = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class, intent).setup().visible().get();
        idle();
        return a;
    }

    @Test
    public void aSavedDraftIsListedAndResumed() throws Exception {
        // as the view tab's add button opens the form
        Intent addIntent = Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 1).mAppId(APP_ID).mSourceId(VIEW_ALL)
                .mClass(NewWorkSheetViewTabFragment.class).mNeedHandleCreateSetting(true).intent(mApp);
        WorkSheetRecordDetailFragmentActivity add = open(addIntent);
        WorkSheetRecordDetailFragment form = WorkSheetRecordDetailFragmentActivityTest.find(add.getSupportFragmentManager());
        for (WorksheetTemplateControl c : form.getControls()) {
            if (WorkSheetRecordDetailFragmentActivityTest.TITLE.equals(c.mControlId)) {
                c.value = "Monitor (draft)";
            }
        }
        form.getView().findViewById(R.id.tv_save_draft).performClick();
        idle();
        assertEquals(3, rows(false).mCount);

        // the next new-record form shows the draft menu, which opens the draft screen
        WorkSheetRecordDetailFragmentActivity next = open(addIntent);
        assertTrue(((Toolbar) next.findViewById(R.id.tb_worksheet_report)).getMenu().findItem(R.id.menu_draft).isVisible());
        shadowOf(next).clickMenuItem(R.id.menu_draft);
        WorkSheetDraftActivity drafts = Robolectric.buildActivity(WorkSheetDraftActivity.class,
                shadowOf(next).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = drafts.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());

        // tapping the draft resumes it with the worksheet's fields; create submits it
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        WorkSheetRecordDetailFragmentActivity resumed = open(shadowOf(drafts).getNextStartedActivity());
        WorkSheetRecordDetailFragment draft = WorkSheetRecordDetailFragmentActivityTest.find(resumed.getSupportFragmentManager());
        RecyclerView fields = draft.getView().findViewById(R.id.recycler_view);
        assertEquals("Monitor (draft)", ((TextView) fields.getChildAt(0).findViewById(R.id.et_control_value)).getText().toString());
        draft.getView().findViewById(R.id.tv_create_worksheet_row).performClick();
        idle();
        assertEquals(4, rows(false).mCount);
    }
}

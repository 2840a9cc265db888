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
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Keeping drafts and resuming them: the new-record form's save-draft button keeps the row as a
 * draft; the next new-record form shows the draft menu, whose draft screen lists it; tapping it
 * resumes the draft in a form with the worksheet's fields, whose save-draft button keeps it as the
 * same draft and whose create button submits it as a live record.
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

        // the draft, resumed from the draft menu of the next new-record form, keeps its field; saved again it stays one draft
        WorkSheetRecordDetailFragment draft = resume(addIntent);
        RecyclerView fields = draft.getView().findViewById(R.id.recycler_view);
        assertEquals("Monitor (draft)", ((TextView) fields.getChildAt(0).findViewById(R.id.et_control_value)).getText().toString());
        draft.getView().findViewById(R.id.tv_save_draft).performClick();
        closed(draft);
        assertEquals(1, drafts());

        // resumed again, create submits that draft: it becomes a live record and leaves the drafts
        WorkSheetRecordDetailFragment again = resume(addIntent);
        again.getView().findViewById(R.id.tv_create_worksheet_row).performClick();
        closed(again);
        assertEquals(4, rows(false).mCount);
        assertEquals(0, drafts());
    }

    private WorkSheetRecordDetailFragment resume(Intent addIntent) throws Exception {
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
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return WorkSheetRecordDetailFragmentActivityTest.find(open(shadowOf(drafts).getNextStartedActivity()).getSupportFragmentManager());
    }

    private static void closed(WorkSheetRecordDetailFragment form) throws InterruptedException {
        for (int i = 0; i < 15 && !form.getActivity().isFinishing(); i++) {
            idle();
        }
    }

    private int drafts() {
        WorksheetViewData.RowQuery q = new WorksheetViewData.RowQuery(WORKSHEET_ID);
        q.appId = APP_ID;
        q.getType = WorksheetViewData.GET_TYPE_DRAFT;
        return mViewData.queryRows(q).toBlocking().first().mCount;
    }
}

package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** Job "edit a record's fields": an edited field of an opened row is saved with the update menu. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetRecordEditTest extends WorksheetScreenTestBase {

    static final String TITLE = "65a100000000000000000001";

    static void collect(FragmentManager fm, List<WorkSheetRecordDetailFragment> out) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof WorkSheetRecordDetailFragment) {
                out.add((WorkSheetRecordDetailFragment) f);
            }
            if (f.isAdded()) {
                collect(f.getChildFragmentManager(), out);
            }
        }
    }

    @Test
    public void theUpdateMenuSavesTheEditedField() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 2).mRowId(ROW_LAPTOP).mSourceId(VIEW_ALL)
                        .mAppId(APP_ID).intent(mApp)).setup().get();
        idle();
        List<WorkSheetRecordDetailFragment> all = new ArrayList<>();
        collect(activity.getSupportFragmentManager(), all);
        WorkSheetRecordDetailFragment detail = null;
        WorksheetTemplateControl title = null;
        for (WorkSheetRecordDetailFragment f : all) {
            for (WorksheetTemplateControl c : f.getControls()) {
                if (TITLE.equals(c.mControlId)) {
                    title = c;
                    detail = f;
                }
            }
        }
        assertNotNull(title);
        title.value = "Laptop and dock";
        detail.addUpdateControls(title);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_update));
        idle();

        assertEquals("Laptop and dock", mViewData.getRowById(WORKSHEET_ID, ROW_LAPTOP, 0, "", VIEW_ALL, APP_ID, null)
                .toBlocking().first().titleName);
    }
}

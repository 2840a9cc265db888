/*
 * Opens the laptop row's record screen on the test server, taps the single-choice Status field,
 * picks "Approved" in the option dialog, and checks that the field's value now holds that option's
 * key. Views are laid out by hand, and each tap goes to the list item that holds the text.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionDialogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Editing a record's fields (option picker): the request's single-choice "Status" field opens
 * its options; the picked option becomes the field's value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetOptionPickerTest extends WorksheetScreenTestBase {

    /**
     * Key of the "Approved" option, looked for inside the Status value after the pick.
     */
    static final String APPROVED = "65a1aaaa0000000000000002";

    @Test
    public void thePickedOptionBecomesTheValue() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 2).mRowId(ROW_LAPTOP).mSourceId(VIEW_ALL)
                        .mAppId(APP_ID).intent(mApp)).setup().get();
        idle();
        WorkSheetRecordDetailFragment record = WorkSheetRecordDetailFragmentActivityTest.find(activity.getSupportFragmentManager());
        View form = record.getRelevanceView();
        // Exact specs give the form a full layout, so findText can reach the Status row.
        form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        form.layout(0, 0, 1080, 4000);

        View field = WorkSheetRelationTest.findText(form, "Status");
        // The tap goes to the list item, the ancestor whose parent is the RecyclerView, not to the
        // title text inside it.
        while (!(field.getParent() instanceof RecyclerView)) {
            field = (View) field.getParent();
        }
        field.performClick();
        idle();
        SelectWorkSheetOptionDialogFragment options = find(activity.getSupportFragmentManager(), SelectWorkSheetOptionDialogFragment.class);
        assertNotNull("the options open", options);
        // The option dialog has its own window, so its decor view is laid out before it is
        // searched.
        View list = options.getDialog().getWindow().getDecorView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View approved = WorkSheetRelationTest.findText(list, "Approved");
        while (!(approved.getParent() instanceof RecyclerView)) {
            approved = (View) approved.getParent();
        }
        approved.performClick();
        idle();

        // value stays null if no control has the STATUS id, which the assertion reports.
        String value = null;
        for (WorksheetTemplateControl c : record.getControls()) {
            if (STATUS.equals(c.mControlId)) {
                value = c.value;
            }
        }
        // The check is contains rather than equals, so the stored value only has to include the
        // picked option's key.
        assertTrue(value, value != null && value.contains(APPROVED));
    }
}

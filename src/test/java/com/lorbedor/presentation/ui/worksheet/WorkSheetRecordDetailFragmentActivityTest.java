package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job "view a record": the record screen, opened the way the record list opens a row, loads that
 * row from the server into its detail fragment; in add mode it saves a new row to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetRecordDetailFragmentActivityTest extends WorksheetScreenTestBase {

    static WorkSheetRecordDetailFragment find(FragmentManager fm) {
        return find(fm, WorkSheetRecordDetailFragment.class);
    }

    @Test
    public void showsTheOpenedRow() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 2).mRowId(ROW_LAPTOP).mSourceId(VIEW_ALL)
                        .mAppId(APP_ID).intent(mApp)).setup().visible().get();
        idle();

        WorkSheetRecordDetailFragment detail = find(activity.getSupportFragmentManager());
        assertNotNull(detail);
        assertEquals(ROW_LAPTOP, detail.getCurrentRowId());
        RowDetailData row = detail.getRowDetailData();
        assertNotNull(row);
        assertEquals("Laptop for the new analyst", ((TextView) activity.findViewById(R.id.tv_row_title)).getText().toString());
        // its fields show; the create bar, the batch tip and the relation counters do not
        RecyclerView fields = detail.getView().findViewById(R.id.recycler_view);
        assertTrue(fields.getHeight() > 0 && fields.getChildCount() > 0);
        assertEquals("Item", ((TextView) fields.getChildAt(0).findViewById(R.id.tv_control_name)).getText().toString());
        for (int id : new int[]{R.id.tv_create_worksheet_row, R.id.tv_piliang_tips, R.id.tv_five_entity_name}) {
            assertFalse(activity.findViewById(id).isShown());
        }
    }

    static final String TITLE = "65a100000000000000000001";

    /** The shown field of that name, or null. */
    static View field(RecyclerView fields, String name) {
        for (int i = 0; i < fields.getChildCount(); i++) {
            TextView title = fields.getChildAt(i).findViewById(R.id.tv_control_name);
            if (title != null && title.isShown() && title.getText().toString().startsWith(name)) {
                return fields.getChildAt(i);
            }
        }
        return null;
    }

    static void type(View field, String text) throws InterruptedException {
        EditText value = field.findViewById(R.id.et_control_value);
        value.requestFocus();
        value.setText(text);
        idle();
    }

    static boolean markedEmpty(View field) {
        return ((TextView) field.findViewById(R.id.tv_control_name)).getText().toString().endsWith(" " + field.getContext().getString(R.string.not_empty));
    }

    /**
     * Job "add a record" with its field rules: add mode, opened as the view tab's add button opens
     * it. Create with the required title empty sends nothing and marks the field; the worksheet's
     * rules show "Needed by" once an amount is typed and make "Notes" required above 1000.
     */
    @Test
    @Config(sdk = 35, qualifiers = "h1600dp")
    public void theCreateButtonSavesTheNewRow() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 1).mAppId(APP_ID).mSourceId(VIEW_ALL)
                        .mClass(NewWorkSheetViewTabFragment.class).mNeedHandleCreateSetting(true).intent(mApp)).setup().visible().get();
        idle();
        WorkSheetRecordDetailFragment add = find(activity.getSupportFragmentManager());
        RecyclerView fields = add.getView().findViewById(R.id.recycler_view);
        TextView create = add.getView().findViewById(R.id.tv_create_worksheet_row);
        assertTrue(fields.getHeight() > 0 && create.isShown() && create.getWidth() > 0);
        assertNull(field(fields, "Needed by"));

        create.performClick();
        idle();
        assertEquals(3, rows(false).mCount);
        assertTrue(markedEmpty(field(fields, "Item")));

        type(field(fields, "Item"), "Standing desk");
        type(field(fields, "Amount"), "1500");
        assertNotNull(field(fields, "Needed by"));
        create.performClick();
        idle();
        assertEquals(3, rows(false).mCount);
        assertTrue(markedEmpty(field(fields, "Notes")));

        type(field(fields, "Notes"), "Sit-stand, 140 cm");
        create.performClick();
        idle();
        assertEquals(4, rows(false).mCount);
    }
}

package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.R;

import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlSystemIdUtils;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import in.workarounds.bundler.Bundler;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Viewing a record: the record screen, opened the way the record list opens a row, loads that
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

    /** A field set to hide its title but given a description shows the description mark and no title. */
    @Test
    public void aHiddenTitleWithADescriptionStaysHidden() throws Exception {
        JsonObject item = mServer.getState().worksheetStore.sheets.get(WORKSHEET_ID).controls.get(0).getAsJsonObject();
        item.add("advancedSetting", JsonParser.parseString("{\"hidetitle\":\"1\"}"));
        item.addProperty("desc", "What is to be bought");
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 2).mRowId(ROW_LAPTOP).mSourceId(VIEW_ALL)
                        .mAppId(APP_ID).intent(mApp)).setup().visible().get();
        idle();
        View first = ((RecyclerView) find(activity.getSupportFragmentManager()).getView().findViewById(R.id.recycler_view)).getChildAt(0);
        assertTrue(first.findViewById(R.id.iv_desc).isShown());
        assertEquals("", ((TextView) first.findViewById(R.id.tv_control_name)).getText().toString());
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
     * Adding a record with its field rules: add mode, opened as the view tab's add button opens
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
        // a day picked on the new record shows, and a second tap opens the picker at that day
        pickDay(field(fields, "Needed by"), 2027, 2, 9);
        assertEquals("2027-03-09", ((TextView) field(fields, "Needed by").findViewById(R.id.et_control_value)).getText().toString());
        assertEquals("2027-03-09", pickDay(field(fields, "Needed by"), 0, 0, 0));
        create.performClick();
        idle();
        assertEquals(3, rows(false).mCount);
        assertTrue(markedEmpty(field(fields, "Notes")));

        type(field(fields, "Notes"), "Sit-stand, 140 cm");
        create.performClick();
        idle();
        assertEquals(4, rows(false).mCount);
        String neededBy = mServer.getState().worksheetStore.sheets.get(WORKSHEET_ID).rows.values().stream()
                .filter(row -> "Standing desk".equals(row.values.get(TITLE))).findFirst().get().values.get(NEEDED_BY);
        assertTrue(neededBy, neededBy.startsWith("2027-03-09"));
    }

    static final String NEEDED_BY = "65a100000000000000000003";

    /**
     * A formula field (type 31) on Amount is worked out again as an amount is typed on a new
     * record, and the typed amount stays.
     */
    @Test
    @Config(sdk = 35, qualifiers = "h1600dp")
    public void aFormulaOnAmountFollowsTheTypedAmount() throws Exception {
        JsonObject formula = new JsonObject();
        formula.addProperty("controlId", "65a1000000000000000000f1");
        formula.addProperty("controlName", "Doubled");
        formula.addProperty("type", 31);
        formula.addProperty("dataSource", "$65a100000000000000000002$*2");
        formula.addProperty("row", 1);
        formula.addProperty("col", 1);
        mServer.getState().worksheetStore.sheets.get(WORKSHEET_ID).controls.add(formula);
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 1).mAppId(APP_ID).mSourceId(VIEW_ALL)
                        .mClass(NewWorkSheetViewTabFragment.class).mNeedHandleCreateSetting(true).intent(mApp)).setup().visible().get();
        idle();
        RecyclerView fields = find(activity.getSupportFragmentManager()).getView().findViewById(R.id.recycler_view);
        type(field(fields, "Amount"), "1500");
        assertTrue(((TextView) field(fields, "Amount").findViewById(R.id.et_control_value)).getText().toString().startsWith("1500"));
        assertEquals("3,000", ((TextView) field(fields, "Doubled").findViewById(R.id.et_control_value)).getText().toString());
    }

    /**
     * The keyboard's Done key in a single-line text area (type 2, enumDefault 2) is taken by the
     * field, which keeps its text.
     */
    @Test
    @Config(sdk = 35, qualifiers = "h1600dp")
    public void doneInASingleLineTextAreaKeepsTheText() throws Exception {
        mServer.getState().worksheetStore.sheets.get(WORKSHEET_ID).controls.get(0).getAsJsonObject().addProperty("enumDefault", 2);
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WORKSHEET_ID, 1, 1).mAppId(APP_ID).mSourceId(VIEW_ALL)
                        .mClass(NewWorkSheetViewTabFragment.class).mNeedHandleCreateSetting(true).intent(mApp)).setup().visible().get();
        idle();
        RecyclerView fields = find(activity.getSupportFragmentManager()).getView().findViewById(R.id.recycler_view);
        type(field(fields, "Item"), "Standing desk");
        EditText item = field(fields, "Item").findViewById(R.id.et_control_value);
        item.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("Standing desk", item.getText().toString());
    }

    /** The record's fields are sorted with compareTo, under which two system fields compare equal both ways. */
    @Test
    public void twoSystemFieldsCompareEqual() {
        WorksheetTemplateControl created = new WorksheetTemplateControl();
        created.mControlId = WorkSheetControlSystemIdUtils.CTIME;
        WorksheetTemplateControl owner = new WorksheetTemplateControl();
        owner.mControlId = WorkSheetControlSystemIdUtils.OWNERID;
        assertEquals(0, created.compareTo(owner));
        assertEquals(0, owner.compareTo(created));
    }

    /**
     * Taps the shown date field and, in the picker it opens, turns its wheels to the day (month
     * from 0; year 0 keeps the picker's day) and confirms. Returns the day the picker opened at.
     */
    static String pickDay(View field, int year, int month, int day) throws InterruptedException {
        assertTrue(field.isShown() && field.getHeight() > 0);
        field.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = datePicker(dialog.getWindow().getDecorView());
        String opened = String.format(Locale.ROOT, "%d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
        if (year > 0) {
            picker.updateDate(year, month, day);
        }
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ok.isShown() && ok.getText().length() > 0);
        ok.performClick();
        idle();
        return opened;
    }

    private static DatePicker datePicker(View v) {
        for (int i = 0; v instanceof ViewGroup && !(v instanceof DatePicker) && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof DatePicker && v.isShown() ? (DatePicker) v : null;
    }
}

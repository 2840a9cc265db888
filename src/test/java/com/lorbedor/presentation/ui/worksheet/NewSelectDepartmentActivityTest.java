/*
 * Drives a record's department field from end to end against the test server from
 * WorksheetScreenTestBase, which also supplies mApp, mServer, idle, find and waitUntil. The test
 * opens the order record and waits for its detail fragment and the field. It taps the field and
 * builds the intent it started, which is the department picker. It picks "Finance" and then saves
 * through the update menu. Each waitUntil covers loading that happens on a background thread, and
 * the final wait polls the server's stored row until the save arrives.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Editing a record's fields (department picker): an order's single department field opens the
 * company's departments from the server; the picked one shows on the field and is saved with the
 * update menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "h1600dp")
public class NewSelectDepartmentActivityTest extends WorksheetScreenTestBase {

    /**
     * The control id under which the server's order row stores the department, read at the end to
     * confirm the save.
     */
    static final String DEPARTMENT = "65c100000000000000000008";

    @Test
    public void thePickedDepartmentIsShownAndSaved() throws Exception {
        // The activity is made visible so that the fragment's views are laid out and the field
        // rows exist to be found.
        WorkSheetRecordDetailFragmentActivity record = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WorkSheetRelationTest.ORDERS, 1, 2).mRowId(WorkSheetRelationTest.ORDER_1001)
                        .mSourceId(WorkSheetRelationTest.ORDERS_VIEW).mAppId(WorkSheetRelationTest.ORDERS_APP).intent(mApp)).setup().visible().get();
        // The fragment is added after setup returns, and the field appears only once the record
        // has loaded, hence two separate waits.
        waitUntil(() -> find(record.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class) != null);
        RecyclerView fields = find(record.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> WorkSheetRecordDetailFragmentActivityTest.field(fields, "Department") != null);
        WorkSheetRecordDetailFragmentActivityTest.field(fields, "Department").performClick();
        Intent open = shadowOf(record).getNextStartedActivity();
        // The tap must open the picker itself; any other started screen fails here before the
        // picker is built.
        assertEquals(NewSelectDepartmentActivity.class.getName(), open.getComponent().getClassName());

        NewSelectDepartmentActivity picker = Robolectric.buildActivity(NewSelectDepartmentActivity.class, open).setup().visible().get();
        // The picker loads the departments from the server, so the "Finance" row is awaited before
        // it is looked up.
        waitUntil(() -> WorkSheetRelationTest.findText(picker.findViewById(R.id.fl_container), "Finance") != null);
        View row = WorkSheetRelationTest.findText(picker.findViewById(R.id.fl_container), "Finance");
        // The text found is nested inside the row, and the climb stops at the view that is the
        // list's direct child, the row item that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        // Finishing is the picker's sign that it has handed the choice back; idle() first runs the
        // work the click queued.
        assertTrue(picker.isFinishing());

        // the field shows the picked department; the update menu saves it
        assertTrue(WorkSheetRelationTest.findText(WorkSheetRecordDetailFragmentActivityTest.field(fields, "Department"), "Finance").isShown());
        // Calls the menu handler directly with a fake item carrying the update id, in place of
        // tapping the toolbar.
        record.onOptionsItemSelected(new RoboMenuItem(R.id.menu_update));
        // The stored value is turned into a string and searched for the name, so the check passes
        // whatever structure the server keeps the department in.
        waitUntil(() -> String.valueOf(mServer.getState().worksheetStore.sheets.get(WorkSheetRelationTest.ORDERS).rows.get(WorkSheetRelationTest.ORDER_1001)
                .values.get(DEPARTMENT)).contains("Finance"));
    }
}

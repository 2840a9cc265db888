/*
 * Both tests open the existing order ORDER_1001, wait for its form, and lay out its field list
 * until the seeded line shows. They then tap the sub-table's visible "view all" and build the full
 * table from the started intent. The first test adds a line through the row editor the table
 * starts, sets the product by writing the control's value, and saves. It then returns to the
 * order, saves the order and polls lines() until the server holds two rows. The second test
 * switches the table to delete mode and looks for a shown check box.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Editing sub-table rows: the order's sub-table "Lines" opens full screen from the order; a line
 * added there (in the row editor it opens) is saved with the order as a row of the lines'
 * worksheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetSubTableTest extends WorksheetScreenTestBase {

    /**
     * Field id of the order's sub-table, which lines() uses to read the relation rows.
     */
    static final String LINES_FIELD = "65c100000000000000000003";
    static final String PRODUCT = "65c200000000000000000001";

    /**
     * Depth-first search that returns the first view with the id whose isShown() holds, meaning it
     * and every ancestor are VISIBLE. Hidden views with the same id are skipped.
     */
    static View findVisible(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findVisible(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLineAddedInTheFullTableIsSavedWithTheOrder() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WorkSheetRelationTest.ORDERS, 1, 2).mRowId(WorkSheetRelationTest.ORDER_1001)
                        .mSourceId(WorkSheetRelationTest.ORDERS_VIEW).mAppId(WorkSheetRelationTest.ORDERS_APP).intent(mApp)).setup().get();
        // The form fragment appears asynchronously, so the test waits for it before reading it.
        waitUntil(() -> find(activity.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class) != null);
        WorkSheetRecordDetailFragment order = find(activity.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class);
        // the form's list sits in a pager Robolectric gives no height: lay it out as a screen would
        View form = order.getRelevanceView();
        // The measure and layout are repeated inside the wait on each pass, so rows loaded later
        // also get views.
        waitUntil(() -> {
            form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            form.layout(0, 0, 1080, 4000);
            return WorkSheetRelationTest.findText(form, "1. Printer paper  10") != null; // the seeded line is shown
        });

        // "view all" of the sub-table
        findVisible(form, R.id.tv_relevance_more).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkSheetSunRowFullActivity.class.getName(), full.getComponent().getClassName());
        ActivityController<WorkSheetSunRowFullActivity> table = Robolectric.buildActivity(WorkSheetSunRowFullActivity.class, full).setup();
        idle();

        table.get().findViewById(R.id.tv_add_record_single).performClick();
        // The editor is started asynchronously after the tap. peekNextStartedActivity waits
        // without consuming the intent, and getNextStartedActivity then takes it.
        waitUntil(() -> shadowOf(table.get()).peekNextStartedActivity() != null);
        Intent editor = shadowOf(table.get()).getNextStartedActivity();
        assertEquals(WorkSheetRecordDetailFragmentActivity.class.getName(), editor.getComponent().getClassName());
        WorkSheetRecordDetailFragmentActivity line = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class, editor).setup().get();
        waitUntil(() -> find(line.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class) != null
                && !find(line.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class).getControls().isEmpty());
        WorkSheetRecordDetailFragment lineForm = find(line.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class);
        // The product is set on the control model directly rather than typed, and the other
        // controls keep their defaults.
        for (WorksheetTemplateControl c : lineForm.getControls()) {
            if (PRODUCT.equals(c.mControlId)) {
                c.value = "Toner";
            }
        }
        lineForm.getView().findViewById(R.id.tv_create_worksheet_row).performClick();
        // Waiting for the editor to finish keeps its save apart from the order's update below.
        waitUntil(line::isFinishing);

        table.pause().stop(); // back to the order
        idle();
        // menu_update saves the order; the two expected lines are the seeded one plus the added
        // one.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_update));
        waitUntil(() -> lines().mCount == 2);
        // mDatas is joined into one string, so Toner may appear in the data of any line.
        assertTrue(String.join(" ", lines().mDatas).contains("Toner"));
    }

    @Test
    public void deleteInTheFullTableShowsACheckBoxPerLine() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WorkSheetRelationTest.ORDERS, 1, 2).mRowId(WorkSheetRelationTest.ORDER_1001)
                        .mSourceId(WorkSheetRelationTest.ORDERS_VIEW).mAppId(WorkSheetRelationTest.ORDERS_APP).intent(mApp)).setup().get();
        waitUntil(() -> find(activity.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class) != null);
        View form = find(activity.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class).getRelevanceView();
        waitUntil(() -> {
            form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            form.layout(0, 0, 1080, 4000);
            return WorkSheetRelationTest.findText(form, "1. Printer paper  10") != null;
        });
        findVisible(form, R.id.tv_relevance_more).performClick();
        // Unlike the first test, this one adds visible(), which attaches the window so the menu
        // and the isShown() checks below work on laid-out views.
        WorkSheetSunRowFullActivity table = Robolectric.buildActivity(WorkSheetSunRowFullActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        idle();

        // the menu's "Delete" turns the table into picking lines
        table.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete));
        idle();
        assertTrue(findVisible(table.getWindow().getDecorView(), R.id.cb_cell_check) != null);
    }

    /** The order's lines as the server has them. */
    private WorkSheetRecordHistoryEntity lines() {
        // Each call reads the lines fresh from the server and blocks for the first result, so the
        // wait above sees new counts.
        return mViewData.getRowRelationRows(WorkSheetRelationTest.ORDERS, WorkSheetRelationTest.ORDER_1001, LINES_FIELD,
                1, 20, true, null, null, null, true, WorksheetViewData.GET_TYPE_NORMAL, null, false).toBlocking().first();
    }
}

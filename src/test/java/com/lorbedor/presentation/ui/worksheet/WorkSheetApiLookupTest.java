/*
 * Checks an API-query field against the test server from WorksheetScreenTestBase. The test opens
 * the order record and lays out its form by hand, because the activity is not made visible. It
 * taps the field's value view and builds the lookup screen from the intent that tap started. It
 * taps the "Northwind Traders" result, then reads the field's value back from the fragment's
 * controls by control id rather than from the screen.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
 * Filling fields by an API lookup: the order's API-query field "Supplier" opens the results of
 * its API template from the server; the picked result fills the field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetApiLookupTest extends WorksheetScreenTestBase {

    /**
     * The control id of the order's "Supplier" field, matched against the fragment's controls at
     * the end.
     */
    static final String SUPPLIER = "65c100000000000000000005";

    @Test
    public void aPickedResultFillsTheField() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(WorkSheetRelationTest.ORDERS, 1, 2).mRowId(WorkSheetRelationTest.ORDER_1001)
                        .mSourceId(WorkSheetRelationTest.ORDERS_VIEW).mAppId(WorkSheetRelationTest.ORDERS_APP).intent(mApp)).setup().get();
        idle();
        WorkSheetRecordDetailFragment order = find(activity.getSupportFragmentManager(), WorkSheetRecordDetailFragment.class);
        // The form view from getRelevanceView is the one measured and searched for the field.
        View form = order.getRelevanceView();
        // The form is given a 4000-pixel height so that the API field row is laid out and can be
        // found and clicked.
        form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        form.layout(0, 0, 1080, 4000);

        // the field hands its query to the results screen only weakly: open it at once, as the system does
        WorkSheetSubTableTest.findVisible(form, R.id.tv_api_dropdown_value).performClick();
        Intent lookup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectApiDropDownActivity.class.getName(), lookup.getComponent().getClassName());
        SelectApiDropDownActivity results = Robolectric.buildActivity(SelectApiDropDownActivity.class, lookup).setup().get();
        idle();
        View list = results.findViewById(R.id.fl_container);
        // The list is laid out by hand because the results activity is not made visible either, so
        // rows would otherwise have no views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View row = WorkSheetRelationTest.findText(list, "Northwind Traders");
        assertNotNull("the API's results are listed", row);
        // Walks up from the matched text to the row item that is the list's direct child, which
        // receives the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();

        String value = null;
        // The picked value is read from the fragment's control data. If no control has this id,
        // value stays null and the assertion fails.
        for (WorksheetTemplateControl c : order.getControls()) {
            if (SUPPLIER.equals(c.mControlId)) {
                value = c.value;
            }
        }
        assertEquals("Northwind Traders", value);
    }
}

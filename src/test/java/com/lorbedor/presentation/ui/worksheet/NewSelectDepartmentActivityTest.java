package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.task.event.EventDepartSelected;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job "edit a record's fields" (department picker): a record's single department field opens the
 * company's departments from the server; the picked one goes back to that field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewSelectDepartmentActivityTest extends WorksheetScreenTestBase {

    static final String COMPANY = "c0000000-0000-4000-8000-000000000001";

    EventDepartSelected mPicked;

    @Subscribe
    public void onPicked(EventDepartSelected event) {
        mPicked = event;
    }

    @Test
    public void thePickedDepartmentGoesBackToTheField() throws Exception {
        MDEventBus.getBus().register(this);
        try {
            NewSelectDepartmentActivity picker = Robolectric.buildActivity(NewSelectDepartmentActivity.class,
                    Bundler.newSelectDepartmentActivity(COMPANY, WorkSheetRecordDetailFragment.class, "record-bus", false, null, false)
                            .intent(mApp)).setup().get();
            idle();
            View list = picker.findViewById(com.lorbedor.R.id.fl_container);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            View row = WorkSheetRelationTest.findText(list, "Finance");
            assertNotNull("the company's departments are listed", row);
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            row.performClick();
            idle();

            assertNotNull(mPicked);
            assertTrue(mPicked.check(WorkSheetRecordDetailFragment.class, "record-bus"));
            assertEquals("Finance", mPicked.mDepartments.get(0).departmentName);
            assertTrue(picker.isFinishing());
        } finally {
            MDEventBus.getBus().unregister(this);
        }
    }
}

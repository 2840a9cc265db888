/*
 * Changes one field of ROW_LAPTOP through mViewData and then opens the record's log screen. It
 * checks that the log lists exactly one entry, naming both the old and the new value.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A record's log: after a field of the row is changed, the record's log screen lists the change. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetRowLogActivityTest extends WorksheetScreenTestBase {

    @Test
    public void listsTheRowsFieldChange() throws Exception {
        // Sets control 65a100000000000000000002 to 1500 and blocks until the update returns, so
        // the change is stored before the log screen loads.
        mViewData.updateWorksheetRow(WORKSHEET_ID, VIEW_ALL,
                "[{\"controlId\":\"65a100000000000000000002\",\"type\":8,\"value\":\"1500\"}]", null, APP_ID, ROW_LAPTOP)
                .toBlocking().first();

        WorkSheetRowLogActivity activity = Robolectric.buildActivity(WorkSheetRowLogActivity.class,
                Bundler.workSheetRowLogActivity(WORKSHEET_ID, ROW_LAPTOP).intent(mApp)).setup().get();
        idle();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measures and lays the list out at a fixed 1080×1920, because the RecyclerView creates no
        // view holders until it has been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        // The entry's tv_name text must contain the old value 1200 and the new value 1500.
        String text = String.valueOf(((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_name)).getText());
        assertTrue(text, text.contains("1200") && text.contains("1500"));
    }
}

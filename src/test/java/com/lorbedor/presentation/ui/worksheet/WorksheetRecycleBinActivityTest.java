package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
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

/**
 * Restoring from the recycle bin: a deleted record is listed in the worksheet's recycle bin;
 * opened from there it shows as it is, and restored from its More menu it leaves the bin and is
 * back among the worksheet's records. The delete-completely action is offered to managers only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorksheetRecycleBinActivityTest extends WorksheetScreenTestBase {

    private WorksheetRecycleBinActivity open(int permission) throws Exception {
        WorksheetRecycleBinActivity activity = Robolectric.buildActivity(WorksheetRecycleBinActivity.class,
                Bundler.worksheetRecycleBinActivity(WORKSHEET_ID, NewWorkSheetViewTabFragment.class, null, null, permission, 3,
                        "Request", detail().template, APP_ID, null).intent(mApp))
                .setup().get();
        idle();
        return activity;
    }

    @Test
    public void aRestoredRecordLeavesTheBinAndIsLiveAgain() throws Exception {
        assertEquals(1, (int) mViewData.deleteWorksheetRows(WORKSHEET_ID, ROW_CHAIRS, null, null, APP_ID).toBlocking().first());
        WorksheetRecycleBinActivity activity = open(2);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_delete_completely).getVisibility());

        // the deleted record opens from the bin, shown as it is, and its More menu restores it
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        WorkSheetRecordDetailFragmentActivity record = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Office chairs", ((TextView) record.findViewById(R.id.tv_row_title)).getText().toString());
        assertNull(shadowOf(record).getNextStartedActivity());
        MenuItem more = shadowOf(record).getOptionsMenu().findItem(R.id.menu_more);
        assertTrue(more.isVisible());
        record.onOptionsItemSelected(more);
        pick(mApp.getString(R.string.restore));
        pick(mApp.getString(R.string.restore_row));
        idle();

        assertEquals(0, rows(true).mCount);
        assertEquals(3, rows(false).mCount);
    }

    @Test
    public void onlyManagersMayDeleteCompletely() throws Exception {
        WorksheetRecycleBinActivity activity = open(0);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_delete_completely).getVisibility());
    }
}

package com.lorbedor.presentation.ui.worksheet.offline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job "enter records offline": the offline screen (opened from "Me") lists the worksheets kept for
 * offline entry in the local database and shows its empty page when there are none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OfflineWorkSheetListActivityTest {

    private static OfflineWorkSheetListActivity open() throws InterruptedException {
        OfflineWorkSheetListActivity activity = Robolectric.buildActivity(OfflineWorkSheetListActivity.class,
                Bundler.offlineWorkSheetListActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void listsTheOfflineWorksheetsOfTheDevice() throws Exception {
        assertEquals(View.VISIBLE, open().findViewById(R.id.cel).getVisibility());

        OfflineWorkSheet sheet = new OfflineWorkSheet();
        sheet.setAppId("p0000000-0000-4000-8000-000000000001");
        sheet.setAppName("Purchasing");
        sheet.setWorksheetId("s0000000-0000-4000-8000-000000000001");
        sheet.setWorksheetName("Purchase requests");
        sheet.setEnabled(true);
        sheet.save();

        OfflineWorkSheetListActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.cel).getVisibility());
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycler_view))
                .getAdapter().getItemCount());
    }
}

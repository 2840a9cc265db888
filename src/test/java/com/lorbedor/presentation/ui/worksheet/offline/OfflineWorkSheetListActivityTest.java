/*
 * The first and third tests start NewHomeActivity only for its start-up work. They poll the local
 * offline sheet list until it has entries, and only then build the offline list screen, which
 * reads that local list. Taps go to the nearest ancestor that holds a click listener, and the
 * activities those taps ask for are built from the captured intents. The second test checks a
 * presenter's deletion of a local record by wrapping the local data source in a dynamic proxy. The
 * proxy notes the thread of each deleteOfflieRecord call and then passes every call on to the real
 * source.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.model.net.worksheet.OfflineRecord;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.other.presenter.impl.H5interfacePresenter;
import com.lorbedor.presentation.ui.worksheet.WorksheetScreenTestBase;
import com.lorbedor.presentation.ui.worksheet.adapter.offline.OfflineWorkSheetOutAdapter;

import in.workarounds.bundler.Bundler;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Entering records offline: the home shell, as it starts, keeps on the phone the worksheets the
 * server offers for offline entry; the offline screen (opened from "Me") lists them, and a tap on
 * one opens its list of records kept on the phone, whose add button opens the entry form with the
 * sheet's fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OfflineWorkSheetListActivityTest extends WorksheetScreenTestBase {

    @Test
    public void theServersOfflineWorksheetIsListedAndItsRecordsOpen() throws Exception {
        // The home activity's setup() starts the work that stores the server's offline sheets; the
        // activity itself is discarded because only its effect on the local store matters.
        Robolectric.buildActivity(NewHomeActivity.class, Bundler.newHomeActivity().intent(RuntimeEnvironment.getApplication())).setup();
        waitUntil(() -> !mApp.getApplicationComponent().previewAppDataSource().getOfflineAppSheetList().toBlocking().first().isEmpty());
        OfflineWorkSheetListActivity activity = Robolectric.buildActivity(OfflineWorkSheetListActivity.class,
                Bundler.offlineWorkSheetListActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.cel).getVisibility());

        View sheet = activity.findViewById(R.id.tv_sheet_name);
        assertEquals("Purchase requests", ((TextView) sheet).getText().toString());
        // The text view has no click listener of its own; climbing its parents finds the row view
        // that takes the tap.
        while (!sheet.hasOnClickListeners()) {
            sheet = (View) sheet.getParent();
        }
        sheet.performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfflineRecordListActivity.class.getName(), records.getComponent().getClassName());
        OfflineRecordListActivity list = Robolectric.buildActivity(OfflineRecordListActivity.class, records).setup().get();
        idle();
        assertTrue(list.findViewById(R.id.recycler_view).isShown() && list.findViewById(R.id.fab_add_file).isShown());

        // the add button opens the entry form with the fields of the sheet kept on the phone
        list.findViewById(R.id.fab_add_file).performClick();
        // visible() attaches the activity's window; the entry list is then laid out, and its shown
        // texts must include the Item field.
        OfflineRecordInputActivity input = Robolectric.buildActivity(OfflineRecordInputActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().visible().get();
        idle();
        assertTrue(shownTexts(laidOut(input.getWindow().getDecorView(), R.id.recycler_view)).contains("Item"));
    }

    @Test
    public void aRecordTheWebFormSavedLeavesThePhoneOffTheMainThread() throws Exception {
        IAppDataSource db = mApp.getApplicationComponent().previewAppDataSource();
        OfflineRecord record = new OfflineRecord();
        record.setRowId("offline_1");
        record.setWorksheetId(WORKSHEET_ID);
        assertTrue(db.saveOfflineRecord(record));
        // A one-element array is used because the proxy's lambda cannot assign a local variable.
        Thread[] deletedOn = new Thread[1];
        IAppDataSource watched = (IAppDataSource) Proxy.newProxyInstance(IAppDataSource.class.getClassLoader(),
                new Class<?>[]{IAppDataSource.class}, (proxy, method, args) -> {
                    // Only the thread of deleteOfflieRecord is noted; every call, this one
                    // included, still reaches the real source by reflection.
                    if (method.getName().equals("deleteOfflieRecord")) {
                        deletedOn[0] = Thread.currentThread();
                    }
                    return method.invoke(db, args);
                });

        // Only the eighth constructor argument, the data source, is given; the deletion may finish
        // on another thread, and the wait below allows for that.
        new H5interfacePresenter(null, null, null, null, null, null, null, watched).deleteLocalRecord("offline_1", ROW_LAPTOP);
        waitUntil(() -> deletedOn[0] != null);
        // Fails if the deletion ran on the main looper's thread; after that the record must be
        // gone from the real store.
        assertNotSame(Looper.getMainLooper().getThread(), deletedOn[0]);
        assertNull(db.getRecordById("offline_1").toBlocking().first());
    }

    /** A tap on a worksheet of the first app row is reported with that row's index. */
    @Test
    public void aTappedWorksheetIsReportedWithItsAppRow() throws Exception {
        Robolectric.buildActivity(NewHomeActivity.class, Bundler.newHomeActivity().intent(RuntimeEnvironment.getApplication())).setup();
        waitUntil(() -> !mApp.getApplicationComponent().previewAppDataSource().getOfflineAppSheetList().toBlocking().first().isEmpty());
        OfflineWorkSheetListActivity activity = Robolectric.buildActivity(OfflineWorkSheetListActivity.class,
                Bundler.offlineWorkSheetListActivity().intent(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        RecyclerView apps = activity.findViewById(R.id.recycler_view);
        OfflineWorkSheetOutAdapter adapter = (OfflineWorkSheetOutAdapter) apps.getAdapter();
        // -2 is no row index, so if the listener is never called the assertion below fails instead
        // of passing by chance.
        int[] reported = {-2};
        adapter.setOnOfflineSheetActionListener(new OfflineWorkSheetOutAdapter.OnOfflineSheetActionListener() {
            public void onExpandClick(int outPos) {
            }

            public void onAddRecordClick(int out, int pos, OfflineWorkSheet data) {
            }

            public void onInnerDetailClick(int out, int pos, OfflineWorkSheet data) {
                reported[0] = out;
            }
        });
        apps.setAdapter(adapter); // the rows are made again with this listener
        // The first tv_sheet_name in layout order belongs to the first app row, so the listener
        // must get out = 0.
        View sheet = laidOut(activity.getWindow().getDecorView(), R.id.recycler_view).findViewById(R.id.tv_sheet_name);
        while (!sheet.hasOnClickListeners()) {
            sheet = (View) sheet.getParent();
        }
        sheet.performClick();
        assertEquals(0, reported[0]);
    }
}

/*
 * Drives the record action screen for ROW_CHAIRS, opened with the arguments the record detail
 * passes. It taps favourite, lock and copy in turn and checks each result in the stub server's
 * worksheet store. Copy needs its MaterialDialog confirmed before anything is sent.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.WorksheetApi;

/**
 * Favouriting, locking or copying a record: the record's action sheet, opened as the record detail opens
 * it, adds the record (in its view) to the user's favourites, locks it and, after confirmation,
 * copies it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetRowCopyFavouriteTest extends WorksheetScreenTestBase {

    @Test
    public void favouriteThenCopyTheRecord() throws Exception {
        // the organisations are cached as the app caches them at start
        ApplicationComponent component = mApp.getApplicationComponent();
        // Blocking on the first result ensures the organisations are cached before the activity
        // starts.
        new CompanyViewData(component.companyRepository(), component.companyDataSource()).refreshCompanies().toBlocking().first();
        // Opened with the sheet's first view from detail() and with the sheet's project id read
        // from the stub server.
        WorkSheetBtnListActivity activity = Robolectric.buildActivity(WorkSheetBtnListActivity.class,
                Bundler.workSheetBtnListActivity(APP_ID, WORKSHEET_ID, detail().mWorkSheetViews.get(0), ROW_CHAIRS, "Office chairs",
                        WorkSheetRecordDetailFragment.class, "bus", true)
                        .mProjectId(mServer.getState().worksheetStore.sheets.get(WORKSHEET_ID).projectId).intent(mApp)).setup().get();
        idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_favourite).getVisibility());
        activity.findViewById(R.id.ll_favourite).performClick();
        idle();
        // The first stored favourite, which must be the one made here, pointing at ROW_CHAIRS in
        // VIEW_ALL.
        WorksheetApi.Favorite favourite = mServer.getState().worksheetStore.favorites.get(0);
        assertEquals(ROW_CHAIRS, favourite.rowId);
        assertEquals(VIEW_ALL, favourite.viewId);

        // a manager locks the record; the entry then offers unlocking
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_lock).getVisibility());
        activity.findViewById(R.id.ll_lock).performClick();
        idle();
        assertTrue(mServer.getState().worksheetStore.sheets.get(WORKSHEET_ID).rows.get(ROW_CHAIRS).locked);
        // After locking, the lock entry's label switches to the row_unlock string.
        assertEquals(mApp.getString(R.string.row_unlock), ((TextView) activity.findViewById(R.id.tv_row_lock)).getText().toString());

        activity.findViewById(R.id.ll_copy).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // The sheet's row count, read again after the copy, must be 4.
        assertEquals(4, rows(false).mCount);
    }
}

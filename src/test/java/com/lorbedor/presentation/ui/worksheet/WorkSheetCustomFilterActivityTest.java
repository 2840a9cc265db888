/*
 * Builds conditions on the filter screen by clicking through its dialogs. The first test confirms
 * and catches the EventSaveCustomFilterItems the screen posts. It then sends those items as the
 * list query's filter and counts what comes back. The second test reads buildItems directly after
 * choosing "Match any". The test object registers on the shared bus around each test.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveCustomFilterItems;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Filtering records: a condition built on the filter screen ("Status is New") goes back to the
 * worksheet as its filter items, and those items, sent as the list's filter, leave only the
 * matching record on the server's list. "Match any" joins every condition with OR.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetCustomFilterActivityTest extends WorksheetScreenTestBase {

    /**
     * Null until an EventSaveCustomFilterItems arrives; a later event replaces an earlier one.
     */
    private EventSaveCustomFilterItems mConfirmed;

    /**
     * Registering and unregistering around every test keeps this instance from staying on the
     * shared bus.
     */
    @Before
    public void listen() {
        MDEventBus.getBus().register(this);
    }

    @After
    public void stopListening() {
        MDEventBus.getBus().unregister(this);
    }

    @Subscribe
    public void onConfirmed(EventSaveCustomFilterItems event) {
        mConfirmed = event;
    }

    private WorkSheetCustomFilterActivity open() throws Exception {
        WorkSheetCustomFilterActivity activity = Robolectric.buildActivity(WorkSheetCustomFilterActivity.class,
                Bundler.workSheetCustomFilterActivity(detail().template, 1, false, WORKSHEET_ID).intent(mApp))
                .setup().get();
        idle();
        return activity;
    }

    /**
     * Casts the latest dialog, so it fails with a ClassCastException if a different kind of dialog
     * is on top.
     */
    private static ListView latestList() {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    private static void pick(int position) throws Exception {
        ListView list = latestList();
        // The item's view is taken from the adapter, and its position doubles as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Adds "Status is New" through the field, operator and option dialogs. */
    private static void addStatusIsNew(WorkSheetCustomFilterActivity activity) throws Exception {
        activity.findViewById(R.id.tv_add_condition).performClick();
        idle();
        pick(3);        // fields with conditions: Item, Amount, Needed by, Status
        pick(0);        // is
        pick(0);        // New
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aConfirmedConditionFiltersTheServersList() throws Exception {
        WorkSheetCustomFilterActivity activity = open();
        addStatusIsNew(activity);
        // The assertNotNull below requires the event to have arrived by the time this click has
        // been handled.
        shadowOf(activity).clickMenuItem(1);
        idle();

        assertNotNull(mConfirmed);
        assertEquals(1, mConfirmed.mItems.size());
        WorkSheetFilterItem item = mConfirmed.mItems.get(0);
        assertEquals(STATUS, item.controlId);

        WorksheetViewData.RowQuery q = new WorksheetViewData.RowQuery(WORKSHEET_ID);
        q.appId = APP_ID;
        // The confirmed items go to the server as JSON, in the filterControls field of the query.
        q.filterControls = new Gson().toJson(mConfirmed.mItems);
        WorkSheetRecordHistoryEntity page = mViewData.queryRows(q).toBlocking().first();
        ArrayList<WorksheetRecordListEntity> rows = new ArrayList<>();
        // Turns the server's page into list entities in rows, which is what gets counted below.
        mViewData.generatedEntity(rows, page, 1, "Unnamed", false, null, null, false);
        assertEquals(1, rows.size());
        assertEquals(ROW_LAPTOP, rows.get(0).mRowId);
    }

    @Test
    public void matchAnyJoinsEveryConditionWithOr() throws Exception {
        WorkSheetCustomFilterActivity activity = open();
        addStatusIsNew(activity);
        // Adding the same condition twice yields two items, so the OR join applies to more than
        // one.
        addStatusIsNew(activity);
        ((RadioButton) activity.findViewById(R.id.rb_match_any)).setChecked(true);

        // Read straight from the screen, without confirming, after "Match any" is checked.
        ArrayList<WorkSheetFilterItem> items = activity.buildItems();
        assertEquals(2, items.size());
        for (WorkSheetFilterItem item : items) {
            assertEquals(WorkSheetFilterItem.SpliceType.OR, item.spliceType);
        }
    }
}

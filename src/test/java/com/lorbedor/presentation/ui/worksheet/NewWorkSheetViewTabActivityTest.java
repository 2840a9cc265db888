package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetHistoryListAdapter;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterSortFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;

import com.lorbedor.data.model.net.app.AppWorkSheet;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opening a worksheet and switching views: the worksheet screen, opened the way the app home opens
 * it, loads the worksheet's views from the server into its tabs, starts on the first and moves to
 * the second when its tab page is selected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewWorkSheetViewTabActivityTest extends WorksheetScreenTestBase {

    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    @After
    public void closeScreens() {
        // their lists stay subscribed to the shared event bus until destroyed
        for (ActivityController<?> screen : mScreens) {
            screen.pause().stop().destroy();
        }
    }

    private NewWorkSheetViewTabActivity open() throws Exception {
        return open(APP_ID, WORKSHEET_ID, "Purchase requests", SECTION_ID);
    }

    private NewWorkSheetViewTabActivity open(String appId, String worksheetId, String name, String sectionId) throws Exception {
        AppWorkSheet sheet = new AppWorkSheet(worksheetId);
        sheet.workSheetName = name;
        sheet.appId = appId;
        ActivityController<NewWorkSheetViewTabActivity> screen = Robolectric.buildActivity(NewWorkSheetViewTabActivity.class,
                Bundler.newWorkSheetViewTabActivity(appId, sheet, sectionId).intent(mApp)).setup();
        mScreens.add(screen);
        NewWorkSheetViewTabActivity activity = screen.get();
        idle();
        return activity;
    }

    /**
     * Browsing records: the first view lists the server's rows under their count; sorted by a field picked in the
     * sort sheet (descending, as the sheet starts), the list comes back in that order; tapping a
     * row opens that record; one deleted from its More sheet (long press) leaves the server, the list and the
     * search hint's count. A list of one record (Orders) counts it as one, on its card and in the search hint; its card
 * shows its sub-table's row count.
     */
    @Test
    public void listsTheRowsSortsThemAndOpensTheTappedRecord() throws Exception {
        NewWorkSheetViewTabActivity activity = open();
        NewWorkSheetViewTabFragment tabs = (NewWorkSheetViewTabFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.lorbedor.R.id.frame_container);
        NewWorkSheetViewRecordListFragment list = (NewWorkSheetViewRecordListFragment) tabs.getFragmentByIndex(0);
        RecyclerView rv = laidOut(list.getView(), com.lorbedor.R.id.recycler_view);
        assertEquals(3, ((WorkSheetHistoryListAdapter) rv.getAdapter()).getDataList().size());
        assertTrue(shownTexts(rv.getChildAt(0)), shownTexts(rv.getChildAt(0)).contains("|Records: 3|"));

        tabs.getView().findViewById(com.lorbedor.R.id.iv_sort).performClick();
        idle();
        WorkSheetFilterSortFragment sort = find(activity.getSupportFragmentManager(), WorkSheetFilterSortFragment.class);
        RecyclerView fields = laidOut(sort.getView(), com.lorbedor.R.id.recycler_view);
        for (int i = 0; i < fields.getChildCount(); i++) {
            if (((android.widget.TextView) fields.getChildAt(i).findViewById(com.lorbedor.R.id.tv_title)).getText().toString().equals("Amount")) {
                fields.getChildAt(i).performClick();
            }
        }
        idle();
        rv = laidOut(list.getView(), com.lorbedor.R.id.recycler_view);
        List<WorksheetRecordListEntity> rows = ((WorkSheetHistoryListAdapter) rv.getAdapter()).getDataList();
        assertEquals(Arrays.asList(ROW_BOOTH, ROW_LAPTOP, ROW_CHAIRS),
                Arrays.asList(rows.get(0).mRowId, rows.get(1).mRowId, rows.get(2).mRowId));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkSheetRecordDetailFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getExtras());

        // a record deleted from its More sheet (long press) leaves the list, and the search hint counts one fewer
        android.widget.EditText hint = tabs.getView().findViewById(R.id.et_search_content);
        assertTrue(hint.isShown());
        assertEquals("Search records: 3", hint.getHint().toString());
        rv.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        idle();
        mScreens.add(Robolectric.buildActivity(WorkSheetBtnListActivity.class, shadowOf(activity).getNextStartedActivity()).setup());
        WorkSheetBtnListActivity more = (WorkSheetBtnListActivity) mScreens.get(1).get();
        waitUntil(() -> more.findViewById(R.id.ll_delete).isShown());
        more.findViewById(R.id.ll_delete).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(more::isFinishing);
        idle();
        assertEquals(2, rows(false).mCount);
        assertEquals(Arrays.asList(ROW_BOOTH, ROW_LAPTOP), Arrays.asList(rows.get(0).mRowId, rows.get(1).mRowId));
        String card = shownTexts(laidOut(list.getView(), com.lorbedor.R.id.recycler_view).getChildAt(0));
        assertTrue(card, card.contains("|Records: 2|"));
        assertEquals("Search records: 2", hint.getHint().toString());

        // the Orders list's one record reads as one, and its sub-table "Lines" as its row count
        NewWorkSheetViewTabActivity orders = open(WorkSheetRelationTest.ORDERS_APP, WorkSheetRelationTest.ORDERS, "Orders", "e0000000-0000-4000-8000-000000001201");
        NewWorkSheetViewTabFragment ordersTabs = (NewWorkSheetViewTabFragment) orders.getSupportFragmentManager()
                .findFragmentById(com.lorbedor.R.id.frame_container);
        String order = shownTexts(laidOut(((NewWorkSheetViewRecordListFragment) ordersTabs.getFragmentByIndex(0)).getView(),
                com.lorbedor.R.id.recycler_view).getChildAt(0));
        assertTrue(order, order.startsWith("Order 1001|Records: 1|") && order.contains("|1 linked|"));
        android.widget.EditText search = ordersTabs.getView().findViewById(R.id.et_search_content);
        assertTrue(search.isShown());
        assertEquals("Search records: 1", search.getHint().toString());
    }

    @Test
    public void opensOnTheFirstViewAndSwitchesToTheNext() throws Exception {
        NewWorkSheetViewTabActivity activity = open();

        NewWorkSheetViewTabFragment tabs = (NewWorkSheetViewTabFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.lorbedor.R.id.frame_container);
        assertNotNull(tabs);
        assertEquals(VIEW_ALL, tabs.getCurrentWroksheetView().viewId);
        assertEquals(2, tabs.mViewPager.getAdapter().getCount());
        // the views fill the screen; the error, empty and join panels stay hidden
        View root = tabs.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(tabs.mViewPager.getHeight() > 1500);
        String shown = shownTexts(root);
        for (int hidden : new int[] {R.string.apply_join, R.string.lbl_tv_error_msg, R.string.lbl_tv_empty}) {
            assertFalse(shown, shown.contains(mApp.getString(hidden)));
        }

        tabs.mViewPager.setCurrentItem(1);
        idle();
        assertEquals(VIEW_BY_STATUS, tabs.getCurrentWroksheetView().viewId);
        assertEquals("By status", tabs.getCurrentWroksheetView().name);
    }
}

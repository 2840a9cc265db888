/*
 * Covers the two ways of picking records for a relation field. The first test opens order
 * ORDER_1001 in the ORDERS sheet and moves its ViewPager to page 1. There it checks the single
 * linked request, runs SelectRelevanceRowActivity from the intent the add button starts, and picks
 * "Office chairs". It then checks the link count and the listed titles. The second test stores a
 * hand-built relation control in WeakDataHolder and shows the multi-level picker for it. It opens
 * a record's next level while a search is typed but not sent, then goes back and checks that the
 * first level shows its records again. findText, the recursive text search, is also used by
 * WorkSheetRecordEditTest.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailTabFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelControlSelectDialogFragment;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelSelectDatasFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Linking related records: an order's relation field "Requests" (seeded app "Orders") is a tab
 * of the order's screen listing the linked purchase requests; its add button opens the picker of
 * requests, and the request picked there is linked to the order on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetRelationTest extends WorksheetScreenTestBase {

    /**
     * Ids of the seeded app, sheet, view, order and relation field, passed to the screens and to
     * mViewData.
     */
    static final String ORDERS_APP = "p0000000-0000-4000-8000-000000001201";
    static final String ORDERS = "s0000000-0000-4000-8000-000000001201";
    static final String ORDERS_VIEW = "65c1bbbb0000000000000001";
    static final String ORDER_1001 = "r0000000-0000-4000-8000-000000001201";
    static final String REQUESTS_FIELD = "65c100000000000000000002";

    /**
     * Pre-order depth-first search that returns the first TextView whose text equals the given
     * text exactly, checking a view before its children; it returns null when none matches.
     */
    static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The titles the relation tab lists; each is drawn on the tab. */
    static List<String> listed(WorkSheetRecordDetailTabFragment tabs) {
        // Titles come from the adapter's data list. The row views are checked separately: a title
        // with no drawn TextView makes findText return null and the test fail.
        WorkSheetRelevanceRowListFragment tab = find(tabs.getChildFragmentManager(), WorkSheetRelevanceRowListFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        for (Object row : ((BaseLoadMoreRecyclerViewAdapter<?, ?>) list.getAdapter()).getDataList()) {
            titles.add(((WorksheetRecordListEntity) row).mTitle);
            assertTrue(findText(list, ((WorksheetRecordListEntity) row).mTitle).isShown());
        }
        return titles;
    }

    /**
     * Reads the order's rows linked through REQUESTS_FIELD straight from the data layer, blocking
     * for the first result, so the count does not depend on the screen.
     */
    WorkSheetRecordHistoryEntity linked() {
        return mViewData.getRowRelationRows(ORDERS, ORDER_1001, REQUESTS_FIELD, 1, 20, true, null, null, null, true,
                WorksheetViewData.GET_TYPE_NORMAL, null, false).toBlocking().first();
    }

    @Test
    @Config(sdk = 35, qualifiers = "h1600dp")
    public void aRequestPickedInTheRelationTabIsLinked() throws Exception {
        WorkSheetRecordDetailFragmentActivity activity = Robolectric.buildActivity(WorkSheetRecordDetailFragmentActivity.class,
                Bundler.workSheetRecordDetailFragmentActivity(ORDERS, 1, 2).mRowId(ORDER_1001).mSourceId(ORDERS_VIEW)
                        .mAppId(ORDERS_APP).intent(mApp)).setup().visible().get();
        idle();
        WorkSheetRecordDetailTabFragment tabs = find(activity.getSupportFragmentManager(), WorkSheetRecordDetailTabFragment.class);
        ViewPager pager = tabs.getView().findViewById(R.id.view_page_row_detail);
        // the fields, the relation "Requests" and the record's workflow runs
        assertEquals(3, pager.getAdapter().getCount());
        // Switches to page 1 without animation so no scroll is left pending before idle.
        pager.setCurrentItem(1, false);
        idle();
        assertEquals(Arrays.asList("Laptop for the new analyst"), listed(tabs));

        tabs.getView().findViewById(R.id.tv_add_record).performClick();
        // The add button only records the picker's intent; the picker is then built from that
        // intent.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectRelevanceRowActivity.class.getName(), pick.getComponent().getClassName());
        SelectRelevanceRowActivity picker = Robolectric.buildActivity(SelectRelevanceRowActivity.class, pick).setup().get();
        idle();
        View row = findText(picker.findViewById(R.id.recycler_view), "Office chairs");
        // Climbs to the item view directly under the RecyclerView, whose click selects the row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        idle();

        // Two links now: the one already shown plus "Office chairs".
        assertEquals(2, linked().mCount);
        // The newly linked request is listed before the existing one.
        assertEquals(Arrays.asList("Office chairs", "Laptop for the new analyst"), listed(tabs));
    }

    /** A multi-level relation field's picker: back from a record's next level, the first level lists its records again. */
    @Test
    public void backFromTheNextLevelTheFirstLevelListsItsRecordsAgain() throws Exception {
        // A relation control (type 35) whose data source is the main sheet and its VIEW_ALL view,
        // built by hand rather than loaded.
        WorksheetTemplateControl field = new WorksheetTemplateControl();
        field.mControlId = "65c1ffff0000000000000001";
        field.mType = 35;
        field.mControlName = "Request";
        field.mDataSource = WORKSHEET_ID;
        field.viewId = VIEW_ALL;
        // Stored under "WorkSheetControl" plus the control id; the picker below receives the same
        // id.
        WeakDataHolder.getInstance().saveData("WorkSheetControl" + field.mControlId, field);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MultipleLevelControlSelectDialogFragment picker = Bundler.multipleLevelControlSelectDialogFragment(ORDERS_APP, ORDERS,
                field.mControlId, "", WorkSheetRelationTest.class).create();
        picker.show(host.getSupportFragmentManager(), "");
        idle();
        MultipleLevelSelectDatasFragment first = find(picker.getChildFragmentManager(), MultipleLevelSelectDatasFragment.class);
        RecyclerView list = first.getView().findViewById(R.id.recycler_view);
        // The first record of the first level, used as the row whose next level is opened.
        WorksheetRecordListEntity row = (WorksheetRecordListEntity) ((BaseLoadMoreRecyclerViewAdapter<?, ?>) list.getAdapter()).getDataList().get(0);

        // a search typed but not sent yet; the record's next level opens
        ((EditText) first.getView().findViewById(R.id.et_search)).setText("Office");
        // A click on ll_cover_right is the one that opens the record's next level.
        picker.onRowClick(row, R.id.ll_cover_right);
        idle();
        picker.getView().findViewById(R.id.tv_dialog_back).performClick();
        idle();
        // laidOut lays out the first level's list again, and the test expects the row's title
        // among its shown texts.
        assertTrue(shownTexts(laidOut(first.getView(), R.id.recycler_view)).contains(row.getTitle() + "|"));
    }
}

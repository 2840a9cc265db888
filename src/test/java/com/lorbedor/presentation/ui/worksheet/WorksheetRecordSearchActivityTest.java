/*
 * Each test builds the search activity from a Bundler intent whose view argument is the first view
 * of the worksheet as the server returns it now. It then types a query and fires the keyboard's
 * search action. Results arrive asynchronously, so every step that waits on the server is followed
 * by idle(). The assertions read the adapter's count first and lay out the list only when a row's
 * views are needed.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
 * Searching records by text: the search screen, opened as the worksheet's search item opens it,
 * lists the records whose text matches under their count, opens one on a tap, and says so when nothing matches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorksheetRecordSearchActivityTest extends WorksheetScreenTestBase {

    private WorksheetRecordSearchActivity open() throws Exception {
        WorksheetRecordSearchActivity activity = Robolectric.buildActivity(WorksheetRecordSearchActivity.class,
                Bundler.worksheetRecordSearchActivity(WORKSHEET_ID, NewWorkSheetViewTabFragment.class, APP_ID, null, 1,
                        detail().mWorkSheetViews.get(0), APP_ID, false).intent(mApp))
                .setup().get();
        idle();
        return activity;
    }

    private static void type(WorksheetRecordSearchActivity activity, String text) throws Exception {
        EditText search = activity.findViewById(R.id.et_search);
        search.setText(text);
        // The search runs from the editor action, as it would from the keyboard's search key;
        // idle() then lets the answer reach the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void findsTheMatchingRecordAndOpensIt() throws Exception {
        WorksheetRecordSearchActivity activity = open();
        type(activity, "chairs");

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // The list has to be laid out before getChildAt(0) has a row to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("Office chairs", title.getText().toString());
        TextView count = activity.findViewById(R.id.tv_result_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("Records found: 1", count.getText().toString());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The tapped row starts the record detail screen, and the row id is read back from that
        // intent with the detail activity's generated Bundler parser.
        assertEquals(ROW_CHAIRS, WorkSheetRecordDetailFragmentActivityBundler.parse(opened).mRowId());
    }

    @Test
    public void nothingMatchingShowsTheEmptyNote() throws Exception {
        WorksheetRecordSearchActivity activity = open();
        type(activity, "no such request");

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
    }
}

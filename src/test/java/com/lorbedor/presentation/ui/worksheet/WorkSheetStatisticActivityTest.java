/*
 * Opens the statistics screen for the worksheet and checks that the list fragment's adapter holds
 * the single report from the server. It then taps that report and checks the started intent.
 * detail().template is passed in, so the worksheet's template must be readable before the screen
 * is built.
 */
package com.lorbedor.presentation.ui.worksheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreRecyclerViewAdapter;

import in.workarounds.bundler.Bundler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Statistics and reports: the statistics screen lists the worksheet's charts from the
 * server, and a tap on one opens that chart's screen with the chart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkSheetStatisticActivityTest extends WorksheetScreenTestBase {

    @Test
    public void listsTheWorksheetsChartsAndOpensOne() throws Exception {
        WorkSheetStatisticActivity activity = Robolectric.buildActivity(WorkSheetStatisticActivity.class,
                Bundler.workSheetStatisticActivity(WORKSHEET_ID, APP_ID, detail().template, false, false).intent(mApp))
                .setup().get();
        idle();

        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        RecyclerView recyclerView = list.getView().findViewById(R.id.recycler_view);
        BaseLoadMoreRecyclerViewAdapter<?, ?> adapter = (BaseLoadMoreRecyclerViewAdapter<?, ?>) recyclerView.getAdapter();
        // Exactly one chart is expected, so position 0 is the one checked and clicked.
        assertEquals(1, adapter.getDataList().size());
        WorkSheetReport report = (WorkSheetReport) adapter.getDataList().get(0);
        assertEquals("Purchase requests: records", report.name);

        // measure(0, 0) gives an unspecified spec, and the 1080x1920 layout then creates the row
        // views, so child 0 exists to click.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 1920);
        recyclerView.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkSheetReportDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The intent is parsed with its generated bundler, and the report it carries must have the
        // listed report's id.
        assertEquals(report.id, WorkSheetReportDetailActivityBundler.parse(opened).workSheetReport().id);
    }
}

package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;

import in.workarounds.bundler.Bundler;

/**
 * Filter conditions for one chart: the custom filter screen on the chart's worksheet fields,
 * answering the chart screen (the report id is the bus id of the answer).
 */
public class WorkSheetReportFilterActivity extends WorkSheetCustomFilterActivity {

    WorkSheetReport mWorkSheetReport;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        if (mWorkSheetReport != null) {
            eventBusId = mWorkSheetReport.id;
        }
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }
}

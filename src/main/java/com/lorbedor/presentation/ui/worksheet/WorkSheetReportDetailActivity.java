/*
 * Screen for one worksheet chart that the user can narrow with filters. initInjector applies the
 * launch extras and injection and registers on the event bus. setView binds the text views and
 * looks up the worksheet id that the chart list left in WeakDataHolder. initData then asks the
 * presenter for the chart detail and, when that id was found, for the worksheet template. The
 * presenter answers through renderReportDetail and renderTemplate. The filter screen's reply comes
 * back as a bus event, which stores the new conditions on the report and triggers a filtered
 * reload.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReportDetail;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventSaveCustomFilterItems;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetReportDetailView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * One chart of a worksheet: its value (the number of a number chart, with the change against the
 * comparison period) under its name. The chart can be narrowed with filter conditions on the
 * worksheet's fields, when the worksheet's fields are known (the chart list leaves them under
 * {@link #REPORT_WORKSHEET_KEY} + report id).
 */
public class WorkSheetReportDetailActivity extends BaseActivityV2 implements IWorkSheetReportDetailView {

    /** WeakDataHolder key prefix (+ report id): the id of the worksheet the chart belongs to. */
    public static final String REPORT_WORKSHEET_KEY = "report_worksheet_";
    /**
     * Menu item id of the filter action, matched in onOptionsItemSelected.
     */
    private static final int MENU_FILTER = 1;

    @Inject
    IWorkSheetReportDetailPresenter mPresenter;

    @Arg
    WorkSheetReport workSheetReport;

    private TextView mTvName;
    private TextView mTvValue;
    private TextView mTvCompare;
    private TextView mTvAxis;
    private String mWorkSheetId;
    private WorksheetTemplateEntity mTemplate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_report_detail;
    }

    @Override
    protected void initInjector() {
        // Reads the launch extras into the @Arg field before Dagger runs. Without the extra,
        // workSheetReport stays null and the screen only binds its views.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Registered here so that onEventSaveCustomFilterItems can receive the filter reply. The
        // unregister in onDestroy must balance it.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mTvName = (TextView) findViewById(R.id.tv_report_name);
        mTvValue = (TextView) findViewById(R.id.tv_report_value);
        mTvCompare = (TextView) findViewById(R.id.tv_report_compare);
        mTvAxis = (TextView) findViewById(R.id.tv_report_axis);
        if (workSheetReport != null) {
            setTitle(workSheetReport.name);
            mTvName.setText(workSheetReport.name);
            // The key is the prefix plus the report id, so report id "r1" gives
            // "report_worksheet_r1". If the stored value is anything other than a String,
            // including nothing at all, mWorkSheetId stays null.
            Object worksheetId = WeakDataHolder.getInstance().getData(REPORT_WORKSHEET_KEY + workSheetReport.id);
            if (worksheetId instanceof String) {
                mWorkSheetId = (String) worksheetId;
            }
        }
    }

    @Override
    protected void initData() {
        if (workSheetReport == null) {
            return;
        }
        mPresenter.loadReportDetail(workSheetReport);
        // Without a worksheet id the template is never requested, so mTemplate stays null and the
        // filter action never appears.
        if (!TextUtils.isEmpty(mWorkSheetId)) {
            mPresenter.getWorkSheetDetail(mWorkSheetId);
        }
    }

    @Override
    public void renderReportDetail(WorkSheetReportDetail detail) {
        if (detail == null) {
            return;
        }
        if (!TextUtils.isEmpty(detail.name)) {
            mTvName.setText(detail.name);
        }
        mTvAxis.setText(detail.yaxisName);
        mTvValue.setText(WorkSheetReportUtils.toWestNumFormat(String.valueOf(detail.number)));
        // The comparison line is hidden only when a display setup exists and its contrastType is
        // 0. A missing setup counts as comparing. The text is set even when the line is hidden.
        boolean compare = detail.displaySetup == null || detail.displaySetup.contrastType != 0;
        mTvCompare.setVisibility(compare ? View.VISIBLE : View.GONE);
        mTvCompare.setText(getString(R.string.ws_report_compare, WorkSheetReportUtils.getPercentByDetail(detail)));
    }

    @Override
    public void renderShareEntity(CustomPageShareEntity shareEntity) {
    }

    @Override
    public void renderTemplate(WorksheetTemplateEntity templateEntity) {
        mTemplate = templateEntity;
        // Makes onCreateOptionsMenu run again now that mTemplate is set, which adds the filter
        // action.
        invalidateOptionsMenu();
    }

    /** The filter screen answers with the report id as its bus id. */
    @Subscribe
    public void onEventSaveCustomFilterItems(EventSaveCustomFilterItems event) {
        // The filter screen uses the report id as its bus id, so replies meant for other charts
        // carry another id and are ignored.
        if (workSheetReport == null || !TextUtils.equals(workSheetReport.id, event.mEventBusId)) {
            return;
        }
        // A null list is stored as an empty list, so a cleared filter is never null when the
        // presenter reloads.
        workSheetReport.filterControls = event.mItems != null ? event.mItems : new ArrayList<WorkSheetFilterItem>();
        mPresenter.getFilterDetail(workSheetReport);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mTemplate != null) {
            menu.add(Menu.NONE, MENU_FILTER, Menu.NONE, R.string.ws_report_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_FILTER) {
            // The filter screen gets a new list, so its edits reach this report only through the
            // bus event. workSheetReport is non-null whenever this item exists, because mTemplate
            // is only requested after initData has passed its null check.
            ArrayList<WorkSheetFilterItem> items = workSheetReport.filterControls != null
                    ? new ArrayList<>(workSheetReport.filterControls) : new ArrayList<WorkSheetFilterItem>();
            Bundler.workSheetReportFilterActivity(mTemplate, items, workSheetReport, mWorkSheetId).start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }
}

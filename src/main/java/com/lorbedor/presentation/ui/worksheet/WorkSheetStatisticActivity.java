/*
 * Hosts a chart-list fragment under a fixed title. Only the launch fields are injected, and no
 * presenter is bound. The fragment is created once and found again by tag after recreation.
 */
package com.lorbedor.presentation.ui.worksheet;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;

/**
 * The statistics of a worksheet: its charts (reports), listed by WorkSheetReportListFragment; the
 * personal charts when the worksheet hides its public ones.
 */
public class WorkSheetStatisticActivity extends BaseActivityV2 {

    private static final String TAG_LIST = "WorkSheetStatisticActivity#list";

    String mWorksheetId;
    String mAppId;
    String mProjectId;
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    boolean mHidePublic;
    boolean mHidePersonal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_fragment_host;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_statistics);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_LIST);
        if (fragment == null) {
            // The flag is true only when public charts are hidden and personal ones are not:
            // true/false gives true, while true/true and any case with mHidePublic false give
            // false.
            fragment = Bundler.workSheetReportListFragment(mWorksheetId, mHidePublic && !mHidePersonal,
                    mWorksheetTemplateEntity, mAppId).create();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, fragment, TAG_LIST)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }
}

package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Shown in place of a calendar view that has no date field to place records on. Admins and
 * owners also read where to set one.
 */
public class WorkSheetCalendarViewErrorFragment extends BaseFragmentV2 {
    @Arg
    String mAppId;
    @Arg
    AppWorkSheet mAppWorkSheet;
    @Arg
    WorkSheetView mWorkSheetView;
    @Arg
    boolean isAdminOrOwner;
    @Arg
    String mProjectId;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_calendar_view_error;
    }

    @Override
    protected void setView() {
        mView.findViewById(R.id.tv_error_admin_tip).setVisibility(isAdminOrOwner ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }
}

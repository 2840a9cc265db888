/*
 * Hosts one board fragment in fl_container, titled with the board view's name. The fragment is
 * created from the launch fields only when the fragment manager holds none under TAG_BOARD. After
 * the activity is recreated, the restored fragment is kept together with the arguments it was
 * first given. No presenter is bound here, so all loading and record moves happen inside the
 * fragment.
 */
package com.lorbedor.presentation.ui.worksheet;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordFullScreenPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * A board view on the whole screen: the view's columns and cards (WorkSheetStageViewRecordListFragment,
 * which loads and moves the records itself) under the view's name.
 */
public class WorkSheetStageViewRecordFullScreenActivity extends BaseActivityV2 {

    /**
     * The tag setView uses to find an existing board fragment, so recreation does not add a second
     * one.
     */
    private static final String TAG_BOARD = "WorkSheetStageViewRecordFullScreenActivity#board";

    /** Injected by the worksheet component; the board fragment has its own and does the loading. */
    @Inject
    IWorkSheetStageViewRecordFullScreenPresenter mPresenter;

    String mAppId;
    AppWorkSheet mAppWorkSheet;
    WorkSheetView mWorkSheetView;
    ArrayList<WorkSheetControlPermission> mControlPermissions;
    int mGetType = 1;
    boolean mHasOneMoreView;
    WorksheetTemplateControl mViewGroupControl;
    boolean mIsAppLock;
    boolean mIsExpire;
    String mChartId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_fragment_host;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        // An empty title is used when no view was passed.
        setTitle(mWorkSheetView != null ? mWorkSheetView.name : "");
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_BOARD);
        if (fragment == null) {
            fragment = Bundler.workSheetStageViewRecordListFragment(mAppId, mAppWorkSheet, mWorkSheetView, mControlPermissions,
                    mHasOneMoreView, mIsAppLock, mIsExpire).create();
            // replace removes whatever fl_container held. commitAllowingStateLoss does not throw
            // after the state is saved, but the transaction can then be lost on restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, fragment, TAG_BOARD)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }
}

/*
 * Hosts the hierarchy fragment on the whole screen. initInjector fills the launch arguments and
 * the injected presenter. setView titles the screen with the view's name and, if no fragment with
 * the tree tag exists yet, creates one from the arguments and places it in the container. The
 * activity binds no presenter and loads nothing itself.
 */
package com.lorbedor.presentation.ui.worksheet;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * A hierarchy view on the whole screen: the records and their children
 * (WorkSheetGradeViewRecordListFragment, which loads them itself) under the view's name.
 */
public class WorkSheetGradeViewRecordListFullScreenActivity extends BaseActivityV2 {

    /**
     * Used to find an existing fragment, so a recreated activity reuses the restored one instead
     * of adding a second.
     */
    private static final String TAG_TREE = "WorkSheetGradeViewRecordListFullScreenActivity#tree";

    /** Injected by the worksheet component; the hierarchy fragment has its own and does the loading. */
    @Inject
    IWorkSheetGradeViewRecordListPresenter mPresenter;

    String mAppId;
    AppWorkSheet mAppWorkSheet;
    WorkSheetView mWorkSheetView;
    ArrayList<WorkSheetControlPermission> mControlPermissions;
    int mGetType = 1;
    boolean mHasOneMoreView;
    /** The zoom of the hierarchy when it was opened, and before that. */
    float scale = 1f;
    float preScale = 1f;
    boolean mIsAppLock;
    boolean mIsExpire;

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
        // Null is returned here rather than the injected mPresenter.
        return null;
    }

    @Override
    protected void setView() {
        // A missing view gives an empty title instead of a null one.
        setTitle(mWorkSheetView != null ? mWorkSheetView.name : "");
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_TREE);
        // After a configuration change the fragment manager restores the tagged fragment, so this
        // branch normally runs only on first creation.
        if (fragment == null) {
            fragment = Bundler.workSheetGradeViewRecordListFragment(mAppId, mAppWorkSheet, mWorkSheetView, mControlPermissions,
                    mHasOneMoreView, mIsAppLock, mIsExpire, false).create();
            // commitAllowingStateLoss lets the transaction run even after state has been saved, at
            // the cost of losing it if the activity is then restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, fragment, TAG_TREE)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }
}

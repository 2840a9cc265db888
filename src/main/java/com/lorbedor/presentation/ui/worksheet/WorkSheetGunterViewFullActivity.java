/*
 * Full-screen activity that takes its arguments through Bundler injection and hosts a
 * WorkSheetGunterViewFragment in frame_container. It can also show an add-record bar whose clicks
 * go to that fragment. initInjector fills the @Arg fields, onCreate binds the @BindView views, and
 * setView reads both to build the fragment and wire the click.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragment;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 视图甘特图全屏页面
 */
public class WorkSheetGunterViewFullActivity extends BaseActivityNoShadowV2 {
    @Arg
    String mViewId;
    @Arg
    int mPageType;
    @Arg
    String mAppId;
    @Arg
    String mWorkSheetId;
    @Arg
    boolean mShowAddRecord;

    @BindView(R.id.frame_container)
    FrameLayout mFrameContainer;
    @BindView(R.id.tvAddRecord)
    DrawableBoundsTextView mTvAddRecord;
    @BindView(R.id.rlAddRecord)
    RelativeLayout mRlAddRecord;

    @Arg
    ArrayList<WorkSheetControlPermission> mControlPermissions;
    @Arg
    String mGroupId;

    private WorkSheetGunterViewFragment fragment3;


    @Override
    protected void initInjector(){Bundler.inject(this);}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields here, and setView relies on mRlAddRecord and
        // mTvAddRecord being bound.
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        mRlAddRecord.setVisibility(mShowAddRecord ? View.VISIBLE : View.GONE);
        // The fragment gets this activity's arguments plus mGroupId and mPageType through its own
        // Bundler builder; replace() removes any fragment already in frame_container.
        fragment3 = Bundler.workSheetGunterViewFragment(mAppId, mWorkSheetId, mViewId, true, mControlPermissions)
                .mGroupId(mGroupId).mPageType(mPageType).create();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment3).commit();
        initClick();
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    private void initClick() {
        RxViewUtil.clicks(mTvAddRecord).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // fragment3 is set only in setView, so a click that arrives before then does
                // nothing instead of throwing.
                if (fragment3 != null) fragment3.addRecord();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frame_container;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }
}

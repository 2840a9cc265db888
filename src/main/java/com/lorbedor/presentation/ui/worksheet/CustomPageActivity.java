/*
 * Hosts a single custom-page fragment inside R.layout.frame_container and serves as the
 * ICustomPageH5View for the injected presenter. Launch extras fill the public fields. setView then
 * builds either CustomPageFragment or CustomPageH5Fragment from them, and initData logs the
 * worksheet id through the presenter. Toolbar clicks, the back key and web-view lookups are handed
 * to whichever fragment was created, so mFragment's concrete type is the state most methods branch
 * on.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.apk.AppSimpleInfo;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetShareIds;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5Fragment;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageH5Presenter;
import com.lorbedor.presentation.ui.worksheet.view.ICustomPageH5View;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

public class CustomPageActivity extends BaseActivityNoShadowV2 implements ICustomPageH5View {

    @Inject
    ICustomPageH5Presenter mPresenter;
    /**
     * These fields are filled from the launch extras under the keys in CustomPageActivityBundler;
     * mCreateType stays 0 when its extra is absent.
     */
    AppWorkSheet mAppWorkSheet;
    public String mAppId;
    public String mGroupId;
    public int mCreateType = 0;
    public String mUrlTemplate;
    public String mClickBtnId;
    @BindView(R.id.rl_add_record)
    RelativeLayout mRlAddRecord;

    /**
     * Set in initFragment and null before that; its concrete type decides how toolbar, back and
     * web-view calls are routed.
     */
    private Fragment mFragment;

    /**
     * Fills the extras-backed fields through Bundler, then builds the worksheet Dagger component
     * on the application component to inject mPresenter.
     */
    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        initFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frame_container;
    }

    /**
     * When the check against "3.4.0" is true, CustomPageFragment receives only mAppWorkSheet;
     * otherwise CustomPageH5Fragment also receives the app id, group id, create type, URL template
     * and clicked button id. commitAllowingStateLoss lets the add proceed even after the activity
     * state has been saved, and that transaction is then not restored.
     */
    @Override
    public void initFragment() {
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "3.4.0")) {
            mFragment = Bundler.customPageFragment(mAppWorkSheet).create();
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, mFragment).commitAllowingStateLoss();
        } else {
            mFragment = Bundler.customPageH5Fragment(mAppWorkSheet).mAppId(mAppId).mGroupId(mGroupId).mCreateType(mCreateType).mUrlTemplate(mUrlTemplate).mClickBtnId(mClickBtnId).create();
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, mFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Dereferences mAppWorkSheet, so the activity must be launched with that extra or this throws
     * a NullPointerException.
     */
    @Override
    protected void initData() {
        mPresenter.addLog(mAppWorkSheet.workSheetId);
    }

    @Override
    public void checkNeedAddWaterMark() {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void refreshLoadUrl() {

    }

    @Override
    public void renderShareEntity(CustomPageShareEntity shareEntity) {
    }

    @Override
    public void renderWorkSheetDetail(WorkSheetDetail workSheetDetail, WorkSheetRowBtn btn, String rowId) {

    }

    /**
     * Opens a web view on the app's home URL template, passing this class and an empty string,
     * then finishes this activity so going back does not return here.
     */
    @Override
    public void intoWebView(AppSimpleInfo appSimpleInfo) {
        Bundler.webViewActivity(WorkSheetControlUtils.getHomeAppUrlTemplate(appSimpleInfo), CustomPageActivity.class, "").start(this);
        finishView();
    }

    @Override
    public void jumpToRowDetailActivity(WorkSheetShareIds ids) {

    }

    @Override
    public void jumpToWorkSheetListActivity(String appId, String groupId, String worksheetId) {

    }

    /**
     * Only the H5 fragment exposes a web view; while no fragment exists, or when
     * CustomPageFragment was chosen, this returns null.
     */
    @Override
    public View getWebView() {
        if (mFragment instanceof CustomPageH5Fragment) {
            return ((CustomPageH5Fragment) mFragment).getWebView();
        }
        return null;
    }

    /**
     * Follows the same rule as getWebView: the result is non-null only when the H5 fragment is in
     * use.
     */
    @Override
    public IH5interfacePresenter getWPresenter() {
        if (mFragment instanceof CustomPageH5Fragment) {
            return ((CustomPageH5Fragment) mFragment).getWPresenter();
        }
        return null;
    }

    @Override
    public void renderPageData(CustomPageData customPageData) {

    }

    @Override
    public void createRowByAppSimpleInfo(String appId, String groupId, String worksheetId, WorkSheetRowBtn btn) {

    }

    @Override
    public void renderCompanyWaterMartShow(Company company) {
    }

    @Override
    public void renderAppDetail(AppDetailData appDetail) {

    }

    /**
     * Runs the base handling first, then passes the click to the fragment of whichever type was
     * created.
     */
    @Override
    public void toolbarTextClick() {
        super.toolbarTextClick();
        if (mFragment != null) {
            if (mFragment instanceof CustomPageH5Fragment) {
                ((CustomPageH5Fragment) mFragment).toolbarTextClick();
            } else if (mFragment instanceof CustomPageFragment) {
                ((CustomPageFragment) mFragment).toolbarTextClick();
            }
        }
    }

    /**
     * The back key is always consumed here. With the H5 fragment it goes through onBackPressed so
     * page history is used, with the other fragment the activity finishes, and with no fragment
     * nothing happens.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragment != null) {
                if (mFragment instanceof CustomPageH5Fragment) {
                    onBackPressed();
                } else {
                    finishView();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With the H5 fragment, canBack chooses between stepping back inside the page and the default
     * back behaviour; every other case falls through to the superclass.
     */
    @Override
    public void onBackPressed() {
        if (mFragment != null) {
            if (mFragment instanceof CustomPageH5Fragment) {
                if (((CustomPageH5Fragment) mFragment).canBack()) {
                    ((CustomPageH5Fragment) mFragment).onBackDown();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only stores the values. initFragment is where these fields are read, so they reach a
     * fragment only if initFragment runs after this call.
     */
    @Override
    public void renderSimpleInfo(AppSimpleInfo appSimpleInfo) {
        mCreateType = appSimpleInfo.createType;
        mUrlTemplate = WorkSheetControlUtils.getHomeAppUrlTemplate(appSimpleInfo);
    }
}

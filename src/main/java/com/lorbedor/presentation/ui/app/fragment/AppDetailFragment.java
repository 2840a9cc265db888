/*
 * Hosts one app's detail screen: a toolbar with the app name, icon and description button, a
 * content area holding a list-style or a bottom-guide child fragment, a right-hand drawer for
 * quick filters, and a bar naming debug roles. It starts from the HomeApp argument, asks the
 * presenter for the full AppDetailData in initData, and renderAppDetailData stores the answer,
 * restyles the toolbar and shows the child that matches the show mode. EventBus subscribers
 * compare app ids with the loaded data and then reload, re-render or close the screen. Back
 * presses first let the bottom-guide child leave check mode or step back.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.adapter.AppSectionsAdapter;
import com.lorbedor.presentation.ui.app.event.EventAppDeleted;
import com.lorbedor.presentation.ui.app.event.EventChangeAppOwner;
import com.lorbedor.presentation.ui.app.event.EventEditAppDesc;
import com.lorbedor.presentation.ui.app.event.EventEditAppDetailInfo;
import com.lorbedor.presentation.ui.app.event.EventEditWorksheetInfo;
import com.lorbedor.presentation.ui.app.event.EventExitApp;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppDetailWorkSheet;
import com.lorbedor.presentation.ui.app.event.EventRefreshAppsList;
import com.lorbedor.presentation.ui.app.event.EventRoleExitApp;
import com.lorbedor.presentation.ui.app.event.EventSetCustomAppGuideStyle;
import com.lorbedor.presentation.ui.app.event.EventUpdateAppLang;
import com.lorbedor.presentation.ui.app.presenter.IAppDetailPresenter;
import com.lorbedor.presentation.ui.app.view.IAppDetailView;
import com.lorbedor.presentation.ui.app.view.PriceDialog;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.customview.Watermark;
import com.lorbedor.presentation.ui.other.WebViewFragment;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.event.EventCopyWorksheetSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteWorksheet;
import com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5Fragment;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSearchContainerFragment;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Bundler generates the builder used to create this fragment and injects the Arg field from the
 * arguments.
 */
@RequireBundler
public class AppDetailFragment extends BaseFragmentV2 implements IAppDetailView {
    @BindView(R.id.my_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fr_container)
    FrameLayout mFrContainer;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_desc)
    ImageView mIvDesc;
    @BindView(R.id.ll_tiltle_icon)
    LinearLayout mLlTiltleIcon;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.ll_back_click)
    LinearLayout mLlBackClick;
    @BindView(R.id.fl_drawer_container)
    FrameLayout mFlDrawerContainer;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.iv_exit)
    ImageView mIvExit;
    @BindView(R.id.ll_debug_container)
    LinearLayout mLlDebugContainer;
    @BindView(R.id.tv_debug_contant)
    TextView mTvDebugContant;
    @BindView(R.id.ll_exit_debug)
    LinearLayout mLlExitDebug;

    /**
     * Injected by the Dagger component in initInjector; all data requests go through it and
     * results come back through the IAppDetailView callbacks.
     */
    @Inject
    IAppDetailPresenter mPresenter;

    private AppSectionsAdapter mAdapter;

    /**
     * Set by showErrorView for error code 300007.
     */
    private boolean mNoPermission;
    private boolean mHasError;
    /**
     * Set once the watermark is drawn, so renderCompanyWaterMartShow shows it at most once per
     * fragment instance.
     */
    private boolean mMaskShow;

    /**
     * Child used for show modes 0 and 1; created on demand and only hidden, never removed, when
     * another mode is shown.
     */
    private AppWorkSheetListFragment mListfragment;
    /**
     * Child used for the bottom-guide show mode; many public methods forward to it when it exists.
     */
    private AppBottomGuideStyleFragment mBottomGuideFragment;
    /**
     * The bottom-guide child's current worksheet tab, cached by setQuickFilterWorkSheetView so the
     * drawer-close callback can refresh its fast filter.
     */
    private NewWorkSheetViewTabFragment mFragment;
    /**
     * Quick-search panel currently placed in the drawer; replaced when a different view id is
     * requested.
     */
    private QuickSearchContainerFragment quickSearchContainerFragment;

    /**
     * Keyed by view id; weak references do not keep panels alive after they are removed.
     */
    private Map<String, WeakReference<QuickSearchContainerFragment>> mFragmentsMap = new HashMap<>();

    /**
     * Filled from the fragment arguments by Bundler.inject; supplies app id, name, colors and show
     * mode until AppDetailData arrives.
     */
    @Arg
    HomeApp mHomeApp;

    /**
     * Null until the presenter delivers data; most handlers check it before comparing app ids.
     */
    private AppDetailData mAppDetailData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_detail;
    }

    @Override
    protected void initInjector() {
        // Dagger injection supplies mPresenter; Bundler.inject then fills mHomeApp, which setView
        // and initData read.
        DaggerAPKComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Zero insets and the disabled title, logo and home button leave only the custom title
        // layout inside the action bar.
        mToolbar.setContentInsetsAbsolute(0, 0);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
    }

    /**
     * Casts the host, so this fragment must live in an AppCompatActivity.
     */
    private ActionBar getSupportActionBar() {
        return ((AppCompatActivity) requireActivity()).getSupportActionBar();
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    /**
     * Sets up the drawer, colors the toolbar and title from the HomeApp argument, wires clicks and
     * adds the first child fragment.
     */
    @Override
    protected void setView() {
        mToolbar.setTitle("");
        requireActivity().setTitle("");
        // The toggle serves only as a drawer listener here: closing refreshes the current
        // worksheet tab's fast filter, opening resets the quick-search panel first.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, null,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            /**
             * Called when a drawer has settled in a completely closed state.
             */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                if (mFragment != null) {
                    mFragment.refreshFastFilterData();
                }
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            public void onDrawerOpened(View drawerView) {
                if (quickSearchContainerFragment != null) {
                    quickSearchContainerFragment.resetSet();
                }
                super.onDrawerOpened(drawerView);
            }
        };
        mDrawerLayout.addDrawerListener(toggle);
        // Locked closed so it cannot be swiped open; openDrawer changes the lock when a filter
        // panel is shown.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Color.parseColor throws IllegalArgumentException on a malformed color string; catching
        // it keeps the default toolbar background.
        try {
            if (!TextUtils.isEmpty(mHomeApp.getNavColor())) {
                mToolbar.setBackgroundColor(Color.parseColor(mHomeApp.getNavColor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String navColor = mHomeApp.getNavColor();
        if (!TextUtils.isEmpty(navColor)) {
            // Example: navColor "#1b2025" counts as black, so isAdvColor is true and, not being
            // white, the name is drawn white; a white or grey bar always gets the main text color.
            boolean isBlack = HomeAppUtils.isThemeBlackColor(navColor)
                    || navColor.equalsIgnoreCase("#1b2025");
            boolean isWhite = HomeAppUtils.isWhiteOrGrey(navColor);
            // A nav color equal to the icon color is treated like black and also gives white text
            // unless it is white or grey.
            boolean isAdvColor = isBlack || isWhite || mHomeApp.getIconColor().equalsIgnoreCase(navColor);
            int iconColor = isAdvColor && !isWhite ? res().getColor(R.color.white) : res().getColor(R.color.text_main);
            mTvAppName.setTextColor(iconColor);
        }
        // The name is set only when non-empty, otherwise the layout's text stays.
        if (!TextUtils.isEmpty(mHomeApp.name)) {
            mTvAppName.setText(mHomeApp.name);
        }
        initClickListener();
        initAddFragment();
    }

    public void closeDrawer() {
        // The filter drawer is attached on the right edge, matching openDrawer.
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Before AppDetailData exists the HomeApp show mode picks the first child: 2 adds the
     * bottom-guide child and shows the title row, 0 or 1 add the list child and hide it; any other
     * value adds nothing.
     */
    private void initAddFragment() {
        int showMode = mAppDetailData != null ? mAppDetailData.mShowMode : mHomeApp.mShowMode;
        switch (showMode) {
            case 2:
                createBottomGuldeFragment();
                showOrHideTitleIcon(true);
                break;
            case 0:
            case 1:
                createListFragment();
                showOrHideTitleIcon(false);
                break;
        }
    }

    private void createListFragment() {
        mListfragment = Bundler.appWorkSheetListFragment(mHomeApp).create();
        // commitAllowingStateLoss lets the add run even after the state is saved, accepting that
        // it may be lost on restore.
        getChildFragmentManager().beginTransaction().add(R.id.fr_container, mListfragment).commitAllowingStateLoss();
    }

    private void createBottomGuldeFragment() {
        mBottomGuideFragment = Bundler.appBottomGuideStyleFragment(mHomeApp).create();
        // Gives the bottom-guide child a back reference to this fragment so it can call the public
        // methods below.
        mBottomGuideFragment.setContainer(this);
        getChildFragmentManager().beginTransaction().add(R.id.fr_container, mBottomGuideFragment).commitAllowingStateLoss();
    }

    /**
     * Rebuilds visibility from mAppDetailData: both children are hidden first, then the one
     * matching the show mode is created if needed and shown. With no data both stay hidden.
     */
    private void initFragment() {
        if (mBottomGuideFragment != null)
            getChildFragmentManager().beginTransaction().hide(mBottomGuideFragment).commitAllowingStateLoss();
        if (mListfragment != null)
            getChildFragmentManager().beginTransaction().hide(mListfragment).commitAllowingStateLoss();

        if (mAppDetailData != null) {
            // BottomGuide shows the bottom-guide child and the title row; every other mode falls
            // to the list branch below.
            if (mAppDetailData.mShowMode == AppDetailData.AppNavStyle.BottomGuide) {
                if (mListfragment != null)
                    getChildFragmentManager().beginTransaction().hide(mListfragment).commitAllowingStateLoss();
                showOrHideTitleIcon(true);
                if (mBottomGuideFragment == null) createBottomGuldeFragment();
                getChildFragmentManager().beginTransaction().show(mBottomGuideFragment).commitAllowingStateLoss();
            }
            if (mAppDetailData.mShowMode != AppDetailData.AppNavStyle.BottomGuide) {
                if (mBottomGuideFragment != null)
                    getChildFragmentManager().beginTransaction().hide(mBottomGuideFragment).commitAllowingStateLoss();
                showOrHideTitleIcon(false);
                if (mListfragment == null) createListFragment();
                getChildFragmentManager().beginTransaction().show(mListfragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * The title row and the action bar's up arrow are exclusive: showing the row hides the arrow
     * and hiding it shows the arrow.
     */
    private void showOrHideTitleIcon(boolean isShow) {
        mLlTiltleIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
        AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
        if (appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(!isShow);
        }
    }

    private void initClickListener() {
        // Click streams from RxViewUtil; the back row runs the same back check as the toolbar home
        // item.
        RxViewUtil.clicks(mLlBackClick).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBackClick();
            }
        });
        RxViewUtil.clicks(mIvDesc).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showDescDialog();
            }
        });
        // The presenter's answer to leaving debug mode comes back through refreshDebugView.
        RxViewUtil.clicks(mLlExitDebug).subscribe(aVoid -> mPresenter.quitDebugModel(mHomeApp.appId));
    }

    /**
     * Lets the activity go back only when checkNeedReturn did not consume the press.
     */
    private void onBackClick() {
        if (!checkNeedReturn()) {
            requireActivity().onBackPressed();
        }
    }

    /**
     * Does nothing before data arrives or when the description is empty; otherwise opens the
     * description dialog with the permission flag.
     */
    private void showDescDialog() {
        if (mAppDetailData != null) {
            if (TextUtils.isEmpty(mAppDetailData.description)) {
                return;
            }
            Bundler.appDescrptionDialogFragment(mAppDetailData, isAdminOrOwner()).create()
                    .show(getChildFragmentManager());
        }
    }

    /**
     * True only for permissionType 100 or 200; needs mAppDetailData to be non-null.
     */
    private boolean isAdminOrOwner() {
        return mAppDetailData.permissionType == 100 || mAppDetailData.permissionType == 200;
    }

    /**
     * Logs the visit and requests the app info; results arrive in renderAppDetailData or
     * showErrorView. The event handlers call this again to reload.
     */
    @Override
    protected void initData() {
        mPresenter.addLog(mHomeApp.appId);
        mPresenter.getAppInfo(mHomeApp.appId);
    }

    @Override
    public void renderAppDetailData(AppDetailData data) {
        if (data != null) {
            // createType 1 opens the app's URL in a web view activity without options and closes
            // this screen without storing the data.
            if (data.createType == 1) {
                String url = WorkSheetControlUtils.getHomeAppUrlTemplate(data);
                Bundler.webViewActivity(url, AppDetailFragment.class, "").mHideOption(true).start(getActivity());
                finishView();
                return;
            }
            if (data.mSelectedDebugRoleNames == null || data.mSelectedDebugRoleNames.size() == 0) {
                //不用显示
                mLlDebugContainer.setVisibility(View.GONE);
                setDebugValueForFragment(false);
            } else {
                mLlDebugContainer.setVisibility(View.VISIBLE);
                // Example: roles A and B give the heading followed by "A、B、"; substring then drops
                // the trailing separator.
                final StringBuilder sb = new StringBuilder(getString(R.string.debug_msg_head));
                for (String roleName : data.mSelectedDebugRoleNames) {
                    sb.append(roleName).append("、");
                }
                mTvDebugContant.setText(sb.substring(0, sb.length() - 1));

                setDebugValueForFragment(true);
            }
            // The reply arrives in renderCompanyWaterMartShow.
            mPresenter.checkProjectEanbledWaterMark(data.projectId);
            // Stored before refreshTitleIcon and initFragment because both read mAppDetailData.
            mAppDetailData = data;
            refreshTitleIcon();
            initFragment();
        }
    }

    /**
     * A null company or a disabled watermark changes nothing; otherwise the user watermark is
     * drawn over the activity once and the bottom-guide child refreshes its web-page watermark.
     */
    @Override
    public void renderCompanyWaterMartShow(Company company) {
        //数据为空 不显示
        if (company == null || !company.enabled_watermark) {
            return;
        }
        if (!mMaskShow) {
            Watermark.getInstance()
                    .setText(mPresenter.getUserWaterMark())
                    .setTextColor(Watermark.mDefaultColor)
                    .setTextSize(16)
                    .show(getActivity());
            if (mBottomGuideFragment != null) {
                mBottomGuideFragment.refreshCustomH5WaterShow();
            }
            mMaskShow = true;
        }
    }

    /**
     * A false result leaves the bar as it was; on success the bar is cleared and hidden, a refresh
     * event for this app id is posted, a toast is shown and the children drop the debug flag.
     */
    @Override
    public void refreshDebugView(boolean exitSuccess) {
        if (exitSuccess) {
            mTvDebugContant.setText("");
            mLlDebugContainer.setVisibility(View.GONE);
            MDEventBus.getBus().post(new EventRefreshAppDetailWorkSheet(mHomeApp.appId));
            util().toastor().showToast(R.string.exit_debug);

            setDebugValueForFragment(false);
        }
    }

    /**
     * Pushes the flag to whichever children exist; the bottom-guide child also recalculates the
     * offset of its floating buttons.
     */
    private void setDebugValueForFragment(boolean isDebuging) {
        if (mBottomGuideFragment != null) {
            mBottomGuideFragment.setIsDebuging(isDebuging);
            mBottomGuideFragment.refreshCurrentWorksheetFloatingButtonsOffset();
        }
        if (mListfragment != null) {
            mListfragment.setIsDebuging(isDebuging);
        }
    }

    /**
     * Null-safe, so callers may ask before the views are bound or after they are cleared.
     */
    public boolean isRoleDebugBarVisible() {
        return mLlDebugContainer != null && mLlDebugContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Restyles the toolbar from the loaded data, or sets only name, description button and icon
     * from HomeApp when no data exists. Any exception, such as a malformed color, is printed and
     * the remaining styling is skipped.
     */
    private void refreshTitleIcon() {
        try {
            if (mAppDetailData != null) {
                mTvAppName.setText(mAppDetailData.name);
                mIvDesc.setVisibility(TextUtils.isEmpty(mAppDetailData.description) ? View.GONE : View.VISIBLE);
                String navColor = mAppDetailData.getNavColor();
                boolean isCustomColor = HomeAppUtils.isCustomThemeColor(navColor);
                boolean isBlack = HomeAppUtils.isThemeBlackColor(navColor)
                        || navColor.equalsIgnoreCase("#1b2025");
                boolean isWhite = HomeAppUtils.isWhiteOrGrey(navColor);
                boolean isAdvColor = isBlack || isWhite || mAppDetailData.getIconColor().equalsIgnoreCase(navColor);
                // Example: a black bar gives isAdvColor true and isWhite false, so white text and
                // the white detail icon; a white bar, or a custom color that is neither black,
                // white nor the icon color, gives the main text color and the black detail icon.
                int iconColor = !isAdvColor || isWhite ? res().getColor(R.color.text_main) : res().getColor(R.color.white);
                Drawable explainDrawable = !isAdvColor || isWhite ? res().getDrawable(R.drawable.ic_details_black_50) : res().getDrawable(R.drawable.ic_details_white_80);
                int eixtColor = !TextUtils.isEmpty(mAppDetailData.getNavColor()) && !mAppDetailData.getNavColor().equalsIgnoreCase(mAppDetailData.getIconColor()) ? Color.parseColor(mAppDetailData.getThemeColor()) : res().getColor(R.color.white);
                // The exit icon color used below comes from this assignment: non-advanced colors
                // use the theme color, white bars a grey, black or icon-matching bars the default
                // toolbar color.
                eixtColor = !isAdvColor ?
                        Color.parseColor(mAppDetailData.getThemeColor())
                        : isWhite ?
                        res().getColor(R.color.text_gray_75)
                        : res().getColor(R.color.toolbar_default);
                ImageUtil.changeImageColor(mIvExit, eixtColor);
                setToolBarColor(Color.parseColor(navColor));
                mTvAppName.setTextColor(iconColor);
                mIvDesc.setImageDrawable(explainDrawable);
                final int finalColor = eixtColor;
                // The icon loads asynchronously; icons that are not custom are tinted white once
                // the bitmap arrives, and a failed load leaves the old image.
                ImageLoader.displayImageWithGlide(getActivity(), mAppDetailData.iconUrl, new ImageLoadGlideCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        mIvIcon.setImageBitmap(bitmap);
                        if (!HomeAppUtils.isCustomIcon(mAppDetailData.iconUrl)) {
                            ImageUtil.changeImageColor(mIvIcon, Color.WHITE);
                        }
                    }

                    @Override
                    public void onFailed() {
                    }
                });
                // The navigation icon, when present, gets the same color as the exit icon.
                if (mToolbar.getNavigationIcon() != null) mToolbar.getNavigationIcon().setColorFilter(finalColor, PorterDuff.Mode.SRC_IN);
                final int elementColorId = finalColor;
                // Deferred to the toolbar's message queue so items added in the current pass are
                // tinted too; mutate keeps the filter from spreading to other users of the same
                // drawable.
                mToolbar.post(new Runnable() {
                    @Override
                    public void run() {
                        Menu menu = mToolbar.getMenu();
                        for (int i = 0; i < menu.size(); i++) {
                            MenuItem item = menu.getItem(i);
                            Drawable drawable = item.getIcon();
                            if (drawable != null) {
                                drawable.mutate();
                                drawable.setColorFilter(elementColorId, PorterDuff.Mode.SRC_ATOP);
                            }
                        }
                    }
                });
            } else if (mHomeApp != null) {
                mTvAppName.setText(mHomeApp.name);
                mIvDesc.setVisibility(TextUtils.isEmpty(mHomeApp.describe) ? View.GONE : View.VISIBLE);
                ImageLoader.displayImageWithGlide(getActivity(), mHomeApp.iconUrl, new ImageLoadGlideCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        mIvIcon.setImageBitmap(bitmap);
                        if (!HomeAppUtils.isCustomIcon(mAppDetailData.iconUrl)) {
                            ImageUtil.changeImageColor(mIvIcon, Color.WHITE);
                        }
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an APIException. Codes 300004 and 300005 always apply the fixed fallback color to
     * toolbar and status bar, 300006 and 300007 only when HomeApp has no nav color, and 300007
     * also sets mNoPermission. Every error sets mHasError and rebuilds the options menu.
     */
    @Override
    public void showErrorView(Throwable e) {
        APIException exception = (APIException) e;
        switch (exception.errorCode) {
            case 300004:
            case 300005:
                mToolbar.setTitle("");
                mToolbar.setBackgroundColor(Color.parseColor(HomeAppUtils.colors[12]));
                StatusBarUtils.setColor(getActivity(), Color.parseColor(HomeAppUtils.colors[12]));
                break;
            case 300006:
                if (TextUtils.isEmpty(mHomeApp.getNavColor())) {
                    mToolbar.setBackgroundColor(Color.parseColor(HomeAppUtils.colors[12]));
                    StatusBarUtils.setColor(getActivity(), Color.parseColor(HomeAppUtils.colors[12]));
                }
                break;
            case 300007:
                if (TextUtils.isEmpty(mHomeApp.getNavColor())) {
                    mToolbar.setBackgroundColor(Color.parseColor(HomeAppUtils.colors[12]));
                    StatusBarUtils.setColor(getActivity(), Color.parseColor(HomeAppUtils.colors[12]));
                }
                mNoPermission = true;
                break;
        }
        mHasError = true;
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Skips empty colors and prints parse failures, keeping the current status bar color.
     */
    protected void setStatusBar() {
        try {
            if (!TextUtils.isEmpty(mHomeApp.getNavColor())) {
                StatusBarUtils.setColor(getActivity(), Color.parseColor(mHomeApp.getNavColor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the views are gone, since the handlers touch bound views.
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void hideRefresh() {

    }


    public void setToolBarColor(int color) {
        mToolbar.setBackgroundColor(color);
    }

    /**
     * Only the all-shown and all-hidden statuses produce a message; the adapter is redrawn in
     * every case.
     */
    @Override
    public void updateAppWorksheetStatusSuccess(AppWorkSheet data) {
        if (data.status == AppWorkSheet.WorkSheetShowStatus.AllShow) {
            showMsg(R.string.show_worksheet_success);
        } else if (data.status == AppWorkSheet.WorkSheetShowStatus.AllHide) {
            showMsg(R.string.hide_worksheet_success);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A non-empty response counts as success: toast, ask app lists to refresh, close this screen;
     * an empty one shows the failure message.
     */
    @Override
    public void copyAppResult(String response) {
        if (!TextUtils.isEmpty(response)) {
            util().toastor().showToast(R.string.copy_success);
            MDEventBus.getBus().post(new EventRefreshAppsList());
            finishView();
        } else {
            showMsg(R.string.copy_app_failed);
        }
    }

    /**
     * For 300014, e.data is parsed as a JSON array of names listed one per line, so ["A","B"]
     * gives "A\nB\n"; 300009 shows the fixed limit dialog; other codes show the server message
     * with an empty body. A parse failure is printed and no dialog appears.
     */
    @Override
    public void showCopyFailed(APIException e) {

        StringBuilder sb = new StringBuilder();
        try {
            if (e.errorCode == 300014) {
                if (e.data instanceof String && !TextUtils.isEmpty((String) e.data)) {
                    Gson mGson = new Gson();
                    ArrayList<String> relationList = mGson.fromJson((String) e.data, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (relationList != null && relationList.size() > 0) {
                        for (String name : relationList) {
                            sb.append(name).append("\n");
                        }
                    }
                }
                new DialogBuilder(getActivity())
                        .showNegativeButton(false)
                        .showPositiveButton(true)
                        .title(e.errorMsg)
                        .content(sb.toString())
                        .show();
            } else if (e.errorCode == 300009) {
                new DialogBuilder(getActivity())
                        .showNegativeButton(false)
                        .positiveColor(res().getColor(R.color.blue_lorbedor))
                        .title(R.string.company_app_num_max_title)
                        .content(res().getString(R.string.company_app_num_max_content, 1))
                        .show();
            } else {
                new DialogBuilder(getActivity())
                        .showNegativeButton(false)
                        .showPositiveButton(true)
                        .title(e.errorMsg)
                        .content(sb.toString())
                        .show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Re-renders only when the edit is for this app; needs mAppDetailData already loaded.
     */
    @Subscribe
    public void onEventEditAppDetailInfo(EventEditAppDetailInfo event) {
        if (event.mAppDetailData.appId.equals(mAppDetailData.appId)) {
            renderAppDetailData(event.mAppDetailData);
        }
    }

    /**
     * The positive button asks the presenter to copy the loaded app; results arrive in
     * copyAppResult or showCopyFailed.
     */
    private void showCopyAppDialog() {
        new DialogBuilder(getActivity())
                .title(getString(R.string.copy_app_dialog_title, mAppDetailData.name))
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .content(R.string.copy_app_dialog_content)
                .positiveText(R.string.copy)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.copyApp(mAppDetailData);
                    }
                })
                .show();
    }

    /**
     * Flips the local mark flag instead of reloading, then rebuilds the menu and asks app lists to
     * refresh.
     */
    @Override
    public void markAppSuccess() {
        mAppDetailData.isMarked = !mAppDetailData.isMarked;
        getActivity().invalidateOptionsMenu();
        MDEventBus.getBus().post(new EventRefreshAppsList());
    }

    /**
     * Copies only the description and updates the description button's visibility to match it.
     */
    @Subscribe
    public void onEventEditAppDesc(EventEditAppDesc event) {
        if (mAppDetailData.appId.equals(event.mAppDetailData.appId)) {
            mAppDetailData.description = event.mAppDetailData.description;
            mIvDesc.setVisibility(TextUtils.isEmpty(mAppDetailData.description) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Reloads only for this app and only after data has loaded.
     */
    @Subscribe
    public void onEventRefreshAppDetailWorkSheet(EventRefreshAppDetailWorkSheet event) {
        if (mAppDetailData != null && mAppDetailData.appId.equals(event.appId)) {
            initData();
        }
    }

    /**
     * Language changes reload whatever app id is involved.
     */
    @Subscribe
    public void onEventUpdateAppLang(EventUpdateAppLang event) {
        initData();
    }

    @Subscribe
    public void onEventAppDeleted(EventAppDeleted event) {
        // Closes the screen when the deleted app is this one.
        if (mAppDetailData != null && mAppDetailData.appId.equals(event.appId)) {
            finishView();
        }
    }

    /**
     * Closes the screen when the role change concerns this app; needs loaded data.
     */
    @Subscribe
    public void onEventRoleExitApp(EventRoleExitApp event) {
        if (event.appId.equals(mAppDetailData.appId)) {
            finishView();
        }
    }

    /**
     * An owner change, worksheet deletion, worksheet edit or worksheet copy for this app triggers
     * a full reload through initData.
     */
    @Subscribe
    public void onEventChangeAppOwner(EventChangeAppOwner event) {
        if (mAppDetailData != null && event.appDetailData.appId.equals(mAppDetailData.appId)) {
            initData();
        }
    }

    @Subscribe
    public void onEventDeleteWorksheet(EventDeleteWorksheet event) {
        if (mAppDetailData != null && event.appId.equals(mAppDetailData.appId)) {
            initData();
        }
    }

    @Subscribe
    public void onEventEditWorksheetInfo(EventEditWorksheetInfo event) {
        if (mAppDetailData != null && event.appId.equals(mAppDetailData.appId)) {
            initData();
        }
    }

    @Subscribe
    public void onEventCopyWorksheetSuccess(EventCopyWorksheetSuccess event) {
        if (mAppDetailData != null && event.mAppId.equals(mAppDetailData.appId)) {
            initData();
        }
    }

    @Override
    public void showDepartQuitError() {
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .title(R.string.new_exit_app_department_error_title)
                .content(R.string.new_exit_app_department_error_content)
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .show();
    }

    /**
     * Without a project id a PriceDialog of type 6 opens directly; otherwise the presenter fetches
     * the company and shows the dialog.
     */
    @Override
    public void showNumErrorDialog() {
        if (TextUtils.isEmpty(mAppDetailData.projectId)) {
            new PriceDialog(getActivity(), 6).show();
        } else {
            mPresenter.getCompanyByIdAndShowDialog(mAppDetailData.projectId);
        }
    }

    @Override
    public void showCompanyExpiredDialog() {
        new PriceDialog(getActivity(), 5).show();
    }

    @Override
    public void showWorkSheetNumDialog(Company data) {
        // The shared helper builds the worksheet-limit dialog from the company data.
        WorkSheetControlUtils.worksheetNumOverDialogShow(data, getActivity());
    }

    /**
     * Opens the guide configuration for the current show mode; does nothing before data arrives.
     */
    public void intoGuideActivity() {
        if (mAppDetailData != null) {
            Bundler
                    .customAppGuideConfigActivity(mHomeApp.appId, mAppDetailData.mShowMode)
                    .start(getActivity());
        }
    }

    @Subscribe
    public void onEventSetCustomAppGuideStyle(EventSetCustomAppGuideStyle style) {
        // Events for other apps are ignored.
        if (!TextUtils.equals(mHomeApp.appId, style.appId)) return;

        // HomeApp keeps the new mode even when data has not arrived, so it is not lost before
        // loading.
        mHomeApp.mShowMode = style.currentMode;
        // avoid NPE
        if (mAppDetailData == null) {
            return;
        }
        // The same mode needs no child swap.
        if (mAppDetailData.mShowMode == style.currentMode) {
            return;
        }
        // Old mode neither List nor Grad: the bottom-guide child is hidden, the list child is
        // created if needed, shown, switched to the new mode and refreshed.
        if (!(mAppDetailData.mShowMode == AppDetailData.AppNavStyle.List || mAppDetailData.mShowMode == AppDetailData.AppNavStyle.Grad)) {
            //hide bottomfragment.
            getChildFragmentManager().beginTransaction().hide(mBottomGuideFragment).commitAllowingStateLoss();
            if (mListfragment == null) createListFragment();
            getChildFragmentManager().beginTransaction().show(mListfragment).commitAllowingStateLoss();
            mListfragment.changeMode(style.currentMode);
            mListfragment.refreshData();
            showOrHideTitleIcon(false);
        } else {
            // From a list-type mode, a new mode other than 0 or 1 shows and refreshes the
            // bottom-guide child; 0 or 1 only switch the list child's layout.
            if (!(style.currentMode == 0 || style.currentMode == 1)) {
                getChildFragmentManager().beginTransaction().hide(mListfragment).commitAllowingStateLoss();
                if (mBottomGuideFragment == null) createBottomGuldeFragment();
                getChildFragmentManager().beginTransaction().show(mBottomGuideFragment).commitAllowingStateLoss();
                mBottomGuideFragment.refreshData();
                showOrHideTitleIcon(true);
            } else {
                if (mListfragment != null) {
                    mListfragment.changeMode(style.currentMode);
                    showOrHideTitleIcon(false);
                }
            }
        }
        // Data carried by the event replaces the local copy and restyles the toolbar; the mode is
        // written afterwards so it matches the event.
        if (style.mAppDetailData != null) {
            mAppDetailData = style.mAppDetailData;
            refreshTitleIcon();
        }
        mAppDetailData.mShowMode = style.currentMode;
        getActivity().invalidateOptionsMenu();
    }

    /**
     * False when no bottom-guide child exists.
     */
    public boolean isCurrentClickInFragment(final AppWorkSheet value) {
        return mBottomGuideFragment != null && mBottomGuideFragment.isAppWorksheetShow(value);
    }

    /**
     * Check mode last set through changeToCheckMode; back handling reads it.
     */
    private boolean mCheckMode;

    /**
     * Needs the bottom-guide child to exist.
     */
    public void changeToCheckMode(boolean enable) {
        mCheckMode = enable;
        mBottomGuideFragment.changeCheckMode(enable);
    }

    /**
     * Same consuming rule as checkNeedReturn, except it reads only the local check-mode flag and
     * not the child's own.
     */
    private boolean checkNeedReNeedReturn() {
        if (mCheckMode) {
            changeToCheckMode(false);

            mBottomGuideFragment.changeCheckMode(false);
            return true;
        } else if (mBottomGuideFragment != null) {

            if (mBottomGuideFragment.isVisible() && mBottomGuideFragment.canGoBack()) {
                mBottomGuideFragment.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * False when no bottom-guide child exists.
     */
    public boolean isBtnEmpty() {
        return mBottomGuideFragment != null ? mBottomGuideFragment.isBtmEmpty() : false;
    }

    public void updateBtnStatus(int status) {
        if (mBottomGuideFragment != null) {
            mBottomGuideFragment.updateBtnStatus(status);
        }
    }

    @Subscribe
    public void onEventExitApp(EventExitApp exitApp) {
        // Exceptions while comparing ids are swallowed, so the screen then stays open.
        try {
            if (exitApp.appId.equals(mAppDetailData.appId))
                finishView();
        } catch (Exception e) {
        }
    }

    /**
     * Saves the controls in WeakDataHolder under the filter-controls key plus the selected
     * worksheet id. When the current tab is a worksheet view tab and the view id differs from the
     * current panel's, or no panel exists, it builds a new quick-search panel and swaps it into
     * the drawer; the same view id keeps the panel.
     */
    public void setQuickFilterWorkSheetView(WorkSheetView workSheetView, ArrayList<WorksheetTemplateControl> worksheetControls, AppDetailData data) {
        if (mBottomGuideFragment == null) {
            return;
        }

        WeakDataHolder.getInstance().saveData(NewWorkSheetViewTabActivity.QUICK_WORKSHEET_FILTERS_CONTROLS + mBottomGuideFragment.getCurrentSelectWorkSheetId(), worksheetControls);

        if (mBottomGuideFragment.getCurrentFragment() != null && mBottomGuideFragment.getCurrentFragment() instanceof NewWorkSheetViewTabFragment) {
            mFragment = (NewWorkSheetViewTabFragment) mBottomGuideFragment.getCurrentFragment();

            if (quickSearchContainerFragment == null || !quickSearchContainerFragment.getViewid().equals(workSheetView.viewId)) {
                // Without worksheet detail info no panel is built; the controls are already saved.
                if (mFragment.getWorkSheetDetailInfo() == null) return;
                WorkSheetCustomFilterUtil.resetFastFilterItems(workSheetView.mFastFilterItems, worksheetControls, false);

                boolean hideAdvancedFilter = mFragment.getWorkSheetDetailInfo() != null ? mFragment.getWorkSheetDetailInfo().isAdvancedFilterDisabled() : false;
                if (quickSearchContainerFragment != null) {
                    // The old panel is removed before the new one is added so only one panel sits
                    // in the drawer container.
                    getChildFragmentManager().beginTransaction().remove(quickSearchContainerFragment).commit();
                }
                quickSearchContainerFragment = Bundler.quickSearchContainerFragment(workSheetView, mBottomGuideFragment.getCurrentSelectWorkSheetId(), mHomeApp.appId, mFragment.getWorkSheetDetailInfo().mProjectId, mFragment.getWorkSheetDetailInfo().mRoleType, false).create();
                quickSearchContainerFragment.setHideAdvancedFilter(hideAdvancedFilter);
                quickSearchContainerFragment.setContainerView(getActivity());
                quickSearchContainerFragment.setAppDetail(data);
                mFragmentsMap.put(workSheetView.viewId, new WeakReference<>(quickSearchContainerFragment));
                getChildFragmentManager().beginTransaction().add(R.id.fl_drawer_container, quickSearchContainerFragment).commit();
            }
        }
    }

    /**
     * Views whose fast filter is required lock the drawer open so it cannot be swiped shut; others
     * unlock it.
     */
    public void openDrawer(WorkSheetView workSheetView) {
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        if (workSheetView.isFastRequired()) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Forwarded only when the bottom-guide child exists; otherwise ignored.
     */
    public void onAddRecordClick(String recordId, String viewId, String controlId, String count) {
        if (mBottomGuideFragment != null) {
            mBottomGuideFragment.onAddRecordClick(recordId, viewId, controlId, count);
        }
    }

    /**
     * Returns the web view of the bottom-guide child's current page when it is a custom H5 page or
     * a web page fragment; otherwise null, also after a printed exception.
     */
    public View getWebView() {
        try {
            if (mBottomGuideFragment != null) {
                //自定义页面
                if (mBottomGuideFragment.getCurrentFragment() instanceof CustomPageH5Fragment) {
                    return ((CustomPageH5Fragment) mBottomGuideFragment.getCurrentFragment()).getWebView();
                } else if (mBottomGuideFragment.getCurrentFragment() instanceof WebViewFragment) {
                    return ((WebViewFragment) mBottomGuideFragment.getCurrentFragment()).getWebView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same page-type choice as getWebView, returning that page's presenter or null.
     */
    public IH5interfacePresenter getWPresenter() {
        try {
            if (mBottomGuideFragment.getCurrentFragment() instanceof CustomPageH5Fragment) {
                return ((CustomPageH5Fragment) mBottomGuideFragment.getCurrentFragment()).getWPresenter();
            } else if (mBottomGuideFragment.getCurrentFragment() instanceof WebViewFragment) {
                return ((WebViewFragment) mBottomGuideFragment.getCurrentFragment()).getWPresenter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);
        showOrHideTitleIcon(mLlTiltleIcon.getVisibility() == View.VISIBLE);
        L.d(" appdetailfragment onresume:" + mHomeApp.name);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen resets the status bar to the default toolbar color.
        StatusBarUtils.setColor(getActivity(), getResources().getColor(R.color.toolbar_default));
        L.d(" appdetailfragment onpause:" + mHomeApp.name);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The home item handles back only in bottom-guide mode; other modes return false
                // so the host can handle it.
                if (mAppDetailData != null && mAppDetailData.mShowMode == AppDetailData.AppNavStyle.BottomGuide) {
                    if (!checkNeedReturn()) {
                        requireActivity().onBackPressed();
                    }
                    return true;
                }
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Consumes a back press in two cases: check mode is on, locally or in the child, and is
     * switched off; or the visible bottom-guide child can step back and does. Otherwise returns
     * false and the caller lets the activity go back.
     */
    private boolean checkNeedReturn() {
        if (mCheckMode || mBottomGuideFragment.isCheckMode()) {
            changeToCheckMode(false);
            mBottomGuideFragment.changeCheckMode(false);
            return true;
        } else if (mBottomGuideFragment != null) {
            if (mBottomGuideFragment.isVisible() && mBottomGuideFragment.canGoBack()) {
                mBottomGuideFragment.goBack();
                return true;
            }
        }
        return false;
    }

    public void refreshAndIntoMoreSettingPosition(boolean intoMore) {

    }
}

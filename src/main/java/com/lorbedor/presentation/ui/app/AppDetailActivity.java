/*
 * Shows one app's detail screen: a collapsing header and a toolbar tinted from the app's colors,
 * over a content area that hosts either a list fragment or a bottom navigation fragment, chosen by
 * the app's show mode. The HomeApp start argument seeds the first render. initData asks the
 * presenter to log the visit and load AppDetailData, and renderAppDetailData stores that data,
 * re-tints the header and swaps fragments. EventBus subscribers reload, close the screen or switch
 * layout when an event carries this app's id. Back first leaves check mode or lets the bottom
 * navigation fragment go back, and a right-side drawer holds a quick search fragment for the
 * current worksheet view.
 */
package com.lorbedor.presentation.ui.app;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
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
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleFragment;
import com.lorbedor.presentation.ui.app.fragment.AppWorkSheetListFragment;
import com.lorbedor.presentation.ui.app.presenter.IAppDetailPresenter;
import com.lorbedor.presentation.ui.app.view.IAppDetailView;
import com.lorbedor.presentation.ui.app.view.PriceDialog;
import com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2;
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
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import in.workarounds.bundler.Bundler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Implements IAppDetailView so the injected presenter can hand results back through the render and
 * show methods below.
 */
public class AppDetailActivity extends BaseActivityNoShadowV2 implements IAppDetailView {
    /**
     * Both tags let initAddFragment find fragments that the manager already holds, so they are not
     * added into fr_container a second time.
     */
    private static final String TAG_LIST_FRAGMENT = "AppDetailActivity#list";
    private static final String TAG_BOTTOM_GUIDE_FRAGMENT = "AppDetailActivity#bottomGuide";

    /**
     * Filled in initInjector and handed to the base class through bindPresenter.
     */
    @Inject
    IAppDetailPresenter mPresenter;
    /**
     * The view fields below have no access modifier so the generated binder in this package can
     * assign and clear them.
     */
    Toolbar mMyToolbar;
    FrameLayout mFrContainer;
    ImageView mIvIcon;
    ImageView mIvDesc;
    LinearLayout mLlTiltleIcon;
    TextView mTvAppName;
    LinearLayout mLlBackClick;
    FrameLayout mFlDrawerContainer;
    DrawerLayout mDrawerLayout;
    ImageView mIvExit;
    LinearLayout mLlDebugContainer;
    TextView mTvDebugContant;
    LinearLayout mLlExitDebug;
    AppBarLayout mAppBarLayout;
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    LinearLayout mLlBgHeader;
    ImageView mIvHeaderIcon;
    TextView mTvHeaderName;
    ImageView mIvHeaderDesc;
    LinearLayout mLlHeaderName;

    /**
     * Start argument used for name, colors and icon until AppDetailData is loaded; its appId goes
     * to the logging, loading and debug-quit presenter calls.
     */
    HomeApp mHomeApp;

    /**
     * Null until the first renderAppDetailData with non-null data; most handlers below check it
     * before reading appId.
     */
    private AppDetailData mAppDetailData;
    private AppSectionsAdapter mAdapter;
    private boolean mNoPermission;
    /**
     * Current worksheet tab taken from the bottom navigation fragment in
     * setQuickFilterWorkSheetView; closing the drawer asks it to refresh its fast filter data.
     */
    private NewWorkSheetViewTabFragment mFragment;
    private boolean mHasError;
    private AppWorkSheetListFragment mListfragment;
    private AppBottomGuideStyleFragment mBottomGuideFragment;
    /**
     * Set once the watermark has been shown, so later company results do not show it again.
     */
    private boolean mMaskShow;
    /**
     * True while the bottom navigation fragment is in check mode; checkNeedReturn looks at it
     * before anything else.
     */
    private boolean mCheckMode;


    /**
     * Builds the Dagger component to fill mPresenter, then Bundler.inject fills the fields that
     * carry the screen's start arguments.
     */
    @Override
    protected void initInjector() {
        DaggerAPKComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Sets up the drawer, tints the toolbar and header from HomeApp colors and loads its icon,
     * then attaches listeners and the content fragment; every value here comes from HomeApp, not
     * AppDetailData.
     */
    @Override
    protected void setView() {
        // The toggle serves only as a drawer listener (no toolbar is passed); its overrides
        // refresh fast filters when the drawer closes and reset the quick search when it opens.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,        /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                null,
                R.string.navigation_drawer_open,  /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close  /* "close drawer" description for accessibility */
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (mFragment != null)
                    mFragment.refreshFastFilterData();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Resets the quick search fragment's state before the base class finishes the open
                // handling.
                if (quickSearchContainerFragment != null)
                    quickSearchContainerFragment.resetSet();
                super.onDrawerOpened(drawerView);
            }
        };
        mDrawerLayout.addDrawerListener(toggle);
        // Starts locked closed; openDrawer later unlocks it, or locks it open, depending on the
        // worksheet view.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Color.parseColor throws IllegalArgumentException on a malformed string; the catch keeps
        // a bad nav color from stopping the rest of setView.
        try {
            if (!TextUtils.isEmpty(mHomeApp.getNavColor())) {
                mToolbar.setBackgroundColor(Color.parseColor(mHomeApp.getNavColor()));
                mLlBgHeader.setBackgroundColor(Color.parseColor(mHomeApp.getNavColor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        String themeColor = mHomeApp.getNavColor();
        if (!TextUtils.isEmpty(themeColor)) {
            boolean isWhitOGrey = HomeAppUtils.isWhiteOrGrey(themeColor);
            // White text when the nav color counts as black (or is #1b2025) or equals the icon
            // color; a white or grey nav color always ends in text_main, because the trailing &&
            // !isWhitOGrey overrides its own term in the OR. Example: grey nav gives text_main,
            // black nav gives white.
            int color = ((HomeAppUtils.isThemeBlackColor(themeColor) || themeColor.equalsIgnoreCase("#1b2025") || isWhitOGrey || mHomeApp.getIconColor().equalsIgnoreCase(themeColor)) && !isWhitOGrey) ? res().getColor(R.color.white) : res().getColor(R.color.text_main);
            mTvAppName.setTextColor(color);
            mTvHeaderName.setTextColor(color);
        }
        if (!TextUtils.isEmpty(mHomeApp.name)) {
            mTvAppName.setText(mHomeApp.name);
            mTvHeaderName.setText(mHomeApp.name);
        }
        if (!TextUtils.isEmpty(mHomeApp.iconUrl)) {
            // Icon tint is white when nav and icon colors match, otherwise the parsed theme color;
            // it is computed once and captured by the callback.
            final int color = mHomeApp.getNavColor().equalsIgnoreCase(mHomeApp.getIconColor()) ? res().getColor(R.color.white) : Color.parseColor(mHomeApp.getThemeColor());
            ImageLoader.displayImageWithGlide(AppDetailActivity.this, mHomeApp.iconUrl, new ImageLoadGlideCallBack() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    mIvHeaderIcon.setImageBitmap(bitmap);
                    // Tinting is skipped when HomeAppUtils.isCustomIcon reports the url as custom,
                    // so those icons keep their own colors.
                    if (!HomeAppUtils.isCustomIcon(mHomeApp.iconUrl))
                        ImageUtil.changeImageColor(mIvHeaderIcon, color);
                }

                @Override
                public void onFailed() {

                }
            });
        }

        // runs after tinting; the final showOrHideTitleIcon(false) overrides the true that
        // initAddFragment sets for show mode 2, so the screen starts with the up arrow.
        initClickListener();
        initAddFragment();
        initAppBarListener();
        showOrHideTitleIcon(false);
    }

    /**
     * Ties the small title icon to the app bar's collapse state through an offset listener.
     */
    private void initAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int scrollRange = appBarLayout.getTotalScrollRange();
                // Example: with a total scroll range of 300, an offset of -300 shows the icon and
                // -299 hides it; a range of 0 always hides it.
                if (scrollRange > 0 && Math.abs(verticalOffset) >= scrollRange) {
                    showOrHideTitleIcon(true);
                } else {
                    showOrHideTitleIcon(false);
                }
            }
        });

    }

    /**
     * Closes the right-side drawer that holds the quick search fragment.
     */
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Picks the show mode from AppDetailData when loaded, else from HomeApp, then recovers
     * fragments already held by the manager, first by tag and then by type, and adds only the
     * fragment the mode needs if it is still missing. Any mode other than 0, 1 or 2 adds nothing.
     */
    private void initAddFragment() {
        int showMode = 0;
        if (mAppDetailData != null)
            showMode = mAppDetailData.mShowMode;
        else
            showMode = mHomeApp.mShowMode;
        if (mListfragment == null) {
            mListfragment = (AppWorkSheetListFragment) getSupportFragmentManager().findFragmentByTag(TAG_LIST_FRAGMENT);
        }
        if (mBottomGuideFragment == null) {
            mBottomGuideFragment = (AppBottomGuideStyleFragment) getSupportFragmentManager().findFragmentByTag(TAG_BOTTOM_GUIDE_FRAGMENT);
        }
        if (mListfragment == null || mBottomGuideFragment == null) {
            try {
                // Fallback scan for fragments not found by tag; the first match of each type wins,
                // and a failure in the scan is ignored so creation below still runs.
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (mListfragment == null && fragment instanceof AppWorkSheetListFragment)
                        mListfragment = (AppWorkSheetListFragment) fragment;
                    else if (mBottomGuideFragment == null && fragment instanceof AppBottomGuideStyleFragment)
                        mBottomGuideFragment = (AppBottomGuideStyleFragment) fragment;
                }
            } catch (Exception e) {
            }
        }
        // modes 0 and 1 use the list, mode 2 uses the bottom navigation
        if (showMode == 0 || showMode == 1) {
            if (mListfragment == null)
                createListFragment();
            showOrHideTitleIcon(false);
        } else if (showMode == 2) {
            if (mBottomGuideFragment == null) {
                createBottomGuldeFragment();
            }
            showOrHideTitleIcon(true);
        }
    }

    /**
     * Added under its tag so later lookups find it; commitAllowingStateLoss lets the add go
     * through even after state has been saved, at the cost of losing it if state is restored.
     */
    private void createListFragment() {
        mListfragment = Bundler.appWorkSheetListFragment(mHomeApp).create();
        getSupportFragmentManager().beginTransaction().add(R.id.fr_container, mListfragment, TAG_LIST_FRAGMENT).commitAllowingStateLoss();
    }

    private void createBottomGuldeFragment() {
        mBottomGuideFragment = Bundler.appBottomGuideStyleFragment(mHomeApp).create();
        getSupportFragmentManager().beginTransaction().add(R.id.fr_container, mBottomGuideFragment, TAG_BOTTOM_GUIDE_FRAGMENT).commitAllowingStateLoss();
    }

    /**
     * Hides both fragments, then shows the one the loaded show mode needs, creating it if missing:
     * BottomGuide shows the bottom navigation fragment with the title icon, every other mode shows
     * the list. With no AppDetailData only the hides happen.
     */
    private void initFragment() {
        if (mBottomGuideFragment != null)
            getSupportFragmentManager().beginTransaction().hide(mBottomGuideFragment).commitAllowingStateLoss();
        if (mListfragment != null)
            getSupportFragmentManager().beginTransaction().hide(mListfragment).commitAllowingStateLoss();
        if (mAppDetailData != null) {
            if (mAppDetailData.mShowMode == AppDetailData.AppNavStyle.BottomGuide) {
                if (mListfragment != null)
                    getSupportFragmentManager().beginTransaction().hide(mListfragment).commitAllowingStateLoss();
                showOrHideTitleIcon(true);
                if (mBottomGuideFragment == null) {
                    createBottomGuldeFragment();
                }
                // Each show is its own transaction committed after any add from the create call,
                // so the fragment is added before it is shown.
                getSupportFragmentManager().beginTransaction().show(mBottomGuideFragment).commitAllowingStateLoss();
            }
            if (mAppDetailData.mShowMode != AppDetailData.AppNavStyle.BottomGuide) {
                if (mBottomGuideFragment != null)
                    getSupportFragmentManager().beginTransaction().hide(mBottomGuideFragment).commitAllowingStateLoss();
                showOrHideTitleIcon(false);
                if (mListfragment == null)
                    createListFragment();
                getSupportFragmentManager().beginTransaction().show(mListfragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * The title icon and the up arrow are mutually exclusive: showing the icon turns home-as-up
     * off.
     */
    private void showOrHideTitleIcon(boolean isShow) {
        mLlTiltleIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(!isShow);
    }

    /**
     * Subscribes to clicks on back, both description icons and the exit-debug bar; the two
     * description icons open the same dialog.
     */
    private void initClickListener() {
        RxViewUtil.clicks(mLlBackClick).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onBackPressed();
            }
        });
        RxViewUtil.clicks(mIvDesc).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showDescDialog();
            }
        });
        RxViewUtil.clicks(mIvHeaderDesc).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showDescDialog();
            }
        });
        // Exiting debug mode is requested for this app's id; refreshDebugView updates the bar once
        // a successful quit is reported.
        RxViewUtil.clicks(mLlExitDebug).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mPresenter.quitDebugModel(mHomeApp.appId);
            }
        });
    }

    /**
     * Does nothing before AppDetailData is loaded or when its description is empty; otherwise
     * opens the description dialog with the isAdminOrOwner flag.
     */
    private void showDescDialog() {
        if (mAppDetailData != null) {
            if (TextUtils.isEmpty(mAppDetailData.description)) {
                return;
            }
            Bundler.appDescrptionDialogFragment(mAppDetailData, isAdminOrOwner())
                    .create()
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Only permissionType values 100 and 200 return true; it reads mAppDetailData, so callers need
     * loaded data.
     */
    private boolean isAdminOrOwner() {
        return mAppDetailData.permissionType == 100 || mAppDetailData.permissionType == 200;
    }

    /**
     * Logs the visit and requests app info for the HomeApp id; several event handlers below call
     * it again to reload.
     */
    @Override
    protected void initData() {
        mPresenter.addLog(mHomeApp.appId);
        mPresenter.getAppInfo(mHomeApp.appId);
    }

    /**
     * Applies loaded data; null is ignored.
     */
    @Override
    public void renderAppDetailData(AppDetailData data) {
        if (data == null)
            return;
        if (data.createType == 1) {
            // createType 1 opens a web view built from the app's url template and closes this
            // screen, skipping the rest of the setup.
            Bundler.webViewActivity(WorkSheetControlUtils.getHomeAppUrlTemplate(data), AppDetailActivity.class, "").mHideOption(true).start(this);
            finishView();
            return;
        }
        // A null or empty role list hides the debug bar and switches debug off in the fragments.
        if (data.mSelectedDebugRoleNames == null || data.mSelectedDebugRoleNames.size() == 0) {
            mLlDebugContainer.setVisibility(View.GONE);
            setDebugValueForFragment(false);
        } else {
            mLlDebugContainer.setVisibility(View.VISIBLE);
            // Each role name gets a trailing separator and the last character is cut off: head
            // plus A and B yields head + "A、B". The list is non-empty here, so the cut always
            // removes a separator.
            StringBuilder sb = new StringBuilder(getString(R.string.debug_msg_head));
            for (String s : data.mSelectedDebugRoleNames) {
                sb.append(s).append("、");
            }
            mTvDebugContant.setText(sb.substring(0, sb.length() - 1));
            setDebugValueForFragment(true);
        }
        mPresenter.checkProjectEanbledWaterMark(data.projectId);
        // Stored after the debug and watermark steps and before refreshTitleIcon and initFragment,
        // which both read it.
        mAppDetailData = data;

        refreshTitleIcon();
        initFragment();
        try {
            // Bottom navigation starts with the bar collapsed and the title icon shown, posted to
            // the bar's message queue so it runs later; list modes expand the bar at once, without
            // animation.
            if (mAppDetailData.mShowMode == AppDetailData.AppNavStyle.BottomGuide) {
                if (mAppBarLayout != null)
                    mAppBarLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mAppBarLayout.setExpanded(false, false);
                            showOrHideTitleIcon(true);
                        }
                    });
            } else {
                if (mAppBarLayout != null) {
                    mAppBarLayout.setExpanded(true, false);
                    showOrHideTitleIcon(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the user watermark only when the company enables it and it is not already shown; the
     * bottom navigation fragment is also told to refresh its custom H5 watermark.
     */
    @Override
    public void renderCompanyWaterMartShow(Company company) {
        if (company != null)
            if (company.enabled_watermark && !mMaskShow) {
                Watermark.getInstance().setText(mPresenter.getUserWaterMark())
                        .setTextColor(Watermark.mDefaultColor)
                        .setTextSize(16)
                        .show(this);

                if (mBottomGuideFragment != null) {
                    mBottomGuideFragment.refreshCustomH5WaterShow();
                }
                mMaskShow = true;
            }
    }

    /**
     * Only a successful quit changes anything: the bar is cleared and hidden, fragments leave
     * debug mode, and the posted refresh event reaches this screen's
     * onEventRefreshAppDetailWorkSheet, which reloads the data.
     */
    @Override
    public void refreshDebugView(boolean isQuitSuccess) {
        if (isQuitSuccess) {
            mTvDebugContant.setText("");
            mLlDebugContainer.setVisibility(View.GONE);
            MDEventBus.getBus().post(new EventRefreshAppDetailWorkSheet(mHomeApp.appId));
            util().toastor().showToast(R.string.exit_debug);
            setDebugValueForFragment(false);
        }
    }

    /**
     * Pushes the debug flag to whichever fragments already exist; fragments created later do not
     * receive it here. The bottom navigation fragment also recomputes its floating button offset.
     */
    private void setDebugValueForFragment(boolean isDegugValue) {
        if (mBottomGuideFragment != null) {
            mBottomGuideFragment.setIsDebuging(isDegugValue);
            mBottomGuideFragment.refreshCurrentWorksheetFloatingButtonsOffset();
        }
        if (mListfragment != null) {
            mListfragment.setIsDebuging(isDegugValue);
        }
    }

    /**
     * Returns false before views are bound as well as when the bar is hidden.
     */
    public boolean isRoleDebugBarVisible() {
        return mLlDebugContainer != null && mLlDebugContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Re-tints header and collapsed toolbar from AppDetailData when loaded, else from HomeApp. The
     * whole body sits in one catch, so a bad color string stops it midway and leaves the header
     * partly updated instead of crashing.
     */
    private void refreshTitleIcon() {
        try {
            if (mAppDetailData != null) {
                mTvAppName.setText(mAppDetailData.name);
                mIvDesc.setVisibility(TextUtils.isEmpty(mAppDetailData.description) ? View.GONE : View.VISIBLE);
                mTvHeaderName.setText(mAppDetailData.name);
                mIvHeaderDesc.setVisibility(TextUtils.isEmpty(mAppDetailData.description) ? View.GONE : View.VISIBLE);

                String themeColor = mAppDetailData.getNavColor();
                HomeAppUtils.isCustomThemeColor(themeColor);
                boolean isBlack = HomeAppUtils.isThemeBlackColor(themeColor) || themeColor.equalsIgnoreCase("#1b2025");
                boolean isWhitOGrey = HomeAppUtils.isWhiteOrGrey(themeColor);
                // isVisibleV1 groups black, #1b2025, white/grey, and a nav color equal to the icon
                // color; excluding white/grey again means white text and the white details icon
                // are used only for the dark or icon-matching cases.
                boolean isVisibleV1 = (isBlack || isWhitOGrey || mAppDetailData.getIconColor().equalsIgnoreCase(themeColor));
                final int color = (isVisibleV1 && !isWhitOGrey) ? res().getColor(R.color.white) : res().getColor(R.color.text_main);
                final Drawable drawable = (isVisibleV1 && !isWhitOGrey) ? res().getDrawable(R.drawable.ic_details_white_80) : res().getDrawable(R.drawable.ic_details_black_50);

                // Header icon tint: theme color when a nav color exists and differs from the icon
                // color, otherwise white.
                final int iconColor = !TextUtils.isEmpty(mAppDetailData.getNavColor()) && !mAppDetailData.getNavColor().equalsIgnoreCase(mAppDetailData.getIconColor()) ? Color.parseColor(mAppDetailData.getThemeColor()) : res().getColor(R.color.white);
                // Tint for the exit icon, the navigation arrow and the menu icons: theme color
                // outside the isVisibleV1 group, text_gray_75 for white/grey, toolbar_default for
                // the dark or icon-matching cases.
                final int elementColorId = !isVisibleV1 ? Color.parseColor(mAppDetailData.getThemeColor()) : (isWhitOGrey ? res().getColor(R.color.text_gray_75) : res().getColor(R.color.toolbar_default));
                try {
                    mLlBgHeader.setBackgroundColor(Color.parseColor(themeColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mTvHeaderName.setTextColor(color);
                mIvHeaderDesc.setImageDrawable(drawable);
                ImageLoader.displayImageWithGlide(AppDetailActivity.this, mAppDetailData.iconUrl, new ImageLoadGlideCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        mIvHeaderIcon.setImageBitmap(bitmap);
                        if (!HomeAppUtils.isCustomIcon(mAppDetailData.iconUrl))
                            ImageUtil.changeImageColor(mIvHeaderIcon, iconColor);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                ImageUtil.changeImageColor(mIvExit, elementColorId);

                setToolBarColor(Color.parseColor(themeColor));
                mTvAppName.setTextColor(color);
                mIvDesc.setImageDrawable(drawable);
                // The collapsed title icon is tinted white (unless custom), unlike the header
                // icon, which uses iconColor.
                ImageLoader.displayImageWithGlide(AppDetailActivity.this, mAppDetailData.iconUrl, new ImageLoadGlideCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        mIvIcon.setImageBitmap(bitmap);
                        if (!HomeAppUtils.isCustomIcon(mAppDetailData.iconUrl))
                            ImageUtil.changeImageColor(mIvIcon, Color.WHITE);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                // SRC_IN keeps the arrow's shape and replaces its color with the tint.
                final Drawable navigationIcon = mToolbar.getNavigationIcon();
                if (navigationIcon != null)
                    navigationIcon.setColorFilter(elementColorId, PorterDuff.Mode.SRC_IN);
                // Posted so the loop runs later on the toolbar's queue; each icon is mutated first
                // so the color filter does not spread to other users of the same drawable
                // resource.
                mToolbar.post(new Runnable() {
                    @Override
                    public void run() {
                        Menu menu = mToolbar.getMenu();
                        for (int i = 0; i < menu.size(); i++) {
                            final MenuItem menuItem = menu.getItem(i);
                            final Drawable icon = menuItem.getIcon();
                            if (icon != null) {
                                menu.getItem(i).getIcon().mutate();
                                menu.getItem(i).getIcon().setColorFilter(elementColorId, PorterDuff.Mode.SRC_ATOP);
                            }
                        }
                    }
                });
            } else {
                // Fallback before AppDetailData exists: sets name, description icon visibility,
                // header background and icons from HomeApp, but leaves the toolbar color, exit
                // icon, description drawables and mTvAppName color untouched.
                if (mHomeApp != null) {
                    mTvAppName.setText(mHomeApp.name);
                    mIvDesc.setVisibility(TextUtils.isEmpty(mHomeApp.describe) ? View.GONE : View.VISIBLE);
                    mTvHeaderName.setText(mHomeApp.name);
                    mIvHeaderDesc.setVisibility(TextUtils.isEmpty(mHomeApp.describe) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(mHomeApp.getNavColor())) {
                        try {
                            mLlBgHeader.setBackgroundColor(Color.parseColor(mHomeApp.getNavColor()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    final int iconColor = !mHomeApp.getNavColor().equalsIgnoreCase(mHomeApp.getIconColor()) ? Color.parseColor(mHomeApp.getThemeColor()) : res().getColor(R.color.white);
                    ImageLoader.displayImageWithGlide(AppDetailActivity.this, mHomeApp.iconUrl, new ImageLoadGlideCallBack() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            mIvHeaderIcon.setImageBitmap(bitmap);
                            if (!HomeAppUtils.isCustomIcon(mHomeApp.iconUrl))
                                ImageUtil.changeImageColor(mIvHeaderIcon, iconColor);
                        }

                        @Override
                        public void onFailed() {

                        }
                    });

                    String themeColor = mHomeApp.getNavColor();
                    if (!TextUtils.isEmpty(themeColor)) {
                        boolean isWhitOGrey = HomeAppUtils.isWhiteOrGrey(themeColor);
                        int color = ((HomeAppUtils.isThemeBlackColor(themeColor) || themeColor.equalsIgnoreCase("#1b2025") || isWhitOGrey || mHomeApp.getIconColor().equalsIgnoreCase(themeColor)) && !isWhitOGrey) ? res().getColor(R.color.white) : res().getColor(R.color.text_main);
                        mTvHeaderName.setTextColor(color);
                    } else {
                        // With no nav color the header name falls back to white.
                        mTvHeaderName.setTextColor(res().getColor(R.color.white));
                    }
                    ImageLoader.displayImageWithGlide(AppDetailActivity.this, mHomeApp.iconUrl, new ImageLoadGlideCallBack() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            mIvIcon.setImageBitmap(bitmap);
                            if (!HomeAppUtils.isCustomIcon(mHomeApp.iconUrl))
                                ImageUtil.changeImageColor(mIvIcon, Color.WHITE);
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Casts the throwable to APIException, so callers must pass one. 300004 and 300005 clear the
     * title and force colors[12] on toolbar and status bar; 300006 and 300007 use it only when the
     * app has no nav color, and 300007 also sets mNoPermission. Every path sets mHasError and
     * rebuilds the options menu.
     */
    @Override
    public void showErrorView(Throwable e) {
        switch (((APIException) e).errorCode) {
            case 300004:
            case 300005:
                setTitle("");
                mToolbar.setBackgroundColor(Color.parseColor(HomeAppUtils.colors[12]));
                StatusBarUtils.setColor(this, Color.parseColor(HomeAppUtils.colors[12]));
                break;
            case 300006:
                if (TextUtils.isEmpty(mHomeApp.getNavColor())) {
                    mToolbar.setBackgroundColor(Color.parseColor(HomeAppUtils.colors[12]));
                    StatusBarUtils.setColor(this, Color.parseColor(HomeAppUtils.colors[12]));
                }
                break;
            case 300007:
                if (TextUtils.isEmpty(mHomeApp.getNavColor())) {
                    mToolbar.setBackgroundColor(Color.parseColor(HomeAppUtils.colors[12]));
                    StatusBarUtils.setColor(this, Color.parseColor(HomeAppUtils.colors[12]));
                }
                mNoPermission = true;
                break;
        }
        mHasError = true;
        invalidateOptionsMenu();
    }

    /**
     * The status bar follows the app's nav color when one is set and parses; otherwise whatever
     * the base class set stays.
     */
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        try {
            if (!TextUtils.isEmpty(mHomeApp.getNavColor())) {
                StatusBarUtils.setColor(this, Color.parseColor(mHomeApp.getNavColor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_detail;
    }

    /**
     * Returns false; the toolbar comes from initToolbar, which uses the bound mMyToolbar.
     */
    @Override
    protected boolean hasToolbar() {
        return false;
    }

    /**
     * When H5StartConfigUtils reports isFromHomeAppStart and HomeApp is present, the page goes
     * through goToAppDetailPage and this activity finishes without a transition; that early return
     * skips view binding and event registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (H5StartConfigUtils.getInstance().isFromHomeAppStart() && mHomeApp != null) {
                H5StartConfigUtils.getInstance().goToAppDetailPage(this, mHomeApp.appId);
                finishView();
                overridePendingTransition(0, 0);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binding and registration happen only on the normal path; onDestroy unregisters.
        ButterKnife.bind(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    public void setToolBarColor(int color) {
        mToolbar.setBackgroundColor(color);
    }

    /**
     * mToolbar is pointed at the bound toolbar before the base setup runs; zero content insets let
     * the custom title layout start at the edge.
     */
    @Override
    protected void initToolbar() {
        mToolbar = mMyToolbar;
        mToolbar.setContentInsetsAbsolute(0, 0);
        super.initToolbar();
    }

    /**
     * A toast appears only for all-show or all-hide; mAdapter is refreshed when present.
     */
    @Override
    public void updateAppWorksheetStatusSuccess(AppWorkSheet appWorkSheet) {
        if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllShow) {
            showMsg(R.string.show_worksheet_success);
        } else if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllHide) {
            showMsg(R.string.hide_worksheet_success);
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * An empty id counts as failure. On success the app list is asked to refresh and this screen
     * closes.
     */
    @Override
    public void copyAppResult(String newAppId) {
        if (!TextUtils.isEmpty(newAppId)) {
            util().toastor().showToast(R.string.copy_success);
            MDEventBus.getBus().post(new EventRefreshAppsList());
            finishView();
        } else {
            showMsg(R.string.copy_app_failed);
        }
    }

    /**
     * For 300014, exception.data is parsed as a JSON array of strings listed one per line, e.g.
     * ["A","B"] gives "A\nB\n"; 300009 shows a fixed limit dialog; other codes show the error
     * message with empty content. A parse failure is caught before any dialog is built, so none
     * appears.
     */
    @Override
    public void showCopyFailed(APIException exception) {
        StringBuilder worksheetNames = new StringBuilder();
        try {
            if (exception.errorCode == 300014) {
                if (exception.data instanceof String && !TextUtils.isEmpty((String) exception.data)) {
                    ArrayList<String> list = new Gson().fromJson((String) exception.data, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        for (String str : list) {
                            worksheetNames.append(str).append("\n");
                        }
                    }
                }

                new DialogBuilder(this).showNegativeButton(false)
                        .showPositiveButton(true)
                        .title(exception.errorMsg)
                        .content(worksheetNames.toString())
                        .show();
            } else if (exception.errorCode == 300009) {

                new DialogBuilder(this)
                        .showNegativeButton(false)
                        .positiveColor(res().getColor(R.color.blue_lorbedor))
                        .title(R.string.company_app_num_max_title)
                        .content(res().getString(R.string.company_app_num_max_content, 1))
                        .show();
            } else
                new DialogBuilder(this).showNegativeButton(false)
                        .showPositiveButton(true)
                        .title(exception.errorMsg)
                        .content(worksheetNames.toString())
                        .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEventEditAppDetailInfo(EventEditAppDetailInfo info) {
        // This handler reads mAppDetailData.appId, so it assumes the first load has finished.
        if (info.mAppDetailData.appId.equals(mAppDetailData.appId))
            renderAppDetailData(info.mAppDetailData);
    }

    private void showCopyAppDialog() {
        new DialogBuilder(this)
                .title(getString(R.string.copy_app_dialog_title, mAppDetailData.name))
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .content(R.string.copy_app_dialog_content)
                .positiveText(R.string.copy)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.copyApp(mAppDetailData);
                    }
                })
                .show();
    }

    /**
     * Flips the local mark flag rather than reloading, then rebuilds the menu and asks the app
     * list to refresh.
     */
    @Override
    public void markAppSuccess() {
        mAppDetailData.isMarked = !mAppDetailData.isMarked;
        invalidateOptionsMenu();
        MDEventBus.getBus().post(new EventRefreshAppsList());
    }

    /**
     * Updates only the description and both info icons' visibility; like the handler above, it
     * reads mAppDetailData without a null check.
     */
    @Subscribe
    public void onEventEditAppDesc(EventEditAppDesc event) {
        if (mAppDetailData.appId.equals(event.mAppDetailData.appId)) {
            mAppDetailData.description = event.mAppDetailData.description;
            mIvDesc.setVisibility(TextUtils.isEmpty(mAppDetailData.description) ? View.GONE : View.VISIBLE);
            mIvHeaderDesc.setVisibility(TextUtils.isEmpty(mAppDetailData.description) ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe
    public void onEventRefreshAppDetailWorkSheet(EventRefreshAppDetailWorkSheet event) {
        if (mAppDetailData != null && mAppDetailData.appId.equals(event.appId)) {
            initData();
        }
    }

    /**
     * Reloads on every language change, whatever the app id.
     */
    @Subscribe
    public void onEventUpdateAppLang(EventUpdateAppLang event) {
        initData();
    }

    @Subscribe
    public void onEventAppDeleted(EventAppDeleted deleted) {
        if (mAppDetailData != null && mAppDetailData.appId.equals(deleted.appId)) {
            finishView();
        }
    }

    @Subscribe
    public void onEventRoleExitApp(EventRoleExitApp app) {
        if (app.appId.equals(mAppDetailData.appId))
            finishView();
    }

    @Subscribe
    public void onEventChangeAppOwner(EventChangeAppOwner owner) {
        if (mAppDetailData != null && owner.appDetailData.appId.equals(mAppDetailData.appId))
            initData();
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
        new DialogBuilder(this)
                .showNegativeButton(false)
                .title(R.string.new_exit_app_department_error_title)
                .content(R.string.new_exit_app_department_error_content)
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .show();
    }

    /**
     * Without a project id a PriceDialog of type 6 opens at once; otherwise the presenter fetches
     * the company first.
     */
    @Override
    public void showNumErrorDialog() {
        if (TextUtils.isEmpty(mAppDetailData.projectId)) {
            new PriceDialog(this, 6)
                    .show();
            return;
        }
        mPresenter.getCompanyByIdAndShowDialog(mAppDetailData.projectId);
    }

    @Override
    public void showCompanyExpiredDialog() {
        new PriceDialog(this, 5)
                .show();
    }

    @Override
    public void showWorkSheetNumDialog(Company company) {
        WorkSheetControlUtils.worksheetNumOverDialogShow(company, AppDetailActivity.this);
    }

    /**
     * Opens guide configuration with the current show mode; ignored until data is loaded.
     */
    public void intoGuideActivity() {
        if (mAppDetailData != null)
            Bundler.customAppGuideConfigActivity(mHomeApp.appId, mAppDetailData.mShowMode).start(this);
    }

    /**
     * Reacts to a guide style change for this app. HomeApp's mode is updated before the early
     * returns, so later fragment setup uses it even when AppDetailData is missing or the mode is
     * unchanged.
     */
    @Subscribe
    public void onEventSetCustomAppGuideStyle(EventSetCustomAppGuideStyle event) {
        if (TextUtils.equals(mHomeApp.appId, event.appId)) {
            mHomeApp.mShowMode = event.currentMode;
            if (mAppDetailData == null) {
                return;
            }
            if (mAppDetailData.mShowMode == event.currentMode) {
                return;
            }
            // Leaving a non-list style shows the list with the new mode and reloads it; the next
            // branch moves from a list style to any mode other than 0 or 1 by showing bottom
            // navigation; the last branch only changes the list's mode.
            if (mAppDetailData.mShowMode != AppDetailData.AppNavStyle.List && mAppDetailData.mShowMode != AppDetailData.AppNavStyle.Grad) {
                getSupportFragmentManager().beginTransaction().hide(mBottomGuideFragment).commitAllowingStateLoss();
                if (mListfragment == null)
                    createListFragment();
                getSupportFragmentManager().beginTransaction().show(mListfragment).commitAllowingStateLoss();
                mListfragment.changeMode(event.currentMode);
                mListfragment.refreshData();
                showOrHideTitleIcon(false);
            } else if (event.currentMode != 0 && event.currentMode != 1) {
                getSupportFragmentManager().beginTransaction().hide(mListfragment).commitAllowingStateLoss();
                if (mBottomGuideFragment == null) {
                    createBottomGuldeFragment();
                }
                getSupportFragmentManager().beginTransaction().show(mBottomGuideFragment).commitAllowingStateLoss();
                mBottomGuideFragment.refreshData();
                showOrHideTitleIcon(true);
            }//当前是列表,修改列表风格
            else {
                if (mListfragment != null) {
                    mListfragment.changeMode(event.currentMode);
                    showOrHideTitleIcon(false);
                }
            }
            // Event data replaces the loaded data wholesale, and the mode is written afterwards so
            // it matches event.currentMode even if that data holds another value.
            if (event.mAppDetailData != null) {
                mAppDetailData = event.mAppDetailData;
                refreshTitleIcon();
            }
            mAppDetailData.mShowMode = event.currentMode;
            invalidateOptionsMenu();
        }
    }

    public boolean isCurrentClickInFragment(AppWorkSheet currentClick) {
        if (mBottomGuideFragment == null)
            return false;
        return mBottomGuideFragment.isAppWorksheetShow(currentClick);
    }

    /**
     * Entering check mode swaps the arrow for an exit icon, hides the title icon and shows the up
     * button; leaving clears the title that updateSelectNum set. Needs the bottom navigation
     * fragment to exist.
     */
    public void changeToCheckMode(boolean isCheckMode) {
        mCheckMode = isCheckMode;
        mBottomGuideFragment.changeCheckMode(mCheckMode);
        mToolbar.setNavigationIcon(isCheckMode ? R.drawable.ic_exit_record : R.drawable.btn_back_white);
        mLlTiltleIcon.setVisibility(isCheckMode ? View.GONE : View.VISIBLE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(isCheckMode);
        if (!isCheckMode)
            setTitle("");
    }

    @Override
    public void onBackPressed() {
        if (!checkNeedReturn())
            super.onBackPressed();
    }

    /**
     * Back is consumed in order: first by leaving check mode, then by a visible bottom navigation
     * fragment whose canGoBack is true; only when neither applies does the activity handle it.
     */
    private boolean checkNeedReturn() {
        if (mCheckMode) {
            changeToCheckMode(false);
            mBottomGuideFragment.changeCheckMode(false);
            return true;
        }
        if (mBottomGuideFragment != null && mBottomGuideFragment.isVisible() && mBottomGuideFragment.canGoBack()) {
            mBottomGuideFragment.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same checkNeedReturn as onBackPressed and returns true
        // when it was consumed, so onBackPressed is not reached twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!checkNeedReturn())
                return super.onKeyDown(keyCode, event);
            else
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The title changes only in check mode; selected_all_count needs select-all and a non-zero
     * count, so select-all on nothing shows selected_count with 0.
     */
    public void updateSelectNum(int selectNum, boolean isSelectedAll) {
        if (mCheckMode)
            if (isSelectedAll && selectNum != 0)
                setTitle(getString(R.string.selected_all_count, selectNum));
            else
                setTitle(getString(R.string.selected_count, selectNum));
    }

    public boolean isBtnEmpty() {
        if (mBottomGuideFragment != null)
            return mBottomGuideFragment.isBtmEmpty();
        return false;
    }

    public void updateBtnStatus(int btnStatus) {
        if (mBottomGuideFragment != null) {
            mBottomGuideFragment.updateBtnStatus(btnStatus);
        }
    }

    /**
     * Any exception, including before data is loaded, is swallowed and the event ignored.
     */
    @Subscribe
    public void onEventExitApp(EventExitApp event) {
        try {
            if (event.appId.equals(mAppDetailData.appId)) {
                finishView();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void hideRefresh() {

    }

    public void refreshAndIntoMoreSettingPosition(boolean isMoreSetting) {

    }

    /**
     * Quick search fragment now in the right drawer; replaced when a different view id arrives.
     */
    private QuickSearchContainerFragment quickSearchContainerFragment;
    /**
     * Weak references keyed by view id, so the map does not keep removed fragments alive.
     */
    private Map<String, WeakReference<QuickSearchContainerFragment>> mFragmentsMap = new HashMap<>();

    /**
     * Works only with bottom navigation. When the current tab is a NewWorkSheetViewTabFragment and
     * the view id differs from the current quick search fragment, the old one is removed and a new
     * one is built and added to the drawer; it stops early if the tab has no worksheet detail info
     * yet.
     */
    public void setQuickFilterWorkSheetView(WorkSheetView workSheetView, ArrayList<WorksheetTemplateControl> worksheetTemplateControls, AppDetailData appDetailData) {
        if (mBottomGuideFragment == null)
            return;
        // Stored under the quick-filter prefix plus the current worksheet id, before the tab type
        // check, so the controls are saved even when no drawer fragment is built.
        WeakDataHolder.getInstance().saveData(NewWorkSheetViewTabActivity.QUICK_WORKSHEET_FILTERS_CONTROLS + mBottomGuideFragment.getCurrentSelectWorkSheetId(), worksheetTemplateControls);
        if (mBottomGuideFragment.getCurrentFragment() != null && mBottomGuideFragment.getCurrentFragment() instanceof NewWorkSheetViewTabFragment) {
            mFragment = (NewWorkSheetViewTabFragment) mBottomGuideFragment.getCurrentFragment();
            // The same view id keeps the existing fragment and skips the rebuild.
            if (quickSearchContainerFragment == null || !quickSearchContainerFragment.getViewid().equals(workSheetView.viewId)) {
                WorkSheetCustomFilterUtil.resetFastFilterItems(workSheetView.mFastFilterItems, worksheetTemplateControls, false);
                // This flag holds isAdvancedFilterDisabled and is passed on through
                // setHideAdvancedFilter.
                boolean hasEditAuth = false;
                if (mFragment.getWorkSheetDetailInfo() != null) {
                    hasEditAuth = mFragment.getWorkSheetDetailInfo().isAdvancedFilterDisabled();
                }
                if (mFragment.getWorkSheetDetailInfo() == null)
                    return;
                // Removal and the later add use commit, not commitAllowingStateLoss, so they must
                // run while the activity's state is not saved.
                if (quickSearchContainerFragment != null)
                    getSupportFragmentManager().beginTransaction().remove(quickSearchContainerFragment).commit();
                quickSearchContainerFragment = Bundler.quickSearchContainerFragment(
                        workSheetView,
                        mBottomGuideFragment.getCurrentSelectWorkSheetId(),
                        mHomeApp.appId,
                        mFragment.getWorkSheetDetailInfo().mProjectId,
                        mFragment.getWorkSheetDetailInfo().mRoleType,
                        false)
                        .create();
                quickSearchContainerFragment.setHideAdvancedFilter(hasEditAuth);
                quickSearchContainerFragment.setContainerView(this);
                quickSearchContainerFragment.setAppDetail(appDetailData);
                mFragmentsMap.put(workSheetView.viewId, new WeakReference<>(quickSearchContainerFragment));
                getSupportFragmentManager().beginTransaction().add(R.id.fl_drawer_container, quickSearchContainerFragment).commit();
            }
        }
    }


    /**
     * Opens the right drawer, then sets its lock mode, replacing the closed lock set in setView.
     */
    public void openDrawer(WorkSheetView workSheetView) {
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        if (workSheetView.isFastRequired())// required quick filters keep the drawer locked open
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        else
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void onAddRecordClick(String groupId, String rowId, String worksheetId, String viewId) {
        if (mBottomGuideFragment != null) {
            mBottomGuideFragment.onAddRecordClick(groupId, rowId, worksheetId, viewId);
        }
    }


    /**
     * Returns the current bottom navigation tab's web view when it is a CustomPageH5Fragment or
     * WebViewFragment; null otherwise, with no bottom navigation fragment, or when a lookup
     * throws.
     */
    public View getWebView() {
        try {
            if (mBottomGuideFragment != null) {
                if (mBottomGuideFragment.getCurrentFragment() instanceof CustomPageH5Fragment) {
                    CustomPageH5Fragment h5Fragment = (CustomPageH5Fragment) mBottomGuideFragment.getCurrentFragment();
                    return h5Fragment.getWebView();
                } else if (mBottomGuideFragment.getCurrentFragment() instanceof WebViewFragment) {
                    WebViewFragment h5Fragment = (WebViewFragment) mBottomGuideFragment.getCurrentFragment();
                    return h5Fragment.getWebView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same type check as getWebView but returns the tab's H5 interface presenter; with no bottom
     * navigation fragment the call ends in the catch and returns null.
     */
    public IH5interfacePresenter getWPresenter() {
        try {
            if (mBottomGuideFragment.getCurrentFragment() instanceof CustomPageH5Fragment) {
                CustomPageH5Fragment h5Fragment = (CustomPageH5Fragment) mBottomGuideFragment.getCurrentFragment();
                return h5Fragment.getWPresenter();
            } else if (mBottomGuideFragment.getCurrentFragment() instanceof WebViewFragment) {
                WebViewFragment h5Fragment = (WebViewFragment) mBottomGuideFragment.getCurrentFragment();
                return h5Fragment.getWPresenter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

package com.lorbedor.presentation.ui.base;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Shell of a collaboration module screen (posts, worksheets…): a collapsing app bar with the
 * module's header image and colour, an optional tab bar and search field in it, a FAB menu, and
 * an optional end drawer (getDrawerContainerId) for filters. Until the user has created something
 * in the module (the per-user preference getSPKey() is true), a guide page offers to create the
 * first one (onGuideCreate); exitGuide() records that and shows the module's content. The
 * content is loaded at the start either way: getContentLayout() is put in the content area, then
 * initFAB, initContentView and onLoadContent run.
 */
public abstract class BaseModuleActivity extends BaseActivityV2 {

    protected DrawerLayout mDrawerLayout;
    protected AppBarLayout mAppBar;
    protected CollapsingToolbarLayout mCollapsingToolbar;
    protected ImageView mIvHeader;
    protected TabLayout mTabLayout;
    protected SearchView mSearchView;
    protected FrameLayout mContentContainer;
    protected View mLayoutContentGuide;
    protected TextView mTvContentGuideTitle;
    protected TextView mTvContentGuideSubtitle;
    protected Button mBtnContentGuideCreate;
    protected FloatingActionsMenu mFabMenu;

    private boolean mIsContentLoaded;

    /**
     * Whether the end drawer (getDrawerContainerId) can be opened.
     */
    public abstract boolean needDrawer();

    public abstract int getHeaderImage();

    public abstract int getMajorColor();

    public abstract int getMajorPressedColor();

    /**
     * Per-user preference key that is true once the user has created something in the module.
     */
    public abstract String getSPKey();

    public abstract String getModuleName();

    public abstract int getContentLayout();

    public abstract boolean hasTabLayout();

    /**
     * The collaboration card (module) type this screen stands for.
     */
    public abstract int getCardType();

    /**
     * Adds the module's buttons to the FAB menu (makeFAB).
     */
    public abstract void initFAB();

    protected abstract void onLoadContent();

    protected abstract void onGuideCreate();

    protected abstract void initGuideViews();

    protected abstract void initContentView();

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_base_module;
    }

    @Override
    protected boolean hasToolbar() {
        // The module's own toolbar sits in its collapsing app bar.
        return false;
    }

    @Override
    protected void onLayoutInflated() {
        super.onLayoutInflated();
        mDrawerLayout = (DrawerLayout) mRootView.findViewById(R.id.drawer_layout);
        mAppBar = (AppBarLayout) mRootView.findViewById(R.id.app_bar);
        mCollapsingToolbar = (CollapsingToolbarLayout) mRootView.findViewById(R.id.collapsing_toolbar);
        mIvHeader = (ImageView) mRootView.findViewById(R.id.iv_header);
        mToolbar = (Toolbar) mRootView.findViewById(R.id.base_toolbar);
        mTabLayout = (TabLayout) mRootView.findViewById(R.id.tab_layout);
        mSearchView = (SearchView) mRootView.findViewById(R.id.search_view);
        mContentContainer = (FrameLayout) mRootView.findViewById(R.id.module_content);
        mLayoutContentGuide = mRootView.findViewById(R.id.layout_content_guide);
        mTvContentGuideTitle = (TextView) mRootView.findViewById(R.id.tv_content_guide_title);
        mTvContentGuideSubtitle = (TextView) mRootView.findViewById(R.id.tv_content_guide_subtitle);
        mBtnContentGuideCreate = (Button) mRootView.findViewById(R.id.btn_content_guide_create);
        mFabMenu = (FloatingActionsMenu) mRootView.findViewById(R.id.fab_menu);
    }

    @Override
    protected void setView() {
        mIvHeader.setImageResource(getHeaderImage());
        mCollapsingToolbar.setContentScrimColor(getMajorColor());
        mCollapsingToolbar.setStatusBarScrimColor(getMajorColor());
        mTabLayout.setVisibility(hasTabLayout() ? View.VISIBLE : View.GONE);
        mSearchView.setVisibility(View.GONE);
        mDrawerLayout.setDrawerLockMode(needDrawer() ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mBtnContentGuideCreate.setBackgroundTintList(ColorStateList.valueOf(getMajorColor()));
        RxViewUtil.clicks(mBtnContentGuideCreate)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onGuideCreate();
                    }
                });
    }

    @Override
    protected void initData() {
        if (util().preferenceManager().uGet(getSPKey(), false)) {
            showContent();
        } else {
            showGuide();
        }
    }

    private void showGuide() {
        loadContent();
        setTitle(getModuleName());
        mLayoutContentGuide.setVisibility(View.VISIBLE);
        mContentContainer.setVisibility(View.GONE);
        mFabMenu.setVisibility(View.GONE);
        initGuideViews();
    }

    private void showContent() {
        mLayoutContentGuide.setVisibility(View.GONE);
        mContentContainer.setVisibility(View.VISIBLE);
        showFabMenu(true);
        loadContent();
    }

    /**
     * Puts the module's content in place once, under the guide too: the module's menu and its
     * drawer's pages act on it.
     */
    private void loadContent() {
        if (mIsContentLoaded) {
            return;
        }
        mIsContentLoaded = true;
        LayoutInflater.from(this).inflate(getContentLayout(), mContentContainer, true);
        initFAB();
        initContentView();
        onLoadContent();
    }

    /**
     * Leaves the guide for good (the user has created the module's first item) and shows the
     * content.
     */
    public void exitGuide() {
        util().preferenceManager().uPut(getSPKey(), true);
        showContent();
    }

    public int getDrawerContainerId() {
        return R.id.drawer_container;
    }

    public void showFabMenu(boolean show) {
        mFabMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            mFabMenu.collapse();
        }
    }

    /**
     * Adds a mini button with the icon and label, in the module's colours, to the FAB menu; a tap
     * closes the menu and runs the action.
     */
    public FloatingActionButton makeFAB(int iconRes, int titleRes, final Action0 action) {
        FloatingActionButton fab = new FloatingActionButton(this);
        fab.setSize(FloatingActionButton.SIZE_MINI);
        fab.setIcon(iconRes);
        fab.setTitle(getString(titleRes));
        fab.setColorNormal(getMajorColor());
        fab.setColorPressed(getMajorPressedColor());
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFabMenu.collapse();
                action.call();
            }
        });
        mFabMenu.addButton(fab);
        return fab;
    }

    /**
     * With false the app bar stops collapsing and expanding with the content and keeps the
     * toolbar's height only (the header image is hidden), e.g. while the search field is shown;
     * true restores it.
     */
    public void setAppBarScrollEnableShowSearch(boolean enable) {
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) mCollapsingToolbar.getLayoutParams();
        lp.setScrollFlags(enable
                ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                : 0);
        mCollapsingToolbar.setLayoutParams(lp);
        mIvHeader.setVisibility(enable ? View.VISIBLE : View.GONE);
    }
}

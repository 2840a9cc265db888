/*
 * Hosts the worksheet list inside the shared module layout, with no drawer, tab layout or visible
 * floating action menu. It places a WorksheetListFragment in the common container and talks to it
 * over MDEventBus: a search request from the fragment collapses the app bar, and once it is fully
 * collapsed the activity shows its SearchView and posts submitted queries and closing back as
 * events. The add action opens the add-worksheet screen, and a create-success event leaves the
 * onboarding guide only when that creation started from the guide. Touch events can be routed
 * first to a listener a fragment registers.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.appbar.AppBarLayout;
import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseModuleActivity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.view.IFragmentDispatchListener;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateWorksheetSuccess;
import com.lorbedor.presentation.ui.worksheet.event.list.EventWorksheetSearchFromActivity;
import com.lorbedor.presentation.ui.worksheet.event.list.EventWorksheetSearchFromFragment;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;

public class WorkSheetModuleActivity extends BaseModuleActivity {
    private WorksheetListFragment mFragment;
    private MenuItem mAddWorkSheetItem;
    /**
     * True only when the add screen was opened from the guide button; the menu add action sets it
     * back to false so a later success event does not exit the guide.
     */
    private boolean isGuideCreate;
    /**
     * Set by a search event from the fragment and cleared once the app bar is fully collapsed or
     * the search closes, so each request opens the search view once.
     */
    private boolean mIsHandClickSearch;

    private IFragmentDispatchListener mDispatchListener;

    @Override
    public boolean needDrawer() {
        return false;
    }

    @Override
    public int getHeaderImage() {
        return R.drawable.cooperation_card_worksheet;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {
        // Registration here pairs with unregister in onDestroy; both @Subscribe methods receive
        // events only between the two calls.
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    public int getMajorColor() {
        return res().getColor(R.color.cooperation_work_sheet);
    }

    @Override
    public int getMajorPressedColor() {
        return res().getColor(R.color.cooperation_work_sheet_pressed);
    }

    @Override
    public String getSPKey() {
        return "onboard_work_sheet_created";
    }

    @Override
    public String getModuleName() {
        return getString(R.string.work_sheet);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_common_container;
    }

    @Override
    protected void onLoadContent() {
        mFragment = Bundler.worksheetListFragment().create();
        // commitAllowingStateLoss lets the replace run even after the activity state has been
        // saved, at the cost of the transaction being lost if that state is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.common_container, mFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onGuideCreate() {
        Bundler.addWorkSheetActivity(WorkSheetModuleActivity.class, null).start(this);
        // Set so that onCreateSuccess knows this creation came from the guide and calls exitGuide.
        isGuideCreate = true;
    }

    @Override
    protected void initGuideViews() {
        mTvContentGuideTitle.setText(R.string.cooperation_worksheet_guide_title);
        mTvContentGuideSubtitle.setText(R.string.cooperation_worksheet_guide_subtitle);
        mBtnContentGuideCreate.setText(R.string.create_work_sheet_guide);
    }

    @Override
    protected void initContentView() {
        showFabMenu(false);
        mFabMenu.setVisibility(View.GONE);
        setTitle(R.string.work_sheet);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // totalScroll is the negative distance the app bar can travel, and verticalOffset
                // equals it only when fully collapsed; for example an action bar 56 px high in a
                // 200 px app bar gives -144, reached at offset -144.
                int totalScroll = getSupportActionBar().getHeight() - appBarLayout.getHeight();
                if (totalScroll != verticalOffset) return;
                // Collapses the user made by scrolling also reach full collapse, but without a
                // pending search request they must not open the search view.
                if (!mIsHandClickSearch) return;
                mIsHandClickSearch = false;
                setAppBarScrollEnableShowSearch(false);
                mSearchView.setVisibility(View.VISIBLE);
                // mAddWorkSheetItem comes from onCreateOptionsMenu, so this relies on the menu
                // existing before a requested collapse completes.
                mAddWorkSheetItem.setVisible(false);
                mSearchView.setIconifiedByDefault(true);
                mSearchView.setFocusable(true);
                mSearchView.setIconified(false);
                mSearchView.requestFocusFromTouch();
                L.d("addOnOffsetChangedListener");
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing restores the add item and app bar scrolling; returning false lets
                // SearchView carry out its own close handling.
                mIsHandClickSearch = false;
                mSearchView.setVisibility(View.GONE);
                mAddWorkSheetItem.setVisible(true);
                setAppBarScrollEnableShowSearch(true);
                MDEventBus.getBus().post(new EventWorksheetSearchFromActivity(true));
                return false;
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only submitted queries are posted; onQueryTextChange sends nothing, so typing
                // alone does not reach the list.
                MDEventBus.getBus().post(new EventWorksheetSearchFromActivity(query));
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public void initFAB() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_work_sheet_list_no_search, menu);
        mAddWorkSheetItem = menu.findItem(R.id.menu_add_worksheet);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public int getCardType() {
        return 2;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_worksheet) {
            Bundler.addWorkSheetActivity(WorkSheetModuleActivity.class, null).start(this);
            // Cleared so that a success from this path does not exit the guide.
            isGuideCreate = false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void eventSearch(EventWorksheetSearchFromFragment event) {
        // Collapsing the app bar drives the offset listener above, which opens the search view
        // when collapse completes because of the flag set here.
        mAppBar.setExpanded(false);
        mIsHandClickSearch = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open search view and only leaves the activity when the search is
        // already iconified.
        if (!mSearchView.isIconified()) {
            mSearchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onCreateSuccess(EventCreateWorksheetSuccess event) {
        if (isGuideCreate) {
            exitGuide();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A listener result above 0 ends dispatch here: 1 reports the event consumed and any other
        // positive value reports it not consumed; 0 or less falls through to normal dispatch. For
        // example, 2 returns false without calling super.
        if (mDispatchListener != null) {
            int result = mDispatchListener.dispatchTouchEvent(ev);
            if (result > 0) {
                return result == 1;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Passing null removes the listener and restores plain dispatch.
     */
    public void setDispatchListener(IFragmentDispatchListener dispatchListener) {
        mDispatchListener = dispatchListener;
    }

}

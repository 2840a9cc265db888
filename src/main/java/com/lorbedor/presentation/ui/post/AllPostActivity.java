/*
 * Screen listing all posts, with a right-side drawer that holds the filter pages. It owns one
 * PostFilter, handed to the list fragment and the filter container fragment. The filter pages
 * change it through the PostFilterListener setters, and each setter posts an event bus message.
 * Opening the drawer snapshots the filter; on close, a changed filter posts UpdatePostEvent to
 * reload posts and refreshes the menu icon. Floating buttons open the post and vote composers, and
 * the guide flow asks the presenter about projects before offering group creation.
 */
package com.lorbedor.presentation.ui.post;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lorbedor.R;
import com.lorbedor.app.adapters.DialogListAdapter;
import com.lorbedor.data.net.search.ISearchService.SearchType;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.CreateGroupResultEvent;
import com.lorbedor.presentation.ui.base.BaseModuleActivity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.component.DaggerPostComponent;
import com.lorbedor.presentation.ui.post.event.FilterChangeEvent;
import com.lorbedor.presentation.ui.post.event.FilterTimeChangeEvent;
import com.lorbedor.presentation.ui.post.event.PostTypeChangeEvent;
import com.lorbedor.presentation.ui.post.event.UpdatePostEvent;
import com.lorbedor.presentation.ui.post.ipresenter.IAllPostPresenter;
import com.lorbedor.presentation.ui.post.model.PostFilter;
import com.lorbedor.presentation.ui.post.view.IAllPostView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import java.util.Calendar;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action0;

public class AllPostActivity extends BaseModuleActivity implements IAllPostView, PostFilterListener {

    FloatingActionButton mFabSendPost;
    FloatingActionButton mFabSendVote;

    private PostFilterContainerFragment mFilterContainerFragment;
    private PostListFragment mPostListFragment;

    @Inject IAllPostPresenter mPresenter;
    /**
     * Public because AllPostActivityBundler.Parser.into assigns it from launch extras; without
     * that extra it stays a fresh default filter.
     */
    public PostFilter mPostFilter = new PostFilter();
    /**
     * Snapshot taken when the drawer opens, compared on close to decide whether to reload.
     */
    private PostFilter mTempFilter;

    @Override
    protected void initInjector() {
        // Registration on the event bus here is paired with the unregister in onDestroy.
        DaggerPostComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void onLoadContent() {
        // The list fragment gets the ALL_POST type, the current filter and no background;
        // commitAllowingStateLoss lets the transaction run even after state has been saved.
        mPostListFragment = Bundler.postListFragment(PostListActivity.PostType.ALL_POST, null)
                .mPostFilter(mPostFilter)
                .hasBackground(false)
                .create();
        getSupportFragmentManager().beginTransaction().replace(R.id.common_container, mPostListFragment).commitAllowingStateLoss();
        // A type change from the list goes through setFilterType, which clears any group selection
        // and posts a FilterChangeEvent, and then a second FilterChangeEvent is posted here.
        mPostListFragment.setOnFilterClickListener(new PostListFragment.OnFilterClickListener() {
            @Override
            public void onFilterClick() {
                mDrawerLayout.openDrawer(GravityCompat.END);
            }

            @Override
            public void onTypeChanged(int type) {
                setFilterType(type);
                MDEventBus.getBus().post(new FilterChangeEvent());
            }
        });
        mFilterContainerFragment = Bundler.postFilterContainerFragment()
                .mPostFilter(mPostFilter)
                .create();
        // The filter pages live in the drawer container and get the same filter object.
        getSupportFragmentManager().beginTransaction().replace(getDrawerContainerId(), mFilterContainerFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onGuideCreate() {
        mPresenter.getHasProject();
    }

    @Override
    protected void initGuideViews() {
        mTvContentGuideTitle.setText(R.string.cooperation_post_guide_title);
        mTvContentGuideSubtitle.setText(R.string.cooperation_post_guide_subtitle);
        mBtnContentGuideCreate.setText(R.string.create_group);
    }

    @Override
    protected Integer getBackgroundColor() {
        return res().getColor(R.color.bg_gray);
    }

    @Override
    protected void initContentView() {
        // 双击标题栏刷新动态
        RxViewUtil.multiClickDetector(mToolbar, 1000L, 2).
                compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Void>(){
                    @Override
                    public void onNext(Void aVoid) {
                        // Two taps on the toolbar within 1000 ms repost the current filter as an
                        // UpdatePostEvent.
                        MDEventBus.getBus().post(new UpdatePostEvent(mPostFilter));
                    }
                });
        setTitle(R.string.trend);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Only a filter that differs from the open-time snapshot reloads posts;
                // invalidateOptionsMenu reruns onCreateOptionsMenu so the filter icon matches the
                // new state.
                if (!mPostFilter.checkSame(mTempFilter)) {
                    MDEventBus.getBus().post(new UpdatePostEvent(mPostFilter));
                    invalidateOptionsMenu();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // A copy, so edits to mPostFilter while the drawer is open leave the snapshot
                // unchanged.
                mTempFilter = mPostFilter.copy();
            }
        });
    }

    @Override
    public int getCardType() {
        return 4;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_common_container;
    }

    @Override
    public int getHeaderImage() {
        return R.drawable.cooperation_card_post;
    }

    @Override
    public int getMajorColor() {
        return res().getColor(R.color.cooperation_post);
    }

    @Override
    public int getMajorPressedColor() {
        return res().getColor(R.color.cooperation_post_pressed);
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public void initFAB() {
        // Both buttons open NewSendPostActivity and differ only in SEND_VOTE versus SEND_POST.
        mFabSendVote = makeFAB(R.drawable.btn_vote, R.string.create_vote,
                new Action0() {
                    @Override
                    public void call() {
                        Bundler.newSendPostActivity(NewSendPostActivity.SendType.SEND_VOTE, null, null, AllPostActivity.class).start(AllPostActivity.this);
                    }
                });
        mFabSendPost = makeFAB(R.drawable.btn_post, R.string.create_trend,
                new Action0() {
                    @Override
                    public void call() {
                        Bundler.newSendPostActivity(NewSendPostActivity.SendType.SEND_POST, null, null, AllPostActivity.class).start(AllPostActivity.this);
                    }
                });
    }

    @Override
    public boolean needDrawer() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post_list, menu);
        MenuItem item = menu.findItem(R.id.action_filter);
        // A null or default filter shows the plain icon; any active filter shows the finished
        // icon.
        if (mPostFilter == null || mPostFilter.checkIsDefault()) {
            item.setIcon(R.drawable.btn_filter);
        } else {
            item.setIcon(R.drawable.btn_filter_finish);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Filter opens the drawer and search opens post search; both still fall through to super.
        if (itemId == R.id.action_filter) {
            mDrawerLayout.openDrawer(GravityCompat.END);
        } else if (itemId == R.id.action_search) {
            Bundler.searchActivity(SearchType.POST).start(this);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first steps the drawer's filter pages back; the normal back runs only when the
        // drawer is closed, the fragment is missing, or it has no earlier page.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)
                && mFilterContainerFragment != null
                && mFilterContainerFragment.gotoPreviousPage()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public String getSPKey() {
        return "onboard_group_created";
    }

    @Override
    public String getModuleName() {
        return getString(R.string.trend);
    }

    @Override
    public PostFilter getPostFilter() {
        return mPostFilter;
    }

    @Override
    public Calendar getStartDate() {
        return mPostFilter.mStartDate;
    }

    @Override
    public void setStartDate(Calendar calendar) {
        // The date setters post FilterTimeChangeEvent, not FilterChangeEvent; posts reload only
        // once the drawer closes.
        mPostFilter.mStartDate = calendar;
        MDEventBus.getBus().post(new FilterTimeChangeEvent());
    }

    @Override
    public Calendar getEndDate() {
        return mPostFilter.mEndDate;
    }

    @Override
    public void setEndDate(Calendar calendar) {
        mPostFilter.mEndDate = calendar;
        MDEventBus.getBus().post(new FilterTimeChangeEvent());
    }

    @Override
    public int getType() {
        return mPostFilter.mType;
    }

    @Override
    public void setType(int type) {
        // A post type change has its own event, PostTypeChangeEvent.
        mPostFilter.mType = type;
        MDEventBus.getBus().post(new PostTypeChangeEvent());
    }

    @Override
    public PostGroupVM getSelectedPostGroup() {
        return mPostFilter.mSelectedGroupVM;
    }

    @Override
    public void setSelectedPostGroup(PostGroupVM selectedGroupVM) {
        mPostFilter.mSelectedGroupVM = selectedGroupVM;
        // Clearing the group resets the filter type to -1, and choosing one sets it to 5, so a
        // group and the other filter types never apply together.
        if (selectedGroupVM == null) {
            mPostFilter.mFilterType = -1;
        } else {
            //选择的是群分组
            mPostFilter.mFilterType = 5;
        }
        MDEventBus.getBus().post(new FilterChangeEvent());
    }

    @Override
    public int getFilterType() {
        return mPostFilter.mFilterType;
    }

    @Override
    public void setFilterType(int filterType) {
        //先清除群分组
        mPostFilter.mSelectedGroupVM = null;
        mPostFilter.mFilterType = filterType;
        MDEventBus.getBus().post(new FilterChangeEvent());
    }

    @Override
    public void clearAllFilter() {
        // Resets group, filter type and post type to -1 and both dates to null; setType posts its
        // own event, so one clear sends PostTypeChangeEvent, FilterChangeEvent and
        // FilterTimeChangeEvent in that order.
        mPostFilter.mSelectedGroupVM = null;
        mPostFilter.mFilterType = -1;
        setType(-1);
        MDEventBus.getBus().post(new FilterChangeEvent());

        mPostFilter.mStartDate = null;
        mPostFilter.mEndDate = null;
        MDEventBus.getBus().post(new FilterTimeChangeEvent());
    }

    @Override
    public void confirm() {
        // Closing the drawer fires onDrawerClosed, which compares against the snapshot and applies
        // the change.
        mDrawerLayout.closeDrawer(GravityCompat.END);
    }

    @Override
    public void showGroupCreateDialog(Boolean hasProject) {
        // With projects the user picks one of two group creation variants; otherwise the true
        // variant starts directly.
        if (hasProject) {
            final String[] menuRes = res().getStringArray(R.array.create_group);
            // Material Dialogs 0.9 takes the callback through the adapter, which learns the dialog
            // as its show listener.
            final DialogListAdapter adapter = new DialogListAdapter(this, menuRes.length) {
                        @Override
                        public void setText(int position, TextView item) {
                            item.setText(menuRes[position]);
                        }
                    };
            new MaterialDialog.Builder(this)
                    .adapter(adapter.setCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                            // Index 0 starts the false variant and index 1 the true one; any other
                            // index only cancels the dialog.
                            switch (i) {
                                case 0:
                                    Bundler.groupCreateActivity(false).start(AllPostActivity.this);
                                    break;
                                case 1:
                                    Bundler.groupCreateActivity(true).start(AllPostActivity.this);
                                    break;
                            }
                            materialDialog.cancel();
                        }
                    }), null)
                    .showListener(adapter)
                    .show();
        } else {
            Bundler.groupCreateActivity(true).start(this);
        }
    }
    @Subscribe
    public void onGroupCreated(CreateGroupResultEvent event) {
        // Any CreateGroupResultEvent leaves the guide, whatever the event holds.
        exitGuide();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps the destroyed activity from receiving later events.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }
}

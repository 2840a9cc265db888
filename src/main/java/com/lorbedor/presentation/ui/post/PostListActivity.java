/*
 * Shows a paged, pull-to-refresh list of posts from one of four sources, chosen by the mPostTye
 * launch argument; for the all-posts source it also hosts a side filter drawer. setView wires the
 * clicks, scrolling and adapter, initData starts the first load, and doUpdatePostTask asks the
 * presenter for a page. The IPostListView callbacks (refreshPostList, handleHasMore,
 * showErrorView, voteSuccess, updateItem) apply results to the screen. mPostList is shared by the
 * adapter, the paging cursor and the event handlers, and isLoadMore decides whether an incoming
 * page replaces or extends it. Filter edits from the drawer are written into mPostFilter and
 * announced on the event bus; when the drawer closes, the list reloads only if the filter differs
 * from its state when the drawer opened.
 */
package com.lorbedor.presentation.ui.post;

import android.animation.ObjectAnimator;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.lorbedor.R;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.adapter.PostAdapter;
import com.lorbedor.presentation.ui.post.component.DaggerPostComponent;
import com.lorbedor.presentation.ui.post.component.PostComponent;
import com.lorbedor.presentation.ui.post.event.FilterChangeEvent;
import com.lorbedor.presentation.ui.post.event.FilterTimeChangeEvent;
import com.lorbedor.presentation.ui.post.event.PostDetailChangeEvent;
import com.lorbedor.presentation.ui.post.event.PostReplyResultEvent;
import com.lorbedor.presentation.ui.post.event.PostTypeChangeEvent;
import com.lorbedor.presentation.ui.post.event.SendPostResultEvent;
import com.lorbedor.presentation.ui.post.ipresenter.IPostListPresenter;
import com.lorbedor.presentation.ui.post.model.PostFilter;
import com.lorbedor.presentation.ui.post.view.IPostListView;
import com.lorbedor.presentation.ui.post.viewholder.PostViewHolder;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.AnimUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@RequireBundler
public class PostListActivity extends BaseActivityV2 implements IPostListView, PostFilterListener {

    /**
     * setView, setStatusBar, onCreateOptionsMenu and doUpdatePostTask all switch on these four
     * values. Any other value gets no title, keeps the drawer locked, and sends no load request.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PostType {
        int ALL_POST = 1;
        int GROUP_POST = 2;
        int USER_POST = 3;
        int TAG_POST = 4;
    }
    /**
     * Filled by postComponent.inject in initInjector; bindPresenter hands this same instance to
     * the base class.
     */
    @Inject
    IPostListPresenter mPostListPresenter;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.toolbar_base)
    Toolbar mToolbarPost;
    @BindView(R.id.rl_post_list)
    RefreshLayout mRlPostList;
    @BindView(R.id.rv_post_list)
    RecyclerView mRvPostList;
    @BindView(R.id.fab_menu)
    FloatingActionsMenu mFabMenu;
    @BindView(R.id.fab_send_vote)
    FloatingActionButton mFabSendVote;
    @BindView(R.id.fab_send_post)
    FloatingActionButton mFabSendPost;
    @BindView(R.id.v_cover)
    View mVCover;
    @BindView(R.id.view_no_post_in_filter)
    View mEmptyPostInFilter;
    @BindView(R.id.view_empty_post)
    View mEmptyPost;
    @BindView(R.id.view_empty_error)
    View mEmptyError;
    /**
     * Filled from the launch arguments by Bundler.inject and may be absent. Only USER_POST and
     * TAG_POST use it, as the screen title.
     */
    @Required(false)
    @Arg String mSourceTitle;
    /**
     * Fixed at launch. It selects the title, whether the drawer and floating menu are available,
     * and which presenter call loads posts.
     */
    @Arg @PostType int mPostTye;
    /**
     * Passed to the group, user and tag loads; the ALL_POST branch never reads it.
     */
    @Arg String mSourceId;
    /**
     * The same list object is passed to the PostAdapter constructor. Code here mutates it and then
     * calls notifyDataSetChanged.
     */
    private List<Post> mPostList = new ArrayList<>();
    private PostAdapter mPostAdapter;
    private PostFilterContainerFragment mFilterContainerFragment;
    /**
     * Holds the current filter for ALL_POST. The drawer setters write into it, and
     * doUpdatePostTask sets its mMaxId before each all-posts load.
     */
    private PostFilter mPostFilter = new PostFilter();
    /**
     * Written only by handleHasMore; the scroll listener requests another page only while it is
     * true.
     */
    private boolean mHasMore;
    /**
     * Set by the scroll listener just before a page request; refreshPostList and showErrorView
     * reset it to false.
     */
    private boolean isLoadMore;
    private LinearLayoutManager mPostListLayoutManager;
    /**
     * A value of -1 means no entry is tracked, so the reply and detail-change handlers do nothing.
     */
    private int mEnterPostPosition = -1; // 当前点击进入详情页动态的index
    private PostFilter mTempFilter; // 侧滑筛选页面打开时记录的当前筛选

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_list;
    }

    @Override
    protected void initInjector() {
        // Injects the presenter first, then the launch arguments, then subscribes to the event
        // bus; onDestroy removes the subscription.
        PostComponent postComponent = DaggerPostComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build();
        postComponent.inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPostListPresenter;
    }

    @Override
    protected void setView() {
        // buffer(1 s, 2) emits whenever two clicks have collected or the one-second window ends.
        // Two taps within one window arrive as a list of size 2 and trigger the scroll, while a
        // single tap arrives as size 1 and is ignored.
        RxView.clicks(mToolbarPost).buffer(1, TimeUnit.SECONDS, 2, AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<List<Void>>() {
                    @Override
                    public void call(List<Void> voids) {
                        if(voids.size() == 2){ // 双击标题栏返回列表顶部
                            mRvPostList.smoothScrollToPosition(0);
                        }
                    }
                });

        mPostListLayoutManager = new LinearLayoutManager(this);
        mRvPostList.setLayoutManager(mPostListLayoutManager);
        mPostAdapter = new PostAdapter(this, mPostList);
        mRvPostList.setAdapter(mPostAdapter);
        // Locked closed and menu hidden by default; only the ALL_POST branch unlocks the drawer
        // and shows the floating menu.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mFabMenu.setVisibility(View.GONE);
        switch (mPostTye) {
            case PostType.ALL_POST:
                setTitle(R.string.trend);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                mFabMenu.setVisibility(View.VISIBLE);

                // Reuses an existing filter fragment; replace puts it into the fl_post_filter
                // container.
                if (mFilterContainerFragment == null) {
                    mFilterContainerFragment = Bundler.postFilterContainerFragment().create();
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_post_filter, mFilterContainerFragment).commit();

                RxViewUtil.clicks(mFabSendPost)
                        .compose(bindToLifecycle())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // Collapsing first fires onMenuCollapsed, which hides the cover
                                // before the send screen starts.
                                mFabMenu.collapse();
                                Bundler.newSendPostActivity(NewSendPostActivity.SendType.SEND_POST, null, null, PostListActivity.class).start(PostListActivity.this);
                            }
                        });
                RxViewUtil.clicks(mFabSendVote)
                        .compose(bindToLifecycle())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                mFabMenu.collapse();
                                Bundler.newSendPostActivity(NewSendPostActivity.SendType.SEND_VOTE, null, null, PostListActivity.class).start(PostListActivity.this);
                            }
                        });

                // Expanding the menu fades in mVCover and collapsing fades it out; a tap on the
                // cover collapses the menu again.
                mFabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
                    @Override
                    public void onMenuExpanded() {
                        showCover();
                    }

                    @Override
                    public void onMenuCollapsed() {
                        hideCover();
                    }
                });
                mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                    @Override
                    public void onDrawerClosed(View drawerView) {
                        super.onDrawerClosed(drawerView);
                        if(!mPostFilter.checkSame(mTempFilter)){ // 当筛选和之前不一致的时候，重新刷新列表
                            mRvPostList.scrollToPosition(0); // 重新刷新列表，直接跳到列表顶部
                            // isLoadMore is not set here, so the reload asks for the first page
                            // and its result replaces the list.
                            mRlPostList.postRefreshing(true);
                            doUpdatePostTask();
                            // Re-runs onCreateOptionsMenu so the filter icon shows whether a
                            // non-default filter is now active.
                            invalidateOptionsMenu();
                        }
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);

                        // A copy is taken rather than a reference, so edits made while the drawer
                        // is open don't change the baseline that checkSame compares against.
                        mTempFilter = mPostFilter.copy();
                    }
                });
                break;
            case PostType.GROUP_POST:
                setTitle(R.string.group_trends);
                break;
            case PostType.USER_POST:
                setTitle(mSourceTitle);
                break;
            case PostType.TAG_POST:
                setTitle(mSourceTitle);
                break;
        }

        RxSwipeRefreshLayout.refreshes(mRlPostList).compose(bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Runs without setting isLoadMore, so it requests from the start rather
                        // than after the last post.
                        doUpdatePostTask();
                    }
                });

        RxViewUtil.clicks(mVCover).compose(bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mFabMenu.collapse();
                    }
                });

        mRvPostList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last visible item reaches or passes the third from the end. With
                // 20 posts that is position 17. The mHasMore and isRefreshing guard keeps a second
                // request from starting while one is pending.
                if (mPostListLayoutManager.findLastVisibleItemPosition() >= mPostList.size() - 3) {
                    if (mHasMore && !mRlPostList.isRefreshing()) {
                        mRlPostList.postRefreshing(true);
                        // Must be set before doUpdatePostTask, which reads it to use the last
                        // post's id as the paging cursor.
                        isLoadMore = true;
                        doUpdatePostTask();
                    }
                }
            }
        });

        mPostAdapter.setOnPostItemClickListener(new PostAdapter.OnPostActionListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Remembered so that reply and detail-change events coming back from the next
                // screen can patch this entry.
                mEnterPostPosition = position;
                Post post = mPostList.get(position);
                PostDetailActivityBundler.Builder builder = Bundler.postDetailActivity(post.postId);
                // The full post object is passed only when isReplyByMe is false; otherwise the
                // detail screen receives just the id.
                if (!post.isReplyByMe) {
                    builder.mPost(post);
                }
                builder.start(PostListActivity.this);
            }

            @Override
            public void onReply(View v, int position, String postId) {
                mEnterPostPosition = position;
                Bundler.newSendPostActivity(NewSendPostActivity.SendType.REPLY_POST, postId, null, PostListActivity.class).start(PostListActivity.this);
            }

            @Override
            public void onLike(int postPosition) {
                Post post = mPostAdapter.getItem(postPosition);
                mPostListPresenter.updateLikePost(postPosition, post);
            }

            @Override
            public void onCollect(int postPosition) {
                Post post = mPostAdapter.getItem(postPosition);
                mPostListPresenter.updateCollectPost(postPosition, post);
            }

            @Override
            public void onVote(int postPosition, Post post, Integer... selectIndexs) {
                // The selected option indexes are passed through unchanged, together with the
                // position and post id.
                mPostListPresenter.vote(postPosition, post.postId, selectIndexs);
            }
        });

        mPostAdapter.setOnOriPostClickListener(new PostViewHolder.OnOriPostClickListener() {
            @Override
            public void onOriPostClick(String oriPostId) {
                // Reset to -1 so events from the original post's detail screen don't patch an
                // unrelated entry in this list.
                mEnterPostPosition = -1;
                Bundler.postDetailActivity(oriPostId).start(PostListActivity.this);
            }
        });
    }

    @Override
    protected void setStatusBar() {
        if(mPostTye == PostType.ALL_POST){
            // For ALL_POST the status bar is coloured for the drawer layout using blue_lorbedor;
            // every other source uses the base behaviour.
            StatusBarUtils.setColorForDrawerLayout(this, mDrawerLayout, getResources().getColor(R.color.blue_lorbedor));
        }else{
            super.setStatusBar();
        }
    }

    @Override
    protected void initToolbar() {
        // Points the base class's mToolbar at this layout's toolbar before the base setup runs.
        mToolbar = mToolbarPost;
        super.initToolbar();
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(mPostTye == PostType.ALL_POST) { // 只有在全部动态页面才显示筛选按钮
            getMenuInflater().inflate(R.menu.menu_post_list, menu);
            // Shows the finished-filter icon whenever the filter is non-default; onDrawerClosed
            // triggers a rebuild after a change.
            if (mPostFilter != null && !mPostFilter.checkIsDefault()) {
                menu.findItem(R.id.action_filter).setIcon(R.drawable.btn_filter_finish);
            } else {
                menu.findItem(R.id.action_filter).setIcon(R.drawable.btn_filter);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selection is reported to the analytics agent before it is handled.
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_filter) {
            // Opens the end-side filter drawer. The filter item is inflated only for ALL_POST,
            // which is also the only source whose drawer is unlocked.
            mDrawerLayout.openDrawer(Gravity.END);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        // Shows the spinner and starts the first page load when the screen opens.
        mRlPostList.postRefreshing(true);
        doUpdatePostTask();
    }

    @Override
    public void doUpdatePostTask() {
        // A cursor of 0 or null asks for the first page. For example, on load-more with 20 posts
        // and filter type not -2, lastPostId becomes the autoId of entry 19. With filter type -2,
        // the commentId of entry 19 is used instead and getPostRepliedByMe is called.
        long lastPostId = 0;
        String lastCommentId = null;
        if(isLoadMore && mPostList.size() > 0) {
            if (mPostFilter.mFilterType != -2) {
                lastPostId = mPostList.get(mPostList.size() - 1).autoId;
            } else {
                lastCommentId = mPostList.get(mPostList.size() - 1).commentId;
            }
        }
        switch (mPostTye) {
            case PostType.ALL_POST:
                // Written on every all-posts load, so a fresh load resets the cursor to 0 instead
                // of keeping the previous page's value.
                mPostFilter.mMaxId = lastPostId;
                if (mPostFilter.mFilterType != -2) {
                    mPostListPresenter.getAllPost(mPostFilter);
                } else {
                    mPostListPresenter.getPostRepliedByMe(lastCommentId);
                }
                break;
            case PostType.GROUP_POST:
                mPostListPresenter.getGroupPost(mSourceId, lastPostId);
                break;
            case PostType.USER_POST:
                mPostListPresenter.getUserPost(mSourceId, lastPostId);
                break;
            case PostType.TAG_POST:
                mPostListPresenter.getTagPost(mSourceId, lastPostId);
                break;
        }
    }

    @Override
    public void refreshPostList(List<Post> postList) {
        if(!isLoadMore){ // 不是加载更多的情况，先清空列表
            mPostList.clear();
            // 当list为空的时候，处理不同的emptyview
            handleEmptyView(postList.size() == 0);
        }
        // On load-more the page is appended and the empty views are left as they were, even when
        // the page is empty.
        mPostList.addAll(postList);
        mPostAdapter.notifyDataSetChanged();
        mRlPostList.postRefreshing(false);
        // Cleared after every result, so the next refresh replaces the list unless the scroll
        // listener sets the flag again.
        isLoadMore = false;
    }

    @Override
    public void handleEmptyView(boolean isShowEmpty) {
        if (isShowEmpty) {
            if(mRvPostList.getVisibility() == View.VISIBLE) {
                mRvPostList.setVisibility(View.GONE);
            }

            // A default filter shows the plain empty view; any active filter shows the
            // no-post-in-filter view instead.
            if (mPostFilter.checkIsDefault()) {
                mEmptyPost.setVisibility(View.VISIBLE);
                mEmptyPostInFilter.setVisibility(View.GONE);
                mEmptyError.setVisibility(View.GONE);
            } else {
                mEmptyPostInFilter.setVisibility(View.VISIBLE);
                mEmptyPost.setVisibility(View.GONE);
                mEmptyError.setVisibility(View.GONE);
            }
        } else {
            if(mRvPostList.getVisibility() != View.VISIBLE) {
                mRvPostList.setVisibility(View.VISIBLE);
            }
            mEmptyPost.setVisibility(View.GONE);
            mEmptyPostInFilter.setVisibility(View.GONE);
            mEmptyError.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

    @Override
    public void onBackPressed() {
        // The filter fragment is first allowed to step back within its own pages. Only when
        // gotoPreviousPage returns false does Back close the drawer, then collapse the menu, and
        // finally leave the screen.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            if (mFilterContainerFragment.gotoPreviousPage()) {
                return;
            }
        }

        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else if (mFabMenu.isExpanded()) {
            mFabMenu.collapse();
        } else {
            super.onBackPressed();
        }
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
    public void setStartDate(Calendar startDate) {
        // Each setter writes its field into mPostFilter and posts a change event for subscribers
        // to react to.
        mPostFilter.mStartDate = startDate;
        MDEventBus.getBus().post(new FilterTimeChangeEvent());
    }

    @Override
    public Calendar getEndDate() {
        return mPostFilter.mEndDate;
    }

    @Override
    public void setEndDate(Calendar endDate) {
        mPostFilter.mEndDate = endDate;
        MDEventBus.getBus().post(new FilterTimeChangeEvent());
    }

    @Override
    public int getType() {
        return mPostFilter.mType;
    }

    @Override
    public void setType(int type) {
        mPostFilter.mType = type;
        MDEventBus.getBus().post(new PostTypeChangeEvent());
    }

    @Override
    public PostGroupVM getSelectedPostGroup() {
        return mPostFilter.mSelectedGroupVM;
    }

    @Override
    public void setSelectedPostGroup(PostGroupVM postGroupVM) {
        mPostFilter.mSelectedGroupVM = postGroupVM;
        // Picking a group forces filter type 5, and clearing the group sets it to -1.
        // setFilterType in turn drops the selected group, so a group and a filter type are never
        // both set.
        if(postGroupVM == null){
            mPostFilter.mFilterType = -1;
        }else{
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
        mPostFilter.mSelectedGroupVM = null;
        mPostFilter.mFilterType = filterType;
        MDEventBus.getBus().post(new FilterChangeEvent());
    }

    @Override
    public void clearAllFilter() {
        // 清除Filter
        mPostFilter.mSelectedGroupVM = null;
        mPostFilter.mFilterType = -1;
        // setType posts its own PostTypeChangeEvent, so clearing everything sends three events:
        // type, then filter, then time.
        setType(-1);
        MDEventBus.getBus().post(new FilterChangeEvent());
        // 清除时间段选择
        mPostFilter.mStartDate = null;
        mPostFilter.mEndDate = null;
        MDEventBus.getBus().post(new FilterTimeChangeEvent());
    }

    @Override
    public void confirm() {
        // Only closes the drawer; whether to reload is decided in onDrawerClosed.
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    @Override
    @Subscribe
    public void onReplyPostResult(PostReplyResultEvent postReplyResultEvent) {
        if(mEnterPostPosition != -1){
            Post post = mPostList.get(mEnterPostPosition);
            // Matches the event against this activity class and the tracked post's id. On a match
            // the reply count goes up by one, for example from 4 to 5.
            if (postReplyResultEvent.check(getClass(), post.postId)) {
                post.replyCount = post.replyCount + 1;
                mPostAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    @Subscribe
    public void onSendPostResult(SendPostResultEvent sendPostResultEvent) {
        // Jumps to the top and reloads; when isLoadMore is false, the new first page replaces the
        // list.
        mRvPostList.scrollToPosition(0); // 直接跳到列表顶部
        doUpdatePostTask();
    }

    @Override
    @Subscribe
    public void onPostDetailChange(PostDetailChangeEvent postDetailChangeEvent) {
        // Also skipped when filter type is -2 or when no entry is tracked.
        if(mEnterPostPosition != -1 && postDetailChangeEvent.mPost != null && mPostFilter.mFilterType != -2) { // 删除或替换进入的Post
            if(postDetailChangeEvent.isDelete) {
                mPostList.remove(mEnterPostPosition);
            }else{
                // Inserting at the index shifts the old entry to index + 1, where it is removed.
                // For example, for index 3 the new post sits at 3 and the old one at 4 is dropped.
                mPostList.add(mEnterPostPosition, postDetailChangeEvent.mPost);
                mPostList.remove(mEnterPostPosition + 1);
            }
            mPostAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void voteSuccess(int postPosition, Post post) {
        // Same swap as in onPostDetailChange: the new post goes in at postPosition and the old
        // one, now at postPosition + 1, is removed.
        mPostList.add(postPosition, post);
        mPostList.remove(postPosition + 1);
        mPostAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorView() {
        // Clears the spinner and isLoadMore so a later refresh or scroll can request again, then
        // shows only the error view.
        mRlPostList.postRefreshing(false);
        isLoadMore = false;
        mRvPostList.setVisibility(View.GONE);
        mEmptyError.setVisibility(View.VISIBLE);
        mEmptyPost.setVisibility(View.GONE);
        mEmptyPostInFilter.setVisibility(View.GONE);
    }

    @Override
    public void updateItem() {
        mPostAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    private void showCover(){
        // Animates only when the visibility actually changes, so repeated expand or collapse
        // callbacks don't restart the fade.
        if(mVCover.getVisibility() == View.GONE) {
            ObjectAnimator coverShowAnim = AnimUtil.getCoverShowAnimator(mVCover);
            coverShowAnim.start();
        }
    }

    private void hideCover(){
        if(mVCover.getVisibility() == View.VISIBLE) {
            ObjectAnimator coverHideAnim = AnimUtil.getCoverHideAnimator(mVCover);
            coverHideAnim.start();
        }
    }
}

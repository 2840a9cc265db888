/*
 * Loads posts page by page through the presenter and shows them in one shared list.
 * doUpdatePostTask picks the presenter call from mPostTye and, when isLoadMore is set, takes the
 * paging cursor from the last post; the presenter answers through refreshPostList, handleHasMore,
 * handleEmptyView or showErrorView. A pull, the filter bar, reload and the bus events all lead to
 * that same call, with isLoadMore cleared first so the list starts over. Bus events and presenter
 * callbacks also patch single posts in place after a reply, a vote or a change on the detail page.
 */
package com.lorbedor.presentation.ui.post;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.adapter.PostAdapter;
import com.lorbedor.presentation.ui.post.component.DaggerPostComponent;
import com.lorbedor.presentation.ui.post.event.FilterChangeEvent;
import com.lorbedor.presentation.ui.post.event.PostDetailChangeEvent;
import com.lorbedor.presentation.ui.post.event.PostReplyResultEvent;
import com.lorbedor.presentation.ui.post.event.SendPostResultEvent;
import com.lorbedor.presentation.ui.post.event.UpdatePostEvent;
import com.lorbedor.presentation.ui.post.ipresenter.IPostListPresenter;
import com.lorbedor.presentation.ui.post.model.PostFilter;
import com.lorbedor.presentation.ui.post.view.IPostListView;
import com.lorbedor.presentation.ui.post.viewholder.PostViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;

/**
 * A list of posts, in the form PostListActivity lists them, to sit inside another screen: the
 * feed (ALL_POST, filtered by mPostFilter, which its host AllPostActivity shares and changes), a
 * chat group's posts (GROUP_POST), a user's (USER_POST) or a tag's (TAG_POST). The feed has a
 * bar on top with whose posts are shown (tapping it picks another) and the button that opens the
 * host's filter drawer.
 */
public class PostListFragment extends BaseFragmentV2 implements IPostListView {

    /**
     * The host of the feed: the filter bar's two actions.
     */
    public interface OnFilterClickListener {
        void onFilterClick();

        /**
         * Another filter type (PostFilterListener.getFilterType) was picked on the bar.
         */
        void onTypeChanged(int type);
    }

    /**
     * The filter types the bar offers, in the order of their labels.
     */
    static final int[] BAR_FILTER_TYPES = {-1, 1, 2, 3, -2};
    /**
     * Matched to BAR_FILTER_TYPES by index, so both arrays must keep the same length and order.
     */
    private static final int[] BAR_FILTER_LABELS = {R.string.post_filter_all, R.string.post_filter_mine,
            R.string.post_filter_at_me, R.string.post_filter_favorite, R.string.post_filter_replied};

    @Inject
    IPostListPresenter mPresenter;

    /**
     * One of PostListActivity.PostType's kinds; it picks the presenter call in doUpdatePostTask,
     * and any other value loads nothing.
     */
    int mPostTye;
    /**
     * The group, user or tag id for the non-feed kinds; the feed does not use it.
     */
    String mSourceId;
    /**
     * Replaced wholesale by the filter in an UpdatePostEvent; doUpdatePostTask writes its mMaxId
     * before every feed request.
     */
    PostFilter mPostFilter = new PostFilter();
    boolean hasBackground = true;

    View mLlFilterBar;
    TextView mTvFilterType;
    ImageView mIvFilter;
    RefreshLayout mRlPostList;
    RecyclerView mRvPostList;
    View mEmptyPost;
    View mEmptyPostInFilter;
    View mEmptyError;

    /**
     * The adapter is built around this very list, so changes here show after a notify call.
     */
    private final List<Post> mPostList = new ArrayList<>();
    private PostAdapter mPostAdapter;
    private LinearLayoutManager mLayoutManager;
    private OnFilterClickListener mOnFilterClickListener;
    /**
     * Written only through handleHasMore; false until then, so scrolling loads no more before the
     * first answer.
     */
    private boolean mHasMore;
    /**
     * True while the next page is loading: the page is appended and the paging cursor comes from
     * the last post shown.
     */
    private boolean isLoadMore;
    /**
     * The post whose detail or reply page was opened from this list; -1 for none.
     */
    private int mEnterPostPosition = -1;

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        mOnFilterClickListener = onFilterClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_list;
    }

    @Override
    protected void initInjector() {
        DaggerPostComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mLlFilterBar = mView.findViewById(R.id.ll_post_filter_bar);
        mTvFilterType = (TextView) mView.findViewById(R.id.tv_post_filter_type);
        mIvFilter = (ImageView) mView.findViewById(R.id.iv_post_filter);
        mRlPostList = (RefreshLayout) mView.findViewById(R.id.rl_post_list);
        mRvPostList = (RecyclerView) mView.findViewById(R.id.rv_post_list);
        mEmptyPost = mView.findViewById(R.id.view_empty_post);
        mEmptyPostInFilter = mView.findViewById(R.id.view_no_post_in_filter);
        mEmptyError = mView.findViewById(R.id.view_empty_error);

        if (hasBackground) {
            mView.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        }
        // Only the feed has the filter bar and its two taps.
        if (mPostTye == PostListActivity.PostType.ALL_POST) {
            mLlFilterBar.setVisibility(View.VISIBLE);
            updateFilterBar();
            mTvFilterType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterTypeDialog();
                }
            });
            mIvFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFilterClickListener != null) {
                        mOnFilterClickListener.onFilterClick();
                    }
                }
            });
        } else {
            mLlFilterBar.setVisibility(View.GONE);
        }

        mLayoutManager = new LinearLayoutManager(getContext());
        mRvPostList.setLayoutManager(mLayoutManager);
        mPostAdapter = new PostAdapter(getContext(), mPostList);
        mRvPostList.setAdapter(mPostAdapter);
        mRlPostList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts over from the first page.
                isLoadMore = false;
                doUpdatePostTask();
            }
        });
        mRvPostList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page loads when the third post from the end comes into view.
                if (mLayoutManager.findLastVisibleItemPosition() >= mPostList.size() - 3
                        && mHasMore && !isLoadMore && !mRlPostList.isRefreshing()) {
                    // With 20 posts this runs once index 17 is the last one visible; the flag is
                    // set before the request so further scroll events don't start a second load,
                    // and refreshPostList or showErrorView clear it.
                    isLoadMore = true;
                    mRlPostList.postRefreshing(true);
                    doUpdatePostTask();
                }
            }
        });
        mPostAdapter.setOnPostItemClickListener(new PostAdapter.OnPostActionListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (position < 0) {
                    return;
                }
                mEnterPostPosition = position;
                Post post = mPostList.get(position);
                PostDetailActivityBundler.Builder builder = Bundler.postDetailActivity(post.postId);
                // The loaded post goes along only when the user has not replied to it; otherwise
                // the detail page gets just the id.
                if (!post.isReplyByMe) {
                    builder.mPost(post);
                }
                builder.start(getActivity());
            }

            @Override
            public void onReply(View v, int position, String postId) {
                // Remembered so that onReplyPostResult can count the reply on this post.
                mEnterPostPosition = position;
                // This class goes along so the reply result can be checked against it in
                // onReplyPostResult.
                Bundler.newSendPostActivity(NewSendPostActivity.SendType.REPLY_POST, postId, null, PostListFragment.class).start(getActivity());
            }

            @Override
            public void onLike(int position) {
                if (position >= 0) {
                    mPresenter.updateLikePost(position, mPostAdapter.getItem(position));
                }
            }

            @Override
            public void onCollect(int position) {
                if (position >= 0) {
                    mPresenter.updateCollectPost(position, mPostAdapter.getItem(position));
                }
            }

            @Override
            public void onVote(int position, Post post, Integer... selectIndexs) {
                if (position >= 0) {
                    mPresenter.vote(position, post.postId, selectIndexs);
                }
            }
        });
        mPostAdapter.setOnOriPostClickListener(new PostViewHolder.OnOriPostClickListener() {
            @Override
            public void onOriPostClick(String oriPostId) {
                // Cleared so a later reply result is not counted on whichever post was opened
                // before.
                mEnterPostPosition = -1;
                Bundler.postDetailActivity(oriPostId).start(getActivity());
            }
        });
    }

    @Override
    protected void initData() {
        // Spinner first, then the first page.
        mRlPostList.postRefreshing(true);
        doUpdatePostTask();
    }

    private void showFilterTypeDialog() {
        String[] labels = new String[BAR_FILTER_LABELS.length];
        // Falls back to the first entry (all) when the filter type is not on the bar, such as 5
        // for a group.
        int selected = 0;
        for (int i = 0; i < BAR_FILTER_LABELS.length; i++) {
            labels[i] = getString(BAR_FILTER_LABELS[i]);
            if (BAR_FILTER_TYPES[i] == mPostFilter.mFilterType) {
                selected = i;
            }
        }
        new MaterialDialog.Builder(getContext())
                .items(labels)
                .itemsCallbackSingleChoice(selected, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        selectFilterType(BAR_FILTER_TYPES[which]);
                        return true;
                    }
                })
                .show();
    }

    /**
     * The host changes the shared filter; the list then loads again from the top.
     */
    void selectFilterType(int type) {
        // With a host the shared filter is its to change; without one the local filter drops any
        // group and takes the new type.
        if (mOnFilterClickListener != null) {
            mOnFilterClickListener.onTypeChanged(type);
        } else {
            mPostFilter.mSelectedGroupVM = null;
            mPostFilter.mFilterType = type;
        }
        updateFilterBar();
        // The list reloads from the top even when the same type is picked again.
        reload();
    }

    private void updateFilterBar() {
        // Does nothing until setView has found the bar.
        if (mTvFilterType == null) {
            return;
        }
        // Kept for types missing from the bar, such as 5 when no group is chosen.
        int label = R.string.post_filter_group;
        for (int i = 0; i < BAR_FILTER_TYPES.length; i++) {
            if (BAR_FILTER_TYPES[i] == mPostFilter.mFilterType) {
                label = BAR_FILTER_LABELS[i];
            }
        }
        // A group filter shows the group's own name.
        if (mPostFilter.mFilterType == 5 && mPostFilter.mSelectedGroupVM != null) {
            mTvFilterType.setText(mPostFilter.mSelectedGroupVM.getName());
        } else {
            mTvFilterType.setText(label);
        }
        // The icon tells whether the filter differs from the default.
        mIvFilter.setImageResource(mPostFilter.checkIsDefault() ? R.drawable.btn_filter : R.drawable.btn_filter_finish);
    }

    private void reload() {
        isLoadMore = false;
        // Back to the top before the list is replaced by the first page.
        mRvPostList.scrollToPosition(0);
        mRlPostList.postRefreshing(true);
        doUpdatePostTask();
    }

    @Override
    public void doUpdatePostTask() {
        // 0 and null ask for the first page.
        long lastPostId = 0;
        String lastCommentId = null;
        if (isLoadMore && mPostList.size() > 0) {
            Post last = mPostList.get(mPostList.size() - 1);
            // The replied-by-me list pages by comment id, all others by the post's autoId; loading
            // more after a post with autoId 500 sends 500.
            if (mPostFilter.mFilterType != -2) {
                lastPostId = last.autoId;
            } else {
                lastCommentId = last.commentId;
            }
        }
        switch (mPostTye) {
            case PostListActivity.PostType.ALL_POST:
                // Written even when 0, so a reload clears the cursor left from the last page.
                mPostFilter.mMaxId = lastPostId;
                if (mPostFilter.mFilterType != -2) {
                    mPresenter.getAllPost(mPostFilter);
                } else {
                    // This request takes only the cursor, not the rest of the filter.
                    mPresenter.getPostRepliedByMe(lastCommentId);
                }
                break;
            case PostListActivity.PostType.GROUP_POST:
                mPresenter.getGroupPost(mSourceId, lastPostId);
                break;
            case PostListActivity.PostType.USER_POST:
                mPresenter.getUserPost(mSourceId, lastPostId);
                break;
            case PostListActivity.PostType.TAG_POST:
                mPresenter.getTagPost(mSourceId, lastPostId);
                break;
            default:
                // No request is made for an unknown kind, so the spinner is stopped here.
                mRlPostList.postRefreshing(false);
                break;
        }
    }

    @Override
    public void refreshPostList(List<Post> postList) {
        // A first page replaces the list and decides the empty views from itself alone; an
        // appended page leaves them as they are, even when it is empty.
        if (!isLoadMore) {
            mPostList.clear();
            handleEmptyView(postList.isEmpty());
        }
        mPostList.addAll(postList);
        mPostAdapter.notifyDataSetChanged();
        mRlPostList.postRefreshing(false);
        // Clearing the flag here lets scrolling load the next page again.
        isLoadMore = false;
    }

    @Override
    public void handleEmptyView(boolean isShowEmpty) {
        mEmptyError.setVisibility(View.GONE);
        if (isShowEmpty) {
            mRvPostList.setVisibility(View.GONE);
            // An empty filtered feed shows the no-match view rather than the plain empty one.
            boolean filtered = mPostTye == PostListActivity.PostType.ALL_POST && !mPostFilter.checkIsDefault();
            mEmptyPost.setVisibility(filtered ? View.GONE : View.VISIBLE);
            mEmptyPostInFilter.setVisibility(filtered ? View.VISIBLE : View.GONE);
        } else {
            mRvPostList.setVisibility(View.VISIBLE);
            mEmptyPost.setVisibility(View.GONE);
            mEmptyPostInFilter.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    @Override
    public void showErrorView() {
        mRlPostList.postRefreshing(false);
        isLoadMore = false;
        // Posts already shown stay on an error; the error view replaces only an empty list.
        if (mPostList.isEmpty()) {
            mRvPostList.setVisibility(View.GONE);
            mEmptyPost.setVisibility(View.GONE);
            mEmptyPostInFilter.setVisibility(View.GONE);
            mEmptyError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateItem() {
        mPostAdapter.notifyDataSetChanged();
    }

    @Override
    public void voteSuccess(int postPosition, Post post) {
        // The list may have changed since the vote began, so the position is checked before use.
        if (postPosition >= 0 && postPosition < mPostList.size()) {
            mPostList.set(postPosition, post);
            mPostAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The host changed the filter (drawer closed with a new filter, or the title tapped twice).
     */
    @Subscribe
    public void onUpdatePost(UpdatePostEvent event) {
        // Only the feed follows filter changes, and only while isCreateView is true.
        if (mPostTye != PostListActivity.PostType.ALL_POST || !isCreateView) {
            return;
        }
        // A null filter keeps the current one but still reloads.
        if (event.mPostFilter != null) {
            mPostFilter = event.mPostFilter;
        }
        updateFilterBar();
        reload();
    }

    @Subscribe
    public void onFilterChange(FilterChangeEvent event) {
        // Only the bar redraws here; the list itself reloads on UpdatePostEvent.
        if (isCreateView && mPostTye == PostListActivity.PostType.ALL_POST) {
            updateFilterBar();
        }
    }

    @Override
    @Subscribe
    public void onReplyPostResult(PostReplyResultEvent postReplyResultEvent) {
        // Only the post opened from this list can take the reply.
        if (mEnterPostPosition >= 0 && mEnterPostPosition < mPostList.size()) {
            Post post = mPostList.get(mEnterPostPosition);
            // The event is checked against this class and the post's id, the pair that onReply
            // sent.
            if (postReplyResultEvent.check(getClass(), post.postId)) {
                post.replyCount = post.replyCount + 1;
                post.isReplyByMe = true;
                mPostAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    @Subscribe
    public void onSendPostResult(SendPostResultEvent sendPostResultEvent) {
        if (isCreateView) {
            // Any list kind reloads from the first page after a send.
            reload();
        }
    }

    /**
     * A post of this list changed or was deleted on its detail page.
     */
    @Override
    @Subscribe
    public void onPostDetailChange(PostDetailChangeEvent postDetailChangeEvent) {
        Post changed = postDetailChangeEvent.mPost;
        if (changed == null) {
            return;
        }
        for (int i = 0; i < mPostList.size(); i++) {
            // Only the first post with the same id is changed; the method then returns.
            if (changed.postId != null && changed.postId.equals(mPostList.get(i).postId)) {
                if (postDetailChangeEvent.isDelete) {
                    mPostList.remove(i);
                } else {
                    // The list keeps its own paging and reply marks.
                    changed.autoId = mPostList.get(i).autoId;
                    changed.commentId = mPostList.get(i).commentId;
                    mPostList.set(i, changed);
                }
                mPostAdapter.notifyDataSetChanged();
                // Deleting the last post shows the empty views.
                if (mPostList.isEmpty()) {
                    handleEmptyView(true);
                }
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views go, undoing the registration in initInjector.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}

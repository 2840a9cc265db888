/*
 * Turns the list views' requests into PostViewData calls and applies the results. Each list getter
 * builds one page observable and hands it to loadPage, which reports whether more may follow and
 * then delivers the posts. Like and favourite send the flipped flag and change the shared Post
 * only once the call completes. Voting sends the chosen indexes, then fetches the post again so
 * the view gets its new counts.
 */
package com.lorbedor.presentation.ui.post.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.post.ipresenter.IPostListPresenter;
import com.lorbedor.presentation.ui.post.model.PostFilter;
import com.lorbedor.presentation.ui.post.view.IPostListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads pages of posts for a list (PostListActivity, PostListFragment) and changes its posts. A
 * full page (PAGE_SIZE posts) means there may be more.
 */
public class PostListPresenter extends BasePresenter<IPostListView> implements IPostListPresenter {

    /**
     * The page size the repository asks for.
     */
    public static final int PAGE_SIZE = 20;

    private final PostViewData mPostViewData;

    public PostListPresenter(PostViewData postViewData) {
        mPostViewData = postViewData;
    }

    @Override
    public void getAllPost(PostFilter postFilter) {
        // Without a selected group the group id is null. The type, max id and dates go through as
        // given, the dates as formatDate strings or null.
        String groupId = postFilter.mSelectedGroupVM != null ? postFilter.mSelectedGroupVM.getId() : null;
        loadPage(mPostViewData.getAllPost(postFilter.mFilterType, groupId, postFilter.mMaxId, postFilter.mType,
                formatDate(postFilter.mStartDate), formatDate(postFilter.mEndDate)));
    }

    /**
     * "yyyy-MM-dd", or null for no date.
     */
    static String formatDate(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    @Override
    public void getPostRepliedByMe(String lastCommentId) {
        loadPage(mPostViewData.getPostRepliedByMe(lastCommentId));
    }

    @Override
    public void getGroupPost(String groupId, long lastPostId) {
        loadPage(mPostViewData.getGroupPost(groupId, lastPostId));
    }

    @Override
    public void getUserPost(String accountId, long lastPostId) {
        loadPage(mPostViewData.getUserPost(accountId, lastPostId));
    }

    @Override
    public void getTagPost(String tag, long lastPostId) {
        loadPage(mPostViewData.getTagPost(tag, lastPostId));
    }

    private void loadPage(Observable<List<Post>> page) {
        // Pages use applyAsySchedulers instead of RxUtil.common. Errors run SimpleSubscriber's own
        // onError first, then showErrorView.
        page.compose(bindToDestroyEvent())
                .compose(RxUtil.<List<Post>>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<Post>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView();
                    }

                    @Override
                    public void onNext(List<Post> posts) {
                        // Has-more is inferred from the page size: 20 posts allow another request
                        // and 19 mean the end. A last page of exactly 20 costs one more request
                        // that returns fewer.
                        mView.handleHasMore(posts.size() >= PAGE_SIZE);
                        mView.refreshPostList(posts);
                    }
                });
    }

    @Override
    public void updateLikePost(int postPosition, final Post post) {
        // The new state is the opposite of the flag at tap time. It is computed before the request
        // so the callback applies exactly what was sent.
        final boolean isLike = !post.isLike;
        mPostViewData.updateLikePost(post.postId, isLike)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Void>common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // The post changes only on completion, so a failed request leaves the flag
                        // and the count as they were.
                        applyLike(post, isLike);
                        mView.updateItem();
                    }
                });
    }

    /**
     * The post as it is after (un)liking; a repeated answer changes nothing.
     */
    static void applyLike(Post post, boolean isLike) {
        // Example: an unliked post with 3 likes becomes liked with 4. A second applyLike(post,
        // true) changes nothing, and unliking at 0 stays at 0 through Math.max.
        if (post.isLike != isLike) {
            post.isLike = isLike;
            post.likeCount = Math.max(0, post.likeCount + (isLike ? 1 : -1));
        }
    }

    @Override
    public void updateCollectPost(int postPosition, final Post post) {
        final boolean isCollect = !post.isFavorite;
        mPostViewData.updateCollectPost(post.postId, isCollect)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Void>common(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        post.isFavorite = isCollect;
                        mView.updateItem();
                    }
                });
    }

    @Override
    public void vote(final int postPosition, final String postId, Integer... selectIndexs) {
        mPostViewData.vote(postId, joinIndexes(selectIndexs))
                .flatMap(new Func1<Void, Observable<Post>>() {
                    @Override
                    public Observable<Post> call(Void aVoid) {
                        return mPostViewData.getPostDetail(postId);
                    }
                })
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Post>common(mView))
                .subscribe(new SimpleSubscriber<Post>() {
                    @Override
                    public void onNext(Post post) {
                        mView.voteSuccess(postPosition, post);
                    }
                });
    }

    /**
     * "0,2" for the indexes 0 and 2.
     */
    static String joinIndexes(Integer... indexes) {
        return TextUtils.join(",", indexes);
    }
}

/*
 * initInjector builds the Dagger component, fills mPostId and mPost through Bundler and registers
 * on the event bus, and onDestroy unregisters. initData shows a handed-over mPost at once and asks
 * the presenter for the post and its replies by mPostId. The presenter answers through showPost,
 * showPostError, showReplies and onPostDeleted. mPost is the shared state: the like and collect
 * handlers, the delete menu item and delete post all read it, and each load calls
 * invalidateOptionsMenu so the menu follows it. mNotifyChange links a user action to the next
 * showPost, which announces the change.
 */
package com.lorbedor.presentation.ui.post;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.model.net.post.PostReply;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.component.DaggerPostComponent;
import com.lorbedor.presentation.ui.post.event.PostDetailChangeEvent;
import com.lorbedor.presentation.ui.post.event.PostReplyResultEvent;
import com.lorbedor.presentation.ui.post.ipresenter.IPostDetailPresenter;
import com.lorbedor.presentation.ui.post.view.IPostDetailView;
import com.lorbedor.presentation.ui.post.viewholder.PostViewHolder;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;

/**
 * One post with its replies. From here the user replies (to the post or to a reply), likes,
 * adds to the favourites, votes, deletes the post (author) or a reply (its author or the post's).
 * When a post handed over by a list (mPost) exists it shows at once; the server's copy follows.
 * Changes are announced as PostDetailChangeEvent so the lists update their copy.
 */
public class PostDetailActivity extends BaseActivityV2 implements IPostDetailView {

    String mPostId;
    /**
     * Comes from the extras or from showPost; it is null after a load error, which hides delete
     * post and makes the like and collect taps do nothing.
     */
    Post mPost;

    @Inject
    IPostDetailPresenter mPresenter;

    private PostViewHolder mPostViewHolder;
    private TextView mTvReplyTitle;
    private LinearLayout mLlReplies;
    private TextView mTvError;
    /**
     * Set when the user changed the post here; the next copy shown is announced to the lists.
     */
    private boolean mNotifyChange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected void initInjector() {
        DaggerPostComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        // Registered here and unregistered in onDestroy, so reply results reach this screen only
        // while it exists.
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.post_detail_title);
        FrameLayout postContainer = (FrameLayout) findViewById(R.id.fl_post_detail_post);
        // Inflated with attachToRoot false so the layout gets the container's layout params, then
        // added by hand so PostViewHolder can wrap it the way it wraps a list row.
        View postView = LayoutInflater.from(this).inflate(R.layout.item_post, postContainer, false);
        postContainer.addView(postView);
        mPostViewHolder = new PostViewHolder(postView);
        mTvReplyTitle = (TextView) findViewById(R.id.tv_post_detail_reply_title);
        mLlReplies = (LinearLayout) findViewById(R.id.ll_post_detail_replies);
        mTvError = (TextView) findViewById(R.id.tv_post_detail_error);

        mPostViewHolder.setOnPostViewClickListener(new PostViewHolder.OnPostViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }

            @Override
            public void onReply(View v, int position, String postId) {
                // Replies to the post as a whole, with no reply id; PostDetailActivity.class goes
                // along as mClass so that onReplyPostResult can match the resulting event to this
                // screen and mPostId.
                Bundler.newSendPostActivity(NewSendPostActivity.SendType.REPLY_POST, mPostId, null, PostDetailActivity.class).start(PostDetailActivity.this);
            }

            @Override
            public void onLike(int position) {
                // Ignored until a post is known; the flag is consumed by the next showPost, which
                // then announces the changed copy.
                if (mPost != null) {
                    mNotifyChange = true;
                    mPresenter.updateLikePost(mPost);
                }
            }

            @Override
            public void onCollect(int position) {
                if (mPost != null) {
                    mNotifyChange = true;
                    mPresenter.updateCollectPost(mPost);
                }
            }

            @Override
            public void onVote(int position, Post post, Integer... selectIndexs) {
                // Unlike like and collect, voting acts on the post handed over by the view holder
                // and does not check mPost.
                mNotifyChange = true;
                mPresenter.vote(post, selectIndexs);
            }
        });
        mPostViewHolder.setOnOriPostClickListener(new PostViewHolder.OnOriPostClickListener() {
            @Override
            public void onOriPostClick(String oriPostId) {
                // Opens the quoted original post as a new detail screen with only its id, so that
                // screen loads the post from the server.
                Bundler.postDetailActivity(oriPostId).start(PostDetailActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        // A post handed over by a list is shown at once and supplies the id when no id was passed;
        // the two server requests go out in every case.
        if (mPost != null) {
            if (TextUtils.isEmpty(mPostId)) {
                mPostId = mPost.postId;
            }
            mPostViewHolder.bind(mPost);
        }
        mPresenter.getPostDetail(mPostId);
        mPresenter.getPostReply(mPostId);
    }

    @Override
    public void showPost(Post post) {
        // Each successful load replaces mPost, hides any earlier error and rebuilds the menu, so
        // the delete item follows the new canDelete.
        mPost = post;
        mTvError.setVisibility(View.GONE);
        mPostViewHolder.itemView.setVisibility(View.VISIBLE);
        mPostViewHolder.bind(post);
        invalidateOptionsMenu();
        // Only a load that follows a user action here is announced, once; clearing the flag keeps
        // later refreshes silent, and false marks a change rather than a deletion.
        if (mNotifyChange) {
            mNotifyChange = false;
            MDEventBus.getBus().post(new PostDetailChangeEvent(post, false));
        }
    }

    @Override
    public void showPostError(Throwable e) {
        // Clearing mPost hides the delete item and disables like and collect until a later load
        // succeeds; an empty message falls back to the generic load-error text.
        mPost = null;
        mPostViewHolder.itemView.setVisibility(View.GONE);
        mTvReplyTitle.setVisibility(View.GONE);
        mLlReplies.setVisibility(View.GONE);
        mTvError.setVisibility(View.VISIBLE);
        mTvError.setText(TextUtils.isEmpty(e.getMessage()) ? getString(R.string.post_load_error) : e.getMessage());
        invalidateOptionsMenu();
    }

    @Override
    public void showReplies(List<PostReply> replies) {
        // Rows are rebuilt from scratch, so repeated loads never duplicate replies; a list of
        // three replies puts 3 into the post_reply_count title.
        mLlReplies.removeAllViews();
        mTvReplyTitle.setText(getString(R.string.post_reply_count, replies.size()));
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final PostReply reply : replies) {
            View row = inflater.inflate(R.layout.item_post_reply, mLlReplies, false);
            ImageView avatar = (ImageView) row.findViewById(R.id.iv_post_reply_avatar);
            TextView name = (TextView) row.findViewById(R.id.tv_post_reply_name);
            TextView time = (TextView) row.findViewById(R.id.tv_post_reply_time);
            TextView content = (TextView) row.findViewById(R.id.tv_post_reply_content);
            TextView delete = (TextView) row.findViewById(R.id.tv_post_reply_delete);
            String author = reply.mCreateUser != null ? reply.mCreateUser.fullName : "";
            name.setText(author);
            if (reply.mCreateUser != null) {
                ImageLoader.displayAvatar(this, reply.mCreateUser.avatar, avatar);
            }
            time.setText(com.dalteza.utils.DateUtil.getDateStrFromAPI(reply.mCreateTime, "yyyy-MM-dd HH:mm:ss"));
            String text = reply.mReplyMessage == null ? "" : reply.mReplyMessage;
            // A reply aimed at another reply gets reply_to_user_format with that user's name, then
            // a space, then the message; MDStringFormatter formats the combined text.
            if (reply.mReplyUser != null && !TextUtils.isEmpty(reply.mReplyUser.fullName)) {
                text = getString(R.string.reply_to_user_format, reply.mReplyUser.fullName) + " " + text;
            }
            content.setText(new MDStringFormatter(text).format());
            // Each reply brings its own canDelete, so the screen itself does not decide who may
            // delete.
            delete.setVisibility(reply.canDelete ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDeleteReply(reply);
                }
            });
            // Copied to a final local for the listener; tapping a row answers that reply and
            // passes its id and its author's name.
            final String replyAuthor = author;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundler.newSendPostActivity(NewSendPostActivity.SendType.REPLY_POST, mPostId, reply.mReplyId, PostDetailActivity.class)
                            .mReply2UserName(replyAuthor)
                            .start(PostDetailActivity.this);
                }
            });
            mLlReplies.addView(row);
        }
    }

    private void confirmDeleteReply(final PostReply reply) {
        new MaterialDialog.Builder(this)
                .content(R.string.post_delete_reply_confirm)
                .positiveText(R.string.delete)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Set before the request so that the next showPost announces the change to
                        // the lists.
                        mNotifyChange = true;
                        mPresenter.deleteReply(mPostId, reply.mReplyId);
                    }
                })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post_detail, menu);
        // Shown only for a loaded post the server marks deletable; invalidateOptionsMenu in
        // showPost and showPostError makes this run again.
        menu.findItem(R.id.action_delete_post).setVisible(mPost != null && mPost.canDelete);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete_post && mPost != null) {
            new MaterialDialog.Builder(this)
                    .content(R.string.post_delete_confirm)
                    .positiveText(R.string.delete)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // mPost is read when the button is pressed, not when the dialog was
                            // opened.
                            mPresenter.deletePost(mPost);
                        }
                    })
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostDeleted(Post post) {
        // true marks a deletion so the lists can drop their copy; the screen then shows a message
        // and closes.
        MDEventBus.getBus().post(new PostDetailChangeEvent(post, true));
        showMsg(R.string.post_deleted);
        finish();
    }

    /**
     * A reply to this post was sent: the post and its replies load again.
     */
    @Subscribe
    public void onReplyPostResult(PostReplyResultEvent event) {
        // Events for other screens or other posts are ignored; a match also sets the flag so the
        // reloaded post is announced to the lists.
        if (event.check(PostDetailActivity.class, mPostId)) {
            mNotifyChange = true;
            mPresenter.getPostDetail(mPostId);
            mPresenter.getPostReply(mPostId);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initInjector before the activity is torn down.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }
}

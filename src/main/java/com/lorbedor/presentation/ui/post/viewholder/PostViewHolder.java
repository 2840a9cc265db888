/*
 * Shows one Post and reports taps on it. Listeners are attached once in the constructor and read
 * mListener, mOriPostClickListener and mPost at tap time, so the setters and bind may be called in
 * any order and a reused holder reports the post it now shows. bind replaces every part of the
 * view, clearing the built picture, document and vote rows first. The vote checkboxes bindVote
 * builds are kept in mOptionBoxes in option order, and vote() turns the checked ones into option
 * indexes for onVote.
 */
package com.lorbedor.presentation.ui.post.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.data.model.net.post.Post;
import com.lorbedor.data.model.net.post.PostAttachment;
import com.lorbedor.data.model.net.post.PostGroup;
import com.lorbedor.data.model.net.post.PostVote;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One post of a list (or the head of the detail page): author, time, content with its mentions,
 * the shared link, pictures, documents, the vote, the place, the range and a forwarded reply's
 * original post, and the reply / like / favourite bar. Taps go to the listener; pictures and
 * documents open their preview here.
 */
public class PostViewHolder extends RecyclerView.ViewHolder {

    /**
     * The original post of a forwarded reply was tapped.
     */
    public interface OnOriPostClickListener {
        void onOriPostClick(String oriPostId);
    }

    /**
     * Taps on the post's parts; position is the holder's adapter position (-1 outside a list).
     */
    public interface OnPostViewClickListener {
        void onItemClick(View v, int position);

        void onReply(View v, int position, String postId);

        void onLike(int position);

        void onCollect(int position);

        /**
         * selectIndexs are zero-based positions of the checked options within post.vote.options:
         * at least one, and at most max(1, availableNumber).
         */
        void onVote(int position, Post post, Integer... selectIndexs);
    }

    private final Context mContext;
    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final TextView mTvTime;
    private final TextView mTvContent;
    private final View mLlLink;
    private final TextView mTvLinkTitle;
    private final LinearLayout mLlPictures;
    private final LinearLayout mLlDocuments;
    private final LinearLayout mLlVote;
    private final TextView mTvVoteInfo;
    private final TextView mTvVote;
    private final TextView mTvLocation;
    private final TextView mTvRange;
    private final View mLlOriPost;
    private final TextView mTvOriPost;
    private final TextView mTvReply;
    private final TextView mTvLike;
    private final TextView mTvCollect;

    /**
     * Null until set. Every tap handler checks it and does nothing without one.
     */
    private OnPostViewClickListener mListener;
    private OnOriPostClickListener mOriPostClickListener;
    /**
     * The post given to the last bind, and null before the first one. Reply, vote and
     * original-post taps need it and check it.
     */
    private Post mPost;
    /**
     * Holds one box per option in vote.options order, filled only while the user can still vote.
     * vote() uses a box's index as the option index.
     */
    private final List<CheckBox> mOptionBoxes = new ArrayList<>();

    public PostViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView adds the item view to the parent
        // itself.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false));
    }

    public PostViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_post_avatar);
        mTvName = (TextView) itemView.findViewById(R.id.tv_post_user_name);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_post_time);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_post_content);
        mLlLink = itemView.findViewById(R.id.ll_post_link);
        mTvLinkTitle = (TextView) itemView.findViewById(R.id.tv_post_link_title);
        mLlPictures = (LinearLayout) itemView.findViewById(R.id.ll_post_pictures);
        mLlDocuments = (LinearLayout) itemView.findViewById(R.id.ll_post_documents);
        mLlVote = (LinearLayout) itemView.findViewById(R.id.ll_post_vote_options);
        mTvVoteInfo = (TextView) itemView.findViewById(R.id.tv_post_vote_info);
        mTvVote = (TextView) itemView.findViewById(R.id.tv_post_vote);
        mTvLocation = (TextView) itemView.findViewById(R.id.tv_post_location);
        mTvRange = (TextView) itemView.findViewById(R.id.tv_post_range);
        mLlOriPost = itemView.findViewById(R.id.ll_post_ori_post);
        mTvOriPost = (TextView) itemView.findViewById(R.id.tv_post_ori_content);
        mTvReply = (TextView) itemView.findViewById(R.id.tv_post_reply);
        mTvLike = (TextView) itemView.findViewById(R.id.tv_post_like);
        mTvCollect = (TextView) itemView.findViewById(R.id.tv_post_collect);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no
                    // place in the adapter. The listener must check it before indexing its list.
                    mListener.onItemClick(v, getAdapterPosition());
                }
            }
        });
        mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reply alone passes the post id and so needs a bound post. Like and collect pass
                // just the position.
                if (mListener != null && mPost != null) {
                    mListener.onReply(v, getAdapterPosition(), mPost.postId);
                }
            }
        });
        mTvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLike(getAdapterPosition());
                }
            }
        });
        mTvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCollect(getAdapterPosition());
                }
            }
        });
        mTvVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vote();
            }
        });
        mLlOriPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored unless the bound post forwards an original post.
                if (mOriPostClickListener != null && mPost != null && mPost.oriPost != null) {
                    mOriPostClickListener.onOriPostClick(mPost.oriPost.postId);
                }
            }
        });
    }

    public void setOnPostViewClickListener(OnPostViewClickListener listener) {
        mListener = listener;
    }

    public void setOnOriPostClickListener(OnOriPostClickListener listener) {
        mOriPostClickListener = listener;
    }

    public void bind(Post post) {
        mPost = post;
        // Without an author the name and avatar are cleared, so a reused holder does not keep the
        // previous post's author.
        if (post.createUser != null) {
            mTvName.setText(post.createUser.fullName);
            ImageLoader.displayAvatar(mContext, post.createUser.avatar, mIvAvatar);
        } else {
            mTvName.setText("");
            mIvAvatar.setImageDrawable(null);
        }
        mTvTime.setText(com.dalteza.utils.DateUtil.getDateStrFromAPI(post.createTime, "yyyy-MM-dd HH:mm:ss"));
        mTvContent.setText(new MDStringFormatter(post.content).format());
        // Empty or null content hides the text view instead of leaving a blank line.
        mTvContent.setVisibility(TextUtils.isEmpty(post.content) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(post.linkUrl)) {
            mLlLink.setVisibility(View.VISIBLE);
            // Shows the link's title when present, otherwise the URL itself.
            mTvLinkTitle.setText(TextUtils.isEmpty(post.linkTitle) ? post.linkUrl : post.linkTitle);
        } else {
            mLlLink.setVisibility(View.GONE);
        }

        bindAttachments(post);
        bindVote(post);

        // The place shows only when it has a non-empty name.
        if (post.location != null && !TextUtils.isEmpty(post.location.name)) {
            mTvLocation.setVisibility(View.VISIBLE);
            mTvLocation.setText(post.location.name);
        } else {
            mTvLocation.setVisibility(View.GONE);
        }
        mTvRange.setText(getRangeText(post));

        if (post.oriPost != null) {
            mLlOriPost.setVisibility(View.VISIBLE);
            // The original author becomes a "Name: " prefix when known. Null content becomes empty
            // so the concatenation does not print "null".
            String author = post.oriPost.createUser != null ? post.oriPost.createUser.fullName + ": " : "";
            mTvOriPost.setText(new MDStringFormatter(author + (post.oriPost.content == null ? "" : post.oriPost.content)).format());
        } else {
            mLlOriPost.setVisibility(View.GONE);
        }

        mTvReply.setText(mContext.getString(R.string.post_reply_count, post.replyCount));
        // Liked and unliked use different strings with the same count. setSelected passes the
        // state on to the view's selected styling.
        mTvLike.setText(mContext.getString(post.isLike ? R.string.post_liked_count : R.string.post_like_count, post.likeCount));
        mTvLike.setSelected(post.isLike);
        mTvCollect.setText(post.isFavorite ? R.string.post_favorited : R.string.post_favorite);
        mTvCollect.setSelected(post.isFavorite);
    }

    /**
     * "Myself" when the post went to nobody else, otherwise the names of its groups.
     */
    private String getRangeText(Post post) {
        if (post.groups == null || post.groups.isEmpty()) {
            return mContext.getString(R.string.post_range_format, mContext.getString(R.string.myself));
        }
        StringBuilder sb = new StringBuilder();
        for (PostGroup group : post.groups) {
            // Example: groups named A and B give post_range_format filled with "A, B".
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(group.groupName);
        }
        return mContext.getString(R.string.post_range_format, sb.toString());
    }

    private void bindAttachments(final Post post) {
        // Both rows are rebuilt from scratch on every bind, because they may still hold views of
        // the post this holder showed before.
        mLlPictures.removeAllViews();
        mLlDocuments.removeAllViews();
        // Missing attachments or lists become empty lists, so the loops add nothing and both rows
        // are hidden.
        final List<PostAttachment> pictures = post.mAttachments != null && post.mAttachments.mAttachmentImg != null
                ? post.mAttachments.mAttachmentImg : new ArrayList<PostAttachment>();
        List<PostAttachment> documents = post.mAttachments != null && post.mAttachments.mAttachmentDoc != null
                ? post.mAttachments.mAttachmentDoc : new ArrayList<PostAttachment>();
        // This is 72 dp in pixels. On a density-2.0 screen, size is 144 and the gap to the next
        // picture (size/12) is 12 pixels.
        int size = (int) (mContext.getResources().getDisplayMetrics().density * 72);
        for (int i = 0; i < pictures.size(); i++) {
            // The loop index is copied to a final so each picture's click opens the preview of the
            // whole list at that picture.
            final int index = i;
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = size / 12;
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.displayImage(mContext, pictures.get(i).getPreview_url(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreviewUtil.previewNormalImages(mContext, pictures, pictures.get(index));
                }
            });
            mLlPictures.addView(imageView);
        }
        mLlPictures.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);
        for (final PostAttachment document : documents) {
            // Inflated against mLlDocuments for its layout params but not attached, then added by
            // addView.
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_post_attachment_doc, mLlDocuments, false);
            textView.setText(document.getFileName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreviewUtil.previewFile(mContext, document);
                }
            });
            mLlDocuments.addView(textView);
        }
        mLlDocuments.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Before voting, the options are boxes to tick (at most availableNumber); after voting, or
     * once the deadline has passed, each option shows its count.
     */
    private void bindVote(Post post) {
        // Rows and boxes are cleared before the early return so a non-vote post keeps no boxes
        // from an earlier post, which vote() would otherwise read.
        mLlVote.removeAllViews();
        mOptionBoxes.clear();
        PostVote vote = post.vote;
        // The vote block shows only for postType 7 with a vote and an option list. Otherwise all
        // three vote views are hidden.
        if (post.postType != 7 || vote == null || vote.options == null) {
            mLlVote.setVisibility(View.GONE);
            mTvVoteInfo.setVisibility(View.GONE);
            mTvVote.setVisibility(View.GONE);
            return;
        }
        mLlVote.setVisibility(View.VISIBLE);
        mTvVoteInfo.setVisibility(View.VISIBLE);
        mTvVoteInfo.setText(mContext.getString(R.string.post_vote_info, vote.availableNumber, vote.voteSum,
                com.dalteza.utils.DateUtil.getDateStrFromAPI(vote.deadLine, "yyyy-MM-dd HH:mm:ss")));
        // The mine string marks options the user chose (containsMe). The vote button shows only
        // while the boxes do.
        boolean canVote = !vote.isVoted && !isExpired(vote);
        for (PostVote.Option option : vote.options) {
            if (canVote) {
                CheckBox checkBox = new CheckBox(mContext);
                checkBox.setText(option.optionName);
                mOptionBoxes.add(checkBox);
                mLlVote.addView(checkBox);
            } else {
                TextView textView = new TextView(mContext);
                textView.setText(mContext.getString(option.containsMe ? R.string.post_vote_option_mine : R.string.post_vote_option,
                        option.optionName, option.count));
                mLlVote.addView(textView);
            }
        }
        mTvVote.setVisibility(canVote ? View.VISIBLE : View.GONE);
    }

    private static boolean isExpired(PostVote vote) {
        // A vote with no deadline never expires.
        if (TextUtils.isEmpty(vote.deadLine)) {
            return false;
        }
        // "yyyy-MM-dd HH:mm:ss" server times (GMT+8) compare in time order.
        String now = com.dalteza.utils.DateUtil.getChinaDateStr(new java.util.Date());
        // Only a deadline strictly before now counts as passed; one equal to now still allows
        // voting.
        return vote.deadLine.compareTo(now) < 0;
    }

    private void vote() {
        // Does nothing, without notice, when there is no listener, bound post or vote.
        if (mListener == null || mPost == null || mPost.vote == null) {
            return;
        }
        List<Integer> selected = new ArrayList<>();
        // Box i is option i, because bindVote adds the boxes in option order.
        for (int i = 0; i < mOptionBoxes.size(); i++) {
            if (mOptionBoxes.get(i).isChecked()) {
                selected.add(i);
            }
        }
        // Nothing checked sends nothing. This also covers a holder with no boxes because voting is
        // closed.
        if (selected.isEmpty()) {
            return;
        }
        // An availableNumber of 0 or less is treated as 1. Example: with availableNumber 2, three
        // checked boxes show the toast, while boxes 0 and 2 checked call onVote with 0 and 2.
        if (selected.size() > Math.max(1, mPost.vote.availableNumber)) {
            android.widget.Toast.makeText(mContext, mContext.getString(R.string.post_vote_too_many, Math.max(1, mPost.vote.availableNumber)),
                    android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        // The position may be -1 outside a list, so the post itself is passed as well.
        mListener.onVote(getAdapterPosition(), mPost, selected.toArray(new Integer[0]));
    }
}

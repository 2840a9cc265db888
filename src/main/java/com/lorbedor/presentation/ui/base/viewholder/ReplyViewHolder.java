/*
 * Finds the comment row's views and wires all its listeners once, in the constructor. The
 * listeners read the reply and the action listener from fields at tap time, so they act on
 * whatever bind and setActionListener stored last, and nothing reaches anyone until
 * setActionListener is called. bind keeps the reply and fills the four shown views, each of which
 * is null-checked before use.
 */
package com.lorbedor.presentation.ui.base.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.domain.viewdata.base.vm.IReply;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

/**
 * One comment row (R.layout.item_comment): the author's avatar and name, the time and the text.
 * A tap on the row asks to reply to it, a tap on the avatar opens the author, and a long press
 * offers the text (copy, edit).
 */
public class ReplyViewHolder extends RecyclerView.ViewHolder {

    public ImageView mIvAvatar;
    public TextView mTvName;
    public TextView mTvTime;
    public TextView mTvContent;
    public View divider;

    /**
     * The kind of source the comments belong to and, for a folder's comments, its id (0 / null
     * for a task's comments).
     */
    private final int mSourceType;
    private final String mFolderId;
    private boolean mIsTaskComment;
    private ReplyActionListener mActionListener;
    private IReply mReply;

    public ReplyViewHolder(View itemView) {
        this(itemView, 0, null);
    }

    public ReplyViewHolder(View itemView, int sourceType, String folderId) {
        super(itemView);
        mSourceType = sourceType;
        mFolderId = folderId;
        // findViewById returns null when the row layout lacks an id, which is why every later use
        // of these views checks for null.
        mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
        divider = itemView.findViewById(R.id.divider);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, so a row moved since binding
                // reports where it is now; NO_POSITION, for a holder the adapter no longer places,
                // sends nothing.
                if (mActionListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mActionListener.onReplyClick(getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press so no tap follows it; with no listener or
                // no bound reply it returns false and the press is left to the view.
                if (mActionListener != null && mReply != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mActionListener.onItemLongClick(getAdapterPosition(), mReply.getContent());
                    return true;
                }
                return false;
            }
        });
        if (mIvAvatar != null) {
            mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reply without a user has no author to open, so the tap is ignored.
                    if (mActionListener != null && mReply != null && mReply.getUser() != null) {
                        mActionListener.onAvatarClick(mReply.getUser());
                    }
                }
            });
        }
    }

    /**
     * Marks the row as a task's (or project's) comment.
     */
    public void setTaskComment(boolean isTaskComment) {
        mIsTaskComment = isTaskComment;
    }

    public void setActionListener(ReplyActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void bind(IReply reply) {
        // The reply is kept for the long-press and avatar listeners, which read it when tapped.
        mReply = reply;
        // A missing user gives a null avatar and an empty name instead of failing.
        Contact user = reply.getUser();
        if (mIvAvatar != null) {
            ImageLoader.displayAvatar(itemView.getContext(), user != null ? user.avatar : null, mIvAvatar);
        }
        if (mTvName != null) {
            mTvName.setText(user != null ? user.fullName : "");
        }
        if (mTvTime != null) {
            mTvTime.setText(reply.getCreateTime());
        }
        if (mTvContent != null) {
            mTvContent.setText(reply.getContent());
            // Empty or null content hides the text view, so a reply with no text takes no room for
            // it.
            mTvContent.setVisibility(TextUtils.isEmpty(reply.getContent()) ? View.GONE : View.VISIBLE);
        }
    }

    public interface ReplyActionListener {
        void onReplyClick(int position);

        void onAvatarClick(Contact user);

        void onItemLongClick(int position, String content);
    }
}

/*
 * Shows one HR message row. The constructor hides, once, the images, extra container, workflow
 * status, icon and comment button. bind fills the title, avatar and text for each message. It uses
 * the sender's full name and avatar when a non-empty name exists, and otherwise a fixed title and
 * the default avatar. Every bind also hides the bottom container.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.data.model.local.message.MessageExamine;

/**
 * An HR message (approvals and attendance).
 */
public class MessageExamineViewHolder extends MessageBaseViewHolder<MessageExamine> {

    public MessageExamineViewHolder(ViewGroup parent, MessageBaseViewHolder.ActionListener actionListener) {
        super(parent, actionListener);
        mNglImages.setVisibility(View.GONE);
        mLlOtherContainer.setVisibility(View.GONE);
        mLlWorkflowStatus.setVisibility(View.GONE);
        mIvIcon.setVisibility(View.GONE);
        mIvComment.setVisibility(View.GONE);
    }

    @Override
    public void bind(MessageExamine message) {
        super.bind(message);
        // Both the user and a non-empty full name are needed; a user with an avatar but no name
        // still gets the default avatar.
        if (message.create_user != null && !TextUtils.isEmpty(message.create_user.fullName)) {
            mTvTitle.setText(message.create_user.fullName);
            displayAvatar(message.create_user.avatar);
        } else {
            mTvTitle.setText(R.string.message_examine);
            displayAvatar(R.drawable.default_avatar);
        }
        String text = relplaceHightKeyWords(message.msg);
        // When relplaceHightKeyWords returns empty text, an empty string is set and
        // MDStringFormatter is skipped.
        mTvContent.setText(TextUtils.isEmpty(text) ? "" : new MDStringFormatter(text).addEvent(true, mContext).format());
        mLlBottomContainer.setVisibility(View.GONE);
    }
}

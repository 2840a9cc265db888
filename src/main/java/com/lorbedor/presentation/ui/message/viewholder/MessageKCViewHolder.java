/*
 * Shows one knowledge-notice row with a fixed title and the default avatar, whatever the message's
 * sender. The constructor hides, once, the parts this row never uses. bind sets the title, avatar
 * and formatted text, and hides the bottom container on every call.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.data.model.local.message.MessageSystem;

/**
 * A knowledge notice (shared files and folders).
 */
public class MessageKCViewHolder extends MessageBaseViewHolder<MessageSystem> {

    public MessageKCViewHolder(ViewGroup parent, MessageBaseViewHolder.ActionListener actionListener) {
        super(parent, actionListener);
        mNglImages.setVisibility(View.GONE);
        mLlOtherContainer.setVisibility(View.GONE);
        mLlWorkflowStatus.setVisibility(View.GONE);
        mIvIcon.setVisibility(View.GONE);
        mIvComment.setVisibility(View.GONE);
    }

    @Override
    public void bind(MessageSystem message) {
        super.bind(message);
        mTvTitle.setText(R.string.message_kc);
        displayAvatar(R.drawable.default_avatar);
        String text = relplaceHightKeyWords(message.msg);
        // Empty text from relplaceHightKeyWords skips the formatter and shows an empty string.
        mTvContent.setText(TextUtils.isEmpty(text) ? "" : new MDStringFormatter(text).addEvent(true, mContext).format());
        mLlBottomContainer.setVisibility(View.GONE);
    }
}

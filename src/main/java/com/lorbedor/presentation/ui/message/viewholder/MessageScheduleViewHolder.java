/*
 * Shows one calendar message row and reports taps on its comment icon as reply requests. The
 * constructor hides the parts this row does not use and subscribes once to the icon's clicks. bind
 * shows the sender's name and avatar when a full name exists, and otherwise a fixed title and the
 * default avatar. It then formats the text and shows the bottom line only when the message names
 * what it is about.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.app.utils.MDStringFormatter;
import com.lorbedor.data.model.local.message.MessageSchedule;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * A calendar message: an invitation, a change or a comment on an event.
 */
public class MessageScheduleViewHolder extends MessageBaseViewHolder<MessageSchedule> {

    /**
     * A tap on the reply icon answers what the message is about.
     */
    public interface ActionListener extends MessageBaseViewHolder.ActionListener {
        /**
         * position is the layout position read when the tap happens, not when the row was bound.
         */
        void onReplyClick(int position);
    }

    public MessageScheduleViewHolder(ViewGroup parent, final ActionListener actionListener) {
        super(parent, actionListener);
        mNglImages.setVisibility(View.GONE);
        mLlOtherContainer.setVisibility(View.GONE);
        mLlWorkflowStatus.setVisibility(View.GONE);
        mIvIcon.setVisibility(View.GONE);
        // The comment icon is left visible here, unlike in the rows without replies; one
        // subscription per holder serves every message later bound to it.
        RxViewUtil.clicks(mIvComment).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Taps are ignored when no listener was given.
                if (actionListener != null) {
                    actionListener.onReplyClick(getLayoutPosition());
                }
            }
        });
    }

    @Override
    public void bind(MessageSchedule message) {
        super.bind(message);
        // The name check needs both a user and a non-empty full name; without them the fixed title
        // and default avatar are used.
        if (message.create_user != null && !TextUtils.isEmpty(message.create_user.fullName)) {
            mTvTitle.setText(message.create_user.fullName);
            displayAvatar(message.create_user.avatar);
        } else {
            mTvTitle.setText(R.string.message_schedule);
            displayAvatar(R.drawable.default_avatar);
        }
        String text = relplaceHightKeyWords(message.msg);
        // Empty text from relplaceHightKeyWords is shown as an empty string without running
        // MDStringFormatter.
        mTvContent.setText(TextUtils.isEmpty(text) ? "" : new MDStringFormatter(text).addEvent(true, mContext).format());
        // The post, task or event the message is about.
        boolean hasOrigin = !TextUtils.isEmpty(message.united_name);
        mLlBottomContainer.setVisibility(hasOrigin ? View.VISIBLE : View.GONE);
        // Set unconditionally, so a recycled row shows no stale origin when the new message has
        // none.
        mTvOrigin.setText(message.united_name);
    }
}

/*
 * Holds the single text view of a system line in the chat and forwards touches on it to the
 * adapter's listener. A tap anywhere on the row reports the row's position, and a long press on
 * the text asks for the text actions with isSystem set to true. The listener may be null, in which
 * case both events are ignored.
 */
package com.lorbedor.app.viewholders;

import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * A system line in the chat (item_chat_system), e.g. "you withdrew a message". A long press
 * offers the text actions with isSystem true.
 */
public class ChatSystemViewHolder extends ChatBaseViewHolder {

    public TextView chat_tv_xiaomi;

    public ChatSystemViewHolder(View itemView, final ChatAdapter.ActionListener listener) {
        super(itemView, null, null);
        chat_tv_xiaomi = (TextView) itemView.findViewById(R.id.chat_tv_xiaomi);
        // The position is read when the tap happens, not when the row is bound, so it stays right
        // after rows above are inserted or removed.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onItemClick(getLayoutPosition());
                }
            }
        });
        // The long press is taken only on the text view, not the whole row. It passes that view as
        // the anchor for the text actions.
        RxViewUtil.longClicks(chat_tv_xiaomi).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onMsgTextLongClick(chat_tv_xiaomi, getLayoutPosition(), true);
                }
            }
        });
    }
}

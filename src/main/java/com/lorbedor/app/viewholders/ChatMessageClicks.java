package com.lorbedor.app.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorbedor.presentation.ui.chat.adapter.ChatAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * Wires one chat row to the adapter's ActionListener: a tap on the row is onItemClick, a tap or
 * long press on the message body goes to the callbacks of the row's kind (text, picture, voice,
 * file or card). The long press reports the body view, the position and the flag the callback
 * takes (isSystem for text and pictures, fromMe for the other kinds).
 */
final class ChatMessageClicks {

    static final int TEXT = 0;
    static final int PIC = 1;
    static final int VOICE = 2;
    static final int FILE = 3;
    static final int CARD = 4;

    private ChatMessageClicks() {
    }

    static void wire(final RecyclerView.ViewHolder holder, View itemView, final View body, final int kind,
                     final boolean flag, final ChatAdapter.ActionListener listener) {
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
        if (body == null) {
            return;
        }
        RxViewUtil.clicks(body).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener == null) {
                    return;
                }
                int position = holder.getLayoutPosition();
                switch (kind) {
                    case TEXT:
                        listener.onMsgTextClick(position);
                        break;
                    case PIC:
                        listener.onMsgPicClick(position);
                        break;
                    case VOICE:
                        listener.onMsgVoiceClick(position);
                        break;
                    case FILE:
                        listener.onMsgFileClick(position);
                        break;
                    case CARD:
                        listener.onMsgCardClick(position);
                        break;
                }
            }
        });
        RxViewUtil.longClicks(body).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener == null) {
                    return;
                }
                int position = holder.getLayoutPosition();
                switch (kind) {
                    case TEXT:
                        listener.onMsgTextLongClick(body, position, flag);
                        break;
                    case PIC:
                        listener.onMsgPicLongClick(body, position, flag);
                        break;
                    case VOICE:
                        listener.onMsgVoiceLongClick(body, position, flag);
                        break;
                    case FILE:
                        listener.onMsgFileLongClick(body, position, flag);
                        break;
                    case CARD:
                        listener.onMsgCardLongClick(body, position, flag);
                        break;
                }
            }
        });
    }
}

/*
 * Reacts to gestures on the chat fragment's message rows. Long-pressing a text message offers a
 * copy dialog. Tapping a failed message marks it as sending and sends it again through
 * ChatSessionManager. Tapping a sender's avatar opens their profile, built from the message's own
 * fields.
 */
package com.lorbedor.app.ui.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.manager.ChatSessionManager;
import com.lorbedor.app.models.SessionMessage;
import com.lorbedor.app.models.User;
import com.lorbedor.app.adapters.MessageAdapter2;
import com.lorbedor.app.ui.addressbook.UserInfoActivity;
import com.dalteza.assist.Toastor;

/**
 * A message row of the chat: a long press on a text offers to copy it, a tap on a failed message
 * sends it again, a tap on someone's avatar opens their profile.
 */
class MessageItemListener implements MessageAdapter2.OnItemListener {

    private final ChatFragment fragment;

    MessageItemListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageLongClick(View view, final SessionMessageEntity message, int position) {
        // Only text messages with a body, and only while the fragment has an activity, get the
        // dialog.
        if (message.getType() != SessionMessage.Type.TEXT || message.getMsg() == null
                || fragment.getActivity() == null) {
            return;
        }
        // The dialog has a single item, so any selection copies.
        new MaterialDialog.Builder(fragment.getActivity())
                .items(fragment.getString(R.string.copy))
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        ClipboardManager clipboard = (ClipboardManager) App.getContext()
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        // The body's content text goes to the clipboard under the label "message".
                        clipboard.setPrimaryClip(ClipData.newPlainText("message", message.getMsg().getCon()));
                        Toastor.showSingletonToast(App.getContext(), R.string.copy_success);
                    }
                })
                .show();
    }

    @Override
    public void onResend(SessionMessageEntity message, int position) {
        // Only FAIL messages are resent; taps on other states, or with no session, are ignored.
        if (message.getStatus() != SessionMessageEntity.Status.FAIL || fragment.session == null) {
            return;
        }
        // When disconnected, the status stays FAIL, so the user can tap again later.
        if (!ChatSessionManager.isConnected()) {
            Toastor.showSingletonToast(App.getContext(), R.string.chat_disconnected);
            return;
        }
        // The row is redrawn as sending before the send call so the change shows at once.
        message.setStatus(SessionMessageEntity.Status.SENDING);
        fragment.adapter.notifyItemChanged(position);
        // Sessions of type 7 use sendOfficialMessage with just the session id; all others pass the
        // whole session to sendMessage.
        if (fragment.session.getType() == 7) {
            ChatSessionManager.sendOfficialMessage(message, fragment.session.getId());
        } else {
            ChatSessionManager.sendMessage(message, fragment.session);
        }
        // Redrawn again after the send call, showing whatever status the message holds by then.
        fragment.adapter.notifyItemChanged(position);
    }

    @Override
    public void onAvatarClick(SessionMessageEntity message, int position) {
        // Messages with no sender, and system-type messages, open no profile.
        if (fragment.getActivity() == null || message.getFrom() == null || message.isSysType()) {
            return;
        }
        // The profile opens with a User built only from the message's sender id, name and avatar.
        User user = new User();
        user.setId(message.getFrom());
        user.setName(message.getFromUserName());
        user.setAvatar(message.getAvatar());
        UserInfoActivity.actionStartContacts(fragment.getActivity(), user);
    }
}

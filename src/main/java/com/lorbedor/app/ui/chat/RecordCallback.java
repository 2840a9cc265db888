package com.lorbedor.app.ui.chat;

import android.support.v7.widget.RecyclerView;

import com.lorbedor.app.db.SessionMessageDao;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.manager.ChatSessionManager;
import com.lorbedor.app.views.input.RecordButton;

/**
 * A finished recording of the record button: a voice message of the recording goes on top of
 * the chat, is kept and sent. A recording too short to send leaves the chat as it was.
 */
class RecordCallback implements RecordButton.Callback {

    private final ChatFragment fragment;

    RecordCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeUploadAudio() {
        fragment.adapter.reset();
    }

    @Override
    public void startUploadAudio(String url, int len) {
        if (fragment.session == null) {
            return;
        }
        SessionMessageEntity message = ChatSessionManager.createVoiceMessage(url, len, fragment.session.getId());
        fragment.messages.add(0, message);
        fragment.adapter.notifyItemInserted(0);
        fragment.layoutManager.smoothScrollToPosition(fragment.mRecyclerView, new RecyclerView.State(), 0);
        SessionMessageDao.save(message, fragment.session.getType(), fragment.session.getId());
        ChatSessionManager.sendMessage(message, fragment.session);
    }

    @Override
    public void unUploadAudio() {
        // Too short: the record button has said so; there is no message to take back.
    }
}

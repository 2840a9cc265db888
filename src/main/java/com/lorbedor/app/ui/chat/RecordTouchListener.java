package com.lorbedor.app.ui.chat;

import android.view.MotionEvent;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.manager.ChatSessionManager;
import com.dalteza.assist.Toastor;

/**
 * Pressing the record button: with the chat disconnected no recording starts (returning true
 * takes the press); otherwise a playing voice message stops and the recording goes ahead.
 */
class RecordTouchListener implements View.OnTouchListener {

    private final ChatFragment fragment;

    RecordTouchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!ChatSessionManager.isConnected()) {
            Toastor.showSingletonToast(App.getContext(), R.string.chat_disconnected);
            return true;
        }
        fragment.adapter.reset();
        return false;
    }
}

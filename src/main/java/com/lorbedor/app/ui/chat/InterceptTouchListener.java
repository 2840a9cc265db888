package com.lorbedor.app.ui.chat;

import android.view.MotionEvent;
import android.view.View;

import com.lorbedor.app.utils.KeyBoardUtils;

/**
 * A touch above the input bar (on the messages) closes the keyboard and the input's panels. The
 * touch is never taken from the views below.
 */
class InterceptTouchListener implements View.OnTouchListener {

    private final ChatFragment fragment;

    InterceptTouchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.mRlInput != null
                && event.getY() < fragment.mRlInput.getTop()) {
            fragment.mRlInput.hideBottomViews();
            KeyBoardUtils.hideKeyboard(fragment.mEditText);
        }
        return false;
    }
}

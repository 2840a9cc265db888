package com.lorbedor.app.ui.chat;

import android.view.MotionEvent;
import android.view.View;

import com.lorbedor.app.utils.KeyBoardUtils;

/**
 * Touching the message list closes the keyboard and the input's emoji/card panels; the touch
 * still goes on to the list.
 */
class SwipeTouchListener implements View.OnTouchListener {

    private final ChatFragment fragment;

    SwipeTouchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.mRlInput != null) {
            fragment.mRlInput.hideBottomViews();
            KeyBoardUtils.hideKeyboard(fragment.mEditText);
        }
        return false;
    }
}

/*
 * When the user starts dragging the message list, the input bar's bottom panels are hidden and the
 * soft keyboard is closed.
 */
package com.lorbedor.app.ui.chat;

import android.support.v7.widget.RecyclerView;

import com.lorbedor.app.utils.KeyBoardUtils;

/**
 * Dragging the message list closes the keyboard and the input's panels.
 */
class ScrollListener extends RecyclerView.OnScrollListener {

    private final ChatFragment fragment;

    ScrollListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the start of a drag counts, not settling or idle. Without an input bar there is
        // nothing to close.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.mRlInput != null) {
            fragment.mRlInput.hideBottomViews();
            KeyBoardUtils.hideKeyboard(fragment.mEditText);
        }
    }
}

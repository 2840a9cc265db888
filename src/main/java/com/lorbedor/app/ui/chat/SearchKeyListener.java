package com.lorbedor.app.ui.chat;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the search box confirms the search, as the confirm button does.
 */
class SearchKeyListener implements View.OnKeyListener {

    private final ChatHistoryActivity activity;

    SearchKeyListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                activity.onClick(activity.search_confirm);
            }
            return true;
        }
        return false;
    }
}

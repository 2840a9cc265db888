package com.lorbedor.app.networkmanage;

import android.view.View;

/**
 * The user search opens (nothing changes until words are submitted).
 */
public class SearchOpenListener implements View.OnClickListener {

    private final UserListActivity activity;

    public SearchOpenListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isLoadable = true;
    }
}

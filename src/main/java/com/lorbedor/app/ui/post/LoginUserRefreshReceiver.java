package com.lorbedor.app.ui.post;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The signed-in user's details changed (action.loginuser.refresh): the feed shows them anew.
 */
class LoginUserRefreshReceiver extends BroadcastReceiver {

    private final TrendsActivity activity;

    LoginUserRefreshReceiver(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.mNewPostAdapter.notifyDataSetChanged();
    }
}

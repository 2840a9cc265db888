/*
 * Handles taps in SSOLoginActivity's saved-accounts popup. Picking a row copies that LoginInfo
 * into the form and closes the popup. Deleting a row removes it from the list and the database,
 * then refreshes the popup and the screen's data.
 */
package com.lorbedor.app.ui.sso;

import android.view.View;

import com.lorbedor.app.db.LoginInfoDao;
import com.lorbedor.app.entity.LoginInfo;

/**
 * A saved account picked from the list fills the form; its delete icon forgets it.
 */
public class AccountItemCallbackImpl implements SSOLoginActivity.AccountItemCallback {

    private final SSOLoginActivity activity;

    public AccountItemCallbackImpl(SSOLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountClick(View target, int position) {
        // Positions outside the list are ignored rather than throwing.
        if (position < 0 || position >= activity.list.size()) {
            return;
        }
        activity.loginInfo = activity.list.get(position);
        activity.setValue();
        if (activity.pop != null) {
            activity.pop.dismiss();
        }
    }

    @Override
    public void onAccountDelete(View target, int position) {
        if (position < 0 || position >= activity.list.size()) {
            return;
        }
        LoginInfo removed = activity.list.remove(position);
        // The database row is deleted by the account of the entry just removed from the list.
        LoginInfoDao.delete(removed.account);
        activity.adapter.notifyDataSetChanged();
        // With no accounts left, the empty popup closes.
        if (activity.list.isEmpty() && activity.pop != null) {
            activity.pop.dismiss();
        }
        activity.initData();
    }
}

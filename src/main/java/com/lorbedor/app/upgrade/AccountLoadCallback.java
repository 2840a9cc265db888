package com.lorbedor.app.upgrade;

import android.view.View;

import com.lorbedor.app.models.MDAccount;

/**
 * Loads the bank account to transfer the payment to (paying by bank transfer) and shows it; the
 * next tap on "pay" copies it with the amount.
 */
public class AccountLoadCallback implements ProgressLoadTask.Callback {

    private final PayActivity activity;

    public AccountLoadCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object load() throws Exception {
        return PayLoadCallback.loadAccount();
    }

    @Override
    public void onLoaded(Object result) {
        if (!(result instanceof MDAccount)) {
            return;
        }
        PayLoadCallback.showAccount(activity, (MDAccount) result);
        activity.rl_info.setVisibility(View.VISIBLE);
    }
}

package com.lorbedor.app.networkmanage.accountingcenter;

import android.view.View;

import com.lorbedor.app.models.MDAccount;
import com.lorbedor.app.upgrade.ProgressLoadTask;

/**
 * Loads the bank account to transfer the bill's payment to and shows it; the next tap copies it
 * with the amount.
 */
public class AccountLoadCallback implements ProgressLoadTask.Callback {

    private final BillPaymentActivity activity;

    public AccountLoadCallback(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object load() throws Exception {
        return PaymentLoadCallback.loadAccount();
    }

    @Override
    public void onLoaded(Object result) {
        if (result instanceof MDAccount) {
            PaymentLoadCallback.showAccount(activity, (MDAccount) result);
            activity.billPay_rl_info.setVisibility(View.VISIBLE);
        }
    }
}

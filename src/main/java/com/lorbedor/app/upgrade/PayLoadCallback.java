/*
 * load() runs on ProgressLoadTask's background thread and returns the fetched account, and
 * onLoaded() then fills the rows on the main thread. loadAccount and showAccount are static so
 * that AccountLoadCallback reuses the same fetch and fill.
 */
package com.lorbedor.app.upgrade;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.models.MDAccount;
import com.lorbedor.app.networkmanage.request.NetworkRequest;

/**
 * The payment screen's first load: the bank account a transfer goes to
 * (/mdprivate/company/getMDAccount), filled into the account rows (shown when bank transfer is
 * picked).
 */
public class PayLoadCallback implements ProgressLoadTask.Callback {

    private final PayActivity activity;

    public PayLoadCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object load() throws Exception {
        return loadAccount();
    }

    @Override
    public void onLoaded(Object result) {
        // A result other than an MDAccount, including null, leaves the rows and mdAccount as they
        // were; this callback leaves the rows' visibility to PayModeCheckListener.
        if (result instanceof MDAccount) {
            showAccount(activity, (MDAccount) result);
        }
    }

    static MDAccount loadAccount() throws Exception {
        return (MDAccount) new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/company/getMDAccount"))
                .resultClass(MDAccount.class)
                .build()
                .sync(false);
    }

    static void showAccount(PayActivity activity, MDAccount account) {
        // A non-null mdAccount is what lets the long-press copy work and lets the bank-transfer
        // choice show the rows.
        activity.mdAccount = account;
        activity.pay_tv_bank.setText(account.openAccount);
        activity.pay_tv_account.setText(account.account);
        activity.pay_tv_userName.setText(account.companyName);
    }
}

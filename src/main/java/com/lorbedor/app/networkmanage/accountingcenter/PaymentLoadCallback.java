/*
 * Loads the bank account a transfer is paid to, then shows it on the bill-payment screen. load
 * blocks on a GET made through NetworkRequest and reads the reply into an MDAccount. onLoaded
 * hands that result to showAccount, which fills the account rows. The two static helpers carry all
 * the work.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.models.MDAccount;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.upgrade.ProgressLoadTask;

/**
 * The bill payment's first load: the bank account a transfer goes to
 * (/mdprivate/company/getMDAccount), filled into the account rows (shown when bank transfer is
 * picked).
 */
public class PaymentLoadCallback implements ProgressLoadTask.Callback {

    private final BillPaymentActivity activity;

    public PaymentLoadCallback(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object load() throws Exception {
        return loadAccount();
    }

    @Override
    public void onLoaded(Object result) {
        // Anything other than an MDAccount, such as null from an empty reply, leaves mdAccount
        // null, so choosing bank transfer keeps the account rows hidden.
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

    static void showAccount(BillPaymentActivity activity, MDAccount account) {
        // Set before the rows are filled: the pay-mode listener shows the account rows only when
        // this field is non-null.
        activity.mdAccount = account;
        activity.billPay_tv_userName.setText(account.companyName);
        activity.billPay_tv_account.setText(account.account);
        activity.billPay_tv_bank.setText(account.openAccount);
    }
}

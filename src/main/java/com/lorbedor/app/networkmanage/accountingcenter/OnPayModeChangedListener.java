package com.lorbedor.app.networkmanage.accountingcenter;

import android.view.View;
import android.widget.RadioGroup;

import com.lorbedor.R;

/**
 * The way of paying the bill: the balance shows the balance and the password field; bank transfer
 * shows the account (once loaded) and turns the button into "copy the details"; the others pay
 * through the payment app.
 */
public class OnPayModeChangedListener implements RadioGroup.OnCheckedChangeListener {

    private final BillPaymentActivity activity;

    public OnPayModeChangedListener(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean balance = checkedId == R.id.billPay_rb_mingdaopay;
        boolean transfer = checkedId == R.id.billPay_rb_bankTransfer;
        if (activity.ll_balance != null) {
            activity.ll_balance.setVisibility(balance ? View.VISIBLE : View.GONE);
        }
        if (activity.billPayment_tv_inputPwd != null) {
            activity.billPayment_tv_inputPwd.setVisibility(balance ? View.VISIBLE : View.GONE);
        }
        if (activity.billPay_rl_info != null) {
            activity.billPay_rl_info.setVisibility(transfer && activity.mdAccount != null ? View.VISIBLE : View.GONE);
        }
        if (activity.tv_toPay != null) {
            activity.tv_toPay.setText(balance ? R.string.confirm_pay : transfer ? R.string.copy_info : R.string.to_pay);
        }
    }
}

package com.lorbedor.app.upgrade;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.lorbedor.R;

/**
 * The way of paying: bank transfer shows the account to transfer to (once loaded) and turns the
 * pay button into "copy the details" (or "complete the purchase" before there is an order); the
 * other ways hide the account.
 */
public class PayModeCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final PayActivity activity;

    public PayModeCheckListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean hasOrder = activity.orderInfo != null && !TextUtils.isEmpty(activity.orderInfo.OrderID);
        if (checkedId == R.id.pay_rb_bankTransfer) {
            activity.rl_info.setVisibility(activity.mdAccount != null ? View.VISIBLE : View.GONE);
            activity.tv_toPay.setText(hasOrder ? R.string.copy_info : R.string.to_complete_the_purchase);
        } else {
            activity.rl_info.setVisibility(View.GONE);
            activity.tv_toPay.setText(R.string.to_pay);
        }
    }
}

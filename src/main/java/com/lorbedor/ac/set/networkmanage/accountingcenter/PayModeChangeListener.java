package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.view.View;
import android.widget.RadioGroup;

import com.lorbedor.R;

/**
 * The way of paying a bill: paying from the company balance asks for the password; bank transfer
 * shows the account (once loaded); the amounts and the pay button follow.
 */
public class PayModeChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final BillPaymentActivity activity;

	public PayModeChangeListener(BillPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (activity.billPayment_tv_inputPwd == null) {
			return;
		}
		activity.billPayment_tv_inputPwd.setVisibility(checkedId == R.id.billPay_rb_mingdaopay ? View.VISIBLE : View.GONE);
		activity.billPay_rl_info.setVisibility(checkedId == R.id.billPay_rb_bankTransfer && activity.mdAccount != null
				? View.VISIBLE : View.GONE);
		activity.findViewById(R.id.billPay_tv_toPay).setClickable(true);
		activity.findViewById(R.id.billPay_tv_tip).setVisibility(View.GONE);
		if (activity.accountInfo != null) {
			activity.setValue();
		}
	}
}

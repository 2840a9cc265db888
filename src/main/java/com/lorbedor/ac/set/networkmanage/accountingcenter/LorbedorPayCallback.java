package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.Intent;

import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;

/**
 * The end of paying a bill from the balance: when it paid, the screens waiting for the payment
 * hear it (the payment screen closes with RESULT_OK); otherwise the user is told.
 */
public class LorbedorPayCallback implements PayTask.Callback {

	private final BillPaymentActivity activity;

	public LorbedorPayCallback(BillPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPaid(boolean paid) {
		if (paid) {
			DialogUtil.showToast(activity, R.string.zhifuchenggong);
			Intent intent = new Intent(BillPaymentActivity.ACTION_PAY_SUCCES);
			intent.setPackage(activity.getPackageName());
			activity.sendBroadcast(intent);
		} else {
			DialogUtil.showToast(activity, R.string.pay_failed);
		}
	}
}

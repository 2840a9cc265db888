package com.lorbedor.ac.upgrade;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;

/**
 * A long press on the bank account copies it, with the amount to transfer.
 */
public class InfoLongClickListener implements View.OnLongClickListener {

	private final PayActivity activity;

	public InfoLongClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		if (activity.mdAccount == null || activity.orderInfo == null) {
			return false;
		}
		activity.copyAccountInfo();
		DialogUtil.showToast(activity, R.string.transfe_payment_hint);
		return true;
	}
}

package com.lorbedor.ac.upgrade;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.model.json.OrderInfo;
import com.lorbedor.util.DialogUtil;

/**
 * On the payment screen, the order fetched again: with a code and a price it is paid now,
 * otherwise there is nothing to pay.
 */
public class UpgradeCallback implements UpgradeTask.Callback {

	private final PayActivity activity;

	public UpgradeCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrder(OrderInfo order) {
		if (order == null || TextUtils.isEmpty(order.OrderCode) || order.Price <= 0) {
			DialogUtil.showToast(activity, R.string.no_payable_order_form);
			return;
		}
		activity.orderInfo = order;
		activity.toPay();
	}
}

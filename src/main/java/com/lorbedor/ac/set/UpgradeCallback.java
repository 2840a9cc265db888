package com.lorbedor.ac.set;

import android.content.Intent;
import android.text.TextUtils;

import com.lorbedor.ac.upgrade.PayActivity;
import com.lorbedor.ac.upgrade.UpgradeOperationActivity;
import com.lorbedor.ac.upgrade.UpgradeTask;
import com.lorbedor.model.json.OrderInfo;

/**
 * "Upgrade" on the settings screen: an upgrade order still waiting to be paid opens its payment;
 * otherwise the upgrade choices open.
 */
public class UpgradeCallback implements UpgradeTask.Callback {

	private final SetMainActivity activity;

	public UpgradeCallback(SetMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrder(OrderInfo order) {
		Intent intent;
		if (order != null && !TextUtils.isEmpty(order.OrderCode) && order.Price > 0) {
			intent = new Intent(activity, PayActivity.class);
			intent.putExtra("orderInfo", order);
		} else {
			intent = new Intent(activity, UpgradeOperationActivity.class);
		}
		activity.startActivity(intent);
	}
}

package com.lorbedor.ac.set.networkmanage.accountingcenter;

import com.lorbedor.model.json.BillOrder;

/**
 * The order created for the users package on the bill payment screen: it becomes the bill
 * to pay, and is paid with the way chosen.
 */
public class PriceSubmitCallback implements OrderSubmitTask.Callback {

	private final BillPaymentActivity activity;

	public PriceSubmitCallback(BillPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrder(BillOrder order) {
		activity.billOrder = order;
		activity.setValue();
		activity.toPay();
	}
}

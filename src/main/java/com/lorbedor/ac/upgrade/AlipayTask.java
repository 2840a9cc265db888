package com.lorbedor.ac.upgrade;

import android.content.Context;

import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;

/**
 * Paying an order (its code, subject and description, amount, and where Alipay reports back)
 * with Alipay. Alipay payments go through Alipay's own SDK, which no registry serves and this
 * build does not contain; pay() therefore tells the user that Alipay is not available here, and
 * the order stays unpaid.
 */
public class AlipayTask {

	private final Context context;
	private final String orderCode;
	private final String subject;
	private final String body;
	private final double price;
	private final String notifyUrl;

	public AlipayTask(Context context, String orderCode, String subject, String body, double price, String notifyUrl) {
		this.context = context;
		this.orderCode = orderCode;
		this.subject = subject;
		this.body = body;
		this.price = price;
		this.notifyUrl = notifyUrl;
	}

	public void pay() {
		DialogUtil.showToast(context, R.string.gen1_alipay_unavailable);
	}
}

package com.lorbedor.app.upgrade;

import android.app.Activity;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.dalteza.assist.Toastor;

/**
 * Paying an order (its code, subject and description, amount, and where Alipay reports back)
 * with Alipay. Alipay payments go through Alipay's own SDK, which no registry serves and this
 * build does not contain; starting the payment therefore tells the user that Alipay is not
 * available here, and the order stays unpaid.
 */
public class AlipayPaymentTask {

    private final Activity activity;
    private final String orderCode;
    private final String subject;
    private final String body;
    private final double price;
    private final String notifyUrl;

    public AlipayPaymentTask(Activity activity, String orderCode, String subject, String body, double price, String notifyUrl) {
        this.activity = activity;
        this.orderCode = orderCode;
        this.subject = subject;
        this.body = body;
        this.price = price;
        this.notifyUrl = notifyUrl;
    }

    public void start() {
        Toastor.showSingletonToast(App.getContext(), R.string.gen2_alipay_unavailable);
    }

    public void startPayment() {
        start();
    }
}

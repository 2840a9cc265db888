/*
 * The install check runs in start() on the caller's thread, so without WeChat no thread starts and
 * run() never executes. run() fetches the signed payment fields on the worker thread, then posts
 * to the main looper to build the PayReq and hand it to the WeChat API. Each failure along the way
 * ends in the same pay_failed toast, whether it is a failed request, a missing result, a missing
 * prepay id or a rejected sendReq.
 */
package com.lorbedor.app.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.presentation.common.constant.ThirdPartyConstant;
import com.dalteza.assist.Toastor;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order with WeChat: the server prepares the payment for the order
 * (/mdprivate/company/getWeixinPayInfo: prepay id and signature), then WeChat is asked to pay it;
 * its answer goes to WXPayEntryActivity. Without WeChat installed the user is told, and the order
 * stays unpaid.
 */
public class WeixinPayTask extends Thread {

    private final Context context;
    private final String orderCode;
    private final double price;
    private final String body;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WeixinPayTask(Context context, String orderCode, double price, String body) {
        this.context = context;
        this.orderCode = orderCode;
        this.price = price;
        this.body = body;
    }

    /**
     * Starts the payment (the same as start()).
     */
    public void sendPayRequest() {
        // A Thread can be started only once, so a second call on the same task throws
        // IllegalThreadStateException, unless WeChat is missing, because then start() returns
        // before super.start().
        start();
    }

    @Override
    public synchronized void start() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, ThirdPartyConstant.WECHAT_APP_ID);
        if (!api.isWXAppInstalled()) {
            Toastor.showSingletonToast(App.getContext(), R.string.does_not_support_weixin_payment);
            return;
        }
        super.start();
    }

    @Override
    public void run() {
        // The server prepares the payment from these three values; price goes as Java's default
        // double text, so 99 is sent as "99.0".
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("price", String.valueOf(price));
        params.put("body", body);
        Map<String, String> info = null;
        String error = null;
        try {
            info = (Map<String, String>) new NetworkRequest.Builder()
                    .url(ApiUrls.getUrl("/mdprivate/company/getWeixinPayInfo"))
                    .params(params)
                    .resultClass(Map.class)
                    .build()
                    .sync(true);
        } catch (Exception e) {
            // getMessage() may be null, but the check below also tests payInfo, so a failure
            // without a message still ends in the pay_failed toast.
            error = e.getMessage();
        }
        final Map<String, String> payInfo = info;
        final String failure = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null || payInfo == null) {
                    Toastor.showSingletonToast(App.getContext(), R.string.pay_failed);
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(context, ThirdPartyConstant.WECHAT_APP_ID);
                PayReq request = new PayReq();
                request.appId = ThirdPartyConstant.WECHAT_APP_ID;
                request.partnerId = payInfo.get("partnerid");
                request.prepayId = payInfo.get("prepayid");
                request.packageValue = payInfo.get("package");
                request.nonceStr = payInfo.get("noncestr");
                request.timeStamp = payInfo.get("timestamp");
                request.sign = payInfo.get("sign");
                // A null prepay id means the server's map lacked the order to pay, and false from
                // sendReq means the request was not handed to WeChat; both are reported the same
                // way.
                if (request.prepayId == null || !api.sendReq(request)) {
                    Toastor.showSingletonToast(App.getContext(), R.string.pay_failed);
                }
            }
        });
    }
}

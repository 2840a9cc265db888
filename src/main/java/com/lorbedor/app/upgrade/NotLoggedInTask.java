/*
 * Starting the thread only hands send() to the main looper, so the dialog, the request setup and
 * both callbacks all run on the main thread, and the worker thread itself does no network work.
 * contactSales picks the endpoint and the success message, and it decides whether a progress
 * dialog shows. The progressDialog field is shared between send() and dismiss(), which clears it
 * on either outcome.
 */
package com.lorbedor.app.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.views.TransparentProgressDialog;
import com.dalteza.assist.Toastor;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the sales team for contact: with contactSales the sales team is asked to contact the
 * company (/mdprivate/company/applySales) and a progress dialog shows meanwhile; without, help
 * with setting the company up is requested with the order form (/mdprivate/company/applyHelp)
 * quietly. The user is told once the request is in.
 */
public class NotLoggedInTask extends Thread {

    private final Context context;
    private final boolean contactSales;
    /**
     * Bound to the main looper so that send() can create and show a dialog, which needs the UI
     * thread, even though run() starts on a worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TransparentProgressDialog progressDialog;

    public NotLoggedInTask(Context context, boolean contactSales) {
        this.context = context;
        this.contactSales = contactSales;
    }

    @Override
    public void run() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                send();
            }
        });
    }

    private void send() {
        if (contactSales) {
            // Only the sales request gets a dialog; for the help request progressDialog stays null
            // and dismiss() does nothing.
            progressDialog = new TransparentProgressDialog(context);
            progressDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        new NetworkRequest.Builder()
                .url(ApiUrls.getUrl(contactSales ? "/mdprivate/company/applySales" : "/mdprivate/company/applyHelp"))
                .params(params)
                .resultClass(Map.class)
                .setCallback(new RequestCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(String tag, Map<String, Object> data) {
                        dismiss();
                        Toastor.showSingletonToast(App.getContext(),
                                contactSales ? R.string.gen2_sales_will_contact : R.string.gen2_help_requested);
                    }

                    @Override
                    public void onFail(String msg) {
                        dismiss();
                        Toastor.showSingletonToast(App.getContext(), msg);
                    }
                })
                .build()
                .asPost();
    }

    /**
     * Nulling the field after dismissing makes a second call a no-op, as is any call after a quiet
     * request.
     */
    private void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

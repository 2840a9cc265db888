/*
 * Handles taps in PurchasedAppServiceActivity's list of bought apps by passing the tapped app's
 * AppUrl to AppOpenUtil.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.app.models.AppForPurchase;
import com.lorbedor.app.utils.AppOpenUtil;

/**
 * A tap on a bought app opens its page.
 */
public class ItemClickListener implements AdapterView.OnItemClickListener {

    private final PurchasedAppServiceActivity activity;

    public ItemClickListener(PurchasedAppServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent. Anything that is not an AppForPurchase, or an app
        // with a null AppUrl, is ignored rather than opened.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof AppForPurchase && ((AppForPurchase) item).AppUrl != null) {
            AppOpenUtil.openUrl(activity, ((AppForPurchase) item).AppUrl);
        }
    }
}

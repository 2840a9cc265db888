/*
 * Opens an app service's page in WebView_Trends, passing the URL and title through its static
 * fields before starting it.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorbedor.ac.trends.WebView_Trends;
import com.lorbedor.model.json.AppForPurchase;

/**
 * A tap on an app service opens its page.
 */
public class AppItemClickListener implements AdapterView.OnItemClickListener {

	private final PurchasedAppServiceActivity activity;

	public AppItemClickListener(PurchasedAppServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Items that are not AppForPurchase, or that have no AppUrl, are ignored.
		if (!(item instanceof AppForPurchase) || TextUtils.isEmpty(((AppForPurchase) item).AppUrl)) {
			return;
		}
		AppForPurchase app = (AppForPurchase) item;
		// Nothing goes on the intent: the URL and title travel only through these static fields,
		// which each tap overwrites.
		WebView_Trends.loadUrl = app.AppUrl;
		WebView_Trends.titleUrl = app.AppName;
		activity.startActivity(new Intent(activity, WebView_Trends.class));
	}
}

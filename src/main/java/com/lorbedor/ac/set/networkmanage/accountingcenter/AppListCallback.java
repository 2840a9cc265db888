package com.lorbedor.ac.set.networkmanage.accountingcenter;

import com.lorbedor.model.json.AppForPurchase;
import com.lorbedor.modelutil.JsonListParser;

import java.util.List;

/**
 * Reads the company's app services (/mdprivate/appbilling/getAppList): the "apps" of the reply.
 */
public class AppListCallback extends JsonListParser<AppForPurchase> {

	/** Made by the app list's load task. */
	public AppListCallback(PurchasedAppServiceActivity.AppListLoadTask task) {
	}

	@Override
	public List<AppForPurchase> parseItems(String json) throws Exception {
		return listUnder(json, "apps", AppForPurchase.class);
	}
}

package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.view.View;

/**
 * "Load more" under the app services: the next page is added below.
 */
public class LoadMoreClickListener implements View.OnClickListener {

	private final PurchasedAppServiceActivity activity;

	public LoadMoreClickListener(PurchasedAppServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.new AppListLoadTask(PurchasedAppServiceActivity.AppListLoadTask.TYPE_LOAD_MORE).execute(new String[0]);
	}
}

package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.app.Activity;

import com.lorbedor.R;
import com.lorbedor.util.DialogUtil;

/**
 * The bill closed (or its order cancelled): the bill screen closes and the bill list reloads; if
 * it failed the user is told.
 */
public class CloseBillListener implements CloseBillTask.Listener {

	private final BillDetailsActivity activity;

	public CloseBillListener(BillDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClosed(boolean closed) {
		if (closed) {
			DialogUtil.showToast(activity, R.string.caozuochenggong);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			DialogUtil.showToast(activity, R.string.shibai);
		}
	}
}

package com.lorbedor.ac.upgrade;

import android.view.View;

import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.MDAccount;

/**
 * Loads the bank account to transfer the payment to (paying by bank transfer) and shows it; the
 * next tap on "pay" copies it with the amount.
 */
public class AccountLoadCallback implements LoadingTask.Callback {

	private final PayActivity activity;

	public AccountLoadCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object load() {
		return InitCallback.loadAccount();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onLoaded(Object result) {
		MDAccount account = ((AllResult<MDAccount>) result).object;
		if (account == null) {
			return;
		}
		InitCallback.showAccount(activity, account);
		activity.rl_info.setVisibility(View.VISIBLE);
	}
}

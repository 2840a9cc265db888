package com.lorbedor.ac.upgrade;

import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.MDAccount;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.ResourceUtil;

/**
 * The payment screen's first load: the bank account a transfer goes to
 * (/mdprivate/company/getMDAccount), filled into the account rows (shown when bank transfer is
 * picked).
 */
public class InitCallback implements LoadingTask.Callback {

	private final PayActivity activity;

	public InitCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object load() {
		return loadAccount();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onLoaded(Object result) {
		MDAccount account = ((AllResult<MDAccount>) result).object;
		if (account != null) {
			showAccount(activity, account);
		}
	}

	static AllResult<MDAccount> loadAccount() {
		return ApiRequest.requestResult(ResourceUtil.buildUrl("/mdprivate/company/getMDAccount", null), MDAccount.class);
	}

	static void showAccount(PayActivity activity, MDAccount account) {
		activity.mdAccount = account;
		activity.pay_tv_bank.setText(account.openAccount);
		activity.pay_tv_account.setText(account.account);
		activity.pay_tv_userName.setText(account.companyName);
	}
}

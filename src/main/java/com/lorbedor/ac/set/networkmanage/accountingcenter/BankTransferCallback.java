/*
 * Implements a LoadingTask callback. load() requests the transfer account and returns the whole
 * AllResult. onLoaded receives that object, keeps the account on the activity as mdAccount, fills
 * in the company name, account number and bank, and then shows the info panel.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.view.View;

import com.lorbedor.ac.upgrade.LoadingTask;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.MDAccount;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.ResourceUtil;

/**
 * Loads the bank account a transfer goes to (/mdprivate/company/getMDAccount) and shows it on the
 * bill payment screen; the next tap copies it.
 */
public class BankTransferCallback implements LoadingTask.Callback {

	private final BillPaymentActivity activity;

	public BankTransferCallback(BillPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object load() {
		return ApiRequest.requestResult(ResourceUtil.buildUrl("/mdprivate/company/getMDAccount", null), MDAccount.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onLoaded(Object result) {
		// The cast holds because result is the object load() returned; a null account leaves the
		// screen unchanged.
		MDAccount account = ((AllResult<MDAccount>) result).object;
		if (account == null) {
			return;
		}
		// The account is stored on the activity before the panel becomes visible.
		activity.mdAccount = account;
		activity.billPay_tv_userName.setText(account.companyName);
		activity.billPay_tv_account.setText(account.account);
		activity.billPay_tv_bank.setText(account.openAccount);
		activity.billPay_rl_info.setVisibility(View.VISIBLE);
	}
}

package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.view.View;

import com.lorbedor.ac.upgrade.LoadingTask;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.AccountInfo;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.NumberFormatUtil;
import com.lorbedor.util.ResourceUtil;

/**
 * The bill payment screen's first load: the company account (/mdprivate/appbilling/getAccounts),
 * whose balance is shown for paying with it; the amounts are then worked out again.
 */
public class PaymentInitCallback implements LoadingTask.Callback {

	private final BillPaymentActivity activity;

	public PaymentInitCallback(BillPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object load() {
		return ApiRequest.requestResult(ResourceUtil.buildUrl("/mdprivate/appbilling/getAccounts", null), AccountInfo.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onLoaded(Object result) {
		AccountInfo account = ((AllResult<AccountInfo>) result).object;
		if (account == null) {
			return;
		}
		activity.accountInfo = account;
		activity.ll_balance.setVisibility(View.VISIBLE);
		activity.tv_balance.setText(NumberFormatUtil.getFormat().format(account.balance));
		activity.setValue();
	}
}

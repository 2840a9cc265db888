/*
 * Shows the company account loaded from /mdprivate/appbilling/getAccounts and routes taps on four
 * rows. onCreateView wires the rows and starts LoadTask, and show() keeps the reply in account and
 * fills the views. The apps row always opens. The recharge, users and settings rows open only once
 * account is loaded, passing it as "accountInfo". A RESULT_OK return reloads the account.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.AccountInfo;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.NumberFormatUtil;
import com.lorbedor.util.ResourceUtil;

/**
 * The accounting centre's first page: the company account (/mdprivate/appbilling/getAccounts) —
 * balance, users allowed and in use, paid until — with its actions: recharge, buy more users, the
 * app services bought, and the invoice and contact details. The account loads again when one of
 * them comes back changed.
 */
public class AccountInfoFragment extends BaseFragment {

	/**
	 * One request code serves all three account screens, because each return is handled the same
	 * way, by reloading.
	 */
	private static final int REQUEST_CHANGE = 1;

	/**
	 * Null until the first successful load; onClick relies on that to ignore taps that need
	 * account data.
	 */
	private AccountInfo account;
	private View progress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_account_info);
		progress = view.findViewById(R.id.home_progress);
		view.findViewById(R.id.gen1_account_recharge_rl).setOnClickListener(this);
		view.findViewById(R.id.gen1_account_users_rl).setOnClickListener(this);
		view.findViewById(R.id.gen1_account_apps_rl).setOnClickListener(this);
		view.findViewById(R.id.gen1_account_settings_rl).setOnClickListener(this);
		new LoadTask().execute(new String[0]);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The app service list needs no account data, so it is handled before the null check.
		if (v.getId() == R.id.gen1_account_apps_rl) {
			startActivity(new Intent(context, PurchasedAppServiceActivity.class));
			return;
		}
		if (account == null) {
			return;
		}
		Class<?> screen;
		if (v.getId() == R.id.gen1_account_recharge_rl) {
			screen = AccountRechargeActivity.class;
		} else if (v.getId() == R.id.gen1_account_users_rl) {
			screen = BuyIncrePackageActivity.class;
		} else {
			// Any other wired row falls through to here, and of the four only the settings row
			// can.
			screen = MessageSettingsActivity.class;
		}
		Intent intent = new Intent(context, screen);
		intent.putExtra("accountInfo", account);
		startActivityForResult(intent, REQUEST_CHANGE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CHANGE && resultCode == android.app.Activity.RESULT_OK) {
			new LoadTask().execute(new String[0]);
		}
	}

	/**
	 * Keeps info for later taps, then fills the views; the users text puts effectiveUsersCount
	 * before userLimitNumber, so 12 and 20 read as 12 in use out of 20.
	 */
	private void show(AccountInfo info) {
		account = info;
		((TextView) view.findViewById(R.id.gen1_account_balance_tv)).setText(NumberFormatUtil.getFormat().format(info.balance));
		((TextView) view.findViewById(R.id.gen1_account_users_tv)).setText(
				getString(R.string.gen1_users_in_use, info.effectiveUsersCount, info.userLimitNumber));
		((TextView) view.findViewById(R.id.gen1_account_end_tv)).setText(info.endDate);
	}

	/** Loads the account. */
	class LoadTask extends BaseAsyncTask<String, Object, AllResult<AccountInfo>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressView = progress;
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected AllResult<AccountInfo> doInBackground(String... params) {
			return ApiRequest.requestResult(ResourceUtil.buildUrl("/mdprivate/appbilling/getAccounts", null), AccountInfo.class);
		}

		@Override
		protected void onPostExecute(AllResult<AccountInfo> result) {
			super.onPostExecute(result);
			// show() is skipped when view is null, since it finds its views through it; a failed
			// load leaves the earlier values on screen.
			if (!hasError(context, result) && result.object != null && view != null) {
				show(result.object);
			}
		}
	}
}

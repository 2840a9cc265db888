package com.lorbedor.app.networkmanage.accountingcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.models.AccountInfo;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.CoinFormatUtil;

/**
 * The accounting centre's account page: balance, users and user limit, how long the edition runs,
 * with recharging, buying more users and the billing contact settings. The account
 * (/mdprivate/appbilling/getAccounts) is loaded each time the page shows and kept on the screen.
 */
public class AccountInfoFragment extends BaseFragment {

    private NetworkRequest mGetAccountEngine;
    private AccountInfo accountInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, R.layout.gen2_fragment_account_info, container);
        rootView.findViewById(R.id.tv_account_info_recharge).setOnClickListener(this);
        rootView.findViewById(R.id.tv_account_info_buy_users).setOnClickListener(this);
        rootView.findViewById(R.id.tv_account_info_settings).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void loadData() {
        mGetAccountEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/appbilling/getAccounts"))
                .resultClass(AccountInfo.class)
                .build();
        executeRequest(mGetAccountEngine);
    }

    @Override
    public void onSuccess(String tag, Object obj, int headerCode) {
        if (mGetAccountEngine == null || !tag.equals(mGetAccountEngine.getTag()) || !(obj instanceof AccountInfo)) {
            return;
        }
        accountInfo = (AccountInfo) obj;
        if (getActivity() instanceof AccountingCenterTabActivity) {
            ((AccountingCenterTabActivity) getActivity()).accountInfo = accountInfo;
        }
        ((TextView) rootView.findViewById(R.id.tv_account_info_balance)).setText(CoinFormatUtil.getCurrencyFormat().format(accountInfo.balance));
        ((TextView) rootView.findViewById(R.id.tv_account_info_users)).setText(
                getString(R.string.gen2_users_of_limit, accountInfo.effectiveUsersCount, accountInfo.userLimitNumber));
        ((TextView) rootView.findViewById(R.id.tv_account_info_end)).setText(accountInfo.endDate != null ? accountInfo.endDate : "");
    }

    @Override
    public void onClick(View view) {
        Class<?> target;
        switch (view.getId()) {
            case R.id.tv_account_info_recharge:
                target = AccountRechargeActivity.class;
                break;
            case R.id.tv_account_info_buy_users:
                target = BuyIncrePackageActivity.class;
                break;
            case R.id.tv_account_info_settings:
                target = MessageSettingsActivity.class;
                break;
            default:
                return;
        }
        if (accountInfo == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), target);
        intent.putExtra("accountInfo", accountInfo);
        startActivity(intent);
    }
}

package com.lorbedor.app.ui;

import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.api.AccountApi;
import com.lorbedor.app.entity.LoginInfo;
import com.lorbedor.app.models.ErrorModel;

/**
 * WeChat sign-in: a bound WeChat account signs straight in; an unbound one gets the choice to
 * bind it to an account or sign in another way.
 */
public class WxLoginCallback implements AccountApi.LoginCallback {

    private final ThirdPartyLoginActivity activity;

    public WxLoginCallback(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(LoginInfo loginInfo, boolean showContacts) {
        activity.mProgressbar.setVisibility(View.GONE);
        activity.loginInfo = loginInfo;
        activity.successLogin(showContacts);
    }

    @Override
    public void onLoginFailed(ErrorModel error) {
        activity.mProgressbar.setVisibility(View.GONE);
        activity.mTvContent.setText(R.string.gen2_wechat_not_bound);
        activity.mLayoutChoice.setVisibility(View.VISIBLE);
    }
}

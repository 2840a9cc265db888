package com.lorbedor.app.ui;

import android.content.Intent;

import com.lorbedor.R;
import com.lorbedor.app.api.AccountApi;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.LoginInfo;
import com.lorbedor.app.models.ErrorModel;
import com.dalteza.assist.Toastor;

/**
 * Signing in again into the network a push belongs to: on success the new token is used and the
 * screens learn of the switch; a failure is shown.
 */
public class SwitchNetworkCallback implements AccountApi.LoginCallback {

    private final SwitchNetworkDialog dialog;
    private final LoginInfo loginInfo;

    public SwitchNetworkCallback(SwitchNetworkDialog dialog, LoginInfo loginInfo) {
        this.dialog = dialog;
        this.loginInfo = loginInfo;
    }

    @Override
    public void onLoginSuccess(LoginInfo info, boolean showContacts) {
        App.getInstance().setAccessToken(info.oauthAccessToken.access_token);
        App.getInstance().setLoginInfo(info);
        Intent intent = new Intent("com.lorbedor.BROADCAST_SWITCH_NETWORK");
        App.getInstance().sendBroadcast(intent);
    }

    @Override
    public void onLoginFailed(ErrorModel error) {
        Toastor.showSingletonToast(App.getAppContext(), error != null ? error.getError_msg()
                : App.getAppContext().getString(R.string.error_network_conection_failed));
    }
}

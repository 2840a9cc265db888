package com.lorbedor.presentation.util.youzan;

import android.app.Application;
import android.net.Uri;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.net.common.NetConstant;

/**
 * {@link IYouzanManager}. The Youzan SDK is served by no registry (its browser is a stand-in),
 * so the shop is the web site's shop page, opened for the registered user.
 */
public class YouzanManagerImpl implements IYouzanManager {

    private final Application mApplication;
    private boolean mDebug;
    private String mUserId;

    public YouzanManagerImpl(Application application) {
        mApplication = application;
    }

    @Override
    public void init(boolean debug) {
        mDebug = debug;
    }

    @Override
    public void register(CurUser user) {
        mUserId = user == null ? null : user.contactId;
    }

    @Override
    public void logout() {
        mUserId = null;
    }

    @Override
    public String getShopAddress() {
        String host = NetConstant.HOST.endsWith("/") ? NetConstant.HOST.substring(0, NetConstant.HOST.length() - 1) : NetConstant.HOST;
        Uri.Builder builder = Uri.parse(host + "/shop").buildUpon();
        if (mUserId != null) {
            builder.appendQueryParameter("uid", mUserId);
        }
        return builder.build().toString();
    }
}

/*
 * Sends analytics setup and custom variables to the GrowingIO SDK, but only in release mode. Every
 * method first checks isRelease and does nothing otherwise. init starts the SDK with a channel and
 * fragment tracking. The other methods call GrowingIO.getInstance() and so rely on init having run
 * in the same mode. User, project and logout methods fill or clear numbered custom-variable slots.
 */
package com.lorbedor.presentation.util.growingio;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lorbedor.app.utils.ChannelUtil;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.dalteza.assist.BuildConfigHelper;

import java.util.Collections;
import java.util.List;

public class GrowingIOManagerImpl implements IGrowingIOManager {

    private final Application mApplication;
    private final IPreferenceManager mPreferenceManager;
    private final GlobalEntity mGlobalEntity;


    public GrowingIOManagerImpl(Application application, IPreferenceManager preferenceManager, GlobalEntity globalEntity) {
        mApplication = application;
        mPreferenceManager = preferenceManager;
        mGlobalEntity = globalEntity;
    }

    private boolean isRelease() {
        // Both conditions must hold: a non-debug build and the stored "app_is_dev" flag being
        // false, which is also the default when the flag is absent. The check runs on every call,
        // so changing the preference takes effect on the next call.
        boolean isProduct = !BuildConfigHelper.DEBUG && !mPreferenceManager.get("app_is_dev", false);
        return isProduct;
    }

    @Override
    public void init() {
        if (isRelease())
            GrowingIO
                .startWithConfiguration(mApplication,
                    new Configuration()
                        .useID()
                        .trackAllFragments()
                        .setChannel(ChannelUtil.getChannel(mApplication)
                        ));
    }

    @Override
    public void setChannel(String channel) {
        if (isRelease())
            GrowingIO.getInstance().setChannel(channel);
    }

    @Override
    public void trackWebView(WebView webview, WebChromeClient mWebChromeClient) {
        if (isRelease())
            GrowingIO.trackWebView(webview, mWebChromeClient);
    }


    @Override
    public void setCSWithUser(CurUser curUser) {
        if (isRelease()) {
            // User data goes into slots CS1, CS3 and CS4, while project data uses CS2 and CS5 to
            // CS7.
            GrowingIO.getInstance().setCS1("user_id", curUser.contactId);
            GrowingIO.getInstance().setCS3("user_name", curUser.fullName);
            GrowingIO.getInstance().setCS4("user_email", curUser.email);
        }
    }

    @Override
    public void setCSWithCompany(List<Company> companyList) {
        if (isRelease()) {
            // Sorts the caller's list in place by Company's natural order, then picks the first
            // entry whose id is not "project_mine". For an empty list, or one holding only that
            // id, no project slots are set. In that case only the user's create time goes to CS9,
            // and only if a current user exists.
            Collections.sort(companyList);
            Company mCompanyForTracking = null;
            for (Company company : companyList) {
                if (!TextUtils.equals(company.companyId, "project_mine")) {
                    mCompanyForTracking = company;
                    break;
                }
            }
            if (mCompanyForTracking != null) {
                GrowingIO.getInstance().setCS2("project_id", mCompanyForTracking.companyId);
                GrowingIO.getInstance().setCS5("project_name", mCompanyForTracking.getCompanyName());
                GrowingIO.getInstance().setCS6("project_paytype", String.valueOf(mCompanyForTracking.companyStatus));
                GrowingIO.getInstance().setCS7("project_area", mCompanyForTracking.companyArea);
            } else {
                if (mGlobalEntity.getCurUser() != null)
                    GrowingIO.getInstance().setCS9("user_createTime", mGlobalEntity.getCurUser().createTime);
            }
        }
    }

    @Override
    public void logout() {
        if (isRelease()) {
            GrowingIO mGrowingIO = GrowingIO.getInstance();
            if (mGrowingIO != null) {
                // Only the user id slot is cleared; the other slots keep their previous values.
                mGrowingIO.setCS1("user_id", null);//需要改写为NULL
            }
        }
    }

}

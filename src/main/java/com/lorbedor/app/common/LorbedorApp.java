package com.lorbedor.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.common.constant.ThirdPartyConstant;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.EventAppForeBackgroundChanged;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.other.presenter.impl.ApiSettingPresenter;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;
import com.dalteza.assist.BuildConfigHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The app's Application (the one the manifest names). It is a Tinker application: Tinker's loader
 * runs first, then it creates {@link AppLike}, which does all the start-up work in its
 * onBaseContextAttached and onCreate. This class holds what the screens ask the application for:
 * the component, the foreground state, the resumed screen and a few session flags.
 */
public class LorbedorApp extends TinkerApplication {

    /**
     * Package of the separate HR app that approval and attendance open.
     */
    public static String mMDHRPackageName = "com.lorbedor.hr";

    private static volatile LorbedorApp sInstance;
    /**
     * The application context in the language the user chose; LanguageUtil replaces it when the
     * language changes.
     */
    private static volatile Context sContext;

    private int mStartedActivityCount;
    private boolean mLoginValidateSuccess;
    private boolean mCurrentNotRemindOffline;
    private IWXAPI mWxApi;

    public LorbedorApp() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.lorbedor.app.common.AppLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        sInstance = this;
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        LanguageUtil.saveSystemLocal(this);
        super.onCreate();
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        // The company's screenshot policy (ScreenshotGuardConfig) on every screen, and push-opened
        // record/view pages sent to their H5 pages when the app runs from its H5 start.
        registerActivityLifecycleCallbacks(new ScreenshotGuard());
        registerActivityLifecycleCallbacks(new NotifyPushNavGuard());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtil.onConfigurationChanged(this);
    }

    public static LorbedorApp getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        if (sContext != null) {
            return sContext;
        }
        Context context = AppLike.getContext();
        return context != null ? context : sInstance;
    }

    public static void updateContext(Context context) {
        sContext = context;
    }

    public ApplicationComponent getApplicationComponent() {
        return AppLike.getAppLike().getApplicationComponent();
    }

    /**
     * The screen now in the foreground, or null while none is resumed.
     */
    public IBaseView getBaseView() {
        return AppLike.getAppLike().getBaseView();
    }

    public boolean isRunForegroundRunning() {
        return !AppLike.isRunningBackground;
    }

    /**
     * Whether the gesture or fingerprint check has been passed in this process; until then every
     * screen but the certify ones sends the user to it.
     */
    public boolean isLoginValidateSuccess() {
        return mLoginValidateSuccess;
    }

    public void setLoginValidateSuccess(boolean loginValidateSuccess) {
        mLoginValidateSuccess = loginValidateSuccess;
    }

    /**
     * The user asked not to be reminded of offline records again in this process.
     */
    public void setCurrentNotRemindOffline() {
        mCurrentNotRemindOffline = true;
    }

    /**
     * Crash details are shown (e.g. by the scanner) in debug builds and in developer mode.
     */
    public boolean isShowCrashInfo() {
        return BuildConfigHelper.DEBUG || getApplicationComponent().preferenceManager().get("app_is_dev", false);
    }

    /**
     * Whether the HR app is on this device; without it the screens offer to install it.
     */
    public boolean isHRAppKnown() {
        try {
            getPackageManager().getPackageInfo(mMDHRPackageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Tells the web pages of HOST the app's language.
     */
    public void setLangCookie() {
        CookieManager.getInstance().setCookie(NetConstant.HOST, "i18n_langtag=" + LanguageUtil.getAddCookieByLanguage());
    }

    /**
     * Connects the chat socket of a signed-in user (a widget action may run before any screen).
     */
    public void connectSocket() {
        if (getApplicationComponent().globalManager().isLogin()) {
            getApplicationComponent().socketManager().connect(false);
        }
    }

    public IWXAPI getWxApi() {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this, ThirdPartyConstant.WECHAT_APP_ID, true);
            mWxApi.registerApp(ThirdPartyConstant.WECHAT_APP_ID);
        }
        return mWxApi;
    }

    /**
     * Points a build with a fixed server at its inner or outer network address, as the
     * "is_inner_net_login" preference says, and saves the choice like the API setting does.
     * Builds without a fixed server keep their addresses.
     */
    public void handleOemTypeData() {
        boolean inner = getApplicationComponent().preferenceManager().get("is_inner_net_login", false);
        String api;
        String host;
        String upload;
        if (OemTypeEnumBiz.isLcp()) {
            api = inner ? ApiSettingPresenter.API_LCP_INNER_DEFAULT : ApiSettingPresenter.API_LCP_DEFAULT;
            host = inner ? ApiSettingPresenter.HOST_LCP_INNER_DEFAULT : ApiSettingPresenter.HOST_LCP_DEFAULT;
            upload = inner ? ApiSettingPresenter.UPLOAD_LCP_INNER_DEFAULT : ApiSettingPresenter.UPLOAD_LCP_DEFAULT;
        } else if (OemTypeEnumBiz.isWalMart()) {
            api = inner ? ApiSettingPresenter.API_WALMART_INNER_DEFAULT : ApiSettingPresenter.API_WALMART_DEFAULT;
            host = inner ? ApiSettingPresenter.HOST_WALMART_INNER_DEFAULT : ApiSettingPresenter.HOST_WALMART_DEFAULT;
            upload = inner ? ApiSettingPresenter.UPLOAD_WALMART_INNER_DEFAULT : ApiSettingPresenter.UPLOAD_WALMART_DEFAULT;
        } else if (OemTypeEnumBiz.isSZLS()) {
            api = inner ? ApiSettingPresenter.API_SZLS_INNER_DEFAULT : ApiSettingPresenter.API_SZLS_DEFAULT;
            host = inner ? ApiSettingPresenter.HOST_SZLS_INNER_DEFAULT : ApiSettingPresenter.HOST_SZLS_DEFAULT;
            upload = inner ? ApiSettingPresenter.UPLOAD_SZLS_INNER_DEFAULT : ApiSettingPresenter.UPLOAD_SZLS_DEFAULT;
        } else if (OemTypeEnumBiz.isJNCT()) {
            api = inner ? ApiSettingPresenter.API_JNCT_INNER_DEFAULT : ApiSettingPresenter.API_JNCT_DEFAULT;
            host = inner ? ApiSettingPresenter.HOST_JNCT_INNER_DEFAULT : ApiSettingPresenter.HOST_JNCT_DEFAULT;
            upload = inner ? ApiSettingPresenter.UPLOAD_JNCT_INNER_DEFAULT : ApiSettingPresenter.UPLOAD_JNCT_DEFAULT;
        } else {
            return;
        }
        NetConstant.API = api;
        NetConstant.HOST = host;
        NetConstant.API_SOCKET = host;
        NetConstant.PrivateQiniuUp = upload;
        RetrofitUtil.setBaseUrl(getApplicationComponent().retrofit(), api);
        getApplicationComponent().preferenceManager().put("api", api);
        getApplicationComponent().preferenceManager().put("api_socket", host);
        getApplicationComponent().preferenceManager().put("host", host);
        getApplicationComponent().preferenceManager().put("private_upload_url", upload);
    }

    /**
     * Counts started screens: the first start brings the app to the foreground, the last stop sends
     * it to the background; AppLike reacts to the event (socket, push, polling).
     */
    private class ForegroundTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityStarted(Activity activity) {
            if (mStartedActivityCount++ == 0) {
                changeForeBackground(false);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (mStartedActivityCount > 0 && --mStartedActivityCount == 0) {
                changeForeBackground(true);
            }
        }

        private void changeForeBackground(boolean background) {
            AppLike.isRunningBackground = background;
            App.isBackground = background;
            MDEventBus.getBus().post(new EventAppForeBackgroundChanged(background));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

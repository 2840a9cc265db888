/*
 * Acts as the app's application delegate, loaded through Tinker's DefaultApplicationLike, and
 * wires the whole process together at start-up. onBaseContextAttached runs before onCreate and
 * installs MultiDex and Tinker. onCreate publishes the static context and delegate and builds the
 * Dagger component. It then starts the SDKs, loads endpoint overrides from preferences and hooks
 * up crash handling, push, activity tracking, login and logout callbacks, and foreground and
 * background events. The injector must be built before the init helpers that read
 * mApplicationComponent. The resumed screen is kept in mBaseView so logout can move the user to
 * the login page.
 */
package com.lorbedor.app.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.google.gson.Gson;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.app.utils.ChannelUtil;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.util.IMDGlobalManagerElement;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.componet.DaggerApplicationComponent;
import com.lorbedor.presentation.common.di.module.ApplicationModule;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.EventAppForeBackgroundChanged;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.chat.event.EventChatListReload;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.util.preference.PreferenceManagerImpl;
import com.lorbedor.presentation.util.push.PushEntity;
import com.lorbedor.presentation.util.retrofit.RetrofitUtil;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.share.ShareConfig;
import com.lorbedor.presentation.util.tinker.TinkerManager;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.assist.BuildConfigHelper;
import com.dalteza.assist.L;
import com.dalteza.utils.QiNiuUtil;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushClient;

import in.workarounds.bundler.Bundler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public class AppLike extends DefaultApplicationLike {

    /**
     * Key of the crash-report user data that is removed on logout.
     */
    private static final String TOKEN_KEY = "token";

    public static boolean isRunningBackground = true;

    /**
     * Set once in onCreate and null before it runs; volatile makes the writes visible to threads
     * that read them through the static getters.
     */
    private static volatile AppLike sAppLike;
    private static volatile Context sContext;

    private ApplicationComponent mApplicationComponent;
    private RefWatcher refWatcher;
    /**
     * The activity that was last resumed and implements IBaseView. Any pause clears it, so it is
     * non-null only while such a screen is in front.
     */
    private IBaseView mBaseView;
    private PushAgent mUmengPushAgent;

    public AppLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * Application context, not an activity, so holding it statically does not pin a screen;
     * callers get null before onCreate.
     */
    public static Context getContext() {
        return sContext;
    }

    public static AppLike getAppLike() {
        return sAppLike;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first because later steps, such as the push handler, reach the context through
        // AppLike.getContext().
        sAppLike = this;
        sContext = getApplication().getApplicationContext();
        FlowManager.init(getApplication());
        DisplayUtil.init(getApplication());
        OemTypeEnumBiz.initAppName(getApplication());
        QiNiuUtil.init(getApplication());
        // Must run before the Stetho, log, API, analytics and Youzan helpers, which all read the
        // component and would throw a NullPointerException without it.
        initializeInjector();
        initializeLeakDetection();
        initializeBlockDetection();
        initializeStetho();
        initializeGrowingIO();
        initializeLog();
        initAPI();
        initYouzan();
        ShareConfig.init();
        Fresco.initialize(sContext);
        LanguageUtil.resetDefaultLanguage();
        setReLaunchAfterCrash();
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // Umeng is told not to catch uncaught exceptions, which leaves crashes to Bugly and the
        // crash-relaunch handler installed above.
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.setDebugMode(false);
        //Bugly 应用打包渠道设置
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(sContext);
        // The distribution channel from ChannelUtil is attached to every crash report so reports
        // can be split by channel.
        strategy.setAppChannel(ChannelUtil.getChannel(sContext));
        //Bugly SDK初始化/参数: Context, AppId, 是否开启debug
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false, strategy);
        Bugly.setIsDevelopmentDevice(getApplication(), false);
        registerActivityLifecycle();
        registerGlobalManagerElements();
        // Needs mApplicationComponent set, because onEventAppForeBackgroundChanged uses it as soon
        // as an event arrives.
        MDEventBus.getBus().register(this);

        // umeng push
        mUmengPushAgent = PushAgent.getInstance(getApplication());
        PushAgent.DEBUG = false;
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                try {
                    // msg.custom is URL-encoded JSON. It is decoded as UTF-8, parsed into a
                    // PushEntity, and handed to the push intent service with type 1.
                    PushEntity pushEntity = new Gson().fromJson(URLDecoder.decode(msg.custom, "UTF-8"), PushEntity.class);
                    Bundler.pushExecuteIntentService(1, pushEntity).start(AppLike.getContext());
                } catch (UnsupportedEncodingException e) {
                    L.e(e);
                }
                // Logs the raw payload after dispatch, and also when decoding failed.
                L.d("push", msg.custom);
            }

        };
        //decide wheter need register umeng push on every boot
        boolean isUmengRegister = new PreferenceManagerImpl(getApplication(), null).get("is_umeng_register", false);
        if (isUmengRegister) {
            mUmengPushAgent.register(new IUmengRegisterCallback() {

                @Override
                public void onSuccess(String deviceToken) {
                    L.d("push", "umeng推送在 application中注册成功");
                }

                @Override
                public void onFailure(String s, String s1) {
                    L.d("push", "umeng推送在 application中注册失败   " + s + "    " + s1);
                }
            });
        }
        // The handler is installed whether or not registration ran above.
        mUmengPushAgent.setMessageHandler(messageHandler);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        /**
         * 解决安卓方法数大于 65536 问题
         */
        MultiDex.install(base);
        initTinker();
    }

    private void initTinker() {
        TinkerManager.init(this);
    }

    private void initializeInjector() {
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(getApplication()))
                .build();
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    public IBaseView getBaseView() {
        return mBaseView;
    }

    private void initializeLeakDetection() {
    }

    private void initializeBlockDetection() {
    }

    private void initializeStetho() {
        // Stetho is enabled in debug builds, or in any build where the stored "app_is_dev" flag is
        // true.
        if (BuildConfigHelper.DEBUG || mApplicationComponent.preferenceManager().get("app_is_dev", false)) {
            Stetho.initializeWithDefaults(getApplication());
        }
    }

    public RefWatcher getRefWatcher() {
        return refWatcher;
    }

    private void initializeGrowingIO() {
        mApplicationComponent.growingIOManager().init();
    }

    private void initYouzan() {
        getApplicationComponent().youzanManager().init(false);
    }

    private void initializeLog() {
        // Uses the same "app_is_dev" preference as Stetho, so one stored switch turns on both
        // developer logging and Stetho.
        L.setIsDev(getApplicationComponent().preferenceManager().get("app_is_dev", false));
        L.setLocalLogLevel(5);
    }

    /**
     * Each NetConstant default is replaced only by a non-empty stored value. For example, a stored
     * "api" sets NetConstant.API and rebases the Retrofit instance, while an empty or missing
     * value leaves both at their defaults.
     */
    private void initAPI() {
        String api = getApplicationComponent().preferenceManager().get("api", "");
        if (!TextUtils.isEmpty(api)) {
            NetConstant.API = api;
            RetrofitUtil.setBaseUrl(getApplicationComponent().retrofit(), api);
        }
        String apiSocket = getApplicationComponent().preferenceManager().get("api_socket", "");
        if (!TextUtils.isEmpty(apiSocket)) {
            // The plain http chat address is rewritten to https and saved back, so chat traffic is
            // never downgraded and on the next start the stored value takes the else branch.
            if (apiSocket.equals("http://chat.vendor.example")) {
                NetConstant.API_SOCKET = "https://chat.vendor.example";
                getApplicationComponent().preferenceManager().put("api_socket", "https://chat.vendor.example");
            } else {
                NetConstant.API_SOCKET = apiSocket;
            }
        } else {
            // With nothing stored, the current default is written back, so the next start reads it
            // from preferences.
            getApplicationComponent().preferenceManager().put("api_socket", NetConstant.API_SOCKET);
        }
        String host = getApplicationComponent().preferenceManager().get("host", "");
        if (!TextUtils.isEmpty(host)) {
            NetConstant.HOST = host;
        }
        String check = getApplicationComponent().preferenceManager().get("check_api_v2", "");
        if (!TextUtils.isEmpty(check)) {
            NetConstant.CHECK = check;
        }
        String upload = getApplicationComponent().preferenceManager().get("private_upload_url", "");
        if (!TextUtils.isEmpty(upload)) {
            NetConstant.PrivateQiniuUp = upload;
        }
    }

    /**
     * On a crash the home activity is relaunched as the error screen.
     * setLaunchErrorActivityWhenInBackground(false) stops this while the app is in the background.
     */
    private void setReLaunchAfterCrash() {
        CustomActivityOnCrash.setLaunchErrorActivityWhenInBackground(false);
        CustomActivityOnCrash.install(getApplication());
        CustomActivityOnCrash.setErrorActivityClass(NewHomeActivity.class);
        CustomActivityOnCrash.setWhiteListActivities(NewHomeActivity.class);
    }

    private void registerActivityLifecycle() {
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only screens implementing IBaseView are recorded; any other activity leaves the
                // field as it is.
                if (activity instanceof IBaseView) {
                    mBaseView = (IBaseView) activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Any activity pausing clears the field, so between screens and in the background
                // nothing can be driven by logout.
                if (mBaseView != null) mBaseView = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void registerGlobalManagerElements() {
        // If the component or global manager is missing, no login or logout hooks are registered
        // at all.
        if (mApplicationComponent != null && mApplicationComponent.globalManager() != null) {
            mApplicationComponent.globalManager().registerEngine(new IMDGlobalManagerElement() {

                @Override
                public void onLogin() {
                    // Each session service is initialised before it is asked to connect or start,
                    // so init always comes first.
                    Bundler.onBoardIntentService().start(getApplication());
                    Bundler.unReadCountIntentService().start(getApplication());
                    mApplicationComponent.kF5Manager().init();
                    mApplicationComponent.kF5Manager().login();
                    mApplicationComponent.growingIOManager().setCSWithUser(mApplicationComponent.globalEntity().getCurUser());
                    mApplicationComponent.socketManager().init();
                    mApplicationComponent.socketManager().connect(false);
                    mApplicationComponent.pushManager().init();
                    mApplicationComponent.pushManager().connect();
                    mApplicationComponent.notificationManager().init();
                    mApplicationComponent.pollingManager().start();
                    mApplicationComponent.youzanManager().register(mApplicationComponent.globalEntity().getCurUser());
                    // The user id is attached to crash reports here; the session token, a live
                    // credential, is not. Logout clears the id and any user data under TOKEN_KEY.
                    CrashReport.setUserId(mApplicationComponent.globalEntity().getCurUserId());
                }

                @Override
                public void onLogout(final String s) {
                    // The remote logout runs first, and for each value it emits, the repository
                    // logout fires and its result is ignored. The local teardown in
                    // doOnUnsubscribe runs when the subscription ends, so it happens whether the
                    // remote call completes or fails.
                    mApplicationComponent.userDataSource().logout()
                            .doOnNext(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    mApplicationComponent.useRepository().logout(sContext)
                                            .subscribe(new Subscriber<Boolean>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }

                                                @Override
                                                public void onNext(Boolean aBoolean) {

                                                }
                                            });
                                }
                            })
                            .compose(RxUtil.<Boolean>applyAsySchedulers())
                            .doOnUnsubscribe(new Action0() {
                                @Override
                                public void call() {
                                    mApplicationComponent.kF5Manager().logout();
                                    mApplicationComponent.growingIOManager().logout();
                                    mApplicationComponent.pollingManager().stop();
                                    mApplicationComponent.socketManager().disconnect();
                                    mApplicationComponent.socketManager().destroy();
                                    mApplicationComponent.pushManager().disconnect();
                                    mApplicationComponent.pushManager().destroy();
                                    mApplicationComponent.pushManager().clearNotifications();
                                    mApplicationComponent.notificationManager().destroy();
                                    mApplicationComponent.chatDataSource().clearAllUnReadCount();
                                    // The login page and the optional message appear only if a
                                    // screen is resumed; an empty s shows no toast.
                                    if (mBaseView != null) {
                                        mBaseView.gotoLoginPage();
                                        if (!TextUtils.isEmpty(s)) {
                                            mApplicationComponent.toastor().showSingletonToast(s);
                                        }
                                    }
                                    // Pending requests are cancelled before the global entity is
                                    // reset, so no late response lands on the cleared session.
                                    mApplicationComponent.okHttpManager().cancelAllRequests();
                                    mApplicationComponent.globalEntity().reset();
                                    mApplicationComponent.youzanManager().logout();
                                    // Clears the user id set in onLogin so later crashes are not
                                    // tied to the old user.
                                    CrashReport.setUserId("");
                                    CrashReport.removeUserData(sContext, TOKEN_KEY);
                                }
                            })
                            .subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                }
                            });
                }

                @Override
                public void onSessionResume() {
                    // A session restored at start needs the same services as a fresh login.
                    onLogin();
                }

                @Override
                public void onCompanyListUpdate(List<Company> companySimpleList) {
                    // Forwards the updated company list to the analytics manager.
                    mApplicationComponent.growingIOManager().setCSWithCompany(companySimpleList);
                }

            });
        }
    }

    @Subscribe
    public void onEventAppForeBackgroundChanged(EventAppForeBackgroundChanged event) {
        if (event.mIsRunningBackground) {
            mApplicationComponent.pollingManager().runningBackground();
        } else {
            if (mApplicationComponent != null && mApplicationComponent.globalManager() != null && mApplicationComponent.globalManager().isLogin()) {
                mApplicationComponent.socketManager().connect(false);
                mApplicationComponent.pushManager().connect();
                mApplicationComponent.pollingManager().start();
                MDEventBus.getBus().post(new EventChatListReload());
                MiPushClient.clearNotification(getApplication());
            }
        }
    }
}

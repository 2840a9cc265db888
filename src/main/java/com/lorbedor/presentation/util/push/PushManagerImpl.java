/*
 * Chooses, starts and stops one push channel at a time (socket, FCM, Xiaomi, Huawei, vivo, OPPO or
 * JPush), then binds a per-device alias and reports the device to the server. connect picks the
 * channel from the type saved after the last successful alias registration, and falls back to ROM
 * detection in registerDefault. FCM, Huawei and vivo post EventPushConnectionChanged themselves;
 * its handler records the channel in mRegisterPushType and calls setAlias, which builds the alias
 * through getAlias. A true EventSetAliasChanged makes the other handler save the channel and call
 * the repository's device endpoint. init must run first so the bus handlers receive events, and
 * disconnect uses mRegisterPushType to stop whichever channel is active.
 */
package com.lorbedor.presentation.util.push;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.utils.PackageUtil;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.oauth.IOauthRepository;
import com.lorbedor.data.util.INetworkManager;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.common.constant.ThirdPartyConstant;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.chat.event.EventPushRegisterSuccess;
import com.lorbedor.presentation.util.preference.PreferenceManagerImpl;
import com.lorbedor.presentation.util.push.event.EventPushConnectionChanged;
import com.lorbedor.presentation.util.push.event.EventSetAliasChanged;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.push.hw.HwPushUtils;
import com.lorbedor.push.oppo.OppoCallBackResultService;
import com.dalteza.assist.L;
import com.dalteza.utils.SystemUtil;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.listener.IPushQueryActionListener;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Holds the per-channel state, shared by the connect, alias and event-handler paths. Those paths
 * run on the main thread, on SDK callback threads and on plain worker threads.
 */
public class PushManagerImpl implements IPushManager {
    private static final String TAG = "PushManagerImpl";
    private final Application mApp;
    private final GlobalEntity mGlobalEntity;
    private final IOauthRepository mOauthRepository;
    private final INetworkManager mNetworkManager;
    private final IResUtil mResUtil;
    private static final String Umeng_Type = "Umeng_Push";
    /**
     * Static counter passed to JPush alias calls. Both connectJPush and disconnectJPush advance
     * it, so each call carries its own number.
     */
    public static int sequence = 0;
    /**
     * Counts setAlias attempts since the last reset. init, destroy, disconnect and a failed
     * connection event set it back to 0, and setAlias stops once it reaches MAX_RETRY_TIMES.
     */
    private int mAliasSetRetryTimes;
    private static final int MAX_RETRY_TIMES = 5;
    /**
     * Set only from EventSetAliasChanged. While true, connect and setAlias return early.
     */
    private boolean mIsAliasSet;
    /**
     * Last alias built. disconnectMiPush unsets it, and the device call in onEventSetAliasChanged
     * sends it to the server.
     */
    private String mCurrentAlias;
    // 推送渠道：1 socket，2 FCM，3 小米，4 华为，5 vivo，6 小米(不通知)，7 oppo，8 极光
    private int mRegisterPushType;
    /**
     * Static, so every instance shares one status. It takes values from RegisterStatus.
     */
    private static int mPushRegisterStatus;
    /**
     * Remembered from connectMiPush(true), so that a Xiaomi connection event becomes channel 3
     * rather than 6.
     */
    private boolean mIsMiNotify;
    /**
     * Set when FCM returns a token and cleared by disconnectFCMPush. getAlias returns it as the
     * alias for channel 2.
     */
    private String mFcmToken;

    /**
     * Written by connectHWPush, cleared by disconnectHWPush and read by getAlias as the Huawei
     * alias.
     */
    public static String HWPushToken;
    private PushClient mVivoPushClient;
    private OppoCallBackResultService mOppoCallBackService;
    private static boolean isFirstRegister = true;
    /**
     * Minimum gap between a vivo turn-off and the next turn-on. scheduleVivoPushTurnOn enforces
     * it.
     */
    private static final long VIVO_PUSH_MIN_INTERVAL_MS = 2500L;
    /**
     * vivo turn-on state machine: IDLE, then TURNING_ON while a request is outstanding, then ON
     * after the SDK reports success.
     */
    private static final int VIVO_PUSH_STATE_IDLE = 0;
    private static final int VIVO_PUSH_STATE_TURNING_ON = 1;
    private static final int VIVO_PUSH_STATE_ON = 2;
    private static final int MAX_VIVO_PUSH_TURN_ON_RETRY = 3;

    /**
     * Read and written only inside synchronized(this) blocks, because SDK listener callbacks
     * change it too.
     */
    private int mVivoPushState = VIVO_PUSH_STATE_IDLE;
    private int mVivoPushTurnOnRetryCount;
    /**
     * Zero until the first turn-off, so the minimum-interval wait applies only after vivo push has
     * been turned off once.
     */
    private long mVivoPushLastTurnOffTime;
    /**
     * vivo turn-on requests are posted here, so they run on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * At most one pending turn-on. Scheduling a new one cancels the previous runnable first.
     */
    private Runnable mVivoPushTurnOnRunnable;

    public PushManagerImpl(Application application, GlobalEntity globalEntity, IOauthRepository oauthRepository, INetworkManager networkManager, IResUtil resUtil) {
        mApp = application;
        mGlobalEntity = globalEntity;
        mOauthRepository = oauthRepository;
        mNetworkManager = networkManager;
        mResUtil = resUtil;
    }

    @Override
    public boolean isAliasSet() {
        return mIsAliasSet;
    }

    /**
     * Registers on the event bus only once, even if called again, and clears the alias flag and
     * retry count so the next connect binds afresh.
     */
    @Override
    public void init() {
        if (!MDEventBus.getBus().isRegistered(this)) {
            MDEventBus.getBus().register(this);
        }
        mIsAliasSet = false;
        mAliasSetRetryTimes = 0;
    }

    /**
     * Cancels any delayed vivo turn-on so it cannot fire after teardown, and resets the alias
     * state.
     */
    @Override
    public void destroy() {
        MDEventBus.getBus().unregister(this);
        cancelPendingVivoPushTurnOn();
        mIsAliasSet = false;
        mAliasSetRetryTimes = 0;
    }

    /**
     * Requires network, a token and a non-null current user. Without network it posts a failed
     * connection event with push type -1. The channel comes from
     * "last_register_success_notify_type".
     */
    @Override
    public void connect() {
        if (!mNetworkManager.isAvailable()) {
            MDEventBus.getBus().post(new EventPushConnectionChanged(false, mResUtil.getString(com.lorbedor.R.string.no_network), -1));
            return;
        }
        if (mGlobalEntity.getToken() != null && !mGlobalEntity.getCurUser().isNull()) {
            if (mIsAliasSet) {
                return;
            }
            // "RESET_NOTIFY" is false only on the first run. In that case the saved channel is
            // ignored once and replaced by 0, which forces fresh detection.
            boolean isResetNotify = getPreferManager().get("RESET_NOTIFY", false);
            int lastSuccessPushType = getPreferManager().get("last_register_success_notify_type", 0);
            if (!isResetNotify) {
                getPreferManager().put("RESET_NOTIFY", true);
                lastSuccessPushType = 0;
            }

            // For this OEM only a saved socket channel (1) keeps the socket; any other value,
            // including 0, goes to FCM.
            if (OemTypeEnumBiz.isNocoly()) {
                if (lastSuccessPushType == 1) {
                    connectMdSocket();
                } else {
                    connectFCMPush();
                }
            } else {
                switch (lastSuccessPushType) {
                    case 3:
                        connectMiPush(true);
                        break;
                    case 4:
                        connectHWPush();
                        break;
                    case 5:
                        connectVivoPush();
                        break;
                    case 7:
                        connectOppoPush();
                        break;
                    case 8:
                        connectJPush();
                        break;
                    // connectMiPush(false) goes to registerDefault. The saved type is then
                    // rewritten to 1, so the next connect takes case 1 and starts no third-party
                    // channel.
                    case 6:
                        connectMiPush(false);
                        //改为记录 socket 推送渠道
                        getPreferManager().put("last_register_success_notify_type", 1);
                        break;
                    case 2:
                        connectFCMPush();
                        break;
                    // Channel 1 is the socket and needs no SDK start.
                    case 1:
                        break;
                    // Type 0 (first run or nothing saved) or any unknown value triggers device
                    // detection.
                    default:
                        registerDefault();
                }
            }
        }
    }

    private void connectDefault() {
    }

    /**
     * OPPO/Heytap support is checked before the ROM name, so a supporting device uses OPPO
     * whatever its ROM.
     */
    private void registerDefault() {
        if (HeytapPushManager.isSupportPush(mApp.getApplicationContext())) {
            connectOppoPush();
            return;
        }
        String masterPhone = SystemUtil.getPushRomName();
        switch (masterPhone) {
            case "emui":
                connectHWPush();
                break;
            case "vivo":
                connectVivoPush();
                break;
            case "miui":
                connectMiPush(true);
                break;
            case "oppo":
                connectOppoPush();
                break;
            default:
                // Unrecognized ROMs use JPush when this OEM allows it, and the socket otherwise.
                if (OemTypeEnumBiz.isSupportJPushCustom()) {
                    connectJPush();
                    return;
                }
                connectMdSocket();
                break;
        }
    }

    /**
     * Does the same detection as registerDefault with the Heytap check as an override, but has no
     * fallback: an unrecognized ROM starts no channel.
     */
    @Override
    public void registerChinaDefault() {
        String masterPhone = SystemUtil.getPushRomName();
        if (HeytapPushManager.isSupportPush(mApp.getApplicationContext())) {
            masterPhone = "oppo";
        }
        switch (masterPhone) {
            case "emui":
                connectHWPush();
                break;
            case "vivo":
                connectVivoPush();
                break;
            case "miui":
                connectMiPush(true);
                break;
            case "oppo":
                connectOppoPush();
                break;
        }
    }

    /**
     * Sets channel 8 at once, resumes JPush, and sets the alias on the main thread two seconds
     * later.
     */
    @Override
    public void connectJPush() {
        mRegisterPushType = 8;
        JPushInterface.resumePush(mApp.getApplicationContext());
        sequence += 1;
        // Captured so that later changes to the static counter do not alter the number used by
        // this delayed call.
        final int finalSeq = sequence;
        Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Long>(){
            @Override
            public void onNext(Long aLong) {
                try {
                    JPushInterface.setAlias(mApp.getApplicationContext(), finalSeq, getUserIdSetAlias());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public String getJpushRegid() {
        return JPushInterface.getRegistrationID(mApp.getApplicationContext());
    }

    /**
     * Returns the current user id with every hyphen removed, for example "ab-12-cd" becomes
     * "ab12cd". If reading or replacing throws, such as on a null id, it returns "".
     */
    private String getUserIdSetAlias() {
        try {
            String accountId = mGlobalEntity.getCurUserId();
            return accountId.replace("-","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Advances the sequence before deleting the alias so this call does not reuse the number of
     * the last set call. It then stops JPush and clears the channel to 0.
     */
    private void disconnectJPush() {
        sequence += 1;
        JPushInterface.deleteAlias(mApp.getApplicationContext(), sequence);
        JPushInterface.stopPush(mApp.getApplicationContext());
        mRegisterPushType = 0;
    }

    /**
     * disconnect runs while mRegisterPushType still holds the old channel, so the old channel is
     * torn down. Channel 1 is then stored under both preference keys, the same way a successful
     * alias registration stores its channel.
     */
    private void connectMdSocket(){
        this.disconnect();
        mRegisterPushType = 1;
        PreferenceManagerImpl.getInstance(mApp,null).put("push_register_type1", mRegisterPushType);
        getPreferManager().put("last_register_success_notify_type",mRegisterPushType);
    }

    private void disconnectUmengPush(){

    }

    /**
     * The failure listener only logs. The complete listener handles both outcomes and posts the
     * connection event with type 2, so onEventPushConnectionChanged switches the channel to FCM
     * and binds the alias.
     */
    @Override
    public void connectFCMPush() {
        FirebaseMessaging.getInstance().getToken()
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        L.d("FCMPUSH "+"error:" + e.getMessage());
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("FCMPUSH", "Fetching FCM registration token failed", task.getException());
                            MDEventBus.getBus().post(new EventPushConnectionChanged(false, null, 2));
                            return;
                        }
                        // Get new FCM registration token
                        mFcmToken = task.getResult();
                        MDEventBus.getBus().post(new EventPushConnectionChanged(true, null, 2));
                        // Log
                        Log.d("FCMPUSH", mFcmToken);

                    }
                });
    }

    @Override
    public void connectUmengPush() {

    }

    private void disconnectFCMPush() {
        FirebaseMessaging.getInstance().deleteToken();
        mFcmToken = null;
    }

    public PreferenceManagerImpl getPreferManager() {
        return PreferenceManagerImpl.getInstance(mApp, null);
    }

    /**
     * Calls the SDK turn-off only if the state was ON. A request that is still TURNING_ON is just
     * dropped back to IDLE. The turn-off time is recorded so the next turn-on waits at least the
     * minimum interval.
     */
    private void disconnectVivoPush() {
        cancelPendingVivoPushTurnOn();
        boolean shouldTurnOff;
        synchronized (this) {
            shouldTurnOff = mVivoPushState == VIVO_PUSH_STATE_ON;
            mVivoPushState = VIVO_PUSH_STATE_IDLE;
            mVivoPushTurnOnRetryCount = 0;
        }
        if (!shouldTurnOff) {
            return;
        }
        mVivoPushLastTurnOffTime = System.currentTimeMillis();
        getVivoPushClient().turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                L.d(TAG, "vivo turnOffPush result:" + state);
            }
        });
    }

    /**
     * Removes the runnable from the main handler and clears the field, so a cancelled turn-on
     * never runs.
     */
    private void cancelPendingVivoPushTurnOn() {
        if (mVivoPushTurnOnRunnable != null) {
            mMainHandler.removeCallbacks(mVivoPushTurnOnRunnable);
            mVivoPushTurnOnRunnable = null;
        }
    }

    private void notifyVivoPushConnected() {
        MDEventBus.getBus().post(new EventPushConnectionChanged(true, null, 5));
    }

    /**
     * Runs from the handler. Unsupported devices go through connectMiPush(false), which leads to
     * registerDefault.
     */
    private void requestVivoPushTurnOn() {
        if (!getVivoPushClient().isSupport()) {
            connectMiPush(false);
            return;
        }
        // Holding the lock for the check and the move to TURNING_ON keeps two requests from both
        // calling turnOnPush. An ON state only re-posts the connected event.
        synchronized (this) {
            if (mVivoPushState == VIVO_PUSH_STATE_ON) {
                notifyVivoPushConnected();
                return;
            }
            if (mVivoPushState == VIVO_PUSH_STATE_TURNING_ON) {
                return;
            }
            mVivoPushState = VIVO_PUSH_STATE_TURNING_ON;
        }
        getVivoPushClient().turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                L.d(TAG, "vivo turnOnPush result:" + state);
                // Codes 0 and 1 count as success. 1001 and 1002 are retried up to
                // MAX_VIVO_PUSH_TURN_ON_RETRY times, and the remaining codes fail at once.
                switch (state) {
                    case 0:
                    case 1:
                        synchronized (PushManagerImpl.this) {
                            mVivoPushState = VIVO_PUSH_STATE_ON;
                            mVivoPushTurnOnRetryCount = 0;
                        }
                        notifyVivoPushConnected();
                        break;
                    case 1001:
                    case 1002:
                        synchronized (PushManagerImpl.this) {
                            mVivoPushState = VIVO_PUSH_STATE_IDLE;
                            // A retry is rescheduled through scheduleVivoPushTurnOn(0), so it
                            // still respects the minimum interval after a turn-off. Returning here
                            // skips the failure event.
                            if (mVivoPushTurnOnRetryCount < MAX_VIVO_PUSH_TURN_ON_RETRY) {
                                mVivoPushTurnOnRetryCount++;
                                scheduleVivoPushTurnOn(0);
                                return;
                            }
                        }
                        L.w(TAG, "vivo turnOnPush failed after retries, code:" + state);
                        MDEventBus.getBus().post(new EventPushConnectionChanged(false, String.valueOf(state), 5));
                        break;
                    // The failure event carries the SDK code as its message. The retry count
                    // resets so a later connect starts fresh.
                    default:
                        synchronized (PushManagerImpl.this) {
                            mVivoPushState = VIVO_PUSH_STATE_IDLE;
                            mVivoPushTurnOnRetryCount = 0;
                        }
                        MDEventBus.getBus().post(new EventPushConnectionChanged(false, String.valueOf(state), 5));
                        break;
                }
            }
        });
    }

    /**
     * Lengthens the delay so a turn-on never starts sooner than VIVO_PUSH_MIN_INTERVAL_MS after
     * the last turn-off. For example, with a turn-off 1000 ms ago and a delay of 0, it waits
     * max(0, 2500 - 1000) = 1500 ms.
     */
    private void scheduleVivoPushTurnOn(long delayMs) {
        cancelPendingVivoPushTurnOn();
        long elapsedSinceTurnOff = System.currentTimeMillis() - mVivoPushLastTurnOffTime;
        if (mVivoPushLastTurnOffTime > 0
                && elapsedSinceTurnOff < VIVO_PUSH_MIN_INTERVAL_MS) {
            delayMs = Math.max(delayMs, VIVO_PUSH_MIN_INTERVAL_MS - elapsedSinceTurnOff);
        }
        mVivoPushTurnOnRunnable = new Runnable() {
            @Override
            public void run() {
                // Clears the field before the request so cancelPendingVivoPushTurnOn does not try
                // to remove a runnable that has already run.
                mVivoPushTurnOnRunnable = null;
                requestVivoPushTurnOn();
            }
        };
        if (delayMs <= 0) {
            mMainHandler.post(mVivoPushTurnOnRunnable);
        } else {
            mMainHandler.postDelayed(mVivoPushTurnOnRunnable, delayMs);
        }
    }

    @Override
    public void connectVivoPush() {
        scheduleVivoPushTurnOn(0);
    }

    /**
     * Does nothing on devices without Heytap push support. The callback service is created once
     * and reused. Registration runs on a new background thread.
     */
    public void connectOppoPush() {
        if (!HeytapPushManager.isSupportPush(mApp.getApplicationContext())) {
            return;
        }
        if(mOppoCallBackService == null){
            mOppoCallBackService = new OppoCallBackResultService();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HeytapPushManager.register(mApp.getApplicationContext(), ThirdPartyConstant.OPPO_APP_KEY, ThirdPartyConstant.OPPO_APP_SECRET, mOppoCallBackService);
            }
        }).start();
    }

    /**
     * Creates the vivo client lazily and reuses it afterwards.
     */
    public PushClient getVivoPushClient() {
        if (mVivoPushClient == null) {
            mVivoPushClient = PushClient.getInstance(mApp);
        }
        return mVivoPushClient;
    }

    /**
     * false does not register with Xiaomi at all; it delegates to registerDefault. true records
     * the flag and registers on a background thread.
     */
    @Override
    public void connectMiPush(boolean isMiNotify) {
        if (!isMiNotify) {
            registerDefault();
            return;
        }
        mIsMiNotify = isMiNotify;
        new Thread(new Runnable() {

            @Override
            public void run() {
                MiPushClient.registerPush(mApp, ThirdPartyConstant.XIAOMI_APP_ID, ThirdPartyConstant.XIAOMI_APP_KEY);
                L.d("push", "开始注册小米推送");
            }
        }).start();
    }

    /**
     * The token request runs on a new thread given its own Looper. Looper.loop at the end keeps
     * that thread in its message loop after the request.
     */
    @Override
    public void connectHWPush() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    String currentHwAppId = HwPushUtils.getCurrentHwAppId();
                    L.d("hms 当前 app id:" + currentHwAppId);

                    String scope = "HCM";
                    String registerToken = HmsInstanceId.getInstance(LorbedorApp.getContext()).getToken(currentHwAppId, scope);
                    L.i("hms get token: " + registerToken);
                    // The channel becomes 4 even when the token is empty, but only a non-empty
                    // token is stored and announced as connected.
                    mRegisterPushType = 4;
                    if (!TextUtils.isEmpty(registerToken)) {
                        HWPushToken = registerToken;
                        MDEventBus.getBus().post(new EventPushConnectionChanged(true, null, 4));

                    }
                } catch (ApiException e) {
                    L.e("hms get token failed, " + e);
                }
                Looper.loop();
            }
        }).start();
    }

    /**
     * Tears down the SDK that mRegisterPushType names. Channels 0 and 1 have no teardown, and the
     * channel value itself is left unchanged here.
     */
    @Override
    public void disconnect() {
        switch (mRegisterPushType) {
            case 2:
                disconnectFCMPush();
                break;
            case 3:
            case 6:
                disconnectMiPush();
                break;
            case 4:
                disconnectHWPush();
                break;
            case 8:
                disconnectJPush();
                break;
            case 5:
                disconnectVivoPush();
                break;
            case 7:
                HeytapPushManager.pausePush();
                break;
        }
        mIsAliasSet = false;
        mAliasSetRetryTimes = 0;
        mPushRegisterStatus = RegisterStatus.Unregist;
    }

    /**
     * Unsets the last alias before unregistering, while the Xiaomi registration still exists.
     */
    private void disconnectMiPush() {
        L.d("push", "小米推送 连接断开");
        MiPushClient.unsetAlias(mApp, mCurrentAlias, null);
        MiPushClient.unregisterPush(mApp);
    }

    /**
     * Runs on a background thread and skips deletion when no Huawei token was stored.
     */
    private void disconnectHWPush() {
        new Thread() {

            @Override
            public void run() {
                if (TextUtils.isEmpty(HWPushToken)) return;
                try {
                    //步骤1：获取appId
                    String appId = HwPushUtils.getCurrentHwAppId();
                    //步骤2：调用删除token接口，删除token
                    HmsInstanceId.getInstance(LorbedorApp.getContext()).deleteToken(appId, "HCM");
                    HWPushToken = null;
                    L.i("hms token deleted successfully");
                } catch (ApiException e) {
                    L.e("hms deleteToken failed." + e);
                }
            }

        }.start();
    }

    /**
     * Clears notifications through the Xiaomi client, whichever channel is active.
     */
    @Override
    public void clearNotifications() {
        MiPushClient.clearNotification(mApp);
    }

    /**
     * Builds the alias for the current channel and stores it under "push_device". FCM and Huawei
     * use the token, JPush uses the hyphen-free user id, and OPPO uses its register ID unchanged.
     * Xiaomi, vivo and the other channels build a composite id below.
     */
    @Override
    public String getAlias() {
        String alias = "";
        if (mRegisterPushType == 4) {
            alias = HWPushToken;
            LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uPut("push_device", HWPushToken);
            mCurrentAlias = alias;
            return mCurrentAlias;
        } else if (mRegisterPushType == 2) {
            alias = mFcmToken;
            LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uPut("push_device", mFcmToken);
            mCurrentAlias = alias;
            return mCurrentAlias;
        } else if (mRegisterPushType == 8) {
            alias = getUserIdSetAlias();
            LorbedorApp.getInstance().getApplicationComponent().preferenceManager().uPut("push_device", alias);
            mCurrentAlias = alias;
            return mCurrentAlias;
        }
        // A one-element array lets the anonymous vivo listener write the regId into a local.
        final String[] registrationID = {""};
        if (mRegisterPushType == 3 || mRegisterPushType == 6) {
            registrationID[0] = MiPushClient.getRegId(mApp);
        } else if (mRegisterPushType == 5) {
            //异步问题，数据来源需要变
            PushClient.getInstance(LorbedorApp.getContext()).getRegId(new IPushQueryActionListener() {
                @Override
                public void onSuccess(String regId) {
                    registrationID[0] = regId;
                    L.d("vivo推送regid：" + regId);
                }

                @Override
                public void onFail(Integer errorCode) {
                    L.d("vivo推送regid错误" , "错误编号：   "+ errorCode);
                }
            });
        } else if (mRegisterPushType == 7) {

            registrationID[0] = HeytapPushManager.getRegisterID();
            L.d("oppo推送regid：" + registrationID[0]);
            LorbedorApp.getInstance().getApplicationComponent().preferenceManager()
                    .uPut("push_device", registrationID[0]);
            return registrationID[0];
        }


        // Fallback order: platform regId, then IMEI, then the login token.
        if (TextUtils.isEmpty(registrationID[0])) {
            registrationID[0] = SystemUtil.getIMEI(mApp);
            if (TextUtils.isEmpty(registrationID[0])) {
                registrationID[0] = mGlobalEntity.getToken();
            }
        }
        // The MAC is appended after "_1", and every colon in the whole string is then removed.
        String mac = SystemUtil.getMacAddress(mApp);
        if (!TextUtils.isEmpty(mac)) {
            registrationID[0] += "_1" + mac;
            registrationID[0] = registrationID[0].replace(":", "");
        }
        // The contact id is appended after "_3", and every hyphen in the whole string is then
        // removed.
        String userid = mGlobalEntity.getCurUser().contactId;
        if (!TextUtils.isEmpty(userid)) {
            registrationID[0] += "_3" + userid;
            registrationID[0] = registrationID[0].replace("-", "");
        }
        // 小米、vivo、oppo 渠道截断为40位
        if (registrationID[0].length() > 40) {
            // For example, a 20-char regId, plus "_1" and a 12-char MAC, plus "_3" and a 32-char
            // id, gives 68 chars. Xiaomi keeps the first 40. vivo first removes underscores and
            // then keeps 40.
            if (mRegisterPushType == 3 || mRegisterPushType == 6) {
                registrationID[0] = registrationID[0].substring(0, 40);
            } else if (mRegisterPushType == 5) {
                registrationID[0] = registrationID[0].replace("_", "").substring(0, 40);
            } else if (mRegisterPushType == 7) {
                registrationID[0] = registrationID[0].substring(0, 40);
            }
        }
        LorbedorApp.getInstance().getApplicationComponent().preferenceManager()
                .uPut("push_device", registrationID[0]);
        return registrationID[0];
    }


    /**
     * pushType 3 becomes channel 3 or 6 depending on mIsMiNotify. pushType -1 leaves the channel
     * unchanged, and any other type replaces it. Success then starts alias binding; failure clears
     * the alias state so a later connect binds again.
     */
    @Subscribe
    @Override
    public void onEventPushConnectionChanged(EventPushConnectionChanged event) {
        L.i("push: connect " + event.isConnected + "   msg:" + event.errorMsg + " 推送渠道：" + mRegisterPushType);

        if (event.isConnected) {
            // A Xiaomi success event does not replace an active JPush channel (8).
            if (event.pushType == 3) {
                //已切换到极光推送时不改变渠道
                if (mRegisterPushType != 8) {
                    if (mIsMiNotify) {
                        mRegisterPushType = 3;
                    } else {
                        mRegisterPushType = 6;
                    }
                }
            } else if (event.pushType != -1) {
                mRegisterPushType = event.pushType;
            }

            // The alias binds before the status is marked successful.
            setAlias();
            mPushRegisterStatus = RegisterStatus.RegisterSuccess;
        } else {
            mIsAliasSet = false;
            mAliasSetRetryTimes = 0;
            mPushRegisterStatus = RegisterStatus.RegisterFaile;
        }

    }

    /**
     * A false result calls setAlias again, up to the retry cap. A true result saves the channel
     * under both keys so connect reuses it, then reports the device to the server.
     */
    @Subscribe
    @Override
    public void onEventSetAliasChanged(EventSetAliasChanged event) {
        L.i("push: alias set " + event.isSet + "注册渠道为:" + mRegisterPushType + "注册alias：" + mCurrentAlias);
        mIsAliasSet = event.isSet;
        if (mIsAliasSet) {
            PreferenceManagerImpl.getInstance(mApp,null).put("push_register_type1", mRegisterPushType);
            getPreferManager().put("last_register_success_notify_type",mRegisterPushType);
            String platform = SystemUtil.getOS(mApp);
            String appVersion = PackageUtil.getVersionName(mApp.getApplicationContext());
            PreferenceManagerImpl preferenceManagerImpl = PreferenceManagerImpl.getInstance(mApp.getApplicationContext(), mGlobalEntity);
            // Language setting 0 follows the system language. Values 1 to 3 map to fixed codes,
            // and any other value keeps "zh-Hans".
            int language = preferenceManagerImpl.get("key_language", 0);
            String customerLanguage = "zh-Hans";
            switch (language){
                case 0:
                    customerLanguage = LanguageUtil.getRnSystemLanguageLang();
                    break;
                case 1:
                    customerLanguage = "zh-Hans";
                    break;
                case 2:
                    customerLanguage = "zh-Hant";
                    break;
                case 3:
                    customerLanguage = "en";
                    break;
            }
            // Channel 6 (Xiaomi without notify) is reported with platform "unknown".
            if(mRegisterPushType == 6) {
                platform = "unknown";
            }

            // Maps the channel to the server's platform code. JPush gives 6, OPPO 5, FCM 4 and
            // vivo 3; Xiaomi, Huawei and the socket give 0.
            int pushPlatform = 0;
            if(mRegisterPushType == 8){
                pushPlatform = 6;
            } else if(mRegisterPushType == 7){
                pushPlatform = 5;
            } else if (mRegisterPushType == 2){
                pushPlatform = 4;
            } else if (mRegisterPushType == 5){
                pushPlatform = 3;
            }
            mOauthRepository.device(mCurrentAlias, platform, appVersion, customerLanguage, getRegisterNotifyType(), pushPlatform, getSource())
                    .compose(RxUtil.<Boolean>applyAsySchedulers())
                    .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                        @Override
                        public Observable<?> call(Observable<? extends Throwable> observable) {
                            // Each error is zipped with one value of range(1, 5), which triggers a
                            // resubscription. Once the five values are used up the retry stream
                            // ends, and the error is not passed on to the subscriber.
                            return observable.zipWith(Observable.range(1, 5), new Func2<Throwable, Integer, Object>() {
                                @Override
                                public Object call(Throwable throwable, Integer integer) {
                                    return integer;
                                }
                            });
                        }
                    })
                    .subscribe(new SimpleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean isOk) {
                            // Only a true server response posts EventPushRegisterSuccess; false is
                            // ignored.
                            if(isOk){
                                MDEventBus.getBus().post(new EventPushRegisterSuccess());
                            }
                        }
                    });
        } else {
            setAlias();
        }
    }

    /**
     * Returns 5 when OemTypeEnumBiz.isXyzg() holds and 0 otherwise. The result is passed as the
     * last argument of the device call.
     */
    public int getSource(){
        if(OemTypeEnumBiz.isXyzg()){
            return 5;
        }
        return 0;
    }

    /**
     * Returns 0 or 1. FCM and OPPO give 0. JPush gives 1 only when isPrivateAndVersionLowVersion
     * holds for "6.5.0". Otherwise the result is 0 only when the channel matches the ROM; for
     * example, channel 6 on "miui" returns 1.
     */
    public int getRegisterNotifyType(){
        if(mRegisterPushType == 2){
            return 0;
        } else if(mRegisterPushType == 8){
            if(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mApp.getApplicationContext(), "6.5.0")){
                return 1;
            }
            return 0;
        } else if(mRegisterPushType == 7){
            return 0;
        }

        String masterPhone = SystemUtil.getPushRomName();

        switch (masterPhone) {
            case "emui":
                if(mRegisterPushType == 4){
                    return 0;
                }
                break;
            case "vivo":
                if(mRegisterPushType == 5){
                    return 0;
                }
                break;
            case "miui":
                if(mRegisterPushType == 3){
                    return 0;
                }
                break;
            case "oppo":
                if(mRegisterPushType == 7){
                    return 0;
                }
                break;
            default:
                if(mRegisterPushType == 2){
                    return 0;
                }
                break;

        }
        return 1;
    }

    /**
     * Returns without counting an attempt if the alias is already set, the user is not logged in
     * or the alias is empty. getAlias runs, and writes "push_device", before the retry cap is
     * checked.
     */
    private void setAlias() {
        if (mIsAliasSet) {
            return;
        }
        if (mGlobalEntity.getToken() == null || mGlobalEntity.getCurUser().isNull()) {
            return;
        }


        String alias = getAlias();
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        if (mAliasSetRetryTimes >= MAX_RETRY_TIMES) {
            return;
        }
        mAliasSetRetryTimes++;
        // Huawei, FCM and OPPO report success at once. vivo reports through its bind callback.
        // Xiaomi, JPush and the socket post nothing here.
        switch (mRegisterPushType) {
            case 3:
            case 6:
                MiPushClient.setAlias(mApp, alias, null);
                break;
            case 4:
                MDEventBus.getBus().post(new EventSetAliasChanged(true));
                break;
            case 5:
                getVivoPushClient().bindAlias(alias, new IPushActionListener() {
                    @Override
                    public void onStateChanged(int state) {
                        L.d("vivo bindAlias:" + state);
                        // States 30001 and 30002 post nothing, so the alias stays unset until
                        // another setAlias runs.
                        if (state != 30001 && state != 30002) {
                            MDEventBus.getBus().post(new EventSetAliasChanged(true));
                        }
                    }

                });
                break;
            case 2:
            case 7:
                MDEventBus.getBus().post(new EventSetAliasChanged(true));
                break;
        }
        // Recorded even when the channel posts no event, so disconnectMiPush and the device call
        // use this value.
        mCurrentAlias = alias;

    }

    /**
     * 注册状态。
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RegisterStatus {
        /** 未注册 */
        int Unregist = 0;
        /** 注册中 */
        int Registering = 1;
        /** 注册成功 */
        int RegisterSuccess = 2;
        /** 注册失败 */
        int RegisterFaile = 3;
        /** 未知 */
        int RegisterUnKnown = 4;
    }
}

/*
 * Wraps the Unicorn customer-service SDK. config sets the notification, avatar and event options.
 * init starts the SDK and attaches a push listener. login sends the current user's identity and a
 * JSON list of profile fields, and logout switches off the notification and unread-count hooks
 * that login turned on. The chat-opening methods do nothing until Unicorn.isInit() is true. A
 * pending auto-message is shared through mWaitSendMessage and sent by the nested event handler
 * once staff assignment succeeds, and unread-count changes go to the app event bus.
 */
package com.lorbedor.presentation.util.unicorn;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.common.CallBackResponse;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.PackageUtil;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.util.BuildInfoUtil;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.common.constant.ThirdPartyConstant;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventQiYuUnreadCountChange;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.util.imageloader.UnicornGlideImageLoader;
import com.lorbedor.presentation.util.push.IPushManager;
import com.lorbedor.presentation.util.toast.IToastor;
import com.dalteza.assist.L;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.ConnectionStaffResultEntry;
import com.qiyukf.unicorn.api.msg.MessageService;
import com.qiyukf.unicorn.api.msg.OnPushMessageListener;
import com.qiyukf.unicorn.api.msg.PushMessageExtension;
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;

import java.util.ArrayList;
import java.util.List;

public class UnicornManager implements IUnicornManager {

    private static final String TAG = "UnicornManager";

    private final Application mApplication;
    private final GlobalEntity mGlobalEntity;
    private final IResUtil mResUtil;
    private final IPushManager mPushManager;
    private final IPreferenceManager mPreferenceManager;
    private final IToastor mToastor;

    private boolean mAlreadyIntoService;//是否进入过应用内客服系统
    /**
     * Text waiting to be sent once staff is assigned. It is set by openChatActivitySendMessage and
     * cleared either by DemoConnectionResultEvent after sending or by the 3-second timer, so null
     * or empty means nothing is pending.
     */
    private String mWaitSendMessage;
    private boolean mIsLogin;
    /**
     * Built once and then reused, so repeated successful init calls hand the SDK the same listener
     * object instead of a new one each time.
     */
    private OnPushMessageListener qiyuPushMessageListener;

    public UnicornManager(Application application,
                          GlobalEntity globalEntity,
                          IResUtil resUtil,
                          IPushManager pushManager,
                          IPreferenceManager preferenceManager,
                          IToastor toastor) {
        mApplication = application;
        mGlobalEntity = globalEntity;
        mResUtil = resUtil;
        mPushManager = pushManager;
        mPreferenceManager = preferenceManager;
        mToastor = toastor;
    }

    /**
     * 初始化 。启动一些Unicorn相关设置。
     */
    @Override
    public void config() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationSmallIconId = R.drawable.md_app_icon_white_transparent;
        // Tapping a chat notification opens NewHomeActivity.
        options.statusBarNotificationConfig.notificationEntrance = NewHomeActivity.class;
        options.statusBarNotificationConfig.notificationExtraType = NotificationExtraTypeEnum.MESSAGE;

        UICustomization customization = new UICustomization();
        //左侧默认头像
        customization.leftAvatar = "android.resource://" + mApplication.getPackageName() + "/2131755019";
        // The current user's avatar is read once here; a later avatar change only shows after
        // config runs again.
        customization.rightAvatar = mGlobalEntity.getCurUser().avatar;
        //头像设置为圆形
        customization.avatarShape = 0;
        customization.hideLeftAvatar = false;
        customization.hideRightAvatar = false;

        //机器人回复的图片允许放大浏览
        customization.isRobotSendImage = true;
        options.uiCustomization = customization;

        SDKEvents events = new SDKEvents();
        // One handler instance holds this manager so it can read and clear the pending message.
        // The factory returns it for event type 1 and returns null for every other type.
        final DemoConnectionResultEvent demoConnectionResultEvent = new DemoConnectionResultEvent(this);
        events.eventProcessFactory = new EventProcessFactory() {

            @Override
            public UnicornEventBase eventOf(int eventType) {
                L.i("YsfDemoApplication", "eventType:" + eventType);
                if (eventType == 1) {
                    //收到人工分配成功消息
                    return demoConnectionResultEvent;
                }
                return null;
            }
        };
        options.sdkEvents = events;
        // The Glide-based loader is passed in so the SDK loads chat images through it.
        Unicorn.config(mApplication, ThirdPartyConstant.UNICORN_APP_KEY, options, new UnicornGlideImageLoader(mApplication));
    }

    /**
     * 启动 Unicorn 手动调用
     */
    @Override
    public void init(final CallBackResponse<Boolean> callBack) {
        Unicorn.initSdk(new RequestCallbackWrapper<Boolean>() {
            @Override
            public void onResult(int code, Boolean result, Throwable exception) {
                L.d(TAG, "init onResult:" + result);
                // Boolean.TRUE.equals treats a null result as failure, so the callback always gets
                // a non-null boolean.
                boolean initSuccess = Boolean.TRUE.equals(result);
                if (initSuccess) {
                    // The push listener is attached only after a successful start.
                    addPushMessageListener();
                } else {
                    L.d(TAG, "Unicorn initSdk onFailed:" + code + ", " + (exception != null ? exception.getMessage() : ""));
                }
                // The callback is optional; when present it is invoked on both success and
                // failure.
                if (callBack != null) {
                    callBack.onResponse(initSuccess);
                }
            }
        });
    }

    private void addPushMessageListener() {
        L.d(TAG, "addPushMessageListener" + " Unicorn.isInit():" + Unicorn.isInit());
        if (qiyuPushMessageListener == null) {
            qiyuPushMessageListener = new OnPushMessageListener() {
                @Override
                public void onReceive(IMMessage message, final PushMessageExtension extension) {
                    L.d(TAG, "收到一条新消息");
                }
            };
        }
        Unicorn.addPushMessageListener(qiyuPushMessageListener);
        L.d(TAG, "addPushMessageListener" + " addPushMessageListener");
    }

    /**
     * 登陆 Unicorn
     */
    @Override
    public void login(final CallBackResponse<Boolean> callBack) {
        YSFUserInfo userInfo = new YSFUserInfo();

        // The fields below are added only when non-empty, so missing profile data is left out
        // rather than sent blank.
        userInfo.userId = mGlobalEntity.getCurUserId();
        userInfo.authToken = mGlobalEntity.getToken();

        // 构造自定义的用户资料
        CurUser curUser = mGlobalEntity.getCurUser();
        List<UnicornDataModel> unicornDataModelList = new ArrayList<>();

        if (!TextUtils.isEmpty(curUser.fullName)) {
            unicornDataModelList.add(new UnicornDataModel("real_name", curUser.fullName));
        }
        if (checkBindEmail()) {
            unicornDataModelList.add(new UnicornDataModel("email", curUser.email));
        }
        if (!TextUtils.isEmpty(curUser.mobilePhone)) {
            unicornDataModelList.add(new UnicornDataModel("mobile_phone", curUser.mobilePhone));
        }
        if (!TextUtils.isEmpty(curUser.contactId)) {
            unicornDataModelList.add(new UnicornDataModel("accountId", curUser.contactId, "用户ID"));
        }
        // The selected company is cached as JSON in preferences. A missing or unparsable value
        // leaves curCompany null, and projectId is then skipped, so a bad cache never stops login.
        String json = mPreferenceManager.uGet("my_home_app_company_json", "");
        Company curCompany = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                curCompany = new Gson().fromJson(json, Company.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (curCompany != null && !TextUtils.isEmpty(curCompany.companyId)) {
            unicornDataModelList.add(new UnicornDataModel("projectId", curCompany.companyId, "组织ID"));
        }
        // These five platform and device entries are always added, whatever the profile holds.
        unicornDataModelList.add(new UnicornDataModel("platform", "Android", "App平台"));
        unicornDataModelList.add(new UnicornDataModel("appVersion", PackageUtil.getVersionName(mApplication) + "-1740", "App版本"));
        unicornDataModelList.add(new UnicornDataModel("machineModel", BuildInfoUtil.DEVICE_INFO, "设备型号"));
        unicornDataModelList.add(new UnicornDataModel("machineSys", BuildInfoUtil.getOS(), "设备系统"));
        unicornDataModelList.add(new UnicornDataModel("machineSysVer", BuildInfoUtil.getOSVersion(), "系统版本"));
        if (!unicornDataModelList.isEmpty()) {
            // Produces a JSON array such as
            // [{"key":"platform","value":"Android","label":"App平台"}], with one object per entry in
            // insertion order.
            userInfo.data = new Gson().toJson(unicornDataModelList);
        }
        L.d(TAG, "setUserInfo :" + new Gson().toJson(userInfo));
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // mIsLogin becomes true only here, after the SDK accepts the user info; logout
                // resets it.
                mIsLogin = true;
                L.d(TAG, "Unicorn setUserInfo onSuccess:");
                if (callBack != null) {
                    callBack.onResponse(true);
                }
            }

            @Override
            public void onFailed(int code) {
                L.d(TAG, "Unicorn setUserInfo onFailed:" + code);
                if (callBack != null) {
                    callBack.onResponse(false);
                }
            }

            @Override
            public void onException(Throwable exception) {
                L.d(TAG, "Unicorn setUserInfo onException:" + exception.getMessage());
                if (callBack != null) {
                    callBack.onResponse(false);
                }
            }
        });
        // Notifications and the unread listener are switched on at once, without waiting for
        // setUserInfo to report back, so they stay active even if that call later fails.
        Unicorn.toggleNotification(true);
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        L.d(TAG, "未读数监听开启");
    }

    /**
     * 退出登陆Unicorn
     */
    @Override
    public void logout() {
        mIsLogin = false;
        // With false, this takes off the same listener instance that login added with true;
        // keeping the listener in one field keeps the two calls paired.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
        L.d(TAG, "未读数监听关闭");
        Unicorn.toggleNotification(false);
        Unicorn.logout();
    }

    /**
     * 打开Unicorn 聊天页面
     */
    @Override
    public void openChatActivity() {
        if (Unicorn.isInit()) {
            ConsultSource source = new ConsultSource("", "", "");
            Unicorn.openServiceActivity(mApplication, mResUtil.getString(R.string.online_service), source);
            // The flag is set only when the chat actually opens, and it stays true until
            // setAlreadyIntoService changes it.
            mAlreadyIntoService = true;
        }
    }

    /**
     * 执行事件后发送自定义消息
     */
    @Override
    public void openChatActivitySendMessage(String custom_content) {
        if (Unicorn.isInit()) {
            if (!TextUtils.isEmpty(custom_content)) {
                // The content is formatted into a string resource template and held for sending
                // after staff assignment, not sent now.
                mWaitSendMessage = LorbedorApp.getInstance().getResources().getString(R.string.auto_send_message_tips, custom_content);
                // After 3000 ms the pending text is dropped, so nothing is sent if assignment
                // takes longer than three seconds. new Handler() binds to the calling thread's
                // Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mWaitSendMessage != null) {
                            mWaitSendMessage = null;
                        }
                    }
                }, 3000);
            }
            // The chat opens even when custom_content is empty, just with no pending message.
            openChatActivity();
        }
    }

    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            L.d(TAG, "mUnreadCountListener 未读数发生变更:" + count);
            // Each count change is posted as an EventQiYuUnreadCountChange, so subscribers need
            // not poll getUnreadCount.
            MDEventBus.getBus().post(new EventQiYuUnreadCountChange(count));
        }
    };

    @Override
    public void getUnreadCount(final CallBackResponse<Integer> callBack) {
        // For other OEM types the method returns without ever calling the callback, so callers
        // must not wait on it.
        if (!OemTypeEnumBiz.isLorbeDor()) {
            return;
        }
        // The SDK's current count is read synchronously here; no listener round trip is involved.
        int unreadCount = Unicorn.getUnreadCount();
        if (callBack != null) {
            callBack.onResponse(unreadCount);
        }
    }

    /**
     * True when the current user has a non-empty email; login uses it to decide whether to send
     * the email entry.
     */
    public boolean checkBindEmail() {
        CurUser curUser = mGlobalEntity.getCurUser();
        return !TextUtils.isEmpty(curUser.email);
    }


    /**
     * As a static nested class, it reaches the pending message only through the manager passed to
     * its constructor.
     */
    public static class DemoConnectionResultEvent implements UnicornEventBase<ConnectionStaffResultEntry> {
        private UnicornManager mUnicornManager;

        public DemoConnectionResultEvent(UnicornManager unicornManager) {
            this.mUnicornManager = unicornManager;
        }

        @Override
        public void onEvent(ConnectionStaffResultEntry connectionStaffResultEntry, Context context, EventCallback<ConnectionStaffResultEntry> eventCallback) {
            //获取到客服assignId也就是客服分配成功之后可以发送事先提供的文本
            int code = connectionStaffResultEntry.getCode();
            // A send happens only for code 200 with a pending message. The text is cleared after a
            // successful send, so a later assignment does not resend it. If sending throws, the
            // text stays until the timer clears it.
            if (code == 200 && !TextUtils.isEmpty(mUnicornManager.mWaitSendMessage)) {
                try {
                    MessageService.sendMessage(UnicornMessageBuilder.buildTextMessage(UnicornMessageBuilder.getSessionId(), mUnicornManager.mWaitSendMessage));
                    mUnicornManager.mWaitSendMessage = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public boolean isAlreadyIntoService() {
        return mAlreadyIntoService;
    }

    /**
     * Lets callers clear or set the flag that openChatActivity turns on.
     */
    public void setAlreadyIntoService(boolean alreadyIntoService) {
        mAlreadyIntoService = alreadyIntoService;
    }

}

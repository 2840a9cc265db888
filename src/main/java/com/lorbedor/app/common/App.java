package com.lorbedor.app.common;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.lorbedor.app.entity.DownloadInfo;
import com.lorbedor.app.entity.LoginInfo;
import com.lorbedor.app.entity.VideoEntity;
import com.lorbedor.app.models.User;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.CurUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application under its older (gen-2) name. There is one Application, {@link LorbedorApp};
 * App hands the gen-2 code (com.lorbedor.app.*) that same instance (getContext, getSystemService,
 * sendBroadcast), together with the gen-2 view of the signed-in session: the user,
 * the account and network ids, the access token and the local database keys, all read from the
 * app's session ({@link GlobalEntity}) unless a gen-2 login has set its own (setLoginInfo,
 * setAccessToken). (App is not itself a Context: the platform's ContextWrapper already
 * has an int getUserId(), while the gen-2 callers read the user id as a String.)
 */
public class App {

    /**
     * Whether the chat connection is up; the gen-2 chat connection sets it.
     */
    public static volatile boolean isConnected;

    /**
     * Whether the app is in the background (no screen started); LorbedorApp keeps it current.
     */
    public static volatile boolean isBackground = true;

    private static volatile App sInstance;

    /**
     * Files being uploaded (sent videos) and being downloaded, shared by the gen-2 screens and
     * services.
     */
    public final List<VideoEntity> uploadingEntities = new ArrayList<>();
    public final List<DownloadInfo> downloadInfos = new ArrayList<>();

    private final ExecutorService mThreadPool = Executors.newCachedThreadPool();
    private final com.dalteza.async.AsyncExecutor mAsyncExecutor = new com.dalteza.async.AsyncExecutor();
    private final ExecutorService mSerialExecutor = Executors.newSingleThreadExecutor();
    private final GlobalEntity mGlobalEntity = new GlobalEntity();
    private final UnreadInfo mUnreadInfo = new UnreadInfo();

    private volatile LoginInfo mLoginInfo;
    private volatile String mAccessToken;
    private volatile boolean mShowContacts;
    private volatile boolean mLorbedorLogin;

    private App() {
    }

    public static App getInstance() {
        if (sInstance == null) {
            synchronized (App.class) {
                if (sInstance == null) {
                    sInstance = new App();
                }
            }
        }
        return sInstance;
    }

    public static App getApp() {
        return getInstance();
    }

    /**
     * The application context in the app's language (LorbedorApp.getContext()).
     */
    public static Context getContext() {
        return LorbedorApp.getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public Object getSystemService(String name) {
        return getContext().getSystemService(name);
    }

    public void sendBroadcast(Intent intent) {
        getContext().sendBroadcast(intent);
    }

    // region session

    public void setLoginInfo(LoginInfo loginInfo) {
        mLoginInfo = loginInfo;
    }

    public LoginInfo getLoginInfo() {
        return mLoginInfo;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    /**
     * The token a gen-2 login set, else the app's session token (null when signed out).
     */
    public String getAccessToken() {
        return !TextUtils.isEmpty(mAccessToken) ? mAccessToken : mGlobalEntity.getToken();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    public void setShowContacts(boolean showContacts) {
        mShowContacts = showContacts;
    }

    /**
     * Whether the signed-in account was logged in with its own account and password (not through
     * another app).
     */
    public void setLorbedorLogin(boolean lorbedorLogin) {
        mLorbedorLogin = lorbedorLogin;
    }

    private CurUser curUser() {
        return mGlobalEntity.getCurUser();
    }

    /**
     * The signed-in account's id.
     */
    public String getAccountId() {
        return curUser().contactId;
    }

    /**
     * The signed-in user's id in the current network (the account id where the session has no
     * separate user id).
     */
    public String getUserId() {
        CurUser curUser = curUser();
        return !TextUtils.isEmpty(curUser.userId) ? curUser.userId : curUser.contactId;
    }

    public String getCurrentUserId() {
        return getUserId();
    }

    /**
     * The current network (company) id.
     */
    public String getProjectId() {
        CurUser curUser = curUser();
        if (!TextUtils.isEmpty(curUser.projectId)) {
            return curUser.projectId;
        }
        LoginInfo loginInfo = mLoginInfo;
        return loginInfo != null ? loginInfo.companyID : curUser.companyId;
    }

    /**
     * A personal account belongs to no network.
     */
    public boolean isPersonalAccount() {
        return TextUtils.isEmpty(getProjectId());
    }

    /**
     * The signed-in user as the gen-2 screens show it.
     */
    public User getCurrentUser() {
        CurUser curUser = curUser();
        User user = new User();
        user.setId(getUserId());
        user.setAvatar(curUser.avatar);
        user.name = curUser.fullName;
        user.company = !TextUtils.isEmpty(curUser.company) ? curUser.company : curUser.companyName;
        user.job = !TextUtils.isEmpty(curUser.job) ? curUser.job : curUser.profession;
        user.email = curUser.email;
        user.mobile_phone = curUser.mobilePhone;
        return user;
    }

    public User getUser() {
        return getCurrentUser();
    }

    // endregion

    // region per-user database (OrmLiteDBHelper.getInstance(accountId, userId))

    public String getDbContext() {
        return getAccountId();
    }

    public String getDbKey() {
        return getUserId();
    }

    /**
     * Second key of the per-user database in the order GroupDao and HistoryDao pass it (after the
     * user id): the account id.
     */
    public String getDbVersion() {
        return getAccountId();
    }

    // endregion

    // region network settings of the session

    /**
     * The ids of the user's other networks; empty when the session knows of none.
     */
    public String getOtherNetworks() {
        return "";
    }

    /**
     * The groups a post "to all groups" goes to: empty, which the server reads as all of the
     * user's groups.
     */
    public String getCurrentGroupIds() {
        return "";
    }

    /**
     * Network rules that narrow where posts may go; none is in force for the session.
     */
    public boolean isShareToAllDisabled() {
        return false;
    }

    public boolean isAllAreaHidden() {
        return false;
    }

    /**
     * Whether the network's services (chat, push) may be used; the session has no restriction.
     */
    public boolean isServiceEnabled() {
        return true;
    }

    public UnreadInfo getUnreadInfo() {
        return mUnreadInfo;
    }

    /**
     * This device's id (Android id), sent with the push registration.
     */
    public String getDeviceId() {
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // endregion

    // region background work

    public Executor getExecutor() {
        return mThreadPool;
    }

    /** Runs {@link com.dalteza.async.AsyncExecutor.Worker}s, handing results to the main thread. */
    public com.dalteza.async.AsyncExecutor getAsyncExecutor() {
        return mAsyncExecutor;
    }

    public ExecutorService getThreadPool() {
        return mThreadPool;
    }

    /**
     * Runs its tasks one after another, in the order given.
     */
    public Executor getSerialExecutor() {
        return mSerialExecutor;
    }

    // endregion

    /**
     * Unread counts of the feed: updated = the number of new posts (a number as text).
     */
    public static class UnreadInfo {
        public volatile String updated = "0";
    }
}

/*
 * Checks a backend for newer app builds and turns the reply into VersionInfo values that screens
 * can show, download or install. checkUpgrade picks the dev or release path from the "app_is_dev"
 * preference. Both paths query IUpgradeRepository, record when a forced update was first seen via
 * handleForceUpdate, and map the reply to VersionInfo. upgradeSilent reuses the same path on
 * Wi-Fi, downloads the APK in the background and posts an install notification, passing the target
 * path to its subscriber through mFilePath. showUpgradeDialog and showDownloadDialog hand the
 * chosen build to IDownloadDialogUtil under the name built by getDownloadApkName.
 */
package com.lorbedor.presentation.util.upgrade;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.ChannelUtil;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.app.utils.NotificationUtil;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.login.PrivateDeploySettingData;
import com.lorbedor.data.model.net.upgrade.UpgradeInfo;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.download.DownloadTaskModel;
import com.lorbedor.data.repository.upgrade.IUpgradeRepository;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.service.ExecutorIntentService;
import com.lorbedor.presentation.ui.mine.PushDescrptionActivity;
import com.lorbedor.presentation.util.downloaddialog.IDownloadDialogUtil;
import com.lorbedor.presentation.util.error.CustomException;
import com.lorbedor.presentation.util.preference.PreferenceManagerImpl;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.FileUtil;

import in.workarounds.bundler.Bundler;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UpgradeManagerImpl implements IUpgradeManager {

    /**
     * Fixed notification id, so a later silent download replaces the earlier install notification
     * instead of stacking a second one.
     */
    private static final int ID_NOTIFICATION_NEW_VERSION = 101;

    /**
     * Prefixes and suffix for the silent-download file name; upgradeSilent builds the full path
     * from them.
     */
    public static final String FILE_NAME_DEV_PREFIX = "lorbedor_dev_";
    public static final String FILE_NAME_RELEASE_PREFIX = "lorbedor_release_";
    public static final String FILE_NAME_SUFFIX = ".apk";

    private final Context mContext;
    private final IResUtil mResUtil;
    private final IPreferenceManager mPreferenceManager;
    private final IDownloadDialogUtil mDownloadDialogUtil;
    private final IDownloadInteractor mDownloadInteractor;
    private final IUpgradeRepository mUpgradeRepository;
    private final IAppParam mAppParam;

    /**
     * Set inside the upgradeSilent download step and read again in its onNext, so it holds the
     * path of the most recent silent download; overlapping upgradeSilent calls share and overwrite
     * it.
     */
    private String mFilePath;

    /**
     * 24 h in milliseconds: 24 * 3600 * 1000 = 86,400,000, which still fits in an int before
     * widening to long.
     */
    @Override
    public long getMaxForceUpdateTime() {
        return 24 * 3600 * 1000;
    }

    public UpgradeManagerImpl(Context context, IResUtil resUtil, IPreferenceManager preferenceManager, IDownloadDialogUtil downloadDialogUtil,
                              IDownloadInteractor downloadInteractor, IUpgradeRepository upgradeRepository, IAppParam appParam) {
        mContext = context;
        mResUtil = resUtil;
        mPreferenceManager = preferenceManager;
        mDownloadDialogUtil = downloadDialogUtil;
        mDownloadInteractor = downloadInteractor;
        mUpgradeRepository = upgradeRepository;
        mAppParam = appParam;
    }

    /**
     * Reads the "app_is_dev" flag (default false) on every call, so a change to the preference
     * takes effect on the next check.
     */
    @Override
    public Observable<VersionInfo> checkUpgrade() {
        boolean isDev = mPreferenceManager.get("app_is_dev", false);
        if (isDev) {
            return checkUpgrade4Dev();
        }
        return checkUpgrade4Release();
    }

    /**
     * Queries the given version and channel rather than the installed build, and unlike the dev
     * and release paths it leaves the stored forced-update record untouched.
     */
    @Override
    public Observable<VersionInfo> getVersionDetail(int versionCode, String channel) {
        Observable<UpgradeInfo> upgradeInfoObservable = checkUpgradeApi(channel, versionCode);

        // For LCP builds the LCP endpoint replaces the channel query, and the observable built
        // above is discarded without being subscribed here.
        if (OemTypeEnumBiz.isLcp()){
            upgradeInfoObservable = mUpgradeRepository.checkLCPUpgrade(channel, versionCode, mAppParam.getAppKey());
        }

        return upgradeInfoObservable.
                flatMap(upgradeInfo -> {
                    // Only a reply with update set yields a VersionInfo with hasNewVersion true;
                    // any other reply becomes noUpdate().
                    if (upgradeInfo.update) {
                        return Observable.just(new VersionInfo(true, false, upgradeInfo.versionName, upgradeInfo.log
                                , upgradeInfo.fileUrl, upgradeInfo.fileSize, upgradeInfo.versionCode, upgradeInfo.force_update,
                                upgradeInfo.organization_ids, upgradeInfo.force_update_immediately, upgradeInfo.outDownLoadUrl));
                    }
                    return Observable.just(VersionInfo.noUpdate());
                }).compose(RxUtil.applyAsySchedulers());
    }

    /**
     * Runs without UI. If a newer build exists, it downloads the build and, once a download
     * emission reports status 0, posts a notification whose tap starts the install service.
     */
    @Override
    public void upgradeSilent() {
        // 静默更新的功能只在WIFI状态下有效
        if (!NetworkUtil.isActiveWifiConnected(mContext)) {
            return;
        }

        boolean isDev = mPreferenceManager.get("app_is_dev", false);

        Observable<VersionInfo> vObservable;
        if (isDev) {
            vObservable = checkUpgrade4Dev();
        } else {
            vObservable = checkUpgrade4Release();
        }
        vObservable.flatMap(versionInfo -> {
            // Returning empty completes the stream without downloading, so no notification is
            // posted when the app is already up to date.
            if (!versionInfo.hasNewVersion) {
                return Observable.empty();
            }
            try {
                // Example: a dev build with versionName 2.3.0 and versionCode 230 gives <system
                // download dir>/lorbedor_dev_2.3.0_build_230.apk, so each version gets its own
                // file.
                mFilePath = FileUtil.getSystemDownload(mContext) + File.separator +
                        (isDev ? FILE_NAME_DEV_PREFIX : FILE_NAME_RELEASE_PREFIX) + versionInfo.versionName + "_build_" + versionInfo.versionCode + FILE_NAME_SUFFIX;
                Log.d("fileName", mFilePath);

                DownloadTaskModel downloadTask = new DownloadTaskModel.Builder()
                        .filePath(mFilePath)
                        .url(versionInfo.fileUrl)
                        .fileSize(versionInfo.fileSize)
                        .build();
                // The download runs on the io scheduler, and its emissions flow into the status
                // filter that follows.
                return mDownloadInteractor.download(downloadTask).subscribeOn(Schedulers.io());
            } catch (IOException e) {
                // Wrapping lets the IOException from getSystemDownload leave the lambda; RxJava
                // then delivers it to the subscriber as an error, and nothing is downloaded.
                throw new RuntimeException(e);
            }
        }).filter(downloadTaskModel ->
                downloadTaskModel.getTaskStatus().status == 0
        ).take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<DownloadTaskModel>() {
            // Reached at most once: the filter passes only models whose task status is 0, and
            // take(1) unsubscribes after the first, so each call posts a single notification.
            @Override
            public void onNext(DownloadTaskModel downloadTaskModel) {

                // Reads the shared mFilePath rather than the emitted model, so it relies on the
                // field still holding this download's path.
                final Intent nofityService = Bundler.executorIntentService(ExecutorIntentService.FLAG_INSTALL_APK)
                        .mApkFilePath(mFilePath)
                        .intent(mContext);

                // Request code 5 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and
                // refreshes its extras with the newest APK path; recent Android versions require a
                // mutability flag such as FLAG_IMMUTABLE.
                final PendingIntent pendingIntent = PendingIntent.getService(mContext, 5, nofityService, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                final Notification notification = NotificationUtil.generateNotifyBuilder(mContext,
                        mResUtil.getString(R.string.new_version_ready),
                        mResUtil.getString(R.string.click_to_install),
                        pendingIntent,
                        false,
                        false,
                        true,
                        "channel_other",
                        "其他")
                        .build();
                // Plain assignment replaces any flags the builder set and leaves only auto-cancel,
                // so the notification disappears once tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                final NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(ID_NOTIFICATION_NEW_VERSION, notification);
            }
        });
    }

    /**
     * Accepting opens the download dialog with the name from getDownloadApkName, passing
     * !forceUpdate as its last argument. Declining records the skipped version and the
     * forced-update start time, then points the user to settings.
     */
    @Override
    public void showUpgradeDialog(Activity activity, VersionInfo versionInfo) {
        new MaterialDialog.Builder(activity)
                .title(versionInfo.isDev ? R.string.find_new_version_dev : R.string.find_new_version)
                .titleGravity(GravityEnum.CENTER)
                .content(versionInfo.changeLog)
                .positiveText(R.string.immediately_update)
                .positiveColor(mResUtil.getColor(R.color.blue_lorbedor_sky))
                .negativeText(R.string.withhold_update)
                .negativeColor(mResUtil.getColor(R.color.text_gray_3))
                .onPositive((dialog, which) -> mDownloadDialogUtil.showDownloadDialog(activity, versionInfo.fileUrl, getDownloadApkName(versionInfo), versionInfo.fileSize, !versionInfo.forceUpdate))
                .onNegative((dialog, which) -> {
                    // Stores the declined versionCode under "update_version_code" with uPut,
                    // unlike the put calls used for the forced-update record.
                    new PreferenceManagerImpl(activity, new GlobalEntity()).uPut("update_version_code", versionInfo.versionCode);
                    //如果是强制更新
                    if (versionInfo.forceUpdate) {
                        // Same bookkeeping as handleForceUpdate, but with the activity as context:
                        // the "versionCode|millis" record is written when empty or when it holds
                        // an older version.
                        String savePreferenceManager = new PreferenceManagerImpl(activity, new GlobalEntity()).get("FORCE_UPDATE_VERSION_CODE_TIME", "");
                        if (TextUtils.isEmpty(savePreferenceManager)) {
                            L.d("记录上次更新时间:" + new Date().getTime());
                            new PreferenceManagerImpl(activity, new GlobalEntity()).put("FORCE_UPDATE_VERSION_CODE_TIME", versionInfo.versionCode + "|" + new Date().getTime());
                        } else {
                            try {
                                String[] strings = savePreferenceManager.split("\\|");
                                int lastVersionCode = Integer.parseInt(strings[0]);
                                //上次记录的版本比新版本旧时重新记录
                                if (lastVersionCode < versionInfo.versionCode) {
                                    L.d("记录上次更新时间:" + new Date().getTime());
                                    new PreferenceManagerImpl(activity, new GlobalEntity()).put("FORCE_UPDATE_VERSION_CODE_TIME", versionInfo.versionCode + "|" + new Date().getTime());

                                }
                            } catch (Exception e) {
                                // A malformed record is only logged and left in place, so this
                                // path never resets it.
                                e.printStackTrace();
                            }
                        }
                    }
                    // Shown after every decline, forced or not.
                    Toastor.showToast(activity, R.string.you_can_check_update_in_settings);
                })
                .show();
    }

    /**
     * Skips the prompt and opens the download dialog directly, with the same !forceUpdate last
     * argument as the dialog's accept button.
     */
    @Override
    public void showDownloadDialog(PushDescrptionActivity activity, VersionInfo versionInfo) {
        mDownloadDialogUtil.showDownloadDialog(activity, versionInfo.fileUrl, getDownloadApkName(versionInfo), versionInfo.fileSize, !versionInfo.forceUpdate);
    }

    /**
     * Any failure of the channel check is rewrapped as a CustomException carrying the error_20013
     * text, so callers see one error type and message.
     */
    private Observable<UpgradeInfo> checkUpgradeApi(String channel, int versionCode) {
        return mUpgradeRepository.checkUpgrade(channel, versionCode, mAppParam.getAppKey())
                .onErrorResumeNext(throwable -> Observable.error(new CustomException(throwable, mResUtil.getString(R.string.error_20013))));
    }

    /**
     * Always queries the "dev" channel with the installed versionCode, so alpha and beta builds
     * share one feed.
     */
    private Observable<VersionInfo> checkUpgrade4Dev() {
        // 兼容beta和alpha，传递的值都统一为dev
        Observable<UpgradeInfo> upgradeInfoObservable = checkUpgradeApi("dev", AppUtil.getVersionCode(mContext));

        // LCP builds query the "lcp" channel instead, replacing the observable built above.
        if (OemTypeEnumBiz.isLcp()){
            upgradeInfoObservable = mUpgradeRepository.checkLCPUpgrade("lcp", AppUtil.getVersionCode(mContext), mAppParam.getAppKey());
        }

        return upgradeInfoObservable.flatMap(upgradeInfo -> {
            // Runs before the update flag is checked, so a forced update is recorded even when the
            // reply's update flag is false.
            handleForceUpdate(upgradeInfo);
            if (upgradeInfo.update) {
                return Observable.just(new VersionInfo(true, false, upgradeInfo.versionName, upgradeInfo.log
                        , upgradeInfo.fileUrl, upgradeInfo.fileSize, upgradeInfo.versionCode, upgradeInfo.force_update,
                        upgradeInfo.organization_ids, upgradeInfo.force_update_immediately, upgradeInfo.outDownLoadUrl));
            }
            return Observable.just(VersionInfo.noUpdate());
        }).compose(RxUtil.applyAsySchedulers());
    }

    /**
     * Keeps a "versionCode|millis" preference marking when a forced update was first seen for the
     * newest forced version. Example: a stored "118|t1" and a reply with versionCode 120 rewrite
     * it to "120|now". A stored "120|t1" with versionCode 120 keeps t1, so repeated checks don't
     * reset the time. Nothing happens when force_update is false.
     */
    private void handleForceUpdate(UpgradeInfo upgradeInfo) {
        if (upgradeInfo.force_update) {
            String savePreferenceManager = new PreferenceManagerImpl(mContext, new GlobalEntity()).get("FORCE_UPDATE_VERSION_CODE_TIME", "");
            if (TextUtils.isEmpty(savePreferenceManager)) {
                L.d("记录上次更新时间:" + new Date().getTime());
                new PreferenceManagerImpl(mContext, new GlobalEntity()).put("FORCE_UPDATE_VERSION_CODE_TIME", upgradeInfo.versionCode + "|" + new Date().getTime());
            } else {
                try {
                    // The pipe is escaped because split takes a regex. Only the part before the
                    // pipe is read; a non-numeric part throws NumberFormatException into the catch
                    // below and leaves the record unchanged.
                    String[] strings = savePreferenceManager.split("\\|");
                    int lastVersionCode = Integer.parseInt(strings[0]);
                    //上次记录的版本比新版本旧时重新记录
                    if (lastVersionCode < upgradeInfo.versionCode) {
                        L.d("记录上次更新时间:" + new Date().getTime());
                        new PreferenceManagerImpl(mContext, new GlobalEntity()).put("FORCE_UPDATE_VERSION_CODE_TIME", upgradeInfo.versionCode + "|" + new Date().getTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Queries by row id or channel and records forced updates. For private deployments it fetches
     * the deployment settings and offers the build only when AppUtil.compareVersion(deployed
     * version, serverVersion) returns zero or more.
     */
    private Observable<VersionInfo> checkUpgrade4Release() {
        return getUpgradeInfoObservable()
                .flatMap(upgradeInfo -> {
                    //如果 强制更新 要先刷新强制更新的时间
                    handleForceUpdate(upgradeInfo);
                    if (upgradeInfo.update) {
                        VersionInfo versionInfo = new VersionInfo(true, false, upgradeInfo.versionName, upgradeInfo.log
                                , upgradeInfo.fileUrl, upgradeInfo.fileSize, upgradeInfo.versionCode, upgradeInfo.force_update,
                                upgradeInfo.organization_ids, upgradeInfo.force_update_immediately, upgradeInfo.outDownLoadUrl);
                        if (OemTypeEnumBiz.isPrivate()) {
                            return mUpgradeRepository.getPrivateApiInfo(OemTypeEnumBiz.getPrivateInfoUrl()).flatMap(new Func1<ResponseBody, Observable<VersionInfo>>() {
                                @Override
                                public Observable<VersionInfo> call(ResponseBody privateVersionApiType) {
                                    if (privateVersionApiType != null) {
                                        try {
                                            // Reading the whole body can throw IOException; that
                                            // case, a null body, or a reply missing either version
                                            // all fall through to noUpdate().
                                            String privateModelData = privateVersionApiType.string();
                                            PrivateDeploySettingData privateModel = new Gson().fromJson(privateModelData, PrivateDeploySettingData.class);
                                            if (privateModel != null && privateModel.data != null && !TextUtils.isEmpty(privateModel.data.version) && !TextUtils.isEmpty(upgradeInfo.serverVersion)){
                                                int compareVersion = AppUtil.compareVersion(privateModel.data.version, upgradeInfo.serverVersion);
                                                if (compareVersion >= 0) {//服务器已升级到要求的版本，需要提示app版本升级
                                                    return Observable.just(versionInfo);
                                                } else {
                                                    return Observable.just(VersionInfo.noUpdate());
                                                }
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    return Observable.just(VersionInfo.noUpdate());
                                }
                            }).compose(RxUtil.applyAsySchedulers());
                        } else {
                            return Observable.just(versionInfo);
                        }
                    } else {
                        return Observable.just(VersionInfo.noUpdate());
                    }
                }).compose(RxUtil.applyAsySchedulers());
    }

    /**
     * 获取检查升级的信息
     */
    private Observable<UpgradeInfo> getUpgradeInfoObservable() {
        Observable<UpgradeInfo> upgradeInfoObservable;
        // Prefers the row-id query with the set language and the installed versionCode; if it
        // fails, the stream falls back to the channel check, whose own errors then become
        // CustomException.
        if (!TextUtils.isEmpty(getRowIdByApp())) {
            upgradeInfoObservable = mUpgradeRepository.newCheckUpgrade(getRowIdByApp(), LanguageUtil.getSetLanguageLocale(mContext), AppUtil.getVersionCode(mContext))
                    //如果错误 改用渠道检查升级
                    .onErrorResumeNext(throwable -> checkUpgradeApi(ChannelUtil.getChannel(mContext), AppUtil.getVersionCode(mContext)));
        } else {
            upgradeInfoObservable = checkUpgradeApi(ChannelUtil.getChannel(mContext), AppUtil.getVersionCode(mContext));
        }

        // For LCP builds both choices above are replaced by the LCP endpoint, which has neither
        // the fallback nor the error rewrapping.
        if (OemTypeEnumBiz.isLcp()){
            upgradeInfoObservable = mUpgradeRepository.checkLCPUpgrade(ChannelUtil.getChannel(mContext), AppUtil.getVersionCode(mContext), mAppParam.getAppKey());
        }
        return upgradeInfoObservable;
    }

    /**
     * 检查升级使用的应用行id
     */
    private String getRowIdByApp() {
        ChannelUtil.getChannel(mContext);
        // A fixed non-empty string, so getUpgradeInfoObservable always takes the row-id branch.
        return "YOUR_APP_ROW_ID";
    }

    /**
     * Name handed to the download dialog: versionName 2.3.0 and versionCode 230 give
     * Lorbedor_2.3.0_build_230.apk, and a null versionName is written as "null".
     */
    public static String getDownloadApkName(VersionInfo versionInfo) {
        String ROOT = versionInfo.versionName;
        String version = "build_" + versionInfo.versionCode;
        return "Lorbedor_" + ROOT + "_" + version + ".apk";
    }
}

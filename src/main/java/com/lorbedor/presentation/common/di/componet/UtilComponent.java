/*
 * Lists helper types that a Dagger component extending this interface must expose. As provision
 * methods, each no-argument accessor returns whatever that component binds for its return type.
 * The method name plays no part in the lookup. Components that declare ApplicationComponent as a
 * dependency can reach only bindings exposed as such methods, the way DaggerPatchComponent reads
 * repositories from it.
 */
package com.lorbedor.presentation.common.di.componet;

import com.lorbedor.data.util.IMDGlobalManager;
import com.lorbedor.data.util.INetworkManager;
import com.lorbedor.data.util.IOkHttpManager;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.util.app.IAppUtil;
import com.lorbedor.presentation.util.audio.IAudioManager;
import com.lorbedor.presentation.util.cardloader.ICardLoader;
import com.lorbedor.presentation.util.downloaddialog.IDownloadDialogUtil;
import com.lorbedor.presentation.util.growingio.IGrowingIOManager;
import com.lorbedor.presentation.util.kf5.IKF5Manager;
import com.lorbedor.presentation.util.notification.INotificationManager;
import com.lorbedor.presentation.util.polling.IPollingManager;
import com.lorbedor.presentation.util.push.IPushManager;
import com.lorbedor.presentation.util.qiniu.IQiNiuUploadManager;
import com.lorbedor.presentation.util.socket.ISocketManager;
import com.lorbedor.presentation.util.toast.IToastor;
import com.lorbedor.presentation.util.unicorn.IUnicornManager;
import com.lorbedor.presentation.util.upgrade.IUpgradeManager;
import com.lorbedor.presentation.util.video.IVideoCacheManager;
import com.lorbedor.presentation.util.youzan.IYouzanManager;

/**
 * The helpers a screen or presenter reaches through util(). ApplicationComponent extends it,
 * so util() is the application component itself.
 */
public interface UtilComponent {

    /**
     * The accessor names do not follow one pattern (app, res, videoCache, qiNiuUploadManage), so
     * callers must use each name exactly as declared.
     */
    IAppUtil app();

    IAudioManager audioManager();

    ICardLoader cardLoader();

    IDownloadDialogUtil downloadDialogUtil();

    IDownloadInteractor downloadInteractor();

    IMDGlobalManager globalManager();

    IGrowingIOManager growingIOManager();

    IKF5Manager kF5Manager();

    INetworkManager netWorkManager();

    INotificationManager notificationManager();

    IOkHttpManager okHttpManager();

    IPollingManager pollingManager();

    /**
     * The return type sits in the domain package while its neighbours sit in data or presentation,
     * so this interface depends on all three layers.
     */
    IPreferenceManager preferenceManager();

    IPushManager pushManager();

    IQiNiuUploadManager qiNiuUploadManage();

    IResUtil res();

    ISocketManager socketManager();

    IToastor toastor();

    IUnicornManager unicornManager();

    IUpgradeManager upgradeManager();

    IVideoCacheManager videoCache();

    IYouzanManager youzanManager();
}

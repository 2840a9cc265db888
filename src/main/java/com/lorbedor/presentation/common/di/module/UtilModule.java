/*
 * Binds each util interface the app uses to one concrete implementation, and marks every binding
 * @Singleton so the component builds it at most once and hands the same instance to all consumers.
 * The module keeps no fields; each method just calls a constructor with what Dagger passes in.
 * Several bindings feed others in this same module: the network manager and res util feed the push
 * manager, which in turn feeds the unicorn manager, and the download dialog util feeds the upgrade
 * manager. Dagger builds those inputs first, so the graph must stay free of cycles.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.oauth.IOauthRepository;
import com.lorbedor.data.repository.upgrade.IUpgradeRepository;
import com.lorbedor.data.util.IMDGlobalManager;
import com.lorbedor.data.util.INetworkManager;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.domain.interactor.qiniu.IQiNiuUploader;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.util.app.AppUtilImpl;
import com.lorbedor.presentation.util.app.IAppUtil;
import com.lorbedor.presentation.util.audio.AudioManagerImpl;
import com.lorbedor.presentation.util.audio.IAudioManager;
import com.lorbedor.presentation.util.cardloader.CardLoaderImpl;
import com.lorbedor.presentation.util.cardloader.ICardLoader;
import com.lorbedor.presentation.util.downloaddialog.DownloadDialogUtilImpl;
import com.lorbedor.presentation.util.downloaddialog.IDownloadDialogUtil;
import com.lorbedor.presentation.util.growingio.GrowingIOManagerImpl;
import com.lorbedor.presentation.util.growingio.IGrowingIOManager;
import com.lorbedor.presentation.util.kf5.IKF5Manager;
import com.lorbedor.presentation.util.kf5.KF5ManagerImpl;
import com.lorbedor.presentation.util.manager.MDGlobalManager;
import com.lorbedor.presentation.util.manager.NetworkManager;
import com.lorbedor.presentation.util.notification.INotificationManager;
import com.lorbedor.presentation.util.notification.NotificationManagerImpl;
import com.lorbedor.presentation.util.polling.IPollingManager;
import com.lorbedor.presentation.util.polling.PollingManagerImpl;
import com.lorbedor.presentation.util.preference.PreferenceManagerImpl;
import com.lorbedor.presentation.util.push.IPushManager;
import com.lorbedor.presentation.util.push.PushManagerImpl;
import com.lorbedor.presentation.util.qiniu.IQiNiuUploadManager;
import com.lorbedor.presentation.util.qiniu.QiNiuUploadManager;
import com.lorbedor.presentation.util.res.ResUtilImpl;
import com.lorbedor.presentation.util.socket.ISocketManager;
import com.lorbedor.presentation.util.socket.SocketManagerImpl;
import com.lorbedor.presentation.util.toast.IToastor;
import com.lorbedor.presentation.util.toast.ToastorImpl;
import com.lorbedor.presentation.util.unicorn.IUnicornManager;
import com.lorbedor.presentation.util.unicorn.UnicornManager;
import com.lorbedor.presentation.util.upgrade.IUpgradeManager;
import com.lorbedor.presentation.util.upgrade.UpgradeManagerImpl;
import com.lorbedor.presentation.util.video.IVideoCacheManager;
import com.lorbedor.presentation.util.video.VideoCacheManagerImpl;
import com.lorbedor.presentation.util.youzan.IYouzanManager;
import com.lorbedor.presentation.util.youzan.YouzanManagerImpl;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

/**
 * The helpers the screens reach through util(): preferences, toasts, resources, the session
 * manager and the managers of chat, push, upload, upgrade and the other services.
 */
@Module
public class UtilModule {

    /**
     * One preference manager is passed to the unicorn, upgrade, GrowingIO and socket providers
     * below, so all four receive the same instance.
     */
    @Provides
    @Singleton
    IPreferenceManager providePreferenceManager(Application application, GlobalEntity globalEntity) {
        return new PreferenceManagerImpl(application, globalEntity);
    }

    /**
     * Shared by the download dialog util and the unicorn manager.
     */
    @Provides
    @Singleton
    IToastor provideToastor(Application application) {
        return new ToastorImpl(application);
    }

    /**
     * Res util is injected into the push, unicorn and upgrade managers; as a singleton they all
     * get one instance.
     */
    @Provides
    @Singleton
    IResUtil provideResUtil(Application application) {
        return new ResUtilImpl(application);
    }

    @Provides
    @Singleton
    INetworkManager provideNetworkManager(Application application) {
        return new NetworkManager(application);
    }

    @Provides
    @Singleton
    IMDGlobalManager provideGlobalManager(Application application) {
        return new MDGlobalManager(application);
    }

    /**
     * IOauthRepository has no provider in this module and must be bound elsewhere in the
     * component; the network manager and res util come from the providers above, which Dagger
     * builds before this one.
     */
    @Provides
    @Singleton
    IPushManager providePushManager(Application application, GlobalEntity globalEntity, IOauthRepository oauthRepository, INetworkManager networkManager, IResUtil resUtil) {
        return new PushManagerImpl(application, globalEntity, oauthRepository, networkManager, resUtil);
    }

    /**
     * IQiNiuUploader is not bound here; it comes from another module of the component.
     */
    @Provides
    @Singleton
    IQiNiuUploadManager provideQiNiuUploadManager(Application application, IQiNiuUploader qiNiuUploader) {
        return new QiNiuUploadManager(application, qiNiuUploader);
    }

    /**
     * Needs the push manager, so the first request for it also builds the push, network and res
     * util singletons if they do not exist yet, along with preferences and toastor.
     */
    @Provides
    @Singleton
    IUnicornManager provideUnicornManager(Application application, GlobalEntity globalEntity, IResUtil resUtil, IPushManager pushManager, IPreferenceManager preferenceManager, IToastor toastor) {
        return new UnicornManager(application, globalEntity, resUtil, pushManager, preferenceManager, toastor);
    }

    /**
     * IDownloadInteractor is bound outside this module; the upgrade manager takes the interactor
     * directly as well as through this util.
     */
    @Provides
    @Singleton
    IDownloadDialogUtil provideDownloadDialogUtil(IDownloadInteractor downloadInteractor, IToastor toastor) {
        return new DownloadDialogUtilImpl(downloadInteractor, toastor);
    }

    /**
     * Takes seven inputs; IUpgradeRepository and IAppParam have no provider here, and
     * ApplicationModule has a provideUpgradeRepository method that yields the former.
     */
    @Provides
    @Singleton
    IUpgradeManager provideUpgradeManager(Application application, IResUtil resUtil, IPreferenceManager preferenceManager, IDownloadDialogUtil downloadDialogUtil, IDownloadInteractor downloadInteractor, IUpgradeRepository upgradeRepository, IAppParam appParam) {
        return new UpgradeManagerImpl(application, resUtil, preferenceManager, downloadDialogUtil, downloadInteractor, upgradeRepository, appParam);
    }

    /**
     * Built from preferences and the global entity, so creating it first creates the preference
     * manager singleton.
     */
    @Provides
    @Singleton
    IGrowingIOManager provideGrowingIOManager(Application application, IPreferenceManager preferenceManager, GlobalEntity globalEntity) {
        return new GrowingIOManagerImpl(application, preferenceManager, globalEntity);
    }

    @Provides
    @Singleton
    ISocketManager provideSocketManager(Application application, GlobalEntity globalEntity, IPreferenceManager preferenceManager) {
        return new SocketManagerImpl(application, globalEntity, preferenceManager);
    }

    /**
     * This provider and those for audio, Youzan, notification, video cache and card loader need
     * only the Application, so they depend on no other binding in this module.
     */
    @Provides
    @Singleton
    IAppUtil provideAppUtil(Application application) {
        return new AppUtilImpl(application);
    }

    @Provides
    @Singleton
    IAudioManager provideAudioManager(Application application) {
        return new AudioManagerImpl(application);
    }

    @Provides
    @Singleton
    IYouzanManager provideYouzanManager(Application application) {
        return new YouzanManagerImpl(application);
    }

    /**
     * The KF5 and polling managers take the GlobalEntity as well; like Application, it has no
     * provider in this module.
     */
    @Provides
    @Singleton
    IKF5Manager provideKF5Manager(Application application, GlobalEntity globalEntity) {
        return new KF5ManagerImpl(application, globalEntity);
    }

    @Provides
    @Singleton
    IPollingManager providePollingManager(Application application, GlobalEntity globalEntity) {
        return new PollingManagerImpl(application, globalEntity);
    }

    @Provides
    @Singleton
    INotificationManager provideNotificationManager(Application application) {
        return new NotificationManagerImpl(application);
    }

    @Provides
    @Singleton
    IVideoCacheManager provideVideoCacheManager(Application application) {
        return new VideoCacheManagerImpl(application);
    }

    @Provides
    @Singleton
    ICardLoader provideCardLoader(Application application) {
        return new CardLoaderImpl(application);
    }
}

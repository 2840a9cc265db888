/*
 * Builds and holds the single object graph of the app: a Builder collects four modules, and
 * build() returns an ApplicationComponentImpl whose initialize() wires one provider per binding.
 * Nothing is created up front; calling an accessor asks its provider, which builds its
 * dependencies on demand by asking the providers it was given. Repositories sit on
 * ApiServiceProxy, which sits on Retrofit and a ProxyHandler; cache data sources sit on DbHelper;
 * UtilModule helpers sit on the Application. Providers are wired in dependency order, and a
 * provider is read only after construction has finished, so later changes must keep each provider
 * assigned before any factory that takes it.
 */
package com.lorbedor.presentation.common.di.componet;

import android.app.Application;
import android.content.Context;
import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.app.IApplicationDataSource;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.cache.source.group.IGroupDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.cache.source.preview.IPreviewDataSource;
import com.lorbedor.data.cache.source.print.IPrintDeviceDataSource;
import com.lorbedor.data.cache.source.qiniu.IQiNiuDataSource;
import com.lorbedor.data.cache.source.register.IRegisterDataSource;
import com.lorbedor.data.cache.source.user.IPDABtnDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.di.module.ApiServiceModule;
import com.lorbedor.data.di.module.ApiServiceModule_ProvideApiServiceProxyFactory;
import com.lorbedor.data.di.module.ApiServiceModule_ProvideOkHttpClientFactory;
import com.lorbedor.data.di.module.ApiServiceModule_ProvideOkHttpManagerFactory;
import com.lorbedor.data.di.module.ApiServiceModule_ProvideProxyHandlerFactory;
import com.lorbedor.data.di.module.ApiServiceModule_ProvideRetrofitApiFactory;
import com.lorbedor.data.di.module.ApiServiceModule_ProvideTokenRepositoryFactory;
import com.lorbedor.data.di.module.DataSourceModule;
import com.lorbedor.data.di.module.DataSourceModule_ProvideApplicationDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideChatDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideCompanyDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideContactDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideDbHelperFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideDownloadUploadDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideGroupDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideIAppDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideILangInfoDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideIPDABtnDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideIPrintDeviceDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvidePreviewDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideQiNiuDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideRegisterDataSourceFactory;
import com.lorbedor.data.di.module.DataSourceModule_ProvideUserDataSourceFactory;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.global.GlobalEntity_Factory;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.net.common.IAppUrl;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.common.proxy.ProxyHandler;
import com.lorbedor.data.repository.action.IActionRepository;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.app.IApplicationRepository;
import com.lorbedor.data.repository.attanceconfig.IAttanceServiceRepository;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.download.IDownloadRepository;
import com.lorbedor.data.repository.group.IGroupRepository;
import com.lorbedor.data.repository.invitation.IInvitationRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.knowledge.impl.KnowledgeRepositoryImpl;
import com.lorbedor.data.repository.knowledge.impl.KnowledgeRepositoryImpl_Factory;
import com.lorbedor.data.repository.message.IMessageRepository;
import com.lorbedor.data.repository.oauth.IOauthRepository;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.data.repository.register.IRegisterRepository;
import com.lorbedor.data.repository.role.IRoleRepository;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.data.repository.search.ISearchRepository;
import com.lorbedor.data.repository.share.IAmbassadorRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.token.ITokenRepository;
import com.lorbedor.data.repository.upgrade.IUpgradeRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.data.repository.workflow.IDelegationRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IOrganzieRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.data.util.IMDGlobalManager;
import com.lorbedor.data.util.INetworkManager;
import com.lorbedor.data.util.IOkHttpManager;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.domain.interactor.qiniu.IQiNiuUploader;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.common.di.module.ApplicationModule;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideAPKRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideActionRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideAmbassadorRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideAppParamFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideAppUrlFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideApplicationFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideApplicationRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideAttanceServiceRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideChatRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideCompanyRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideContactRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideContextFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideDelegationRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideDiscussionRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideDownloadInteractorFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideDownloadRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideGroupRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideInvitationRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideKnowledgeRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideMessageRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideOauthRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideOrganzieRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvidePassportRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvidePostRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideQiNiuRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideQiNiuUploaderFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideRegisterRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideRoleRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideScheduleRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideSearchRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideTaskRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideUpgradeRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideUserRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideWorkflowRepositoryFactory;
import com.lorbedor.presentation.common.di.module.ApplicationModule_ProvideWorksheetRepositoryFactory;
import com.lorbedor.presentation.common.di.module.UtilModule;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideAppUtilFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideAudioManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideCardLoaderFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideDownloadDialogUtilFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideGlobalManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideGrowingIOManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideKF5ManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideNetworkManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideNotificationManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvidePollingManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvidePreferenceManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvidePushManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideQiNiuUploadManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideResUtilFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideSocketManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideToastorFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideUnicornManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideUpgradeManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideVideoCacheManagerFactory;
import com.lorbedor.presentation.common.di.module.UtilModule_ProvideYouzanManagerFactory;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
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
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger implementation of ApplicationComponent, in the form of the generated components in this
 * tree. Every binding is @Singleton, so each provider is wrapped in DoubleCheck and builds its
 * object once per component, on the first get(). AppLike builds the one component the app uses.
 */
public final class DaggerApplicationComponent {
  /**
   * Not instantiable; builder() is the only way to get a component.
   */
  private DaggerApplicationComponent() {
  }

  /**
   * Each call returns a fresh Builder with no modules set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the modules until build(); it is not thread-safe and is meant to be filled in and built
   * in one place.
   */
  public static final class Builder {
    /**
     * Required; build() throws when this is still null.
     */
    private ApplicationModule applicationModule;

    /**
     * Optional; left null it is replaced by a default ApiServiceModule in build().
     */
    private ApiServiceModule apiServiceModule;

    /**
     * Optional; defaulted in build() like apiServiceModule.
     */
    private DataSourceModule dataSourceModule;

    /**
     * Optional; defaulted in build() like the other two.
     */
    private UtilModule utilModule;

    /**
     * Only builder() creates instances.
     */
    private Builder() {
    }

    /**
     * A null module is rejected at once; calling the setter again replaces the module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      // This module supplies the OkHttpClient, Retrofit, token repository, ProxyHandler,
      // ApiServiceProxy and OkHttpManager bindings wired in initialize(), so a replacement changes
      // the network stack under every repository.
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }

    public Builder dataSourceModule(DataSourceModule dataSourceModule) {
      // This module supplies DbHelper and every cache data source, including the QiNiu data source
      // used only inside the graph.
      this.dataSourceModule = Preconditions.checkNotNull(dataSourceModule);
      return this;
    }

    public Builder utilModule(UtilModule utilModule) {
      // This module supplies the network and global managers, ResUtil, preferences, toasts and the
      // other helpers exposed through UtilComponent.
      this.utilModule = Preconditions.checkNotNull(utilModule);
      return this;
    }

    /**
     * ApplicationModule has no default (it needs the Application); the other modules are made
     * with their no-argument constructors when not set.
     */
    public ApplicationComponent build() {
      // Checked before any default is filled in, so a failed build leaves the other module fields
      // exactly as they were.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (apiServiceModule == null) {
        // The default is stored back into the builder field, so a second build() on this builder
        // reuses the same module instance.
        this.apiServiceModule = new ApiServiceModule();
      }
      if (dataSourceModule == null) {
        this.dataSourceModule = new DataSourceModule();
      }
      if (utilModule == null) {
        this.utilModule = new UtilModule();
      }
      // Every build() makes a new component with its own DoubleCheck providers; building twice
      // gives two separate sets of singletons, for example two OkHttpClients and two DbHelpers.
      return new ApplicationComponentImpl(applicationModule, apiServiceModule, dataSourceModule, utilModule);
    }
  }

  /**
   * The component itself: one Provider field per binding, assigned once in initialize() and read
   * by the accessors below.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Application used by UtilModule helpers and by the network and global managers; no accessor
     * returns it directly.
     */
    private Provider<Application> provideApplicationProvider;

    /**
     * Backs context(); produced by a different ApplicationModule method than
     * provideApplicationProvider.
     */
    private Provider<Context> provideContextProvider;

    /**
     * Used only to build OkHttpClient and Retrofit; no accessor returns it.
     */
    private Provider<IAppUrl> provideAppUrlProvider;

    private Provider<IAppParam> provideAppParamProvider;

    /**
     * Shared by Retrofit, the download repository and OkHttpManager, so all of them reuse one
     * client.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitApiProvider;

    /**
     * Built from GlobalEntity_Factory without any module, then passed to most repositories,
     * DbHelper, several data sources and several helpers.
     */
    private Provider<GlobalEntity> globalEntityProvider;

    /**
     * Internal to the network stack: it reaches the rest of the graph only through ProxyHandler.
     */
    private Provider<ITokenRepository> provideTokenRepositoryProvider;

    private Provider<INetworkManager> provideNetworkManagerProvider;

    private Provider<IMDGlobalManager> provideGlobalManagerProvider;

    private Provider<ProxyHandler> provideProxyHandlerProvider;

    /**
     * The object most repositories are built on; it combines Retrofit with ProxyHandler.
     */
    private Provider<ApiServiceProxy> provideApiServiceProxyProvider;

    private Provider<IUserRepository> provideUserRepositoryProvider;

    private Provider<IPassportRepository> providePassportRepositoryProvider;

    private Provider<IOauthRepository> provideOauthRepositoryProvider;

    private Provider<ICompanyRepository> provideCompanyRepositoryProvider;

    private Provider<IContactRepository> provideContactRepositoryProvider;

    private Provider<IDiscussionRepository> provideDiscussionRepositoryProvider;

    private Provider<IMessageRepository> provideMessageRepositoryProvider;

    private Provider<IWorkflowRepository> provideWorkflowRepositoryProvider;

    private Provider<IWorksheetRepository> provideWorksheetRepositoryProvider;

    private Provider<IPostRepository> providePostRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() on it builds a new KnowledgeRepositoryImpl; it is
     * read only by provideKnowledgeRepositoryProvider, which is scoped.
     */
    private Provider<KnowledgeRepositoryImpl> knowledgeRepositoryImplProvider;

    private Provider<IKnowledgeRepository> provideKnowledgeRepositoryProvider;

    /**
     * Read only by the upgrade manager provider; there is no accessor for it.
     */
    private Provider<IUpgradeRepository> provideUpgradeRepositoryProvider;

    private Provider<IAPKRepository> provideAPKRepositoryProvider;

    private Provider<ITaskRepository> provideTaskRepositoryProvider;

    private Provider<IInvitationRepository> provideInvitationRepositoryProvider;

    private Provider<IGroupRepository> provideGroupRepositoryProvider;

    private Provider<IChatRepository> provideChatRepositoryProvider;

    private Provider<ISearchRepository> provideSearchRepositoryProvider;

    private Provider<IQiNiuRepository> provideQiNiuRepositoryProvider;

    private Provider<IDelegationRepository> provideDelegationRepositoryProvider;

    private Provider<IRoleRepository> provideRoleRepositoryProvider;

    private Provider<IOrganzieRepository> provideOrganzieRepositoryProvider;

    private Provider<IActionRepository> provideActionRepositoryProvider;

    private Provider<IApplicationRepository> provideApplicationRepositoryProvider;

    private Provider<IAttanceServiceRepository> provideAttanceServiceRepositoryProvider;

    private Provider<IAmbassadorRepository> provideAmbassadorRepositoryProvider;

    private Provider<IRegisterRepository> provideRegisterRepositoryProvider;

    private Provider<IScheduleRepository> provideScheduleRepositoryProvider;

    private Provider<IResUtil> provideResUtilProvider;

    /**
     * Read only by the download interactor provider; it is built on OkHttpClient rather than
     * ApiServiceProxy.
     */
    private Provider<IDownloadRepository> provideDownloadRepositoryProvider;

    private Provider<IDownloadInteractor> provideDownloadInteractorProvider;

    /**
     * The database helper behind every cache data source; internal, with no accessor.
     */
    private Provider<DbHelper> provideDbHelperProvider;

    /**
     * Internal; combined with the QiNiu repository into the QiNiu uploader.
     */
    private Provider<IQiNiuDataSource> provideQiNiuDataSourceProvider;

    private Provider<IQiNiuUploader> provideQiNiuUploaderProvider;

    private Provider<IPreferenceManager> providePreferenceManagerProvider;

    private Provider<IToastor> provideToastorProvider;

    private Provider<IPushManager> providePushManagerProvider;

    private Provider<IQiNiuUploadManager> provideQiNiuUploadManagerProvider;

    private Provider<IUnicornManager> provideUnicornManagerProvider;

    private Provider<IDownloadDialogUtil> provideDownloadDialogUtilProvider;

    private Provider<IUpgradeManager> provideUpgradeManagerProvider;

    private Provider<IGrowingIOManager> provideGrowingIOManagerProvider;

    private Provider<ISocketManager> provideSocketManagerProvider;

    private Provider<IAppUtil> provideAppUtilProvider;

    private Provider<IAudioManager> provideAudioManagerProvider;

    private Provider<IYouzanManager> provideYouzanManagerProvider;

    private Provider<IKF5Manager> provideKF5ManagerProvider;

    private Provider<IPollingManager> providePollingManagerProvider;

    private Provider<INotificationManager> provideNotificationManagerProvider;

    private Provider<IVideoCacheManager> provideVideoCacheManagerProvider;

    private Provider<ICardLoader> provideCardLoaderProvider;

    /**
     * Wraps the shared OkHttpClient for callers that need raw HTTP access through okHttpManager().
     */
    private Provider<IOkHttpManager> provideOkHttpManagerProvider;

    private Provider<IUserDataSource> provideUserDataSourceProvider;

    private Provider<IContactDataSource> provideContactDataSourceProvider;

    private Provider<IGroupDataSource> provideGroupDataSourceProvider;

    private Provider<ICompanyDataSource> provideCompanyDataSourceProvider;

    private Provider<IRegisterDataSource> provideRegisterDataSourceProvider;

    private Provider<IChatDataSource> provideChatDataSourceProvider;

    private Provider<IApplicationDataSource> provideApplicationDataSourceProvider;

    private Provider<IDownloadUploadDataSource> provideDownloadUploadDataSourceProvider;

    private Provider<IPreviewDataSource> providePreviewDataSourceProvider;

    private Provider<IAppDataSource> provideIAppDataSourceProvider;

    private Provider<ILangInfoDataSource> provideILangInfoDataSourceProvider;

    private Provider<IPDABtnDataSource> provideIPDABtnDataSourceProvider;

    private Provider<IPrintDeviceDataSource> provideIPrintDeviceDataSourceProvider;

    /**
     * Only wires providers; no module method runs until an accessor is first called.
     */
    private ApplicationComponentImpl(ApplicationModule applicationModuleParam, ApiServiceModule apiServiceModuleParam, DataSourceModule dataSourceModuleParam, UtilModule utilModuleParam) {
      initialize(applicationModuleParam, apiServiceModuleParam, dataSourceModuleParam, utilModuleParam);
    }

    /**
     * Each provider is assigned before any factory that takes it, so no factory captures null.
     */
    private void initialize(final ApplicationModule applicationModuleParam, final ApiServiceModule apiServiceModuleParam, final DataSourceModule dataSourceModuleParam, final UtilModule utilModuleParam) {
      // Each factory keeps a reference to its module and calls it when first asked; DoubleCheck
      // caches that first result with double-checked locking, so concurrent first calls still
      // share one instance.
      this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
      this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
      this.provideAppUrlProvider = DoubleCheck.provider(ApplicationModule_ProvideAppUrlFactory.create(applicationModuleParam));
      this.provideAppParamProvider = DoubleCheck.provider(ApplicationModule_ProvideAppParamFactory.create(applicationModuleParam));
      // Assigned after provideAppUrlProvider because the client factory captures that provider.
      this.provideOkHttpClientProvider = DoubleCheck.provider(ApiServiceModule_ProvideOkHttpClientFactory.create(apiServiceModuleParam, provideAppUrlProvider));
      // Retrofit takes both the client and the URL, so both must already be assigned here.
      this.provideRetrofitApiProvider = DoubleCheck.provider(ApiServiceModule_ProvideRetrofitApiFactory.create(apiServiceModuleParam, provideOkHttpClientProvider, provideAppUrlProvider));
      // GlobalEntity has no module method; its own factory builds it, and it is assigned before
      // the first factory below that takes it.
      this.globalEntityProvider = DoubleCheck.provider(GlobalEntity_Factory.create());
      // The token repository reads Retrofit, GlobalEntity and the app parameters, so all three
      // providers must already exist.
      this.provideTokenRepositoryProvider = DoubleCheck.provider(ApiServiceModule_ProvideTokenRepositoryFactory.create(apiServiceModuleParam, provideRetrofitApiProvider, globalEntityProvider, provideAppParamProvider));
      this.provideNetworkManagerProvider = DoubleCheck.provider(UtilModule_ProvideNetworkManagerFactory.create(utilModuleParam, provideApplicationProvider));
      this.provideGlobalManagerProvider = DoubleCheck.provider(UtilModule_ProvideGlobalManagerFactory.create(utilModuleParam, provideApplicationProvider));
      // ProxyHandler joins the token repository with network and global state; the two UtilModule
      // providers are wired just above for this reason.
      this.provideProxyHandlerProvider = DoubleCheck.provider(ApiServiceModule_ProvideProxyHandlerFactory.create(apiServiceModuleParam, provideTokenRepositoryProvider, globalEntityProvider, provideNetworkManagerProvider, provideGlobalManagerProvider));
      // Wraps Retrofit with ProxyHandler. On a first chatRepository() call the chain runs:
      // ApiServiceProxy, then Retrofit, OkHttpClient and IAppUrl, then ProxyHandler, then the
      // token repository, which gets the Retrofit already cached rather than a new one.
      this.provideApiServiceProxyProvider = DoubleCheck.provider(ApiServiceModule_ProvideApiServiceProxyFactory.create(apiServiceModuleParam, provideRetrofitApiProvider, provideProxyHandlerProvider));
      // Unlike most repositories, the user repository also takes the app parameters; the oauth
      // repository below does too.
      this.provideUserRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideUserRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider, provideAppParamProvider));
      this.providePassportRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePassportRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideOauthRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideOauthRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider, provideAppParamProvider));
      this.provideCompanyRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCompanyRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideContactRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideContactRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideDiscussionRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideDiscussionRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideMessageRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideMessageRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideWorkflowRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideWorkflowRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideWorksheetRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideWorksheetRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.providePostRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePostRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      // Constructor-injected with the proxy and GlobalEntity and then handed to the module,
      // instead of being built by a module method from those two.
      this.knowledgeRepositoryImplProvider = KnowledgeRepositoryImpl_Factory.create(provideApiServiceProxyProvider, globalEntityProvider);
      // Scoping happens here, so knowledgeRepository() returns the same instance on every call
      // even though the impl provider is unscoped.
      this.provideKnowledgeRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideKnowledgeRepositoryFactory.create(applicationModuleParam, knowledgeRepositoryImplProvider));
      // The upgrade repository takes only ApiServiceProxy, not GlobalEntity.
      this.provideUpgradeRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideUpgradeRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider));
      this.provideAPKRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAPKRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideTaskRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideTaskRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideInvitationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideInvitationRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideGroupRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideGroupRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideChatRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideChatRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideSearchRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSearchRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideQiNiuRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideQiNiuRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideDelegationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideDelegationRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideRoleRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideRoleRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideOrganzieRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideOrganzieRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideActionRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideActionRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideApplicationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideAttanceServiceRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAttanceServiceRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideAmbassadorRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAmbassadorRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideRegisterRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideRegisterRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      this.provideScheduleRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideScheduleRepositoryFactory.create(applicationModuleParam, provideApiServiceProxyProvider, globalEntityProvider));
      // ResUtil is first needed by the download repository on the next line, so it must stay above
      // it and above the push manager and chat data source that also take it.
      this.provideResUtilProvider = DoubleCheck.provider(UtilModule_ProvideResUtilFactory.create(utilModuleParam, provideApplicationProvider));
      // Downloads go over OkHttpClient directly, bypassing ApiServiceProxy and its ProxyHandler.
      this.provideDownloadRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideDownloadRepositoryFactory.create(applicationModuleParam, provideOkHttpClientProvider, provideResUtilProvider));
      this.provideDownloadInteractorProvider = DoubleCheck.provider(ApplicationModule_ProvideDownloadInteractorFactory.create(applicationModuleParam, provideDownloadRepositoryProvider));
      // DbHelper takes GlobalEntity; every data source below is built on this one helper.
      this.provideDbHelperProvider = DoubleCheck.provider(DataSourceModule_ProvideDbHelperFactory.create(dataSourceModuleParam, globalEntityProvider));
      this.provideQiNiuDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideQiNiuDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider));
      // Needs both the QiNiu repository and the QiNiu data source, so both are assigned above.
      this.provideQiNiuUploaderProvider = DoubleCheck.provider(ApplicationModule_ProvideQiNiuUploaderFactory.create(applicationModuleParam, provideQiNiuRepositoryProvider, provideQiNiuDataSourceProvider));
      this.providePreferenceManagerProvider = DoubleCheck.provider(UtilModule_ProvidePreferenceManagerFactory.create(utilModuleParam, provideApplicationProvider, globalEntityProvider));
      this.provideToastorProvider = DoubleCheck.provider(UtilModule_ProvideToastorFactory.create(utilModuleParam, provideApplicationProvider));
      // The push manager pulls in the oauth repository, so its first get() also builds the whole
      // ApiServiceProxy chain if no repository has done so yet.
      this.providePushManagerProvider = DoubleCheck.provider(UtilModule_ProvidePushManagerFactory.create(utilModuleParam, provideApplicationProvider, globalEntityProvider, provideOauthRepositoryProvider, provideNetworkManagerProvider, provideResUtilProvider));
      this.provideQiNiuUploadManagerProvider = DoubleCheck.provider(UtilModule_ProvideQiNiuUploadManagerFactory.create(utilModuleParam, provideApplicationProvider, provideQiNiuUploaderProvider));
      // Depends on the push manager, preferences and toastor, all assigned above it.
      this.provideUnicornManagerProvider = DoubleCheck.provider(UtilModule_ProvideUnicornManagerFactory.create(utilModuleParam, provideApplicationProvider, globalEntityProvider, provideResUtilProvider, providePushManagerProvider, providePreferenceManagerProvider, provideToastorProvider));
      this.provideDownloadDialogUtilProvider = DoubleCheck.provider(UtilModule_ProvideDownloadDialogUtilFactory.create(utilModuleParam, provideDownloadInteractorProvider, provideToastorProvider));
      // Takes seven providers. On a first upgradeManager() call, the download interactor is
      // reached both directly and through the download dialog util, but DoubleCheck makes both the
      // same object.
      this.provideUpgradeManagerProvider = DoubleCheck.provider(UtilModule_ProvideUpgradeManagerFactory.create(utilModuleParam, provideApplicationProvider, provideResUtilProvider, providePreferenceManagerProvider, provideDownloadDialogUtilProvider, provideDownloadInteractorProvider, provideUpgradeRepositoryProvider, provideAppParamProvider));
      this.provideGrowingIOManagerProvider = DoubleCheck.provider(UtilModule_ProvideGrowingIOManagerFactory.create(utilModuleParam, provideApplicationProvider, providePreferenceManagerProvider, globalEntityProvider));
      this.provideSocketManagerProvider = DoubleCheck.provider(UtilModule_ProvideSocketManagerFactory.create(utilModuleParam, provideApplicationProvider, globalEntityProvider, providePreferenceManagerProvider));
      this.provideAppUtilProvider = DoubleCheck.provider(UtilModule_ProvideAppUtilFactory.create(utilModuleParam, provideApplicationProvider));
      this.provideAudioManagerProvider = DoubleCheck.provider(UtilModule_ProvideAudioManagerFactory.create(utilModuleParam, provideApplicationProvider));
      this.provideYouzanManagerProvider = DoubleCheck.provider(UtilModule_ProvideYouzanManagerFactory.create(utilModuleParam, provideApplicationProvider));
      this.provideKF5ManagerProvider = DoubleCheck.provider(UtilModule_ProvideKF5ManagerFactory.create(utilModuleParam, provideApplicationProvider, globalEntityProvider));
      this.providePollingManagerProvider = DoubleCheck.provider(UtilModule_ProvidePollingManagerFactory.create(utilModuleParam, provideApplicationProvider, globalEntityProvider));
      this.provideNotificationManagerProvider = DoubleCheck.provider(UtilModule_ProvideNotificationManagerFactory.create(utilModuleParam, provideApplicationProvider));
      this.provideVideoCacheManagerProvider = DoubleCheck.provider(UtilModule_ProvideVideoCacheManagerFactory.create(utilModuleParam, provideApplicationProvider));
      this.provideCardLoaderProvider = DoubleCheck.provider(UtilModule_ProvideCardLoaderFactory.create(utilModuleParam, provideApplicationProvider));
      // OkHttpManager and the download repository both hold the one client from
      // provideOkHttpClientProvider.
      this.provideOkHttpManagerProvider = DoubleCheck.provider(ApiServiceModule_ProvideOkHttpManagerFactory.create(apiServiceModuleParam, provideOkHttpClientProvider));
      // User, contact and group data sources also take GlobalEntity; the other data sources take
      // DbHelper alone.
      this.provideUserDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideUserDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider, globalEntityProvider));
      this.provideContactDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideContactDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider, globalEntityProvider));
      this.provideGroupDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideGroupDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider, globalEntityProvider));
      this.provideCompanyDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideCompanyDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider));
      this.provideRegisterDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideRegisterDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider));
      // The chat data source is the only data source that also takes ResUtil.
      this.provideChatDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideChatDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider, provideResUtilProvider));
      this.provideApplicationDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideApplicationDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider));
      this.provideDownloadUploadDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideDownloadUploadDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider));
      this.providePreviewDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvidePreviewDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider));
      this.provideIAppDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideIAppDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider));
      this.provideILangInfoDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideILangInfoDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider));
      this.provideIPDABtnDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideIPDABtnDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider));
      this.provideIPrintDeviceDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideIPrintDeviceDataSourceFactory.create(dataSourceModuleParam, provideDbHelperProvider));
    }

    /**
     * A no-op, so calling it has no effect on the screen passed in.
     */
    @Override
    public void inject(BaseActivityV2 activity) {
      // BaseActivityV2 has no @Inject members.
    }

    /**
     * Like every accessor below, this is a plain get() on one scoped provider, so it costs nothing
     * after the first call and always returns that first instance.
     */
    @Override
    public IActionRepository actionRepository() {
      return provideActionRepositoryProvider.get();
    }

    @Override
    public IAmbassadorRepository ambassadorRepository() {
      return provideAmbassadorRepositoryProvider.get();
    }

    @Override
    public IAPKRepository apkRepository() {
      return provideAPKRepositoryProvider.get();
    }

    /**
     * Declared in UtilComponent; backed by the UtilModule app util binding built from the
     * Application.
     */
    @Override
    public IAppUtil app() {
      return provideAppUtilProvider.get();
    }

    @Override
    public IAppParam appParam() {
      return provideAppParamProvider.get();
    }

    @Override
    public IApplicationDataSource applicationDataSource() {
      return provideApplicationDataSourceProvider.get();
    }

    @Override
    public IApplicationRepository applicationRepository() {
      return provideApplicationRepositoryProvider.get();
    }

    @Override
    public IAttanceServiceRepository attanceServiceRepository() {
      return provideAttanceServiceRepositoryProvider.get();
    }

    @Override
    public IAudioManager audioManager() {
      return provideAudioManagerProvider.get();
    }

    @Override
    public ICardLoader cardLoader() {
      return provideCardLoaderProvider.get();
    }

    @Override
    public IChatDataSource chatDataSource() {
      return provideChatDataSourceProvider.get();
    }

    @Override
    public IChatRepository chatRepository() {
      return provideChatRepositoryProvider.get();
    }

    @Override
    public ICompanyDataSource companyDataSource() {
      return provideCompanyDataSourceProvider.get();
    }

    @Override
    public ICompanyRepository companyRepository() {
      return provideCompanyRepositoryProvider.get();
    }

    @Override
    public IContactDataSource contactDataSource() {
      return provideContactDataSourceProvider.get();
    }

    @Override
    public IContactRepository contactRepository() {
      return provideContactRepositoryProvider.get();
    }

    /**
     * Returns the ApplicationModule context binding, which is not the same provider as the
     * Application given to helpers.
     */
    @Override
    public Context context() {
      return provideContextProvider.get();
    }

    @Override
    public IDelegationRepository delegationRepository() {
      return provideDelegationRepositoryProvider.get();
    }

    @Override
    public IDiscussionRepository discussionRepository() {
      return provideDiscussionRepositoryProvider.get();
    }

    @Override
    public IDownloadDialogUtil downloadDialogUtil() {
      return provideDownloadDialogUtilProvider.get();
    }

    @Override
    public IDownloadInteractor downloadInteractor() {
      return provideDownloadInteractorProvider.get();
    }

    @Override
    public IDownloadUploadDataSource downloadUploadDataSource() {
      return provideDownloadUploadDataSourceProvider.get();
    }

    /**
     * Builds GlobalEntity on the first call if no other binding has done so, and shares it with
     * every object built from it.
     */
    @Override
    public GlobalEntity globalEntity() {
      return globalEntityProvider.get();
    }

    /**
     * Declared in UtilComponent; the same instance that ProxyHandler was built with.
     */
    @Override
    public IMDGlobalManager globalManager() {
      return provideGlobalManagerProvider.get();
    }

    @Override
    public IGroupDataSource groupDataSource() {
      return provideGroupDataSourceProvider.get();
    }

    @Override
    public IGroupRepository groupRepository() {
      return provideGroupRepositoryProvider.get();
    }

    @Override
    public IGrowingIOManager growingIOManager() {
      return provideGrowingIOManagerProvider.get();
    }

    @Override
    public IInvitationRepository invitationRepository() {
      return provideInvitationRepositoryProvider.get();
    }

    @Override
    public IKF5Manager kF5Manager() {
      return provideKF5ManagerProvider.get();
    }

    /**
     * Returns the scoped knowledge repository, not the unscoped KnowledgeRepositoryImpl provider.
     */
    @Override
    public IKnowledgeRepository knowledgeRepository() {
      return provideKnowledgeRepositoryProvider.get();
    }

    @Override
    public ILangInfoDataSource langinfoDataSource() {
      return provideILangInfoDataSourceProvider.get();
    }

    @Override
    public IMessageRepository messageRepository() {
      return provideMessageRepositoryProvider.get();
    }

    /**
     * The same network manager that ProxyHandler and the push manager were built with.
     */
    @Override
    public INetworkManager netWorkManager() {
      return provideNetworkManagerProvider.get();
    }

    @Override
    public INotificationManager notificationManager() {
      return provideNotificationManagerProvider.get();
    }

    @Override
    public IOauthRepository oauthRepository() {
      return provideOauthRepositoryProvider.get();
    }

    @Override
    public IOkHttpManager okHttpManager() {
      return provideOkHttpManagerProvider.get();
    }

    @Override
    public IOrganzieRepository organizedRepository() {
      return provideOrganzieRepositoryProvider.get();
    }

    @Override
    public IPDABtnDataSource pDABtnDataSource() {
      return provideIPDABtnDataSourceProvider.get();
    }

    @Override
    public IPassportRepository passportRepository() {
      return providePassportRepositoryProvider.get();
    }

    @Override
    public IPollingManager pollingManager() {
      return providePollingManagerProvider.get();
    }

    @Override
    public IPostRepository postRepository() {
      return providePostRepositoryProvider.get();
    }

    @Override
    public IPreferenceManager preferenceManager() {
      return providePreferenceManagerProvider.get();
    }

    /**
     * Backed by provideIAppDataSourceProvider; unrelated to providePreviewDataSourceProvider
     * despite the name.
     */
    @Override
    public IAppDataSource previewAppDataSource() {
      return provideIAppDataSourceProvider.get();
    }

    @Override
    public IPreviewDataSource previewDataSource() {
      return providePreviewDataSourceProvider.get();
    }

    @Override
    public IPrintDeviceDataSource printDeviceDataSource() {
      return provideIPrintDeviceDataSourceProvider.get();
    }

    @Override
    public IPushManager pushManager() {
      return providePushManagerProvider.get();
    }

    @Override
    public IQiNiuRepository qiNiuRepository() {
      return provideQiNiuRepositoryProvider.get();
    }

    /**
     * A first call builds the uploader, which builds the QiNiu repository on the proxy chain and
     * the QiNiu data source on DbHelper.
     */
    @Override
    public IQiNiuUploadManager qiNiuUploadManage() {
      return provideQiNiuUploadManagerProvider.get();
    }

    @Override
    public IRegisterDataSource registerDataSource() {
      return provideRegisterDataSourceProvider.get();
    }

    @Override
    public IRegisterRepository registerRepository() {
      return provideRegisterRepositoryProvider.get();
    }

    /**
     * The same ResUtil handed to the download repository, the push manager and the chat data
     * source.
     */
    @Override
    public IResUtil res() {
      return provideResUtilProvider.get();
    }

    /**
     * The instance ApiServiceProxy and the token repository were built on; a caller creating
     * services from it uses the shared client.
     */
    @Override
    public Retrofit retrofit() {
      return provideRetrofitApiProvider.get();
    }

    @Override
    public IRoleRepository roleRepository() {
      return provideRoleRepositoryProvider.get();
    }

    @Override
    public IScheduleRepository scheduleRepository() {
      return provideScheduleRepositoryProvider.get();
    }

    @Override
    public ISearchRepository searchRepository() {
      return provideSearchRepositoryProvider.get();
    }

    @Override
    public ISocketManager socketManager() {
      return provideSocketManagerProvider.get();
    }

    @Override
    public ITaskRepository taskRepository() {
      return provideTaskRepositoryProvider.get();
    }

    @Override
    public IToastor toastor() {
      return provideToastorProvider.get();
    }

    @Override
    public IUnicornManager unicornManager() {
      return provideUnicornManagerProvider.get();
    }

    /**
     * Triggers the widest first-time build here: preferences, download dialog util, download
     * interactor and repository, OkHttpClient, and the upgrade repository on the proxy chain.
     */
    @Override
    public IUpgradeManager upgradeManager() {
      return provideUpgradeManagerProvider.get();
    }

    /**
     * Implements the interface method useRepository; the user repository was built with
     * ApiServiceProxy, GlobalEntity and the app parameters.
     */
    @Override
    public IUserRepository useRepository() {
      return provideUserRepositoryProvider.get();
    }

    @Override
    public IUserDataSource userDataSource() {
      // Built on DbHelper and GlobalEntity, both shared with the other cache data sources.
      return provideUserDataSourceProvider.get();
    }

    /**
     * Declared in UtilComponent; backed by the video cache binding built from the Application
     * alone.
     */
    @Override
    public IVideoCacheManager videoCache() {
      return provideVideoCacheManagerProvider.get();
    }

    @Override
    public IWorkflowRepository workflowRepository() {
      return provideWorkflowRepositoryProvider.get();
    }

    @Override
    public IWorksheetRepository worksheetRepository() {
      return provideWorksheetRepositoryProvider.get();
    }

    /**
     * Last accessor; like the others it returns the single instance this component holds for its
     * binding.
     */
    @Override
    public IYouzanManager youzanManager() {
      return provideYouzanManagerProvider.get();
    }
  }
}

/*
 * Implements ChatComponent. Builder gathers the two modules and the required ApplicationComponent,
 * and ChatComponentImpl wires every provider once in initialize. Application-level objects are
 * reached through small Provider classes that call the ApplicationComponent on every get and
 * reject a null result. Presenters and the view data from ViewDataModule are wrapped in
 * DoubleCheck, so each is built on first use and reused afterward. GroupViewData,
 * InvitationViewData and ContactViewData come from unwrapped factories, so they are built anew for
 * each get. Each inject method pulls the screen's presenter and sets it through that screen's
 * MembersInjector.
 */
package com.lorbedor.presentation.ui.chat.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.cache.source.group.IGroupDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.group.IGroupRepository;
import com.lorbedor.data.repository.invitation.IInvitationRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideChatViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideDiapatchViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideKnowledgeViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData_Factory;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData_Factory;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData_Factory;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.chat.ChatActivity;
import com.lorbedor.presentation.ui.chat.ChatActivity_MembersInjector;
import com.lorbedor.presentation.ui.chat.ChatContainerActivity;
import com.lorbedor.presentation.ui.chat.ChatContainerActivity_MembersInjector;
import com.lorbedor.presentation.ui.chat.ChatFileFragment;
import com.lorbedor.presentation.ui.chat.ChatFileFragment_MembersInjector;
import com.lorbedor.presentation.ui.chat.ChatFragment;
import com.lorbedor.presentation.ui.chat.ChatFragment_MembersInjector;
import com.lorbedor.presentation.ui.chat.ChatHistoryPagerFragment;
import com.lorbedor.presentation.ui.chat.ChatHistoryPagerFragment_MembersInjector;
import com.lorbedor.presentation.ui.chat.ChatHistorySearchFragment;
import com.lorbedor.presentation.ui.chat.ChatHistorySearchFragment_MembersInjector;
import com.lorbedor.presentation.ui.chat.ChatHistoryTimelineFragment;
import com.lorbedor.presentation.ui.chat.ChatHistoryTimelineFragment_MembersInjector;
import com.lorbedor.presentation.ui.chat.ChatListFragment;
import com.lorbedor.presentation.ui.chat.ChatListFragment_MembersInjector;
import com.lorbedor.presentation.ui.chat.ChatMemberAtActivity;
import com.lorbedor.presentation.ui.chat.ChatMemberAtActivity_MembersInjector;
import com.lorbedor.presentation.ui.chat.ChatSelectActivity;
import com.lorbedor.presentation.ui.chat.ChatSelectActivity_MembersInjector;
import com.lorbedor.presentation.ui.chat.DebugInfoActivity;
import com.lorbedor.presentation.ui.chat.DebugInfoActivity_MembersInjector;
import com.lorbedor.presentation.ui.chat.module.ChatModule;
import com.lorbedor.presentation.ui.chat.module.ChatModule_ProvideChatContainerPresenterFactory;
import com.lorbedor.presentation.ui.chat.module.ChatModule_ProvideChatFilePresenterFactory;
import com.lorbedor.presentation.ui.chat.module.ChatModule_ProvideChatHistoryPagerPresenterFactory;
import com.lorbedor.presentation.ui.chat.module.ChatModule_ProvideChatHistorySearchPresenterFactory;
import com.lorbedor.presentation.ui.chat.module.ChatModule_ProvideChatHistoryTimelinePresenterFactory;
import com.lorbedor.presentation.ui.chat.module.ChatModule_ProvideChatListPresenterFactory;
import com.lorbedor.presentation.ui.chat.module.ChatModule_ProvideChatMemberAtPresenterFactory;
import com.lorbedor.presentation.ui.chat.module.ChatModule_ProvideChatPresenterFactory;
import com.lorbedor.presentation.ui.chat.module.ChatModule_ProvideChatSelectPresenterFactory;
import com.lorbedor.presentation.ui.chat.module.ChatModule_ProvidesDebugInfoPresenterFactory;
import com.lorbedor.presentation.ui.chat.presenter.IChatContainerPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatFilePresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatHistoryPagerPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatHistorySearchPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatHistoryTimelinePresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatListPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatMemberAtPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IChatSelectPresenter;
import com.lorbedor.presentation.ui.chat.presenter.IDebugInfoPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger component implementation for ChatComponent. Every view data and presenter is built from the
 * application component's repositories and data sources; per-activity bindings are cached with
 * DoubleCheck for the life of one built component.
 */
public final class DaggerChatComponent {
  /**
   * Never instantiated; the class exists only to offer builder().
   */
  private DaggerChatComponent() {}

  /**
   * Each call returns a new Builder, and each build() a separate component with its own cached
   * presenters and view data.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until chatModule is called or build() supplies a default.
     */
    private ChatModule chatModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Null is rejected here by checkNotNull, at the call, rather than later in build().
     */
    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder viewDataModule(ViewDataModule viewDataModule) {
      this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
      return this;
    }

    /**
     * The one input with no default. All repositories, data sources, GlobalEntity, the download
     * interactor and the preference manager are read from it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Modules fall back to fresh default instances when not set. The application component has
     * no default, and build() throws IllegalStateException if it was never passed.
     */
    public ChatComponent build() {
      // The defaults are created per build, so two components share a module instance only if the
      // caller passes the same one to both.
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // The modules are used only inside initialize. The impl keeps them only through the
      // factories created there.
      return new ChatComponentImpl(chatModule, viewDataModule, applicationComponent);
    }
  }

  private static final class ChatComponentImpl implements ChatComponent {
    private final ChatComponentImpl chatComponentImpl = this;

    /**
     * DoubleCheck-wrapped, so ChatActivity and ChatContainerActivity injected by this component
     * get the same container presenter.
     */
    private Provider<IChatContainerPresenter> provideChatContainerPresenterProvider;

    /**
     * Unscoped: every get goes back to the ApplicationComponent, so any caching of the repository
     * is up to that component.
     */
    private Provider<IChatRepository> chatRepositoryProvider;

    private Provider<IGroupRepository> groupRepositoryProvider;

    private Provider<IChatDataSource> chatDataSourceProvider;

    private Provider<IDownloadInteractor> downloadInteractorProvider;

    /**
     * Cached per component. Built once from the chat and group repositories, the chat data source
     * and the download interactor, and passed to most presenters here.
     */
    private Provider<ChatViewData> provideChatViewDataProvider;

    private Provider<IGroupDataSource> groupDataSourceProvider;

    /**
     * Unscoped factory, so each presenter that takes GroupViewData gets a new one: the chat,
     * chat-list and @ picker presenters.
     */
    private Provider<GroupViewData> groupViewDataProvider;

    private Provider<IKnowledgeRepository> knowledgeRepositoryProvider;

    /**
     * Read from the application component on each get. Among the bindings here, only
     * KnowledgeViewData takes it.
     */
    private Provider<GlobalEntity> globalEntityProvider;

    private Provider<IDownloadUploadDataSource> downloadUploadDataSourceProvider;

    /**
     * Cached. Shared by the chat presenter and the three history presenters: pager, search and
     * timeline.
     */
    private Provider<KnowledgeViewData> provideKnowledgeViewDataProvider;

    private Provider<IInvitationRepository> invitationRepositoryProvider;

    /**
     * Unscoped and used only by the chat presenter.
     */
    private Provider<InvitationViewData> invitationViewDataProvider;

    private Provider<IQiNiuRepository> qiNiuRepositoryProvider;

    /**
     * Cached. Built from the QiNiu repository alone and passed only to the chat presenter.
     */
    private Provider<DispatchViewData> provideDiapatchViewDataProvider;

    private Provider<IAPKRepository> apkRepositoryProvider;

    /**
     * Reads previewAppDataSource() from the application component and feeds only the APK view
     * data.
     */
    private Provider<IAppDataSource> previewAppDataSourceProvider;

    private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

    private Provider<IPreferenceManager> preferenceManagerProvider;

    /**
     * Cached. Combines the APK repository, app data source, language info and preferences, and
     * goes only to the chat presenter.
     */
    private Provider<APKViewData> providerAPKViewDataProvider;

    /**
     * One provider is shared by CompanyViewData and ContactViewData, so both read the same
     * accessor.
     */
    private Provider<ICompanyDataSource> companyDataSourceProvider;

    private Provider<ICompanyRepository> companyRepositoryProvider;

    /**
     * Cached. Built from the company data source and repository, and used only by the chat
     * presenter.
     */
    private Provider<CompanyViewData> provideCompanyRViewDataProvider;

    private Provider<IContactDataSource> contactDataSourceProvider;

    private Provider<IContactRepository> contactRepositoryProvider;

    /**
     * Unscoped. The chat presenter and the @ picker presenter each receive their own
     * ContactViewData.
     */
    private Provider<ContactViewData> contactViewDataProvider;

    /**
     * Cached, so every ChatFragment injected by this component shares one chat presenter and the
     * view data it captured when first built.
     */
    private Provider<IChatPresenter> provideChatPresenterProvider;

    private Provider<IChatListPresenter> provideChatListPresenterProvider;

    private Provider<IChatFilePresenter> provideChatFilePresenterProvider;

    private Provider<IChatHistoryPagerPresenter> provideChatHistoryPagerPresenterProvider;

    private Provider<IChatHistorySearchPresenter> provideChatHistorySearchPresenterProvider;

    private Provider<IChatHistoryTimelinePresenter> provideChatHistoryTimelinePresenterProvider;

    private Provider<IChatMemberAtPresenter> provideChatMemberAtPresenterProvider;

    private Provider<IChatSelectPresenter> provideChatSelectPresenterProvider;

    /**
     * The diagnostics presenter needs only the cached ChatViewData.
     */
    private Provider<IDebugInfoPresenter> providesDebugInfoPresenterProvider;

    /**
     * Wiring runs once per component. No presenter or view data is built until the first get on
     * its provider.
     */
    private ChatComponentImpl(ChatModule chatModuleParam, ViewDataModule viewDataModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(chatModuleParam, viewDataModuleParam, applicationComponentParam);
    }

    /**
     * Providers are created in dependency order: each factory captures the provider fields that
     * already exist when it is created.
     */
    private void initialize(final ChatModule chatModuleParam, final ViewDataModule viewDataModuleParam, final ApplicationComponent applicationComponentParam) {
      // The container presenter takes no injected inputs, only the module.
      this.provideChatContainerPresenterProvider = DoubleCheck.provider(ChatModule_ProvideChatContainerPresenterFactory.create(chatModuleParam));
      // These wrappers only hold the application component. The actual lookup runs on each get.
      this.chatRepositoryProvider = new ChatRepositoryProvider(applicationComponentParam);
      this.groupRepositoryProvider = new GroupRepositoryProvider(applicationComponentParam);
      this.chatDataSourceProvider = new ChatDataSourceProvider(applicationComponentParam);
      this.downloadInteractorProvider = new DownloadInteractorProvider(applicationComponentParam);
      // Captures the chat repository, group repository, chat data source and download interactor
      // providers set just above. If this line moved above any of them, the factory would hold a
      // null and fail on its first get.
      this.provideChatViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideChatViewDataFactory.create(viewDataModuleParam, chatRepositoryProvider, groupRepositoryProvider, chatDataSourceProvider, downloadInteractorProvider));
      this.groupDataSourceProvider = new GroupDataSourceProvider(applicationComponentParam);
      // Reuses the group repository and chat data source providers from the chat view data wiring,
      // adding only the group data source.
      this.groupViewDataProvider = GroupViewData_Factory.create(groupRepositoryProvider, groupDataSourceProvider, chatDataSourceProvider);
      this.knowledgeRepositoryProvider = new KnowledgeRepositoryProvider(applicationComponentParam);
      this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
      this.downloadUploadDataSourceProvider = new DownloadUploadDataSourceProvider(applicationComponentParam);
      // Needs the knowledge repository, GlobalEntity and upload/download data source providers set
      // in the three lines above.
      this.provideKnowledgeViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideKnowledgeViewDataFactory.create(viewDataModuleParam, knowledgeRepositoryProvider, globalEntityProvider, downloadUploadDataSourceProvider));
      this.invitationRepositoryProvider = new InvitationRepositoryProvider(applicationComponentParam);
      // InvitationViewData depends only on the invitation repository.
      this.invitationViewDataProvider = InvitationViewData_Factory.create(invitationRepositoryProvider);
      this.qiNiuRepositoryProvider = new QiNiuRepositoryProvider(applicationComponentParam);
      this.provideDiapatchViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideDiapatchViewDataFactory.create(viewDataModuleParam, qiNiuRepositoryProvider));
      this.apkRepositoryProvider = new ApkRepositoryProvider(applicationComponentParam);
      this.previewAppDataSourceProvider = new PreviewAppDataSourceProvider(applicationComponentParam);
      this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponentParam);
      this.preferenceManagerProvider = new PreferenceManagerProvider(applicationComponentParam);
      // Four application-level inputs go into the APK view data; all four providers must already
      // be assigned here.
      this.providerAPKViewDataProvider = DoubleCheck.provider(ViewDataModule_ProviderAPKViewDataFactory.create(viewDataModuleParam, apkRepositoryProvider, previewAppDataSourceProvider, langinfoDataSourceProvider, preferenceManagerProvider));
      this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
      this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);
      // Captures the company data source provider that ContactViewData later reuses.
      this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
      this.contactDataSourceProvider = new ContactDataSourceProvider(applicationComponentParam);
      this.contactRepositoryProvider = new ContactRepositoryProvider(applicationComponentParam);
      // Takes the contact data source and repository plus the company and chat data sources made
      // earlier, so it must stay after the company wiring.
      this.contactViewDataProvider = ContactViewData_Factory.create(contactDataSourceProvider, companyDataSourceProvider, contactRepositoryProvider, chatDataSourceProvider);
      // The chat presenter comes after every view data provider because it captures eight of them.
      // Cached view data is shared with other presenters, while the group, invitation and contact
      // view data come from unwrapped factories.
      this.provideChatPresenterProvider = DoubleCheck.provider(ChatModule_ProvideChatPresenterFactory.create(chatModuleParam, provideChatViewDataProvider, groupViewDataProvider, provideKnowledgeViewDataProvider, invitationViewDataProvider, provideDiapatchViewDataProvider, providerAPKViewDataProvider, provideCompanyRViewDataProvider, contactViewDataProvider));
      // The chat-list presenter takes chat view data and an unscoped GroupViewData.
      this.provideChatListPresenterProvider = DoubleCheck.provider(ChatModule_ProvideChatListPresenterFactory.create(chatModuleParam, provideChatViewDataProvider, groupViewDataProvider));
      this.provideChatFilePresenterProvider = DoubleCheck.provider(ChatModule_ProvideChatFilePresenterFactory.create(chatModuleParam, provideChatViewDataProvider));
      // The history pager, search and timeline presenters take the same two inputs: cached chat
      // view data and cached knowledge view data.
      this.provideChatHistoryPagerPresenterProvider = DoubleCheck.provider(ChatModule_ProvideChatHistoryPagerPresenterFactory.create(chatModuleParam, provideChatViewDataProvider, provideKnowledgeViewDataProvider));
      this.provideChatHistorySearchPresenterProvider = DoubleCheck.provider(ChatModule_ProvideChatHistorySearchPresenterFactory.create(chatModuleParam, provideChatViewDataProvider, provideKnowledgeViewDataProvider));
      this.provideChatHistoryTimelinePresenterProvider = DoubleCheck.provider(ChatModule_ProvideChatHistoryTimelinePresenterFactory.create(chatModuleParam, provideChatViewDataProvider, provideKnowledgeViewDataProvider));
      // The @ picker presenter takes group and contact view data, and not chat view data.
      this.provideChatMemberAtPresenterProvider = DoubleCheck.provider(ChatModule_ProvideChatMemberAtPresenterFactory.create(chatModuleParam, groupViewDataProvider, contactViewDataProvider));
      this.provideChatSelectPresenterProvider = DoubleCheck.provider(ChatModule_ProvideChatSelectPresenterFactory.create(chatModuleParam, provideChatViewDataProvider));
      // Must stay after provideChatViewDataProvider, its only input besides the module.
      this.providesDebugInfoPresenterProvider = DoubleCheck.provider(ChatModule_ProvidesDebugInfoPresenterFactory.create(chatModuleParam, provideChatViewDataProvider));
    }

    /**
     * Each public inject method delegates to a private helper that sets the presenter field.
     */
    @Override
    public void inject(ChatActivity chatActivity) {
      injectChatActivity(chatActivity);
    }

    @Override
    public void inject(ChatContainerActivity chatContainerActivity) {
      injectChatContainerActivity(chatContainerActivity);
    }

    @Override
    public void inject(ChatFragment chatFragment) {
      injectChatFragment(chatFragment);
    }

    @Override
    public void inject(ChatListFragment chatListFragment) {
      injectChatListFragment(chatListFragment);
    }

    @Override
    public void inject(ChatFileFragment chatFileFragment) {
      injectChatFileFragment(chatFileFragment);
    }

    @Override
    public void inject(ChatHistoryPagerFragment chatHistoryPagerFragment) {
      injectChatHistoryPagerFragment(chatHistoryPagerFragment);
    }

    @Override
    public void inject(ChatHistorySearchFragment chatHistorySearchFragment) {
      injectChatHistorySearchFragment(chatHistorySearchFragment);
    }

    @Override
    public void inject(ChatHistoryTimelineFragment chatHistoryTimelineFragment) {
      injectChatHistoryTimelineFragment(chatHistoryTimelineFragment);
    }

    @Override
    public void inject(ChatMemberAtActivity chatMemberAtActivity) {
      injectChatMemberAtActivity(chatMemberAtActivity);
    }

    @Override
    public void inject(ChatSelectActivity chatSelectActivity) {
      injectChatSelectActivity(chatSelectActivity);
    }

    @Override
    public void inject(DebugInfoActivity debugInfoActivity) {
      injectDebugInfoActivity(debugInfoActivity);
    }

    /**
     * The first injection in a component builds the container presenter; later ones reuse it.
     */
    private ChatActivity injectChatActivity(ChatActivity instance) {
      ChatActivity_MembersInjector.injectMPresenter(instance, provideChatContainerPresenterProvider.get());
      return instance;
    }

    private ChatContainerActivity injectChatContainerActivity(ChatContainerActivity instance) {
      ChatContainerActivity_MembersInjector.injectMPresenter(instance, provideChatContainerPresenterProvider.get());
      return instance;
    }

    private ChatFragment injectChatFragment(ChatFragment instance) {
      // The first ChatFragment injected triggers construction of the whole chat presenter graph.
      ChatFragment_MembersInjector.injectMPresenter(instance, provideChatPresenterProvider.get());
      return instance;
    }

    private ChatListFragment injectChatListFragment(ChatListFragment instance) {
      // The first call builds the list presenter with a new GroupViewData; later calls in the same
      // component reuse it.
      ChatListFragment_MembersInjector.injectMPresenter(instance, provideChatListPresenterProvider.get());
      return instance;
    }

    private ChatFileFragment injectChatFileFragment(ChatFileFragment instance) {
      ChatFileFragment_MembersInjector.injectMPresenter(instance, provideChatFilePresenterProvider.get());
      return instance;
    }

    private ChatHistoryPagerFragment injectChatHistoryPagerFragment(ChatHistoryPagerFragment instance) {
      // The history pager, search and timeline fragments each get their own presenter, though all
      // three share one cached ChatViewData and KnowledgeViewData.
      ChatHistoryPagerFragment_MembersInjector.injectMPresenter(instance, provideChatHistoryPagerPresenterProvider.get());
      return instance;
    }

    private ChatHistorySearchFragment injectChatHistorySearchFragment(ChatHistorySearchFragment instance) {
      ChatHistorySearchFragment_MembersInjector.injectMPresenter(instance, provideChatHistorySearchPresenterProvider.get());
      return instance;
    }

    private ChatHistoryTimelineFragment injectChatHistoryTimelineFragment(ChatHistoryTimelineFragment instance) {
      ChatHistoryTimelineFragment_MembersInjector.injectMPresenter(instance, provideChatHistoryTimelinePresenterProvider.get());
      return instance;
    }

    private ChatMemberAtActivity injectChatMemberAtActivity(ChatMemberAtActivity instance) {
      ChatMemberAtActivity_MembersInjector.injectMPresenter(instance, provideChatMemberAtPresenterProvider.get());
      return instance;
    }

    private ChatSelectActivity injectChatSelectActivity(ChatSelectActivity instance) {
      ChatSelectActivity_MembersInjector.injectMPresenter(instance, provideChatSelectPresenterProvider.get());
      return instance;
    }

    private DebugInfoActivity injectDebugInfoActivity(DebugInfoActivity instance) {
      // Within one component every DebugInfoActivity would get the same presenter.
      // DebugInfoActivity builds a new component in initInjector, so in practice each activity
      // gets its own.
      DebugInfoActivity_MembersInjector.injectMPresenter(instance, providesDebugInfoPresenterProvider.get());
      return instance;
    }

    /**
     * Each Provider class below holds the ApplicationComponent and calls one accessor per get.
     * checkNotNullFromComponent throws NullPointerException if that accessor returns null.
     */
    private static final class ChatRepositoryProvider implements Provider<IChatRepository> {
      private final ApplicationComponent applicationComponent;

      ChatRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IChatRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.chatRepository());
      }
    }

    /**
     * Read by ChatViewData and GroupViewData.
     */
    private static final class GroupRepositoryProvider implements Provider<IGroupRepository> {
      private final ApplicationComponent applicationComponent;

      GroupRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IGroupRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.groupRepository());
      }
    }

    /**
     * The most widely used input here, drawn by ChatViewData, GroupViewData and ContactViewData.
     */
    private static final class ChatDataSourceProvider implements Provider<IChatDataSource> {
      private final ApplicationComponent applicationComponent;

      ChatDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IChatDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.chatDataSource());
      }
    }

    /**
     * Only ChatViewData takes the download interactor.
     */
    private static final class DownloadInteractorProvider implements Provider<IDownloadInteractor> {
      private final ApplicationComponent applicationComponent;

      DownloadInteractorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IDownloadInteractor get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.downloadInteractor());
      }
    }

    /**
     * Feeds only GroupViewData.
     */
    private static final class GroupDataSourceProvider implements Provider<IGroupDataSource> {
      private final ApplicationComponent applicationComponent;

      GroupDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IGroupDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.groupDataSource());
      }
    }

    /**
     * Feeds only KnowledgeViewData.
     */
    private static final class KnowledgeRepositoryProvider implements Provider<IKnowledgeRepository> {
      private final ApplicationComponent applicationComponent;

      KnowledgeRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IKnowledgeRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.knowledgeRepository());
      }
    }

    /**
     * Returns whatever GlobalEntity the application component holds at the time of each get.
     */
    private static final class GlobalEntityProvider implements Provider<GlobalEntity> {
      private final ApplicationComponent applicationComponent;

      GlobalEntityProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public GlobalEntity get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.globalEntity());
      }
    }

    /**
     * Only KnowledgeViewData takes this data source.
     */
    private static final class DownloadUploadDataSourceProvider implements Provider<IDownloadUploadDataSource> {
      private final ApplicationComponent applicationComponent;

      DownloadUploadDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IDownloadUploadDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.downloadUploadDataSource());
      }
    }

    /**
     * Only InvitationViewData takes this repository.
     */
    private static final class InvitationRepositoryProvider implements Provider<IInvitationRepository> {
      private final ApplicationComponent applicationComponent;

      InvitationRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IInvitationRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.invitationRepository());
      }
    }

    /**
     * Only the view data stored in provideDiapatchViewDataProvider takes this repository.
     */
    private static final class QiNiuRepositoryProvider implements Provider<IQiNiuRepository> {
      private final ApplicationComponent applicationComponent;

      QiNiuRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IQiNiuRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.qiNiuRepository());
      }
    }

    /**
     * One of the four inputs of the APK view data.
     */
    private static final class ApkRepositoryProvider implements Provider<IAPKRepository> {
      private final ApplicationComponent applicationComponent;

      ApkRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IAPKRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.apkRepository());
      }
    }

    /**
     * The class name follows the accessor previewAppDataSource(); the value is typed as
     * IAppDataSource.
     */
    private static final class PreviewAppDataSourceProvider implements Provider<IAppDataSource> {
      private final ApplicationComponent applicationComponent;

      PreviewAppDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IAppDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.previewAppDataSource());
      }
    }

    /**
     * Language info for the APK view data only.
     */
    private static final class LanginfoDataSourceProvider implements Provider<ILangInfoDataSource> {
      private final ApplicationComponent applicationComponent;

      LanginfoDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ILangInfoDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.langinfoDataSource());
      }
    }

    /**
     * The preference manager reaches the chat screens only through the APK view data.
     */
    private static final class PreferenceManagerProvider implements Provider<IPreferenceManager> {
      private final ApplicationComponent applicationComponent;

      PreferenceManagerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IPreferenceManager get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.preferenceManager());
      }
    }

    /**
     * Read by both company and contact view data.
     */
    private static final class CompanyDataSourceProvider implements Provider<ICompanyDataSource> {
      private final ApplicationComponent applicationComponent;

      CompanyDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ICompanyDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.companyDataSource());
      }
    }

    /**
     * Only CompanyViewData takes this repository.
     */
    private static final class CompanyRepositoryProvider implements Provider<ICompanyRepository> {
      private final ApplicationComponent applicationComponent;

      CompanyRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ICompanyRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.companyRepository());
      }
    }

    /**
     * Only ContactViewData takes this data source.
     */
    private static final class ContactDataSourceProvider implements Provider<IContactDataSource> {
      private final ApplicationComponent applicationComponent;

      ContactDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IContactDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.contactDataSource());
      }
    }

    /**
     * Only ContactViewData takes this repository. Like the providers above, each get repeats the
     * lookup on the application component.
     */
    private static final class ContactRepositoryProvider implements Provider<IContactRepository> {
      private final ApplicationComponent applicationComponent;

      ContactRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IContactRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.contactRepository());
      }
    }
  }
}

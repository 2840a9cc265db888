/*
 * Builds the object graph for two search screens and injects their presenters. Builder collects an
 * optional ViewDataModule and an optional SearchModule, each defaulting to a new instance, plus a
 * required ApplicationComponent, and build hands all three to SearchComponentImpl. Its initialize
 * method wires Provider objects in dependency order: thin adapters that fetch repositories and
 * data sources from the ApplicationComponent, then view-data factories on top of them, then the
 * two presenter factories on top of those. The inject methods call get on a presenter provider and
 * store the result in the activity's mPresenter field.
 */
package com.lorbedor.presentation.ui.search.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.group.IGroupRepository;
import com.lorbedor.data.repository.search.ISearchRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideChatViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideSearchViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideTaskViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.interactor.contact.ContactPatch_Factory;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData_Factory;
import com.lorbedor.domain.viewdata.search.SearchViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.search.SearchActivity;
import com.lorbedor.presentation.ui.search.SearchActivity_MembersInjector;
import com.lorbedor.presentation.ui.search.SearchAddressBookActivity;
import com.lorbedor.presentation.ui.search.SearchAddressBookActivity_MembersInjector;
import com.lorbedor.presentation.ui.search.module.SearchModule;
import com.lorbedor.presentation.ui.search.module.SearchModule_ProvideGlobalSearchPresenterFactory;
import com.lorbedor.presentation.ui.search.module.SearchModule_ProvideSearchAddressBookPresenterFactory;
import com.lorbedor.presentation.ui.search.presenter.ISearchAddressBookPresenter;
import com.lorbedor.presentation.ui.search.presenter.ISearchPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Serves only as a static entry point: instances come from builder(), and the private constructor
 * blocks direct creation.
 */
public final class DaggerSearchComponent {
  private DaggerSearchComponent() {}

  /**
   * Each call returns a fresh, empty Builder. Components built from separate builders therefore
   * keep separate cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three inputs for build. The setters may be called in any order, and each returns
   * this for chaining.
   */
  public static final class Builder {
    private ViewDataModule viewDataModule;

    private SearchModule searchModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder viewDataModule(ViewDataModule viewDataModule) {
      // Preconditions.checkNotNull throws a NullPointerException on null. A null module is
      // therefore rejected here, not silently replaced by the default in build.
      this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SearchComponent build() {
      // Both modules are optional: if a setter was never called, build falls back to a module made
      // with its no-argument constructor.
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      // Unlike the modules, the application component has no default. checkBuilderRequirement
      // throws an IllegalStateException naming ApplicationComponent when it was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // The builder's fields are passed by reference. Calling build twice gives two components
      // that share the same module objects but keep separate provider caches.
      return new SearchComponentImpl(viewDataModule, searchModule, applicationComponent);
    }
  }

  /**
   * Holds one Provider field per binding, each assigned once in initialize. The
   * DoubleCheck-wrapped providers keep their first result for as long as this component lives.
   */
  private static final class SearchComponentImpl implements SearchComponent {
    private final SearchComponentImpl searchComponentImpl = this;

    /**
     * These fields are assigned in initialize in dependency order. Each later factory captures the
     * earlier provider objects at creation time, so a provider assigned too late would be captured
     * as null.
     */
    private Provider<ISearchRepository> searchRepositoryProvider;

    private Provider<SearchViewData> provideSearchViewDataProvider;

    private Provider<ICompanyDataSource> companyDataSourceProvider;

    private Provider<ICompanyRepository> companyRepositoryProvider;

    private Provider<CompanyViewData> provideCompanyRViewDataProvider;

    private Provider<IContactDataSource> contactDataSourceProvider;

    private Provider<IContactRepository> contactRepositoryProvider;

    private Provider<IChatDataSource> chatDataSourceProvider;

    private Provider<ContactViewData> contactViewDataProvider;

    private Provider<ContactPatch> contactPatchProvider;

    private Provider<IAPKRepository> apkRepositoryProvider;

    private Provider<IAppDataSource> previewAppDataSourceProvider;

    private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

    private Provider<IPreferenceManager> preferenceManagerProvider;

    private Provider<APKViewData> providerAPKViewDataProvider;

    private Provider<ITaskRepository> taskRepositoryProvider;

    private Provider<IDiscussionRepository> discussionRepositoryProvider;

    private Provider<GlobalEntity> globalEntityProvider;

    private Provider<TaskViewData> provideTaskViewDataProvider;

    private Provider<IChatRepository> chatRepositoryProvider;

    private Provider<IGroupRepository> groupRepositoryProvider;

    private Provider<IDownloadInteractor> downloadInteractorProvider;

    private Provider<ChatViewData> provideChatViewDataProvider;

    private Provider<ISearchPresenter> provideGlobalSearchPresenterProvider;

    private Provider<ISearchAddressBookPresenter> provideSearchAddressBookPresenterProvider;

    /**
     * All wiring happens eagerly in the constructor. No repository, view data or presenter is
     * obtained until some get call, and the first get calls in this class are in the inject
     * helpers.
     */
    private SearchComponentImpl(ViewDataModule viewDataModuleParam, SearchModule searchModuleParam,
        ApplicationComponent applicationComponentParam) {
      initialize(viewDataModuleParam, searchModuleParam, applicationComponentParam);
    }

    private void initialize(final ViewDataModule viewDataModuleParam,
        final SearchModule searchModuleParam, final ApplicationComponent applicationComponentParam) {
      // This adapter reads the search repository from the application component on every get. The
      // DoubleCheck wrapper on the next line is what makes the search view data a single object.
      this.searchRepositoryProvider = new SearchRepositoryProvider(applicationComponentParam);
      // DoubleCheck.provider memoizes with double-checked locking. The first get runs the factory
      // with the module and the repository provider, and every later get returns that same
      // SearchViewData.
      this.provideSearchViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideSearchViewDataFactory.create(viewDataModuleParam, searchRepositoryProvider));
      this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
      this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);
      // Company view data depends on both the company data source and the company repository, so
      // both adapters must be assigned on the two lines above.
      this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
      this.contactDataSourceProvider = new ContactDataSourceProvider(applicationComponentParam);
      this.contactRepositoryProvider = new ContactRepositoryProvider(applicationComponentParam);
      this.chatDataSourceProvider = new ChatDataSourceProvider(applicationComponentParam);
      // ContactViewData and ContactPatch are not wrapped in DoubleCheck, so each get on these
      // providers can build a new instance, unlike the cached view data around them.
      this.contactViewDataProvider = ContactViewData_Factory.create(contactDataSourceProvider, companyDataSourceProvider, contactRepositoryProvider, chatDataSourceProvider);
      // ContactPatch takes the company repository where ContactViewData takes the chat data
      // source. The other three inputs are the same adapter objects.
      this.contactPatchProvider = ContactPatch_Factory.create(contactDataSourceProvider, companyDataSourceProvider, contactRepositoryProvider, companyRepositoryProvider);
      this.apkRepositoryProvider = new ApkRepositoryProvider(applicationComponentParam);
      this.previewAppDataSourceProvider = new PreviewAppDataSourceProvider(applicationComponentParam);
      this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponentParam);
      this.preferenceManagerProvider = new PreferenceManagerProvider(applicationComponentParam);
      // APK view data draws on four application-level sources, including the preference manager
      // and the language info source. It is cached like the other DoubleCheck view data.
      this.providerAPKViewDataProvider = DoubleCheck.provider(ViewDataModule_ProviderAPKViewDataFactory.create(viewDataModuleParam, apkRepositoryProvider, previewAppDataSourceProvider, langinfoDataSourceProvider, preferenceManagerProvider));
      this.taskRepositoryProvider = new TaskRepositoryProvider(applicationComponentParam);
      this.discussionRepositoryProvider = new DiscussionRepositoryProvider(applicationComponentParam);
      this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
      // Task view data takes the task and discussion repositories plus the GlobalEntity, each
      // reached through an adapter that fetches it only on get.
      this.provideTaskViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideTaskViewDataFactory.create(viewDataModuleParam, taskRepositoryProvider, discussionRepositoryProvider, globalEntityProvider));
      this.chatRepositoryProvider = new ChatRepositoryProvider(applicationComponentParam);
      this.groupRepositoryProvider = new GroupRepositoryProvider(applicationComponentParam);
      this.downloadInteractorProvider = new DownloadInteractorProvider(applicationComponentParam);
      // chatDataSourceProvider, first created for the contact view data, is reused here, so both
      // bindings reach the chat data source through one adapter object.
      this.provideChatViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideChatViewDataFactory.create(viewDataModuleParam, chatRepositoryProvider, groupRepositoryProvider, chatDataSourceProvider, downloadInteractorProvider));
      // The global search presenter factory receives seven providers, one for each view-data
      // binding above. DoubleCheck keeps a single presenter per component, so injecting two
      // SearchActivity instances from the same component hands both the same presenter.
      this.provideGlobalSearchPresenterProvider = DoubleCheck.provider(SearchModule_ProvideGlobalSearchPresenterFactory.create(searchModuleParam, provideSearchViewDataProvider, provideCompanyRViewDataProvider, contactViewDataProvider, contactPatchProvider, providerAPKViewDataProvider, provideTaskViewDataProvider, provideChatViewDataProvider));
      // The address book presenter takes only the search and company view-data providers. Because
      // those are cached, any SearchViewData or CompanyViewData it obtains is the same object the
      // global search presenter obtains.
      this.provideSearchAddressBookPresenterProvider = DoubleCheck.provider(SearchModule_ProvideSearchAddressBookPresenterFactory.create(searchModuleParam, provideSearchViewDataProvider, provideCompanyRViewDataProvider));
    }

    /**
     * Public injection point from the SearchComponent interface. It delegates to a private helper
     * that returns the instance.
     */
    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      // The first call here is when the cached global search presenter is created; later calls
      // return that same presenter.
      SearchActivity_MembersInjector.injectMPresenter(instance, provideGlobalSearchPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SearchAddressBookActivity searchAddressBookActivity) {
      injectSearchAddressBookActivity(searchAddressBookActivity);
    }

    private SearchAddressBookActivity injectSearchAddressBookActivity(
        SearchAddressBookActivity instance) {
      // Only mPresenter is injected into the address book activity; this component sets no other
      // member on it.
      SearchAddressBookActivity_MembersInjector.injectMPresenter(instance, provideSearchAddressBookPresenterProvider.get());
      return instance;
    }

    /**
     * Each adapter holds the application component and forwards every get to one accessor on it,
     * with no caching of its own.
     */
    private static final class SearchRepositoryProvider implements Provider<ISearchRepository> {
      private final ApplicationComponent applicationComponent;

      SearchRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ISearchRepository get() {
        // checkNotNullFromComponent throws a NullPointerException if the application component
        // returns null. A missing upstream object therefore fails at this get, not later inside a
        // view-data object.
        return Preconditions.checkNotNullFromComponent(applicationComponent.searchRepository());
      }
    }

    /**
     * Feeds the company view data, the contact view data and the contact patch.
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
     * Feeds the company view data and the contact patch.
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
     * Feeds both the contact view data and the contact patch.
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
     * Feeds the contact view data and the contact patch, alongside the contact data source
     * adapter.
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

    /**
     * Feeds both the contact view data and the chat view data.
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
     * Feeds only the APK view data, as do the next three adapters.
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
     * Feeds the task view data, together with the discussion and global-entity adapters.
     */
    private static final class TaskRepositoryProvider implements Provider<ITaskRepository> {
      private final ApplicationComponent applicationComponent;

      TaskRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ITaskRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.taskRepository());
      }
    }

    private static final class DiscussionRepositoryProvider implements Provider<IDiscussionRepository> {
      private final ApplicationComponent applicationComponent;

      DiscussionRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IDiscussionRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.discussionRepository());
      }
    }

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
     * Feeds the chat view data, together with the group and download adapters.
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
     * Used only by the chat view data. Each get asks the application component for its download
     * interactor again.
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
  }
}

/*
 * Builds the dependency graph for the post screens. The Builder collects the two modules and the
 * ApplicationComponent, and PostComponentImpl wires every provider in initialize. Each inject
 * method then pulls one presenter and writes it into the screen's field. Repositories and data
 * sources are fetched from the ApplicationComponent on every get(). The view data objects and
 * presenters are wrapped in DoubleCheck, so each is built at most once per component, while
 * PostViewData gets a new instance each time one is asked for. One component used for several
 * screens hands them the same presenter instance of a given type.
 */
package com.lorbedor.presentation.ui.post.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideDiscussionViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideKnowledgeViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideTaskViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.post.PostViewData_Factory;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.post.AllPostActivity;
import com.lorbedor.presentation.ui.post.AllPostActivity_MembersInjector;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.post.NewSendPostActivity_MembersInjector;
import com.lorbedor.presentation.ui.post.PostDetailActivity;
import com.lorbedor.presentation.ui.post.PostDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.post.PostFilterFragment;
import com.lorbedor.presentation.ui.post.PostFilterFragment_MembersInjector;
import com.lorbedor.presentation.ui.post.PostListActivity;
import com.lorbedor.presentation.ui.post.PostListActivity_MembersInjector;
import com.lorbedor.presentation.ui.post.PostListFragment;
import com.lorbedor.presentation.ui.post.PostListFragment_MembersInjector;
import com.lorbedor.presentation.ui.post.SelectPostRangeActivity;
import com.lorbedor.presentation.ui.post.SelectPostRangeActivity_MembersInjector;
import com.lorbedor.presentation.ui.post.SelectPostTagActivity;
import com.lorbedor.presentation.ui.post.SelectPostTagActivity_MembersInjector;
import com.lorbedor.presentation.ui.post.ipresenter.IAllPostPresenter;
import com.lorbedor.presentation.ui.post.ipresenter.IPostDetailPresenter;
import com.lorbedor.presentation.ui.post.ipresenter.IPostFilterPresenter;
import com.lorbedor.presentation.ui.post.ipresenter.IPostListPresenter;
import com.lorbedor.presentation.ui.post.ipresenter.ISelectPostRangePresenter;
import com.lorbedor.presentation.ui.post.ipresenter.ISelectPostTagPresenter;
import com.lorbedor.presentation.ui.post.ipresenter.ISendPostPresenter;
import com.lorbedor.presentation.ui.post.module.PostModule;
import com.lorbedor.presentation.ui.post.module.PostModule_ProvideAllPostPresenterFactory;
import com.lorbedor.presentation.ui.post.module.PostModule_ProvidePostDetailPresenterFactory;
import com.lorbedor.presentation.ui.post.module.PostModule_ProvidePostFilterPresenterFactory;
import com.lorbedor.presentation.ui.post.module.PostModule_ProvidePostListPresenterFactory;
import com.lorbedor.presentation.ui.post.module.PostModule_ProvideSelectPostRangePresenterFactory;
import com.lorbedor.presentation.ui.post.module.PostModule_ProvideSelectPostTagPresenterFactory;
import com.lorbedor.presentation.ui.post.module.PostModule_ProvideSendPostPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger implementation of PostComponent, in the form of the generated components in this tree.
 * The only entry point is builder(); applicationComponent must be set, the modules default to new
 * instances. Presenters are scoped to the component (one per screen); PostViewData is unscoped.
 */
public final class DaggerPostComponent {
  /**
   * The constructor is private, so the class cannot be instantiated and serves only as the holder
   * of builder().
   */
  private DaggerPostComponent() {
  }

  /**
   * Each call returns a fresh Builder. Components from separate builders share nothing scoped, so
   * screens built from two builders get two presenter instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * These fields stay null until set; build() fills in the two modules but not the
     * ApplicationComponent.
     */
    private PostModule postModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder postModule(PostModule postModule) {
      // checkNotNull throws NullPointerException on a null argument, so passing null cannot reset
      // a module back to its default.
      this.postModule = Preconditions.checkNotNull(postModule);
      return this;
    }

    public Builder viewDataModule(ViewDataModule viewDataModule) {
      this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
      return this;
    }

    /**
     * This is the only builder input without a default.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * build can be called more than once. Each call makes a new PostComponentImpl with its own
     * scoped providers, but every result reuses the module instances held by this Builder.
     */
    public PostComponent build() {
      if (postModule == null) {
        // A default PostModule is created only when none was set; a module passed to postModule()
        // is used as it is.
        this.postModule = new PostModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      // Throws IllegalStateException when applicationComponent() was never called, since every
      // repository and data source provider below reads from it.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new PostComponentImpl(postModule, viewDataModule, applicationComponent);
    }
  }

  /**
   * Each field is a Provider assigned once in initialize and never reassigned, so the graph is
   * fixed for the life of the component.
   */
  private static final class PostComponentImpl implements PostComponent {
    private Provider<IPostRepository> postRepositoryProvider;

    private Provider<ICompanyDataSource> companyDataSourceProvider;

    /**
     * This provider is unscoped: every get() runs the factory again and builds a new PostViewData
     * from the post repository and company data source.
     */
    private Provider<PostViewData> postViewDataProvider;

    private Provider<ITaskRepository> taskRepositoryProvider;

    private Provider<IDiscussionRepository> discussionRepositoryProvider;

    private Provider<GlobalEntity> globalEntityProvider;

    /**
     * initialize wraps this in DoubleCheck, so the first get() builds the task view data and later
     * calls return that same object.
     */
    private Provider<TaskViewData> provideTaskViewDataProvider;

    private Provider<IWorksheetRepository> worksheetRepositoryProvider;

    private Provider<IAppDataSource> previewAppDataSourceProvider;

    private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

    private Provider<WorksheetViewData> provideWorksheetViewDataProvider;

    private Provider<DiscussionViewData> provideDiscussionViewDataProvider;

    private Provider<IKnowledgeRepository> knowledgeRepositoryProvider;

    private Provider<IDownloadUploadDataSource> downloadUploadDataSourceProvider;

    private Provider<KnowledgeViewData> provideKnowledgeViewDataProvider;

    private Provider<ICompanyRepository> companyRepositoryProvider;

    private Provider<CompanyViewData> provideCompanyRViewDataProvider;

    private Provider<IAllPostPresenter> provideAllPostPresenterProvider;

    private Provider<IPostListPresenter> providePostListPresenterProvider;

    private Provider<ISendPostPresenter> provideSendPostPresenterProvider;

    private Provider<IPostDetailPresenter> providePostDetailPresenterProvider;

    private Provider<IPostFilterPresenter> providePostFilterPresenterProvider;

    private Provider<ISelectPostRangePresenter> provideSelectPostRangePresenterProvider;

    private Provider<ISelectPostTagPresenter> provideSelectPostTagPresenterProvider;

    /**
     * All wiring happens here at construction and no provider is built later; only the objects the
     * providers produce are created on demand.
     */
    private PostComponentImpl(PostModule postModuleParam, ViewDataModule viewDataModuleParam,
        ApplicationComponent applicationComponentParam) {
      initialize(postModuleParam, viewDataModuleParam, applicationComponentParam);
    }

    private void initialize(final PostModule postModuleParam, final ViewDataModule viewDataModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // These wrappers only keep the ApplicationComponent, and nothing is fetched from it until
      // get() is called on them.
      this.postRepositoryProvider = new PostRepositoryProvider(applicationComponentParam);
      this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
      // Order matters in this method: a factory receives the provider fields as they are at that
      // moment. Each provider field must therefore be assigned before the line that passes it on;
      // moving postRepositoryProvider below this line would hand the factory null.
      this.postViewDataProvider = PostViewData_Factory.create(postRepositoryProvider, companyDataSourceProvider);
      this.taskRepositoryProvider = new TaskRepositoryProvider(applicationComponentParam);
      this.discussionRepositoryProvider = new DiscussionRepositoryProvider(applicationComponentParam);
      this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
      // The discussion repository and global entity providers feed several view data factories.
      // Because they are unscoped wrappers, each factory calls get() on them separately, and
      // whether that yields one shared object depends on the ApplicationComponent.
      this.provideTaskViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideTaskViewDataFactory.create(viewDataModuleParam, taskRepositoryProvider, discussionRepositoryProvider, globalEntityProvider));
      this.worksheetRepositoryProvider = new WorksheetRepositoryProvider(applicationComponentParam);
      this.previewAppDataSourceProvider = new PreviewAppDataSourceProvider(applicationComponentParam);
      this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponentParam);
      // The worksheet view data takes five providers, the most of any factory here. Its app data
      // source and language info providers feed nothing else.
      this.provideWorksheetViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideWorksheetViewDataFactory.create(viewDataModuleParam, worksheetRepositoryProvider, discussionRepositoryProvider, globalEntityProvider, previewAppDataSourceProvider, langinfoDataSourceProvider));
      this.provideDiscussionViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideDiscussionViewDataFactory.create(viewDataModuleParam, discussionRepositoryProvider));
      this.knowledgeRepositoryProvider = new KnowledgeRepositoryProvider(applicationComponentParam);
      this.downloadUploadDataSourceProvider = new DownloadUploadDataSourceProvider(applicationComponentParam);
      this.provideKnowledgeViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideKnowledgeViewDataFactory.create(viewDataModuleParam, knowledgeRepositoryProvider, globalEntityProvider, downloadUploadDataSourceProvider));
      this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);
      // companyDataSourceProvider, built for PostViewData at the top, is reused here rather than
      // duplicated.
      this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
      // Each presenter factory receives the unscoped postViewDataProvider, so any PostViewData
      // that a factory pulls is new rather than shared with the other presenters.
      this.provideAllPostPresenterProvider = DoubleCheck.provider(PostModule_ProvideAllPostPresenterFactory.create(postModuleParam, postViewDataProvider));
      this.providePostListPresenterProvider = DoubleCheck.provider(PostModule_ProvidePostListPresenterFactory.create(postModuleParam, postViewDataProvider));
      // The send-post presenter is the only one wired to more than the post view data. The five
      // scoped view data providers above are passed to no other factory.
      this.provideSendPostPresenterProvider = DoubleCheck.provider(PostModule_ProvideSendPostPresenterFactory.create(postModuleParam, postViewDataProvider, provideTaskViewDataProvider, provideWorksheetViewDataProvider, provideDiscussionViewDataProvider, provideKnowledgeViewDataProvider, provideCompanyRViewDataProvider));
      this.providePostDetailPresenterProvider = DoubleCheck.provider(PostModule_ProvidePostDetailPresenterFactory.create(postModuleParam, postViewDataProvider));
      this.providePostFilterPresenterProvider = DoubleCheck.provider(PostModule_ProvidePostFilterPresenterFactory.create(postModuleParam, postViewDataProvider));
      this.provideSelectPostRangePresenterProvider = DoubleCheck.provider(PostModule_ProvideSelectPostRangePresenterFactory.create(postModuleParam, postViewDataProvider));
      this.provideSelectPostTagPresenterProvider = DoubleCheck.provider(PostModule_ProvideSelectPostTagPresenterFactory.create(postModuleParam, postViewDataProvider));
    }

    /**
     * Each inject pulls the presenter through its scoped provider. The first screen to be injected
     * builds the presenter, and any later screen injected by this component receives that same
     * instance.
     */
    @Override
    public void inject(AllPostActivity activity) {
      // The static injectMPresenter sets the field directly with the object returned by get().
      AllPostActivity_MembersInjector.injectMPresenter(activity, provideAllPostPresenterProvider.get());
    }

    @Override
    public void inject(PostListActivity activity) {
      // Unlike the other inject methods, this one goes through a MembersInjector created with a
      // no-op injector for the BaseActivityV2 fields, so only the presenter is set here.
      PostListActivity_MembersInjector.create(MembersInjectors.<BaseActivityV2>noOp(), providePostListPresenterProvider).injectMembers(activity);
    }

    @Override
    public void inject(PostListFragment fragment) {
      // Example: calling inject(postListActivity) and then inject(postListFragment) on one
      // component calls providePostListPresenterProvider.get() twice, and DoubleCheck returns the
      // object built on the first call both times.
      PostListFragment_MembersInjector.injectMPresenter(fragment, providePostListPresenterProvider.get());
    }

    @Override
    public void inject(PostFilterFragment fragment) {
      // The filter, range and tag pages each have their own presenter type, so none of them shares
      // a presenter with the list screens.
      PostFilterFragment_MembersInjector.injectMPresenter(fragment, providePostFilterPresenterProvider.get());
    }

    @Override
    public void inject(NewSendPostActivity activity) {
      // The injector used here sets mSendPostPresenter, not mPresenter as for the other screens.
      NewSendPostActivity_MembersInjector.injectMSendPostPresenter(activity, provideSendPostPresenterProvider.get());
    }

    @Override
    public void inject(SelectPostRangeActivity activity) {
      SelectPostRangeActivity_MembersInjector.injectMPresenter(activity, provideSelectPostRangePresenterProvider.get());
    }

    @Override
    public void inject(SelectPostTagActivity activity) {
      SelectPostTagActivity_MembersInjector.injectMPresenter(activity, provideSelectPostTagPresenterProvider.get());
    }

    @Override
    public void inject(PostDetailActivity activity) {
      PostDetailActivity_MembersInjector.injectMPresenter(activity, providePostDetailPresenterProvider.get());
    }

    /**
     * Each nested provider forwards get() to one ApplicationComponent method and keeps no result,
     * so every call goes back to the ApplicationComponent. checkNotNullFromComponent throws
     * NullPointerException if that method returns null.
     */
    private static final class PostRepositoryProvider implements Provider<IPostRepository> {
      private final ApplicationComponent applicationComponent;

      PostRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IPostRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.postRepository());
      }
    }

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
     * Used only by the task view data factory.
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

    /**
     * Shared by the task, worksheet and discussion view data factories.
     */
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

    /**
     * Shared by the task, worksheet and knowledge view data factories.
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
     * Used only by the worksheet view data factory.
     */
    private static final class WorksheetRepositoryProvider implements Provider<IWorksheetRepository> {
      private final ApplicationComponent applicationComponent;

      WorksheetRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IWorksheetRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.worksheetRepository());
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

    /**
     * Used only by the knowledge view data factory.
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
     * Used only by the knowledge view data factory.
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
     * Used only by the company view data factory, alongside the company data source.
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
  }
}

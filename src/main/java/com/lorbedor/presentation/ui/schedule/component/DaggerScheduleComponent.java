/*
 * Builds the object graph for the schedule screens. The Builder collects two modules and the
 * required ApplicationComponent. ScheduleComponentImpl then wires providers that read repositories
 * and helpers from the application component, wraps the view-data and presenter factories in
 * DoubleCheck caches, and passes the cached presenters into activities and fragments through the
 * members injectors. Providers must be created before the factories that capture them. Because
 * each view-data and presenter provider is cached per built component, screens injected from the
 * same component share those instances, while a newly built component starts with fresh ones.
 */
package com.lorbedor.presentation.ui.schedule.component;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideDiscussionViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideScheduleListViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideScheduleViewDataFactory;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleListViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.schedule.ScheduleCalendarFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleCalendarFragment_MembersInjector;
import com.lorbedor.presentation.ui.schedule.ScheduleCategoryEditActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleCategoryEditActivity_MembersInjector;
import com.lorbedor.presentation.ui.schedule.ScheduleCategorySelectActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleCategorySelectActivity_MembersInjector;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentFilesFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentFilesFragment_MembersInjector;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragment_MembersInjector;
import com.lorbedor.presentation.ui.schedule.ScheduleCreateOrEditActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleCreateOrEditActivity_MembersInjector;
import com.lorbedor.presentation.ui.schedule.ScheduleDateListFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleDateListFragment_MembersInjector;
import com.lorbedor.presentation.ui.schedule.ScheduleDateSelectListFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleDateSelectListFragment_MembersInjector;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.schedule.ScheduleListFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleListFragment_MembersInjector;
import com.lorbedor.presentation.ui.schedule.ScheduleMemberFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleMemberFragment_MembersInjector;
import com.lorbedor.presentation.ui.schedule.ScheduleUnconfirmedFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleUnconfirmedFragment_MembersInjector;
import com.lorbedor.presentation.ui.schedule.SearchScheduleDataListFragment;
import com.lorbedor.presentation.ui.schedule.SearchScheduleDataListFragment_MembersInjector;
import com.lorbedor.presentation.ui.schedule.module.ScheduleModule;
import com.lorbedor.presentation.ui.schedule.module.ScheduleModule_ProvideScheduleCategoryPresenterFactory;
import com.lorbedor.presentation.ui.schedule.module.ScheduleModule_ProvideScheduleCommentsPresenterFactory;
import com.lorbedor.presentation.ui.schedule.module.ScheduleModule_ProvideScheduleCreateOrEditPresenterFactory;
import com.lorbedor.presentation.ui.schedule.module.ScheduleModule_ProvideScheduleDetailPresenterFactory;
import com.lorbedor.presentation.ui.schedule.module.ScheduleModule_ProvideScheduleListPresenterFactory;
import com.lorbedor.presentation.ui.schedule.module.ScheduleModule_ProvideScheduleMemberPresenterFactory;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCategoryPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCreateOrEditPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleDetailPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleListPresenter;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleMemberPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component implementation for ScheduleComponent. The view data and presenters are built
 * from the application component's repositories and helpers; per-activity bindings are cached with
 * DoubleCheck for the life of one built component.
 */
public final class DaggerScheduleComponent {
  /**
   * There are no instances; components are only obtained through builder().
   */
  private DaggerScheduleComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the inputs before build. Each setter rejects null at once with NullPointerException,
   * so a module is left at its default by not calling its setter, not by passing null.
   */
  public static final class Builder {
    private ScheduleModule scheduleModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder scheduleModule(ScheduleModule scheduleModule) {
      this.scheduleModule = Preconditions.checkNotNull(scheduleModule);
      return this;
    }

    public Builder viewDataModule(ViewDataModule viewDataModule) {
      this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Unset modules are created with their no-argument constructors. The application component has
     * no default, and checkBuilderRequirement throws IllegalStateException when it was never
     * supplied.
     */
    public ScheduleComponent build() {
      if (scheduleModule == null) {
        this.scheduleModule = new ScheduleModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Builds from the current fields. Calling build twice gives two independent components whose
      // caches are not shared, even though they hold the same module objects.
      return new ScheduleComponentImpl(scheduleModule, viewDataModule, applicationComponent);
    }
  }

  /**
   * Holds one provider per binding. The five application-level providers call the application
   * component on every get(), while the view-data and presenter providers are wrapped in
   * DoubleCheck and compute their value once per component.
   */
  private static final class ScheduleComponentImpl implements ScheduleComponent {
    /**
     * These pass-through providers cache nothing, so whether repeated calls return the same
     * repository or helper is decided by the application component.
     */
    private Provider<IScheduleRepository> scheduleRepositoryProvider;

    private Provider<GlobalEntity> globalEntityProvider;

    private Provider<IResUtil> resProvider;

    private Provider<IPreferenceManager> preferenceManagerProvider;

    private Provider<IDiscussionRepository> discussionRepositoryProvider;

    /**
     * Cached view data. Every presenter factory that takes one of these receives the same
     * instance, so, for example, the list and category presenters of one component share a
     * ScheduleViewData.
     */
    private Provider<ScheduleViewData> provideScheduleViewDataProvider;

    private Provider<ScheduleListViewData> provideScheduleListViewDataProvider;

    private Provider<DiscussionViewData> provideDiscussionViewDataProvider;

    /**
     * One cached provider per presenter type. Every screen that asks for a given type receives the
     * same presenter object.
     */
    private Provider<IScheduleCreateOrEditPresenter> provideScheduleCreateOrEditPresenterProvider;

    private Provider<IScheduleDetailPresenter> provideScheduleDetailPresenterProvider;

    private Provider<IScheduleCategoryPresenter> provideScheduleCategoryPresenterProvider;

    private Provider<IScheduleListPresenter> provideScheduleListPresenterProvider;

    private Provider<IScheduleMemberPresenter> provideScheduleMemberPresenterProvider;

    private Provider<IScheduleCommentsPresenter> provideScheduleCommentsPresenterProvider;

    /**
     * All wiring happens at construction, so the inject calls later only read providers that are
     * already set.
     */
    private ScheduleComponentImpl(ScheduleModule scheduleModuleParam, ViewDataModule viewDataModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(scheduleModuleParam, viewDataModuleParam, applicationComponentParam);
    }

    /**
     * Providers are created in dependency order: each factory captures the provider fields that
     * already exist when it is created.
     */
    private void initialize(final ScheduleModule scheduleModuleParam, final ViewDataModule viewDataModuleParam, final ApplicationComponent applicationComponentParam) {
      // Application-level providers come first. The view-data factories below capture these fields
      // when they are created and would capture null if built earlier.
      this.scheduleRepositoryProvider = new ScheduleRepositoryProvider(applicationComponentParam);
      this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
      this.resProvider = new ResProvider(applicationComponentParam);
      this.preferenceManagerProvider = new PreferenceManagerProvider(applicationComponentParam);
      this.discussionRepositoryProvider = new DiscussionRepositoryProvider(applicationComponentParam);
      // DoubleCheck.provider runs the factory on the first get() and returns that same object on
      // later calls, with thread-safe initialization. This is what gives the per-activity scope
      // its single instance per component. Schedule view data needs the schedule repository and
      // the global entity.
      this.provideScheduleViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideScheduleViewDataFactory.create(viewDataModuleParam, scheduleRepositoryProvider, globalEntityProvider));
      // List view data needs the schedule repository, the resource helper and the preference
      // manager, all read lazily on its first get().
      this.provideScheduleListViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideScheduleListViewDataFactory.create(viewDataModuleParam, scheduleRepositoryProvider, resProvider, preferenceManagerProvider));
      // Discussion view data depends only on the discussion repository, so it is never built
      // unless a comments screen is injected.
      this.provideDiscussionViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideDiscussionViewDataFactory.create(viewDataModuleParam, discussionRepositoryProvider));
      // Presenter factories come last because they capture the view-data providers created just
      // above. The create-or-edit presenter needs only schedule view data.
      this.provideScheduleCreateOrEditPresenterProvider = DoubleCheck.provider(ScheduleModule_ProvideScheduleCreateOrEditPresenterFactory.create(scheduleModuleParam, provideScheduleViewDataProvider));
      this.provideScheduleDetailPresenterProvider = DoubleCheck.provider(ScheduleModule_ProvideScheduleDetailPresenterFactory.create(scheduleModuleParam, provideScheduleViewDataProvider));
      // The category presenter takes both view data in the module method's order: schedule view
      // data, then list view data.
      this.provideScheduleCategoryPresenterProvider = DoubleCheck.provider(ScheduleModule_ProvideScheduleCategoryPresenterFactory.create(scheduleModuleParam, provideScheduleViewDataProvider, provideScheduleListViewDataProvider));
      // The list presenter's module method takes the two in the reverse order, list view data
      // first, and the arguments follow that.
      this.provideScheduleListPresenterProvider = DoubleCheck.provider(ScheduleModule_ProvideScheduleListPresenterFactory.create(scheduleModuleParam, provideScheduleListViewDataProvider, provideScheduleViewDataProvider));
      this.provideScheduleMemberPresenterProvider = DoubleCheck.provider(ScheduleModule_ProvideScheduleMemberPresenterFactory.create(scheduleModuleParam, provideScheduleViewDataProvider));
      // The comments presenter is the only one built on discussion view data.
      this.provideScheduleCommentsPresenterProvider = DoubleCheck.provider(ScheduleModule_ProvideScheduleCommentsPresenterFactory.create(scheduleModuleParam, provideDiscussionViewDataProvider));
    }

    /**
     * Each inject override delegates to a private helper that sets the screen's presenter field.
     * The first inject for a presenter type builds it, and later ones reuse it.
     */
    @Override
    public void inject(ScheduleCreateOrEditActivity scheduleCreateOrEditActivity) {
      injectScheduleCreateOrEditActivity(scheduleCreateOrEditActivity);
    }

    @Override
    public void inject(ScheduleDetailActivity scheduleDetailActivity) {
      injectScheduleDetailActivity(scheduleDetailActivity);
    }

    @Override
    public void inject(ScheduleCategoryEditActivity scheduleCategoryEditActivity) {
      injectScheduleCategoryEditActivity(scheduleCategoryEditActivity);
    }

    @Override
    public void inject(ScheduleCategorySelectActivity scheduleCategorySelectActivity) {
      injectScheduleCategorySelectActivity(scheduleCategorySelectActivity);
    }

    @Override
    public void inject(ScheduleCalendarFragment scheduleCalendarFragment) {
      injectScheduleCalendarFragment(scheduleCalendarFragment);
    }

    @Override
    public void inject(ScheduleListFragment scheduleListFragment) {
      injectScheduleListFragment(scheduleListFragment);
    }

    @Override
    public void inject(ScheduleDateListFragment scheduleDateListFragment) {
      injectScheduleDateListFragment(scheduleDateListFragment);
    }

    @Override
    public void inject(ScheduleDateSelectListFragment scheduleDateSelectListFragment) {
      injectScheduleDateSelectListFragment(scheduleDateSelectListFragment);
    }

    @Override
    public void inject(SearchScheduleDataListFragment searchScheduleDataListFragment) {
      injectSearchScheduleDataListFragment(searchScheduleDataListFragment);
    }

    @Override
    public void inject(ScheduleUnconfirmedFragment scheduleUnconfirmedFragment) {
      injectScheduleUnconfirmedFragment(scheduleUnconfirmedFragment);
    }

    @Override
    public void inject(ScheduleMemberFragment scheduleMemberFragment) {
      injectScheduleMemberFragment(scheduleMemberFragment);
    }

    @Override
    public void inject(ScheduleCommentsFragment scheduleCommentsFragment) {
      injectScheduleCommentsFragment(scheduleCommentsFragment);
    }

    @Override
    public void inject(ScheduleCommentFilesFragment scheduleCommentFilesFragment) {
      injectScheduleCommentFilesFragment(scheduleCommentFilesFragment);
    }

    private ScheduleCreateOrEditActivity injectScheduleCreateOrEditActivity(ScheduleCreateOrEditActivity instance) {
      // get() here starts the lazy chain: the presenter, then its view data, then the repositories
      // from the application component. Any null along the way throws NullPointerException during
      // injection.
      ScheduleCreateOrEditActivity_MembersInjector.injectMPresenter(instance, provideScheduleCreateOrEditPresenterProvider.get());
      return instance;
    }

    private ScheduleDetailActivity injectScheduleDetailActivity(ScheduleDetailActivity instance) {
      ScheduleDetailActivity_MembersInjector.injectMPresenter(instance, provideScheduleDetailPresenterProvider.get());
      return instance;
    }

    private ScheduleCategoryEditActivity injectScheduleCategoryEditActivity(ScheduleCategoryEditActivity instance) {
      // The edit and select category screens receive one shared category presenter within a
      // component.
      ScheduleCategoryEditActivity_MembersInjector.injectMPresenter(instance, provideScheduleCategoryPresenterProvider.get());
      return instance;
    }

    private ScheduleCategorySelectActivity injectScheduleCategorySelectActivity(ScheduleCategorySelectActivity instance) {
      // This is the same provider as the edit screen uses, so state set on the presenter by one
      // category screen is seen by the other.
      ScheduleCategorySelectActivity_MembersInjector.injectMPresenter(instance, provideScheduleCategoryPresenterProvider.get());
      return instance;
    }

    private ScheduleCalendarFragment injectScheduleCalendarFragment(ScheduleCalendarFragment instance) {
      // The calendar fragment and the five list fragments below all receive the same
      // IScheduleListPresenter from this component, so any state that presenter holds is shared
      // among them.
      ScheduleCalendarFragment_MembersInjector.injectMPresenter(instance, provideScheduleListPresenterProvider.get());
      return instance;
    }

    private ScheduleListFragment injectScheduleListFragment(ScheduleListFragment instance) {
      ScheduleListFragment_MembersInjector.injectMPresenter(instance, provideScheduleListPresenterProvider.get());
      return instance;
    }

    private ScheduleDateListFragment injectScheduleDateListFragment(ScheduleDateListFragment instance) {
      ScheduleDateListFragment_MembersInjector.injectMPresenter(instance, provideScheduleListPresenterProvider.get());
      return instance;
    }

    private ScheduleDateSelectListFragment injectScheduleDateSelectListFragment(ScheduleDateSelectListFragment instance) {
      ScheduleDateSelectListFragment_MembersInjector.injectMPresenter(instance, provideScheduleListPresenterProvider.get());
      return instance;
    }

    private SearchScheduleDataListFragment injectSearchScheduleDataListFragment(SearchScheduleDataListFragment instance) {
      SearchScheduleDataListFragment_MembersInjector.injectMPresenter(instance, provideScheduleListPresenterProvider.get());
      return instance;
    }

    private ScheduleUnconfirmedFragment injectScheduleUnconfirmedFragment(ScheduleUnconfirmedFragment instance) {
      ScheduleUnconfirmedFragment_MembersInjector.injectMPresenter(instance, provideScheduleListPresenterProvider.get());
      return instance;
    }

    private ScheduleMemberFragment injectScheduleMemberFragment(ScheduleMemberFragment instance) {
      // The member fragment has its own presenter type, built on the shared schedule view data.
      ScheduleMemberFragment_MembersInjector.injectMPresenter(instance, provideScheduleMemberPresenterProvider.get());
      return instance;
    }

    private ScheduleCommentsFragment injectScheduleCommentsFragment(ScheduleCommentsFragment instance) {
      // The comments and comment files fragments share one comments presenter.
      ScheduleCommentsFragment_MembersInjector.injectMPresenter(instance, provideScheduleCommentsPresenterProvider.get());
      return instance;
    }

    private ScheduleCommentFilesFragment injectScheduleCommentFilesFragment(ScheduleCommentFilesFragment instance) {
      ScheduleCommentFilesFragment_MembersInjector.injectMPresenter(instance, provideScheduleCommentsPresenterProvider.get());
      return instance;
    }

    /**
     * Adapts one application-component accessor to a Provider. The four classes below repeat this
     * pattern for the other accessors.
     */
    private static final class ScheduleRepositoryProvider implements Provider<IScheduleRepository> {
      private final ApplicationComponent applicationComponent;

      ScheduleRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IScheduleRepository get() {
        // checkNotNullFromComponent throws NullPointerException when the application component
        // returns null, so a missing binding fails when it is first used.
        return Preconditions.checkNotNullFromComponent(applicationComponent.scheduleRepository());
      }
    }

    private static final class GlobalEntityProvider implements Provider<GlobalEntity> {
      private final ApplicationComponent applicationComponent;

      GlobalEntityProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public GlobalEntity get() {
        // The global entity is read afresh on every get(), but the view data that uses it calls
        // get() only once per component.
        return Preconditions.checkNotNullFromComponent(applicationComponent.globalEntity());
      }
    }

    private static final class ResProvider implements Provider<IResUtil> {
      private final ApplicationComponent applicationComponent;

      ResProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IResUtil get() {
        // The resource helper is needed only by the list view data.
        return Preconditions.checkNotNullFromComponent(applicationComponent.res());
      }
    }

    private static final class PreferenceManagerProvider implements Provider<IPreferenceManager> {
      private final ApplicationComponent applicationComponent;

      PreferenceManagerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IPreferenceManager get() {
        // The preference manager is also needed only by the list view data.
        return Preconditions.checkNotNullFromComponent(applicationComponent.preferenceManager());
      }
    }

    private static final class DiscussionRepositoryProvider implements Provider<IDiscussionRepository> {
      private final ApplicationComponent applicationComponent;

      DiscussionRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IDiscussionRepository get() {
        // The discussion repository is reached only through the comments presenter chain.
        return Preconditions.checkNotNullFromComponent(applicationComponent.discussionRepository());
      }
    }

  }
}

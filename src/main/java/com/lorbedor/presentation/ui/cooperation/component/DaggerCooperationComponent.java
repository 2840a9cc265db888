/*
 * Implements CooperationComponent. Builder gathers the two modules and the ApplicationComponent,
 * and build() hands them to CooperationComponentImpl, whose initialize wires a chain of providers.
 * Data flows from the application component's data source and repository, through the
 * ViewDataModule factory into ApplicationViewData, then through the CooperationModule factory into
 * ICooperationPresenter. Each inject method pulls the presenter from the end of that chain and
 * sets it into the target's mPresenter through the generated members injector.
 */
package com.lorbedor.presentation.ui.cooperation.component;

import com.lorbedor.data.cache.source.app.IApplicationDataSource;
import com.lorbedor.data.repository.app.IApplicationRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideApplicationViewDataFactory;
import com.lorbedor.domain.viewdata.app.ApplicationViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.cooperation.ExtendAppsActivity;
import com.lorbedor.presentation.ui.cooperation.ExtendAppsActivity_MembersInjector;
import com.lorbedor.presentation.ui.cooperation.NewCooperationFragmentV5;
import com.lorbedor.presentation.ui.cooperation.NewCooperationFragmentV5_MembersInjector;
import com.lorbedor.presentation.ui.cooperation.module.CooperationModule;
import com.lorbedor.presentation.ui.cooperation.module.CooperationModule_ProvideCooperationPresenterFactory;
import com.lorbedor.presentation.ui.cooperation.presenter.ICooperationPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger component implementation for CooperationComponent. Every view data and presenter is built from the
 * application component's repositories and data sources; per-activity bindings are cached with
 * DoubleCheck for the life of one built component.
 */
public final class DaggerCooperationComponent {
  /**
   * Never instantiated; builder() is the only entry point.
   */
  private DaggerCooperationComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CooperationModule cooperationModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder cooperationModule(CooperationModule cooperationModule) {
      // Each setter rejects null with a NullPointerException from checkNotNull, so passing null
      // does not select the default module; leaving the setter uncalled does.
      this.cooperationModule = Preconditions.checkNotNull(cooperationModule);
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
     * Modules fall back to fresh default instances when not set. The application component has
     * no default, and build() throws IllegalStateException if it was never passed.
     */
    public CooperationComponent build() {
      if (cooperationModule == null) {
        this.cooperationModule = new CooperationModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new CooperationComponentImpl(cooperationModule, viewDataModule, applicationComponent);
    }
  }

  private static final class CooperationComponentImpl implements CooperationComponent {
    private final CooperationComponentImpl cooperationComponentImpl = this;

    private Provider<IApplicationDataSource> applicationDataSourceProvider;

    private Provider<IApplicationRepository> applicationRepositoryProvider;

    /**
     * The DoubleCheck wrapper creates ApplicationViewData on the first get() and returns that same
     * object afterwards.
     */
    private Provider<ApplicationViewData> provideApplicationViewDataProvider;

    private Provider<ICooperationPresenter> provideCooperationPresenterProvider;

    private CooperationComponentImpl(CooperationModule cooperationModuleParam, ViewDataModule viewDataModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(cooperationModuleParam, viewDataModuleParam, applicationComponentParam);
    }

    /**
     * Providers are created in dependency order: each factory captures the provider fields that
     * already exist when it is created.
     */
    private void initialize(final CooperationModule cooperationModuleParam, final ViewDataModule viewDataModuleParam, final ApplicationComponent applicationComponentParam) {
      // These two providers cache nothing themselves: each get() calls the application component
      // again.
      this.applicationDataSourceProvider = new ApplicationDataSourceProvider(applicationComponentParam);
      this.applicationRepositoryProvider = new ApplicationRepositoryProvider(applicationComponentParam);
      this.provideApplicationViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideApplicationViewDataFactory.create(viewDataModuleParam, applicationDataSourceProvider, applicationRepositoryProvider));
      // This must follow the view data provider, whose field the factory captures at creation.
      // DoubleCheck makes every injection from this component receive the same presenter.
      this.provideCooperationPresenterProvider = DoubleCheck.provider(CooperationModule_ProvideCooperationPresenterFactory.create(cooperationModuleParam, provideApplicationViewDataProvider));
    }

    @Override
    public void inject(NewCooperationFragmentV5 newCooperationFragmentV5) {
      injectNewCooperationFragmentV5(newCooperationFragmentV5);
    }

    @Override
    public void inject(ExtendAppsActivity extendAppsActivity) {
      injectExtendAppsActivity(extendAppsActivity);
    }

    private NewCooperationFragmentV5 injectNewCooperationFragmentV5(NewCooperationFragmentV5 instance) {
      // The first get() builds the presenter, and the view data with it, so construction happens
      // at the first injection rather than in build().
      NewCooperationFragmentV5_MembersInjector.injectMPresenter(instance, provideCooperationPresenterProvider.get());
      return instance;
    }

    private ExtendAppsActivity injectExtendAppsActivity(ExtendAppsActivity instance) {
      ExtendAppsActivity_MembersInjector.injectMPresenter(instance, provideCooperationPresenterProvider.get());
      return instance;
    }

    private static final class ApplicationDataSourceProvider implements Provider<IApplicationDataSource> {
      private final ApplicationComponent applicationComponent;

      ApplicationDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IApplicationDataSource get() {
        // checkNotNullFromComponent throws NullPointerException if the application component
        // returns null for this non-nullable binding.
        return Preconditions.checkNotNullFromComponent(applicationComponent.applicationDataSource());
      }
    }

    private static final class ApplicationRepositoryProvider implements Provider<IApplicationRepository> {
      private final ApplicationComponent applicationComponent;

      ApplicationRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IApplicationRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.applicationRepository());
      }
    }
  }
}

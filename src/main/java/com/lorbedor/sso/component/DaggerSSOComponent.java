/*
 * Builds the object graph that gives FirstActivity its SSO account presenter. The builder collects
 * two modules and the application component, and build creates the component. The component wires
 * a chain of providers once, in initialize. Four adapters fetch data sources and repositories from
 * the application component, two ViewDataModule factories turn them into company and application
 * view data, and the SSOModule factory builds the presenter from both. The view data and presenter
 * providers are wrapped in DoubleCheck, so one component hands the same presenter to every
 * activity it injects.
 */
package com.lorbedor.sso.component;

import com.lorbedor.data.cache.source.app.IApplicationDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.repository.app.IApplicationRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideApplicationViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.viewdata.app.ApplicationViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.sso.presenter.ISSOAccountPresenter;
import com.lorbedor.sso.FirstActivity;
import com.lorbedor.sso.FirstActivity_MembersInjector;
import com.lorbedor.sso.module.SSOModule;
import com.lorbedor.sso.module.SSOModule_ProvideSSOAccountPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger implementation of SSOComponent, in the form of the generated components in this tree.
 * The only entry point is builder(); applicationComponent must be set, the modules default to new
 * instances.
 */
public final class DaggerSSOComponent {
  private DaggerSSOComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SSOModule sSOModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder sSOModule(SSOModule sSOModule) {
      // A null argument is rejected at once; a module left unset gets a default in build instead.
      this.sSOModule = Preconditions.checkNotNull(sSOModule);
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
     * Missing modules get a new no-argument instance, while a missing application component makes
     * checkBuilderRequirement throw IllegalStateException naming ApplicationComponent.
     */
    public SSOComponent build() {
      if (sSOModule == null) {
        this.sSOModule = new SSOModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new SSOComponentImpl(sSOModule, viewDataModule, applicationComponent);
    }
  }

  private static final class SSOComponentImpl implements SSOComponent {
    private final SSOComponentImpl sSOComponentImpl = this;

    private Provider<ICompanyDataSource> companyDataSourceProvider;

    private Provider<ICompanyRepository> companyRepositoryProvider;

    private Provider<CompanyViewData> provideCompanyRViewDataProvider;

    private Provider<IApplicationDataSource> applicationDataSourceProvider;

    private Provider<IApplicationRepository> applicationRepositoryProvider;

    private Provider<ApplicationViewData> provideApplicationViewDataProvider;

    private Provider<ISSOAccountPresenter> provideSSOAccountPresenterProvider;

    private SSOComponentImpl(SSOModule sSOModuleParam, ViewDataModule viewDataModuleParam,
        ApplicationComponent applicationComponentParam) {
      initialize(sSOModuleParam, viewDataModuleParam, applicationComponentParam);
    }

    private void initialize(final SSOModule sSOModuleParam, final ViewDataModule viewDataModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Order matters: each provider must be assigned before the factory that takes it is created,
      // because the factory receives the field's current value, and a factory created earlier
      // would get null.
      this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
      this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);
      // DoubleCheck creates the company view data on the first get and returns that cached
      // instance afterwards, for the life of this component.
      this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
      this.applicationDataSourceProvider = new ApplicationDataSourceProvider(applicationComponentParam);
      this.applicationRepositoryProvider = new ApplicationRepositoryProvider(applicationComponentParam);
      this.provideApplicationViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideApplicationViewDataFactory.create(viewDataModuleParam, applicationDataSourceProvider, applicationRepositoryProvider));
      // The presenter depends on both cached view-data providers, so the whole chain is first
      // built when inject asks for the presenter.
      this.provideSSOAccountPresenterProvider = DoubleCheck.provider(SSOModule_ProvideSSOAccountPresenterFactory.create(sSOModuleParam, provideCompanyRViewDataProvider, provideApplicationViewDataProvider));
    }

    @Override
    public void inject(FirstActivity activity) {
      // Uses the static injector rather than a MembersInjector. Later inject calls on this
      // component reuse the cached presenter.
      FirstActivity_MembersInjector.injectMISSOAccountPresenter(activity, provideSSOAccountPresenterProvider.get());
    }

    /**
     * The four adapters cache nothing: each get asks the application component again. A null
     * result fails in checkNotNullFromComponent with NullPointerException. Caching happens only in
     * the DoubleCheck wrappers.
     */
    private static final class CompanyDataSourceProvider implements Provider<ICompanyDataSource> {
      private final ApplicationComponent applicationComponent;

      CompanyDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ICompanyDataSource get() {
        // Whether this instance is shared with other components depends on how the application
        // component provides companyDataSource.
        return Preconditions.checkNotNullFromComponent(applicationComponent.companyDataSource());
      }
    }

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

    private static final class ApplicationDataSourceProvider implements Provider<IApplicationDataSource> {
      private final ApplicationComponent applicationComponent;

      ApplicationDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IApplicationDataSource get() {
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

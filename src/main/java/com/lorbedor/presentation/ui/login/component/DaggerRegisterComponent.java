/*
 * Builds the object graph for the registration and onboarding screens. The Builder collects the
 * two modules and the application component, and build() supplies any missing module.
 * RegisterComponentImpl then wires one provider per binding in initialize. Data sources,
 * repositories and app parameters come through small Provider classes that ask the
 * ApplicationComponent on every get(). View data and presenters are memoised per component. Each
 * inject method reads the needed presenter or view data from those providers and passes it to the
 * target's generated MembersInjector.
 */
package com.lorbedor.presentation.ui.login.component;

import com.lorbedor.data.cache.source.register.IRegisterDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.oauth.IOauthRepository;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.register.IRegisterRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideLoginViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideOauthViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvidePassportViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideRegisterViewDataFactory;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.login.RegisterViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.login.CountrySelectActivity;
import com.lorbedor.presentation.ui.login.CountrySelectActivity_MembersInjector;
import com.lorbedor.presentation.ui.login.GuideToContactActivity;
import com.lorbedor.presentation.ui.login.GuideToContactActivity_MembersInjector;
import com.lorbedor.presentation.ui.login.GuideToSelectUserKindActivity;
import com.lorbedor.presentation.ui.login.GuideToSelectUserKindActivity_MembersInjector;
import com.lorbedor.presentation.ui.login.RegisterIdentifyCodeFragment;
import com.lorbedor.presentation.ui.login.RegisterIdentifyCodeFragment_MembersInjector;
import com.lorbedor.presentation.ui.login.RegisterSetPasswordFragment;
import com.lorbedor.presentation.ui.login.RegisterSetPasswordFragment_MembersInjector;
import com.lorbedor.presentation.ui.login.fragment.CountrySelectFragment;
import com.lorbedor.presentation.ui.login.fragment.CountrySelectFragment_MembersInjector;
import com.lorbedor.presentation.ui.login.module.RegisterModule;
import com.lorbedor.presentation.ui.login.module.RegisterModule_ProvideCountrySelectPresenterFactory;
import com.lorbedor.presentation.ui.login.module.RegisterModule_ProvideGuideToContactPresenterFactory;
import com.lorbedor.presentation.ui.login.module.RegisterModule_ProvideGuideToSelectUserKindPresenterFactory;
import com.lorbedor.presentation.ui.login.module.RegisterModule_ProvideRegisterSetPasswordPresenterFactory;
import com.lorbedor.presentation.ui.login.presenter.ICountrySelectPresenter;
import com.lorbedor.presentation.ui.login.presenter.IGuideToContactPresenter;
import com.lorbedor.presentation.ui.login.presenter.IGuideToSelectUserKindPresenter;
import com.lorbedor.presentation.ui.login.presenter.IRegisterSetPasswordPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger implementation of RegisterComponent, in the form of the generated components in this
 * tree. The only entry point is builder(); applicationComponent must be set, the modules default
 * to new instances.
 */
public final class DaggerRegisterComponent {
  /**
   * No instances; a component is only ever obtained through builder().build().
   */
  private DaggerRegisterComponent() {
  }

  /**
   * Each call returns a new Builder, and each component it builds has its own scoped view data and
   * presenters, so two builds never share them.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until set; build() then replaces null with a fresh module.
     */
    private RegisterModule registerModule;

    private ViewDataModule viewDataModule;

    /**
     * Has no default: build() refuses to finish while this is still null.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument throws at once, so it can never be mistaken for "not set" and silently
     * replaced by a default module.
     */
    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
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
     * build() writes the defaults back into the Builder's fields, so a second build() on the same
     * Builder reuses those module instances but still yields a separate component with separate
     * scoped objects.
     */
    public RegisterComponent build() {
      if (registerModule == null) {
        this.registerModule = new RegisterModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      // Throws if applicationComponent(...) was never called, before any provider is created.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new RegisterComponentImpl(registerModule, viewDataModule, applicationComponent);
    }
  }

  /**
   * One provider per binding; the @PerActivity ones are wrapped in DoubleCheck, so a component
   * builds each view data and presenter once. Nothing is built before an inject method runs.
   */
  private static final class RegisterComponentImpl implements RegisterComponent {
    /**
     * Reference to this component, as emitted in generated components of this shape.
     */
    private final RegisterComponentImpl registerComponentImpl = this;

    private Provider<IRegisterDataSource> registerDataSourceProvider;

    private Provider<IRegisterRepository> registerRepositoryProvider;

    /**
     * Shared: the country-select presenter, the set-password presenter and the identify-code
     * fragment all read this one provider, so within one component they see the same
     * RegisterViewData instance.
     */
    private Provider<RegisterViewData> provideRegisterViewDataProvider;

    private Provider<ICountrySelectPresenter> provideCountrySelectPresenterProvider;

    /**
     * Read by both the login view data and the passport view data factories.
     */
    private Provider<IUserRepository> useRepositoryProvider;

    private Provider<IUserDataSource> userDataSourceProvider;

    private Provider<CurUserViewData> provideLoginViewDataProvider;

    private Provider<IOauthRepository> oauthRepositoryProvider;

    private Provider<OauthViewData> provideOauthViewDataProvider;

    private Provider<IRegisterSetPasswordPresenter> provideRegisterSetPasswordPresenterProvider;

    private Provider<IPassportRepository> passportRepositoryProvider;

    private Provider<IAppParam> appParamProvider;

    private Provider<PassportViewData> providePassportViewDataProvider;

    private Provider<IGuideToSelectUserKindPresenter> provideGuideToSelectUserKindPresenterProvider;

    private Provider<IGuideToContactPresenter> provideGuideToContactPresenterProvider;

    /**
     * Only assigns providers; no application-component method is called until some provider's
     * get() runs.
     */
    private RegisterComponentImpl(RegisterModule registerModuleParam, ViewDataModule viewDataModuleParam,
        ApplicationComponent applicationComponentParam) {
      initialize(registerModuleParam, viewDataModuleParam, applicationComponentParam);
    }

    /**
     * Each provider is assigned before any factory that takes it.
     */
    private void initialize(final RegisterModule registerModuleParam, final ViewDataModule viewDataModuleParam,
        final ApplicationComponent applicationComponentParam) {
      this.registerDataSourceProvider = new RegisterDataSourceProvider(applicationComponentParam);
      this.registerRepositoryProvider = new RegisterRepositoryProvider(applicationComponentParam);
      // Needs the two providers assigned just above; if they were assigned after this line, the
      // factory would capture null fields.
      this.provideRegisterViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideRegisterViewDataFactory.create(viewDataModuleParam, registerDataSourceProvider, registerRepositoryProvider));
      // Takes the scoped view data provider rather than a new factory, so the presenter it builds
      // and RegisterIdentifyCodeFragment share one RegisterViewData.
      this.provideCountrySelectPresenterProvider = DoubleCheck.provider(RegisterModule_ProvideCountrySelectPresenterFactory.create(registerModuleParam, provideRegisterViewDataProvider));
      this.useRepositoryProvider = new UseRepositoryProvider(applicationComponentParam);
      this.userDataSourceProvider = new UserDataSourceProvider(applicationComponentParam);
      // CurUserViewData is built from the user repository and the user data source, both fetched
      // from the application component when first needed.
      this.provideLoginViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideLoginViewDataFactory.create(viewDataModuleParam, useRepositoryProvider, userDataSourceProvider));
      this.oauthRepositoryProvider = new OauthRepositoryProvider(applicationComponentParam);
      this.provideOauthViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideOauthViewDataFactory.create(viewDataModuleParam, oauthRepositoryProvider));
      // Combines three scoped view data providers, so the register, login and oauth providers must
      // all be assigned before this line.
      this.provideRegisterSetPasswordPresenterProvider = DoubleCheck.provider(RegisterModule_ProvideRegisterSetPasswordPresenterFactory.create(registerModuleParam, provideRegisterViewDataProvider, provideLoginViewDataProvider, provideOauthViewDataProvider));
      this.passportRepositoryProvider = new PassportRepositoryProvider(applicationComponentParam);
      this.appParamProvider = new AppParamProvider(applicationComponentParam);
      // Reuses the same user repository and data source providers as the login view data;
      // appParamProvider is needed only here.
      this.providePassportViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvidePassportViewDataFactory.create(viewDataModuleParam, passportRepositoryProvider, useRepositoryProvider, userDataSourceProvider, appParamProvider));
      this.provideGuideToSelectUserKindPresenterProvider = DoubleCheck.provider(RegisterModule_ProvideGuideToSelectUserKindPresenterFactory.create(registerModuleParam, providePassportViewDataProvider));
      // This presenter takes nothing but the module, so it needs no earlier provider.
      this.provideGuideToContactPresenterProvider = DoubleCheck.provider(RegisterModule_ProvideGuideToContactPresenterFactory.create(registerModuleParam));
    }

    @Override
    public void inject(GuideToSelectUserKindActivity guideToSelectUserKindActivity) {
      // The first call on a component builds the passport view data, and with it the repositories,
      // then the presenter; later calls on the same component get that same presenter.
      GuideToSelectUserKindActivity_MembersInjector.injectMPresenter(guideToSelectUserKindActivity, provideGuideToSelectUserKindPresenterProvider.get());
    }

    @Override
    public void inject(GuideToContactActivity guideToContactActivity) {
      GuideToContactActivity_MembersInjector.injectMGuideToContactPresenter(guideToContactActivity, provideGuideToContactPresenterProvider.get());
    }

    /**
     * CountrySelectActivity's injector is of the older form that also takes its supertype's
     * injector; BaseActivityV2 has no injected members here, so that one does nothing.
     */
    @Override
    public void inject(CountrySelectActivity countrySelectActivity) {
      MembersInjector<BaseActivityV2> supertypeInjector = new MembersInjector<BaseActivityV2>() {
        @Override
        public void injectMembers(BaseActivityV2 instance) {
        }
      };
      // The injector receives the provider itself rather than an instance; since the provider is
      // scoped, the activity still gets this component's single country-select presenter.
      CountrySelectActivity_MembersInjector.create(supertypeInjector, provideCountrySelectPresenterProvider).injectMembers(countrySelectActivity);
    }

    @Override
    public void inject(CountrySelectFragment countrySelectFragment) {
      // CountrySelectFragment builds a new component in its initInjector, so it gets its own
      // presenter and view data rather than sharing those of its host activity.
      CountrySelectFragment_MembersInjector.injectMCountrySelectPresenter(countrySelectFragment, provideCountrySelectPresenterProvider.get());
    }

    @Override
    public void inject(RegisterIdentifyCodeFragment registerIdentifyCodeFragment) {
      // This fragment receives the view data directly and no presenter; a component that also
      // injected the set-password fragment would hand both the same RegisterViewData.
      RegisterIdentifyCodeFragment_MembersInjector.injectMRegisterViewData(registerIdentifyCodeFragment, provideRegisterViewDataProvider.get());
    }

    @Override
    public void inject(RegisterSetPasswordFragment registerSetPasswordFragment) {
      // Getting this presenter also creates the login and oauth view data on first use.
      RegisterSetPasswordFragment_MembersInjector.injectMPresenter(registerSetPasswordFragment, provideRegisterSetPasswordPresenterProvider.get());
    }

    /**
     * All the Provider classes below follow one pattern: get() calls the matching
     * ApplicationComponent method every time, and checkNotNullFromComponent throws a
     * NullPointerException if that method returned null.
     */
    private static final class RegisterDataSourceProvider implements Provider<IRegisterDataSource> {
      private final ApplicationComponent applicationComponent;

      RegisterDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IRegisterDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.registerDataSource());
      }
    }

    private static final class RegisterRepositoryProvider implements Provider<IRegisterRepository> {
      private final ApplicationComponent applicationComponent;

      RegisterRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IRegisterRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.registerRepository());
      }
    }

    /**
     * Not scoped here, so the login and passport view data factories may each trigger a separate
     * useRepository() call.
     */
    private static final class UseRepositoryProvider implements Provider<IUserRepository> {
      private final ApplicationComponent applicationComponent;

      UseRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IUserRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.useRepository());
      }
    }

    private static final class UserDataSourceProvider implements Provider<IUserDataSource> {
      private final ApplicationComponent applicationComponent;

      UserDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IUserDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.userDataSource());
      }
    }

    private static final class OauthRepositoryProvider implements Provider<IOauthRepository> {
      private final ApplicationComponent applicationComponent;

      OauthRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IOauthRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.oauthRepository());
      }
    }

    private static final class PassportRepositoryProvider implements Provider<IPassportRepository> {
      private final ApplicationComponent applicationComponent;

      PassportRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IPassportRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.passportRepository());
      }
    }

    /**
     * Consumed only by the passport view data factory, and so reached only through the
     * select-user-kind guide screen.
     */
    private static final class AppParamProvider implements Provider<IAppParam> {
      private final ApplicationComponent applicationComponent;

      AppParamProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IAppParam get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.appParam());
      }
    }
  }
}

/*
 * Wires the login screens' presenters to their view data and to bindings taken from the
 * application component. The Builder collects the modules and the application component, and
 * build() hands them to LoginComponentImpl. There, initialize() chains providers:
 * application-component adapters feed view-data providers, which in turn feed presenter providers.
 * Each inject method pulls one presenter through that chain and writes it into the screen's field
 * through that screen's static MembersInjector method. View data and presenters are cached per
 * component instance, so screens injected from one component share them. Application-level objects
 * are requested again from the application component whenever an adapter is read.
 */
package com.lorbedor.presentation.ui.login.component;

import android.app.Activity;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.oauth.IOauthRepository;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideKnowledgeViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideLoginViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideOauthViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvidePassportViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.module.ActivityModule;
import com.lorbedor.presentation.common.di.module.ActivityModule_ActivityFactory;
import com.lorbedor.presentation.ui.login.ChangePwdForFirstLoginActivity;
import com.lorbedor.presentation.ui.login.ChangePwdForFirstLoginActivity_MembersInjector;
import com.lorbedor.presentation.ui.login.ConfigLdapProjectAliasActivity;
import com.lorbedor.presentation.ui.login.ConfigLdapProjectAliasActivity_MembersInjector;
import com.lorbedor.presentation.ui.login.LdapLoginActivity;
import com.lorbedor.presentation.ui.login.LdapLoginActivity_MembersInjector;
import com.lorbedor.presentation.ui.login.LoginActivity;
import com.lorbedor.presentation.ui.login.LoginActivity_MembersInjector;
import com.lorbedor.presentation.ui.login.PrivateApiHistoryActivity;
import com.lorbedor.presentation.ui.login.PrivateApiHistoryActivity_MembersInjector;
import com.lorbedor.presentation.ui.login.PrivateDeploySettingActivity;
import com.lorbedor.presentation.ui.login.PrivateDeploySettingActivity_MembersInjector;
import com.lorbedor.presentation.ui.login.RouterActivity;
import com.lorbedor.presentation.ui.login.RouterActivity_MembersInjector;
import com.lorbedor.presentation.ui.login.WelcomeActivity;
import com.lorbedor.presentation.ui.login.WelcomeActivity_MembersInjector;
import com.lorbedor.presentation.ui.login.module.LoginModule;
import com.lorbedor.presentation.ui.login.module.LoginModule_ProvideIChangePwdForLoginPresenterFactory;
import com.lorbedor.presentation.ui.login.module.LoginModule_ProvideIConfigLdapProjectAliasPresenterFactory;
import com.lorbedor.presentation.ui.login.module.LoginModule_ProvideIPrivateApiHistoryPresenterFactory;
import com.lorbedor.presentation.ui.login.module.LoginModule_ProvideIPrivateDeploySettingPresenterFactory;
import com.lorbedor.presentation.ui.login.module.LoginModule_ProvideLoginPresenterFactory;
import com.lorbedor.presentation.ui.login.module.LoginModule_ProvideRouterPresenterFactory;
import com.lorbedor.presentation.ui.login.module.LoginModule_ProvideWelcomePresenterFactory;
import com.lorbedor.presentation.ui.login.presenter.IChangePwdForLoginPresenter;
import com.lorbedor.presentation.ui.login.presenter.IConfigLdapProjectAliasPresenter;
import com.lorbedor.presentation.ui.login.presenter.ILoginPresenter;
import com.lorbedor.presentation.ui.login.presenter.IPrivateApiHistoryPresenter;
import com.lorbedor.presentation.ui.login.presenter.IPrivateDeploySettingPresenter;
import com.lorbedor.presentation.ui.login.presenter.IRouterPresenter;
import com.lorbedor.presentation.ui.login.presenter.IWelcomePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger implementation of LoginComponent, in the form of the generated components in this tree.
 * The only entry point is builder(); applicationComponent must be set, the modules default to new
 * instances except ActivityModule, which needs the screen.
 */
public final class DaggerLoginComponent {
    private DaggerLoginComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the inputs until build() and is not reset afterwards, so a second build() gives
     * another component over the same module instances but with its own caches.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private LoginModule loginModule;

        private ViewDataModule viewDataModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Every setter rejects null at once through Preconditions.checkNotNull, which throws
         * NullPointerException, so a null can never reach build(); calling a setter again replaces
         * the earlier value.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        /**
         * RouterActivity's initInjector leaves this unset, so it gets the default created in
         * build().
         */
        public Builder viewDataModule(ViewDataModule viewDataModule) {
            this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * ActivityModule and ApplicationComponent have no default and fail the build when unset.
         */
        public LoginComponent build() {
            // The ActivityModule check runs first, so with both required inputs missing the
            // exception names ActivityModule.
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            // A missing LoginModule or ViewDataModule becomes a new instance per build, stored
            // back into the builder.
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            if (viewDataModule == null) {
                this.viewDataModule = new ViewDataModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // Each build makes a fresh impl with fresh DoubleCheck wrappers, so cached presenters
            // never cross from one component to another.
            return new LoginComponentImpl(activityModule, loginModule, viewDataModule, applicationComponent);
        }
    }

    /**
     * One provider per binding; the @PerActivity ones are wrapped in DoubleCheck, so a component
     * builds each view data and presenter once. Nothing is built before an inject method runs.
     */
    private static final class LoginComponentImpl implements LoginComponent {
        private final LoginComponentImpl loginComponentImpl = this;

        /**
         * Wrapped in DoubleCheck, so activity() returns the same Activity object for the life of
         * this component.
         */
        private Provider<Activity> activityProvider;

        private Provider<IUserRepository> useRepositoryProvider;

        private Provider<IUserDataSource> userDataSourceProvider;

        /**
         * Cached login view data. The login, welcome, private deploy setting, private API history
         * and LDAP alias presenters all take it, so they share one CurUserViewData per component.
         */
        private Provider<CurUserViewData> provideLoginViewDataProvider;

        private Provider<IOauthRepository> oauthRepositoryProvider;

        private Provider<OauthViewData> provideOauthViewDataProvider;

        private Provider<IAppParam> appParamProvider;

        private Provider<GlobalEntity> globalEntityProvider;

        /**
         * Cached; LoginActivity and LdapLoginActivity are both filled from it.
         */
        private Provider<ILoginPresenter> provideLoginPresenterProvider;

        private Provider<IWelcomePresenter> provideWelcomePresenterProvider;

        private Provider<IKnowledgeRepository> knowledgeRepositoryProvider;

        private Provider<IDownloadUploadDataSource> downloadUploadDataSourceProvider;

        private Provider<KnowledgeViewData> provideKnowledgeViewDataProvider;

        private Provider<IAPKRepository> apkRepositoryProvider;

        private Provider<IAppDataSource> previewAppDataSourceProvider;

        private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

        private Provider<IPreferenceManager> preferenceManagerProvider;

        private Provider<APKViewData> providerAPKViewDataProvider;

        private Provider<ICompanyDataSource> companyDataSourceProvider;

        private Provider<ICompanyRepository> companyRepositoryProvider;

        private Provider<CompanyViewData> provideCompanyRViewDataProvider;

        /**
         * Cached router presenter, built from the knowledge, APK and company view data and from
         * nothing on the login or passport side.
         */
        private Provider<IRouterPresenter> provideRouterPresenterProvider;

        private Provider<IPrivateDeploySettingPresenter> provideIPrivateDeploySettingPresenterProvider;

        private Provider<IPrivateApiHistoryPresenter> provideIPrivateApiHistoryPresenterProvider;

        private Provider<IPassportRepository> passportRepositoryProvider;

        /**
         * Cached passport view data, shared by the first-login password change presenter and the
         * LDAP project alias presenter.
         */
        private Provider<PassportViewData> providePassportViewDataProvider;

        private Provider<IChangePwdForLoginPresenter> provideIChangePwdForLoginPresenterProvider;

        private Provider<IConfigLdapProjectAliasPresenter> provideIConfigLdapProjectAliasPresenterProvider;

        private LoginComponentImpl(ActivityModule activityModuleParam, LoginModule loginModuleParam,
                                   ViewDataModule viewDataModuleParam, ApplicationComponent applicationComponentParam) {
            initialize(activityModuleParam, loginModuleParam, viewDataModuleParam, applicationComponentParam);
        }

        /**
         * Each provider is assigned before any factory that takes it.
         */
        private void initialize(final ActivityModule activityModuleParam, final LoginModule loginModuleParam,
                                final ViewDataModule viewDataModuleParam, final ApplicationComponent applicationComponentParam) {
            // The Activity binding comes from the caller's ActivityModule and is cached like the
            // view data.
            this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
            this.useRepositoryProvider = new UseRepositoryProvider(applicationComponentParam);
            this.userDataSourceProvider = new UserDataSourceProvider(applicationComponentParam);
            // The user repository and user data source adapters are created just above because
            // this factory takes both.
            this.provideLoginViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideLoginViewDataFactory.create(viewDataModuleParam, useRepositoryProvider, userDataSourceProvider));
            this.oauthRepositoryProvider = new OauthRepositoryProvider(applicationComponentParam);
            this.provideOauthViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideOauthViewDataFactory.create(viewDataModuleParam, oauthRepositoryProvider));
            this.appParamProvider = new AppParamProvider(applicationComponentParam);
            this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
            // The login presenter combines the cached login and OAuth view data with the uncached
            // app parameter and global entity adapters.
            this.provideLoginPresenterProvider = DoubleCheck.provider(LoginModule_ProvideLoginPresenterFactory.create(loginModuleParam, provideLoginViewDataProvider, provideOauthViewDataProvider, appParamProvider, globalEntityProvider));
            // Needs only the login view data, the same cached instance the login presenter
            // receives.
            this.provideWelcomePresenterProvider = DoubleCheck.provider(LoginModule_ProvideWelcomePresenterFactory.create(loginModuleParam, provideLoginViewDataProvider));
            this.knowledgeRepositoryProvider = new KnowledgeRepositoryProvider(applicationComponentParam);
            this.downloadUploadDataSourceProvider = new DownloadUploadDataSourceProvider(applicationComponentParam);
            // globalEntityProvider here is the same adapter object the login presenter factory
            // holds.
            this.provideKnowledgeViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideKnowledgeViewDataFactory.create(viewDataModuleParam, knowledgeRepositoryProvider, globalEntityProvider, downloadUploadDataSourceProvider));
            this.apkRepositoryProvider = new ApkRepositoryProvider(applicationComponentParam);
            this.previewAppDataSourceProvider = new PreviewAppDataSourceProvider(applicationComponentParam);
            this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponentParam);
            this.preferenceManagerProvider = new PreferenceManagerProvider(applicationComponentParam);
            // The APK view data takes four application bindings, all adapters created in the four
            // lines above.
            this.providerAPKViewDataProvider = DoubleCheck.provider(ViewDataModule_ProviderAPKViewDataFactory.create(viewDataModuleParam, apkRepositoryProvider, previewAppDataSourceProvider, langinfoDataSourceProvider, preferenceManagerProvider));
            this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
            this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);
            this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
            // Resolving this the first time builds the three view data it takes, whose chain
            // reaches nine application bindings and none from the login or passport side.
            this.provideRouterPresenterProvider = DoubleCheck.provider(LoginModule_ProvideRouterPresenterFactory.create(loginModuleParam, provideKnowledgeViewDataProvider, providerAPKViewDataProvider, provideCompanyRViewDataProvider));
            // The private deploy setting and private API history presenters are separate cached
            // bindings, yet both draw on the shared login view data.
            this.provideIPrivateDeploySettingPresenterProvider = DoubleCheck.provider(LoginModule_ProvideIPrivateDeploySettingPresenterFactory.create(loginModuleParam, provideLoginViewDataProvider));
            this.provideIPrivateApiHistoryPresenterProvider = DoubleCheck.provider(LoginModule_ProvideIPrivateApiHistoryPresenterFactory.create(loginModuleParam, provideLoginViewDataProvider));
            this.passportRepositoryProvider = new PassportRepositoryProvider(applicationComponentParam);
            // Reuses the user repository, user data source and app parameter adapters already made
            // for the login side; only the passport repository adapter is new.
            this.providePassportViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvidePassportViewDataFactory.create(viewDataModuleParam, passportRepositoryProvider, useRepositoryProvider, userDataSourceProvider, appParamProvider));
            this.provideIChangePwdForLoginPresenterProvider = DoubleCheck.provider(LoginModule_ProvideIChangePwdForLoginPresenterFactory.create(loginModuleParam, providePassportViewDataProvider));
            // Takes both the passport and the login view data, so within one component it shares
            // those objects with the login-side and password-change presenters.
            this.provideIConfigLdapProjectAliasPresenterProvider = DoubleCheck.provider(LoginModule_ProvideIConfigLdapProjectAliasPresenterFactory.create(loginModuleParam, providePassportViewDataProvider, provideLoginViewDataProvider));
        }

        @Override
        public Activity activity() {
            // The first call makes the Activity through the module; later calls return that same
            // object.
            return activityProvider.get();
        }

        @Override
        public void inject(LoginActivity loginActivity) {
            // Each inject reads a DoubleCheck provider, so the first call builds the presenter and
            // the view data it needs, and later calls on the same component hand back the same
            // presenter.
            LoginActivity_MembersInjector.injectMLoginPresenter(loginActivity, provideLoginPresenterProvider.get());
        }

        @Override
        public void inject(WelcomeActivity welcomeActivity) {
            WelcomeActivity_MembersInjector.injectMWelcomePresenter(welcomeActivity, provideWelcomePresenterProvider.get());
        }

        @Override
        public void inject(PrivateDeploySettingActivity privateDeploySettingActivity) {
            PrivateDeploySettingActivity_MembersInjector.injectMPresenter(privateDeploySettingActivity, provideIPrivateDeploySettingPresenterProvider.get());
        }

        /**
         * The LDAP page shares the login page's presenter binding.
         */
        @Override
        public void inject(LdapLoginActivity ldapLoginActivity) {
            // A LoginActivity and an LdapLoginActivity injected from one component therefore hold
            // the same ILoginPresenter object.
            LdapLoginActivity_MembersInjector.injectMLoginPresenter(ldapLoginActivity, provideLoginPresenterProvider.get());
        }

        @Override
        public void inject(ChangePwdForFirstLoginActivity changePwdForFirstLoginActivity) {
            // The first call here builds the passport view data chain if the LDAP alias screen has
            // not already done so on this component.
            ChangePwdForFirstLoginActivity_MembersInjector.injectMPresenter(changePwdForFirstLoginActivity, provideIChangePwdForLoginPresenterProvider.get());
        }

        @Override
        public void inject(PrivateApiHistoryActivity privateApiHistoryActivity) {
            PrivateApiHistoryActivity_MembersInjector.injectMPresenter(privateApiHistoryActivity, provideIPrivateApiHistoryPresenterProvider.get());
        }

        @Override
        public void inject(RouterActivity routerActivity) {
            // Writes the cached router presenter through the static injector method, without
            // creating a RouterActivity_MembersInjector.
            RouterActivity_MembersInjector.injectMPresenter(routerActivity, provideRouterPresenterProvider.get());
        }

        @Override
        public void inject(ConfigLdapProjectAliasActivity configLdapProjectAliasActivity) {
            ConfigLdapProjectAliasActivity_MembersInjector.injectMPresenter(configLdapProjectAliasActivity, provideIConfigLdapProjectAliasPresenterProvider.get());
        }

        /**
         * Providers of this form keep only the application component and ask it again on every
         * get(); whether that is one object depends on the application component.
         */
        private static final class UseRepositoryProvider implements Provider<IUserRepository> {
            /**
             * Read by the login view data and passport view data factories through
             * useRepository().
             */
            private final ApplicationComponent applicationComponent;

            UseRepositoryProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public IUserRepository get() {
                // checkNotNullFromComponent throws NullPointerException when the application
                // component returns null, so a missing binding fails here and not inside a view
                // data.
                return Preconditions.checkNotNullFromComponent(applicationComponent.useRepository());
            }
        }

        /**
         * Adapter for the user data source, read by the login view data and passport view data
         * factories.
         */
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

        /**
         * Adapter for the OAuth repository; only the OAuth view data takes it, and only the login
         * presenter takes that view data.
         */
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

        /**
         * Adapter for the app parameters, read by the login presenter and the passport view data.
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

        /**
         * Adapter for the global entity, read by the login presenter and the knowledge view data.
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
         * Adapter for the knowledge repository, used only by the knowledge view data on the router
         * side.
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
         * Adapter for the download and upload data source, the third input of the knowledge view
         * data.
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
         * Adapter for the APK repository, the first of the four application inputs of the APK view
         * data.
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
         * Fetches previewAppDataSource() under the general IAppDataSource type; only the APK view
         * data takes it.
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
         * Adapter for the language info data source, another input of the APK view data.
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
         * Adapter for the preference manager, the last input of the APK view data.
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
         * Adapter for the company data source; together with the company repository it feeds the
         * company view data.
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
         * Adapter for the company repository, the second input of the company view data.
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
         * Adapter for the passport repository, used only by the passport view data, which the
         * password change and LDAP alias presenters share.
         */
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
    }
}

/*
 * Wires presenters into the screens of the other-UI package and into MDH5Interface. A Builder
 * collects three modules and a required ApplicationComponent, then builds an OtherComponentImpl
 * whose inject methods write one presenter into each object passed in. Building only links
 * Provider objects together; no presenter exists until an inject call first asks for one.
 * Presenters and view data are wrapped in DoubleCheck, so each is built once per component and
 * then shared, while the nested pass-through providers ask the ApplicationComponent again on every
 * request.
 */
package com.lorbedor.presentation.ui.other.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.invitation.IInvitationRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideDiapatchViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideKnowledgeViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideLoginViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvidePassportViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideTaskViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData_Factory;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity_MembersInjector;
import com.lorbedor.presentation.ui.camera2.presenter.ICamera2RecordPresenter;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProviderIGetNodePresenterFactory;
import com.lorbedor.presentation.ui.other.AMapAddressDetailInfoFragment;
import com.lorbedor.presentation.ui.other.ApiSettingActivity;
import com.lorbedor.presentation.ui.other.ApiSettingActivity_MembersInjector;
import com.lorbedor.presentation.ui.other.CompanyListActivity;
import com.lorbedor.presentation.ui.other.CompanyListActivity_MembersInjector;
import com.lorbedor.presentation.ui.other.CompanyListFragment;
import com.lorbedor.presentation.ui.other.CompanyListFragment_MembersInjector;
import com.lorbedor.presentation.ui.other.DialogActivity;
import com.lorbedor.presentation.ui.other.DialogActivity_MembersInjector;
import com.lorbedor.presentation.ui.other.GoogleAddressDetailInfoFragment;
import com.lorbedor.presentation.ui.other.GoogleAddressDetailInfoFragment_MembersInjector;
import com.lorbedor.presentation.ui.other.RichTextEditorActivity;
import com.lorbedor.presentation.ui.other.RichTextEditorActivity_MembersInjector;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.WebViewActivity_MembersInjector;
import com.lorbedor.presentation.ui.other.WebViewFragment;
import com.lorbedor.presentation.ui.other.WebViewFragment_MembersInjector;
import com.lorbedor.presentation.ui.other.WebViewNormalFragment;
import com.lorbedor.presentation.ui.other.WebViewNormalFragment_MembersInjector;
import com.lorbedor.presentation.ui.other.module.OtherModule;
import com.lorbedor.presentation.ui.other.module.OtherModule_ProvideApiSettingPresenterFactory;
import com.lorbedor.presentation.ui.other.module.OtherModule_ProvideCompanyListPresenterFactory;
import com.lorbedor.presentation.ui.other.module.OtherModule_ProvideIAddressDetailInfoPresenterFactory;
import com.lorbedor.presentation.ui.other.module.OtherModule_ProvideICamera2RecordPresenterFactory;
import com.lorbedor.presentation.ui.other.module.OtherModule_ProvideIH5interfacePresenterFactory;
import com.lorbedor.presentation.ui.other.module.OtherModule_ProvideIRichTextPresenterFactory;
import com.lorbedor.presentation.ui.other.module.OtherModule_ProvideWebViewPresenterFactory;
import com.lorbedor.presentation.ui.other.presenter.IAddressDetailInfoPresenter;
import com.lorbedor.presentation.ui.other.presenter.IApiSettingPresenter;
import com.lorbedor.presentation.ui.other.presenter.ICompanyListPresenter;
import com.lorbedor.presentation.ui.other.presenter.IDialogActivityPresenter;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.other.presenter.IRichTextPresenter;
import com.lorbedor.presentation.ui.other.presenter.IWebViewPresenter;
import com.lorbedor.presentation.util.app.MDH5Interface;
import com.lorbedor.presentation.util.app.MDH5Interface_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes only builder(); the private constructor keeps this outer class from being instantiated,
 * so the usable object is the OtherComponent returned by Builder.build().
 */
public final class DaggerOtherComponent {
    private DaggerOtherComponent() {
    }

    /**
     * Each call returns a fresh, empty Builder, so components built from separate builders share
     * no cached presenters or view data.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The three module fields may stay unset and receive defaults in build(); applicationComponent
     * is the only input that must be supplied.
     */
    public static final class Builder {
        /**
         * Source of the presenter factories for every injected screen except DialogActivity.
         */
        private OtherModule otherModule;

        /**
         * Supplies the company, knowledge, task, worksheet, APK, passport, login and dispatch view
         * data that presenters consume; InvitationViewData is the one view-data type not taken
         * from it.
         */
        private ViewDataModule viewDataModule;

        /**
         * Used by this component only for the DialogActivity presenter.
         */
        private KnowledgeModule knowledgeModule;

        /**
         * Parent that owns the repositories, data sources, GlobalEntity, preference manager and
         * app params; it has no default, so build() fails without it.
         */
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Replaces any module set earlier; a null argument throws NullPointerException at once
         * instead of meaning "use the default".
         */
        public Builder otherModule(OtherModule otherModule) {
            this.otherModule = Preconditions.checkNotNull(otherModule);
            return this;
        }

        /**
         * Same contract as otherModule: the last non-null value wins and null is rejected
         * immediately.
         */
        public Builder viewDataModule(ViewDataModule viewDataModule) {
            this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
            return this;
        }

        /**
         * Same contract as otherModule; leaving it unset gives a default KnowledgeModule in
         * build().
         */
        public Builder knowledgeModule(KnowledgeModule knowledgeModule) {
            this.knowledgeModule = Preconditions.checkNotNull(knowledgeModule);
            return this;
        }

        /**
         * Must be called before build(); null is rejected here rather than surfacing later as a
         * missing parent.
         */
        public Builder applicationComponent(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Unset modules get instances from their no-argument constructors, so a builder that only
         * had applicationComponent set yields a component with three default modules. The defaults
         * are stored before the parent check, so a builder missing the parent still throws
         * IllegalStateException whose message starts with the parent's canonical class name.
         * Calling build() twice returns two components that share these module objects but keep
         * separate DoubleCheck caches, so their presenters differ.
         */
        public OtherComponent build() {
            if (otherModule == null) {
                this.otherModule = new OtherModule();
            }
            if (viewDataModule == null) {
                this.viewDataModule = new ViewDataModule();
            }
            if (knowledgeModule == null) {
                this.knowledgeModule = new KnowledgeModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new OtherComponentImpl(otherModule, viewDataModule, knowledgeModule, applicationComponent);
        }
    }

    /**
     * Holds one Provider per binding; initialize() fills every field once and afterwards the
     * inject helpers only read them, so all screens injected through one instance draw from the
     * same cached objects.
     */
    private static final class OtherComponentImpl implements OtherComponent {
        private final OtherComponentImpl otherComponentImpl = this;

        /**
         * Pass-through providers such as this one keep no value; each get() asks the
         * ApplicationComponent again.
         */
        private Provider<ICompanyDataSource> companyDataSourceProvider;

        private Provider<ICompanyRepository> companyRepositoryProvider;

        /**
         * Shared by CompanyListActivity and CompanyListFragment, so both receive the same
         * presenter object from one component.
         */
        private Provider<ICompanyListPresenter> provideCompanyListPresenterProvider;

        private Provider<IApiSettingPresenter> provideApiSettingPresenterProvider;

        private Provider<IKnowledgeRepository> knowledgeRepositoryProvider;

        private Provider<GlobalEntity> globalEntityProvider;

        private Provider<IDownloadUploadDataSource> downloadUploadDataSourceProvider;

        /**
         * Knowledge view data feeds the web view, H5, Camera2 and DialogActivity presenters; the
         * DoubleCheck wrapper makes all of them see one instance.
         */
        private Provider<KnowledgeViewData> provideKnowledgeViewDataProvider;

        private Provider<DispatchViewData> provideDiapatchViewDataProvider;

        private Provider<ITaskRepository> taskRepositoryProvider;

        private Provider<IDiscussionRepository> discussionRepositoryProvider;

        private Provider<TaskViewData> provideTaskViewDataProvider;

        private Provider<IWorksheetRepository> worksheetRepositoryProvider;

        /**
         * Filled from the parent's previewAppDataSource() accessor; worksheet and APK view data
         * and both web-facing presenters depend on it.
         */
        private Provider<IAppDataSource> previewAppDataSourceProvider;

        private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

        private Provider<WorksheetViewData> provideWorksheetViewDataProvider;

        private Provider<IAPKRepository> apkRepositoryProvider;

        private Provider<IPreferenceManager> preferenceManagerProvider;

        private Provider<APKViewData> providerAPKViewDataProvider;

        private Provider<IQiNiuRepository> qiNiuRepositoryProvider;

        /**
         * Company view data has the most consumers here: the company list, rich text, Camera2, web
         * view and H5 presenters all receive the same instance.
         */
        private Provider<CompanyViewData> provideCompanyRViewDataProvider;

        private Provider<IPassportRepository> passportRepositoryProvider;

        private Provider<IUserRepository> useRepositoryProvider;

        private Provider<IUserDataSource> userDataSourceProvider;

        private Provider<IAppParam> appParamProvider;

        private Provider<PassportViewData> providePassportViewDataProvider;

        private Provider<CurUserViewData> provideLoginViewDataProvider;

        /**
         * One presenter object serves WebViewActivity, WebViewFragment and WebViewNormalFragment
         * within a component.
         */
        private Provider<IWebViewPresenter> provideWebViewPresenterProvider;

        /**
         * Holds the DialogActivity presenter, built by KnowledgeModule from knowledge view data
         * rather than by OtherModule.
         */
        private Provider<IDialogActivityPresenter> providerIGetNodePresenterProvider;

        private Provider<IRichTextPresenter> provideIRichTextPresenterProvider;

        /**
         * The only binding stored without DoubleCheck, so this component does not memoize it;
         * Camera2's cached presenter is its only consumer and requests it once.
         */
        private Provider<InvitationViewData> invitationViewDataProvider;

        private Provider<IInvitationRepository> invitationRepositoryProvider;

        private Provider<ICamera2RecordPresenter> provideICamera2RecordPresenterProvider;

        private Provider<IAddressDetailInfoPresenter> provideIAddressDetailInfoPresenterProvider;

        private Provider<IH5interfacePresenter> provideIH5interfacePresenterProvider;

        /**
         * Delegates all wiring to initialize(); nothing is fetched from the parent or built yet.
         */
        private OtherComponentImpl(OtherModule otherModuleParam,
                                   ViewDataModule viewDataModuleParam, KnowledgeModule knowledgeModuleParam,
                                   ApplicationComponent applicationComponentParam) {
            initialize(otherModuleParam, viewDataModuleParam, knowledgeModuleParam, applicationComponentParam);
        }

        /**
         * Assignment order matters: each factory keeps the Provider reference it receives when
         * created, so every Provider must be assigned before the factory that takes it. Moving the
         * company view-data line below the company-list presenter line, for instance, would hand
         * that factory a null. Field declaration order is irrelevant; only the order of these
         * assignments counts. No get() is called here, so parent accessors are first reached
         * during the first inject call.
         */
        private void initialize(final OtherModule otherModuleParam,
                                final ViewDataModule viewDataModuleParam, final KnowledgeModule knowledgeModuleParam,
                                final ApplicationComponent applicationComponentParam) {
            this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
            this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);
            // Chain example: the company list presenter needs company view data, which needs the
            // company data source and repository; the first get() on the presenter walks this
            // chain once, and later gets return the cached presenter without touching the parent.
            this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
            this.provideCompanyListPresenterProvider = DoubleCheck.provider(OtherModule_ProvideCompanyListPresenterFactory.create(otherModuleParam, provideCompanyRViewDataProvider));
            this.provideApiSettingPresenterProvider = DoubleCheck.provider(OtherModule_ProvideApiSettingPresenterFactory.create(otherModuleParam));
            this.knowledgeRepositoryProvider = new KnowledgeRepositoryProvider(applicationComponentParam);
            // GlobalEntity from the parent is fed to knowledge, task and worksheet view data
            // alike.
            this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
            this.downloadUploadDataSourceProvider = new DownloadUploadDataSourceProvider(applicationComponentParam);
            this.provideKnowledgeViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideKnowledgeViewDataFactory.create(viewDataModuleParam, knowledgeRepositoryProvider, globalEntityProvider, downloadUploadDataSourceProvider));
            this.taskRepositoryProvider = new TaskRepositoryProvider(applicationComponentParam);
            // The discussion repository is shared input for both task and worksheet view data, so
            // it must be assigned before either of them.
            this.discussionRepositoryProvider = new DiscussionRepositoryProvider(applicationComponentParam);
            this.provideTaskViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideTaskViewDataFactory.create(viewDataModuleParam, taskRepositoryProvider, discussionRepositoryProvider, globalEntityProvider));
            this.worksheetRepositoryProvider = new WorksheetRepositoryProvider(applicationComponentParam);
            this.previewAppDataSourceProvider = new PreviewAppDataSourceProvider(applicationComponentParam);
            this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponentParam);
            this.provideWorksheetViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideWorksheetViewDataFactory.create(viewDataModuleParam, worksheetRepositoryProvider, discussionRepositoryProvider, globalEntityProvider, previewAppDataSourceProvider, langinfoDataSourceProvider));
            this.apkRepositoryProvider = new ApkRepositoryProvider(applicationComponentParam);
            this.preferenceManagerProvider = new PreferenceManagerProvider(applicationComponentParam);
            // Reuses the preview app and language data-source providers assigned for worksheet
            // view data above, so those lines must stay earlier.
            this.providerAPKViewDataProvider = DoubleCheck.provider(ViewDataModule_ProviderAPKViewDataFactory.create(viewDataModuleParam, apkRepositoryProvider, previewAppDataSourceProvider, langinfoDataSourceProvider, preferenceManagerProvider));
            this.passportRepositoryProvider = new PassportRepositoryProvider(applicationComponentParam);
            this.useRepositoryProvider = new UseRepositoryProvider(applicationComponentParam);
            this.userDataSourceProvider = new UserDataSourceProvider(applicationComponentParam);
            this.appParamProvider = new AppParamProvider(applicationComponentParam);
            // Passport and login view data both take the user repository and user data-source
            // providers assigned just above; the passport one also needs app params.
            this.providePassportViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvidePassportViewDataFactory.create(viewDataModuleParam, passportRepositoryProvider, useRepositoryProvider, userDataSourceProvider, appParamProvider));
            this.provideLoginViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideLoginViewDataFactory.create(viewDataModuleParam, useRepositoryProvider, userDataSourceProvider));
            // Takes eight inputs; the H5 presenter below receives the same list in the same order,
            // yet has its own DoubleCheck, so the two presenters are distinct objects that share
            // the same view-data instances.
            this.provideWebViewPresenterProvider = DoubleCheck.provider(OtherModule_ProvideWebViewPresenterFactory.create(otherModuleParam, provideKnowledgeViewDataProvider, provideTaskViewDataProvider, provideWorksheetViewDataProvider, providerAPKViewDataProvider, provideCompanyRViewDataProvider, providePassportViewDataProvider, provideLoginViewDataProvider, previewAppDataSourceProvider));
            // Built from KnowledgeModule, which is why the builder accepts a KnowledgeModule at
            // all.
            this.providerIGetNodePresenterProvider = DoubleCheck.provider(KnowledgeModule_ProviderIGetNodePresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider));
            this.qiNiuRepositoryProvider = new QiNiuRepositoryProvider(applicationComponentParam);
            // Dispatch view data depends only on the QiNiu repository provider assigned on the
            // line above.
            this.provideDiapatchViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideDiapatchViewDataFactory.create(viewDataModuleParam, qiNiuRepositoryProvider));
            // The rich text presenter takes the QiNiu repository provider directly as well as
            // through dispatch view data.
            this.provideIRichTextPresenterProvider = DoubleCheck.provider(OtherModule_ProvideIRichTextPresenterFactory.create(otherModuleParam, provideDiapatchViewDataProvider, qiNiuRepositoryProvider, provideCompanyRViewDataProvider));
            this.invitationRepositoryProvider = new InvitationRepositoryProvider(applicationComponentParam);
            // Invitation view data comes straight from its own factory with the invitation
            // repository, not through ViewDataModule, and must follow that repository's
            // assignment.
            this.invitationViewDataProvider = InvitationViewData_Factory.create(invitationRepositoryProvider);
            // Camera2's presenter combines invitation, worksheet, company and knowledge view data,
            // so all four must be assigned first.
            this.provideICamera2RecordPresenterProvider = DoubleCheck.provider(OtherModule_ProvideICamera2RecordPresenterFactory.create(otherModuleParam, invitationViewDataProvider, provideWorksheetViewDataProvider, provideCompanyRViewDataProvider, provideKnowledgeViewDataProvider));
            // The address-detail presenter needs only worksheet view data; it serves
            // GoogleAddressDetailInfoFragment.
            this.provideIAddressDetailInfoPresenterProvider = DoubleCheck.provider(OtherModule_ProvideIAddressDetailInfoPresenterFactory.create(otherModuleParam, provideWorksheetViewDataProvider));
            // Last assignment; it depends on eight providers that are all assigned above.
            this.provideIH5interfacePresenterProvider = DoubleCheck.provider(OtherModule_ProvideIH5interfacePresenterFactory.create(otherModuleParam, provideKnowledgeViewDataProvider, provideTaskViewDataProvider, provideWorksheetViewDataProvider, providerAPKViewDataProvider, provideCompanyRViewDataProvider, providePassportViewDataProvider, provideLoginViewDataProvider, previewAppDataSourceProvider));
        }

        /**
         * Each inject overload resolves the presenter when called; the first call for a binding
         * constructs it and its dependencies, and later calls on the same component reuse it.
         */
        @Override
        public void inject(CompanyListActivity activity) {
            injectCompanyListActivity(activity);
        }

        @Override
        public void inject(CompanyListFragment fragment) {
            injectCompanyListFragment(fragment);
        }

        @Override
        public void inject(ApiSettingActivity activity) {
            injectApiSettingActivity(activity);
        }

        @Override
        public void inject(WebViewActivity activity) {
            injectWebViewActivity(activity);
        }

        /**
         * The presenter injected here comes from KnowledgeModule, unlike the other screens'.
         */
        @Override
        public void inject(DialogActivity activity) {
            injectDialogActivity(activity);
        }

        @Override
        public void inject(RichTextEditorActivity activity) {
            injectRichTextEditorActivity(activity);
        }

        @Override
        public void inject(Camera2RecordActivity activity) {
            injectCamera2RecordActivity(activity);
        }

        @Override
        public void inject(WebViewFragment fragment) {
            injectWebViewFragment(fragment);
        }

        @Override
        public void inject(GoogleAddressDetailInfoFragment fragment) {
            injectGoogleAddressDetailInfoFragment(fragment);
        }

        @Override
        public void inject(AMapAddressDetailInfoFragment fragment) {
            // Nothing to inject for this fragment.
        }

        /**
         * Not a screen; receives the H5 interface presenter, which is separate from the web view
         * presenter even though both share view data.
         */
        @Override
        public void inject(MDH5Interface mdhi) {
            injectMDH5Interface(mdhi);
        }

        @Override
        public void inject(WebViewNormalFragment fragment) {
            injectWebViewNormalFragment(fragment);
        }

        /**
         * The helpers return the instance, but the inject overloads ignore that result. The get()
         * here can throw NullPointerException if any parent accessor reached while first building
         * the presenter returns null.
         */
        private CompanyListActivity injectCompanyListActivity(
                CompanyListActivity instance) {
            CompanyListActivity_MembersInjector.injectMPresenter(instance, provideCompanyListPresenterProvider.get());
            return instance;
        }

        private CompanyListFragment injectCompanyListFragment(
                CompanyListFragment instance) {
            // Receives the exact presenter the activity got if both were injected through the same
            // component.
            CompanyListFragment_MembersInjector.injectMPresenter(instance, provideCompanyListPresenterProvider.get());
            return instance;
        }

        private ApiSettingActivity injectApiSettingActivity(
                ApiSettingActivity instance) {
            // The api-setting presenter takes no dependencies, so its first get() only asks
            // OtherModule and never reaches the parent.
            ApiSettingActivity_MembersInjector.injectMPresenter(instance, provideApiSettingPresenterProvider.get());
            return instance;
        }

        /**
         * Trace: the first WebViewActivity injection builds the web view presenter, whose
         * dependency chain covers sixteen of the parent accessors; injecting a WebViewFragment
         * afterwards returns that same presenter with no further parent calls.
         */
        private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
            WebViewActivity_MembersInjector.injectPresenter(instance, provideWebViewPresenterProvider.get());
            return instance;
        }

        private DialogActivity injectDialogActivity(DialogActivity instance) {
            // Injects the KnowledgeModule presenter; its first get() reaches the knowledge
            // repository, GlobalEntity and download-upload data source through knowledge view
            // data.
            DialogActivity_MembersInjector.injectMPresenter(instance, providerIGetNodePresenterProvider.get());
            return instance;
        }

        private RichTextEditorActivity injectRichTextEditorActivity(RichTextEditorActivity instance) {
            // The first get() builds dispatch view data, which pulls in the QiNiu repository,
            // alongside company view data.
            RichTextEditorActivity_MembersInjector.injectMPresenter(instance, provideIRichTextPresenterProvider.get());
            return instance;
        }

        private Camera2RecordActivity injectCamera2RecordActivity(
                Camera2RecordActivity instance) {
            // The first get() here may be the first to reach the invitation repository, which no
            // other binding in this component uses.
            Camera2RecordActivity_MembersInjector.injectMPresenter(instance, provideICamera2RecordPresenterProvider.get());
            return instance;
        }

        private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
            // Shares the presenter with WebViewActivity and WebViewNormalFragment.
            WebViewFragment_MembersInjector.injectPresenter(instance, provideWebViewPresenterProvider.get());
            return instance;
        }

        private GoogleAddressDetailInfoFragment injectGoogleAddressDetailInfoFragment(
                GoogleAddressDetailInfoFragment instance) {
            // The presenter built here also forces worksheet view data into existence if no other
            // screen has already done so.
            GoogleAddressDetailInfoFragment_MembersInjector.injectMPresenter(instance, provideIAddressDetailInfoPresenterProvider.get());
            return instance;
        }

        private MDH5Interface injectMDH5Interface(MDH5Interface instance) {
            // Uses the H5 presenter, so it does not share a presenter object with the web view
            // screens.
            MDH5Interface_MembersInjector.injectMPresenter(instance, provideIH5interfacePresenterProvider.get());
            return instance;
        }

        private WebViewNormalFragment injectWebViewNormalFragment(
                WebViewNormalFragment instance) {
            // Third consumer of the web view presenter; all three web screens in one component
            // hold the same object.
            WebViewNormalFragment_MembersInjector.injectPresenter(instance, provideWebViewPresenterProvider.get());
            return instance;
        }

        /**
         * Adapts one ApplicationComponent accessor to a Provider; get() calls the accessor every
         * time and throws NullPointerException if it returns null, so any caching comes from the
         * DoubleCheck around the consuming factory, not from this class. Consumed by company view
         * data.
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
         * Reads companyRepository(); company view data is its sole consumer here.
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
         * Reads knowledgeRepository() for knowledge view data; repeated get() calls reach the
         * parent again.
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
         * Reads globalEntity(); three view-data factories hold this same provider, each receiving
         * whatever the parent returns on its call.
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
         * Reads downloadUploadDataSource(), needed only by knowledge view data.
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
         * Reads taskRepository(), needed only by task view data.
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
         * Reads discussionRepository() for both task and worksheet view data.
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
         * Reads worksheetRepository(), needed only by worksheet view data.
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

        /**
         * Reads previewAppDataSource() for worksheet and APK view data and for the web view and H5
         * presenters.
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
         * Reads langinfoDataSource() for worksheet and APK view data.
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
         * Reads apkRepository(), needed only by APK view data.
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
         * Reads preferenceManager(), needed only by APK view data.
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
         * Reads qiNiuRepository() for dispatch view data and the rich text presenter.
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
         * Reads passportRepository(), needed only by passport view data.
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

        /**
         * Reads useRepository() for passport and login view data.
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

        /**
         * Reads userDataSource() for passport and login view data.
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
         * Reads appParam(), needed only by passport view data.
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
         * Reads invitationRepository() for invitation view data; since that binding is not cached
         * here, each of its gets reaches this accessor again.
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
    }
}

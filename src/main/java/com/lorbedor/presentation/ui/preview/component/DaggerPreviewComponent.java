/*
 * Wires presenters into the preview screens with Dagger. A Builder collects two modules and the
 * ApplicationComponent. The component builds all its providers once, in its constructor.
 * Repository and data-source providers ask the ApplicationComponent again on every get(). View
 * data and presenters are wrapped in DoubleCheck, so each is made on first request and reused for
 * the life of the component. The file and image presenters are built from the same five view-data
 * providers and so share those instances. The inject methods hand each screen its presenter.
 */
package com.lorbedor.presentation.ui.preview.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.cache.source.preview.IPreviewDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.action.IActionRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideKnowledgeViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvidePreviewViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderActionViewDataFactory;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.preview.PreviewViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.preview.FilePreviewActivity;
import com.lorbedor.presentation.ui.preview.FilePreviewActivity_MembersInjector;
import com.lorbedor.presentation.ui.preview.H5FilePreviewActivity;
import com.lorbedor.presentation.ui.preview.H5FilePreviewActivity_MembersInjector;
import com.lorbedor.presentation.ui.preview.ImagePreviewActivity;
import com.lorbedor.presentation.ui.preview.ImagePreviewActivity_MembersInjector;
import com.lorbedor.presentation.ui.preview.module.PreviewModule;
import com.lorbedor.presentation.ui.preview.module.PreviewModule_ProvideFilePreviewPresenterFactory;
import com.lorbedor.presentation.ui.preview.module.PreviewModule_ProvideH5FilePreviewPresenterFactory;
import com.lorbedor.presentation.ui.preview.module.PreviewModule_ProvideImagePreviewPresenterFactory;
import com.lorbedor.presentation.ui.preview.presenter.IFilePreviewPresenter;
import com.lorbedor.presentation.ui.preview.presenter.IH5FilePreviewPresenter;
import com.lorbedor.presentation.ui.preview.presenter.IImagePreviewPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The only entry point is builder(); components are produced through Builder.build().
 */
public final class DaggerPreviewComponent {
    /**
     * Not instantiable, so every component goes through builder().
     */
    private DaggerPreviewComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Null until set. build() substitutes default modules for any left null.
         */
        private PreviewModule previewModule;

        private ViewDataModule viewDataModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder previewModule(PreviewModule previewModule) {
            // A null argument throws at once. To get the default module, leave the setter uncalled
            // instead.
            this.previewModule = Preconditions.checkNotNull(previewModule);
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
         * Modules left unset get a default instance; ApplicationComponent has no default.
         */
        public PreviewComponent build() {
            if (previewModule == null) {
                this.previewModule = new PreviewModule();
            }
            if (viewDataModule == null) {
                this.viewDataModule = new ViewDataModule();
            }
            // Checked after the defaults are filled, so a missing ApplicationComponent fails here
            // rather than later during inject.
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // Each build() makes a new implementation with its own DoubleCheck providers. Two
            // built components therefore never share presenters or view data.
            return new PreviewComponentImpl(previewModule, viewDataModule, applicationComponent);
        }
    }

    /**
     * One provider per binding; the DoubleCheck ones make each presenter and view data a single
     * instance for the life of this component.
     */
    private static final class PreviewComponentImpl implements PreviewComponent {
        /**
         * Assigned only in initialize, which the constructor runs once.
         */
        private Provider<IKnowledgeRepository> knowledgeRepositoryProvider;

        private Provider<GlobalEntity> globalEntityProvider;

        private Provider<IDownloadUploadDataSource> downloadUploadDataSourceProvider;

        private Provider<KnowledgeViewData> provideKnowledgeViewDataProvider;

        private Provider<IPreviewDataSource> previewDataSourceProvider;

        private Provider<PreviewViewData> providePreviewViewDataProvider;

        private Provider<IWorksheetRepository> worksheetRepositoryProvider;

        private Provider<IDiscussionRepository> discussionRepositoryProvider;

        private Provider<IAppDataSource> previewAppDataSourceProvider;

        private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

        private Provider<WorksheetViewData> provideWorksheetViewDataProvider;

        private Provider<ICompanyDataSource> companyDataSourceProvider;

        private Provider<ICompanyRepository> companyRepositoryProvider;

        private Provider<CompanyViewData> provideCompanyRViewDataProvider;

        private Provider<IActionRepository> actionRepositoryProvider;

        private Provider<ActionViewData> providerActionViewDataProvider;

        private Provider<IFilePreviewPresenter> provideFilePreviewPresenterProvider;

        private Provider<IImagePreviewPresenter> provideImagePreviewPresenterProvider;

        private Provider<IH5FilePreviewPresenter> provideH5FilePreviewPresenterProvider;

        private PreviewComponentImpl(PreviewModule previewModuleParam, ViewDataModule viewDataModuleParam,
                                     ApplicationComponent applicationComponentParam) {
            initialize(previewModuleParam, viewDataModuleParam, applicationComponentParam);
        }

        /**
         * Each provider is assigned before any factory that takes it.
         */
        private void initialize(final PreviewModule previewModuleParam, final ViewDataModule viewDataModuleParam,
                                final ApplicationComponent applicationComponentParam) {
            // These forwarding providers don't cache. Whether get() returns the same object each
            // time depends on the ApplicationComponent.
            this.knowledgeRepositoryProvider = new KnowledgeRepositoryProvider(applicationComponentParam);
            // Shared by the knowledge and worksheet view-data factories.
            this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
            this.downloadUploadDataSourceProvider = new DownloadUploadDataSourceProvider(applicationComponentParam);
            // Knowledge view data is created on first get() and then reused by both the file and
            // the image presenter.
            this.provideKnowledgeViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideKnowledgeViewDataFactory.create(viewDataModuleParam, knowledgeRepositoryProvider, globalEntityProvider, downloadUploadDataSourceProvider));
            this.previewDataSourceProvider = new PreviewDataSourceProvider(applicationComponentParam);
            // Preview view data depends only on the preview data source.
            this.providePreviewViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvidePreviewViewDataFactory.create(viewDataModuleParam, previewDataSourceProvider));
            this.worksheetRepositoryProvider = new WorksheetRepositoryProvider(applicationComponentParam);
            this.discussionRepositoryProvider = new DiscussionRepositoryProvider(applicationComponentParam);
            this.previewAppDataSourceProvider = new PreviewAppDataSourceProvider(applicationComponentParam);
            this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponentParam);
            // The argument order must match the factory's create signature. All five sources come
            // from the ApplicationComponent.
            this.provideWorksheetViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideWorksheetViewDataFactory.create(viewDataModuleParam, worksheetRepositoryProvider, discussionRepositoryProvider, globalEntityProvider, previewAppDataSourceProvider, langinfoDataSourceProvider));
            this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
            this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);
            // Company view data combines the company data source and repository.
            this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
            this.actionRepositoryProvider = new ActionRepositoryProvider(applicationComponentParam);
            this.providerActionViewDataProvider = DoubleCheck.provider(ViewDataModule_ProviderActionViewDataFactory.create(viewDataModuleParam, actionRepositoryProvider));
            // File and image presenters take the same five view-data providers in the same order.
            // Within one component both presenters get the same view-data objects.
            this.provideFilePreviewPresenterProvider = DoubleCheck.provider(PreviewModule_ProvideFilePreviewPresenterFactory.create(previewModuleParam, provideKnowledgeViewDataProvider, providePreviewViewDataProvider, provideWorksheetViewDataProvider, provideCompanyRViewDataProvider, providerActionViewDataProvider));
            this.provideImagePreviewPresenterProvider = DoubleCheck.provider(PreviewModule_ProvideImagePreviewPresenterFactory.create(previewModuleParam, provideKnowledgeViewDataProvider, providePreviewViewDataProvider, provideWorksheetViewDataProvider, provideCompanyRViewDataProvider, providerActionViewDataProvider));
            // The H5 presenter factory needs only the module, with no view data.
            this.provideH5FilePreviewPresenterProvider = DoubleCheck.provider(PreviewModule_ProvideH5FilePreviewPresenterFactory.create(previewModuleParam));
        }

        @Override
        public void inject(FilePreviewActivity filePreviewActivity) {
            // The first inject creates the file presenter. Any later FilePreviewActivity injected
            // by this component receives that same instance.
            FilePreviewActivity_MembersInjector.injectMPresenter(filePreviewActivity, provideFilePreviewPresenterProvider.get());
        }

        @Override
        public void inject(H5FilePreviewActivity h5FilePreviewActivity) {
            // Same single-instance rule: every H5FilePreviewActivity injected here shares one
            // presenter.
            H5FilePreviewActivity_MembersInjector.injectMPresenter(h5FilePreviewActivity, provideH5FilePreviewPresenterProvider.get());
        }

        @Override
        public void inject(ImagePreviewActivity imagePreviewActivity) {
            // Every ImagePreviewActivity injected by this component gets the same image presenter.
            ImagePreviewActivity_MembersInjector.injectMPresenter(imagePreviewActivity, provideImagePreviewPresenterProvider.get());
        }

        /**
         * Each provider class below holds the ApplicationComponent and forwards get() to one of
         * its methods.
         */
        private static final class KnowledgeRepositoryProvider implements Provider<IKnowledgeRepository> {
            private final ApplicationComponent applicationComponent;

            KnowledgeRepositoryProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public IKnowledgeRepository get() {
                // checkNotNullFromComponent throws when the ApplicationComponent returns null, so
                // a null never reaches a factory.
                return Preconditions.checkNotNullFromComponent(applicationComponent.knowledgeRepository());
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
         * Used only by the knowledge view-data factory.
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
         * Used only by the preview view-data factory.
         */
        private static final class PreviewDataSourceProvider implements Provider<IPreviewDataSource> {
            private final ApplicationComponent applicationComponent;

            PreviewDataSourceProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public IPreviewDataSource get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.previewDataSource());
            }
        }

        /**
         * Used only by the worksheet view-data factory, along with the discussion, app and
         * language providers.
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
         * Supplies the IAppDataSource from previewAppDataSource(). It goes only to the worksheet
         * view-data factory.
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
         * Used only by the worksheet view-data factory.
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
         * Used only by the company view-data factory.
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
         * Used only by the company view-data factory, with the company data source.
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
         * Used only by the action view-data factory.
         */
        private static final class ActionRepositoryProvider implements Provider<IActionRepository> {
            private final ApplicationComponent applicationComponent;

            ActionRepositoryProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public IActionRepository get() {
                // Like every forwarding provider here, this fails fast on a null from the
                // ApplicationComponent.
                return Preconditions.checkNotNullFromComponent(applicationComponent.actionRepository());
            }
        }
    }
}

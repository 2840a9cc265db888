/*
 * Builds the dependency graph for the attachment screen. builder() collects two modules and the
 * application component. build() fills in missing modules, insists on the application component,
 * and creates a component that wires all its providers once in initialize. Repositories and data
 * sources are fetched from the application component on each request, while the four view data
 * objects and the presenter are cached for the component's life. inject hands the activity that
 * cached presenter, so repeated injects with one component give the same presenter.
 */
package com.lorbedor.presentation.ui.reactnative.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideKnowledgeViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideTaskViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity_MembersInjector;
import com.lorbedor.presentation.ui.reactnative.module.ReactNativeModule;
import com.lorbedor.presentation.ui.reactnative.module.ReactNativeModule_ProvideAttachmentUploadPresenterFactory;
import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The only entry point is builder(); components are produced through Builder.build().
 */
public final class DaggerReactNativeComponent {
    /**
     * No instances are made; the class only serves builder().
     */
    private DaggerReactNativeComponent() {
    }

    public static Builder builder() {
        // Each call returns a fresh builder with nothing set.
        return new Builder();
    }

    public static final class Builder {
        /**
         * These three fields stay null until their setters run. build supplies defaults for the
         * two modules but not for the application component.
         */
        private ReactNativeModule reactNativeModule;

        private ViewDataModule viewDataModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder reactNativeModule(ReactNativeModule reactNativeModule) {
            // checkNotNull throws NullPointerException on a null module, so null cannot be used to
            // ask for the default. To get the default, leave the setter uncalled.
            this.reactNativeModule = Preconditions.checkNotNull(reactNativeModule);
            return this;
        }

        public Builder viewDataModule(ViewDataModule viewDataModule) {
            // Same null rule as the module setter above.
            this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Null is rejected here at once. Never calling this setter at all is caught later, in
            // build.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Modules left unset get a default instance; ApplicationComponent has no default.
         */
        public ReactNativeComponent build() {
            // Defaults are written back into the builder fields, so a second build on the same
            // builder reuses these module instances.
            if (reactNativeModule == null) {
                this.reactNativeModule = new ReactNativeModule();
            }
            if (viewDataModule == null) {
                this.viewDataModule = new ViewDataModule();
            }
            // Every repository and data source comes from the application component, so a
            // component cannot be built without it. The message names its canonical class.
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // Each build gives a new component with its own cached presenter and view data, even
            // when the module instances are shared between builds.
            return new ReactNativeComponentImpl(reactNativeModule, viewDataModule, applicationComponent);
        }
    }

    /**
     * One provider per binding; the DoubleCheck ones make the presenter and each view data a single
     * instance for the life of this component.
     */
    private static final class ReactNativeComponentImpl implements ReactNativeComponent {
        /**
         * Every provider field is assigned once in initialize and not changed afterwards.
         */
        private Provider<ITaskRepository> taskRepositoryProvider;

        private Provider<IDiscussionRepository> discussionRepositoryProvider;

        private Provider<GlobalEntity> globalEntityProvider;

        private Provider<IKnowledgeRepository> knowledgeRepositoryProvider;

        private Provider<IDownloadUploadDataSource> downloadUploadDataSourceProvider;

        private Provider<ICompanyDataSource> companyDataSourceProvider;

        private Provider<ICompanyRepository> companyRepositoryProvider;

        private Provider<IWorksheetRepository> worksheetRepositoryProvider;

        private Provider<IAppDataSource> previewAppDataSourceProvider;

        private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

        /**
         * These view data providers are wrapped in DoubleCheck in initialize, so each yields one
         * instance per component.
         */
        private Provider<TaskViewData> provideTaskViewDataProvider;

        private Provider<KnowledgeViewData> provideKnowledgeViewDataProvider;

        private Provider<CompanyViewData> provideCompanyRViewDataProvider;

        private Provider<WorksheetViewData> provideWorksheetViewDataProvider;

        /**
         * Gets the same caching. Its factory takes the four cached view data providers, so the
         * presenter receives those single instances.
         */
        private Provider<IAttachmentUploadPresenter> provideAttachmentUploadPresenterProvider;

        /**
         * Reached only through Builder.build, which ensures that all three arguments are non-null.
         */
        private ReactNativeComponentImpl(ReactNativeModule reactNativeModuleParam, ViewDataModule viewDataModuleParam,
                                         ApplicationComponent applicationComponentParam) {
            // All wiring happens in the constructor, so the component is complete before inject
            // can be called.
            initialize(reactNativeModuleParam, viewDataModuleParam, applicationComponentParam);
        }

        /**
         * Each provider is assigned before any factory that takes it.
         */
        private void initialize(final ReactNativeModule reactNativeModuleParam, final ViewDataModule viewDataModuleParam,
                                final ApplicationComponent applicationComponentParam) {
            // Plain providers with no caching: each get calls the application component again, and
            // the factories receive whatever it returns at that moment.
            this.taskRepositoryProvider = new TaskRepositoryProvider(applicationComponentParam);
            // Each adapter keeps only the application component reference, and nothing is fetched
            // until a factory calls get.
            this.discussionRepositoryProvider = new DiscussionRepositoryProvider(applicationComponentParam);
            this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
            this.knowledgeRepositoryProvider = new KnowledgeRepositoryProvider(applicationComponentParam);
            this.downloadUploadDataSourceProvider = new DownloadUploadDataSourceProvider(applicationComponentParam);
            this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
            this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);
            this.worksheetRepositoryProvider = new WorksheetRepositoryProvider(applicationComponentParam);
            this.previewAppDataSourceProvider = new PreviewAppDataSourceProvider(applicationComponentParam);
            this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponentParam);
            // DoubleCheck runs the factory on the first get only and returns that same result
            // afterwards. It locks so that concurrent first calls still create one instance. Task
            // view data needs the task and discussion repositories and the global entity.
            this.provideTaskViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideTaskViewDataFactory.create(viewDataModuleParam, taskRepositoryProvider, discussionRepositoryProvider, globalEntityProvider));
            // Knowledge view data takes the knowledge repository, the global entity and the
            // download/upload data source, in the factory's parameter order.
            this.provideKnowledgeViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideKnowledgeViewDataFactory.create(viewDataModuleParam, knowledgeRepositoryProvider, globalEntityProvider, downloadUploadDataSourceProvider));
            // Company view data needs only the company data source and the company repository.
            this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
            // Worksheet view data shares the discussion repository and global entity providers
            // with task view data. It also takes the worksheet repository, the preview app data
            // source and the language info source.
            this.provideWorksheetViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideWorksheetViewDataFactory.create(viewDataModuleParam, worksheetRepositoryProvider, discussionRepositoryProvider, globalEntityProvider, previewAppDataSourceProvider, langinfoDataSourceProvider));
            // Assigned last because it takes all four view data providers above. Moving it earlier
            // would pass still-null fields into the factory.
            this.provideAttachmentUploadPresenterProvider = DoubleCheck.provider(ReactNativeModule_ProvideAttachmentUploadPresenterFactory.create(reactNativeModuleParam, provideTaskViewDataProvider, provideKnowledgeViewDataProvider, provideCompanyRViewDataProvider, provideWorksheetViewDataProvider));
        }

        /**
         * Sets the activity's presenter on every call. Calling it again with this component writes
         * the same cached instance.
         */
        @Override
        public void inject(AttachmentUploadActivity attachmentUploadActivity) {
            // Calls the static injector directly with the cached presenter. The first inject
            // builds the presenter and its view data, and later injects with this component reuse
            // them.
            AttachmentUploadActivity_MembersInjector.injectMPresenter(attachmentUploadActivity, provideAttachmentUploadPresenterProvider.get());
        }

        /**
         * Each of these adapters holds the application component and fetches one dependency from
         * it on every get.
         */
        private static final class TaskRepositoryProvider implements Provider<ITaskRepository> {
            private final ApplicationComponent applicationComponent;

            TaskRepositoryProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public ITaskRepository get() {
                // checkNotNullFromComponent throws NullPointerException if the application
                // component returns null, so a missing dependency fails at the point of first use.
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
                // The discussion repository feeds both task and worksheet view data, and each
                // calls get separately.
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
                // The global entity is requested by three view data factories, each through its
                // own get.
                return Preconditions.checkNotNullFromComponent(applicationComponent.globalEntity());
            }
        }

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
                // The application component's method is previewAppDataSource, but the type handed
                // on is the general IAppDataSource that worksheet view data takes.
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
    }
}

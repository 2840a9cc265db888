/*
 * Builds the PatchComponent graph by hand from a required ApplicationComponent. The builder checks
 * that component, and the implementation wraps two of its accessors, the worksheet and workflow
 * repositories, in providers that feed WidgetDataLoadPatch's factory. inject() then takes an
 * object from that factory and sets it on the service through the members injector. Whether the
 * two repositories are shared across injections depends only on what ApplicationComponent returns.
 */
package com.lorbedor.presentation.common.di.componet;

import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.interactor.passport.WidgetDataLoadPatch;
import com.lorbedor.domain.interactor.passport.WidgetDataLoadPatch_Factory;
import com.lorbedor.widget.service.WidgetNumberService;
import com.lorbedor.widget.service.WidgetNumberService_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger implementation of PatchComponent, in the form of the generated components in this tree.
 * WidgetDataLoadPatch is built by its own factory (@Inject constructor) on every injection.
 */
public final class DaggerPatchComponent {
    private DaggerPatchComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Null is rejected here with a NullPointerException, so the null check in build() only
            // fires when this setter was never called at all.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public PatchComponent build() {
            // There is no default ApplicationComponent, so calling build() without
            // applicationComponent(...) fails with IllegalStateException rather than producing a
            // component that breaks later.
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new PatchComponentImpl(applicationComponent);
        }
    }

    private static final class PatchComponentImpl implements PatchComponent {
        private final PatchComponentImpl patchComponentImpl = this;

        private Provider<IWorksheetRepository> worksheetRepositoryProvider;

        private Provider<IWorkflowRepository> workflowRepositoryProvider;

        private Provider<WidgetDataLoadPatch> widgetDataLoadPatchProvider;

        private PatchComponentImpl(ApplicationComponent applicationComponentParam) {
            initialize(applicationComponentParam);
        }

        private void initialize(final ApplicationComponent applicationComponentParam) {
            // These providers hold only the ApplicationComponent; no repository is fetched here,
            // only when a provider's get() runs during inject().
            this.worksheetRepositoryProvider = new WorksheetRepositoryProvider(applicationComponentParam);
            this.workflowRepositoryProvider = new WorkflowRepositoryProvider(applicationComponentParam);
            // Order matters: both repository providers must be assigned before the factory
            // captures them, otherwise it would hold null providers and fail on first use.
            this.widgetDataLoadPatchProvider = WidgetDataLoadPatch_Factory.create(worksheetRepositoryProvider, workflowRepositoryProvider);
        }

        @Override
        public void inject(WidgetNumberService widgetNumberService) {
            // get() is called on every inject, so injecting two services gives each its own
            // WidgetDataLoadPatch.
            WidgetNumberService_MembersInjector.injectMWidgetDataLoadPatch(widgetNumberService, widgetDataLoadPatchProvider.get());
        }

        private static final class WorksheetRepositoryProvider implements Provider<IWorksheetRepository> {
            private final ApplicationComponent applicationComponent;

            WorksheetRepositoryProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public IWorksheetRepository get() {
                // Throws at injection time if ApplicationComponent's accessor yields null, instead
                // of passing a null repository into the patch.
                return Preconditions.checkNotNullFromComponent(applicationComponent.worksheetRepository());
            }
        }

        private static final class WorkflowRepositoryProvider implements Provider<IWorkflowRepository> {
            private final ApplicationComponent applicationComponent;

            WorkflowRepositoryProvider(ApplicationComponent applicationComponent) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public IWorkflowRepository get() {
                return Preconditions.checkNotNullFromComponent(applicationComponent.workflowRepository());
            }
        }
    }
}

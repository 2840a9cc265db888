/*
 * Wires WidgetDataLoadPatch into the dependency graph from two repository providers. create() or
 * the constructor stores them, and get() reads the worksheet provider before the workflow
 * provider.
 */
package com.lorbedor.domain.interactor.passport;

import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new WidgetDataLoadPatch from the current provider values and caches
 * nothing.
 */
public final class WidgetDataLoadPatch_Factory implements Factory<WidgetDataLoadPatch> {

    private final Provider<IWorksheetRepository> worksheetRepositoryProvider;
    private final Provider<IWorkflowRepository> workflowRepositoryProvider;

    public WidgetDataLoadPatch_Factory(Provider<IWorksheetRepository> worksheetRepositoryProvider, Provider<IWorkflowRepository> workflowRepositoryProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and fails with a NullPointerException at the first get().
        assert worksheetRepositoryProvider != null;
        this.worksheetRepositoryProvider = worksheetRepositoryProvider;
        assert workflowRepositoryProvider != null;
        this.workflowRepositoryProvider = workflowRepositoryProvider;
    }

    @Override
    public WidgetDataLoadPatch get() {
        // Both providers are asked again on every call, so their own scoping decides whether
        // successive patches share repository instances.
        return new WidgetDataLoadPatch(worksheetRepositoryProvider.get(), workflowRepositoryProvider.get());
    }

    public static WidgetDataLoadPatch_Factory create(Provider<IWorksheetRepository> worksheetRepositoryProvider, Provider<IWorkflowRepository> workflowRepositoryProvider) {
        return new WidgetDataLoadPatch_Factory(worksheetRepositoryProvider, workflowRepositoryProvider);
    }
}

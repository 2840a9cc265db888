/*
 * Hands Dagger a LoadingPresenter from KnowledgeModule.provideLoadingPresenter. It keeps the
 * module and a KnowledgeViewData provider; every get() obtains the current data from the provider
 * and passes it on.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.knowledge.presenter.LoadingPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls provideLoadingPresenter on every get() with the current KnowledgeViewData; nothing is cached here.
 */
public final class KnowledgeModule_ProvideLoadingPresenterFactory implements Factory<LoadingPresenter> {
    private final KnowledgeModule module;
    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    public KnowledgeModule_ProvideLoadingPresenterFactory(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        // Runs only with assertions enabled; with them off, a null module or provider fails later
        // in get().
        assert module != null;
        this.module = module;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public LoadingPresenter get() {
        LoadingPresenter provided = module.provideLoadingPresenter(knowledgeViewDataProvider.get());
        // Turns a null from the module into an immediate NullPointerException at creation.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Each call builds a new factory over the given module and provider.
     */
    public static Factory<LoadingPresenter> create(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new KnowledgeModule_ProvideLoadingPresenterFactory(module, knowledgeViewDataProvider);
    }
}

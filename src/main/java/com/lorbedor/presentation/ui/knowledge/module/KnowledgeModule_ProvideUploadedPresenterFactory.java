/*
 * Hands Dagger an UploadedPresenter from KnowledgeModule.provideUploadedPresenter. The factory
 * holds the module and a KnowledgeViewData provider, and each get() reads the provider again and
 * delegates to the module.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.knowledge.presenter.UploadedPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls provideUploadedPresenter on every get() with the current KnowledgeViewData; nothing is cached here.
 */
public final class KnowledgeModule_ProvideUploadedPresenterFactory implements Factory<UploadedPresenter> {
    private final KnowledgeModule module;
    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    public KnowledgeModule_ProvideUploadedPresenterFactory(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        // Assertions guard these fields only when enabled; otherwise a null is stored and surfaces
        // on get().
        assert module != null;
        this.module = module;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public UploadedPresenter get() {
        UploadedPresenter provided = module.provideUploadedPresenter(knowledgeViewDataProvider.get());
        // A null return from the module is rejected here rather than injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static builder; a new factory is returned per call.
     */
    public static Factory<UploadedPresenter> create(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new KnowledgeModule_ProvideUploadedPresenterFactory(module, knowledgeViewDataProvider);
    }
}

/*
 * Hands Dagger an IKcPicPreviewPresenter made by KnowledgeModule.provideIKcPicPreviewPresenter.
 * The module and a KnowledgeViewData provider are kept as given, and each get() reads the provider
 * again before asking the module.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.knowledge.presenter.IKcPicPreviewPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls provideIKcPicPreviewPresenter on every get() with the current KnowledgeViewData; nothing is cached here.
 */
public final class KnowledgeModule_ProvideIKcPicPreviewPresenterFactory implements Factory<IKcPicPreviewPresenter> {
    private final KnowledgeModule module;
    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    public KnowledgeModule_ProvideIKcPicPreviewPresenterFactory(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        // Active only with assertions enabled; with them off, null arguments are accepted and fail
        // on the first get().
        assert module != null;
        this.module = module;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public IKcPicPreviewPresenter get() {
        IKcPicPreviewPresenter provided = module.provideIKcPicPreviewPresenter(knowledgeViewDataProvider.get());
        // Stops a null picture-preview presenter at creation time with a NullPointerException.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Builds a new factory per call; no instance is shared between calls.
     */
    public static Factory<IKcPicPreviewPresenter> create(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new KnowledgeModule_ProvideIKcPicPreviewPresenterFactory(module, knowledgeViewDataProvider);
    }
}

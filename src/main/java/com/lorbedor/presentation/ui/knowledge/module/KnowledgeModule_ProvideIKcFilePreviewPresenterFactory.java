/*
 * Hands Dagger an IKcFilePreviewPresenter made by KnowledgeModule.provideIKcFilePreviewPresenter.
 * The factory keeps the module and a KnowledgeViewData provider, and each get() feeds the
 * provider's current value to the module.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.knowledge.presenter.IKcFilePreviewPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls provideIKcFilePreviewPresenter on every get() with the current KnowledgeViewData; nothing is cached here.
 */
public final class KnowledgeModule_ProvideIKcFilePreviewPresenterFactory implements Factory<IKcFilePreviewPresenter> {
    private final KnowledgeModule module;
    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    public KnowledgeModule_ProvideIKcFilePreviewPresenterFactory(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        // Enforced only when assertions are enabled; otherwise a null reaches the field and the
        // failure moves to get().
        assert module != null;
        this.module = module;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public IKcFilePreviewPresenter get() {
        IKcFilePreviewPresenter provided = module.provideIKcFilePreviewPresenter(knowledgeViewDataProvider.get());
        // A null from the module is rejected here instead of being injected into the preview
        // screen.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry point; each call returns a new factory over the same module and provider.
     */
    public static Factory<IKcFilePreviewPresenter> create(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new KnowledgeModule_ProvideIKcFilePreviewPresenterFactory(module, knowledgeViewDataProvider);
    }
}

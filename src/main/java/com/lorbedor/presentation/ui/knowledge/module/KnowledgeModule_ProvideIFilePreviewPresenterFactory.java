/*
 * Implements Dagger's Factory for IFilePreviewPresenter by delegating to
 * KnowledgeModule.provideIFilePreviewPresenter. Each get() pulls a KnowledgeViewData from its
 * Provider and calls the module method again, so any reuse of instances comes from that provider
 * and the module, not from this class.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.knowledge.presenter.IFilePreviewPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowledgeModule_ProvideIFilePreviewPresenterFactory implements Factory<IFilePreviewPresenter> {
    private final KnowledgeModule module;
    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    public KnowledgeModule_ProvideIFilePreviewPresenterFactory(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null is stored and
        // fails later in get().
        assert module != null;
        this.module = module;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public IFilePreviewPresenter get() {
        IFilePreviewPresenter provided = module.provideIFilePreviewPresenter(knowledgeViewDataProvider.get());
        // A null from the module becomes an immediate NullPointerException instead of reaching the
        // injection site.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IFilePreviewPresenter> create(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new KnowledgeModule_ProvideIFilePreviewPresenterFactory(module, knowledgeViewDataProvider);
    }
}

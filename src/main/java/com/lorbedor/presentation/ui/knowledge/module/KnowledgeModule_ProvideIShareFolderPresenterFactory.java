/*
 * Hands Dagger an IShareFolderPresenter from KnowledgeModule.provideIShareFolderPresenter. The
 * module and a KnowledgeViewData provider are held, and each get() asks the provider afresh before
 * delegating to the module.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.knowledge.presenter.IShareFolderPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls provideIShareFolderPresenter on every get() with the current KnowledgeViewData; nothing is cached here.
 */
public final class KnowledgeModule_ProvideIShareFolderPresenterFactory implements Factory<IShareFolderPresenter> {
    private final KnowledgeModule module;
    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    public KnowledgeModule_ProvideIShareFolderPresenterFactory(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        // Evaluated only when assertions are enabled; otherwise null arguments pass silently until
        // get() runs.
        assert module != null;
        this.module = module;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public IShareFolderPresenter get() {
        IShareFolderPresenter provided = module.provideIShareFolderPresenter(knowledgeViewDataProvider.get());
        // A null presenter from the module stops here with a NullPointerException rather than
        // being injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Returns a new factory for each call; nothing is reused.
     */
    public static Factory<IShareFolderPresenter> create(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new KnowledgeModule_ProvideIShareFolderPresenterFactory(module, knowledgeViewDataProvider);
    }
}

/*
 * Hands Dagger an IDialogActivityPresenter built by KnowledgeModule.providerIGetNodePresenter. The
 * module and a KnowledgeViewData provider are kept; each get() reads the provider anew and passes
 * the value to the module.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.other.presenter.IDialogActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls providerIGetNodePresenter on every get() with the current KnowledgeViewData; nothing is cached here.
 */
public final class KnowledgeModule_ProviderIGetNodePresenterFactory implements Factory<IDialogActivityPresenter> {
    private final KnowledgeModule module;
    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    public KnowledgeModule_ProviderIGetNodePresenterFactory(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        // Checked only with assertions enabled; otherwise null arguments are stored and fail in
        // get().
        assert module != null;
        this.module = module;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public IDialogActivityPresenter get() {
        IDialogActivityPresenter provided = module.providerIGetNodePresenter(knowledgeViewDataProvider.get());
        // Rejects a null presenter from the module with a NullPointerException at creation.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Creates a new factory on every call.
     */
    public static Factory<IDialogActivityPresenter> create(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new KnowledgeModule_ProviderIGetNodePresenterFactory(module, knowledgeViewDataProvider);
    }
}

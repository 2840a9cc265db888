/*
 * Hands Dagger an INodeDetailPresenter from KnowledgeModule.provideINodeDetailPresenter. It stores
 * the module and a KnowledgeViewData provider; every get() takes a value from the provider and
 * passes it to the module.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.knowledge.presenter.INodeDetailPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls provideINodeDetailPresenter on every get() with the current KnowledgeViewData; nothing is cached here.
 */
public final class KnowledgeModule_ProvideINodeDetailPresenterFactory implements Factory<INodeDetailPresenter> {
    private final KnowledgeModule module;
    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    public KnowledgeModule_ProvideINodeDetailPresenterFactory(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        // These checks depend on the JVM assertion flag; when it is off, a null is stored and only
        // get() exposes it.
        assert module != null;
        this.module = module;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public INodeDetailPresenter get() {
        INodeDetailPresenter provided = module.provideINodeDetailPresenter(knowledgeViewDataProvider.get());
        // Rejects a null from the module so the node-detail screen never receives a null
        // presenter.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static builder; every call yields a new factory.
     */
    public static Factory<INodeDetailPresenter> create(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new KnowledgeModule_ProvideINodeDetailPresenterFactory(module, knowledgeViewDataProvider);
    }
}

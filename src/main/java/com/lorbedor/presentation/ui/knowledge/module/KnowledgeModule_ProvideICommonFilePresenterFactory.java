/*
 * A Dagger factory for ICommonFilePresenter. On every get() it asks the provider for a
 * KnowledgeViewData and hands it to module.provideICommonFilePresenter. It rejects a null result
 * with NullPointerException rather than returning it. create wraps the constructor.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.knowledge.presenter.ICommonFilePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowledgeModule_ProvideICommonFilePresenterFactory implements Factory<ICommonFilePresenter> {
    private final KnowledgeModule module;

    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    public KnowledgeModule_ProvideICommonFilePresenterFactory(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        // The asserts check nothing unless assertions are enabled; a null module or provider then
        // surfaces as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public ICommonFilePresenter get() {
        ICommonFilePresenter provided = module.provideICommonFilePresenter(knowledgeViewDataProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ICommonFilePresenter> create(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new KnowledgeModule_ProvideICommonFilePresenterFactory(module, knowledgeViewDataProvider);
    }
}

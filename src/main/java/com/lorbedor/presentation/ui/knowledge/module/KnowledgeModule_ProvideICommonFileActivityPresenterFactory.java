/*
 * A Dagger factory that builds an ICommonFileActivityPresenter from KnowledgeModule. Each get()
 * takes a KnowledgeViewData from the provider and passes it to
 * module.provideICommonFileActivityPresenter. It returns that result, or throws
 * NullPointerException if the module returns null. create is a static shortcut to the constructor.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.knowledge.presenter.ICommonFileActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowledgeModule_ProvideICommonFileActivityPresenterFactory implements Factory<ICommonFileActivityPresenter> {
    private final KnowledgeModule module;

    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    public KnowledgeModule_ProvideICommonFileActivityPresenterFactory(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        // These null checks run only when Java assertions are enabled. Otherwise a null argument
        // is stored and fails later inside get(), either at the provider call or at the module
        // call.
        assert module != null;
        this.module = module;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public ICommonFileActivityPresenter get() {
        ICommonFileActivityPresenter provided = module.provideICommonFileActivityPresenter(knowledgeViewDataProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ICommonFileActivityPresenter> create(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new KnowledgeModule_ProvideICommonFileActivityPresenterFactory(module, knowledgeViewDataProvider);
    }
}

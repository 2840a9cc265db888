/*
 * Hands Dagger an IKcActivityPresenter built by KnowledgeModule.provideIKcActivityPresenter from
 * two inputs. create() pairs the module with a KnowledgeViewData provider and a CompanyViewData
 * provider. Each get() reads both providers anew, the knowledge data first because Java evaluates
 * arguments left to right, and rejects a null result.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.knowledge.presenter.IKcActivityPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls provideIKcActivityPresenter on every get() with the current KnowledgeViewData and CompanyViewData; nothing is cached here.
 */
public final class KnowledgeModule_ProvideIKcActivityPresenterFactory implements Factory<IKcActivityPresenter> {
    private final KnowledgeModule module;
    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;
    private final Provider<CompanyViewData> companyViewDataProvider;

    public KnowledgeModule_ProvideIKcActivityPresenterFactory(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
        // Checked only with assertions enabled; without them a null argument is kept and surfaces
        // as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
        assert companyViewDataProvider != null;
        this.companyViewDataProvider = companyViewDataProvider;
    }

    @Override
    public IKcActivityPresenter get() {
        IKcActivityPresenter provided = module.provideIKcActivityPresenter(knowledgeViewDataProvider.get(), companyViewDataProvider.get());
        // Turns a null presenter from the module into an immediate failure whose message names the
        // broken @Provides contract.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Holds nothing itself and returns a new factory on every call.
     */
    public static Factory<IKcActivityPresenter> create(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
        return new KnowledgeModule_ProvideIKcActivityPresenterFactory(module, knowledgeViewDataProvider, companyViewDataProvider);
    }
}

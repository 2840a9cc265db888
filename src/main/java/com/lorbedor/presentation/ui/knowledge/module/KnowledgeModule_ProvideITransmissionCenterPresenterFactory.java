/*
 * Supplies ITransmissionCenterPresenter instances through Dagger's Factory interface. get() asks
 * the Provider for a KnowledgeViewData on every call and passes it to
 * KnowledgeModule.provideITransmissionCenterPresenter, so this class holds no presenter itself.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.knowledge.presenter.ITransmissionCenterPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnowledgeModule_ProvideITransmissionCenterPresenterFactory implements Factory<ITransmissionCenterPresenter> {
    private final KnowledgeModule module;
    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    public KnowledgeModule_ProvideITransmissionCenterPresenterFactory(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        // Assertions are checked only when enabled at runtime; with them off, a null module or
        // provider surfaces later as a failure inside get().
        assert module != null;
        this.module = module;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public ITransmissionCenterPresenter get() {
        ITransmissionCenterPresenter provided = module.provideITransmissionCenterPresenter(knowledgeViewDataProvider.get());
        // Rejects a null result from the module right here, so callers of get() never receive
        // null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ITransmissionCenterPresenter> create(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new KnowledgeModule_ProvideITransmissionCenterPresenterFactory(module, knowledgeViewDataProvider);
    }
}

/*
 * Hands Dagger an IKCRecentUsedFilePresenter built by
 * KnowledgeModule.provideIKCRecentUsedFilePresenter. create() pairs the module with a
 * KnowledgeViewData provider, and each get() reads that provider anew and passes its value to the
 * module.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.knowledge.presenter.IKCRecentUsedFilePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Calls provideIKCRecentUsedFilePresenter on every get() with the current KnowledgeViewData; nothing is cached here.
 */
public final class KnowledgeModule_ProvideIKCRecentUsedFilePresenterFactory implements Factory<IKCRecentUsedFilePresenter> {
    private final KnowledgeModule module;
    private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

    public KnowledgeModule_ProvideIKCRecentUsedFilePresenterFactory(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null module or
        // provider is stored and fails later, inside get().
        assert module != null;
        this.module = module;
        assert knowledgeViewDataProvider != null;
        this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    }

    @Override
    public IKCRecentUsedFilePresenter get() {
        IKCRecentUsedFilePresenter provided = module.provideIKCRecentUsedFilePresenter(knowledgeViewDataProvider.get());
        // A null from the module would otherwise reach the injection site; throwing here makes it
        // fail where the presenter is created.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IKCRecentUsedFilePresenter> create(KnowledgeModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
        return new KnowledgeModule_ProvideIKCRecentUsedFilePresenterFactory(module, knowledgeViewDataProvider);
    }
}

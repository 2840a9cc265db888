/*
 * Fills KnowledgeCenterFragment's injected presenter: injectMembers pulls one IKcActivityPresenter
 * from the held provider and hands it to injectMPresenter, which assigns mPresenter directly. Each
 * call asks the provider again, so whether repeated injections share one presenter depends on how
 * that provider is scoped.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.presentation.ui.knowledge.presenter.IKcActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of KnowledgeCenterFragment from the given providers.
 */
public final class KnowledgeCenterFragment_MembersInjector implements MembersInjector<KnowledgeCenterFragment> {
    private final Provider<IKcActivityPresenter> mPresenterProvider;

    public KnowledgeCenterFragment_MembersInjector(Provider<IKcActivityPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<KnowledgeCenterFragment> create(Provider<IKcActivityPresenter> mPresenterProvider) {
        return new KnowledgeCenterFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(KnowledgeCenterFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(KnowledgeCenterFragment instance, IKcActivityPresenter mPresenter) {
        // A direct field write, so mPresenter must not be private and must be visible from this
        // package.
        instance.mPresenter = mPresenter;
    }
}

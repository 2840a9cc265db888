/*
 * Fills KnowledgeCenterActivity's injected presenter: injectMembers pulls one IKcActivityPresenter
 * from the held provider and hands it to injectMPresenter, which assigns mPresenter directly. Each
 * injectMembers call asks the provider again, so whether repeated injections share one presenter
 * depends on how that provider is scoped.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.presentation.ui.knowledge.presenter.IKcActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of KnowledgeCenterActivity from the given providers.
 */
public final class KnowledgeCenterActivity_MembersInjector implements MembersInjector<KnowledgeCenterActivity> {
    private final Provider<IKcActivityPresenter> mPresenterProvider;

    public KnowledgeCenterActivity_MembersInjector(Provider<IKcActivityPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<KnowledgeCenterActivity> create(Provider<IKcActivityPresenter> mPresenterProvider) {
        return new KnowledgeCenterActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(KnowledgeCenterActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(KnowledgeCenterActivity instance, IKcActivityPresenter mPresenter) {
        // A direct field write, so mPresenter must not be private and must be visible from this
        // package.
        instance.mPresenter = mPresenter;
    }
}

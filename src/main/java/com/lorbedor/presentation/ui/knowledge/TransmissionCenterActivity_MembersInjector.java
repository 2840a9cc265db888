/*
 * Sets TransmissionCenterActivity's presenter field in one of two ways: from a provider on each
 * injectMembers call, or directly through the static injectMPresenter, which
 * DaggerKnowledgeComponent calls.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.presentation.ui.knowledge.presenter.ITransmissionCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of TransmissionCenterActivity from the given providers.
 */
public final class TransmissionCenterActivity_MembersInjector implements MembersInjector<TransmissionCenterActivity> {
    private final Provider<ITransmissionCenterPresenter> mPresenterProvider;

    public TransmissionCenterActivity_MembersInjector(Provider<ITransmissionCenterPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<TransmissionCenterActivity> create(Provider<ITransmissionCenterPresenter> mPresenterProvider) {
        return new TransmissionCenterActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(TransmissionCenterActivity instance) {
        // Calls get on every injection, so whether instances share one presenter depends on the
        // provider given, for example a caching one.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(TransmissionCenterActivity instance, ITransmissionCenterPresenter mPresenter) {
        // The field must stay non-private, since this assignment reaches it from outside the
        // activity class.
        instance.mPresenter = mPresenter;
    }
}

/*
 * Injects the presenter into a DialogActivity for Dagger. create wraps a provider; injectMembers
 * asks that provider for a presenter on each call and passes it to the static injectMPresenter,
 * which only assigns the field and can also be called directly with a ready presenter.
 */
package com.lorbedor.presentation.ui.other;

import com.lorbedor.presentation.ui.other.presenter.IDialogActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a DialogActivity from the given provider.
 */
public final class DialogActivity_MembersInjector implements MembersInjector<DialogActivity> {

    private final Provider<IDialogActivityPresenter> mPresenterProvider;

    public DialogActivity_MembersInjector(Provider<IDialogActivityPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DialogActivity> create(Provider<IDialogActivityPresenter> mPresenterProvider) {
        return new DialogActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DialogActivity instance) {
        // A new get() per injection, so whether two activities share one presenter depends on how
        // the provider is scoped.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(DialogActivity instance, IDialogActivityPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

/*
 * Fills EditShareFolderActivity's presenter field for Dagger's MembersInjector contract.
 * injectMembers asks the provider for a presenter on each call and passes it to the static
 * injectMPresenter, which can also be called directly with an instance that is already built.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.presentation.ui.knowledge.presenter.IShareFolderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of EditShareFolderActivity from the given providers.
 */
public final class EditShareFolderActivity_MembersInjector implements MembersInjector<EditShareFolderActivity> {
    private final Provider<IShareFolderPresenter> mPresenterProvider;

    public EditShareFolderActivity_MembersInjector(Provider<IShareFolderPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<EditShareFolderActivity> create(Provider<IShareFolderPresenter> mPresenterProvider) {
        return new EditShareFolderActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(EditShareFolderActivity instance) {
        // get is called on every injection, so whether two activities share a presenter depends on
        // the provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(EditShareFolderActivity instance, IShareFolderPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

/*
 * Injects the share-folder presenter into CreateShareFolderActivity. The stored provider is asked
 * for a presenter on each injectMembers call, and injectMPresenter writes that object into the
 * activity's mPresenter field.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.presentation.ui.knowledge.presenter.IShareFolderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of CreateShareFolderActivity from the given providers.
 */
public final class CreateShareFolderActivity_MembersInjector implements MembersInjector<CreateShareFolderActivity> {
    private final Provider<IShareFolderPresenter> mPresenterProvider;

    public CreateShareFolderActivity_MembersInjector(Provider<IShareFolderPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CreateShareFolderActivity> create(Provider<IShareFolderPresenter> mPresenterProvider) {
        return new CreateShareFolderActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CreateShareFolderActivity instance) {
        // One provider call per injection. This must run before the activity's bindPresenter is
        // asked for mPresenter.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Static entry point that sets the field from a ready presenter without any provider.
     */
    public static void injectMPresenter(CreateShareFolderActivity instance, IShareFolderPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

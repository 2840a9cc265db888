/*
 * Sets the presenter field of a ShareFolderMemberActivity from the provider given to the
 * constructor or create. injectMembers asks the provider for a value on every call, and
 * injectMPresenter sets the field directly, without a provider.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.presentation.ui.knowledge.presenter.IShareFolderMemberPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of ShareFolderMemberActivity from the given providers.
 */
public final class ShareFolderMemberActivity_MembersInjector implements MembersInjector<ShareFolderMemberActivity> {
    private final Provider<IShareFolderMemberPresenter> mPresenterProvider;

    public ShareFolderMemberActivity_MembersInjector(Provider<IShareFolderMemberPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ShareFolderMemberActivity> create(Provider<IShareFolderMemberPresenter> mPresenterProvider) {
        return new ShareFolderMemberActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ShareFolderMemberActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(ShareFolderMemberActivity instance, IShareFolderMemberPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

/*
 * Dagger members injector for NewSendPostActivity. It keeps the Provider given to create() or the
 * constructor, and on each injectMembers call it asks that provider for an ISendPostPresenter and
 * assigns it to the activity's mSendPostPresenter field through the static
 * injectMSendPostPresenter, which can also be called with a presenter directly.
 */
package com.lorbedor.presentation.ui.post;

import com.lorbedor.presentation.ui.post.ipresenter.ISendPostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mSendPostPresenter on a NewSendPostActivity from the given provider.
 */
public final class NewSendPostActivity_MembersInjector implements MembersInjector<NewSendPostActivity> {

    private final Provider<ISendPostPresenter> mSendPostPresenterProvider;

    public NewSendPostActivity_MembersInjector(Provider<ISendPostPresenter> mSendPostPresenterProvider) {
        this.mSendPostPresenterProvider = mSendPostPresenterProvider;
    }

    public static MembersInjector<NewSendPostActivity> create(Provider<ISendPostPresenter> mSendPostPresenterProvider) {
        return new NewSendPostActivity_MembersInjector(mSendPostPresenterProvider);
    }

    @Override
    public void injectMembers(NewSendPostActivity instance) {
        // get() is called on every injection, so whether activities share one presenter depends on
        // how the provider is scoped.
        injectMSendPostPresenter(instance, mSendPostPresenterProvider.get());
    }

    public static void injectMSendPostPresenter(NewSendPostActivity instance, ISendPostPresenter mSendPostPresenter) {
        instance.mSendPostPresenter = mSendPostPresenter;
    }
}

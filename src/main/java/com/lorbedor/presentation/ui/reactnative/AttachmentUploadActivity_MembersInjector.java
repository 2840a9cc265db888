/*
 * Fills in an AttachmentUploadActivity's presenter. injectMembers asks the provider for a
 * presenter and passes it to the static injectMPresenter. The component's inject also calls
 * injectMPresenter directly, handing it the component's own cached presenter.
 */
package com.lorbedor.presentation.ui.reactnative;

import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on an AttachmentUploadActivity from the given provider.
 */
public final class AttachmentUploadActivity_MembersInjector implements MembersInjector<AttachmentUploadActivity> {

    private final Provider<IAttachmentUploadPresenter> mPresenterProvider;

    public AttachmentUploadActivity_MembersInjector(Provider<IAttachmentUploadPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AttachmentUploadActivity> create(Provider<IAttachmentUploadPresenter> mPresenterProvider) {
        return new AttachmentUploadActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AttachmentUploadActivity instance) {
        // One provider call per injection. Whether each call yields the same presenter depends on
        // the provider given to the constructor.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(AttachmentUploadActivity instance, IAttachmentUploadPresenter mPresenter) {
        // Writes the field directly, so mPresenter cannot be private in the activity.
        instance.mPresenter = mPresenter;
    }
}

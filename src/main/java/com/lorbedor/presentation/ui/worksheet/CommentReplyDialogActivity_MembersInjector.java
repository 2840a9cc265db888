/*
 * Fills CommentReplyDialogActivity's mPresenter from a provider. create wraps the provider,
 * injectMembers asks it for one presenter each time it is called, and injectMPresenter assigns it
 * straight to the field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.ICommentReplyDialogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class CommentReplyDialogActivity_MembersInjector implements MembersInjector<CommentReplyDialogActivity> {
  private final Provider<ICommentReplyDialogPresenter> mPresenterProvider;

  public CommentReplyDialogActivity_MembersInjector(Provider<ICommentReplyDialogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentReplyDialogActivity> create(Provider<ICommentReplyDialogPresenter> mPresenterProvider) {
    return new CommentReplyDialogActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentReplyDialogActivity instance) {
    // The provider's binding decides whether each injection gets a new or a shared presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CommentReplyDialogActivity instance, ICommentReplyDialogPresenter mPresenter) {
    // This assignment only compiles while mPresenter is non-private and package-visible.
    instance.mPresenter = mPresenter;
  }
}

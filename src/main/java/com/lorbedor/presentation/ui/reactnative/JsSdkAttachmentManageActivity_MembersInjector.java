/*
 * Sets the activity's presenter field from a Dagger provider. injectMembers calls provider.get()
 * on each call and assigns the result through the static injectMPresenter.
 */
package com.lorbedor.presentation.ui.reactnative;

import com.lorbedor.presentation.ui.reactnative.presenter.IJsSdkAttachmentManagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JsSdkAttachmentManageActivity_MembersInjector implements MembersInjector<JsSdkAttachmentManageActivity> {
  private final Provider<IJsSdkAttachmentManagePresenter> mPresenterProvider;

  public JsSdkAttachmentManageActivity_MembersInjector(
      Provider<IJsSdkAttachmentManagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JsSdkAttachmentManageActivity> create(
      Provider<IJsSdkAttachmentManagePresenter> mPresenterProvider) {
    return new JsSdkAttachmentManageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JsSdkAttachmentManageActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a component can assign a presenter it already holds without building an injector.
   */
  public static void injectMPresenter(JsSdkAttachmentManageActivity instance,
      IJsSdkAttachmentManagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

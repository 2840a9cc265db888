/*
 * Supplies WorkSheetCommentActivity's presenter through Dagger. The injector holds a Provider;
 * injectMembers takes one presenter from it per call and passes it to injectMPresenter, which
 * stores it in the activity's mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkSheetCommentActivity_MembersInjector implements MembersInjector<WorkSheetCommentActivity> {
  private final Provider<IWorkSheetCommentPresenter> mPresenterProvider;

  public WorkSheetCommentActivity_MembersInjector(Provider<IWorkSheetCommentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetCommentActivity> create(Provider<IWorkSheetCommentPresenter> mPresenterProvider) {
    return new WorkSheetCommentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetCommentActivity instance) {
    // get() is called again on each injection, so whether instances are shared depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetCommentActivity instance, IWorkSheetCommentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Dagger members injector that fills the presenter field of OpinionBottomDialog from a Provider.
 * create and the constructor only store the provider. injectMembers pulls a presenter and passes
 * it to the static injectMPresenter, which assigns the field directly, so that field cannot be
 * private. The static method also lets a caller set a presenter it already holds.
 */
package com.lorbedor.presentation.ui.workflow.widget;

import com.lorbedor.presentation.ui.workflow.presenter.IOpinionBottomDialogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on the dialog. injectMembers takes a value from the provider on every call.
 */
public final class OpinionBottomDialog_MembersInjector implements MembersInjector<OpinionBottomDialog> {
  private final Provider<IOpinionBottomDialogPresenter> mPresenterProvider;

  public OpinionBottomDialog_MembersInjector(
      Provider<IOpinionBottomDialogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OpinionBottomDialog> create(
      Provider<IOpinionBottomDialogPresenter> mPresenterProvider) {
    return new OpinionBottomDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OpinionBottomDialog instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      OpinionBottomDialog instance, IOpinionBottomDialogPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

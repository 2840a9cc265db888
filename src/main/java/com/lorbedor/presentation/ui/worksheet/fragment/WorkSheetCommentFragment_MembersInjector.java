/*
 * Dagger members injector for the comment screen. create wraps a presenter provider, and
 * injectMembers takes one presenter from it on every call and writes it to the fragment's
 * mPresenter through the static injectMPresenter, so that field must not be private.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetCommentFragment_MembersInjector implements MembersInjector<WorkSheetCommentFragment> {
  private final Provider<IWorkSheetCommentPresenter> mPresenterProvider;

  public WorkSheetCommentFragment_MembersInjector(Provider<IWorkSheetCommentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetCommentFragment> create(Provider<IWorkSheetCommentPresenter> mPresenterProvider) {
    return new WorkSheetCommentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetCommentFragment instance) {
    // get() is called once per injection; whether it returns a fresh or a shared presenter depends
    // on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetCommentFragment instance, IWorkSheetCommentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

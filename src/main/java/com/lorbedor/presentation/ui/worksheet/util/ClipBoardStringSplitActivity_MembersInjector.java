/*
 * Supplies ClipBoardStringSplitActivity's presenter. The static create() builds an injector around
 * a Provider. injectMembers pulls one presenter from it each time and passes it to
 * injectMPresenter, which also serves callers that already have one.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import com.lorbedor.presentation.ui.worksheet.presenter.IClipBoardStringSplitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class ClipBoardStringSplitActivity_MembersInjector implements MembersInjector<ClipBoardStringSplitActivity> {
  private final Provider<IClipBoardStringSplitPresenter> mPresenterProvider;

  public ClipBoardStringSplitActivity_MembersInjector(Provider<IClipBoardStringSplitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClipBoardStringSplitActivity> create(Provider<IClipBoardStringSplitPresenter> mPresenterProvider) {
    return new ClipBoardStringSplitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClipBoardStringSplitActivity instance) {
    // Injecting the same activity twice asks the provider twice.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ClipBoardStringSplitActivity instance, IClipBoardStringSplitPresenter mPresenter) {
    // A direct write into the package-visible field. Making mPresenter private, or moving either
    // class out of this package, would break this assignment.
    instance.mPresenter = mPresenter;
  }
}

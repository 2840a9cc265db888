/*
 * Keeps one presenter provider and, each time injectMembers runs, takes a presenter from it and
 * stores it in the activity's mPresenter.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IMdFileOrImagePrintPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class MdFileOrImagePrintActivity_MembersInjector implements MembersInjector<MdFileOrImagePrintActivity> {
  private final Provider<IMdFileOrImagePrintPresenter> mPresenterProvider;

  public MdFileOrImagePrintActivity_MembersInjector(Provider<IMdFileOrImagePrintPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MdFileOrImagePrintActivity> create(Provider<IMdFileOrImagePrintPresenter> mPresenterProvider) {
    return new MdFileOrImagePrintActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MdFileOrImagePrintActivity instance) {
    // get() is called on every injection, so whether two activities share a presenter is up to the
    // provider's scope, not this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MdFileOrImagePrintActivity instance, IMdFileOrImagePrintPresenter mPresenter) {
    // Direct assignment works only because mPresenter is not private and this class shares the
    // activity's package.
    instance.mPresenter = mPresenter;
  }
}

/*
 * Puts a presenter into a WorkSheetRecordFileFragment's mPresenter field. create wraps a provider,
 * and injectMembers takes one presenter from it per call and passes it to the static
 * injectMPresenter.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordFilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetRecordFileFragment_MembersInjector implements MembersInjector<WorkSheetRecordFileFragment> {
  private final Provider<IWorkSheetRecordFilePresenter> mPresenterProvider;

  public WorkSheetRecordFileFragment_MembersInjector(Provider<IWorkSheetRecordFilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetRecordFileFragment> create(Provider<IWorkSheetRecordFilePresenter> mPresenterProvider) {
    return new WorkSheetRecordFileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetRecordFileFragment instance) {
    // Each injection calls get again, so it is the provider that decides whether presenters are
    // shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Being static, it can be called without an injector, and the direct write requires that
   * mPresenter is not private.
   */
  public static void injectMPresenter(WorkSheetRecordFileFragment instance, IWorkSheetRecordFilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

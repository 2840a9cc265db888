/*
 * Writes a presenter into the record detail fragment. create wraps a presenter provider, and each
 * injectMembers call takes one presenter from that provider and hands it to the static
 * injectMPresenter, which assigns the fragment's mPresenter field.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetRecordDetailFragment_MembersInjector implements MembersInjector<WorkSheetRecordDetailFragment> {
  private final Provider<IWorkSheetRecordDetailFragmentPresenter> mPresenterProvider;

  public WorkSheetRecordDetailFragment_MembersInjector(Provider<IWorkSheetRecordDetailFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetRecordDetailFragment> create(Provider<IWorkSheetRecordDetailFragmentPresenter> mPresenterProvider) {
    return new WorkSheetRecordDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetRecordDetailFragment instance) {
    // The provider is asked once per call, so whether two injected fragments share a presenter is
    // decided by the provider's own scoping, not by this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorkSheetRecordDetailFragment instance, IWorkSheetRecordDetailFragmentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

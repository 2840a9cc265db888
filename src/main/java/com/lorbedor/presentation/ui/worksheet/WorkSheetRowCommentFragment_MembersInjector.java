/*
 * Fills the fragment's presenter field. The constructor or create stores a provider, and each
 * injectMembers call takes one presenter from it and hands it to injectMPresenter, which assigns
 * the field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetRowCommentFragment_MembersInjector implements MembersInjector<WorkSheetRowCommentFragment> {
  /**
   * Asked once per injectMembers call; nothing here caches what it returns.
   */
  private final Provider<IWorkSheetRowPresenter> mPresenterProvider;

  public WorkSheetRowCommentFragment_MembersInjector(Provider<IWorkSheetRowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetRowCommentFragment> create(Provider<IWorkSheetRowPresenter> mPresenterProvider) {
    return new WorkSheetRowCommentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetRowCommentFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so callers can assign a given presenter directly, with no provider involved.
   */
  public static void injectMPresenter(WorkSheetRowCommentFragment instance, IWorkSheetRowPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Supplies WorkSheetDraftActivity's mPresenter for Dagger. injectMembers asks the provider for a
 * presenter and stores it with the static injectMPresenter, which writes the field directly.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkSheetDraftActivity_MembersInjector
    implements MembersInjector<WorkSheetDraftActivity> {
  // Asked for a value on each injectMembers call; whether that value is shared depends on how the
  // provider is bound.
  private final Provider<IWorkSheetDraftActivityPresenter> mPresenterProvider;

  public WorkSheetDraftActivity_MembersInjector(
      Provider<IWorkSheetDraftActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetDraftActivity> create(
      Provider<IWorkSheetDraftActivityPresenter> mPresenterProvider) {
    return new WorkSheetDraftActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetDraftActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Static so the assignment can be done without an injector instance; it assigns whatever it is
  // given, including null.
  public static void injectMPresenter(WorkSheetDraftActivity instance,
      IWorkSheetDraftActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

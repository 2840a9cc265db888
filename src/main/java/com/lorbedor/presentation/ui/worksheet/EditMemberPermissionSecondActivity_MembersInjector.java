/*
 * Dagger's members injector for EditMemberPermissionSecondActivity. It keeps a provider of the
 * presenter, and injectMembers takes one instance from it and writes it into the activity's
 * package-visible mPresenter field. The static injectMPresenter does the same assignment with an
 * instance the caller already holds.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetMemberPermissionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class EditMemberPermissionSecondActivity_MembersInjector implements MembersInjector<EditMemberPermissionSecondActivity> {
  private final Provider<IWorksheetMemberPermissionPresenter> mPresenterProvider;

  public EditMemberPermissionSecondActivity_MembersInjector(Provider<IWorksheetMemberPermissionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditMemberPermissionSecondActivity> create(Provider<IWorksheetMemberPermissionPresenter> mPresenterProvider) {
    return new EditMemberPermissionSecondActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditMemberPermissionSecondActivity instance) {
    // get() is called once per injection, so each activity receives whatever the provider hands
    // out at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EditMemberPermissionSecondActivity instance, IWorksheetMemberPermissionPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

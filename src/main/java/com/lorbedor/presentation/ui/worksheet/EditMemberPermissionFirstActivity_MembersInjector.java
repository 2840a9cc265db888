/*
 * Dagger's members injector for EditMemberPermissionFirstActivity. It keeps a provider of the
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
public final class EditMemberPermissionFirstActivity_MembersInjector implements MembersInjector<EditMemberPermissionFirstActivity> {
  private final Provider<IWorksheetMemberPermissionPresenter> mPresenterProvider;

  public EditMemberPermissionFirstActivity_MembersInjector(Provider<IWorksheetMemberPermissionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditMemberPermissionFirstActivity> create(Provider<IWorksheetMemberPermissionPresenter> mPresenterProvider) {
    return new EditMemberPermissionFirstActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditMemberPermissionFirstActivity instance) {
    // get() is called once per injection, so each activity receives whatever the provider hands
    // out at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EditMemberPermissionFirstActivity instance, IWorksheetMemberPermissionPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

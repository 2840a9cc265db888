/*
 * Assigns ScheduleMemberFragment's presenter field. injectMembers asks the provider for a value on
 * each call and stores it through the static injectMPresenter.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleMemberPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ScheduleMemberFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ScheduleMemberFragment_MembersInjector implements MembersInjector<ScheduleMemberFragment> {
  /**
   * Asked once per injectMembers call. Whether it hands out a new or a shared presenter depends on
   * how it was bound.
   */
  private final Provider<IScheduleMemberPresenter> mPresenterProvider;

  public ScheduleMemberFragment_MembersInjector(Provider<IScheduleMemberPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScheduleMemberFragment> create(Provider<IScheduleMemberPresenter> mPresenterProvider) {
    return new ScheduleMemberFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleMemberFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ScheduleMemberFragment instance, IScheduleMemberPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

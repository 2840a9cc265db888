/*
 * Sets the fragment's mPresenter from the provider each time injectMembers runs; the static
 * injectMPresenter sets the field from a given presenter without going through a provider.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ScheduleUnconfirmedFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ScheduleUnconfirmedFragment_MembersInjector implements MembersInjector<ScheduleUnconfirmedFragment> {
  private final Provider<IScheduleListPresenter> mPresenterProvider;

  public ScheduleUnconfirmedFragment_MembersInjector(Provider<IScheduleListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScheduleUnconfirmedFragment> create(Provider<IScheduleListPresenter> mPresenterProvider) {
    return new ScheduleUnconfirmedFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleUnconfirmedFragment instance) {
    // The provider is asked on every injection, not once at construction, so sharing of presenters
    // follows the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ScheduleUnconfirmedFragment instance, IScheduleListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

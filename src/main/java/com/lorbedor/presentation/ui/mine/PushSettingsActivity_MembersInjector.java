/*
 * Puts an IPushSettingsPresenter into PushSettingsActivity's mPresenter field. The constructor or
 * create keeps a provider. Each injectMembers call asks it for one presenter and passes it to the
 * static injectMPresenter, which can also be called directly with an existing presenter.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.IPushSettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of PushSettingsActivity from the provider.
 */
public final class PushSettingsActivity_MembersInjector implements MembersInjector<PushSettingsActivity> {
  private final Provider<IPushSettingsPresenter> mPresenterProvider;

  public PushSettingsActivity_MembersInjector(Provider<IPushSettingsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PushSettingsActivity> create(Provider<IPushSettingsPresenter> mPresenterProvider) {
    return new PushSettingsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PushSettingsActivity instance) {
    // Scoping of the provider decides whether instances are shared between injections.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * A plain assignment to the package-visible field.
   */
  public static void injectMPresenter(PushSettingsActivity instance, IPushSettingsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills OwnPushTestActivity's mPresenter field from a Provider. injectMembers takes a value from
 * the provider on each call and hands it to the static setter, which writes the package-private
 * field directly.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.IOwnPushTestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of OwnPushTestActivity from the provider.
 */
public final class OwnPushTestActivity_MembersInjector implements MembersInjector<OwnPushTestActivity> {
  private final Provider<IOwnPushTestPresenter> mPresenterProvider;

  public OwnPushTestActivity_MembersInjector(Provider<IOwnPushTestPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OwnPushTestActivity> create(Provider<IOwnPushTestPresenter> mPresenterProvider) {
    return new OwnPushTestActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OwnPushTestActivity instance) {
    // get() runs per injection; whether it returns a new presenter depends on the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(OwnPushTestActivity instance, IOwnPushTestPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

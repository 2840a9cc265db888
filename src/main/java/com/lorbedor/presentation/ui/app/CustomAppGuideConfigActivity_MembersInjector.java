/*
 * Sets CustomAppGuideConfigActivity's presenter field from a Dagger Provider. injectMembers
 * requests a presenter and passes it to injectMPresenter, which assigns it.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.ICustomAppGuideConfigPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of CustomAppGuideConfigActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class CustomAppGuideConfigActivity_MembersInjector implements MembersInjector<CustomAppGuideConfigActivity> {
  private final Provider<ICustomAppGuideConfigPresenter> mPresenterProvider;

  public CustomAppGuideConfigActivity_MembersInjector(Provider<ICustomAppGuideConfigPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory that matches the constructor. It keeps the provider for later injectMembers calls.
   */
  public static MembersInjector<CustomAppGuideConfigActivity> create(Provider<ICustomAppGuideConfigPresenter> mPresenterProvider) {
    return new CustomAppGuideConfigActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomAppGuideConfigActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the field can be set directly without a Provider.
   */
  public static void injectMPresenter(CustomAppGuideConfigActivity instance, ICustomAppGuideConfigPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

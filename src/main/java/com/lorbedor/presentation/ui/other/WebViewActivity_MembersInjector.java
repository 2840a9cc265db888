/*
 * Injects the presenter into a WebViewActivity: injectMembers takes one instance from the stored
 * Provider and passes it to the static injectPresenter, which writes the activity's field.
 */
package com.lorbedor.presentation.ui.other;

import com.lorbedor.presentation.ui.other.presenter.IWebViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter field from a Provider. The field is assigned directly, so it
 * cannot be private.
 */
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<IWebViewPresenter> presenterProvider;

  public WebViewActivity_MembersInjector(Provider<IWebViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<IWebViewPresenter> presenterProvider) {
    return new WebViewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // get() is called again on every injection, so whether activities share one presenter depends
    // only on the provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WebViewActivity instance,
      IWebViewPresenter presenter) {
    instance.presenter = presenter;
  }
}

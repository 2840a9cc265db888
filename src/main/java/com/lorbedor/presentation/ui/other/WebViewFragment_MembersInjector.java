/*
 * Fills a WebViewFragment's presenter field: injectMembers asks presenterProvider for an
 * IWebViewPresenter and hands it to the static injectPresenter, which assigns it directly.
 */
package com.lorbedor.presentation.ui.other;

import com.lorbedor.presentation.ui.other.presenter.IWebViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<IWebViewPresenter> presenterProvider;

  public WebViewFragment_MembersInjector(Provider<IWebViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebViewFragment> create(
      Provider<IWebViewPresenter> presenterProvider) {
    return new WebViewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // get() runs on each injection, so the provider's scoping decides whether fragments share one
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WebViewFragment instance,
      IWebViewPresenter presenter) {
    // This direct write compiles only while presenter stays visible to this same-package class.
    instance.presenter = presenter;
  }
}

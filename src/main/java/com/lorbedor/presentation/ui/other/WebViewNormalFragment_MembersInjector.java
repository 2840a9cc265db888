/*
 * Injects WebViewNormalFragment's presenter: injectMembers asks the provider for an
 * IWebViewPresenter on each call and passes it to injectPresenter, which writes the field
 * directly.
 */
package com.lorbedor.presentation.ui.other;

import com.lorbedor.presentation.ui.other.presenter.IWebViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewNormalFragment_MembersInjector implements MembersInjector<WebViewNormalFragment> {
  private final Provider<IWebViewPresenter> presenterProvider;

  public WebViewNormalFragment_MembersInjector(Provider<IWebViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebViewNormalFragment> create(
      Provider<IWebViewPresenter> presenterProvider) {
    return new WebViewNormalFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebViewNormalFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static and provider-free, so a presenter can be assigned directly; it replaces any presenter
   * already set.
   */
  public static void injectPresenter(WebViewNormalFragment instance, IWebViewPresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Dagger member injector for the app-selection fragment. create wraps a presenter provider, and
 * injectMembers passes whatever the provider returns to the static injectMPresenter. That method
 * assigns the fragment's presenter field and can also be called directly with any presenter.
 */
package com.lorbedor.widget.fragment;

import com.lorbedor.widget.presenter.IWidgetSelectAppPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The presenter comes from the provider on every injectMembers call. WidgetSelectAppFragment's
 * mPresenter must stay non-private so this class can assign it.
 */
public final class WidgetSelectAppFragment_MembersInjector implements MembersInjector<WidgetSelectAppFragment> {
  private final Provider<IWidgetSelectAppPresenter> mPresenterProvider;

  public WidgetSelectAppFragment_MembersInjector(Provider<IWidgetSelectAppPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WidgetSelectAppFragment> create(
      Provider<IWidgetSelectAppPresenter> mPresenterProvider) {
    return new WidgetSelectAppFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WidgetSelectAppFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WidgetSelectAppFragment instance, IWidgetSelectAppPresenter mPresenter) {
    // The assignment replaces any presenter the fragment already holds.
    instance.mPresenter = mPresenter;
  }
}

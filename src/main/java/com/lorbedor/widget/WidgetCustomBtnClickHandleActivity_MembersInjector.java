/*
 * Dagger member injector that fills the presenter field of the widget button-click activity.
 * create only wraps the constructor around a provider, and injectMembers hands the provider's
 * result to the static injectMPresenter. Other code can also call injectMPresenter to set the
 * field directly.
 */
package com.lorbedor.widget;

import com.lorbedor.widget.presenter.IWidgetCustomBtnClickPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The presenter comes from the provider on every injectMembers call.
 * WidgetCustomBtnClickHandleActivity's mPresenter must stay non-private so this class can assign
 * it.
 */
public final class WidgetCustomBtnClickHandleActivity_MembersInjector implements MembersInjector<WidgetCustomBtnClickHandleActivity> {
  private final Provider<IWidgetCustomBtnClickPresenter> mPresenterProvider;

  public WidgetCustomBtnClickHandleActivity_MembersInjector(Provider<IWidgetCustomBtnClickPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WidgetCustomBtnClickHandleActivity> create(
      Provider<IWidgetCustomBtnClickPresenter> mPresenterProvider) {
    return new WidgetCustomBtnClickHandleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WidgetCustomBtnClickHandleActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WidgetCustomBtnClickHandleActivity instance, IWidgetCustomBtnClickPresenter mPresenter) {
    // A plain field write: a later call replaces any presenter already stored, and whatever the
    // provider returned is stored as it is.
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the activity's injected presenter field for Dagger. injectMembers takes a presenter from
 * the provider and hands it to injectMPresenter, which assigns it directly. That direct assignment
 * needs mPresenter to stay non-private, because this class reaches it from the same package.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCalendarViewColorFiledPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class SelectCalendarViewColorFiledActivity_MembersInjector implements MembersInjector<SelectCalendarViewColorFiledActivity> {
  private final Provider<ISelectCalendarViewColorFiledPresenter> mPresenterProvider;

  public SelectCalendarViewColorFiledActivity_MembersInjector(Provider<ISelectCalendarViewColorFiledPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectCalendarViewColorFiledActivity> create(Provider<ISelectCalendarViewColorFiledPresenter> mPresenterProvider) {
    return new SelectCalendarViewColorFiledActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectCalendarViewColorFiledActivity instance) {
    // The provider is asked on every injection; whether repeated calls return the same presenter
    // depends on how it is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SelectCalendarViewColorFiledActivity instance, ISelectCalendarViewColorFiledPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

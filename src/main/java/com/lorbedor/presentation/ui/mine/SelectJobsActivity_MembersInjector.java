/*
 * Dagger members injector for SelectJobsActivity: it holds a presenter provider and, on each
 * injectMembers call, sets the activity's mPresenter field from one get through the static
 * injectMPresenter.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.presentation.ui.mine.presenter.ISelectJobsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of SelectJobsActivity from the provider.
 */
public final class SelectJobsActivity_MembersInjector implements MembersInjector<SelectJobsActivity> {
  /**
   * The provider's scope decides whether a new presenter or a shared one is handed out.
   */
  private final Provider<ISelectJobsPresenter> mPresenterProvider;

  public SelectJobsActivity_MembersInjector(Provider<ISelectJobsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectJobsActivity> create(Provider<ISelectJobsPresenter> mPresenterProvider) {
    return new SelectJobsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectJobsActivity instance) {
    // One get per injected activity.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so the field write can be done without an injector instance.
   */
  public static void injectMPresenter(SelectJobsActivity instance, ISelectJobsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

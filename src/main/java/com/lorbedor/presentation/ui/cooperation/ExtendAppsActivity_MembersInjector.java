/*
 * Pulls an ICooperationPresenter from its provider on each injectMembers call and writes it
 * straight into the activity. The static create() and injectMPresenter let the generated component
 * do either step on its own.
 */
package com.lorbedor.presentation.ui.cooperation;

import com.lorbedor.presentation.ui.cooperation.presenter.ICooperationPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ExtendAppsActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ExtendAppsActivity_MembersInjector implements MembersInjector<ExtendAppsActivity> {
  private final Provider<ICooperationPresenter> mPresenterProvider;

  public ExtendAppsActivity_MembersInjector(Provider<ICooperationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExtendAppsActivity> create(Provider<ICooperationPresenter> mPresenterProvider) {
    return new ExtendAppsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExtendAppsActivity instance) {
    // Calls the provider once per injection; whether that gives a new or shared presenter depends
    // on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ExtendAppsActivity instance, ICooperationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

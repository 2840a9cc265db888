/*
 * Sets AppWorkSheetSectionSortActivity's presenter field from a Dagger Provider. injectMembers
 * requests a presenter and passes it to injectMPresenter, which assigns it.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.IAppWorkSheetSectionSortPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppWorkSheetSectionSortActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppWorkSheetSectionSortActivity_MembersInjector implements MembersInjector<AppWorkSheetSectionSortActivity> {
  private final Provider<IAppWorkSheetSectionSortPresenter> mPresenterProvider;

  public AppWorkSheetSectionSortActivity_MembersInjector(Provider<IAppWorkSheetSectionSortPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory that matches the constructor. It keeps the provider for later injectMembers calls.
   */
  public static MembersInjector<AppWorkSheetSectionSortActivity> create(Provider<IAppWorkSheetSectionSortPresenter> mPresenterProvider) {
    return new AppWorkSheetSectionSortActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppWorkSheetSectionSortActivity instance) {
    // A presenter is requested from the provider on every call.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the field can be set directly without a Provider.
   */
  public static void injectMPresenter(AppWorkSheetSectionSortActivity instance, IAppWorkSheetSectionSortPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

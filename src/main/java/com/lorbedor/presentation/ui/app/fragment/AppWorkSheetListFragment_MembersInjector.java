/*
 * Injects AppWorkSheetListFragment's presenter: injectMembers asks the Provider for one
 * IAppWorksheetListPresenter and passes it to injectMPresenter, which assigns the field.
 */
package com.lorbedor.presentation.ui.app.fragment;

import com.lorbedor.presentation.ui.app.presenter.IAppWorksheetListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppWorkSheetListFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppWorkSheetListFragment_MembersInjector implements MembersInjector<AppWorkSheetListFragment> {
  private final Provider<IAppWorksheetListPresenter> mPresenterProvider;

  public AppWorkSheetListFragment_MembersInjector(Provider<IAppWorksheetListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppWorkSheetListFragment> create(Provider<IAppWorksheetListPresenter> mPresenterProvider) {
    return new AppWorkSheetListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppWorkSheetListFragment instance) {
    // One get() per injectMembers call, so injecting the same fragment again replaces its
    // presenter with whatever the Provider returns next.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Plain field write with no check, so a null presenter is stored as is.
   */
  public static void injectMPresenter(AppWorkSheetListFragment instance, IAppWorksheetListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

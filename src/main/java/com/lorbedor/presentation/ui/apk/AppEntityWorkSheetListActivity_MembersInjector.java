/*
 * Dagger members injector for AppEntityWorkSheetListActivity: it keeps a presenter Provider, and
 * injectMembers pulls a presenter from it on every call and assigns mPresenter directly, without
 * reflection.
 */
package com.lorbedor.presentation.ui.apk;

import com.lorbedor.presentation.ui.apk.presenter.IAppEntityWorkSheetListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppEntityWorkSheetListActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppEntityWorkSheetListActivity_MembersInjector implements MembersInjector<AppEntityWorkSheetListActivity> {
  private final Provider<IAppEntityWorkSheetListPresenter> mPresenterProvider;

  public AppEntityWorkSheetListActivity_MembersInjector(Provider<IAppEntityWorkSheetListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppEntityWorkSheetListActivity> create(Provider<IAppEntityWorkSheetListPresenter> mPresenterProvider) {
    return new AppEntityWorkSheetListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppEntityWorkSheetListActivity instance) {
    // get() is called once per injection; whether two activities end up with the same presenter
    // depends on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AppEntityWorkSheetListActivity instance, IAppEntityWorkSheetListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

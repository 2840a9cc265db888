/*
 * injectMembers asks the provider for a presenter on every call and passes it to injectMPresenter,
 * which assigns the field. create is a factory that wraps the same provider.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.IApkLibraryDetailPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ApkLibraryDetailActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ApkLibraryDetailActivity_MembersInjector implements MembersInjector<ApkLibraryDetailActivity> {
  private final Provider<IApkLibraryDetailPresenter> mPresenterProvider;

  public ApkLibraryDetailActivity_MembersInjector(Provider<IApkLibraryDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ApkLibraryDetailActivity> create(Provider<IApkLibraryDetailPresenter> mPresenterProvider) {
    return new ApkLibraryDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ApkLibraryDetailActivity instance) {
    // The provider is consulted per injection, so whether two activities share a presenter depends
    // on how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a presenter can be set without going through a provider.
   */
  public static void injectMPresenter(ApkLibraryDetailActivity instance, IApkLibraryDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

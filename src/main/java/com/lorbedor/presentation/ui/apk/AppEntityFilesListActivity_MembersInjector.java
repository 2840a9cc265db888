/*
 * Dagger members injector for AppEntityFilesListActivity: create wraps a presenter Provider, and
 * injectMembers asks it for a presenter and assigns the activity's mPresenter field directly.
 */
package com.lorbedor.presentation.ui.apk;

import com.lorbedor.presentation.ui.apk.presenter.IAppEntityFilesListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppEntityFilesListActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppEntityFilesListActivity_MembersInjector implements MembersInjector<AppEntityFilesListActivity> {
  private final Provider<IAppEntityFilesListPresenter> mPresenterProvider;

  public AppEntityFilesListActivity_MembersInjector(Provider<IAppEntityFilesListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppEntityFilesListActivity> create(Provider<IAppEntityFilesListPresenter> mPresenterProvider) {
    return new AppEntityFilesListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppEntityFilesListActivity instance) {
    // get() runs once per injection; whether separate activities share one presenter depends on
    // how the provider is bound, not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AppEntityFilesListActivity instance, IAppEntityFilesListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

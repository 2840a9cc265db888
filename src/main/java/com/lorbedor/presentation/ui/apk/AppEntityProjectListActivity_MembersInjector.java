/*
 * Dagger members injector for AppEntityProjectListActivity: it holds a presenter Provider, and
 * each injectMembers call takes one presenter from it and writes it straight into the activity's
 * mPresenter field.
 */
package com.lorbedor.presentation.ui.apk;

import com.lorbedor.presentation.ui.apk.presenter.IAppEntityProjectsListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppEntityProjectListActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppEntityProjectListActivity_MembersInjector implements MembersInjector<AppEntityProjectListActivity> {
  private final Provider<IAppEntityProjectsListPresenter> mPresenterProvider;

  public AppEntityProjectListActivity_MembersInjector(Provider<IAppEntityProjectsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppEntityProjectListActivity> create(Provider<IAppEntityProjectsListPresenter> mPresenterProvider) {
    return new AppEntityProjectListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppEntityProjectListActivity instance) {
    // One get() per injected instance; whether the result is shared or new is decided by the
    // Provider's binding, not here.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AppEntityProjectListActivity instance, IAppEntityProjectsListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

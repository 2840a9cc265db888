/*
 * Injects an AppLibraryListActivity's presenter. The provider passed to create or the constructor
 * is stored, and every injectMembers call fetches a presenter from it and assigns it to mPresenter
 * through injectMPresenter.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.IAppLibraryListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppLibraryListActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppLibraryListActivity_MembersInjector implements MembersInjector<AppLibraryListActivity> {
  private final Provider<IAppLibraryListPresenter> mPresenterProvider;

  public AppLibraryListActivity_MembersInjector(Provider<IAppLibraryListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppLibraryListActivity> create(Provider<IAppLibraryListPresenter> mPresenterProvider) {
    return new AppLibraryListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppLibraryListActivity instance) {
    // get() is called anew on each call, so what the activity receives depends on how the provider
    // is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the presenter straight into the field.
   */
  public static void injectMPresenter(AppLibraryListActivity instance, IAppLibraryListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

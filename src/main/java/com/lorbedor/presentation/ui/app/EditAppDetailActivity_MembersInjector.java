/*
 * Hands EditAppDetailActivity its presenter: injectMembers takes one instance from the provider
 * and stores it through the static injectMPresenter, which can also be called directly with a
 * presenter obtained elsewhere.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.IEditAppDetailPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of EditAppDetailActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class EditAppDetailActivity_MembersInjector implements MembersInjector<EditAppDetailActivity> {
  private final Provider<IEditAppDetailPresenter> mPresenterProvider;

  public EditAppDetailActivity_MembersInjector(Provider<IEditAppDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditAppDetailActivity> create(Provider<IEditAppDetailPresenter> mPresenterProvider) {
    return new EditAppDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditAppDetailActivity instance) {
    // Asks the provider on every call, so whether repeated injection reuses one presenter depends
    // on how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EditAppDetailActivity instance, IEditAppDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Pulls an ICooperationPresenter from its provider on each injectMembers call and assigns it to
 * the fragment's mPresenter. The static create() and injectMPresenter let the generated component
 * build the injector or set the field directly.
 */
package com.lorbedor.presentation.ui.cooperation;

import com.lorbedor.presentation.ui.cooperation.presenter.ICooperationPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of NewCooperationFragmentV5 (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class NewCooperationFragmentV5_MembersInjector implements MembersInjector<NewCooperationFragmentV5> {
  private final Provider<ICooperationPresenter> mPresenterProvider;

  public NewCooperationFragmentV5_MembersInjector(Provider<ICooperationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewCooperationFragmentV5> create(Provider<ICooperationPresenter> mPresenterProvider) {
    return new NewCooperationFragmentV5_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewCooperationFragmentV5 instance) {
    // Calls the provider once per injectMembers, so each injection receives whatever the provider
    // yields at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NewCooperationFragmentV5 instance, ICooperationPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

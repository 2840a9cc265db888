/*
 * Sets HRFragment's presenter field from a provider each time a fragment is injected.
 */
package com.lorbedor.presentation.ui.apk.fragment;

import com.lorbedor.presentation.ui.apk.presenter.IHrPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of HRFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class HRFragment_MembersInjector implements MembersInjector<HRFragment> {
  private final Provider<IHrPresenter> mPresenterProvider;

  public HRFragment_MembersInjector(Provider<IHrPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HRFragment> create(Provider<IHrPresenter> mPresenterProvider) {
    return new HRFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HRFragment instance) {
    // The provider is asked again on every injectMembers call, so whether fragments share one
    // presenter depends on how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HRFragment instance, IHrPresenter mPresenter) {
    // The field is assigned as given, with no null check.
    instance.mPresenter = mPresenter;
  }
}

/*
 * Assigns the fragment's presenter from a provider each time injectMembers runs.
 */
package com.lorbedor.presentation.ui.app.fragment;

import com.lorbedor.presentation.ui.app.presenter.IAppGuidePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppBottomGuideStyleFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppBottomGuideStyleFragment_MembersInjector implements MembersInjector<AppBottomGuideStyleFragment> {
  private final Provider<IAppGuidePresenter> mPresenterProvider;

  public AppBottomGuideStyleFragment_MembersInjector(Provider<IAppGuidePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory used in place of the constructor; both only store the provider.
   */
  public static MembersInjector<AppBottomGuideStyleFragment> create(Provider<IAppGuidePresenter> mPresenterProvider) {
    return new AppBottomGuideStyleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppBottomGuideStyleFragment instance) {
    // Asks the provider on every call, so whether fragments share one presenter depends on how the
    // provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AppBottomGuideStyleFragment instance, IAppGuidePresenter mPresenter) {
    // Plain field write with no null check; it can also be called directly to set a presenter by
    // hand.
    instance.mPresenter = mPresenter;
  }
}

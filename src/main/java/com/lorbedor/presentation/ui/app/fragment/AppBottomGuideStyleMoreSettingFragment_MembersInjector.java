/*
 * Injects the fragment's presenter: injectMembers takes one presenter from the Provider and hands
 * it to injectMPresenter, which writes the field directly.
 */
package com.lorbedor.presentation.ui.app.fragment;

import com.lorbedor.presentation.ui.app.presenter.IAppBottomGuideStyleMoreSettingPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppBottomGuideStyleMoreSettingFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppBottomGuideStyleMoreSettingFragment_MembersInjector implements MembersInjector<AppBottomGuideStyleMoreSettingFragment> {
  private final Provider<IAppBottomGuideStyleMoreSettingPresenter> mPresenterProvider;

  public AppBottomGuideStyleMoreSettingFragment_MembersInjector(Provider<IAppBottomGuideStyleMoreSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppBottomGuideStyleMoreSettingFragment> create(Provider<IAppBottomGuideStyleMoreSettingPresenter> mPresenterProvider) {
    return new AppBottomGuideStyleMoreSettingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppBottomGuideStyleMoreSettingFragment instance) {
    // Calls get() once per injection; whether each fragment gets its own presenter depends on the
    // Provider, not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the presenter can be set without an injector instance; it assigns whatever it is
   * given, null included.
   */
  public static void injectMPresenter(AppBottomGuideStyleMoreSettingFragment instance, IAppBottomGuideStyleMoreSettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

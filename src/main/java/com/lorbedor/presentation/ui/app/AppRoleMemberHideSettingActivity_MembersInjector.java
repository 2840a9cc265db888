/*
 * Assigns the IAppRoleMemberHideSettingPresenter of an AppRoleMemberHideSettingActivity. create
 * and the constructor store a provider, and injectMembers takes one presenter from it per call and
 * writes it to the activity's mPresenter field through injectMPresenter.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.IAppRoleMemberHideSettingPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppRoleMemberHideSettingActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppRoleMemberHideSettingActivity_MembersInjector implements MembersInjector<AppRoleMemberHideSettingActivity> {
  /**
   * Kept for the injector's lifetime and not called until injectMembers runs.
   */
  private final Provider<IAppRoleMemberHideSettingPresenter> mPresenterProvider;

  public AppRoleMemberHideSettingActivity_MembersInjector(Provider<IAppRoleMemberHideSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppRoleMemberHideSettingActivity> create(Provider<IAppRoleMemberHideSettingPresenter> mPresenterProvider) {
    return new AppRoleMemberHideSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppRoleMemberHideSettingActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static and independent of the provider, so the field can be set directly with any presenter
   * instance.
   */
  public static void injectMPresenter(AppRoleMemberHideSettingActivity instance, IAppRoleMemberHideSettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Supplies the presenter to an AppApplyRoleManagerActivity. The instance holds a provider, and
 * each injectMembers call takes one presenter from it and writes it into the activity's mPresenter
 * field.
 */
package com.lorbedor.presentation.ui.app;

import com.lorbedor.presentation.ui.app.presenter.IAppApplyRoleManagerPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of AppApplyRoleManagerActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class AppApplyRoleManagerActivity_MembersInjector implements MembersInjector<AppApplyRoleManagerActivity> {
  /**
   * Source of the presenter. It is asked once per injectMembers call, not at construction.
   */
  private final Provider<IAppApplyRoleManagerPresenter> mPresenterProvider;

  public AppApplyRoleManagerActivity_MembersInjector(Provider<IAppApplyRoleManagerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppApplyRoleManagerActivity> create(Provider<IAppApplyRoleManagerPresenter> mPresenterProvider) {
    return new AppApplyRoleManagerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppApplyRoleManagerActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the given presenter straight to the field without going through any provider, so a
   * caller can pass any presenter instance.
   */
  public static void injectMPresenter(AppApplyRoleManagerActivity instance, IAppApplyRoleManagerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Dagger members injector that takes an IScheduleCategoryPresenter from its provider and writes it
 * into ScheduleCategoryEditActivity.mPresenter. That field must stay visible to this package
 * because the write is direct.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ScheduleCategoryEditActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ScheduleCategoryEditActivity_MembersInjector implements MembersInjector<ScheduleCategoryEditActivity> {
  private final Provider<IScheduleCategoryPresenter> mPresenterProvider;

  public ScheduleCategoryEditActivity_MembersInjector(Provider<IScheduleCategoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScheduleCategoryEditActivity> create(Provider<IScheduleCategoryPresenter> mPresenterProvider) {
    return new ScheduleCategoryEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleCategoryEditActivity instance) {
    // Asks the provider once per injection, so any reuse of the presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ScheduleCategoryEditActivity instance, IScheduleCategoryPresenter mPresenter) {
    // Plain field assignment, with no null check on mPresenter.
    instance.mPresenter = mPresenter;
  }
}

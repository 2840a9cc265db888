/*
 * Sets the mPresenter field of ScheduleCommentFilesFragment. injectMembers asks the provider given
 * to create() or the constructor for a presenter, and injectMPresenter writes that presenter
 * straight into the field.
 */
package com.lorbedor.presentation.ui.schedule;

import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ScheduleCommentFilesFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ScheduleCommentFilesFragment_MembersInjector implements MembersInjector<ScheduleCommentFilesFragment> {
  private final Provider<IScheduleCommentsPresenter> mPresenterProvider;

  public ScheduleCommentFilesFragment_MembersInjector(Provider<IScheduleCommentsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScheduleCommentFilesFragment> create(Provider<IScheduleCommentsPresenter> mPresenterProvider) {
    return new ScheduleCommentFilesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleCommentFilesFragment instance) {
    // The presenter is fetched when injection runs, so each injected fragment gets whatever the
    // provider returns at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ScheduleCommentFilesFragment instance, IScheduleCommentsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

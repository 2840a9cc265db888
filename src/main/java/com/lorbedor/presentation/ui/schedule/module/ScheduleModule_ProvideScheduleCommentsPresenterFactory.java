/*
 * Hands Dagger an IScheduleCommentsPresenter on request: get() fetches a DiscussionViewData from
 * its provider and passes it, with the stored ScheduleModule, to the static
 * provideScheduleCommentsPresenter, which calls the module's provider method. Code that already
 * holds the view data can call the static method directly.
 */
package com.lorbedor.presentation.ui.schedule.module;

import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCommentsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ScheduleComments presenter by delegating to the module. Each get() call produces a result, and
 * nothing is cached here.
 */
public final class ScheduleModule_ProvideScheduleCommentsPresenterFactory implements Factory<IScheduleCommentsPresenter> {
  private final ScheduleModule module;

  private final Provider<DiscussionViewData> discussionViewDataProvider;

  public ScheduleModule_ProvideScheduleCommentsPresenterFactory(ScheduleModule module, Provider<DiscussionViewData> discussionViewDataProvider) {
    this.module = module;
    this.discussionViewDataProvider = discussionViewDataProvider;
  }

  @Override
  public IScheduleCommentsPresenter get() {
    // The provider is asked again on every call, so the view data the module receives is whatever
    // that provider's binding yields each time.
    return provideScheduleCommentsPresenter(module, discussionViewDataProvider.get());
  }

  public static ScheduleModule_ProvideScheduleCommentsPresenterFactory create(ScheduleModule module, Provider<DiscussionViewData> discussionViewDataProvider) {
    return new ScheduleModule_ProvideScheduleCommentsPresenterFactory(module, discussionViewDataProvider);
  }

  public static IScheduleCommentsPresenter provideScheduleCommentsPresenter(ScheduleModule instance, DiscussionViewData discussionViewData) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // neither get() nor this method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleCommentsPresenter(discussionViewData));
  }
}

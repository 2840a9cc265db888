/*
 * Yields a DiscussionViewData by resolving the discussion repository provider and handing its
 * value to ViewDataModule.provideDiscussionViewData, which must not return null.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideDiscussionViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideDiscussionViewDataFactory implements Factory<DiscussionViewData> {
  private final ViewDataModule module;

  private final Provider<IDiscussionRepository> discussionRepositoryProvider;

  /**
   * Stores the module and the provider; nothing is resolved at construction.
   */
  public ViewDataModule_ProvideDiscussionViewDataFactory(ViewDataModule module, Provider<IDiscussionRepository> discussionRepositoryProvider) {
    this.module = module;
    this.discussionRepositoryProvider = discussionRepositoryProvider;
  }

  @Override
  public DiscussionViewData get() {
    // Fetches the repository first, then calls the module; an exception from the provider skips
    // the module call.
    return provideDiscussionViewData(module, discussionRepositoryProvider.get());
  }

  /**
   * Static construction entry point matching the constructor's parameters.
   */
  public static ViewDataModule_ProvideDiscussionViewDataFactory create(ViewDataModule module, Provider<IDiscussionRepository> discussionRepositoryProvider) {
    return new ViewDataModule_ProvideDiscussionViewDataFactory(module, discussionRepositoryProvider);
  }

  public static DiscussionViewData provideDiscussionViewData(ViewDataModule instance, IDiscussionRepository discussionRepository) {
    // Passes a non-null result through unchanged and throws a NullPointerException when the module
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscussionViewData(discussionRepository));
  }
}

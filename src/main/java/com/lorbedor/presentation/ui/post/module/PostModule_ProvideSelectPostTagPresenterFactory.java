/*
 * Builds ISelectPostTagPresenter by passing PostViewData from its provider to
 * PostModule.provideSelectPostTagPresenter.
 */
package com.lorbedor.presentation.ui.post.module;

import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.presentation.ui.post.ipresenter.ISelectPostTagPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for PostModule.provideSelectPostTagPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class PostModule_ProvideSelectPostTagPresenterFactory implements Factory<ISelectPostTagPresenter> {
  private final PostModule module;

  private final Provider<PostViewData> postViewDataProvider;

  /**
   * Only references are stored here. The PostViewData provider is not read until get() is called.
   */
  public PostModule_ProvideSelectPostTagPresenterFactory(PostModule module, Provider<PostViewData> postViewDataProvider) {
    this.module = module;
    this.postViewDataProvider = postViewDataProvider;
  }

  @Override
  public ISelectPostTagPresenter get() {
    // The provider is read again on every call before the module method runs.
    return provideSelectPostTagPresenter(module, postViewDataProvider.get());
  }

  public static PostModule_ProvideSelectPostTagPresenterFactory create(PostModule module, Provider<PostViewData> postViewDataProvider) {
    return new PostModule_ProvideSelectPostTagPresenterFactory(module, postViewDataProvider);
  }

  /**
   * A null return from the module method is rejected with an exception by checkNotNullFromProvides
   * instead of being injected.
   */
  public static ISelectPostTagPresenter provideSelectPostTagPresenter(PostModule instance, PostViewData postViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelectPostTagPresenter(postViewData));
  }
}

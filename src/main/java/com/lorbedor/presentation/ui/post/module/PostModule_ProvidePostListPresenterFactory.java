/*
 * Builds IPostListPresenter by passing PostViewData from its provider to
 * PostModule.providePostListPresenter.
 */
package com.lorbedor.presentation.ui.post.module;

import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.presentation.ui.post.ipresenter.IPostListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for PostModule.providePostListPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class PostModule_ProvidePostListPresenterFactory implements Factory<IPostListPresenter> {
  private final PostModule module;

  private final Provider<PostViewData> postViewDataProvider;

  /**
   * The constructor only stores its arguments. The provider is not queried until get() runs.
   */
  public PostModule_ProvidePostListPresenterFactory(PostModule module, Provider<PostViewData> postViewDataProvider) {
    this.module = module;
    this.postViewDataProvider = postViewDataProvider;
  }

  @Override
  public IPostListPresenter get() {
    // The PostViewData provider is queried on every call, and the result is passed to the module.
    return providePostListPresenter(module, postViewDataProvider.get());
  }

  public static PostModule_ProvidePostListPresenterFactory create(PostModule module, Provider<PostViewData> postViewDataProvider) {
    return new PostModule_ProvidePostListPresenterFactory(module, postViewDataProvider);
  }

  /**
   * A null from the module method makes checkNotNullFromProvides throw, so no null list presenter
   * is injected.
   */
  public static IPostListPresenter providePostListPresenter(PostModule instance, PostViewData postViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providePostListPresenter(postViewData));
  }
}

/*
 * Builds IPostDetailPresenter by handing PostViewData from its provider to
 * PostModule.providePostDetailPresenter.
 */
package com.lorbedor.presentation.ui.post.module;

import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.presentation.ui.post.ipresenter.IPostDetailPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for PostModule.providePostDetailPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class PostModule_ProvidePostDetailPresenterFactory implements Factory<IPostDetailPresenter> {
  private final PostModule module;

  private final Provider<PostViewData> postViewDataProvider;

  /**
   * Only the references are kept. Nothing is resolved or built until get() is called.
   */
  public PostModule_ProvidePostDetailPresenterFactory(PostModule module, Provider<PostViewData> postViewDataProvider) {
    this.module = module;
    this.postViewDataProvider = postViewDataProvider;
  }

  @Override
  public IPostDetailPresenter get() {
    // Each call reads the PostViewData provider again before passing the result to the module.
    return providePostDetailPresenter(module, postViewDataProvider.get());
  }

  /**
   * A static entry point that wraps the constructor, so callers can wire the factory without
   * touching it directly.
   */
  public static PostModule_ProvidePostDetailPresenterFactory create(PostModule module, Provider<PostViewData> postViewDataProvider) {
    return new PostModule_ProvidePostDetailPresenterFactory(module, postViewDataProvider);
  }

  public static IPostDetailPresenter providePostDetailPresenter(PostModule instance, PostViewData postViewData) {
    // A null return from the module fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePostDetailPresenter(postViewData));
  }
}

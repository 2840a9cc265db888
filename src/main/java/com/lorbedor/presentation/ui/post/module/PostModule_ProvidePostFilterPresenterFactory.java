/*
 * Builds IPostFilterPresenter by feeding PostViewData from its provider into
 * PostModule.providePostFilterPresenter.
 */
package com.lorbedor.presentation.ui.post.module;

import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.presentation.ui.post.ipresenter.IPostFilterPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for PostModule.providePostFilterPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class PostModule_ProvidePostFilterPresenterFactory implements Factory<IPostFilterPresenter> {
  private final PostModule module;

  private final Provider<PostViewData> postViewDataProvider;

  /**
   * The module and the provider are stored as given. Resolution waits until get() is called.
   */
  public PostModule_ProvidePostFilterPresenterFactory(PostModule module, Provider<PostViewData> postViewDataProvider) {
    this.module = module;
    this.postViewDataProvider = postViewDataProvider;
  }

  @Override
  public IPostFilterPresenter get() {
    // A fresh read of the PostViewData provider happens on each call, and that binding's scope
    // decides whether instances are shared.
    return providePostFilterPresenter(module, postViewDataProvider.get());
  }

  public static PostModule_ProvidePostFilterPresenterFactory create(PostModule module, Provider<PostViewData> postViewDataProvider) {
    return new PostModule_ProvidePostFilterPresenterFactory(module, postViewDataProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module method into an immediate exception, so
   * no null presenter is handed out.
   */
  public static IPostFilterPresenter providePostFilterPresenter(PostModule instance, PostViewData postViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providePostFilterPresenter(postViewData));
  }
}

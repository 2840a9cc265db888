/*
 * Builds IAllPostPresenter by passing PostViewData from its provider to the module's provider
 * method.
 */
package com.lorbedor.presentation.ui.post.module;

import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.presentation.ui.post.ipresenter.IAllPostPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for PostModule.provideAllPostPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class PostModule_ProvideAllPostPresenterFactory implements Factory<IAllPostPresenter> {
  private final PostModule module;

  private final Provider<PostViewData> postViewDataProvider;

  /**
   * Both arguments are stored as given. The PostViewData is not resolved until get() runs.
   */
  public PostModule_ProvideAllPostPresenterFactory(PostModule module, Provider<PostViewData> postViewDataProvider) {
    this.module = module;
    this.postViewDataProvider = postViewDataProvider;
  }

  @Override
  public IAllPostPresenter get() {
    // The view data is fetched from its provider on each call, so that binding's own scope decides
    // whether instances are shared.
    return provideAllPostPresenter(module, postViewDataProvider.get());
  }

  public static PostModule_ProvideAllPostPresenterFactory create(PostModule module, Provider<PostViewData> postViewDataProvider) {
    return new PostModule_ProvideAllPostPresenterFactory(module, postViewDataProvider);
  }

  public static IAllPostPresenter provideAllPostPresenter(PostModule instance, PostViewData postViewData) {
    // checkNotNullFromProvides throws if the module method returns null, so a null presenter never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAllPostPresenter(postViewData));
  }
}

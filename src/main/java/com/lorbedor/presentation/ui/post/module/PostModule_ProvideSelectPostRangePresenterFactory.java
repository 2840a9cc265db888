/*
 * Builds ISelectPostRangePresenter by handing PostViewData from its provider to
 * PostModule.provideSelectPostRangePresenter.
 */
package com.lorbedor.presentation.ui.post.module;

import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.presentation.ui.post.ipresenter.ISelectPostRangePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for PostModule.provideSelectPostRangePresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class PostModule_ProvideSelectPostRangePresenterFactory implements Factory<ISelectPostRangePresenter> {
  private final PostModule module;

  private final Provider<PostViewData> postViewDataProvider;

  /**
   * The module and the view-data provider are kept as references. Nothing is built until get() is
   * called.
   */
  public PostModule_ProvideSelectPostRangePresenterFactory(PostModule module, Provider<PostViewData> postViewDataProvider) {
    this.module = module;
    this.postViewDataProvider = postViewDataProvider;
  }

  @Override
  public ISelectPostRangePresenter get() {
    // Each call asks the provider for PostViewData again, so whether view data is shared depends
    // on that binding's scope.
    return provideSelectPostRangePresenter(module, postViewDataProvider.get());
  }

  public static PostModule_ProvideSelectPostRangePresenterFactory create(PostModule module, Provider<PostViewData> postViewDataProvider) {
    return new PostModule_ProvideSelectPostRangePresenterFactory(module, postViewDataProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so a null range presenter
   * never reaches the page.
   */
  public static ISelectPostRangePresenter provideSelectPostRangePresenter(PostModule instance, PostViewData postViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelectPostRangePresenter(postViewData));
  }
}

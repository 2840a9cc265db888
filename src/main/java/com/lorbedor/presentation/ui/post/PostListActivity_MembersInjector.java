/*
 * Fills the injected state of a PostListActivity by first running the BaseActivityV2 injector on
 * the same instance and then setting mPostListPresenter from its provider; create is a static
 * factory for the same pair of dependencies.
 */
package com.lorbedor.presentation.ui.post;

import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.post.ipresenter.IPostListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostListActivity_MembersInjector
    implements MembersInjector<PostListActivity> {
  private final MembersInjector<BaseActivityV2> supertypeInjector;
  private final Provider<IPostListPresenter> mPostListPresenterProvider;

  public PostListActivity_MembersInjector(
      MembersInjector<BaseActivityV2> supertypeInjector,
      Provider<IPostListPresenter> mPostListPresenterProvider) {
    // The asserts only run when assertions are enabled, so a null argument otherwise gets through
    // and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPostListPresenterProvider != null;
    this.mPostListPresenterProvider = mPostListPresenterProvider;
  }

  @Override
  public void injectMembers(PostListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first; the provider's get() is called once per injectMembers
    // call, and whether it returns a fresh presenter depends on the provider's scope.
    supertypeInjector.injectMembers(instance);
    instance.mPostListPresenter = mPostListPresenterProvider.get();
  }

  public static MembersInjector<PostListActivity> create(
      MembersInjector<BaseActivityV2> supertypeInjector,
      Provider<IPostListPresenter> mPostListPresenterProvider) {
    return new PostListActivity_MembersInjector(supertypeInjector, mPostListPresenterProvider);
  }
}

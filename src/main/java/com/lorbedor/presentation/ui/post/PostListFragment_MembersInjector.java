/*
 * Dagger injector that fills PostListFragment's presenter field. injectMembers asks the provider
 * for a presenter on each call and hands it to injectMPresenter, which can also be called directly
 * with a presenter already at hand.
 */
package com.lorbedor.presentation.ui.post;

import com.lorbedor.presentation.ui.post.ipresenter.IPostListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a PostListFragment from the given provider.
 */
public final class PostListFragment_MembersInjector implements MembersInjector<PostListFragment> {

    private final Provider<IPostListPresenter> mPresenterProvider;

    public PostListFragment_MembersInjector(Provider<IPostListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PostListFragment> create(Provider<IPostListPresenter> mPresenterProvider) {
        return new PostListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PostListFragment instance) {
        // get() runs on every injection, so whether fragments share one presenter depends on the
        // provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(PostListFragment instance, IPostListPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

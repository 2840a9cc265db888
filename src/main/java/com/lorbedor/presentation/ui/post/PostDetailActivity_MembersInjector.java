/*
 * Assigns a presenter to a PostDetailActivity's mPresenter field. create wraps a Provider in a new
 * injector, and each injectMembers call asks that provider for a presenter and passes it to the
 * static injectMPresenter, which can also be called directly with a ready presenter.
 */
package com.lorbedor.presentation.ui.post;

import com.lorbedor.presentation.ui.post.ipresenter.IPostDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a PostDetailActivity from the given provider.
 */
public final class PostDetailActivity_MembersInjector implements MembersInjector<PostDetailActivity> {

    private final Provider<IPostDetailPresenter> mPresenterProvider;

    public PostDetailActivity_MembersInjector(Provider<IPostDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PostDetailActivity> create(Provider<IPostDetailPresenter> mPresenterProvider) {
        return new PostDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PostDetailActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(PostDetailActivity instance, IPostDetailPresenter mPresenter) {
        // A plain field write, so mPresenter must stay visible to this package.
        instance.mPresenter = mPresenter;
    }
}

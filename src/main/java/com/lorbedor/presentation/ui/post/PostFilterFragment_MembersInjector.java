/*
 * Assigns a presenter to a PostFilterFragment's mPresenter field. create wraps a Provider in a new
 * injector, and each injectMembers call passes a presenter from that provider to the static
 * injectMPresenter.
 */
package com.lorbedor.presentation.ui.post;

import com.lorbedor.presentation.ui.post.ipresenter.IPostFilterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a PostFilterFragment from the given provider.
 */
public final class PostFilterFragment_MembersInjector implements MembersInjector<PostFilterFragment> {

    private final Provider<IPostFilterPresenter> mPresenterProvider;

    public PostFilterFragment_MembersInjector(Provider<IPostFilterPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PostFilterFragment> create(Provider<IPostFilterPresenter> mPresenterProvider) {
        return new PostFilterFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PostFilterFragment instance) {
        // get is called on every injection, so whether fragments share one presenter rests on the
        // provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(PostFilterFragment instance, IPostFilterPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

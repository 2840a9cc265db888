/*
 * Injects IAllPostPresenter into AllPostActivity.mPresenter: injectMembers takes one instance from
 * the stored provider and passes it to the static injectMPresenter, which assigns the field, so
 * the field cannot be private.
 */
package com.lorbedor.presentation.ui.post;

import com.lorbedor.presentation.ui.post.ipresenter.IAllPostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a AllPostActivity from the given provider.
 */
public final class AllPostActivity_MembersInjector implements MembersInjector<AllPostActivity> {

    private final Provider<IAllPostPresenter> mPresenterProvider;

    public AllPostActivity_MembersInjector(Provider<IAllPostPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AllPostActivity> create(Provider<IAllPostPresenter> mPresenterProvider) {
        return new AllPostActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AllPostActivity instance) {
        // Every call asks the provider again, so a repeated injection replaces the field with
        // whatever the provider returns at that moment.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(AllPostActivity instance, IAllPostPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

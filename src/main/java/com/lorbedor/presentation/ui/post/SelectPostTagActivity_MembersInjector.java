package com.lorbedor.presentation.ui.post;

import com.lorbedor.presentation.ui.post.ipresenter.ISelectPostTagPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a SelectPostTagActivity from the given provider.
 */
public final class SelectPostTagActivity_MembersInjector implements MembersInjector<SelectPostTagActivity> {

    private final Provider<ISelectPostTagPresenter> mPresenterProvider;

    public SelectPostTagActivity_MembersInjector(Provider<ISelectPostTagPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SelectPostTagActivity> create(Provider<ISelectPostTagPresenter> mPresenterProvider) {
        return new SelectPostTagActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SelectPostTagActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(SelectPostTagActivity instance, ISelectPostTagPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

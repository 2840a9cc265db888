package com.lorbedor.presentation.ui.post;

import com.lorbedor.presentation.ui.post.ipresenter.ISelectPostRangePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a SelectPostRangeActivity from the given provider.
 */
public final class SelectPostRangeActivity_MembersInjector implements MembersInjector<SelectPostRangeActivity> {

    private final Provider<ISelectPostRangePresenter> mPresenterProvider;

    public SelectPostRangeActivity_MembersInjector(Provider<ISelectPostRangePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SelectPostRangeActivity> create(Provider<ISelectPostRangePresenter> mPresenterProvider) {
        return new SelectPostRangeActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SelectPostRangeActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(SelectPostRangeActivity instance, ISelectPostRangePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

/*
 * Sets the presenter of CommonFileFragment. The provider given to the constructor or to create is
 * asked once per injectMembers call, and injectMPresenter assigns the result to the fragment's
 * mPresenter field.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.presentation.ui.knowledge.presenter.ICommonFilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of CommonFileFragment from the given providers.
 */
public final class CommonFileFragment_MembersInjector implements MembersInjector<CommonFileFragment> {
    private final Provider<ICommonFilePresenter> mPresenterProvider;

    public CommonFileFragment_MembersInjector(Provider<ICommonFilePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CommonFileFragment> create(Provider<ICommonFilePresenter> mPresenterProvider) {
        return new CommonFileFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CommonFileFragment instance) {
        // A presenter is fetched each time the fragment is injected, not once when this injector
        // is built.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Assigns the field directly, so mPresenter in the fragment cannot be private.
     */
    public static void injectMPresenter(CommonFileFragment instance, ICommonFilePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

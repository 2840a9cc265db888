/*
 * Fills the presenter of CommonFileActivity. The constructor or create keeps one provider, and
 * each injectMembers call asks it for a presenter and passes that to injectMPresenter, which
 * writes it straight into the activity's mPresenter field.
 */
package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.presentation.ui.knowledge.presenter.ICommonFileActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of CommonFileActivity from the given providers.
 */
public final class CommonFileActivity_MembersInjector implements MembersInjector<CommonFileActivity> {
    private final Provider<ICommonFileActivityPresenter> mPresenterProvider;

    public CommonFileActivity_MembersInjector(Provider<ICommonFileActivityPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CommonFileActivity> create(Provider<ICommonFileActivityPresenter> mPresenterProvider) {
        return new CommonFileActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CommonFileActivity instance) {
        // get() runs on every call, so injecting the same activity twice sets the field twice.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Static, so a caller can set a presenter without a provider. The direct assignment needs
     * mPresenter to stay visible to this package.
     */
    public static void injectMPresenter(CommonFileActivity instance, ICommonFileActivityPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

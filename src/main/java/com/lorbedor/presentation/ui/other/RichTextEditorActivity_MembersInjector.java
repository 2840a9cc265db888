/*
 * Injects the IRichTextPresenter into a RichTextEditorActivity. injectMembers takes a value from
 * the provider on each call and assigns it through the static injectMPresenter, which can also be
 * called directly with a ready presenter.
 */
package com.lorbedor.presentation.ui.other;

import com.lorbedor.presentation.ui.other.presenter.IRichTextPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a RichTextEditorActivity from the given provider.
 */
public final class RichTextEditorActivity_MembersInjector implements MembersInjector<RichTextEditorActivity> {

    private final Provider<IRichTextPresenter> mPresenterProvider;

    public RichTextEditorActivity_MembersInjector(Provider<IRichTextPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RichTextEditorActivity> create(Provider<IRichTextPresenter> mPresenterProvider) {
        return new RichTextEditorActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RichTextEditorActivity instance) {
        // One provider get per injected activity, so sharing depends on the provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(RichTextEditorActivity instance, IRichTextPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}

/*
 * Injects the SSO account presenter into a FirstActivity. injectMembers takes a new value from the
 * provider on each call and passes it to the static injectMISSOAccountPresenter, which a component
 * may also call directly with a value it already holds.
 */
package com.lorbedor.sso;

import com.lorbedor.sso.presenter.ISSOAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mISSOAccountPresenter on a FirstActivity from the given provider.
 */
public final class FirstActivity_MembersInjector implements MembersInjector<FirstActivity> {

    private final Provider<ISSOAccountPresenter> mISSOAccountPresenterProvider;

    public FirstActivity_MembersInjector(Provider<ISSOAccountPresenter> mISSOAccountPresenterProvider) {
        this.mISSOAccountPresenterProvider = mISSOAccountPresenterProvider;
    }

    public static MembersInjector<FirstActivity> create(Provider<ISSOAccountPresenter> mISSOAccountPresenterProvider) {
        return new FirstActivity_MembersInjector(mISSOAccountPresenterProvider);
    }

    @Override
    public void injectMembers(FirstActivity instance) {
        injectMISSOAccountPresenter(instance, mISSOAccountPresenterProvider.get());
    }

    public static void injectMISSOAccountPresenter(FirstActivity instance, ISSOAccountPresenter mISSOAccountPresenter) {
        // Writes the field directly, so the field must stay visible from this package.
        instance.mISSOAccountPresenter = mISSOAccountPresenter;
    }
}

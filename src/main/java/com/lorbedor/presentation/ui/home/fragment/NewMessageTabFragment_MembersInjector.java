/*
 * Injects NewMessageTabFragment's presenter. create wraps a provider, and injectMembers fetches
 * one presenter from it and passes it to injectMPresenter, which assigns the field.
 */
package com.lorbedor.presentation.ui.home.fragment;

import com.lorbedor.presentation.ui.home.presenter.INewMessageTabPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of NewMessageTabFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class NewMessageTabFragment_MembersInjector implements MembersInjector<NewMessageTabFragment> {
  private final Provider<INewMessageTabPresenter> mPresenterProvider;

  public NewMessageTabFragment_MembersInjector(Provider<INewMessageTabPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewMessageTabFragment> create(Provider<INewMessageTabPresenter> mPresenterProvider) {
    return new NewMessageTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewMessageTabFragment instance) {
    // The presenter is resolved here, at injection time, not when the injector is built. A
    // provider that fails therefore fails during injectMembers.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NewMessageTabFragment instance, INewMessageTabPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

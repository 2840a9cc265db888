/*
 * Gives a ChatActivity its presenter. create wraps a provider, and injectMembers asks that
 * provider for one value per call and writes it through the static injectMPresenter.
 * injectMPresenter can also be called directly with a ready presenter.
 */
package com.lorbedor.presentation.ui.chat;

import com.lorbedor.presentation.ui.chat.presenter.IChatContainerPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ChatActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<IChatContainerPresenter> mPresenterProvider;

  public ChatActivity_MembersInjector(Provider<IChatContainerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatActivity> create(Provider<IChatContainerPresenter> mPresenterProvider) {
    return new ChatActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // The provider is asked anew on each call, so whether two activities share a presenter depends
    // on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ChatActivity instance, IChatContainerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Gives a ChatContainerActivity its presenter. The static create wraps a provider. Each
 * injectMembers call then takes one fresh value from that provider and writes it into the field
 * through injectMPresenter. That method is static, so a ready presenter can also be set without
 * going through a provider.
 */
package com.lorbedor.presentation.ui.chat;

import com.lorbedor.presentation.ui.chat.presenter.IChatContainerPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ChatContainerActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ChatContainerActivity_MembersInjector implements MembersInjector<ChatContainerActivity> {
  private final Provider<IChatContainerPresenter> mPresenterProvider;

  public ChatContainerActivity_MembersInjector(Provider<IChatContainerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatContainerActivity> create(Provider<IChatContainerPresenter> mPresenterProvider) {
    return new ChatContainerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatContainerActivity instance) {
    // One provider call per injection; whether two injected activities get the same presenter
    // depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ChatContainerActivity instance, IChatContainerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

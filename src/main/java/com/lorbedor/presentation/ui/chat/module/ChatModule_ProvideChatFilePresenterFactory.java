/*
 * Builds an IChatFilePresenter by taking a ChatViewData from its provider and passing it to
 * ChatModule.provideChatFilePresenter. The static helper makes the module call itself, so code
 * that already holds a ChatViewData can call it without creating a factory.
 */
package com.lorbedor.presentation.ui.chat.module;

import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.presentation.ui.chat.presenter.IChatFilePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ChatModule.provideChatFilePresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class ChatModule_ProvideChatFilePresenterFactory implements Factory<IChatFilePresenter> {
  private final ChatModule module;

  /**
   * Asked again on every get(). Whether that gives a shared or a new ChatViewData depends on how
   * this provider is bound.
   */
  private final Provider<ChatViewData> chatViewDataProvider;

  public ChatModule_ProvideChatFilePresenterFactory(ChatModule module, Provider<ChatViewData> chatViewDataProvider) {
    this.module = module;
    this.chatViewDataProvider = chatViewDataProvider;
  }

  @Override
  public IChatFilePresenter get() {
    return provideChatFilePresenter(module, chatViewDataProvider.get());
  }

  public static ChatModule_ProvideChatFilePresenterFactory create(ChatModule module, Provider<ChatViewData> chatViewDataProvider) {
    return new ChatModule_ProvideChatFilePresenterFactory(module, chatViewDataProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
   * presenter never reaches the caller.
   */
  public static IChatFilePresenter provideChatFilePresenter(ChatModule instance, ChatViewData chatViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatFilePresenter(chatViewData));
  }
}

/*
 * Supplies IDebugInfoPresenter to the Dagger graph. get() resolves a ChatViewData from its
 * provider and passes it, with the module, to the static providesDebugInfoPresenter, which calls
 * the module and rejects a null result through Preconditions.checkNotNullFromProvides.
 */
package com.lorbedor.presentation.ui.chat.module;

import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.presentation.ui.chat.presenter.IDebugInfoPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ChatModule.providesDebugInfoPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class ChatModule_ProvidesDebugInfoPresenterFactory implements Factory<IDebugInfoPresenter> {
  private final ChatModule module;

  private final Provider<ChatViewData> chatViewDataProvider;

  public ChatModule_ProvidesDebugInfoPresenterFactory(ChatModule module, Provider<ChatViewData> chatViewDataProvider) {
    this.module = module;
    this.chatViewDataProvider = chatViewDataProvider;
  }

  @Override
  public IDebugInfoPresenter get() {
    // The provider is asked anew on each call, so each presenter gets whatever that binding yields
    // at that moment.
    return providesDebugInfoPresenter(module, chatViewDataProvider.get());
  }

  public static ChatModule_ProvidesDebugInfoPresenterFactory create(ChatModule module, Provider<ChatViewData> chatViewDataProvider) {
    return new ChatModule_ProvidesDebugInfoPresenterFactory(module, chatViewDataProvider);
  }

  public static IDebugInfoPresenter providesDebugInfoPresenter(ChatModule instance, ChatViewData chatViewData) {
    // A null from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDebugInfoPresenter(chatViewData));
  }
}

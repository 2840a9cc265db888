package com.lorbedor.presentation.ui.chat.module;

import com.lorbedor.presentation.ui.chat.presenter.IChatContainerPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ChatModule.provideChatContainerPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class ChatModule_ProvideChatContainerPresenterFactory implements Factory<IChatContainerPresenter> {
  private final ChatModule module;

  public ChatModule_ProvideChatContainerPresenterFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public IChatContainerPresenter get() {
    return provideChatContainerPresenter(module);
  }

  public static ChatModule_ProvideChatContainerPresenterFactory create(ChatModule module) {
    return new ChatModule_ProvideChatContainerPresenterFactory(module);
  }

  public static IChatContainerPresenter provideChatContainerPresenter(ChatModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatContainerPresenter());
  }
}

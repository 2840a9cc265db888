/*
 * Supplies IChatListPresenter to the Dagger graph. get() pulls a ChatViewData and a GroupViewData
 * from their providers and passes them, with the module, to the static provideChatListPresenter.
 * That helper calls the module and passes the result through
 * Preconditions.checkNotNullFromProvides, so a null presenter never reaches an injection site.
 */
package com.lorbedor.presentation.ui.chat.module;

import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.presentation.ui.chat.presenter.IChatListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ChatModule.provideChatListPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class ChatModule_ProvideChatListPresenterFactory implements Factory<IChatListPresenter> {
  private final ChatModule module;

  private final Provider<ChatViewData> chatViewDataProvider;

  private final Provider<GroupViewData> groupViewDataProvider;

  public ChatModule_ProvideChatListPresenterFactory(ChatModule module, Provider<ChatViewData> chatViewDataProvider, Provider<GroupViewData> groupViewDataProvider) {
    this.module = module;
    this.chatViewDataProvider = chatViewDataProvider;
    this.groupViewDataProvider = groupViewDataProvider;
  }

  @Override
  public IChatListPresenter get() {
    // Both providers are asked on every call, chat data first. Whether the presenter gets shared
    // or fresh view data therefore depends on how those providers are bound, not on this factory.
    return provideChatListPresenter(module, chatViewDataProvider.get(), groupViewDataProvider.get());
  }

  public static ChatModule_ProvideChatListPresenterFactory create(ChatModule module, Provider<ChatViewData> chatViewDataProvider, Provider<GroupViewData> groupViewDataProvider) {
    return new ChatModule_ProvideChatListPresenterFactory(module, chatViewDataProvider, groupViewDataProvider);
  }

  public static IChatListPresenter provideChatListPresenter(ChatModule instance, ChatViewData chatViewData, GroupViewData groupViewData) {
    // A null from ChatModule.provideChatListPresenter ends here with a NullPointerException,
    // instead of surfacing later in whoever injected the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideChatListPresenter(chatViewData, groupViewData));
  }
}

/*
 * Builds an IChatHistoryPagerPresenter by resolving a ChatViewData and a KnowledgeViewData and
 * handing both to ChatModule.provideChatHistoryPagerPresenter. get() and the static
 * provideChatHistoryPagerPresenter end in the same module call; the static one takes values that
 * are already resolved.
 */
package com.lorbedor.presentation.ui.chat.module;

import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.chat.presenter.IChatHistoryPagerPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ChatModule.provideChatHistoryPagerPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class ChatModule_ProvideChatHistoryPagerPresenterFactory implements Factory<IChatHistoryPagerPresenter> {
  private final ChatModule module;

  private final Provider<ChatViewData> chatViewDataProvider;

  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  public ChatModule_ProvideChatHistoryPagerPresenterFactory(ChatModule module, Provider<ChatViewData> chatViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
    this.module = module;
    this.chatViewDataProvider = chatViewDataProvider;
    this.knowledgeViewDataProvider = knowledgeViewDataProvider;
  }

  @Override
  public IChatHistoryPagerPresenter get() {
    // Java evaluates arguments from left to right, so on each call the ChatViewData provider is
    // asked before the KnowledgeViewData provider.
    return provideChatHistoryPagerPresenter(module, chatViewDataProvider.get(), knowledgeViewDataProvider.get());
  }

  /**
   * Does the same as the constructor. No argument is checked here, so a null module or provider
   * only fails once get() runs.
   */
  public static ChatModule_ProvideChatHistoryPagerPresenterFactory create(ChatModule module, Provider<ChatViewData> chatViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
    return new ChatModule_ProvideChatHistoryPagerPresenterFactory(module, chatViewDataProvider, knowledgeViewDataProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
   * passing null on.
   */
  public static IChatHistoryPagerPresenter provideChatHistoryPagerPresenter(ChatModule instance, ChatViewData chatViewData, KnowledgeViewData knowledgeViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatHistoryPagerPresenter(chatViewData, knowledgeViewData));
  }
}

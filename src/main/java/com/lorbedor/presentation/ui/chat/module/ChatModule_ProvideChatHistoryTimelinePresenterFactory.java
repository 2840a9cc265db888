/*
 * Builds an IChatHistoryTimelinePresenter. On each get() it resolves a ChatViewData and a
 * KnowledgeViewData and passes them to ChatModule.provideChatHistoryTimelinePresenter. The static
 * provideChatHistoryTimelinePresenter holds that module call, so it can also be used directly with
 * values resolved elsewhere.
 */
package com.lorbedor.presentation.ui.chat.module;

import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.chat.presenter.IChatHistoryTimelinePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ChatModule.provideChatHistoryTimelinePresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class ChatModule_ProvideChatHistoryTimelinePresenterFactory implements Factory<IChatHistoryTimelinePresenter> {
  private final ChatModule module;

  private final Provider<ChatViewData> chatViewDataProvider;

  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  public ChatModule_ProvideChatHistoryTimelinePresenterFactory(ChatModule module, Provider<ChatViewData> chatViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
    this.module = module;
    this.chatViewDataProvider = chatViewDataProvider;
    this.knowledgeViewDataProvider = knowledgeViewDataProvider;
  }

  @Override
  public IChatHistoryTimelinePresenter get() {
    // Both providers are asked on every call, ChatViewData first and KnowledgeViewData second, in
    // Java's left-to-right argument order.
    return provideChatHistoryTimelinePresenter(module, chatViewDataProvider.get(), knowledgeViewDataProvider.get());
  }

  /**
   * Creates the same object as the constructor and checks none of its arguments. A null module or
   * provider only fails when get() is called.
   */
  public static ChatModule_ProvideChatHistoryTimelinePresenterFactory create(ChatModule module, Provider<ChatViewData> chatViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
    return new ChatModule_ProvideChatHistoryTimelinePresenterFactory(module, chatViewDataProvider, knowledgeViewDataProvider);
  }

  /**
   * checkNotNullFromProvides rejects a null from the module with NullPointerException, so get()
   * either returns a presenter or throws.
   */
  public static IChatHistoryTimelinePresenter provideChatHistoryTimelinePresenter(ChatModule instance, ChatViewData chatViewData, KnowledgeViewData knowledgeViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatHistoryTimelinePresenter(chatViewData, knowledgeViewData));
  }
}

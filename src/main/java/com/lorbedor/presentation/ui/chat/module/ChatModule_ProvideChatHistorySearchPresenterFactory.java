/*
 * Builds an IChatHistorySearchPresenter from a ChatViewData and a KnowledgeViewData, both resolved
 * at call time and passed to ChatModule.provideChatHistorySearchPresenter. The factory keeps only
 * the module and the two providers. Any number of get() calls reuse them, and each call goes
 * through the static helper.
 */
package com.lorbedor.presentation.ui.chat.module;

import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.chat.presenter.IChatHistorySearchPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ChatModule.provideChatHistorySearchPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class ChatModule_ProvideChatHistorySearchPresenterFactory implements Factory<IChatHistorySearchPresenter> {
  private final ChatModule module;

  private final Provider<ChatViewData> chatViewDataProvider;

  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  public ChatModule_ProvideChatHistorySearchPresenterFactory(ChatModule module, Provider<ChatViewData> chatViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
    this.module = module;
    this.chatViewDataProvider = chatViewDataProvider;
    this.knowledgeViewDataProvider = knowledgeViewDataProvider;
  }

  @Override
  public IChatHistorySearchPresenter get() {
    // The ChatViewData provider is resolved first and the KnowledgeViewData provider second,
    // because Java evaluates arguments from left to right.
    return provideChatHistorySearchPresenter(module, chatViewDataProvider.get(), knowledgeViewDataProvider.get());
  }

  /**
   * Equivalent to calling the constructor. Nulls are accepted here and only show up as a failure
   * inside get().
   */
  public static ChatModule_ProvideChatHistorySearchPresenterFactory create(ChatModule module, Provider<ChatViewData> chatViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider) {
    return new ChatModule_ProvideChatHistorySearchPresenterFactory(module, chatViewDataProvider, knowledgeViewDataProvider);
  }

  /**
   * The module's result passes through checkNotNullFromProvides, which throws NullPointerException
   * on null, so callers can rely on a non-null presenter.
   */
  public static IChatHistorySearchPresenter provideChatHistorySearchPresenter(ChatModule instance, ChatViewData chatViewData, KnowledgeViewData knowledgeViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatHistorySearchPresenter(chatViewData, knowledgeViewData));
  }
}

/*
 * Sets the presenter field of ChatHistoryTimelineFragment from a Dagger Provider. injectMembers
 * takes one presenter from the provider on each call and passes it to the static injectMPresenter,
 * which assigns the field directly.
 */
package com.lorbedor.presentation.ui.chat;

import com.lorbedor.presentation.ui.chat.presenter.IChatHistoryTimelinePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ChatHistoryTimelineFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ChatHistoryTimelineFragment_MembersInjector implements MembersInjector<ChatHistoryTimelineFragment> {
  private final Provider<IChatHistoryTimelinePresenter> mPresenterProvider;

  public ChatHistoryTimelineFragment_MembersInjector(Provider<IChatHistoryTimelinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatHistoryTimelineFragment> create(Provider<IChatHistoryTimelinePresenter> mPresenterProvider) {
    return new ChatHistoryTimelineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatHistoryTimelineFragment instance) {
    // The provider is asked on every injection; whether fragments share one presenter depends on
    // how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ChatHistoryTimelineFragment instance, IChatHistoryTimelinePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

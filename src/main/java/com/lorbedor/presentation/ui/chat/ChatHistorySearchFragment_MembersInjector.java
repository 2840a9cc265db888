/*
 * Sets the presenter field of ChatHistorySearchFragment from a Dagger Provider. injectMembers
 * takes one presenter from the provider on each call and passes it to the static injectMPresenter,
 * which assigns the field directly.
 */
package com.lorbedor.presentation.ui.chat;

import com.lorbedor.presentation.ui.chat.presenter.IChatHistorySearchPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ChatHistorySearchFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ChatHistorySearchFragment_MembersInjector implements MembersInjector<ChatHistorySearchFragment> {
  private final Provider<IChatHistorySearchPresenter> mPresenterProvider;

  public ChatHistorySearchFragment_MembersInjector(Provider<IChatHistorySearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatHistorySearchFragment> create(Provider<IChatHistorySearchPresenter> mPresenterProvider) {
    return new ChatHistorySearchFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatHistorySearchFragment instance) {
    // The provider is asked again on every injection, so whether two fragments share one presenter
    // depends on how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ChatHistorySearchFragment instance, IChatHistorySearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

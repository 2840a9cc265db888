/*
 * Gives ChatListFragment its presenter. Each injectMembers call takes one presenter from the
 * provider and passes it to the static injectMPresenter, which writes it straight into the
 * fragment's mPresenter field.
 */
package com.lorbedor.presentation.ui.chat;

import com.lorbedor.presentation.ui.chat.presenter.IChatListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ChatListFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ChatListFragment_MembersInjector implements MembersInjector<ChatListFragment> {
  /**
   * The provider is asked once for each injectMembers call, so every injection gets whatever the
   * provider supplies at that moment.
   */
  private final Provider<IChatListPresenter> mPresenterProvider;

  public ChatListFragment_MembersInjector(Provider<IChatListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatListFragment> create(Provider<IChatListPresenter> mPresenterProvider) {
    return new ChatListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so it can set the field from a presenter already at hand without going through a
   * provider.
   */
  public static void injectMPresenter(ChatListFragment instance, IChatListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

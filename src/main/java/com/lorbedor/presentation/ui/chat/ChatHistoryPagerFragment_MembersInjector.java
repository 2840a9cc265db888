/*
 * Supplies ChatHistoryPagerFragment.mPresenter. injectMembers asks mPresenterProvider for a
 * presenter on every call and writes it straight into the field. The provider decides whether that
 * is a new or shared presenter.
 */
package com.lorbedor.presentation.ui.chat;

import com.lorbedor.presentation.ui.chat.presenter.IChatHistoryPagerPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ChatHistoryPagerFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ChatHistoryPagerFragment_MembersInjector implements MembersInjector<ChatHistoryPagerFragment> {
  private final Provider<IChatHistoryPagerPresenter> mPresenterProvider;

  /**
   * Keeps the provider and does not call it here; get() is deferred to each injectMembers call.
   */
  public ChatHistoryPagerFragment_MembersInjector(Provider<IChatHistoryPagerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatHistoryPagerFragment> create(Provider<IChatHistoryPagerPresenter> mPresenterProvider) {
    return new ChatHistoryPagerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatHistoryPagerFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must stay visible from this package.
   */
  public static void injectMPresenter(ChatHistoryPagerFragment instance, IChatHistoryPagerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

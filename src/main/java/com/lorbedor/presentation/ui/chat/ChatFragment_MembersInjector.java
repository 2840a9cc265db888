/*
 * Supplies ChatFragment.mPresenter. injectMembers calls mPresenterProvider.get() on each call and
 * writes the result straight into the field; the provider decides whether that is a new or shared
 * presenter.
 */
package com.lorbedor.presentation.ui.chat;

import com.lorbedor.presentation.ui.chat.presenter.IChatPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ChatFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<IChatPresenter> mPresenterProvider;

  /**
   * Keeps the provider and does not call it here; get() is deferred to each injectMembers call.
   */
  public ChatFragment_MembersInjector(Provider<IChatPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<IChatPresenter> mPresenterProvider) {
    return new ChatFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible from this package.
   */
  public static void injectMPresenter(ChatFragment instance, IChatPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Supplies ChatFileFragment.mPresenter. injectMembers asks mPresenterProvider for a presenter on
 * every call and writes it straight into the field; whether that instance is new or shared depends
 * on the provider.
 */
package com.lorbedor.presentation.ui.chat;

import com.lorbedor.presentation.ui.chat.presenter.IChatFilePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ChatFileFragment (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ChatFileFragment_MembersInjector implements MembersInjector<ChatFileFragment> {
  private final Provider<IChatFilePresenter> mPresenterProvider;

  /**
   * Keeps the provider and does not call it here; get() is deferred to each injectMembers call.
   */
  public ChatFileFragment_MembersInjector(Provider<IChatFilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatFileFragment> create(Provider<IChatFilePresenter> mPresenterProvider) {
    return new ChatFileFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatFileFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible from this package.
   */
  public static void injectMPresenter(ChatFileFragment instance, IChatFilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

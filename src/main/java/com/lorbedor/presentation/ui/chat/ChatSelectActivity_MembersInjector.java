/*
 * Gives ChatSelectActivity its presenter. injectMembers asks the provider for one presenter per
 * call and passes it to the static injectMPresenter, which assigns the activity's mPresenter
 * field.
 */
package com.lorbedor.presentation.ui.chat;

import com.lorbedor.presentation.ui.chat.presenter.IChatSelectPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ChatSelectActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ChatSelectActivity_MembersInjector implements MembersInjector<ChatSelectActivity> {
  private final Provider<IChatSelectPresenter> mPresenterProvider;

  public ChatSelectActivity_MembersInjector(Provider<IChatSelectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatSelectActivity> create(Provider<IChatSelectPresenter> mPresenterProvider) {
    return new ChatSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatSelectActivity instance) {
    // Called from the activity's initInjector before Bundler.inject, so the presenter exists
    // before any argument or view setup uses it.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter already at hand can be set directly. The write needs package access to
   * the field.
   */
  public static void injectMPresenter(ChatSelectActivity instance, IChatSelectPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

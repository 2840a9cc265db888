/*
 * Gives ChatMemberAtActivity its presenter. injectMembers takes one presenter from the provider
 * per call and hands it to the static injectMPresenter, which assigns the activity's mPresenter
 * field directly.
 */
package com.lorbedor.presentation.ui.chat;

import com.lorbedor.presentation.ui.chat.presenter.IChatMemberAtPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of ChatMemberAtActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class ChatMemberAtActivity_MembersInjector implements MembersInjector<ChatMemberAtActivity> {
  private final Provider<IChatMemberAtPresenter> mPresenterProvider;

  public ChatMemberAtActivity_MembersInjector(Provider<IChatMemberAtPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatMemberAtActivity> create(Provider<IChatMemberAtPresenter> mPresenterProvider) {
    return new ChatMemberAtActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatMemberAtActivity instance) {
    // Called by the Dagger component from the activity's initInjector, before Bundler.inject and
    // before setSession uses the presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter already at hand can be set without a provider. The assignment needs
   * package access to the field.
   */
  public static void injectMPresenter(ChatMemberAtActivity instance, IChatMemberAtPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

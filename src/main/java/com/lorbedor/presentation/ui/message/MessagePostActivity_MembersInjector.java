/*
 * Fills the mPresenter field of a MessagePostActivity with a list presenter taken from a Provider.
 * The provider is captured once, by the constructor or by create. Each injectMembers call then
 * fetches a value from it and passes that to the static injectMPresenter, which writes the
 * package-visible field directly.
 */
package com.lorbedor.presentation.ui.message;

import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MessagePostActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MessagePostActivity_MembersInjector implements MembersInjector<MessagePostActivity> {
  private final Provider<MessageListPresenter> mPresenterProvider;

  public MessagePostActivity_MembersInjector(Provider<MessageListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessagePostActivity> create(Provider<MessageListPresenter> mPresenterProvider) {
    return new MessagePostActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessagePostActivity instance) {
    // The provider is queried on every injection, so whether activities share one presenter is
    // decided by the provider's binding, not here.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MessagePostActivity instance, MessageListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the mPresenter field of a MessageKCActivity from a Provider of the list presenter. The
 * constructor, or create, keeps the provider. Each injectMembers call then asks the provider for a
 * value and passes it to the static injectMPresenter, which assigns the field directly.
 */
package com.lorbedor.presentation.ui.message;

import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MessageKCActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MessageKCActivity_MembersInjector implements MembersInjector<MessageKCActivity> {
  private final Provider<MessageListPresenter> mPresenterProvider;

  public MessageKCActivity_MembersInjector(Provider<MessageListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageKCActivity> create(Provider<MessageListPresenter> mPresenterProvider) {
    return new MessageKCActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageKCActivity instance) {
    // get runs on every injection, so whether activities receive a shared or a fresh presenter
    // depends only on how the provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MessageKCActivity instance, MessageListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the mPresenter field of a MessageSystemActivity from a Provider of the list presenter.
 * Either the constructor or create stores the provider. Each injectMembers call fetches a value
 * from it and passes that to the static injectMPresenter, which assigns the package-visible field
 * directly.
 */
package com.lorbedor.presentation.ui.message;

import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MessageSystemActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MessageSystemActivity_MembersInjector implements MembersInjector<MessageSystemActivity> {
  private final Provider<MessageListPresenter> mPresenterProvider;

  public MessageSystemActivity_MembersInjector(Provider<MessageListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageSystemActivity> create(Provider<MessageListPresenter> mPresenterProvider) {
    return new MessageSystemActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageSystemActivity instance) {
    // get runs once per injection, so the provider's binding, not this class, decides whether
    // activities share a presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MessageSystemActivity instance, MessageListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

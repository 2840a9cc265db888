/*
 * Sets the mPresenter field of a MessageScheduleActivity from a Provider of the list presenter.
 * The provider is stored once, by the constructor or by create. Every injectMembers call then
 * takes a value from it and hands that to the static injectMPresenter, which assigns the field
 * without any checks.
 */
package com.lorbedor.presentation.ui.message;

import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MessageScheduleActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MessageScheduleActivity_MembersInjector implements MembersInjector<MessageScheduleActivity> {
  private final Provider<MessageListPresenter> mPresenterProvider;

  public MessageScheduleActivity_MembersInjector(Provider<MessageListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageScheduleActivity> create(Provider<MessageListPresenter> mPresenterProvider) {
    return new MessageScheduleActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageScheduleActivity instance) {
    // Calls get on every injection, so the provider's binding alone decides whether activities
    // receive the same presenter instance.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MessageScheduleActivity instance, MessageListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

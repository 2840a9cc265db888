/*
 * Sets MessageTaskActivity's presenter field from a Provider of MessageListPresenter.
 * injectMembers pulls one presenter per call and passes it to the static injectMPresenter.
 * DaggerMessageComponent calls the static method directly with its own cached presenter and does
 * not go through an instance of this class.
 */
package com.lorbedor.presentation.ui.message;

import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MessageTaskActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MessageTaskActivity_MembersInjector implements MembersInjector<MessageTaskActivity> {
  private final Provider<MessageListPresenter> mPresenterProvider;

  public MessageTaskActivity_MembersInjector(Provider<MessageListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageTaskActivity> create(Provider<MessageListPresenter> mPresenterProvider) {
    return new MessageTaskActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageTaskActivity instance) {
    // Each call asks the provider again, so whether the activity gets a shared or a new presenter
    // depends on that provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MessageTaskActivity instance, MessageListPresenter mPresenter) {
    // Plain assignment: any earlier presenter is overwritten and null is not rejected here.
    instance.mPresenter = mPresenter;
  }
}

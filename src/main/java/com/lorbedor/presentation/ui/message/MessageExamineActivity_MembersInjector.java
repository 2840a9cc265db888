/*
 * Sets MessageExamineActivity.mPresenter from a Provider. The constructor, or create, keeps the
 * provider, and each injectMembers call asks it for an instance and assigns it through
 * injectMPresenter.
 */
package com.lorbedor.presentation.ui.message;

import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MessageExamineActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MessageExamineActivity_MembersInjector implements MembersInjector<MessageExamineActivity> {
  private final Provider<MessageListPresenter> mPresenterProvider;

  public MessageExamineActivity_MembersInjector(Provider<MessageListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageExamineActivity> create(Provider<MessageListPresenter> mPresenterProvider) {
    return new MessageExamineActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageExamineActivity instance) {
    // get() is called on every injection, so whether the activity receives a shared presenter or a
    // new one depends on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the field can be set directly without an injector instance.
   */
  public static void injectMPresenter(MessageExamineActivity instance, MessageListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

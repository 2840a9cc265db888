/*
 * Sets MessageWorkflowActivity's presenter field. injectMembers takes one MessageWorkflowPresenter
 * from its provider per call and hands it to the static injectMPresenter. DaggerMessageComponent
 * skips the instance path and calls injectMPresenter with the presenter from its own cached
 * provider.
 */
package com.lorbedor.presentation.ui.message;

import com.lorbedor.presentation.ui.message.presenter.MessageWorkflowPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of MessageWorkflowActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class MessageWorkflowActivity_MembersInjector implements MembersInjector<MessageWorkflowActivity> {
  private final Provider<MessageWorkflowPresenter> mPresenterProvider;

  public MessageWorkflowActivity_MembersInjector(Provider<MessageWorkflowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageWorkflowActivity> create(Provider<MessageWorkflowPresenter> mPresenterProvider) {
    return new MessageWorkflowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageWorkflowActivity instance) {
    // A fresh provider lookup on every injection; caching, if any, lives in the provider passed to
    // create().
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MessageWorkflowActivity instance, MessageWorkflowPresenter mPresenter) {
    // Overwrites any presenter already set and performs no null check.
    instance.mPresenter = mPresenter;
  }
}

/*
 * Wraps MessageModule.provideMessageListPresenter as a Factory. get() resolves the message view
 * data and calls the static provide method, which applies a null check to the module's result. The
 * component wraps this factory in DoubleCheck, so get() runs once per component.
 */
package com.lorbedor.presentation.ui.message.module;

import com.lorbedor.domain.viewdata.message.MessageViewData;
import com.lorbedor.presentation.ui.message.presenter.MessageListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for MessageModule.provideMessageListPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class MessageModule_ProvideMessageListPresenterFactory implements Factory<MessageListPresenter> {
  private final MessageModule module;

  private final Provider<MessageViewData> messageViewDataProvider;

  public MessageModule_ProvideMessageListPresenterFactory(MessageModule module, Provider<MessageViewData> messageViewDataProvider) {
    this.module = module;
    this.messageViewDataProvider = messageViewDataProvider;
  }

  @Override
  public MessageListPresenter get() {
    // messageViewDataProvider.get() runs before the module call, so a failing view data provider
    // stops the presenter from being built.
    return provideMessageListPresenter(module, messageViewDataProvider.get());
  }

  public static MessageModule_ProvideMessageListPresenterFactory create(MessageModule module, Provider<MessageViewData> messageViewDataProvider) {
    return new MessageModule_ProvideMessageListPresenterFactory(module, messageViewDataProvider);
  }

  public static MessageListPresenter provideMessageListPresenter(MessageModule instance, MessageViewData messageViewData) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageListPresenter(messageViewData));
  }
}

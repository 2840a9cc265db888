/*
 * Produces a MessageViewData by resolving the message repository provider and handing its value to
 * ViewDataModule.provideMessageViewData, failing on a null result.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.repository.message.IMessageRepository;
import com.lorbedor.domain.viewdata.message.MessageViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideMessageViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideMessageViewDataFactory implements Factory<MessageViewData> {
  private final ViewDataModule module;

  private final Provider<IMessageRepository> messageRepositoryProvider;

  /**
   * Stores the provider without resolving it.
   */
  public ViewDataModule_ProvideMessageViewDataFactory(ViewDataModule module, Provider<IMessageRepository> messageRepositoryProvider) {
    this.module = module;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public MessageViewData get() {
    // Fetches the repository anew on each call, then asks the module for the view data.
    return provideMessageViewData(module, messageRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static ViewDataModule_ProvideMessageViewDataFactory create(ViewDataModule module, Provider<IMessageRepository> messageRepositoryProvider) {
    return new ViewDataModule_ProvideMessageViewDataFactory(module, messageRepositoryProvider);
  }

  public static MessageViewData provideMessageViewData(ViewDataModule instance, IMessageRepository messageRepository) {
    // A non-null result is returned unchanged; a null from the module throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageViewData(messageRepository));
  }
}

/*
 * Builds a ChatViewData on demand by resolving four dependency providers in a fixed order and
 * passing their results to ViewDataModule.provideChatViewData, with a null check on what the
 * module returns.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.group.IGroupRepository;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideChatViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideChatViewDataFactory implements Factory<ChatViewData> {
  /**
   * The one module instance whose provideChatViewData method every get() call invokes; the static
   * helper receives it as a parameter rather than reading this field.
   */
  private final ViewDataModule module;

  private final Provider<IChatRepository> chatRepositoryProvider;

  private final Provider<IGroupRepository> groupRepositoryProvider;

  private final Provider<IChatDataSource> chatDataSourceProvider;

  private final Provider<IDownloadInteractor> downloadInteractorProvider;

  /**
   * Only stores the module and the four providers; none is resolved here, so building the factory
   * creates no repository, data source or interactor.
   */
  public ViewDataModule_ProvideChatViewDataFactory(ViewDataModule module, Provider<IChatRepository> chatRepositoryProvider, Provider<IGroupRepository> groupRepositoryProvider, Provider<IChatDataSource> chatDataSourceProvider, Provider<IDownloadInteractor> downloadInteractorProvider) {
    this.module = module;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.chatDataSourceProvider = chatDataSourceProvider;
    this.downloadInteractorProvider = downloadInteractorProvider;
  }

  @Override
  public ChatViewData get() {
    // Arguments are evaluated left to right, so the chat repository is fetched first and the
    // download interactor last; if any provider throws, the later ones are not asked and the
    // module is not called.
    return provideChatViewData(module, chatRepositoryProvider.get(), groupRepositoryProvider.get(), chatDataSourceProvider.get(), downloadInteractorProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static ViewDataModule_ProvideChatViewDataFactory create(ViewDataModule module, Provider<IChatRepository> chatRepositoryProvider, Provider<IGroupRepository> groupRepositoryProvider, Provider<IChatDataSource> chatDataSourceProvider, Provider<IDownloadInteractor> downloadInteractorProvider) {
    return new ViewDataModule_ProvideChatViewDataFactory(module, chatRepositoryProvider, groupRepositoryProvider, chatDataSourceProvider, downloadInteractorProvider);
  }

  public static ChatViewData provideChatViewData(ViewDataModule instance, IChatRepository chatRepository, IGroupRepository groupRepository, IChatDataSource chatDataSource, IDownloadInteractor downloadInteractor) {
    // checkNotNullFromProvides returns a non-null value unchanged and throws a
    // NullPointerException when the module method returns null, so no null ChatViewData reaches a
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideChatViewData(chatRepository, groupRepository, chatDataSource, downloadInteractor));
  }
}

/*
 * Builds a KnowledgeViewData by resolving a knowledge repository, a GlobalEntity and a
 * download-upload data source, then passing all three to ViewDataModule.provideKnowledgeViewData
 * and checking its result for null.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideKnowledgeViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideKnowledgeViewDataFactory implements Factory<KnowledgeViewData> {
  /**
   * Module instance whose provideKnowledgeViewData is invoked on each get().
   */
  private final ViewDataModule module;

  private final Provider<IKnowledgeRepository> knowledgeRepositoryProvider;

  /**
   * Supplies a GlobalEntity model object rather than a repository; it is fetched again on every
   * get(), like the other providers.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  private final Provider<IDownloadUploadDataSource> downloadUploadDataSourceProvider;

  /**
   * Stores the three providers without calling any of them.
   */
  public ViewDataModule_ProvideKnowledgeViewDataFactory(ViewDataModule module, Provider<IKnowledgeRepository> knowledgeRepositoryProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IDownloadUploadDataSource> downloadUploadDataSourceProvider) {
    this.module = module;
    this.knowledgeRepositoryProvider = knowledgeRepositoryProvider;
    this.globalEntityProvider = globalEntityProvider;
    this.downloadUploadDataSourceProvider = downloadUploadDataSourceProvider;
  }

  @Override
  public KnowledgeViewData get() {
    // Resolution order is knowledge repository, GlobalEntity, download-upload data source; if one
    // provider throws, the later ones are skipped and no KnowledgeViewData is built.
    return provideKnowledgeViewData(module, knowledgeRepositoryProvider.get(), globalEntityProvider.get(), downloadUploadDataSourceProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ViewDataModule_ProvideKnowledgeViewDataFactory create(ViewDataModule module, Provider<IKnowledgeRepository> knowledgeRepositoryProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IDownloadUploadDataSource> downloadUploadDataSourceProvider) {
    return new ViewDataModule_ProvideKnowledgeViewDataFactory(module, knowledgeRepositoryProvider, globalEntityProvider, downloadUploadDataSourceProvider);
  }

  public static KnowledgeViewData provideKnowledgeViewData(ViewDataModule instance, IKnowledgeRepository knowledgeRepository, GlobalEntity globalEntity, IDownloadUploadDataSource downloadUploadDataSource) {
    // Throws a NullPointerException when the module returns null; otherwise returns the module's
    // value as is.
    return Preconditions.checkNotNullFromProvides(instance.provideKnowledgeViewData(knowledgeRepository, globalEntity, downloadUploadDataSource));
  }
}

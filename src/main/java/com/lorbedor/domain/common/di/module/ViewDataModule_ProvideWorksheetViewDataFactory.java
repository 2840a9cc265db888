/*
 * Supplies a WorksheetViewData to dependency injection by delegating to a ViewDataModule method.
 * The constructor only stores the module and five providers. Each get() takes one value from every
 * provider and hands them to the static provideWorksheetViewData. That method calls the module and
 * refuses a null result. The static create is a plain alias of the constructor. The static method
 * can also be called directly with dependencies that are already built, without going through the
 * providers.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ViewDataModule.provideWorksheetViewData. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class ViewDataModule_ProvideWorksheetViewDataFactory implements Factory<WorksheetViewData> {
  /**
   * The module whose provideWorksheetViewData builds the object; the same instance is used on
   * every get().
   */
  private final ViewDataModule module;

  private final Provider<IWorksheetRepository> worksheetRepositoryProvider;

  private final Provider<IDiscussionRepository> discussionRepositoryProvider;

  private final Provider<GlobalEntity> globalEntityProvider;

  private final Provider<IAppDataSource> appDataSourceProvider;

  private final Provider<ILangInfoDataSource> langInfoDataSourceProvider;

  public ViewDataModule_ProvideWorksheetViewDataFactory(ViewDataModule module, Provider<IWorksheetRepository> worksheetRepositoryProvider, Provider<IDiscussionRepository> discussionRepositoryProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IAppDataSource> appDataSourceProvider, Provider<ILangInfoDataSource> langInfoDataSourceProvider) {
    this.module = module;
    this.worksheetRepositoryProvider = worksheetRepositoryProvider;
    this.discussionRepositoryProvider = discussionRepositoryProvider;
    this.globalEntityProvider = globalEntityProvider;
    this.appDataSourceProvider = appDataSourceProvider;
    this.langInfoDataSourceProvider = langInfoDataSourceProvider;
  }

  @Override
  public WorksheetViewData get() {
    // The providers are read in this argument order on every call. If one of them throws, the
    // module method is never reached.
    return provideWorksheetViewData(module, worksheetRepositoryProvider.get(), discussionRepositoryProvider.get(), globalEntityProvider.get(), appDataSourceProvider.get(), langInfoDataSourceProvider.get());
  }

  /**
   * Same result as calling the constructor; it adds no checks or caching.
   */
  public static ViewDataModule_ProvideWorksheetViewDataFactory create(ViewDataModule module, Provider<IWorksheetRepository> worksheetRepositoryProvider, Provider<IDiscussionRepository> discussionRepositoryProvider, Provider<GlobalEntity> globalEntityProvider, Provider<IAppDataSource> appDataSourceProvider, Provider<ILangInfoDataSource> langInfoDataSourceProvider) {
    return new ViewDataModule_ProvideWorksheetViewDataFactory(module, worksheetRepositoryProvider, discussionRepositoryProvider, globalEntityProvider, appDataSourceProvider, langInfoDataSourceProvider);
  }

  public static WorksheetViewData provideWorksheetViewData(ViewDataModule instance, IWorksheetRepository worksheetRepository, IDiscussionRepository discussionRepository, GlobalEntity globalEntity, IAppDataSource appDataSource, ILangInfoDataSource langInfoDataSource) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing the null on. A non-null result is returned as is.
    return Preconditions.checkNotNullFromProvides(instance.provideWorksheetViewData(worksheetRepository, discussionRepository, globalEntity, appDataSource, langInfoDataSource));
  }
}

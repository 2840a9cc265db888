/*
 * Builds an ISelectBlueToothListPresenter for Dagger. get() pulls a WorksheetViewData and an
 * IPrintDeviceDataSource from their providers and passes both, with the stored WorkSheetModule, to
 * the static provide method, which calls the module and rejects a null result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.data.cache.source.print.IPrintDeviceDataSource;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectBlueToothListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideISelectBlueToothListPresenterFactory implements Factory<ISelectBlueToothListPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<IPrintDeviceDataSource> printDeviceDataSourceProvider;

  public WorkSheetModule_ProvideISelectBlueToothListPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<IPrintDeviceDataSource> printDeviceDataSourceProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.printDeviceDataSourceProvider = printDeviceDataSourceProvider;
  }

  @Override
  public ISelectBlueToothListPresenter get() {
    // Nothing is cached here, so every get() asks both providers again and calls the module method
    // again. Whether the same objects come back depends on how those providers are scoped.
    return provideISelectBlueToothListPresenter(module, worksheetViewDataProvider.get(), printDeviceDataSourceProvider.get());
  }

  public static WorkSheetModule_ProvideISelectBlueToothListPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<IPrintDeviceDataSource> printDeviceDataSourceProvider) {
    return new WorkSheetModule_ProvideISelectBlueToothListPresenterFactory(module, worksheetViewDataProvider, printDeviceDataSourceProvider);
  }

  public static ISelectBlueToothListPresenter provideISelectBlueToothListPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData, IPrintDeviceDataSource printDeviceDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null presenter fails here at injection instead of later.
    return Preconditions.checkNotNullFromProvides(instance.provideISelectBlueToothListPresenter(worksheetViewData, printDeviceDataSource));
  }
}

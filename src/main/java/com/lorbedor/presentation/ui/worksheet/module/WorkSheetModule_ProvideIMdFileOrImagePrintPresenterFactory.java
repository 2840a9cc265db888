/*
 * Supplies an IMdFileOrImagePrintPresenter by handing an IPrintDeviceDataSource, drawn from its
 * provider, to WorkSheetModule.provideIMdFileOrImagePrintPresenter. The result is null-checked.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.data.cache.source.print.IPrintDeviceDataSource;
import com.lorbedor.presentation.ui.worksheet.presenter.IMdFileOrImagePrintPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIMdFileOrImagePrintPresenterFactory implements Factory<IMdFileOrImagePrintPresenter> {
  private final WorkSheetModule module;

  private final Provider<IPrintDeviceDataSource> printDeviceDataSourceProvider;

  public WorkSheetModule_ProvideIMdFileOrImagePrintPresenterFactory(WorkSheetModule module,

      Provider<IPrintDeviceDataSource> printDeviceDataSourceProvider) {
    this.module = module;

    this.printDeviceDataSourceProvider = printDeviceDataSourceProvider;
  }

  @Override
  public IMdFileOrImagePrintPresenter get() {
    // The data source is fetched from its provider on every call and not stored, so each get()
    // yields whatever the module builds from it.
    return provideIMdFileOrImagePrintPresenter(module, printDeviceDataSourceProvider.get());
  }

  public static WorkSheetModule_ProvideIMdFileOrImagePrintPresenterFactory create(WorkSheetModule module,

      Provider<IPrintDeviceDataSource> printDeviceDataSourceProvider) {
    return new WorkSheetModule_ProvideIMdFileOrImagePrintPresenterFactory(module, printDeviceDataSourceProvider);
  }

  public static IMdFileOrImagePrintPresenter provideIMdFileOrImagePrintPresenter(WorkSheetModule instance,

      IPrintDeviceDataSource printDeviceDataSource) {
    // Throws NullPointerException if the module returns null; otherwise returns the module's
    // presenter as is.
    return Preconditions.checkNotNullFromProvides(instance.provideIMdFileOrImagePrintPresenter(printDeviceDataSource));
  }
}

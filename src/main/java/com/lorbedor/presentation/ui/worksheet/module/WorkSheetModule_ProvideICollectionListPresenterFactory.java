/*
 * Supplies ICollectionListPresenter instances by combining an APKViewData and a WorksheetViewData,
 * each resolved on demand, through WorkSheetModule.provideICollectionListPresenter. The factory
 * stores the module and both providers at construction and calls nothing until get().
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ICollectionListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideICollectionListPresenterFactory implements Factory<ICollectionListPresenter> {
  private final WorkSheetModule module;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideICollectionListPresenterFactory(WorkSheetModule module,
      Provider<APKViewData> apkViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.apkViewDataProvider = apkViewDataProvider;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public ICollectionListPresenter get() {
    // The APK provider is asked before the worksheet provider because Java evaluates arguments
    // left to right; both are asked again on every call.
    return provideICollectionListPresenter(module, apkViewDataProvider.get(), worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideICollectionListPresenterFactory create(WorkSheetModule module,
      Provider<APKViewData> apkViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideICollectionListPresenterFactory(module, apkViewDataProvider, worksheetViewDataProvider);
  }

  public static ICollectionListPresenter provideICollectionListPresenter(WorkSheetModule instance,
      APKViewData apkViewData,
      WorksheetViewData worksheetViewData) {
    // The APK value comes first here, matching the module method's order; a null presenter from
    // the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideICollectionListPresenter(apkViewData, worksheetViewData));
  }
}

/*
 * Supplies an IWorkSheetViewsPresenter by pulling a WorksheetViewData and an APKViewData from
 * their providers and handing both to WorkSheetModule.provideIWorkSheetViewsPresenter. get()
 * defers to the static provide method, and create() just wraps the constructor.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWorkSheetViewsPresenterFactory implements Factory<IWorkSheetViewsPresenter> {
  /**
   * Held as given. The constructor does no null check, so a null module fails only inside get().
   */
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  public WorkSheetModule_ProvideIWorkSheetViewsPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IWorkSheetViewsPresenter get() {
    // The worksheet provider is queried before the APK provider, since Java evaluates arguments
    // left to right. Nothing is cached between calls.
    return provideIWorkSheetViewsPresenter(module, worksheetViewDataProvider.get(), apkViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetViewsPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider) {
    return new WorkSheetModule_ProvideIWorkSheetViewsPresenterFactory(module, worksheetViewDataProvider, apkViewDataProvider);
  }

  public static IWorkSheetViewsPresenter provideIWorkSheetViewsPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      APKViewData apkViewData) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetViewsPresenter(worksheetViewData, apkViewData));
  }
}

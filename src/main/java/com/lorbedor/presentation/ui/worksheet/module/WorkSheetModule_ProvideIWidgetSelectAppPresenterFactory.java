/*
 * Supplies an IWidgetSelectAppPresenter, from the widget presenter package, by passing worksheet
 * and APK view data to WorkSheetModule. Both values are resolved on each get. The module's result
 * is checked so a null presenter never reaches the caller.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.widget.presenter.IWidgetSelectAppPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIWidgetSelectAppPresenterFactory implements Factory<IWidgetSelectAppPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  /**
   * Arguments are stored as given. Resolution of both dependencies waits until get.
   */
  public WorkSheetModule_ProvideIWidgetSelectAppPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public IWidgetSelectAppPresenter get() {
    // Worksheet data is resolved first, then APK data, following left-to-right argument
    // evaluation.
    return provideIWidgetSelectAppPresenter(module, worksheetViewDataProvider.get(), apkViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWidgetSelectAppPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider) {
    return new WorkSheetModule_ProvideIWidgetSelectAppPresenterFactory(module, worksheetViewDataProvider, apkViewDataProvider);
  }

  public static IWidgetSelectAppPresenter provideIWidgetSelectAppPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      APKViewData apkViewData) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIWidgetSelectAppPresenter(worksheetViewData, apkViewData));
  }
}

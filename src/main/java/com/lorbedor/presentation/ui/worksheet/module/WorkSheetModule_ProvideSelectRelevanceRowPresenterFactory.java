/*
 * Hands out ISelectRelevanceRowPresenter instances built by WorkSheetModule from a
 * WorksheetViewData and an APKViewData, each taken from its provider inside get(). create() and
 * the constructor are equivalent. The static provide method holds the single call into the module
 * plus the null check.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRelevanceRowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideSelectRelevanceRowPresenterFactory implements Factory<ISelectRelevanceRowPresenter> {
  private final WorkSheetModule module;

  /**
   * A provider rather than the value, so the data is resolved lazily at each get().
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  public WorkSheetModule_ProvideSelectRelevanceRowPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public ISelectRelevanceRowPresenter get() {
    // Each call queries both providers again, worksheet first and APK second, and keeps no
    // reference to the presenter it returns.
    return provideSelectRelevanceRowPresenter(module, worksheetViewDataProvider.get(), apkViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideSelectRelevanceRowPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider) {
    return new WorkSheetModule_ProvideSelectRelevanceRowPresenterFactory(module, worksheetViewDataProvider, apkViewDataProvider);
  }

  public static ISelectRelevanceRowPresenter provideSelectRelevanceRowPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      APKViewData apkViewData) {
    // Fails fast with a NullPointerException when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectRelevanceRowPresenter(worksheetViewData, apkViewData));
  }
}

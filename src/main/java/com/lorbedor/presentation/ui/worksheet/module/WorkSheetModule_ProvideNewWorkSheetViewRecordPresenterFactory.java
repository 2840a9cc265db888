/*
 * Builds an INewWorkSheetViewRecordPresenter on demand. get() fetches a WorksheetViewData and an
 * APKViewData from the two providers, then the static provide method passes them to the module and
 * checks the result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so an instance can be handed anywhere a Provider of this presenter
 * is expected.
 */
public final class WorkSheetModule_ProvideNewWorkSheetViewRecordPresenterFactory implements Factory<INewWorkSheetViewRecordPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  public WorkSheetModule_ProvideNewWorkSheetViewRecordPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.apkViewDataProvider = apkViewDataProvider;
  }

  @Override
  public INewWorkSheetViewRecordPresenter get() {
    // The providers are resolved at call time, not at construction. The binding behind each
    // provider therefore decides whether the same data object comes back on repeated calls.
    return provideNewWorkSheetViewRecordPresenter(module, worksheetViewDataProvider.get(), apkViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideNewWorkSheetViewRecordPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider) {
    return new WorkSheetModule_ProvideNewWorkSheetViewRecordPresenterFactory(module, worksheetViewDataProvider, apkViewDataProvider);
  }

  public static INewWorkSheetViewRecordPresenter provideNewWorkSheetViewRecordPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      APKViewData apkViewData) {
    // Can be called directly with values already in hand, skipping the providers. A null from the
    // module method ends in a NullPointerException rather than a null return.
    return Preconditions.checkNotNullFromProvides(instance.provideNewWorkSheetViewRecordPresenter(worksheetViewData, apkViewData));
  }
}

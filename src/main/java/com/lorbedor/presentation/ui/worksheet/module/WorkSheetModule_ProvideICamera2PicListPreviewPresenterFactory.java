/*
 * Hands ICamera2PicListPreviewPresenter instances to Dagger by forwarding one WorksheetViewData,
 * resolved on each get(), to WorkSheetModule.provideICamera2PicListPreviewPresenter. The factory
 * holds only the module and the provider and builds nothing until asked.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.camera2.presenter.ICamera2PicListPreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideICamera2PicListPreviewPresenterFactory implements Factory<ICamera2PicListPreviewPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public WorkSheetModule_ProvideICamera2PicListPreviewPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public ICamera2PicListPreviewPresenter get() {
    // A fresh provider lookup and module call happen on every invocation, so this factory itself
    // shares nothing between calls.
    return provideICamera2PicListPreviewPresenter(module, worksheetViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideICamera2PicListPreviewPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new WorkSheetModule_ProvideICamera2PicListPreviewPresenterFactory(module, worksheetViewDataProvider);
  }

  public static ICamera2PicListPreviewPresenter provideICamera2PicListPreviewPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData) {
    // Throws NullPointerException if the module method returns null, instead of passing null on to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideICamera2PicListPreviewPresenter(worksheetViewData));
  }
}

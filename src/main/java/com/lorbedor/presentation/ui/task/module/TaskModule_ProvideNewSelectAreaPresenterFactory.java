/*
 * Builds the new-select-area presenter from worksheet view data. get() reads a WorksheetViewData,
 * passes it to the module's provide method, and throws if the module returns null. The module and
 * provider are fixed at construction.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.task.presenter.INewSelectAreaPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for NewSelectAreaPresenter. Each get() asks the provider(s) for the view data and passes it to
 * TaskModule.
 */
public final class TaskModule_ProvideNewSelectAreaPresenterFactory implements Factory<INewSelectAreaPresenter> {
  private final TaskModule module;
  /**
   * This is worksheet data, unlike the task-data providers of the sibling factories.
   */
  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  public TaskModule_ProvideNewSelectAreaPresenterFactory(
      TaskModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    // This only checks anything when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert worksheetViewDataProvider != null;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public INewSelectAreaPresenter get() {
    // A fresh provider read happens on each get(); nothing is cached in this factory.
    INewSelectAreaPresenter provided = module.provideNewSelectAreaPresenter(worksheetViewDataProvider.get());
    // This enforces the non-null contract of the provide method at the point of injection.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<INewSelectAreaPresenter> create(
      TaskModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new TaskModule_ProvideNewSelectAreaPresenterFactory(module, worksheetViewDataProvider);
  }
}

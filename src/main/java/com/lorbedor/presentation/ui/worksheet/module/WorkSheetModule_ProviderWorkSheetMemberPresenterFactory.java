/*
 * Supplies the members presenter, typed as IWorkSheetMembersPresenter, from the module's
 * providerWorkSheetMemberPresenter. get takes fresh worksheet and task view data from the two
 * stored providers each time and forwards them through the static helper, which also guards
 * against a null return.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetMembersPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderWorkSheetMemberPresenterFactory implements Factory<IWorkSheetMembersPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<TaskViewData> taskViewDataProvider;

  public WorkSheetModule_ProviderWorkSheetMemberPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.taskViewDataProvider = taskViewDataProvider;
  }

  @Override
  public IWorkSheetMembersPresenter get() {
    // Nothing is cached here, so two calls to get make two module calls. Any reuse of a presenter
    // can only come from the module or from a provider wrapped around this one.
    return providerWorkSheetMemberPresenter(module, worksheetViewDataProvider.get(), taskViewDataProvider.get());
  }

  /**
   * Same as calling the constructor; keep the two parameter orders in step.
   */
  public static WorkSheetModule_ProviderWorkSheetMemberPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider) {
    return new WorkSheetModule_ProviderWorkSheetMemberPresenterFactory(module, worksheetViewDataProvider, taskViewDataProvider);
  }

  public static IWorkSheetMembersPresenter providerWorkSheetMemberPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      TaskViewData taskViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providerWorkSheetMemberPresenter(worksheetViewData, taskViewData));
  }
}

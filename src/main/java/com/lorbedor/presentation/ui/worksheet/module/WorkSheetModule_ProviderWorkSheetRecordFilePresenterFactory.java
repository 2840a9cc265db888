/*
 * Provides the record-file presenter. The factory holds the module and providers for worksheet,
 * task and discussion view data. get resolves them in that order and sends the values through the
 * static helper to providerWorkSheetRecordFilePresenter, and a null result is turned into an
 * exception.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordFilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderWorkSheetRecordFilePresenterFactory implements Factory<IWorkSheetRecordFilePresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<TaskViewData> taskViewDataProvider;

  private final Provider<DiscussionViewData> discussionViewDataProvider;

  public WorkSheetModule_ProviderWorkSheetRecordFilePresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.taskViewDataProvider = taskViewDataProvider;
    this.discussionViewDataProvider = discussionViewDataProvider;
  }

  @Override
  public IWorkSheetRecordFilePresenter get() {
    // No value is cached between calls, so each get yields whatever the providers and the module
    // return at that moment.
    return providerWorkSheetRecordFilePresenter(module, worksheetViewDataProvider.get(), taskViewDataProvider.get(), discussionViewDataProvider.get());
  }

  /**
   * Mirrors the constructor argument for argument, so a change to one signature needs the same
   * change in the other.
   */
  public static WorkSheetModule_ProviderWorkSheetRecordFilePresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider) {
    return new WorkSheetModule_ProviderWorkSheetRecordFilePresenterFactory(module, worksheetViewDataProvider, taskViewDataProvider, discussionViewDataProvider);
  }

  /**
   * Callable without a factory when the three view-data values are already known; it adds the same
   * null guard as get.
   */
  public static IWorkSheetRecordFilePresenter providerWorkSheetRecordFilePresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      TaskViewData taskViewData,
      DiscussionViewData discussionViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providerWorkSheetRecordFilePresenter(worksheetViewData, taskViewData, discussionViewData));
  }
}

/*
 * Builds the worksheet-comment presenter from three view-data sources. The constructor and create
 * store the module and the worksheet, task and discussion providers. get resolves all three and
 * hands the values to the static helper, which calls the module's
 * providerWorkSheetCommentPresenter and refuses a null result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderWorkSheetCommentPresenterFactory implements Factory<IWorkSheetCommentPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<TaskViewData> taskViewDataProvider;

  private final Provider<DiscussionViewData> discussionViewDataProvider;

  public WorkSheetModule_ProviderWorkSheetCommentPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.taskViewDataProvider = taskViewDataProvider;
    this.discussionViewDataProvider = discussionViewDataProvider;
  }

  @Override
  public IWorkSheetCommentPresenter get() {
    // Java evaluates arguments left to right, so the worksheet, task and discussion providers are
    // asked in that order. An exception from any of them stops the presenter from being built.
    return providerWorkSheetCommentPresenter(module, worksheetViewDataProvider.get(), taskViewDataProvider.get(), discussionViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderWorkSheetCommentPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider) {
    return new WorkSheetModule_ProviderWorkSheetCommentPresenterFactory(module, worksheetViewDataProvider, taskViewDataProvider, discussionViewDataProvider);
  }

  /**
   * A caller that already holds the three values can use this directly and skip the stored
   * providers; the same null check applies.
   */
  public static IWorkSheetCommentPresenter providerWorkSheetCommentPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      TaskViewData taskViewData,
      DiscussionViewData discussionViewData) {
    return Preconditions.checkNotNullFromProvides(instance.providerWorkSheetCommentPresenter(worksheetViewData, taskViewData, discussionViewData));
  }
}

/*
 * Produces the worksheet-file presenter for injection. Nothing is created at construction. On each
 * get, the worksheet, task and discussion providers are read in that order, and their values go
 * with the module to providerWorkSheetFilePresenter through the static helper.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetFilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderWorkSheetFilePresenterFactory implements Factory<IWorkSheetFilePresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<TaskViewData> taskViewDataProvider;

  private final Provider<DiscussionViewData> discussionViewDataProvider;

  public WorkSheetModule_ProviderWorkSheetFilePresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.taskViewDataProvider = taskViewDataProvider;
    this.discussionViewDataProvider = discussionViewDataProvider;
  }

  @Override
  public IWorkSheetFilePresenter get() {
    // The module is not called until all three values exist, so a failing provider leaves the
    // module untouched.
    return providerWorkSheetFilePresenter(module, worksheetViewDataProvider.get(), taskViewDataProvider.get(), discussionViewDataProvider.get());
  }

  /**
   * create does the same as the constructor, so the factory can be built through a static call.
   */
  public static WorkSheetModule_ProviderWorkSheetFilePresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider) {
    return new WorkSheetModule_ProviderWorkSheetFilePresenterFactory(module, worksheetViewDataProvider, taskViewDataProvider, discussionViewDataProvider);
  }

  public static IWorkSheetFilePresenter providerWorkSheetFilePresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      TaskViewData taskViewData,
      DiscussionViewData discussionViewData) {
    // A null from the module method ends in a NullPointerException from checkNotNullFromProvides
    // rather than in an injected null.
    return Preconditions.checkNotNullFromProvides(instance.providerWorkSheetFilePresenter(worksheetViewData, taskViewData, discussionViewData));
  }
}

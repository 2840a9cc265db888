/*
 * Supplies the worksheet-row presenter. Construction records the module and three providers and
 * does nothing else. Each get fetches worksheet, task and discussion view data, left to right, and
 * the static helper passes them to providerWorkSheetRowPresenter, throwing if the module returns
 * null.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderWorkSheetRowPresenterFactory implements Factory<IWorkSheetRowPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<TaskViewData> taskViewDataProvider;

  private final Provider<DiscussionViewData> discussionViewDataProvider;

  public WorkSheetModule_ProviderWorkSheetRowPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider) {
    // These four final assignments are the factory's only state.
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.taskViewDataProvider = taskViewDataProvider;
    this.discussionViewDataProvider = discussionViewDataProvider;
  }

  @Override
  public IWorkSheetRowPresenter get() {
    // If any of the three providers throws, the exception passes straight out of get and the
    // module method is never reached.
    return providerWorkSheetRowPresenter(module, worksheetViewDataProvider.get(), taskViewDataProvider.get(), discussionViewDataProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static WorkSheetModule_ProviderWorkSheetRowPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider) {
    return new WorkSheetModule_ProviderWorkSheetRowPresenterFactory(module, worksheetViewDataProvider, taskViewDataProvider, discussionViewDataProvider);
  }

  public static IWorkSheetRowPresenter providerWorkSheetRowPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      TaskViewData taskViewData,
      DiscussionViewData discussionViewData) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, keeping
    // null out of the injection graph.
    return Preconditions.checkNotNullFromProvides(instance.providerWorkSheetRowPresenter(worksheetViewData, taskViewData, discussionViewData));
  }
}

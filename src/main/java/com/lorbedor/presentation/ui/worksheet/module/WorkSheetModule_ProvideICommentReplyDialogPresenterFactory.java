/*
 * Provides ICommentReplyDialogPresenter instances to Dagger from WorkSheetModule and four view
 * data providers: worksheet, discussion, task and post. The constructor and create() only store
 * these references. get() resolves one value from each provider per call and routes them through
 * the static provideICommentReplyDialogPresenter. That method calls the module and refuses a null
 * result by throwing NullPointerException.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ICommentReplyDialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideICommentReplyDialogPresenterFactory implements Factory<ICommentReplyDialogPresenter> {
  /**
   * The module instance whose provideICommentReplyDialogPresenter does the actual construction.
   */
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<DiscussionViewData> discussionViewDataProvider;

  private final Provider<TaskViewData> taskViewDataProvider;

  private final Provider<PostViewData> postViewDataProvider;

  public WorkSheetModule_ProvideICommentReplyDialogPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<PostViewData> postViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.discussionViewDataProvider = discussionViewDataProvider;
    this.taskViewDataProvider = taskViewDataProvider;
    this.postViewDataProvider = postViewDataProvider;
  }

  @Override
  public ICommentReplyDialogPresenter get() {
    // Providers are queried worksheet, discussion, task, then post. If one throws, the later ones
    // are not queried and no presenter is built.
    return provideICommentReplyDialogPresenter(module, worksheetViewDataProvider.get(), discussionViewDataProvider.get(), taskViewDataProvider.get(), postViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideICommentReplyDialogPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<PostViewData> postViewDataProvider) {
    // Same as calling the constructor directly, offered as a static entry point.
    return new WorkSheetModule_ProvideICommentReplyDialogPresenterFactory(module, worksheetViewDataProvider, discussionViewDataProvider, taskViewDataProvider, postViewDataProvider);
  }

  public static ICommentReplyDialogPresenter provideICommentReplyDialogPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      DiscussionViewData discussionViewData,
      TaskViewData taskViewData,
      PostViewData postViewData) {
    // Direct path for callers that already hold all four values; it skips the providers but keeps
    // the non-null guarantee.
    return Preconditions.checkNotNullFromProvides(instance.provideICommentReplyDialogPresenter(worksheetViewData, discussionViewData, taskViewData, postViewData));
  }
}

/*
 * Builds ISendPostPresenter from six view-data objects, each held as its own provider. On every
 * get(), all six providers are read in the module method's parameter order: post, task, worksheet,
 * discussion, knowledge, company. The module method then builds the composer presenter from them.
 */
package com.lorbedor.presentation.ui.post.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.post.ipresenter.ISendPostPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for PostModule.provideSendPostPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class PostModule_ProvideSendPostPresenterFactory implements Factory<ISendPostPresenter> {
  /**
   * The module instance whose provideSendPostPresenter method does the actual construction.
   */
  private final PostModule module;

  /**
   * The six provider fields match the six parameters of the module method. The constructor, get()
   * and the static methods must all keep the same order, or the wrong view data lands in the wrong
   * slot.
   */
  private final Provider<PostViewData> postViewDataProvider;

  private final Provider<TaskViewData> taskViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<DiscussionViewData> discussionViewDataProvider;

  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * Only the module and the six providers are stored. None of the providers is read until get() is
   * called.
   */
  public PostModule_ProvideSendPostPresenterFactory(PostModule module, Provider<PostViewData> postViewDataProvider, Provider<TaskViewData> taskViewDataProvider, Provider<WorksheetViewData> worksheetViewDataProvider, Provider<DiscussionViewData> discussionViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.postViewDataProvider = postViewDataProvider;
    this.taskViewDataProvider = taskViewDataProvider;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.discussionViewDataProvider = discussionViewDataProvider;
    this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ISendPostPresenter get() {
    // All six providers are queried on each call, even when the resulting presenter is scoped and
    // reused. Whether each view-data object is shared depends on the scope of its own binding.
    return provideSendPostPresenter(module, postViewDataProvider.get(), taskViewDataProvider.get(), worksheetViewDataProvider.get(), discussionViewDataProvider.get(), knowledgeViewDataProvider.get(), companyViewDataProvider.get());
  }

  /**
   * A static factory method that forwards all seven arguments, unchanged and in order, to the
   * constructor.
   */
  public static PostModule_ProvideSendPostPresenterFactory create(PostModule module, Provider<PostViewData> postViewDataProvider, Provider<TaskViewData> taskViewDataProvider, Provider<WorksheetViewData> worksheetViewDataProvider, Provider<DiscussionViewData> discussionViewDataProvider, Provider<KnowledgeViewData> knowledgeViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    return new PostModule_ProvideSendPostPresenterFactory(module, postViewDataProvider, taskViewDataProvider, worksheetViewDataProvider, discussionViewDataProvider, knowledgeViewDataProvider, companyViewDataProvider);
  }

  public static ISendPostPresenter provideSendPostPresenter(PostModule instance, PostViewData postViewData, TaskViewData taskViewData, WorksheetViewData worksheetViewData, DiscussionViewData discussionViewData, KnowledgeViewData knowledgeViewData, CompanyViewData companyViewData) {
    // checkNotNullFromProvides throws if the module method returns null, so a composer screen
    // never receives a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideSendPostPresenter(postViewData, taskViewData, worksheetViewData, discussionViewData, knowledgeViewData, companyViewData));
  }
}

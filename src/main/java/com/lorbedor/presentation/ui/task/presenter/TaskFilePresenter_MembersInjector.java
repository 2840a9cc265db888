/*
 * Injects a TaskFilePresenter in the same two steps as the comment presenter. First it delegates
 * to the BasePresenter injector, then it assigns mTaskViewData from its provider.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.view.ITaskFileView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskFilePresenter_MembersInjector<T extends ITaskFileView>
    implements MembersInjector<TaskFilePresenter<T>> {
  private final MembersInjector<BasePresenter<T>> supertypeInjector;
  private final Provider<TaskViewData> mTaskViewDataProvider;

  public TaskFilePresenter_MembersInjector(
      MembersInjector<BasePresenter<T>> supertypeInjector,
      Provider<TaskViewData> mTaskViewDataProvider) {
    // Asserts only run with assertions enabled, so a null argument is not always rejected here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mTaskViewDataProvider != null;
    this.mTaskViewDataProvider = mTaskViewDataProvider;
  }

  @Override
  public void injectMembers(TaskFilePresenter<T> instance) {
    // A null instance is rejected before any field is touched, so no injector runs on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call to get() supplies the value, so whether presenters share one TaskViewData depends
    // on how the provider is scoped.
    instance.mTaskViewData = mTaskViewDataProvider.get();
  }

  public static <T extends ITaskFileView> MembersInjector<TaskFilePresenter<T>> create(
      MembersInjector<BasePresenter<T>> supertypeInjector,
      Provider<TaskViewData> mTaskViewDataProvider) {
    return new TaskFilePresenter_MembersInjector<T>(supertypeInjector, mTaskViewDataProvider);
  }
}

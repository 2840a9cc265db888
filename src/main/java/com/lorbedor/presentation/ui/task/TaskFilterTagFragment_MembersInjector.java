/*
 * Dagger uses this to fill TaskFilterTagFragment's injected presenter field: injectMembers takes a
 * presenter from the provider and hands it to injectMPresenter, which writes the field directly.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.TaskTagPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskTagView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaskFilterTagFragment_MembersInjector implements MembersInjector<TaskFilterTagFragment> {
  private final Provider<TaskTagPresenter<ITaskTagView>> mPresenterProvider;

  public TaskFilterTagFragment_MembersInjector(Provider<TaskTagPresenter<ITaskTagView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskFilterTagFragment> create(Provider<TaskTagPresenter<ITaskTagView>> mPresenterProvider) {
    return new TaskFilterTagFragment_MembersInjector(mPresenterProvider);
  }

  // A presenter is requested from the provider on each call, so which instance arrives depends on
  // how the provider is bound.
  @Override
  public void injectMembers(TaskFilterTagFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Writes the field directly, so mPresenter must stay visible within the package.
  public static void injectMPresenter(TaskFilterTagFragment instance, TaskTagPresenter<ITaskTagView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills AddTaskTagActivity's presenter for Dagger: injectMembers asks the held Provider for a
 * TaskTagPresenter and hands it to injectMPresenter, which assigns it directly to the activity's
 * package-visible mPresenter field.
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
public final class AddTaskTagActivity_MembersInjector implements MembersInjector<AddTaskTagActivity> {
  private final Provider<TaskTagPresenter<ITaskTagView>> mPresenterProvider;

  public AddTaskTagActivity_MembersInjector(Provider<TaskTagPresenter<ITaskTagView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddTaskTagActivity> create(Provider<TaskTagPresenter<ITaskTagView>> mPresenterProvider) {
    return new AddTaskTagActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddTaskTagActivity instance) {
    // Whether get returns a fresh or a shared presenter is decided by the Provider; this class
    // only assigns whatever comes back.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AddTaskTagActivity instance, TaskTagPresenter<ITaskTagView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

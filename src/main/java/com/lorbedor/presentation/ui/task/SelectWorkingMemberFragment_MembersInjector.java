/*
 * Sets the presenter field of a SelectWorkingMemberFragment from a Provider: Dagger calls
 * injectMembers with the fragment, which fetches one presenter from the provider and passes it to
 * the static setter.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.WorkingMemberPresenter;
import com.lorbedor.presentation.ui.task.view.IWorkingMemberView;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectWorkingMemberFragment_MembersInjector implements MembersInjector<SelectWorkingMemberFragment> {
  private final Provider<WorkingMemberPresenter<IWorkingMemberView>> mPresenterProvider;

  public SelectWorkingMemberFragment_MembersInjector(Provider<WorkingMemberPresenter<IWorkingMemberView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectWorkingMemberFragment> create(Provider<WorkingMemberPresenter<IWorkingMemberView>> mPresenterProvider) {
    return new SelectWorkingMemberFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectWorkingMemberFragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on how the
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SelectWorkingMemberFragment instance, WorkingMemberPresenter<IWorkingMemberView> mPresenter) {
    // The field is assigned directly, so it must stay non-private.
    instance.mPresenter = mPresenter;
  }
}

/*
 * Dagger members injector that assigns NewProjectBoardSettingActivity.mPresenter from a provider.
 * injectMembers asks the provider for a presenter on each call and routes it through the static
 * injectMPresenter, which a component can also call directly with a presenter it already holds.
 */
package com.lorbedor.presentation.ui.task;

import com.lorbedor.presentation.ui.task.presenter.INewProjectBoardSettingPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewProjectBoardSettingActivity_MembersInjector implements MembersInjector<NewProjectBoardSettingActivity> {
  private final Provider<INewProjectBoardSettingPresenter> mPresenterProvider;

  public NewProjectBoardSettingActivity_MembersInjector(Provider<INewProjectBoardSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewProjectBoardSettingActivity> create(Provider<INewProjectBoardSettingPresenter> mPresenterProvider) {
    return new NewProjectBoardSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewProjectBoardSettingActivity instance) {
    // get() is called once per injection; whether repeated injections share one presenter depends
    // on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NewProjectBoardSettingActivity instance, INewProjectBoardSettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Dagger members injector for ModifyStageActivity that holds a provider of
 * INewProjectBoardSettingPresenter. injectMembers asks that provider for a value on each call and
 * passes it to the static injectMPresenter, which writes the activity's mPresenter field directly,
 * so that field must be reachable from this package.
 */
package com.lorbedor.presentation.ui.task.widget;

import com.lorbedor.presentation.ui.task.presenter.INewProjectBoardSettingPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModifyStageActivity_MembersInjector implements MembersInjector<ModifyStageActivity> {
  private final Provider<INewProjectBoardSettingPresenter> mPresenterProvider;

  public ModifyStageActivity_MembersInjector(Provider<INewProjectBoardSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyStageActivity> create(Provider<INewProjectBoardSettingPresenter> mPresenterProvider) {
    return new ModifyStageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyStageActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ModifyStageActivity instance, INewProjectBoardSettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

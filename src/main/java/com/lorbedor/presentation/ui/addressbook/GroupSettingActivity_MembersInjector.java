/*
 * Dagger member injector for GroupSettingActivity: on each injectMembers call it takes a presenter
 * from its provider and assigns it directly to the activity's mPresenter field.
 */
package com.lorbedor.presentation.ui.addressbook;

import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupSettingPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger injector that sets the @Inject fields of GroupSettingActivity (mPresenter). Those fields must
 * therefore stay non-private.
 */
public final class GroupSettingActivity_MembersInjector implements MembersInjector<GroupSettingActivity> {
  private final Provider<IGroupSettingPresenter> mPresenterProvider;

  public GroupSettingActivity_MembersInjector(Provider<IGroupSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupSettingActivity> create(Provider<IGroupSettingPresenter> mPresenterProvider) {
    return new GroupSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupSettingActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Sets the field directly with the given presenter, without going through a provider.
   */
  public static void injectMPresenter(GroupSettingActivity instance, IGroupSettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

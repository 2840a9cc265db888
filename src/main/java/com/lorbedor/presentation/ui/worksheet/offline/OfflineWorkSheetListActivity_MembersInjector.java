/*
 * Dagger members injector that fills OfflineWorkSheetListActivity.mPresenter. injectMembers asks
 * the provider for a presenter on each call and passes it to the static injectMPresenter, which
 * assigns the field directly. That direct assignment needs mPresenter to be visible inside the
 * package.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineWorkSheetListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineWorkSheetListActivity_MembersInjector implements MembersInjector<OfflineWorkSheetListActivity> {
  private final Provider<IOfflineWorkSheetListPresenter> mPresenterProvider;

  public OfflineWorkSheetListActivity_MembersInjector(Provider<IOfflineWorkSheetListPresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OfflineWorkSheetListActivity> create(Provider<IOfflineWorkSheetListPresenter> mPresenterProvider) {
    return new OfflineWorkSheetListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OfflineWorkSheetListActivity instance) {  
    // get is called once per injection. Whether it returns a new presenter each time depends on
    // the scope of the binding that supplies the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(OfflineWorkSheetListActivity instance, IOfflineWorkSheetListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

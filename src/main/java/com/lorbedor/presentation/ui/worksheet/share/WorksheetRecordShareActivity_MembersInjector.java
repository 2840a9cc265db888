/*
 * Gives the record share screen its share-setting presenter. create wraps a Dagger Provider, and
 * injectMembers takes one presenter per call and passes it to injectMPresenter. injectMPresenter
 * assigns the field directly, so the field has to stay visible to this package.
 */
package com.lorbedor.presentation.ui.worksheet.share;

import com.lorbedor.presentation.ui.worksheet.presenter.IShareSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorksheetRecordShareActivity_MembersInjector implements MembersInjector<WorksheetRecordShareActivity> {
  /**
   * Held for the injector's lifetime and asked again on each injection.
   */
  private final Provider<IShareSettingPresenter> mPresenterProvider;

  public WorksheetRecordShareActivity_MembersInjector(Provider<IShareSettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorksheetRecordShareActivity> create(Provider<IShareSettingPresenter> mPresenterProvider) {
    return new WorksheetRecordShareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorksheetRecordShareActivity instance) {
    // Whether this is a shared presenter or a new one depends on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorksheetRecordShareActivity instance, IShareSettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

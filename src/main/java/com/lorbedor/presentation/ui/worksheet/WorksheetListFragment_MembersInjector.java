/*
 * Dagger calls injectMembers with the fragment, which asks the provider for a presenter at that
 * moment and assigns it straight to the fragment's non-private mPresenter field. The static create
 * and injectMPresenter let component code build this injector or set the field directly. Each
 * injection asks the provider again, so whether fragments share a presenter depends on the
 * provider.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorksheetListFragment_MembersInjector implements MembersInjector<WorksheetListFragment> {
  private final Provider<IWorksheetListPresenter> mPresenterProvider;

  public WorksheetListFragment_MembersInjector(Provider<IWorksheetListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorksheetListFragment> create(Provider<IWorksheetListPresenter> mPresenterProvider) {
    return new WorksheetListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorksheetListFragment instance) {
    // The presenter is fetched here, at injection time, not when the injector is built.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WorksheetListFragment instance, IWorksheetListPresenter mPresenter) {
    // A plain field write, which is why mPresenter must not be private in the fragment.
    instance.mPresenter = mPresenter;
  }
}

/*
 * Dagger members injector for the relevance-row search screen. It keeps a provider of the search
 * presenter and, on each injectMembers call, takes one presenter from it and assigns it straight
 * to the activity's mPresenter field. Because another class writes that field directly, it cannot
 * be private.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRelevanceSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the screen's injected fields by direct assignment (Dagger's members injector).
 */
public final class WorkSheetRelevanceRowSearchActivity_MembersInjector implements MembersInjector<WorkSheetRelevanceRowSearchActivity> {
  /**
   * Queried once per injectMembers call. Whether it hands back a new presenter or a shared one is
   * decided by the component's binding, not here.
   */
  private final Provider<IWorkSheetRelevanceSearchPresenter> mPresenterProvider;

  public WorkSheetRelevanceRowSearchActivity_MembersInjector(Provider<IWorkSheetRelevanceSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkSheetRelevanceRowSearchActivity> create(Provider<IWorkSheetRelevanceSearchPresenter> mPresenterProvider) {
    return new WorkSheetRelevanceRowSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkSheetRelevanceRowSearchActivity instance) {
    // The activity's mPresenter stays null until this runs, so the component must inject the
    // activity before anything uses the presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so the component can also assign an already obtained presenter without going through
   * the provider.
   */
  public static void injectMPresenter(WorkSheetRelevanceRowSearchActivity instance, IWorkSheetRelevanceSearchPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

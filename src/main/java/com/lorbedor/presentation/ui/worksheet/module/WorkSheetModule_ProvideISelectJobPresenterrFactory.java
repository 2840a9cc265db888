/*
 * Supplies an ISelectJobPresenter by passing a CompanyViewData, resolved from its provider on each
 * get, to WorkSheetModule's provideISelectJobPresenterr. A null result is rejected with an
 * exception.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectJobPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideISelectJobPresenterrFactory implements Factory<ISelectJobPresenter> {
  private final WorkSheetModule module;

  /**
   * Not resolved at construction. It is asked for a value on each get.
   */
  private final Provider<CompanyViewData> companyViewDataProvider;

  public WorkSheetModule_ProvideISelectJobPresenterrFactory(WorkSheetModule module,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ISelectJobPresenter get() {
    // Nothing is cached here. Each call resolves the company data again and invokes the module
    // afresh.
    return provideISelectJobPresenterr(module, companyViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideISelectJobPresenterrFactory create(WorkSheetModule module,
      Provider<CompanyViewData> companyViewDataProvider) {
    return new WorkSheetModule_ProvideISelectJobPresenterrFactory(module, companyViewDataProvider);
  }

  public static ISelectJobPresenter provideISelectJobPresenterr(WorkSheetModule instance,
      CompanyViewData companyViewData) {
    // A null return from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideISelectJobPresenterr(companyViewData));
  }
}

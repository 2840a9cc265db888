/*
 * Supplies an IAppDescrptionDialogPresenter as a Dagger Factory by delegating to
 * WorkSheetModule.provideIAppDescrptionDialogPresenter. get() pulls a CompanyViewData from its
 * provider and passes it, with the module, to the static provide method, which rejects a null
 * result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.app.presenter.IAppDescrptionDialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideIAppDescrptionDialogPresenterFactory implements Factory<IAppDescrptionDialogPresenter> {
  /**
   * The module whose provider method builds the presenter; it is fixed at construction and used on
   * every get().
   */
  private final WorkSheetModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public WorkSheetModule_ProvideIAppDescrptionDialogPresenterFactory(WorkSheetModule module,

      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;

    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IAppDescrptionDialogPresenter get() {
    // The company provider is asked again on each call and nothing is cached here, so every get()
    // runs the module method anew.
    return provideIAppDescrptionDialogPresenter(module, companyViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIAppDescrptionDialogPresenterFactory create(WorkSheetModule module,

      Provider<CompanyViewData> companyViewDataProvider) {
    return new WorkSheetModule_ProvideIAppDescrptionDialogPresenterFactory(module, companyViewDataProvider);
  }

  public static IAppDescrptionDialogPresenter provideIAppDescrptionDialogPresenter(WorkSheetModule instance,

      CompanyViewData companyViewData) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideIAppDescrptionDialogPresenter(companyViewData));
  }
}

/*
 * Supplies an INewWorksheetViewTabActivityPresenter built by WorkSheetModule from company and
 * action view data. Each get resolves both values from their providers and hands them to the
 * static provide method. That method wraps the module call in a null check, so a module that
 * returns null fails loudly instead of passing a null presenter on.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorksheetViewTabActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideINewWorksheetViewTabActivityPresenterFactory implements Factory<INewWorksheetViewTabActivityPresenter> {
  private final WorkSheetModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<ActionViewData> actionViewDataProvider;

  /**
   * Stores the arguments only. Nothing is resolved here, so the providers may still be unready at
   * construction time.
   */
  public WorkSheetModule_ProvideINewWorksheetViewTabActivityPresenterFactory(WorkSheetModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ActionViewData> actionViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
    this.actionViewDataProvider = actionViewDataProvider;
  }

  @Override
  public INewWorksheetViewTabActivityPresenter get() {
    // Company data is fetched before action data because arguments are evaluated left to right.
    return provideINewWorksheetViewTabActivityPresenter(module, companyViewDataProvider.get(), actionViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideINewWorksheetViewTabActivityPresenterFactory create(WorkSheetModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ActionViewData> actionViewDataProvider) {
    // Has the same effect as the constructor and resolves nothing until get is called.
    return new WorkSheetModule_ProvideINewWorksheetViewTabActivityPresenterFactory(module, companyViewDataProvider, actionViewDataProvider);
  }

  public static INewWorksheetViewTabActivityPresenter provideINewWorksheetViewTabActivityPresenter(WorkSheetModule instance,
      CompanyViewData companyViewData,
      ActionViewData actionViewData) {
    // The module receives the values in company then action order, matching how get passes them.
    return Preconditions.checkNotNullFromProvides(instance.provideINewWorksheetViewTabActivityPresenter(companyViewData, actionViewData));
  }
}

/*
 * Builds an ISelectProjectRolePresenter from worksheet, OrganzieViewData and company view data
 * through WorkSheetModule. The constructor only captures the module and the three providers. Each
 * get resolves the three values and passes them to the static provide method. That method
 * delegates to the module and rejects a null presenter.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.worksheet.OrganzieViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectProjectRolePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProvideISelectProjectRolePresenterFactory implements Factory<ISelectProjectRolePresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<OrganzieViewData> organzieViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * References are stored unvalidated. Any problem with a provider appears on the first get.
   */
  public WorkSheetModule_ProvideISelectProjectRolePresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<OrganzieViewData> organzieViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.organzieViewDataProvider = organzieViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public ISelectProjectRolePresenter get() {
    // Values are resolved left to right: worksheet, OrganzieViewData, then company. A throwing
    // provider prevents the later ones from being called.
    return provideISelectProjectRolePresenter(module, worksheetViewDataProvider.get(), organzieViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideISelectProjectRolePresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<OrganzieViewData> organzieViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider) {
    return new WorkSheetModule_ProvideISelectProjectRolePresenterFactory(module, worksheetViewDataProvider, organzieViewDataProvider, companyViewDataProvider);
  }

  public static ISelectProjectRolePresenter provideISelectProjectRolePresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      OrganzieViewData organzieViewData,
      CompanyViewData companyViewData) {
    // Usable directly when the three values are already at hand. A null from the module leads to
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideISelectProjectRolePresenter(worksheetViewData, organzieViewData, companyViewData));
  }
}

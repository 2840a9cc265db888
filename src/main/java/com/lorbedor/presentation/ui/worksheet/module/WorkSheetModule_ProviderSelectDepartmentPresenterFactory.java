/*
 * Supplies an ISelectDepartmentPresenter built by WorkSheetModule from a CompanyViewData and a
 * ContactViewData. get() resolves both providers and passes the values through the static provide
 * method, which calls providerSelectDepartmentPresenter and rejects a null result.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderSelectDepartmentPresenterFactory implements Factory<ISelectDepartmentPresenter> {
  private final WorkSheetModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  /**
   * Second dependency, resolved only when get() runs.
   */
  private final Provider<ContactViewData> contactViewDataProvider;

  public WorkSheetModule_ProviderSelectDepartmentPresenterFactory(WorkSheetModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
    this.contactViewDataProvider = contactViewDataProvider;
  }

  @Override
  public ISelectDepartmentPresenter get() {
    // Company data is requested before contact data, per Java's left-to-right argument evaluation.
    // If the company provider throws, the contact provider is never queried.
    return providerSelectDepartmentPresenter(module, companyViewDataProvider.get(), contactViewDataProvider.get());
  }

  public static WorkSheetModule_ProviderSelectDepartmentPresenterFactory create(WorkSheetModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider) {
    return new WorkSheetModule_ProviderSelectDepartmentPresenterFactory(module, companyViewDataProvider, contactViewDataProvider);
  }

  public static ISelectDepartmentPresenter providerSelectDepartmentPresenter(WorkSheetModule instance,
      CompanyViewData companyViewData,
      ContactViewData contactViewData) {
    // The order is company then contact, matching the module method. A null result becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerSelectDepartmentPresenter(companyViewData, contactViewData));
  }
}

/*
 * Builds an IQRScannerPresenter from four view-data providers (invitation, company, worksheet,
 * workflow) through AddressBookModule.provideQRScannerPresenter. get() resolves all four and
 * passes them, with the module, to the static provideQRScannerPresenter. That static method can be
 * called without a factory when the values are already at hand. create() is a static shortcut for
 * the constructor.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IQRScannerPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideQRScannerPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideQRScannerPresenterFactory implements Factory<IQRScannerPresenter> {
  private final AddressBookModule module;

  private final Provider<InvitationViewData> invitationViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<WorkflowViewData> workflowViewDataProvider;

  /**
   * Only stores the module and the four providers; none of them is called, so building the factory
   * creates no view data.
   */
  public AddressBookModule_ProvideQRScannerPresenterFactory(AddressBookModule module, Provider<InvitationViewData> invitationViewDataProvider, Provider<CompanyViewData> companyViewDataProvider, Provider<WorksheetViewData> worksheetViewDataProvider, Provider<WorkflowViewData> workflowViewDataProvider) {
    this.module = module;
    this.invitationViewDataProvider = invitationViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
  }

  @Override
  public IQRScannerPresenter get() {
    // The providers are called in argument order: invitation, company, worksheet, then workflow.
    // If, for example, the worksheet provider throws, the workflow provider is never asked and no
    // presenter is built. Every call repeats all four lookups, since nothing is cached.
    return provideQRScannerPresenter(module, invitationViewDataProvider.get(), companyViewDataProvider.get(), worksheetViewDataProvider.get(), workflowViewDataProvider.get());
  }

  public static AddressBookModule_ProvideQRScannerPresenterFactory create(AddressBookModule module, Provider<InvitationViewData> invitationViewDataProvider, Provider<CompanyViewData> companyViewDataProvider, Provider<WorksheetViewData> worksheetViewDataProvider, Provider<WorkflowViewData> workflowViewDataProvider) {
    return new AddressBookModule_ProvideQRScannerPresenterFactory(module, invitationViewDataProvider, companyViewDataProvider, worksheetViewDataProvider, workflowViewDataProvider);
  }

  public static IQRScannerPresenter provideQRScannerPresenter(AddressBookModule instance, InvitationViewData invitationViewData, CompanyViewData companyViewData, WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData) {
    // The module gets the four values in the same order as the parameters. A null presenter from
    // it is turned into a NullPointerException, so callers of get() can rely on a non-null value.
    return Preconditions.checkNotNullFromProvides(instance.provideQRScannerPresenter(invitationViewData, companyViewData, worksheetViewData, workflowViewData));
  }
}

/*
 * Assembles an ICamera2RecordPresenter from four view-data dependencies. get() draws one instance
 * from each provider in the order invitation, worksheet, company, knowledge, then passes them to
 * OtherModule.provideICamera2RecordPresenter through the static method, which rejects a null
 * result. The constructor and create() only store the module and the providers, so nothing is
 * resolved until get() runs.
 */
package com.lorbedor.presentation.ui.other.module;

import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.camera2.presenter.ICamera2RecordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ICamera2RecordPresenter through OtherModule. It stores no instance, so each get()
 * builds a new presenter unless whatever wraps this factory reuses the result.
 */
public final class OtherModule_ProvideICamera2RecordPresenterFactory implements Factory<ICamera2RecordPresenter> {
  private final OtherModule module;

  /**
   * Each provider is asked once per get(); whether repeated calls share the same view-data objects
   * is decided by the provider supplied.
   */
  private final Provider<InvitationViewData> invitationViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  public OtherModule_ProvideICamera2RecordPresenterFactory(OtherModule module,
      Provider<InvitationViewData> invitationViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<KnowledgeViewData> knowledgeViewDataProvider) {
    this.module = module;
    this.invitationViewDataProvider = invitationViewDataProvider;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.knowledgeViewDataProvider = knowledgeViewDataProvider;
  }

  @Override
  public ICamera2RecordPresenter get() {
    // Java evaluates arguments left to right, so the providers are called in declaration order; if
    // one throws, the later ones and the module are not called.
    return provideICamera2RecordPresenter(module, invitationViewDataProvider.get(), worksheetViewDataProvider.get(), companyViewDataProvider.get(), knowledgeViewDataProvider.get());
  }

  /**
   * Returns a new factory on every call and does no checking of its arguments.
   */
  public static OtherModule_ProvideICamera2RecordPresenterFactory create(OtherModule module,
      Provider<InvitationViewData> invitationViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<KnowledgeViewData> knowledgeViewDataProvider) {
    return new OtherModule_ProvideICamera2RecordPresenterFactory(module, invitationViewDataProvider, worksheetViewDataProvider, companyViewDataProvider, knowledgeViewDataProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module method returns null, so a
   * null never reaches the caller.
   */
  public static ICamera2RecordPresenter provideICamera2RecordPresenter(OtherModule module,
      InvitationViewData invitationViewData, WorksheetViewData worksheetViewData,
      CompanyViewData companyViewData, KnowledgeViewData knowledgeViewData) {
    return Preconditions.checkNotNullFromProvides(
        module.provideICamera2RecordPresenter(invitationViewData, worksheetViewData, companyViewData, knowledgeViewData));
  }
}

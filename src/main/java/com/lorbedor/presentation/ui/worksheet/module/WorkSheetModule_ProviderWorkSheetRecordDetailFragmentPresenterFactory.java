/*
 * Builds the record-detail fragment presenter from eleven inputs: ten view-data objects plus a
 * GlobalEntity. The constructor and create only store the module and the eleven providers. Each
 * get resolves every provider in declaration order and passes the values, with the module, to the
 * static helper, which calls providerWorkSheetRecordDetailFragmentPresenter and rejects a null
 * presenter.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.OrganzieViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSheetModule_ProviderWorkSheetRecordDetailFragmentPresenterFactory implements Factory<IWorkSheetRecordDetailFragmentPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  private final Provider<DiscussionViewData> discussionViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<WorkflowViewData> workflowViewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  private final Provider<ContactViewData> contactViewDataProvider;

  /**
   * Unlike the other inputs, this type is imported from the data.model package rather than
   * domain.viewdata.
   */
  private final Provider<GlobalEntity> globalEntityProvider;

  private final Provider<OrganzieViewData> organzieViewDataProvider;

  private final Provider<DispatchViewData> dispatchViewDataProvider;

  /**
   * Every dependency is passed by position, so this order must match the order in create, in get's
   * call and in the static helper. Adding or removing one means editing all four lists together.
   */
  public WorkSheetModule_ProviderWorkSheetRecordDetailFragmentPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<KnowledgeViewData> knowledgeViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<GlobalEntity> globalEntityProvider,
      Provider<OrganzieViewData> organzieViewDataProvider,
      Provider<DispatchViewData> dispatchViewDataProvider) {
    // All fields are final and set only here, so the factory's inputs cannot change after
    // construction and it can serve many get calls.
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    this.discussionViewDataProvider = discussionViewDataProvider;
    this.apkViewDataProvider = apkViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
    this.contactViewDataProvider = contactViewDataProvider;
    this.globalEntityProvider = globalEntityProvider;
    this.organzieViewDataProvider = organzieViewDataProvider;
    this.dispatchViewDataProvider = dispatchViewDataProvider;
  }

  @Override
  public IWorkSheetRecordDetailFragmentPresenter get() {
    // All eleven providers are resolved on every call, so an expensive provider pays its cost each
    // time unless it caches on its own. If one throws, the providers after it are never asked and
    // the module is not called.
    return providerWorkSheetRecordDetailFragmentPresenter(module, worksheetViewDataProvider.get(), knowledgeViewDataProvider.get(), discussionViewDataProvider.get(), apkViewDataProvider.get(), companyViewDataProvider.get(), workflowViewDataProvider.get(), passportViewDataProvider.get(), contactViewDataProvider.get(), globalEntityProvider.get(), organzieViewDataProvider.get(), dispatchViewDataProvider.get());
  }

  /**
   * Static twin of the constructor with the same parameter order, so the factory can be built
   * without naming its constructor.
   */
  public static WorkSheetModule_ProviderWorkSheetRecordDetailFragmentPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<KnowledgeViewData> knowledgeViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<GlobalEntity> globalEntityProvider,
      Provider<OrganzieViewData> organzieViewDataProvider,
      Provider<DispatchViewData> dispatchViewDataProvider) {
    return new WorkSheetModule_ProviderWorkSheetRecordDetailFragmentPresenterFactory(module, worksheetViewDataProvider, knowledgeViewDataProvider, discussionViewDataProvider, apkViewDataProvider, companyViewDataProvider, workflowViewDataProvider, passportViewDataProvider, contactViewDataProvider, globalEntityProvider, organzieViewDataProvider, dispatchViewDataProvider);
  }

  /**
   * Lets a caller that holds all eleven values build the presenter directly, bypassing the stored
   * providers.
   */
  public static IWorkSheetRecordDetailFragmentPresenter providerWorkSheetRecordDetailFragmentPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      KnowledgeViewData knowledgeViewData,
      DiscussionViewData discussionViewData,
      APKViewData apkViewData,
      CompanyViewData companyViewData,
      WorkflowViewData workflowViewData,
      PassportViewData passportViewData,
      ContactViewData contactViewData,
      GlobalEntity globalEntity,
      OrganzieViewData organzieViewData,
      DispatchViewData dispatchViewData) {
    // The module's result goes through checkNotNullFromProvides, which throws a
    // NullPointerException on null, so injection sites never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerWorkSheetRecordDetailFragmentPresenter(worksheetViewData, knowledgeViewData, discussionViewData, apkViewData, companyViewData, workflowViewData, passportViewData, contactViewData, globalEntity, organzieViewData, dispatchViewData));
  }
}

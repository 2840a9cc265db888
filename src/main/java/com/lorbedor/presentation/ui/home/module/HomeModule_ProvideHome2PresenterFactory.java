/*
 * Builds IHomeV2Presenter instances for Dagger by calling HomeModule.provideHome2Presenter. The
 * constructor only stores the module and one Provider per dependency. Each get() then asks every
 * Provider for a value and passes the values to the module method. The class caches nothing
 * itself, so each get() runs the module method again. The static create and provideHome2Presenter
 * methods expose construction and the null-checked module call without going through get().
 */
package com.lorbedor.presentation.ui.home.module;

import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.home.presenter.IHomeV2Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHome2PresenterFactory
    implements Factory<IHomeV2Presenter> {
  /**
   * The module instance whose provideHome2Presenter method does the actual construction.
   */
  private final HomeModule module;

  /**
   * The Provider fields are not resolved at construction. Each one is asked for its value on every
   * get() call.
   */
  private final Provider<ChatViewData> chatViewDataProvider;

  private final Provider<CurUserViewData> curUserViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<InvitationViewData> invitationViewDataProvider;

  private final Provider<IPassportRepository> repositoryProvider;

  private final Provider<WorkflowViewData> workflowViewDataProvider;

  private final Provider<ContactPatch> contactPatchProvider;

  private final Provider<ContactViewData> contactViewDataProvider;

  private final Provider<ActionViewData> actionViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  /**
   * Stores the module and the ten Providers as given, with no null checks. A null here only fails
   * later, when get() dereferences it.
   */
  public HomeModule_ProvideHome2PresenterFactory(HomeModule module,
      Provider<ChatViewData> chatViewDataProvider,
      Provider<CurUserViewData> curUserViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<InvitationViewData> invitationViewDataProvider,
      Provider<IPassportRepository> repositoryProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<ContactPatch> contactPatchProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<ActionViewData> actionViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.chatViewDataProvider = chatViewDataProvider;
    this.curUserViewDataProvider = curUserViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.invitationViewDataProvider = invitationViewDataProvider;
    this.repositoryProvider = repositoryProvider;
    this.workflowViewDataProvider = workflowViewDataProvider;
    this.contactPatchProvider = contactPatchProvider;
    this.contactViewDataProvider = contactViewDataProvider;
    this.actionViewDataProvider = actionViewDataProvider;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  /**
   * Resolves the ten Providers in parameter order, left to right, then delegates to the static
   * provideHome2Presenter. If any Provider throws, no presenter is built.
   */
  @Override
  public IHomeV2Presenter get() {
    return provideHome2Presenter(module, chatViewDataProvider.get(), curUserViewDataProvider.get(), companyViewDataProvider.get(), invitationViewDataProvider.get(), repositoryProvider.get(), workflowViewDataProvider.get(), contactPatchProvider.get(), contactViewDataProvider.get(), actionViewDataProvider.get(), worksheetViewDataProvider.get());
  }

  /**
   * Same effect as calling the constructor.
   */
  public static HomeModule_ProvideHome2PresenterFactory create(HomeModule module,
      Provider<ChatViewData> chatViewDataProvider,
      Provider<CurUserViewData> curUserViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<InvitationViewData> invitationViewDataProvider,
      Provider<IPassportRepository> repositoryProvider,
      Provider<WorkflowViewData> workflowViewDataProvider,
      Provider<ContactPatch> contactPatchProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<ActionViewData> actionViewDataProvider,
      Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new HomeModule_ProvideHome2PresenterFactory(module, chatViewDataProvider, curUserViewDataProvider, companyViewDataProvider, invitationViewDataProvider, repositoryProvider, workflowViewDataProvider, contactPatchProvider, contactViewDataProvider, actionViewDataProvider, worksheetViewDataProvider);
  }

  /**
   * Lets a caller that already holds the resolved dependencies get a null-checked presenter
   * without building a factory.
   */
  public static IHomeV2Presenter provideHome2Presenter(HomeModule instance,
      ChatViewData chatViewData, CurUserViewData curUserViewData,
      CompanyViewData companyViewData, InvitationViewData invitationViewData,
      IPassportRepository repository, WorkflowViewData workflowViewData, ContactPatch contactPatch,
      ContactViewData contactViewData, ActionViewData actionViewData,
      WorksheetViewData worksheetViewData) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // null presenter therefore never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideHome2Presenter(chatViewData, curUserViewData, companyViewData, invitationViewData, repository, workflowViewData, contactPatch, contactViewData, actionViewData, worksheetViewData));
  }
}

package com.lorbedor.presentation.ui.worksheet.component;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetActivity;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.CopyWorkSheetActivity;
import com.lorbedor.presentation.ui.worksheet.CopyWorkSheetActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.CreateEmptyWorksheetActivity;
import com.lorbedor.presentation.ui.worksheet.CreateEmptyWorksheetActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionFirstActivity;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionFirstActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionSecondActivity;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionSecondActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.EditSheetFieldActivity;
import com.lorbedor.presentation.ui.worksheet.EditSheetFieldActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivity;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetRowOwnerActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCustomFilterActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCustomFilterActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDetailActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistroyListFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistroyListFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportListFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportListFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowCommentFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowCommentFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowErrorActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowErrorActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorksheetListFragment;
import com.lorbedor.presentation.ui.worksheet.WorksheetListFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecordBatchOperationActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecordBatchOperationActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecordSearchActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecordSearchActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecycleBinActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecycleBinActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.AddWorksheetFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.AddWorksheetFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSelectOptionRelevanceListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSelectOptionRelevanceListFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectCompanyFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectCompanyFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectDepartmentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectDepartmentFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetCommentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetCommentFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetFileFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetFileFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetLogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetLogFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICopyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICreateEmptyWorkSheetPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IEditFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IQucikSearchFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCompanyPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRelevanceRowPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetRowOwnerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IShareSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetAdminsPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCustomFilterPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetFilePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetMembersPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetNoticeMemberPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordFilePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetBatchPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetErrorPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetMemberPermissionPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecycleBinPresenter;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetAdminsActivity;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetAdminsActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetMembersActivity;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetMembersActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetNoticeMembersActivity;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetNoticeMembersActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetRecordShareActivity;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetRecordShareActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetShareActivity;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetShareActivity_MembersInjector;

import javax.inject.Provider;

/*
 * Injects presenters into worksheet activities and fragments by pulling each presenter
 * from its provider field.
 */
public final class DaggerWorkSheetComponent {

  /**
   * Each inject method sets only the presenter field through the target's members injector. It
   * returns the same object it was given, so a caller can inject and keep using the reference in
   * one expression. Calling an inject method again on the same object replaces its presenter with
   * whatever the provider returns at that moment.
   */
  private static final class WorkSheetComponentImpl implements WorkSheetComponent {
    /**
     * None of these fields is final, and each must be assigned before the first inject method that
     * reads it runs. A get() on a field that is still null throws NullPointerException at
     * injection time, not when the component is built.
     */
    private Provider<IWorksheetListPresenter> provideWorksheetListPresenterProvider;
    private Provider<ICreateEmptyWorkSheetPresenter> provideCreateEmptyWorkSheetPresenterProvider;
    private Provider<IWorkSheetReportDetailPresenter> provideIWorkSheetReportDetailPresenterProvider;
    private Provider<IWorkSheetCustomFilterPresenter> provideWorkSheetCustomFilterPresenterProvider;
    private Provider<IWorkSheetDetailPresenter> provideWorkSheetDetailPresenterProvider;
    /**
     * Both member permission activities read this one provider. Whether the first and second steps
     * see the same presenter instance depends on how the provider is bound, not on this class.
     */
    private Provider<IWorksheetMemberPermissionPresenter> providerMemberPermissionPresenterProvider;
    private Provider<IWorkSheetAdminsPresenter> providerWorkSheetAdminsPresenterProvider;
    private Provider<IEditFiledPresenter> providerEditFiledPresenterProvider;
    private Provider<ICopyWorkSheetPresenter> providerCopyWorkSheetPresenterProvider;
    private Provider<IWorksheetBatchPresenter> providerBatchPresenterProvider;
    /**
     * Three targets read this provider: the record history list activity, the record search
     * activity and the record history list fragment. Changing its binding changes what all three
     * receive.
     */
    private Provider<IWorksheetRecordListPresenter> providerWorksheetRecordListPresenterProvider;
    private Provider<ISelectWorkSheetRowOwnerPresenter> providerSelectWorkSheetRowOwnerPresenterProvider;
    private Provider<IQucikSearchFiledPresenter> provideIQucikSearchFiledPresenterProvider;
    private Provider<IWorkSheetReportListPresenter> provideWorkSheetReportListPresenterProvider;
    private Provider<ISelectCompanyPresenter> providerSelectCompanyPresenterProvider;
    private Provider<ISelectDepartmentPresenter> providerSelectDepartmentPresenterProvider;
    private Provider<IWorkSheetFilePresenter> providerWorkSheetFilePresenterProvider;
    /**
     * The row comment fragment takes its presenter from this provider, not from the comment
     * provider that WorkSheetCommentFragment uses.
     */
    private Provider<IWorkSheetRowPresenter> providerWorkSheetRowPresenterProvider;
    private Provider<IWorkSheetLogPresenter> providerWorkSheetLogPresenterProvider;
    /**
     * The add-worksheet fragment uses this provider, typed IAddWorksheetFragmentPresenter. The
     * add-worksheet activity uses the separate IAddWorksheetPresenter provider below, so the two
     * presenters are never interchangeable here.
     */
    private Provider<IAddWorksheetFragmentPresenter> providerAddWorksheetPresenter2Provider;
    private Provider<IAddWorksheetPresenter> providerAddWorksheetPresenterProvider;
    private Provider<IWorksheetRecycleBinPresenter> providerRecycleBinPresenterProvider;
    private Provider<IWorkSheetCommentPresenter> providerWorkSheetCommentPresenterProvider;
    /**
     * Shared by the worksheet share activity and the record share activity, which both receive an
     * IShareSettingPresenter.
     */
    private Provider<IShareSettingPresenter> providerSharePresenterProvider;
    private Provider<ISelectRelevanceRowPresenter> provideSelectRelevanceRowPresenterProvider;
    private Provider<IWorksheetErrorPresenter> providerWorksheetErrorPresenterProvider;
    private Provider<IWorkSheetNoticeMemberPresenter> providerWorkSheetNoticeMemberPresenterProvider;
    private Provider<IWorkSheetMembersPresenter> providerWorkSheetMemberPresenterProvider;
    private Provider<IWorkSheetRecordFilePresenter> providerWorkSheetRecordFilePresenterProvider;
    private Provider<IWorkSheetRecordDetailFragmentPresenter> providerWorkSheetRecordDetailFragmentPresenterProvider;

    private AddWorkSheetActivity injectAddWorkSheetActivity(AddWorkSheetActivity instance) {
      // The presenter is fetched during injection, so any exception thrown inside the provider
      // surfaces from this call.
      AddWorkSheetActivity_MembersInjector.injectMPresenter(instance, providerAddWorksheetPresenterProvider.get());
      return instance;
    }

    private CreateEmptyWorksheetActivity injectCreateEmptyWorksheetActivity(
        CreateEmptyWorksheetActivity instance) {
      CreateEmptyWorksheetActivity_MembersInjector.injectMPresenter(instance, provideCreateEmptyWorkSheetPresenterProvider.get());
      return instance;
    }

    private WorkSheetRecordHistoryListActivity injectWorkSheetRecordHistoryListActivity(
        WorkSheetRecordHistoryListActivity instance) {
      // Same provider as the record search activity and the record history list fragment.
      WorkSheetRecordHistoryListActivity_MembersInjector.injectMPresenter(instance, providerWorksheetRecordListPresenterProvider.get());
      return instance;
    }

    private WorksheetRecordBatchOperationActivity injectWorksheetRecordBatchOperationActivity(
        WorksheetRecordBatchOperationActivity instance) {
      WorksheetRecordBatchOperationActivity_MembersInjector.injectMPresenter(instance, providerBatchPresenterProvider.get());
      return instance;
    }

    private WorkSheetDetailActivity injectWorkSheetDetailActivity(WorkSheetDetailActivity instance) {
      WorkSheetDetailActivity_MembersInjector.injectMPresenter(instance, provideWorkSheetDetailPresenterProvider.get());
      return instance;
    }

    private WorkSheetAdminsActivity injectWorkSheetAdminsActivity(WorkSheetAdminsActivity instance) {
      WorkSheetAdminsActivity_MembersInjector.injectMPresenter(instance, providerWorkSheetAdminsPresenterProvider.get());
      return instance;
    }

    private QuickSelectOptionRelevanceListFragment injectQuickSelectOptionRelevanceListFragment(
        QuickSelectOptionRelevanceListFragment instance) {
      QuickSelectOptionRelevanceListFragment_MembersInjector.injectMPresenter(instance, provideIQucikSearchFiledPresenterProvider.get());
      return instance;
    }

    private WorkSheetNoticeMembersActivity injectWorkSheetNoticeMembersActivity(
        WorkSheetNoticeMembersActivity instance) {
      WorkSheetNoticeMembersActivity_MembersInjector.injectMPresenter(instance, providerWorkSheetNoticeMemberPresenterProvider.get());
      return instance;
    }

    private WorksheetRecordSearchActivity injectWorksheetRecordSearchActivity(
        WorksheetRecordSearchActivity instance) {
      // Same provider as the record history list activity and fragment.
      WorksheetRecordSearchActivity_MembersInjector.injectMPresenter(instance, providerWorksheetRecordListPresenterProvider.get());
      return instance;
    }

    private EditMemberPermissionFirstActivity injectEditMemberPermissionFirstActivity(
        EditMemberPermissionFirstActivity instance) {
      EditMemberPermissionFirstActivity_MembersInjector.injectMPresenter(instance, providerMemberPermissionPresenterProvider.get());
      return instance;
    }

    private EditMemberPermissionSecondActivity injectEditMemberPermissionSecondActivity(
        EditMemberPermissionSecondActivity instance) {
      // Same provider as EditMemberPermissionFirstActivity.
      EditMemberPermissionSecondActivity_MembersInjector.injectMPresenter(instance, providerMemberPermissionPresenterProvider.get());
      return instance;
    }

    private EditSheetFieldActivity injectEditSheetFieldActivity(EditSheetFieldActivity instance) {
      EditSheetFieldActivity_MembersInjector.injectMPresenter(instance, providerEditFiledPresenterProvider.get());
      return instance;
    }

    private WorkSheetMembersActivity injectWorkSheetMembersActivity(WorkSheetMembersActivity instance) {
      WorkSheetMembersActivity_MembersInjector.injectMPresenter(instance, providerWorkSheetMemberPresenterProvider.get());
      return instance;
    }

    private CopyWorkSheetActivity injectCopyWorkSheetActivity(CopyWorkSheetActivity instance) {
      CopyWorkSheetActivity_MembersInjector.injectMPresenter(instance, providerCopyWorkSheetPresenterProvider.get());
      return instance;
    }

    private WorkSheetCommentFragment injectWorkSheetCommentFragment(WorkSheetCommentFragment instance) {
      WorkSheetCommentFragment_MembersInjector.injectMPresenter(instance, providerWorkSheetCommentPresenterProvider.get());
      return instance;
    }

    private WorksheetRecycleBinActivity injectWorksheetRecycleBinActivity(
        WorksheetRecycleBinActivity instance) {
      WorksheetRecycleBinActivity_MembersInjector.injectMPresenter(instance, providerRecycleBinPresenterProvider.get());
      return instance;
    }

    private SelectCompanyFragment injectSelectCompanyFragment(SelectCompanyFragment instance) {
      SelectCompanyFragment_MembersInjector.injectMPresenter(instance, providerSelectCompanyPresenterProvider.get());
      return instance;
    }

    private SelectDepartmentFragment injectSelectDepartmentFragment(SelectDepartmentFragment instance) {
      SelectDepartmentFragment_MembersInjector.injectMPresenter(instance, providerSelectDepartmentPresenterProvider.get());
      return instance;
    }

    private WorkSheetFileFragment injectWorkSheetFileFragment(WorkSheetFileFragment instance) {
      WorkSheetFileFragment_MembersInjector.injectMPresenter(instance, providerWorkSheetFilePresenterProvider.get());
      return instance;
    }

    private WorkSheetRowCommentFragment injectWorkSheetRowCommentFragment(
        WorkSheetRowCommentFragment instance) {
      // Uses the row presenter provider rather than the comment presenter provider.
      WorkSheetRowCommentFragment_MembersInjector.injectMPresenter(instance, providerWorkSheetRowPresenterProvider.get());
      return instance;
    }

    private WorkSheetLogFragment injectWorkSheetLogFragment(WorkSheetLogFragment instance) {
      WorkSheetLogFragment_MembersInjector.injectMPresenter(instance, providerWorkSheetLogPresenterProvider.get());
      return instance;
    }

    private AddWorksheetFragment injectAddWorksheetFragment(AddWorksheetFragment instance) {
      // Reads the fragment-specific provider, not the one used by AddWorkSheetActivity.
      AddWorksheetFragment_MembersInjector.injectMPresenter(instance, providerAddWorksheetPresenter2Provider.get());
      return instance;
    }

    private WorksheetShareActivity injectWorksheetShareActivity(WorksheetShareActivity instance) {
      WorksheetShareActivity_MembersInjector.injectMPresenter(instance, providerSharePresenterProvider.get());
      return instance;
    }

    private SelectWorkSheetRowOwnerActivity injectSelectWorkSheetRowOwnerActivity(
        SelectWorkSheetRowOwnerActivity instance) {
      SelectWorkSheetRowOwnerActivity_MembersInjector.injectMPresenter(instance, providerSelectWorkSheetRowOwnerPresenterProvider.get());
      return instance;
    }

    private WorkSheetRecordFileFragment injectWorkSheetRecordFileFragment(
        WorkSheetRecordFileFragment instance) {
      WorkSheetRecordFileFragment_MembersInjector.injectMPresenter(instance, providerWorkSheetRecordFilePresenterProvider.get());
      return instance;
    }

    private WorksheetRecordShareActivity injectWorksheetRecordShareActivity(
        WorksheetRecordShareActivity instance) {
      // Same provider as WorksheetShareActivity.
      WorksheetRecordShareActivity_MembersInjector.injectMPresenter(instance, providerSharePresenterProvider.get());
      return instance;
    }

    private WorkSheetRowErrorActivity injectWorkSheetRowErrorActivity(
        WorkSheetRowErrorActivity instance) {
      WorkSheetRowErrorActivity_MembersInjector.injectMPresenter(instance, providerWorksheetErrorPresenterProvider.get());
      return instance;
    }

    private SelectRelevanceRowActivity injectSelectRelevanceRowActivity(
        SelectRelevanceRowActivity instance) {
      SelectRelevanceRowActivity_MembersInjector.injectMPresenter(instance, provideSelectRelevanceRowPresenterProvider.get());
      return instance;
    }

    private WorkSheetRecordDetailFragment injectWorkSheetRecordDetailFragment(
        WorkSheetRecordDetailFragment instance) {
      WorkSheetRecordDetailFragment_MembersInjector.injectMPresenter(instance, providerWorkSheetRecordDetailFragmentPresenterProvider.get());
      return instance;
    }

    private WorkSheetRecordHistroyListFragment injectWorkSheetRecordHistroyListFragment(
        WorkSheetRecordHistroyListFragment instance) {
      // Same provider as the record history list activity and the record search activity.
      WorkSheetRecordHistroyListFragment_MembersInjector.injectMPresenter(instance, providerWorksheetRecordListPresenterProvider.get());
      return instance;
    }

    private WorkSheetReportListFragment injectWorkSheetReportListFragment(
        WorkSheetReportListFragment instance) {
      WorkSheetReportListFragment_MembersInjector.injectMPresenter(instance, provideWorkSheetReportListPresenterProvider.get());
      return instance;
    }

    private WorksheetListFragment injectWorksheetListFragment(WorksheetListFragment instance) {
      WorksheetListFragment_MembersInjector.injectMPresenter(instance, provideWorksheetListPresenterProvider.get());
      return instance;
    }

    private WorkSheetReportDetailActivity injectWorkSheetReportDetailActivity(
        WorkSheetReportDetailActivity instance) {
      WorkSheetReportDetailActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetReportDetailPresenterProvider.get());
      return instance;
    }

    private WorkSheetCustomFilterActivity injectWorkSheetCustomFilterActivity(
        WorkSheetCustomFilterActivity instance) {
      WorkSheetCustomFilterActivity_MembersInjector.injectMPresenter(instance, provideWorkSheetCustomFilterPresenterProvider.get());
      return instance;
    }
  }
}

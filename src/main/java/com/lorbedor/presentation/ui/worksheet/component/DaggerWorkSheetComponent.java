package com.lorbedor.presentation.ui.worksheet.component;

import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetMembersPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetNoticeMemberPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordFilePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetErrorPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetRecordListPresenter;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerWorkSheetComponent {

  /**
   * Each dependency is held as a Provider rather than an instance, so it is obtained when
   * requested, not when this object is built.
   */
  private static final class WorkSheetComponentImpl implements WorkSheetComponent {
    /**
     * Always refers to this same object; it is final and set at construction.
     */
    private final WorkSheetComponentImpl workSheetComponentImpl = this;

    private Provider<IQiNiuRepository> qiNiuRepositoryProvider;

    private Provider<IUserDataSource> userDataSourceProvider;

    private Provider<IUserRepository> useRepositoryProvider;

    private Provider<ITaskRepository> taskRepositoryProvider;

    private Provider<IWorksheetRepository> worksheetRepositoryProvider;

    private Provider<IWorkflowRepository> workflowRepositoryProvider;

    private Provider<IWorkSheetMembersPresenter> providerWorkSheetMemberPresenterProvider;

    private Provider<IWorkSheetLogPresenter> providerWorkSheetLogPresenterProvider;

    private Provider<IWorkSheetNoticeMemberPresenter> providerWorkSheetNoticeMemberPresenterProvider;

    private Provider<IWorkSheetRecordFilePresenter> providerWorkSheetRecordFilePresenterProvider;

    private Provider<IWorkSheetRecordDetailFragmentPresenter> providerWorkSheetRecordDetailFragmentPresenterProvider;

    private Provider<IWorkSheetRowPresenter> providerWorkSheetRowPresenterProvider;

    private Provider<IWorksheetErrorPresenter> providerWorksheetErrorPresenterProvider;

    private Provider<IWorksheetRecordListPresenter> providerWorksheetRecordListPresenterProvider;

    /**
     * All three modules arrive here and are passed unchanged to both initialization steps.
     */
    private WorkSheetComponentImpl(WorkSheetModule workSheetModuleParam, ViewDataModule viewDataModuleParam, ApplicationComponent applicationComponentParam) {

      // The Provider fields are neither final nor initialized where declared. They stay null until
      // these calls set them, so nothing should read them before the constructor returns.
      // initialize runs before initialize2, and that order is kept here.
      initialize(workSheetModuleParam, viewDataModuleParam, applicationComponentParam);
      initialize2(workSheetModuleParam, viewDataModuleParam, applicationComponentParam);
    }
  }
}

package com.lorbedor.presentation.ui.worksheet.component;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivity;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.CommentReplyDialogActivity;
import com.lorbedor.presentation.ui.worksheet.CommentReplyDialogActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.CustomPageFragment;
import com.lorbedor.presentation.ui.worksheet.CustomPageFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.OCRScanResultListActivity;
import com.lorbedor.presentation.ui.worksheet.OCRScanResultListActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.SelectRowPrintExportModelActivity;
import com.lorbedor.presentation.ui.worksheet.SelectRowPrintExportModelActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGradeViewRecordListFullScreenActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGradeViewRecordListFullScreenActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetPublicShareActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetPublicShareActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowSearchActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowSearchActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailViewPagerActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailViewPagerActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowBatchOperationValueActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowBatchOperationValueActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowLogActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowLogActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSettingActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSettingActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetStageViewRecordFullScreenActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetStageViewRecordFullScreenActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSunRowFullActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSunRowFullActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetTableViewFullActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetTableViewFullActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetViewsListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetViewsListActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectJobFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectJobFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetReportDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetReportDetailFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorkSheetViewPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IClipBoardStringSplitPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICommentReplyDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPagePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelControlSelectDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelSelectDatasPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorksheetViewTabActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOCRScanResultListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectJobPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRowPrintExportModelPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetStageViewFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetBtnListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGradeViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetPublicPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRelevanceSearchPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetReportDetailViewPagerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowBatchOperationValuePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowListFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordFullScreenPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetStageViewRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSunRowFullPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetTableFullPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewsPresenter;
import com.lorbedor.presentation.ui.worksheet.util.ClipBoardStringSplitActivity;
import com.lorbedor.presentation.ui.worksheet.util.ClipBoardStringSplitActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelControlSelectDialogFragment;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelControlSelectDialogFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelSelectDatasFragment;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelSelectDatasFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Generated worksheet component. Holds the presenter providers and the helpers
 * that inject presenters into worksheet activities and fragments.
 */
public final class DaggerWorkSheetComponent {

  /**
   * Implements WorkSheetComponent with one Provider per presenter interface and one private inject
   * method per screen. Each inject method calls get() at the moment it runs, so a screen holds no
   * presenter until its inject method has run on it. Adding a screen means adding a Provider field
   * for its presenter type and an inject method that reads that field.
   */
  private static final class WorkSheetComponentImpl implements WorkSheetComponent {
    /**
     * Each field is typed to a presenter interface, not to an implementation. The concrete class
     * comes from whatever object backs the Provider. Field names are used exactly as they stand,
     * including provideISelectJobPresenterrProvider, providerSelectDepartmentPresenterProvider and
     * providerWorkSheetLogPresenterProvider. Renaming one means updating every inject method that
     * reads it.
     */
    private Provider<IWorkSheetViewsPresenter> provideIWorkSheetViewsPresenterProvider;

    private Provider<ISelectWorkSheetStageViewFiledPresenter> provideSelectWorkSheetStageViewFiledPresenterProvider;

    private Provider<ISelectDepartmentPresenter> providerSelectDepartmentPresenterProvider;

    private Provider<IMultipleLevelControlSelectDialogPresenter> provideIMultipleLevelControlSelectDialogPresenterProvider;

    private Provider<ICommentReplyDialogPresenter> provideICommentReplyDialogPresenterProvider;

    private Provider<IMultipleLevelSelectDatasPresenter> provideIMultipleLevelSelectDatasPresenterProvider;

    private Provider<ICustomPagePresenter> provideCustomPagePresenterProvider;

    private Provider<ISelectJobPresenter> provideISelectJobPresenterrProvider;

    private Provider<IClipBoardStringSplitPresenter> provideIClipBoardStringSplitPresenterProvider;

    private Provider<IOCRScanResultListPresenter> provideOCRScanResultListPresenterProvider;

    private Provider<ISelectRowPrintExportModelPresenter> provideISelectRowPrintExportModelPresenterProvider;

    private Provider<IWorkSheetLogPresenter> providerWorkSheetLogPresenterProvider;

    private Provider<IAddWorkSheetViewPresenter> provideIAddWorkSheetViewPresenterProvider;

    private Provider<IWorkSheetTableFullPresenter> provideIWorkSheetTableFullPresenterProvider;

    private Provider<IWorkSheetSunRowFullPresenter> provideIWorkSheetSunRowFullPresenterProvider;

    private Provider<IWorkSheetBtnListPresenter> provideWorkSheetBtnListPresenterProvider;

    private Provider<IWorkSheetPublicPresenter> provideIWorkSheetPublicPresenterProvider;

    private Provider<IWorkSheetReportDetailPresenter> provideIWorkSheetReportDetailPresenterProvider;

    private Provider<IWorkSheetReportDetailViewPagerPresenter> provideIWorkSheetReportDetailViewPagerPresenterProvider;

    /**
     * Two inject methods read this one Provider: the grade-view record list fragment and its
     * full-screen activity. Whether the two screens share one presenter object depends on whether
     * get() returns a fresh instance per call. Nothing in this class decides that.
     */
    private Provider<IWorkSheetGradeViewRecordListPresenter> provideIWorkSheetGradeViewRecordListPresenterProvider;

    private Provider<IWorkSheetStageViewRecordListPresenter> provideIWorkSheetStageViewRecordListPresenterProvider;

    private Provider<IWorkSheetStageViewRecordFullScreenPresenter> provideIWorkSheetStageViewRecordFullScreenPresenterProvider;

    private Provider<IWorkSheetRowBatchOperationValuePresenter> provideIWorkSheetRowBatchOperationValuePresenterProvider;

    private Provider<IWorkSheetSettingPresenter> provideIWorkSheetSettingPresenterProvider;

    /**
     * This type serves the view tab fragment. The tab activity uses
     * INewWorksheetViewTabActivityPresenter, two fields below, whose name differs only in the case
     * of one letter. They are separate types, so the two fields cannot be swapped.
     */
    private Provider<INewWorkSheetViewTabPresenter> provideINewWorkSheetViewTabPresenterProvider;

    /**
     * Only the relevance row search activity reads this Provider. The relevance row list fragment
     * takes IWorkSheetRowListFragmentPresenter instead.
     */
    private Provider<IWorkSheetRelevanceSearchPresenter> provideIWorkSheetRelevanceSearchPresenterProvider;

    private Provider<INewWorksheetViewTabActivityPresenter> provideINewWorksheetViewTabActivityPresenterProvider;

    /**
     * Despite its name, this Provider feeds WorkSheetRelevanceRowListFragment, and it is the only
     * screen here that reads it.
     */
    private Provider<IWorkSheetRowListFragmentPresenter> provideIWorkSheetRowListFragmentPresenterProvider;

    private Provider<INewWorkSheetViewRecordListPresenter> provideINewWorkSheetViewRecordListPresenterProvider;

    /**
     * All inject methods below follow the same contract. Each one takes exactly one presenter from
     * its Provider and hands it to the screen's members injector. It then returns the same
     * instance it was passed, so a caller can inject and keep using the screen in one expression.
     * Calling it again on the same screen makes a second get() call and hands that result over
     * too. The instance is passed through unchecked, so a null reaches the members injector as is.
     */
    private WorkSheetViewsListActivity injectWorkSheetViewsListActivity(WorkSheetViewsListActivity instance) {
      WorkSheetViewsListActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetViewsPresenterProvider.get());
      return instance;
    }

    private AddWorkSheetViewActivity injectAddWorkSheetViewActivity(AddWorkSheetViewActivity instance) {
      AddWorkSheetViewActivity_MembersInjector.injectMPresenter(instance, provideIAddWorkSheetViewPresenterProvider.get());
      return instance;
    }

    private WorkSheetRowBatchOperationValueActivity injectWorkSheetRowBatchOperationValueActivity(WorkSheetRowBatchOperationValueActivity instance) {
      WorkSheetRowBatchOperationValueActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetRowBatchOperationValuePresenterProvider.get());
      return instance;
    }

    private SelectWorkSheetStageViewFiledActivity injectSelectWorkSheetStageViewFiledActivity(SelectWorkSheetStageViewFiledActivity instance) {
      SelectWorkSheetStageViewFiledActivity_MembersInjector.injectMPresenter(instance, provideSelectWorkSheetStageViewFiledPresenterProvider.get());
      return instance;
    }

    private WorkSheetStageViewRecordListFragment injectWorkSheetStageViewRecordListFragment(WorkSheetStageViewRecordListFragment instance) {
      WorkSheetStageViewRecordListFragment_MembersInjector.injectMPresenter(instance, provideIWorkSheetStageViewRecordListPresenterProvider.get());
      return instance;
    }

    private WorkSheetStageViewRecordFullScreenActivity injectWorkSheetStageViewRecordFullScreenActivity(WorkSheetStageViewRecordFullScreenActivity instance) {
      WorkSheetStageViewRecordFullScreenActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetStageViewRecordFullScreenPresenterProvider.get());
      return instance;
    }

    private WorkSheetSettingActivity injectWorkSheetSettingActivity(WorkSheetSettingActivity instance) {
      WorkSheetSettingActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetSettingPresenterProvider.get());
      return instance;
    }

    private NewWorkSheetViewTabFragment injectNewWorkSheetViewTabFragment(NewWorkSheetViewTabFragment instance) {
      // The fragment gets the tab presenter type, not the activity-specific one. Mixing up the two
      // providers would hand the fragment a presenter built for the activity.
      NewWorkSheetViewTabFragment_MembersInjector.injectMPresenter(instance, provideINewWorkSheetViewTabPresenterProvider.get());
      return instance;
    }

    private NewWorkSheetViewTabActivity injectNewWorkSheetViewTabActivity(NewWorkSheetViewTabActivity instance) {
      // This reads the activity-specific presenter Provider. The tab fragment this activity hosts
      // is injected separately, with a different presenter type.
      NewWorkSheetViewTabActivity_MembersInjector.injectMPresenter(instance, provideINewWorksheetViewTabActivityPresenterProvider.get());
      return instance;
    }

    private WorkSheetRelevanceRowListFragment injectWorkSheetRelevanceRowListFragment(WorkSheetRelevanceRowListFragment instance) {
      // The Provider name does not match the screen, so this pairing must be kept by hand when
      // either side changes.
      WorkSheetRelevanceRowListFragment_MembersInjector.injectMPresenter(instance, provideIWorkSheetRowListFragmentPresenterProvider.get());
      return instance;
    }

    private NewWorkSheetViewRecordListFragment injectNewWorkSheetViewRecordListFragment(NewWorkSheetViewRecordListFragment instance) {
      NewWorkSheetViewRecordListFragment_MembersInjector.injectMPresenter(instance, provideINewWorkSheetViewRecordListPresenterProvider.get());
      return instance;
    }

    private ClipBoardStringSplitActivity injectClipBoardStringSplitActivity(ClipBoardStringSplitActivity instance) {
      ClipBoardStringSplitActivity_MembersInjector.injectMPresenter(instance, provideIClipBoardStringSplitPresenterProvider.get());
      return instance;
    }

    private WorkSheetGradeViewRecordListFragment injectWorkSheetGradeViewRecordListFragment(WorkSheetGradeViewRecordListFragment instance) {
      // This Provider is shared with the full-screen grade-view activity. Changing the presenter
      // type affects both screens at once.
      WorkSheetGradeViewRecordListFragment_MembersInjector.injectMPresenter(instance, provideIWorkSheetGradeViewRecordListPresenterProvider.get());
      return instance;
    }

    private WorkSheetGradeViewRecordListFullScreenActivity injectWorkSheetGradeViewRecordListFullScreenActivity(WorkSheetGradeViewRecordListFullScreenActivity instance) {
      // This is the same Provider as the grade-view record list fragment above. There is no
      // separate full-screen presenter type.
      WorkSheetGradeViewRecordListFullScreenActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetGradeViewRecordListPresenterProvider.get());
      return instance;
    }

    private WorkSheetReportDetailViewPagerActivity injectWorkSheetReportDetailViewPagerActivity(WorkSheetReportDetailViewPagerActivity instance) {
      // The view-pager activity and the report detail fragment use different presenter types and
      // different Providers. One does not substitute for the other.
      WorkSheetReportDetailViewPagerActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetReportDetailViewPagerPresenterProvider.get());
      return instance;
    }

    private WorkSheetReportDetailFragment injectWorkSheetReportDetailFragment(WorkSheetReportDetailFragment instance) {
      // The report detail fragment has its own Provider, separate from the view-pager activity's.
      WorkSheetReportDetailFragment_MembersInjector.injectMPresenter(instance, provideIWorkSheetReportDetailPresenterProvider.get());
      return instance;
    }

    private WorkSheetBtnListActivity injectWorkSheetBtnListActivity(WorkSheetBtnListActivity instance) {
      WorkSheetBtnListActivity_MembersInjector.injectMPresenter(instance, provideWorkSheetBtnListPresenterProvider.get());
      return instance;
    }

    private WorkSheetPublicShareActivity injectWorkSheetPublicShareActivity(WorkSheetPublicShareActivity instance) {
      WorkSheetPublicShareActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetPublicPresenterProvider.get());
      return instance;
    }

    private CustomPageFragment injectCustomPageFragment(CustomPageFragment instance) {
      CustomPageFragment_MembersInjector.injectMPresenter(instance, provideCustomPagePresenterProvider.get());
      return instance;
    }

    private OCRScanResultListActivity injectOCRScanResultListActivity(OCRScanResultListActivity instance) {
      OCRScanResultListActivity_MembersInjector.injectMPresenter(instance, provideOCRScanResultListPresenterProvider.get());
      return instance;
    }

    private SelectJobFragment injectSelectJobFragment(SelectJobFragment instance) {
      // The doubled "r" is part of the field name as declared, and it must match the field
      // exactly.
      SelectJobFragment_MembersInjector.injectMPresenter(instance, provideISelectJobPresenterrProvider.get());
      return instance;
    }

    private WorkSheetRelevanceRowSearchActivity injectWorkSheetRelevanceRowSearchActivity(WorkSheetRelevanceRowSearchActivity instance) {
      // The search activity and the relevance row list fragment each read their own Provider.
      // Switching one does not switch the other.
      WorkSheetRelevanceRowSearchActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetRelevanceSearchPresenterProvider.get());
      return instance;
    }

    private MultipleLevelSelectDatasFragment injectMultipleLevelSelectDatasFragment(MultipleLevelSelectDatasFragment instance) {
      MultipleLevelSelectDatasFragment_MembersInjector.injectMPresenter(instance, provideIMultipleLevelSelectDatasPresenterProvider.get());
      return instance;
    }

    private NewSelectDepartmentFragment injectNewSelectDepartmentFragment(NewSelectDepartmentFragment instance) {
      // The field name starts with "provider" rather than "provide". It has to match the
      // declaration exactly.
      NewSelectDepartmentFragment_MembersInjector.injectMPresenter(instance, providerSelectDepartmentPresenterProvider.get());
      return instance;
    }

    private MultipleLevelControlSelectDialogFragment injectMultipleLevelControlSelectDialogFragment(MultipleLevelControlSelectDialogFragment instance) {
      MultipleLevelControlSelectDialogFragment_MembersInjector.injectMPresenter(instance, provideIMultipleLevelControlSelectDialogPresenterProvider.get());
      return instance;
    }

    private CommentReplyDialogActivity injectCommentReplyDialogActivity(CommentReplyDialogActivity instance) {
      CommentReplyDialogActivity_MembersInjector.injectMPresenter(instance, provideICommentReplyDialogPresenterProvider.get());
      return instance;
    }

    private SelectRowPrintExportModelActivity injectSelectRowPrintExportModelActivity(SelectRowPrintExportModelActivity instance) {
      SelectRowPrintExportModelActivity_MembersInjector.injectMPresenter(instance, provideISelectRowPrintExportModelPresenterProvider.get());
      return instance;
    }

    private WorkSheetTableViewFullActivity injectWorkSheetTableViewFullActivity(WorkSheetTableViewFullActivity instance) {
      WorkSheetTableViewFullActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetTableFullPresenterProvider.get());
      return instance;
    }

    private WorkSheetSunRowFullActivity injectWorkSheetSunRowFullActivity(WorkSheetSunRowFullActivity instance) {
      WorkSheetSunRowFullActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetSunRowFullPresenterProvider.get());
      return instance;
    }

    private WorkSheetRowLogActivity injectWorkSheetRowLogActivity(WorkSheetRowLogActivity instance) {
      // The field name starts with "provider" rather than "provide". This method is the only
      // reader of that field.
      WorkSheetRowLogActivity_MembersInjector.injectMPresenter(instance, providerWorkSheetLogPresenterProvider.get());
      return instance;
    }
  }
}

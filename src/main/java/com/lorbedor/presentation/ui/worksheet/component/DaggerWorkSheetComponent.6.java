package com.lorbedor.presentation.ui.worksheet.component;
import com.lorbedor.presentation.ui.addressbook.SelectExternalPortalUserFragment;
import com.lorbedor.presentation.ui.addressbook.SelectExternalPortalUserFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.fragment.CustomAddressFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.CustomAddressFragment_MembersInjector;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICustomAddressPresenter;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ISelectExternalPortalUserPresenter;
import com.lorbedor.presentation.ui.app.fragment.WorkSheetDescrptionDialogFragment;
import com.lorbedor.presentation.ui.app.fragment.WorkSheetDescrptionDialogFragment_MembersInjector;
import com.lorbedor.presentation.ui.app.presenter.IAppDescrptionDialogPresenter;
import com.lorbedor.presentation.ui.camera2.Camera2PicListPreviewActivity;
import com.lorbedor.presentation.ui.camera2.Camera2PicListPreviewActivity_MembersInjector;
import com.lorbedor.presentation.ui.camera2.presenter.ICamera2PicListPreviewPresenter;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.reactnative.JsSdkAttachmentManageActivity;
import com.lorbedor.presentation.ui.reactnative.JsSdkAttachmentManageActivity_MembersInjector;
import com.lorbedor.presentation.ui.reactnative.presenter.IJsSdkAttachmentManagePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IOpinionBottomDialogPresenter;
import com.lorbedor.presentation.ui.workflow.widget.OpinionBottomDialog;
import com.lorbedor.presentation.ui.workflow.widget.OpinionBottomDialog_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.CollectionListActivity;
import com.lorbedor.presentation.ui.worksheet.CollectionListActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.CustomPageShareActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageShareActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDraftActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDraftActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGroupFilterRowListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGroupFilterRowListActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5Fragment;
import com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5Fragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.RowWokFlowListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.RowWokFlowListFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectApiDropDownResultFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectApiDropDownResultFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectProjectRoleFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectProjectRoleFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailTabFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailTabFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarDayViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarDayViewFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarMonthViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarMonthViewFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarSchedulingFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarSchedulingFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetViewGroupListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetViewGroupListFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.QuickSearchFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.QuickSearchFiledFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyCertifyDialogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyCertifyDialogFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.presenter.ICollectionListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageH5Presenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ICustomPageSharePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.INewWorkSheetViewRecordPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IQucikSearchFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IRowWokFlowListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISafetyCertifyDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectApiDropDownResultPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCalendarViewColorFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectProjectRolePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetOptionPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarSchedulingPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewContainerPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCalendarViewPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDetailActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftActivityPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetGroupFilterRowListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetLogPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSignatureBoardPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewGroupListPresenter;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarViewColorFiledActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarViewColorFiledActivity_MembersInjector;
import com.lorbedor.widget.WidgetCustomBtnClickHandleActivity;
import com.lorbedor.widget.WidgetCustomBtnClickHandleActivity_MembersInjector;
import com.lorbedor.widget.fragment.WidgetSelectAppFragment;
import com.lorbedor.widget.fragment.WidgetSelectAppFragment_MembersInjector;
import com.lorbedor.widget.presenter.IWidgetCustomBtnClickPresenter;
import com.lorbedor.widget.presenter.IWidgetSelectAppPresenter;

import javax.inject.Provider;

/**
 * Keeps the component implementation as a private nested class, so only this outer class can reach
 * it. The outer class is final and cannot be subclassed.
 */
public final class DaggerWorkSheetComponent {
  /**
   * Implements WorkSheetComponent by handing each screen its presenter from the matching Provider.
   * Every Provider field below must be assigned before any inject method that reads it runs,
   * because calling get() on a null field throws NullPointerException. Whether get() returns a new
   * presenter on each call or a shared one depends on the binding behind the provider, not on this
   * class.
   */
  private static final class WorkSheetComponentImpl implements WorkSheetComponent {
    /**
     * There is one provider per presenter interface. A single provider can serve several screens,
     * as the calendar view and custom page providers do below, so changing one binding can affect
     * more than one screen.
     */
    private Provider<IAppDescrptionDialogPresenter> provideIAppDescrptionDialogPresenterProvider;

    private Provider<ICamera2PicListPreviewPresenter> provideICamera2PicListPreviewPresenterProvider;

    private Provider<ICollectionListPresenter> provideICollectionListPresenterProvider;

    private Provider<ICustomAddressPresenter> provideICustomAddressPresenterProvider;

    private Provider<ICustomPageH5Presenter> provideICustomPageH5PresenterProvider;

    private Provider<ICustomPageSharePresenter> provideICustomPageSharePresenterProvider;

    private Provider<IH5interfacePresenter> provideIH5interfacePresenterProvider;

    private Provider<IJsSdkAttachmentManagePresenter> provideIJsSdkAttachmentManagePresenterProvider;

    private Provider<IOpinionBottomDialogPresenter> provideIOpinionBottomDialogPresenterProvider;

    private Provider<IQucikSearchFiledPresenter> provideIQucikSearchFiledPresenterProvider;

    private Provider<IRowWokFlowListPresenter> provideIRowWokFlowListPresenterProvider;

    private Provider<ISafetyCertifyDialogPresenter> provideISafetyCertifyDialogPresenterProvider;

    private Provider<ISelectApiDropDownResultPresenter> provideISelectApiDropDownResultPresenterProvider;

    private Provider<ISelectCalendarViewColorFiledPresenter> provideISelectCalendarViewColorFiledPresenterProvider;

    private Provider<ISelectExternalPortalUserPresenter> provideISelectExternalPortalUserPresenterProvider;

    private Provider<ISelectProjectRolePresenter> provideISelectProjectRolePresenterProvider;

    private Provider<ISelectWorkSheetOptionPresenter> provideISelectWorkSheetOptionPresenterProvider;

    private Provider<IWidgetCustomBtnClickPresenter> provideIWidgetCustomBtnClickPresenterProvider;

    private Provider<IWidgetSelectAppPresenter> provideIWidgetSelectAppPresenterProvider;

    private Provider<IWorkSheetCalendarSchedulingPresenter> provideIWorkSheetCalendarSchedulingPresenterProvider;

    private Provider<IWorkSheetCalendarViewContainerPresenter> provideIWorkSheetCalendarViewContainerPresenterProvider;

    private Provider<IWorkSheetCalendarViewPresenter> provideIWorkSheetCalendarViewPresenterProvider;

    private Provider<IWorkSheetDetailActivityPresenter> provideIWorkSheetDetailActivityPresenterProvider;

    private Provider<IWorkSheetDraftActivityPresenter> provideIWorkSheetDraftActivityPresenterProvider;

    private Provider<IWorkSheetGroupFilterRowListPresenter> provideIWorkSheetGroupFilterRowListPresenterProvider;

    private Provider<IWorkSheetRecordTabPresenter> provideIWorkSheetRecordTabPresenterProvider;

    private Provider<IWorkSheetSignatureBoardPresenter> provideIWorkSheetSignatureBoardPresenterProvider;

    private Provider<IWorkSheetViewGroupListPresenter> provideIWorkSheetViewGroupListPresenterProvider;

    /**
     * This provider has the only reader in this class, the Gunter view fragment injection below.
     */
    private Provider<INewWorkSheetViewRecordPresenter> provideNewWorkSheetViewRecordPresenterProvider;

    /**
     * Unlike its neighbours, this field is named with a "provider" prefix. It is read under this
     * exact name in injectWorkSheetRowLogFragment, so a rename must update both places.
     */
    private Provider<IWorkSheetLogPresenter> providerWorkSheetLogPresenterProvider;

    /**
     * Sets the fragment's presenter and returns the same instance, so a caller can inject and use
     * the object in one expression. Every inject method below follows this pattern.
     */
    private WidgetSelectAppFragment injectWidgetSelectAppFragment(
        WidgetSelectAppFragment instance) {
      // get() runs at injection time, so a failure to build the presenter shows up here rather
      // than later, when the fragment first uses it.
      WidgetSelectAppFragment_MembersInjector.injectMPresenter(instance, provideIWidgetSelectAppPresenterProvider.get());
      return instance;
    }

    private WidgetCustomBtnClickHandleActivity injectWidgetCustomBtnClickHandleActivity(
        WidgetCustomBtnClickHandleActivity instance) {
      WidgetCustomBtnClickHandleActivity_MembersInjector.injectMPresenter(instance, provideIWidgetCustomBtnClickPresenterProvider.get());
      return instance;
    }

    private SelectCalendarViewColorFiledActivity injectSelectCalendarViewColorFiledActivity(
        SelectCalendarViewColorFiledActivity instance) {
      SelectCalendarViewColorFiledActivity_MembersInjector.injectMPresenter(instance, provideISelectCalendarViewColorFiledPresenterProvider.get());
      return instance;
    }

    private WorkSheetCalendarDayViewFragment injectWorkSheetCalendarDayViewFragment(
        WorkSheetCalendarDayViewFragment instance) {
      // The day view shares this provider with the month view fragment. A change to the
      // IWorkSheetCalendarViewPresenter binding affects both views.
      WorkSheetCalendarDayViewFragment_MembersInjector.injectMPresenter(instance, provideIWorkSheetCalendarViewPresenterProvider.get());
      return instance;
    }

    private WorkSheetCalendarMonthViewFragment injectWorkSheetCalendarMonthViewFragment(
        WorkSheetCalendarMonthViewFragment instance) {
      // The month view uses the same provider as the day view above. If the binding returns a
      // shared instance, both fragments hold the same presenter.
      WorkSheetCalendarMonthViewFragment_MembersInjector.injectMPresenter(instance, provideIWorkSheetCalendarViewPresenterProvider.get());
      return instance;
    }

    private WorkSheetCalendarSchedulingFragment injectWorkSheetCalendarSchedulingFragment(
        WorkSheetCalendarSchedulingFragment instance) {
      WorkSheetCalendarSchedulingFragment_MembersInjector.injectMPresenter(instance, provideIWorkSheetCalendarSchedulingPresenterProvider.get());
      return instance;
    }

    private WorkSheetCalendarViewContainerFragment injectWorkSheetCalendarViewContainerFragment(
        WorkSheetCalendarViewContainerFragment instance) {
      // The container fragment gets its own presenter type, separate from the one used by the day
      // and month views it sits alongside.
      WorkSheetCalendarViewContainerFragment_MembersInjector.injectMPresenter(instance, provideIWorkSheetCalendarViewContainerPresenterProvider.get());
      return instance;
    }

    private SelectWorkSheetOptionFragment injectSelectWorkSheetOptionFragment(
        SelectWorkSheetOptionFragment instance) {
      SelectWorkSheetOptionFragment_MembersInjector.injectMPresenter(instance, provideISelectWorkSheetOptionPresenterProvider.get());
      return instance;
    }

    private WorkSheetRecordDetailTabFragment injectWorkSheetRecordDetailTabFragment(
        WorkSheetRecordDetailTabFragment instance) {
      WorkSheetRecordDetailTabFragment_MembersInjector.injectMPresenter(instance, provideIWorkSheetRecordTabPresenterProvider.get());
      return instance;
    }

    private WorkSheetRowLogFragment injectWorkSheetRowLogFragment(
        WorkSheetRowLogFragment instance) {
      // Reads the "provider"-prefixed field, not a "provide"-prefixed one like the other methods.
      WorkSheetRowLogFragment_MembersInjector.injectMPresenter(instance, providerWorkSheetLogPresenterProvider.get());
      return instance;
    }

    private Camera2PicListPreviewActivity injectCamera2PicListPreviewActivity(
        Camera2PicListPreviewActivity instance) {
      Camera2PicListPreviewActivity_MembersInjector.injectMPresenter(instance, provideICamera2PicListPreviewPresenterProvider.get());
      return instance;
    }

    private QuickSearchFiledFragment injectQuickSearchFiledFragment(QuickSearchFiledFragment instance) {
      QuickSearchFiledFragment_MembersInjector.injectMPresenter(instance, provideIQucikSearchFiledPresenterProvider.get());
      return instance;
    }

    private WorkSheetRecordDetailFragmentActivity injectWorkSheetRecordDetailFragmentActivity(
        WorkSheetRecordDetailFragmentActivity instance) {
      WorkSheetRecordDetailFragmentActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetDetailActivityPresenterProvider.get());
      return instance;
    }

    private WorkSheetGroupFilterRowListActivity injectWorkSheetGroupFilterRowListActivity(
        WorkSheetGroupFilterRowListActivity instance) {
      WorkSheetGroupFilterRowListActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetGroupFilterRowListPresenterProvider.get());
      return instance;
    }

    private WorkSheetGunterViewFragment injectWorkSheetGunterViewFragment(
        WorkSheetGunterViewFragment instance) {
      // The Gunter view fragment receives INewWorkSheetViewRecordPresenter rather than a presenter
      // named for this view. Swapping that binding changes this fragment's behaviour.
      WorkSheetGunterViewFragment_MembersInjector.injectMPresenter(instance, provideNewWorkSheetViewRecordPresenterProvider.get());
      return instance;
    }

    private CustomPageShareActivity injectCustomPageShareActivity(CustomPageShareActivity instance) {
      CustomPageShareActivity_MembersInjector.injectMPresenter(instance, provideICustomPageSharePresenterProvider.get());
      return instance;
    }

    private SelectExternalPortalUserFragment injectSelectExternalPortalUserFragment(
        SelectExternalPortalUserFragment instance) {
      SelectExternalPortalUserFragment_MembersInjector.injectMPresenter(instance, provideISelectExternalPortalUserPresenterProvider.get());
      return instance;
    }

    /**
     * This is the only method here that injects two members. The page presenter is set first, then
     * the H5 interface presenter.
     */
    private CustomPageH5Fragment injectCustomPageH5Fragment(CustomPageH5Fragment instance) {
      CustomPageH5Fragment_MembersInjector.injectMPresenter(instance, provideICustomPageH5PresenterProvider.get());
      // The H5 interface presenter comes from a separate provider, so its get() is independent of
      // the one above. If the first get() throws, this field is never set.
      CustomPageH5Fragment_MembersInjector.injectMH5interfacePresenter(instance, provideIH5interfacePresenterProvider.get());
      return instance;
    }

    private SelectProjectRoleFragment injectSelectProjectRoleFragment(
        SelectProjectRoleFragment instance) {
      SelectProjectRoleFragment_MembersInjector.injectMPresenter(instance, provideISelectProjectRolePresenterProvider.get());
      return instance;
    }

    private SelectApiDropDownResultFragment injectSelectApiDropDownResultFragment(
        SelectApiDropDownResultFragment instance) {
      SelectApiDropDownResultFragment_MembersInjector.injectMPresenter(instance, provideISelectApiDropDownResultPresenterProvider.get());
      return instance;
    }

    private RowWokFlowListFragment injectRowWokFlowListFragment(RowWokFlowListFragment instance) {
      RowWokFlowListFragment_MembersInjector.injectMPresenter(instance, provideIRowWokFlowListPresenterProvider.get());
      return instance;
    }

    private WorkSheetDraftActivity injectWorkSheetDraftActivity(WorkSheetDraftActivity instance) {
      WorkSheetDraftActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetDraftActivityPresenterProvider.get());
      return instance;
    }

    private WorkSheetViewGroupListFragment injectWorkSheetViewGroupListFragment(
        WorkSheetViewGroupListFragment instance) {
      WorkSheetViewGroupListFragment_MembersInjector.injectMPresenter(instance, provideIWorkSheetViewGroupListPresenterProvider.get());
      return instance;
    }

    private SafetyCertifyDialogFragment injectSafetyCertifyDialogFragment(
        SafetyCertifyDialogFragment instance) {
      SafetyCertifyDialogFragment_MembersInjector.injectMPresenter(instance, provideISafetyCertifyDialogPresenterProvider.get());
      return instance;
    }

    private OpinionBottomDialog injectOpinionBottomDialog(OpinionBottomDialog instance) {
      OpinionBottomDialog_MembersInjector.injectMPresenter(instance, provideIOpinionBottomDialogPresenterProvider.get());
      return instance;
    }

    private CustomPageActivity injectCustomPageActivity(CustomPageActivity instance) {
      // Reuses the H5 page presenter provider that also feeds CustomPageH5Fragment. The activity
      // receives only that presenter, not the H5 interface presenter the fragment also gets.
      CustomPageActivity_MembersInjector.injectMPresenter(instance, provideICustomPageH5PresenterProvider.get());
      return instance;
    }

    private CollectionListActivity injectCollectionListActivity(CollectionListActivity instance) {
      CollectionListActivity_MembersInjector.injectMPresenter(instance, provideICollectionListPresenterProvider.get());
      return instance;
    }

    private WorkSheetSignatureBoardActivity injectWorkSheetSignatureBoardActivity(
        WorkSheetSignatureBoardActivity instance) {
      WorkSheetSignatureBoardActivity_MembersInjector.injectMPresenter(instance, provideIWorkSheetSignatureBoardPresenterProvider.get());
      return instance;
    }

    private JsSdkAttachmentManageActivity injectJsSdkAttachmentManageActivity(
        JsSdkAttachmentManageActivity instance) {
      JsSdkAttachmentManageActivity_MembersInjector.injectMPresenter(instance, provideIJsSdkAttachmentManagePresenterProvider.get());
      return instance;
    }

    private CustomAddressFragment injectCustomAddressFragment(CustomAddressFragment instance) {
      CustomAddressFragment_MembersInjector.injectMPresenter(instance, provideICustomAddressPresenterProvider.get());
      return instance;
    }

    private WorkSheetDescrptionDialogFragment injectWorkSheetDescrptionDialogFragment(
        WorkSheetDescrptionDialogFragment instance) {
      // The description dialog is given an IAppDescrptionDialogPresenter. Any replacement binding
      // must implement that interface, not a worksheet-specific one.
      WorkSheetDescrptionDialogFragment_MembersInjector.injectMPresenter(instance, provideIAppDescrptionDialogPresenterProvider.get());
      return instance;
    }
  }
}

package in.workarounds.bundler;

import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.workflow.WorkflowFiledLogEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.addressbook.OtherCollaboratorsActivity;
import com.lorbedor.presentation.ui.addressbook.OtherCollaboratorsActivityBundler;
import com.lorbedor.presentation.ui.addressbook.SearAddressActivity;
import com.lorbedor.presentation.ui.addressbook.SearAddressActivityBundler;
import com.lorbedor.presentation.ui.apk.fragment.HRFragment;
import com.lorbedor.presentation.ui.apk.fragment.HRFragmentBundler;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.app.AppDetailActivityBundler;
import com.lorbedor.presentation.ui.knowledge.FolderMemberActivity;
import com.lorbedor.presentation.ui.knowledge.FolderMemberActivityBundler;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadService;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadServiceBundler;
import com.lorbedor.presentation.ui.login.RegisterSetPasswordFragment;
import com.lorbedor.presentation.ui.login.RegisterSetPasswordFragmentBundler;
import com.lorbedor.presentation.ui.other.CompanyListActivity;
import com.lorbedor.presentation.ui.other.CompanyListActivityBundler;
import com.lorbedor.presentation.ui.other.FeedbackActivity;
import com.lorbedor.presentation.ui.other.FeedbackActivityBundler;
import com.lorbedor.presentation.ui.other.VideoPlayerActivity;
import com.lorbedor.presentation.ui.other.VideoPlayerActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectDetailInfoActivity;
import com.lorbedor.presentation.ui.task.ProjectDetailInfoActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectFileFragment;
import com.lorbedor.presentation.ui.task.ProjectFileFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectLogsFragment;
import com.lorbedor.presentation.ui.task.ProjectLogsFragmentBundler;
import com.lorbedor.presentation.ui.task.TaskActivity;
import com.lorbedor.presentation.ui.task.TaskActivityBundler;
import com.lorbedor.presentation.ui.task.widget.NewProjectFilterFragment;
import com.lorbedor.presentation.ui.task.widget.NewProjectFilterFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFiledLogFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFiledLogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.EditSheetFieldActivity;
import com.lorbedor.presentation.ui.worksheet.EditSheetFieldActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewTypeActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewTypeActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetControlMembersListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetControlMembersListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetProjectRolesListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetProjectRolesListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowCommentFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowCommentFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetTableViewFullActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetTableViewFullActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.EditWorkSheetCardStyleActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.EditWorkSheetCardStyleActivityBundler;

import java.util.ArrayList;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.ui.addressbook.AddressBookSearchFragment;
import com.lorbedor.presentation.ui.addressbook.AddressBookSearchFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.InviteContactsActivity;
import com.lorbedor.presentation.ui.addressbook.InviteContactsActivityBundler;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleFragment;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleFragmentBundler;
import com.lorbedor.presentation.ui.base.BaseActivity2V2;
import com.lorbedor.presentation.ui.base.BaseActivity2V2Bundler;
import com.lorbedor.presentation.ui.dispatch.FileDispatchAuthorityEditActivity;
import com.lorbedor.presentation.ui.dispatch.FileDispatchAuthorityEditActivityBundler;
import com.lorbedor.presentation.ui.post.AllPostActivity;
import com.lorbedor.presentation.ui.post.AllPostActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleListActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleListActivityBundler;
import com.lorbedor.presentation.ui.task.AddTaskTagActivity;
import com.lorbedor.presentation.ui.task.AddTaskTagActivityBundler;
import com.lorbedor.presentation.ui.workflow.WorkFlowFinishedFragment;
import com.lorbedor.presentation.ui.workflow.WorkFlowFinishedFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetRichTextActivity;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetRichTextActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetRowOwnerActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCustomFilterActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCustomFilterActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGunterViewFullActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGunterViewFullActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowBatchOperationValueActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowErrorActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowErrorActivityBundler;
import com.lorbedor.presentation.ui.worksheet.filed.WorksheetHintInfoActivity;
import com.lorbedor.presentation.ui.worksheet.filed.WorksheetHintInfoActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragment;
import com.lorbedor.presentation.ui.worksheet.view.SelectDepartmentDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterSortFragment;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterSortFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.NewSelectCoverModeActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.NewSelectCoverModeActivityBundler;
import com.lorbedor.data.model.net.apk.ApkInfo;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.task.SubordniteTaskSetting;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.data.model.net.worksheet.report.WorkSheetReport;
import com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter;
import com.lorbedor.presentation.ui.addressbook.DepartmentContactListActivity;
import com.lorbedor.presentation.ui.addressbook.DepartmentContactListActivityBundler;
import com.lorbedor.presentation.ui.addressbook.MyContactFilterFragment;
import com.lorbedor.presentation.ui.addressbook.MyContactFilterFragmentBundler;
import com.lorbedor.presentation.ui.apk.fragment.ApkAppListFragment;
import com.lorbedor.presentation.ui.apk.fragment.ApkAppListFragmentBundler;
import com.lorbedor.presentation.ui.app.AppRoleMemberHideSettingActivity;
import com.lorbedor.presentation.ui.app.AppRoleMemberHideSettingActivityBundler;
import com.lorbedor.presentation.ui.app.CustomAppGuideConfigActivity;
import com.lorbedor.presentation.ui.app.CustomAppGuideConfigActivityBundler;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleMoreSettingFragment;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleMoreSettingFragmentBundler;
import com.lorbedor.presentation.ui.file.SelectFileWayActivity;
import com.lorbedor.presentation.ui.file.SelectFileWayActivityBundler;
import com.lorbedor.presentation.ui.login.GuideToSelectUserKindActivity;
import com.lorbedor.presentation.ui.login.GuideToSelectUserKindActivityBundler;
import com.lorbedor.presentation.ui.message.MessageKCActivity;
import com.lorbedor.presentation.ui.message.MessageKCActivityBundler;
import com.lorbedor.presentation.ui.mine.CompanyCheckPendingListActivity;
import com.lorbedor.presentation.ui.mine.CompanyCheckPendingListActivityBundler;
import com.lorbedor.presentation.ui.mine.SafetySettingsConfigActivity;
import com.lorbedor.presentation.ui.mine.SafetySettingsConfigActivityBundler;
import com.lorbedor.presentation.ui.post.PostActivity;
import com.lorbedor.presentation.ui.post.PostActivityBundler;
import com.lorbedor.presentation.ui.preview.QRPreviewActivity;
import com.lorbedor.presentation.ui.preview.QRPreviewActivityBundler;
import com.lorbedor.presentation.ui.task.SubordinateTaskActivity;
import com.lorbedor.presentation.ui.task.SubordinateTaskActivityBundler;
import com.lorbedor.presentation.ui.task.TaskCreateActivity;
import com.lorbedor.presentation.ui.task.TaskCreateActivityBundler;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragment;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowBatchOperationValueActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecycleBinActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecycleBinActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectFlowNodeFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectFlowNodeFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetReportDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetReportDetailFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyGestureFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyGestureFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardCoverControlsActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardCoverControlsActivityBundler;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.addressbook.InviteExtendFragment;
import com.lorbedor.presentation.ui.addressbook.InviteExtendFragmentBundler;
import com.lorbedor.presentation.ui.apk.fragment.ApkEmptyFragment;
import com.lorbedor.presentation.ui.apk.fragment.ApkEmptyFragmentBundler;
import com.lorbedor.presentation.ui.app.fragment.AppWorkSheetListFragment;
import com.lorbedor.presentation.ui.app.fragment.AppWorkSheetListFragmentBundler;
import com.lorbedor.presentation.ui.base.BaseActivity3V2;
import com.lorbedor.presentation.ui.base.BaseActivity3V2Bundler;
import com.lorbedor.presentation.ui.chat.ChatActivity;
import com.lorbedor.presentation.ui.chat.ChatActivityBundler;
import com.lorbedor.presentation.ui.cooperation.SetScheduleCategoryActivity;
import com.lorbedor.presentation.ui.cooperation.SetScheduleCategoryActivityBundler;
import com.lorbedor.presentation.ui.knowledge.NodeDetailActivity;
import com.lorbedor.presentation.ui.knowledge.NodeDetailActivityBundler;
import com.lorbedor.presentation.ui.knowledge.SelectFileActivity;
import com.lorbedor.presentation.ui.knowledge.SelectFileActivityBundler;
import com.lorbedor.presentation.ui.message.MessageWorksheetActivity;
import com.lorbedor.presentation.ui.message.MessageWorksheetActivityBundler;
import com.lorbedor.presentation.ui.other.VideoRecordActivity;
import com.lorbedor.presentation.ui.other.VideoRecordActivityBundler;
import com.lorbedor.presentation.ui.post.PostListFragment;
import com.lorbedor.presentation.ui.post.PostListFragmentBundler;
import com.lorbedor.presentation.ui.post.SelectPostAddressActivity;
import com.lorbedor.presentation.ui.post.SelectPostAddressActivityBundler;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity;
import com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleDetailActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleMemberActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleMemberActivityBundler;
import com.lorbedor.presentation.ui.task.CreateEmptyTemplateProjectActivity;
import com.lorbedor.presentation.ui.task.CreateEmptyTemplateProjectActivityBundler;
import com.lorbedor.presentation.ui.task.LinkProjectListActivity;
import com.lorbedor.presentation.ui.task.LinkProjectListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.OCRScanResultListActivity;
import com.lorbedor.presentation.ui.worksheet.OCRScanResultListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCommentFileActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCommentFileActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetSignatureFiledDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetSignatureFiledDetailFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyCertifyDialogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyCertifyDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.NewTableSelectCardCoverActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.NewTableSelectCardCoverActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarWeekFirstDayActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarWeekFirstDayActivityBundler;
import com.lorbedor.data.model.net.apk.ApkApplication;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.presentation.ui.addressbook.ContactAddActivity;
import com.lorbedor.presentation.ui.addressbook.ContactAddActivityBundler;
import com.lorbedor.presentation.ui.addressbook.MyGroupFragment;
import com.lorbedor.presentation.ui.addressbook.MyGroupFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.SendApplyVerifyActivity;
import com.lorbedor.presentation.ui.addressbook.SendApplyVerifyActivityBundler;
import com.lorbedor.presentation.ui.addressbook.fragment.CustomAddressFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.CustomAddressFragmentBundler;
import com.lorbedor.presentation.ui.apk.AppEntityWorkSheetListActivity;
import com.lorbedor.presentation.ui.apk.AppEntityWorkSheetListActivityBundler;
import com.lorbedor.presentation.ui.app.AppLibraryListActivity;
import com.lorbedor.presentation.ui.app.AppLibraryListActivityBundler;
import com.lorbedor.presentation.ui.chat.ChatFileActivity;
import com.lorbedor.presentation.ui.chat.ChatFileActivityBundler;
import com.lorbedor.presentation.ui.chat.ChatHistoryPagerFragment;
import com.lorbedor.presentation.ui.chat.ChatHistoryPagerFragmentBundler;
import com.lorbedor.presentation.ui.home.fragment.MyFragment;
import com.lorbedor.presentation.ui.home.fragment.MyFragmentBundler;
import com.lorbedor.presentation.ui.home.fragment.OfflineInputTipsFragment;
import com.lorbedor.presentation.ui.home.fragment.OfflineInputTipsFragmentBundler;
import com.lorbedor.presentation.ui.login.CreateOrJoinCompanyActivity;
import com.lorbedor.presentation.ui.login.CreateOrJoinCompanyActivityBundler;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.message.MessageWorkflowActivity;
import com.lorbedor.presentation.ui.message.MessageWorkflowActivityBundler;
import com.lorbedor.presentation.ui.mine.GestureSettingsActivity;
import com.lorbedor.presentation.ui.mine.GestureSettingsActivityBundler;
import com.lorbedor.presentation.ui.mine.NotificationConfigActivity;
import com.lorbedor.presentation.ui.mine.NotificationConfigActivityBundler;
import com.lorbedor.presentation.ui.mine.PasswordVerifyFragment;
import com.lorbedor.presentation.ui.mine.PasswordVerifyFragmentBundler;
import com.lorbedor.presentation.ui.post.PostFilterContainerFragment;
import com.lorbedor.presentation.ui.post.PostFilterContainerFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.SelectApiDropDownActivity;
import com.lorbedor.presentation.ui.worksheet.SelectApiDropDownActivityBundler;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocket;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetSingleDropMenuFildeFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetSingleDropMenuFildeFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetTimeFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetTimeFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterFragment2;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterFragment2Bundler;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineWorkSheetListActivity;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineWorkSheetListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardCheckBoxControlActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardCheckBoxControlActivityBundler;
import com.lorbedor.presentation.ui.worksheet.widget.PageDialogActivity;
import com.lorbedor.presentation.ui.worksheet.widget.PageDialogActivityBundler;
import com.lorbedor.data.model.net.app.AppCategory;
import com.lorbedor.data.model.net.contact.MyPersonalStatusData;
import com.lorbedor.presentation.ui.addressbook.AddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.AddressBookFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.CompanyColleagueFragment;
import com.lorbedor.presentation.ui.addressbook.CompanyColleagueFragmentBundler;
import com.lorbedor.presentation.ui.apk.fragment.APKIconFragment;
import com.lorbedor.presentation.ui.apk.fragment.APKIconFragmentBundler;
import com.lorbedor.presentation.ui.cooperation.NewCooperationFragmentV5;
import com.lorbedor.presentation.ui.cooperation.NewCooperationFragmentV5Bundler;
import com.lorbedor.presentation.ui.home.fragment.MyHomeAppsFragment;
import com.lorbedor.presentation.ui.home.fragment.MyHomeAppsFragmentBundler;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusFragment;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusFragmentBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleSubscribeFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleSubscribeFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectTemplatesListFragment;
import com.lorbedor.presentation.ui.task.ProjectTemplatesListFragmentBundler;
import com.lorbedor.presentation.ui.workflow.AddDelegateActivity;
import com.lorbedor.presentation.ui.workflow.AddDelegateActivityBundler;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoListFragment;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoListFragmentBundler;
import com.lorbedor.presentation.ui.workflow.SelectDelegateAppActivity;
import com.lorbedor.presentation.ui.workflow.SelectDelegateAppActivityBundler;
import com.lorbedor.presentation.ui.workflow.widget.SelectBatchBottomDialog;
import com.lorbedor.presentation.ui.workflow.widget.SelectBatchBottomDialogBundler;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetViewTabActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectLocationAreaRangeLimitActivity;
import com.lorbedor.presentation.ui.worksheet.SelectLocationAreaRangeLimitActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorksheetListFragment;
import com.lorbedor.presentation.ui.worksheet.WorksheetListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewErrorFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewErrorFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetCardFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetCardFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetNumberFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetNumberFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetRemarksFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetRemarksFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetShareActivity;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetShareActivityBundler;
import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectTemplate;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.service.PushExecuteIntentService;
import com.lorbedor.presentation.service.PushExecuteIntentServiceBundler;
import com.lorbedor.presentation.ui.addressbook.QRScanActivity;
import com.lorbedor.presentation.ui.addressbook.QRScanActivityBundler;
import com.lorbedor.presentation.ui.apk.SelectAddApkFolderTemplatesActivity;
import com.lorbedor.presentation.ui.apk.SelectAddApkFolderTemplatesActivityBundler;
import com.lorbedor.presentation.ui.chat.ChatMemberAtActivity;
import com.lorbedor.presentation.ui.chat.ChatMemberAtActivityBundler;
import com.lorbedor.presentation.ui.knowledge.DownloadedFragment;
import com.lorbedor.presentation.ui.knowledge.DownloadedFragmentBundler;
import com.lorbedor.presentation.ui.knowledge.UploadedFragment;
import com.lorbedor.presentation.ui.knowledge.UploadedFragmentBundler;
import com.lorbedor.presentation.ui.preview.ImagePreviewWithOriginSelectionActivity;
import com.lorbedor.presentation.ui.preview.ImagePreviewWithOriginSelectionActivityBundler;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.ui.reactnative.JsSdkAttachmentManageActivity;
import com.lorbedor.presentation.ui.reactnative.JsSdkAttachmentManageActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleCategorySelectActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleCategorySelectActivityBundler;
import com.lorbedor.presentation.ui.task.widget.ModifyStageActivity;
import com.lorbedor.presentation.ui.task.widget.ModifyStageActivityBundler;
import com.lorbedor.presentation.ui.workflow.SelectApprovalBackNodeActivity;
import com.lorbedor.presentation.ui.workflow.SelectApprovalBackNodeActivityBundler;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragment;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.SelectProjectRoleActivity;
import com.lorbedor.presentation.ui.worksheet.SelectProjectRoleActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetGradeViewFiledActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetGradeViewFiledActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSettingActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSettingActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSunRowFullActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSunRowFullActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectProjectRoleFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectProjectRoleFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetMoneyFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetMoneyFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkSheetFilterTextInputFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkSheetFilterTextInputFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputActivity;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputActivityBundler;
import com.lorbedor.presentation.util.push.PushEntity;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.LocalTimeZone;
import com.lorbedor.data.model.net.worksheet.CustomPageShareEntity;
import com.lorbedor.presentation.service.other.YouzanIntentService;
import com.lorbedor.presentation.service.other.YouzanIntentServiceBundler;
import com.lorbedor.presentation.ui.addressbook.QRCodeScannerActivity;
import com.lorbedor.presentation.ui.addressbook.QRCodeScannerActivityBundler;
import com.lorbedor.presentation.ui.chat.ChatSelectActivity;
import com.lorbedor.presentation.ui.chat.ChatSelectActivityBundler;
import com.lorbedor.presentation.ui.cooperation.ExtendAppsActivity;
import com.lorbedor.presentation.ui.cooperation.ExtendAppsActivityBundler;
import com.lorbedor.presentation.ui.knowledge.KcSelectPicActivity;
import com.lorbedor.presentation.ui.knowledge.KcSelectPicActivityBundler;
import com.lorbedor.presentation.ui.knowledge.KnowledgeActivity;
import com.lorbedor.presentation.ui.knowledge.KnowledgeActivityBundler;
import com.lorbedor.presentation.ui.login.LoginCertifyActivity;
import com.lorbedor.presentation.ui.login.LoginCertifyActivityBundler;
import com.lorbedor.presentation.ui.mine.ModifyPasswordActivity;
import com.lorbedor.presentation.ui.mine.ModifyPasswordActivityBundler;
import com.lorbedor.presentation.ui.other.ApiSettingActivity;
import com.lorbedor.presentation.ui.other.ApiSettingActivityBundler;
import com.lorbedor.presentation.ui.schedule.SelectTimeZoneActivity;
import com.lorbedor.presentation.ui.schedule.SelectTimeZoneActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectCustomConfigActivity;
import com.lorbedor.presentation.ui.task.ProjectCustomConfigActivityBundler;
import com.lorbedor.presentation.ui.task.SelectAreaFragment;
import com.lorbedor.presentation.ui.task.SelectAreaFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.AddDelagtionOriganSelectorFragment;
import com.lorbedor.presentation.ui.workflow.fragment.AddDelagtionOriganSelectorFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetActivity;
import com.lorbedor.presentation.ui.worksheet.AddWorkSheetActivityBundler;
import com.lorbedor.presentation.ui.worksheet.CustomPageShareActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageShareActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectCardCoverActivity;
import com.lorbedor.presentation.ui.worksheet.SelectCardCoverActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectCoverShowModeActivity;
import com.lorbedor.presentation.ui.worksheet.SelectCoverShowModeActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSelectOptionRelevanceListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSelectOptionRelevanceListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetCommentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetCommentFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.NewWorkSheetViewRecordListFragmentBundler;
import com.lorbedor.widget.activity.NumberCustomBtnConfigActivity;
import com.lorbedor.widget.activity.NumberCustomBtnConfigActivityBundler;
import com.lorbedor.widget.adapter.GridCustomBtnViewsFactory;
import com.lorbedor.widget.adapter.GridCustomBtnViewsFactoryBundler;
import com.lorbedor.data.model.net.schedule.ScheduleFile;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.presentation.ui.addressbook.fragment.SendGoogleMapAddressFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.SendGoogleMapAddressFragmentBundler;
import com.lorbedor.presentation.ui.home.AppCategoryListH5Activity;
import com.lorbedor.presentation.ui.home.AppCategoryListH5ActivityBundler;
import com.lorbedor.presentation.ui.login.PrivateDeploySettingActivity;
import com.lorbedor.presentation.ui.login.PrivateDeploySettingActivityBundler;
import com.lorbedor.presentation.ui.login.RegisterAccountFragment;
import com.lorbedor.presentation.ui.login.RegisterAccountFragmentBundler;
import com.lorbedor.presentation.ui.message.MessagePostActivity;
import com.lorbedor.presentation.ui.message.MessagePostActivityBundler;
import com.lorbedor.presentation.ui.other.CompanyListFragment;
import com.lorbedor.presentation.ui.other.CompanyListFragmentBundler;
import com.lorbedor.presentation.ui.other.WebViewActivity;
import com.lorbedor.presentation.ui.other.WebViewActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleFilesFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleFilesFragmentBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleSubscribeActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleSubscribeActivityBundler;
import com.lorbedor.presentation.ui.schedule.SearchScheduleDataListFragment;
import com.lorbedor.presentation.ui.schedule.SearchScheduleDataListFragmentBundler;
import com.lorbedor.presentation.ui.task.EmptySubordinateTaskActivity;
import com.lorbedor.presentation.ui.task.EmptySubordinateTaskActivityBundler;
import com.lorbedor.presentation.ui.task.TaskFileFragment;
import com.lorbedor.presentation.ui.task.TaskFileFragmentBundler;
import com.lorbedor.presentation.ui.task.TaskFilterContainerFragment;
import com.lorbedor.presentation.ui.task.TaskFilterContainerFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2Fragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2FragmentBundler;
import com.lorbedor.presentation.ui.worksheet.CollectionListActivity;
import com.lorbedor.presentation.ui.worksheet.CollectionListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDescDetailActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDescDetailActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetViewGroupListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetViewGroupListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetFiledLocationDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetFiledLocationDetailFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelControlSelectDialogFragment;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelControlSelectDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarOnlyShowWorkActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarOnlyShowWorkActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardShowControlsActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardShowControlsActivityBundler;
import com.lorbedor.data.model.local.worksheet.PermissionType;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.ui.addressbook.GroupDetailActivity;
import com.lorbedor.presentation.ui.addressbook.GroupDetailActivityBundler;
import com.lorbedor.presentation.ui.addressbook.GroupMemberActivity;
import com.lorbedor.presentation.ui.addressbook.GroupMemberActivityBundler;
import com.lorbedor.presentation.ui.addressbook.MyContactFragment;
import com.lorbedor.presentation.ui.addressbook.MyContactFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.SendWifiActivity;
import com.lorbedor.presentation.ui.addressbook.SendWifiActivityBundler;
import com.lorbedor.presentation.ui.apk.AppEntityProjectListActivity;
import com.lorbedor.presentation.ui.apk.AppEntityProjectListActivityBundler;
import com.lorbedor.presentation.ui.knowledge.KnowledgeCenterFragment;
import com.lorbedor.presentation.ui.knowledge.KnowledgeCenterFragmentBundler;
import com.lorbedor.presentation.ui.mine.fragment.EditPersonStatusDetailFragment;
import com.lorbedor.presentation.ui.mine.fragment.EditPersonStatusDetailFragmentBundler;
import com.lorbedor.presentation.ui.other.WebViewNormalFragment;
import com.lorbedor.presentation.ui.other.WebViewNormalFragmentBundler;
import com.lorbedor.presentation.ui.post.PostFilterTimeFragment;
import com.lorbedor.presentation.ui.post.PostFilterTimeFragmentBundler;
import com.lorbedor.presentation.ui.preview.ImageAlbumActivity;
import com.lorbedor.presentation.ui.preview.ImageAlbumActivityBundler;
import com.lorbedor.presentation.ui.share.AmbassadorRulerActivity;
import com.lorbedor.presentation.ui.share.AmbassadorRulerActivityBundler;
import com.lorbedor.presentation.ui.task.CreateProjectActivity;
import com.lorbedor.presentation.ui.task.CreateProjectActivityBundler;
import com.lorbedor.presentation.ui.task.NewSelectAreaOutFragment;
import com.lorbedor.presentation.ui.task.NewSelectAreaOutFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectOpennessActivity;
import com.lorbedor.presentation.ui.task.ProjectOpennessActivityBundler;
import com.lorbedor.presentation.ui.task.SelectWorkingMemberFragment;
import com.lorbedor.presentation.ui.task.SelectWorkingMemberFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionThirdActivity;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionThirdActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectOcrRelevanceRowActivity;
import com.lorbedor.presentation.ui.worksheet.SelectOcrRelevanceRowActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SetWorkSheetAttachmentInputTypeActivity;
import com.lorbedor.presentation.ui.worksheet.SetWorkSheetAttachmentInputTypeActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailTabFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailTabFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterDialogFragment;
import com.lorbedor.presentation.ui.worksheet.view.WorkSheetFilterDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarViewColorFiledActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarViewColorFiledActivityBundler;
import com.lorbedor.presentation.service.NotificationClickReceiver;
import com.lorbedor.presentation.service.NotificationClickReceiverBundler;
import com.lorbedor.presentation.ui.addressbook.AddressBookWithMoreInviteFragment;
import com.lorbedor.presentation.ui.addressbook.AddressBookWithMoreInviteFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.ChooseCompanyActivity;
import com.lorbedor.presentation.ui.addressbook.ChooseCompanyActivityBundler;
import com.lorbedor.presentation.ui.addressbook.UsingLinksActivity;
import com.lorbedor.presentation.ui.addressbook.UsingLinksActivityBundler;
import com.lorbedor.presentation.ui.base.BaseEditImageActivityV2;
import com.lorbedor.presentation.ui.base.BaseEditImageActivityV2Bundler;
import com.lorbedor.presentation.ui.base.BaseModuleActivity;
import com.lorbedor.presentation.ui.base.BaseModuleActivityBundler;
import com.lorbedor.presentation.ui.home.fragment.AppCategoryListH5Fragment;
import com.lorbedor.presentation.ui.home.fragment.AppCategoryListH5FragmentBundler;
import com.lorbedor.presentation.ui.image.ImageSelectorFragment;
import com.lorbedor.presentation.ui.image.ImageSelectorFragmentBundler;
import com.lorbedor.presentation.ui.knowledge.SelectFolderFragment;
import com.lorbedor.presentation.ui.knowledge.SelectFolderFragmentBundler;
import com.lorbedor.presentation.ui.mine.GoToSystemNotifySettingActivity;
import com.lorbedor.presentation.ui.mine.GoToSystemNotifySettingActivityBundler;
import com.lorbedor.presentation.ui.mine.PushDescrptionActivity;
import com.lorbedor.presentation.ui.mine.PushDescrptionActivityBundler;
import com.lorbedor.presentation.ui.other.AMapAddressDetailInfoFragment;
import com.lorbedor.presentation.ui.other.AMapAddressDetailInfoFragmentBundler;
import com.lorbedor.presentation.ui.other.RichEditorActivity;
import com.lorbedor.presentation.ui.other.RichEditorActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleListFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleListFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectFilterTagFragment;
import com.lorbedor.presentation.ui.task.ProjectFilterTagFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectMainFragment;
import com.lorbedor.presentation.ui.task.ProjectMainFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectTaskListSearchActivity;
import com.lorbedor.presentation.ui.task.ProjectTaskListSearchActivityBundler;
import com.lorbedor.presentation.ui.task.TaskParentListActivity;
import com.lorbedor.presentation.ui.task.TaskParentListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewSortControlActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewSortControlActivityBundler;
import com.lorbedor.presentation.ui.worksheet.TextFieldSettingActivity;
import com.lorbedor.presentation.ui.worksheet.TextFieldSettingActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDraftActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDraftActivityBundler;
import com.lorbedor.presentation.ui.worksheet.filed.WorksheetTimeDefaultActivity;
import com.lorbedor.presentation.ui.worksheet.filed.WorksheetTimeDefaultActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SelectSafetyStytleFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SelectSafetyStytleFragmentBundler;
import com.lorbedor.data.model.net.workflow.WorkFlowFilter;
import com.lorbedor.presentation.ui.addressbook.SelectExternalPortalUserFragment;
import com.lorbedor.presentation.ui.addressbook.SelectExternalPortalUserFragmentBundler;
import com.lorbedor.presentation.ui.camera2.Camera2PicListPreviewActivity;
import com.lorbedor.presentation.ui.camera2.Camera2PicListPreviewActivityBundler;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivityBundler;
import com.lorbedor.presentation.ui.chat.ChatListFragment;
import com.lorbedor.presentation.ui.chat.ChatListFragmentBundler;
import com.lorbedor.presentation.ui.knowledge.KcSelectCompanyFragment;
import com.lorbedor.presentation.ui.knowledge.KcSelectCompanyFragmentBundler;
import com.lorbedor.presentation.ui.login.RegisterActivity;
import com.lorbedor.presentation.ui.login.RegisterActivityBundler;
import com.lorbedor.presentation.ui.task.CreateTemplateProjectActivity;
import com.lorbedor.presentation.ui.task.CreateTemplateProjectActivityBundler;
import com.lorbedor.presentation.ui.task.RecentlyFragment;
import com.lorbedor.presentation.ui.task.RecentlyFragmentBundler;
import com.lorbedor.presentation.ui.task.TaskMemberActivity;
import com.lorbedor.presentation.ui.task.TaskMemberActivityBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowToDoFilterContainerFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowToDoFilterContainerFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.SelectAutoNumberDigitActivity;
import com.lorbedor.presentation.ui.worksheet.SelectAutoNumberDigitActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCommentActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCommentActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportListFragment;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectOcrControlResultDialogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectOcrControlResultDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectableFieldFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectableFieldFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetFileFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetFileFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStasticFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStasticFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.QuickSearchFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.QuickSearchFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListActivity;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.service.WorkSheetAttachmentUploadService;
import com.lorbedor.presentation.ui.worksheet.service.WorkSheetAttachmentUploadServiceBundler;
import com.lorbedor.presentation.ui.worksheet.view.AddWorkSheetFilterConditionContainerFragment;
import com.lorbedor.presentation.ui.worksheet.view.AddWorkSheetFilterConditionContainerFragmentBundler;
import android.net.Uri;
import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.presentation.ui.addressbook.DepartmentContactFragment;
import com.lorbedor.presentation.ui.addressbook.DepartmentContactFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.SendAddressActivity;
import com.lorbedor.presentation.ui.addressbook.SendAddressActivityBundler;
import com.lorbedor.presentation.ui.app.CustomNavActivity;
import com.lorbedor.presentation.ui.app.CustomNavActivityBundler;
import com.lorbedor.presentation.ui.chat.FileTransferDetailActivity;
import com.lorbedor.presentation.ui.chat.FileTransferDetailActivityBundler;
import com.lorbedor.presentation.ui.cooperation.NewCooperationFragment;
import com.lorbedor.presentation.ui.cooperation.NewCooperationFragmentBundler;
import com.lorbedor.presentation.ui.mine.PersonalProfileActivity;
import com.lorbedor.presentation.ui.mine.PersonalProfileActivityBundler;
import com.lorbedor.presentation.ui.post.PostFilterTypeFragment;
import com.lorbedor.presentation.ui.post.PostFilterTypeFragmentBundler;
import com.lorbedor.presentation.ui.preview.IMGEditActivity;
import com.lorbedor.presentation.ui.preview.IMGEditActivityBundler;
import com.lorbedor.presentation.ui.preview.model.PreviewModel;
import com.lorbedor.presentation.ui.task.NewSelectAreaFragment;
import com.lorbedor.presentation.ui.task.NewSelectAreaFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectFilterChargerFragment;
import com.lorbedor.presentation.ui.task.ProjectFilterChargerFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectHomeFragment;
import com.lorbedor.presentation.ui.task.ProjectHomeFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.CopyTemplateSelectActivity;
import com.lorbedor.presentation.ui.worksheet.CopyTemplateSelectActivityBundler;
import com.lorbedor.presentation.ui.worksheet.CreateEmptyWorksheetActivity;
import com.lorbedor.presentation.ui.worksheet.CreateEmptyWorksheetActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectRowPrintExportModelActivity;
import com.lorbedor.presentation.ui.worksheet.SelectRowPrintExportModelActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectTextScanInputTypeActivity;
import com.lorbedor.presentation.ui.worksheet.SelectTextScanInputTypeActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetControlsActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetControlsActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDetailActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDetailActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetStageViewRecordListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.TextFiledDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.TextFiledDetailFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetCapitalMoneyFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetCapitalMoneyFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectFilterDepartmentDialogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectFilterDepartmentDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.view.SelectJobDialogFragment;
import com.lorbedor.presentation.ui.worksheet.view.SelectJobDialogFragmentBundler;
import com.lorbedor.data.model.net.app.LangInfo;
import com.lorbedor.data.model.net.knowledge.FolderMember;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.presentation.service.ExecutorIntentService;
import com.lorbedor.presentation.service.ExecutorIntentServiceBundler;
import com.lorbedor.presentation.ui.WorkSheetViewDataSetActivity;
import com.lorbedor.presentation.ui.WorkSheetViewDataSetActivityBundler;
import com.lorbedor.presentation.ui.addressbook.GroupSettingActivity;
import com.lorbedor.presentation.ui.addressbook.GroupSettingActivityBundler;
import com.lorbedor.presentation.ui.addressbook.InviteOtherActivity;
import com.lorbedor.presentation.ui.addressbook.InviteOtherActivityBundler;
import com.lorbedor.presentation.ui.app.ChangeAppLangActivity;
import com.lorbedor.presentation.ui.app.ChangeAppLangActivityBundler;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.home.NewHomeActivityBundler;
import com.lorbedor.presentation.ui.image.ImageSelectorActivity;
import com.lorbedor.presentation.ui.image.ImageSelectorActivityBundler;
import com.lorbedor.presentation.ui.knowledge.ShareFolderMemberForCreateActivity;
import com.lorbedor.presentation.ui.knowledge.ShareFolderMemberForCreateActivityBundler;
import com.lorbedor.presentation.ui.login.PrivateApiHistoryActivity;
import com.lorbedor.presentation.ui.login.PrivateApiHistoryActivityBundler;
import com.lorbedor.presentation.ui.message.MessageTaskActivity;
import com.lorbedor.presentation.ui.message.MessageTaskActivityBundler;
import com.lorbedor.presentation.ui.mine.OwnPushTestActivity;
import com.lorbedor.presentation.ui.mine.OwnPushTestActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleUnconfirmedFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleUnconfirmedFragmentBundler;
import com.lorbedor.presentation.ui.task.NewProjectBoardSettingActivity;
import com.lorbedor.presentation.ui.task.NewProjectBoardSettingActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectConfigActivity;
import com.lorbedor.presentation.ui.task.ProjectConfigActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectFilterFragment;
import com.lorbedor.presentation.ui.task.ProjectFilterFragmentBundler;
import com.lorbedor.presentation.ui.task.TaskCommentEditActivity;
import com.lorbedor.presentation.ui.task.TaskCommentEditActivityBundler;
import com.lorbedor.presentation.ui.task.UnLinkedTaskActivity;
import com.lorbedor.presentation.ui.task.UnLinkedTaskActivityBundler;
import com.lorbedor.presentation.ui.workflow.WorkflowTodoActivity;
import com.lorbedor.presentation.ui.workflow.WorkflowTodoActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowSearchActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowSearchActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAreaFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAreaFiledFragmentBundler;
import com.lorbedor.widget.WidgetCustomBtnClickHandleActivity;
import com.lorbedor.widget.WidgetCustomBtnClickHandleActivityBundler;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.presentation.ui.home.fragment.NewMessageTabFragment;
import com.lorbedor.presentation.ui.home.fragment.NewMessageTabFragmentBundler;
import com.lorbedor.presentation.ui.login.RegisterIdentifyCodeFragment;
import com.lorbedor.presentation.ui.login.RegisterIdentifyCodeFragmentBundler;
import com.lorbedor.presentation.ui.mine.CompanyInvitationActivity;
import com.lorbedor.presentation.ui.mine.CompanyInvitationActivityBundler;
import com.lorbedor.presentation.ui.other.RichTextEditorActivity;
import com.lorbedor.presentation.ui.other.RichTextEditorActivityBundler;
import com.lorbedor.presentation.ui.preview.FilePreviewActivity;
import com.lorbedor.presentation.ui.preview.FilePreviewActivityBundler;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.schedule.ScheduleActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectMemberActivity;
import com.lorbedor.presentation.ui.task.ProjectMemberActivityBundler;
import com.lorbedor.presentation.ui.task.TaskListFragment;
import com.lorbedor.presentation.ui.task.TaskListFragmentBundler;
import com.lorbedor.presentation.ui.workflow.widget.OpinionBottomDialog;
import com.lorbedor.presentation.ui.workflow.widget.OpinionBottomDialogBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetStatisticActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetStatisticActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectApiDropDownResultFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectApiDropDownResultFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectCompanyFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectCompanyFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarDayViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarDayViewFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAutoNumberFieldFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAutoNumberFieldFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.InputWorkSheetDateValueFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.InputWorkSheetDateValueFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilerDateRangeTypeFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilerDateRangeTypeFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordSortFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordSortFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetNoticeMembersActivity;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetNoticeMembersActivityBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarViewStartEndTimeFiledActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCalendarViewStartEndTimeFiledActivityBundler;
import com.lorbedor.widget.service.GridCustomBtnRemoteService;
import com.lorbedor.widget.service.GridCustomBtnRemoteServiceBundler;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;
import com.lorbedor.presentation.ui.addressbook.AddressBookApplicationActivity;
import com.lorbedor.presentation.ui.addressbook.AddressBookApplicationActivityBundler;
import com.lorbedor.presentation.ui.addressbook.CompanyGroupFragment;
import com.lorbedor.presentation.ui.addressbook.CompanyGroupFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.ContactDetailActivity;
import com.lorbedor.presentation.ui.addressbook.ContactDetailActivityBundler;
import com.lorbedor.presentation.ui.app.fragment.AppDescrptionDialogFragment;
import com.lorbedor.presentation.ui.app.fragment.AppDescrptionDialogFragmentBundler;
import com.lorbedor.presentation.ui.knowledge.SelectFileFragment;
import com.lorbedor.presentation.ui.knowledge.SelectFileFragmentBundler;
import com.lorbedor.presentation.ui.mine.BindEmailFragment;
import com.lorbedor.presentation.ui.mine.BindEmailFragmentBundler;
import com.lorbedor.presentation.ui.mine.InviteWorkmateActivity;
import com.lorbedor.presentation.ui.mine.InviteWorkmateActivityBundler;
import com.lorbedor.presentation.ui.mine.NewPasswordFragment;
import com.lorbedor.presentation.ui.mine.NewPasswordFragmentBundler;
import com.lorbedor.presentation.ui.other.DialogActivity;
import com.lorbedor.presentation.ui.other.DialogActivityBundler;
import com.lorbedor.presentation.ui.task.AssociatedControlsActivity;
import com.lorbedor.presentation.ui.task.AssociatedControlsActivityBundler;
import com.lorbedor.presentation.ui.task.NewAddProjectActivity;
import com.lorbedor.presentation.ui.task.NewAddProjectActivityBundler;
import com.lorbedor.presentation.ui.worksheet.MdFileOrImagePrintActivity;
import com.lorbedor.presentation.ui.worksheet.MdFileOrImagePrintActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkFlowNodeUserActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkFlowNodeUserActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowLogActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowLogActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkFlowChartFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkFlowChartFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarMonthViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarMonthViewFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarViewContainerFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilterOptionValueFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilterOptionValueFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkSheetListSortControlsFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkSheetListSortControlsFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetMembersActivity;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetMembersActivityBundler;
import com.lorbedor.presentation.ui.worksheet.util.SelectQuickInputStyleActivity;
import com.lorbedor.presentation.ui.worksheet.util.SelectQuickInputStyleActivityBundler;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.presentation.ui.addressbook.ContactSearchFragment;
import com.lorbedor.presentation.ui.addressbook.ContactSearchFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.InviteContactsFragment;
import com.lorbedor.presentation.ui.addressbook.InviteContactsFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.MyContactActivity;
import com.lorbedor.presentation.ui.addressbook.MyContactActivityBundler;
import com.lorbedor.presentation.ui.apk.ApkAppListActivity;
import com.lorbedor.presentation.ui.apk.ApkAppListActivityBundler;
import com.lorbedor.presentation.ui.app.fragment.WorkSheetDescrptionDialogFragment;
import com.lorbedor.presentation.ui.app.fragment.WorkSheetDescrptionDialogFragmentBundler;
import com.lorbedor.presentation.ui.home.fragment.HomeAppCategoryListFragment;
import com.lorbedor.presentation.ui.home.fragment.HomeAppCategoryListFragmentBundler;
import com.lorbedor.presentation.ui.knowledge.KnowledgeSettingActivity;
import com.lorbedor.presentation.ui.knowledge.KnowledgeSettingActivityBundler;
import com.lorbedor.presentation.ui.login.CountrySelectActivity;
import com.lorbedor.presentation.ui.login.CountrySelectActivityBundler;
import com.lorbedor.presentation.ui.login.fragment.CountrySelectDialogFragment;
import com.lorbedor.presentation.ui.login.fragment.CountrySelectDialogFragmentBundler;
import com.lorbedor.presentation.ui.mine.AddPdaBindBtnActivity;
import com.lorbedor.presentation.ui.mine.AddPdaBindBtnActivityBundler;
import com.lorbedor.presentation.ui.post.PostFilterGroupFragment;
import com.lorbedor.presentation.ui.post.PostFilterGroupFragmentBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentFilesFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentFilesFragmentBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleUnconfirmedActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleUnconfirmedActivityBundler;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoFragment;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterFirstFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterFirstFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowDoDetailsDialogFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowDoDetailsDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageActivityBundler;
import com.lorbedor.presentation.ui.worksheet.NewSelectDepartmentActivity;
import com.lorbedor.presentation.ui.worksheet.NewSelectDepartmentActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetDraftFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetDraftFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordSortFragment2;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordSortFragment2Bundler;
import com.lorbedor.presentation.ui.addressbook.fragment.ExternalUserSelectTabFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.ExternalUserSelectTabFragmentBundler;
import com.lorbedor.presentation.ui.dispatch.FileDispatchShareActivity;
import com.lorbedor.presentation.ui.dispatch.FileDispatchShareActivityBundler;
import com.lorbedor.presentation.ui.knowledge.KCRecentUsedFileFragment;
import com.lorbedor.presentation.ui.knowledge.KCRecentUsedFileFragmentBundler;
import com.lorbedor.presentation.ui.mine.DeveloperConfigActivity;
import com.lorbedor.presentation.ui.mine.DeveloperConfigActivityBundler;
import com.lorbedor.presentation.ui.mine.PDAQuickBtnListActivity;
import com.lorbedor.presentation.ui.mine.PDAQuickBtnListActivityBundler;
import com.lorbedor.presentation.ui.mine.SystemSettingActivity;
import com.lorbedor.presentation.ui.mine.SystemSettingActivityBundler;
import com.lorbedor.presentation.ui.post.SelectPostRangeActivity;
import com.lorbedor.presentation.ui.post.SelectPostRangeActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleSelectAddressActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleSelectAddressActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectOfCompanyFragment;
import com.lorbedor.presentation.ui.task.ProjectOfCompanyFragmentBundler;
import com.lorbedor.presentation.ui.task.StarTaskListActivity;
import com.lorbedor.presentation.ui.task.StarTaskListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionSecondActivity;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionSecondActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailViewPagerActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportDetailViewPagerActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowOwnerActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetStageViewRecordFullScreenActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetStageViewRecordFullScreenActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordFileFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetDepartmentFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetDepartmentFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetTitleFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetTitleFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.WorkSheetBtnConfirmFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.WorkSheetBtnConfirmFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetAdminsActivity;
import com.lorbedor.presentation.ui.worksheet.role.WorkSheetAdminsActivityBundler;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.presentation.ui.addressbook.ContactMoreInfoActivity;
import com.lorbedor.presentation.ui.addressbook.ContactMoreInfoActivityBundler;
import com.lorbedor.presentation.ui.addressbook.fragment.LocationListSelectorFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.LocationListSelectorFragmentBundler;
import com.lorbedor.presentation.ui.camera2.PhotoSticketConfigActivity;
import com.lorbedor.presentation.ui.camera2.PhotoSticketConfigActivityBundler;
import com.lorbedor.presentation.ui.chat.ChatHistoryTimelineActivity;
import com.lorbedor.presentation.ui.chat.ChatHistoryTimelineActivityBundler;
import com.lorbedor.presentation.ui.cooperation.EditCooperationCardActivity;
import com.lorbedor.presentation.ui.cooperation.EditCooperationCardActivityBundler;
import com.lorbedor.presentation.ui.login.ChangePwdForFirstLoginActivity;
import com.lorbedor.presentation.ui.login.ChangePwdForFirstLoginActivityBundler;
import com.lorbedor.presentation.ui.login.fragment.CountrySelectFragment;
import com.lorbedor.presentation.ui.login.fragment.CountrySelectFragmentBundler;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusListFragment;
import com.lorbedor.presentation.ui.mine.fragment.SelectPersonalStatusListFragmentBundler;
import com.lorbedor.presentation.ui.other.OnlyViewWebViewActivity;
import com.lorbedor.presentation.ui.other.OnlyViewWebViewActivityBundler;
import com.lorbedor.presentation.ui.search.SearchActivity;
import com.lorbedor.presentation.ui.search.SearchActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectDetailActivity;
import com.lorbedor.presentation.ui.task.ProjectDetailActivityBundler;
import com.lorbedor.presentation.ui.task.SelectAreaDialogFragment;
import com.lorbedor.presentation.ui.task.SelectAreaDialogFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.AddDelegationOriganSelectorContainerFragment;
import com.lorbedor.presentation.ui.workflow.fragment.AddDelegationOriganSelectorContainerFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowProcessTypeFragment;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowProcessTypeFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetDescActivity;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetDescActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SetWorkSheetViewControlHideActivity;
import com.lorbedor.presentation.ui.worksheet.SetWorkSheetViewControlHideActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectDepartmentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectDepartmentFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectJobFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectJobFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetPhoneFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetPhoneFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyGestureConfigFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyGestureConfigFragmentBundler;
import com.lorbedor.data.model.net.app.AppLibrary;
import com.lorbedor.presentation.ui.addressbook.QrCodeScannerSettingsActivity;
import com.lorbedor.presentation.ui.addressbook.QrCodeScannerSettingsActivityBundler;
import com.lorbedor.presentation.ui.app.EditAppDescriptionActivity;
import com.lorbedor.presentation.ui.app.EditAppDescriptionActivityBundler;
import com.lorbedor.presentation.ui.app.fragment.AppLibraryDetailDialogFragment;
import com.lorbedor.presentation.ui.app.fragment.AppLibraryDetailDialogFragmentBundler;
import com.lorbedor.presentation.ui.chat.ChatFileFragment;
import com.lorbedor.presentation.ui.chat.ChatFileFragmentBundler;
import com.lorbedor.presentation.ui.file.FileSelectActivity;
import com.lorbedor.presentation.ui.file.FileSelectActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleCategoryEditActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleCategoryEditActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleCreateOrEditActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleCreateOrEditActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleDateListFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleDateListFragmentBundler;
import com.lorbedor.presentation.ui.task.NewSelectAreaDialogFragment;
import com.lorbedor.presentation.ui.task.NewSelectAreaDialogFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectCommentsFragment;
import com.lorbedor.presentation.ui.task.ProjectCommentsFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectOfCompanyActivity;
import com.lorbedor.presentation.ui.task.ProjectOfCompanyActivityBundler;
import com.lorbedor.presentation.ui.task.SubordinateFragment;
import com.lorbedor.presentation.ui.task.SubordinateFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowToDoFilterFirstFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowToDoFilterFirstFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.CopyWorkSheetActivity;
import com.lorbedor.presentation.ui.worksheet.CopyWorkSheetActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetMemberFiledDefaultStyleActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetMemberFiledDefaultStyleActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewCalendarOnlyShowWorkDayActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarSchedulingActivity;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarSchedulingActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkBenchRecordFilterFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkBenchRecordFilterFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyPasswordFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyPasswordFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.util.ClipBoardStringSplitActivity;
import com.lorbedor.presentation.ui.worksheet.util.ClipBoardStringSplitActivityBundler;
import com.lorbedor.widget.fragment.WidgetSelectAppFragment;
import com.lorbedor.widget.fragment.WidgetSelectAppFragmentBundler;
import com.lorbedor.presentation.service.GetQrCodeResultServiceBundler;
import com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2Bundler;
import com.lorbedor.presentation.ui.home.HomeAppGroupListActivityBundler;
import com.lorbedor.presentation.ui.mine.CompanyNetworkActivityBundler;
import com.lorbedor.presentation.ui.mine.EditCompanyCardActivityBundler;
import com.lorbedor.presentation.ui.mine.ModifyMobileActivityBundler;
import com.lorbedor.presentation.ui.mine.PrivacySettingActivityBundler;
import com.lorbedor.presentation.ui.other.WebViewFragmentBundler;
import com.lorbedor.presentation.ui.post.PostDetailActivityBundler;
import com.lorbedor.presentation.ui.task.ShareTaskListActivityBundler;
import com.lorbedor.presentation.ui.task.TaskGanttChartActivityBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2FragmentContainerBundler;
import com.lorbedor.presentation.ui.worksheet.BatchSelectRowPrintExportModelActivityBundler;
import com.lorbedor.presentation.ui.worksheet.CustomPageFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.SelectBlueToothListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.RowWokFlowListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterContainerFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.WorkSheetTableCardSettingActivityBundler;
import com.lorbedor.data.model.net.workflow.OpinionTemplate;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivity;
import com.lorbedor.presentation.ui.addressbook.AddressBookSelectActivityBundler;
import com.lorbedor.presentation.ui.addressbook.fragment.ExternalUserAddressBookFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.ExternalUserAddressBookFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.fragment.SendAMapAddressFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.SendAMapAddressFragmentBundler;
import com.lorbedor.presentation.ui.app.NFCReaderActivity;
import com.lorbedor.presentation.ui.app.NFCReaderActivityBundler;
import com.lorbedor.presentation.ui.knowledge.KcSelectLocalFileActivity;
import com.lorbedor.presentation.ui.knowledge.KcSelectLocalFileActivityBundler;
import com.lorbedor.presentation.ui.login.ConfigLdapProjectAliasActivity;
import com.lorbedor.presentation.ui.login.ConfigLdapProjectAliasActivityBundler;
import com.lorbedor.presentation.ui.message.MessageScheduleActivity;
import com.lorbedor.presentation.ui.message.MessageScheduleActivityBundler;
import com.lorbedor.presentation.ui.other.GoogleAddressDetailInfoFragment;
import com.lorbedor.presentation.ui.other.GoogleAddressDetailInfoFragmentBundler;
import com.lorbedor.presentation.ui.post.SelectAtMembersActivity;
import com.lorbedor.presentation.ui.post.SelectAtMembersActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleMemberFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleMemberFragmentBundler;
import com.lorbedor.presentation.ui.task.ColleagueTaskListActivity;
import com.lorbedor.presentation.ui.task.ColleagueTaskListActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectTaskStageViewActivity;
import com.lorbedor.presentation.ui.task.ProjectTaskStageViewActivityBundler;
import com.lorbedor.presentation.ui.task.TaskFilterTagFragment;
import com.lorbedor.presentation.ui.task.TaskFilterTagFragmentBundler;
import com.lorbedor.presentation.ui.workflow.WorkFlowSelectTemplateActivity;
import com.lorbedor.presentation.ui.workflow.WorkFlowSelectTemplateActivityBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterContainerFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowCompleteFilterContainerFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivity;
import com.lorbedor.presentation.ui.worksheet.SelectRelevanceRowActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetStageViewFiledActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordDetailFragmentActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5Fragment;
import com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5FragmentBundler;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetRecordShareActivity;
import com.lorbedor.presentation.ui.worksheet.share.WorksheetRecordShareActivityBundler;
import com.lorbedor.push.NewMessageNotificationSettingActivity;
import com.lorbedor.push.NewMessageNotificationSettingActivityBundler;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.service.OnBoardIntentService;
import com.lorbedor.presentation.service.OnBoardIntentServiceBundler;
import com.lorbedor.presentation.ui.chat.ChatHistorySearchFragment;
import com.lorbedor.presentation.ui.chat.ChatHistorySearchFragmentBundler;
import com.lorbedor.presentation.ui.chat.ChatHistoryTimelineFragment;
import com.lorbedor.presentation.ui.chat.ChatHistoryTimelineFragmentBundler;
import com.lorbedor.presentation.ui.chat.ChatTextCopyEditActivity;
import com.lorbedor.presentation.ui.chat.ChatTextCopyEditActivityBundler;
import com.lorbedor.presentation.ui.knowledge.SaveLinkActivity;
import com.lorbedor.presentation.ui.knowledge.SaveLinkActivityBundler;
import com.lorbedor.presentation.ui.message.MessageSystemActivity;
import com.lorbedor.presentation.ui.message.MessageSystemActivityBundler;
import com.lorbedor.presentation.ui.mine.SecuritySettingActivity;
import com.lorbedor.presentation.ui.mine.SecuritySettingActivityBundler;
import com.lorbedor.presentation.ui.other.AddressDetailinfoActivity;
import com.lorbedor.presentation.ui.other.AddressDetailinfoActivityBundler;
import com.lorbedor.presentation.ui.post.SelectPostTagActivity;
import com.lorbedor.presentation.ui.post.SelectPostTagActivityBundler;
import com.lorbedor.presentation.ui.preview.H5FilePreviewActivity;
import com.lorbedor.presentation.ui.preview.H5FilePreviewActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleCommentsFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectTaskListActivity;
import com.lorbedor.presentation.ui.task.ProjectTaskListActivityBundler;
import com.lorbedor.presentation.ui.task.TaskLogFragment;
import com.lorbedor.presentation.ui.task.TaskLogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.AddFieldActivity;
import com.lorbedor.presentation.ui.worksheet.AddFieldActivityBundler;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionFirstActivity;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionFirstActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetModuleActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetModuleActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistoryListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogH5Fragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogH5FragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetGunterViewFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAttachmentFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetAttachmentFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.AddWorkSheetFilterConditionFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.AddWorkSheetFilterConditionFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelSelectDatasFragment;
import com.lorbedor.presentation.ui.worksheet.view.MultipleLevelSelectDatasFragmentBundler;
import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.DepartmentSelectTab;
import com.lorbedor.presentation.ui.addressbook.AddressBookActivity;
import com.lorbedor.presentation.ui.addressbook.AddressBookActivityBundler;
import com.lorbedor.presentation.ui.addressbook.InviteRecordsActivity;
import com.lorbedor.presentation.ui.addressbook.InviteRecordsActivityBundler;
import com.lorbedor.presentation.ui.app.ForceUpdateActivity;
import com.lorbedor.presentation.ui.app.ForceUpdateActivityBundler;
import com.lorbedor.presentation.ui.knowledge.LoadingFragment;
import com.lorbedor.presentation.ui.knowledge.LoadingFragmentBundler;
import com.lorbedor.presentation.ui.knowledge.NodeListActivity;
import com.lorbedor.presentation.ui.knowledge.NodeListActivityBundler;
import com.lorbedor.presentation.ui.message.MessageExamineActivity;
import com.lorbedor.presentation.ui.message.MessageExamineActivityBundler;
import com.lorbedor.presentation.ui.mine.CreateCompanySuccessActivity;
import com.lorbedor.presentation.ui.mine.CreateCompanySuccessActivityBundler;
import com.lorbedor.presentation.ui.mine.SelectDepartmentActivity;
import com.lorbedor.presentation.ui.mine.SelectDepartmentActivityBundler;
import com.lorbedor.presentation.ui.mine.SelectJobsActivity;
import com.lorbedor.presentation.ui.mine.SelectJobsActivityBundler;
import com.lorbedor.presentation.ui.post.PostFilterFragment;
import com.lorbedor.presentation.ui.post.PostFilterFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectFilterSubTaskSortFragment;
import com.lorbedor.presentation.ui.task.ProjectFilterSubTaskSortFragmentBundler;
import com.lorbedor.presentation.ui.workflow.DelegateListActivity;
import com.lorbedor.presentation.ui.workflow.DelegateListActivityBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragmentContainer;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragmentContainerBundler;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetPhoneControlActivity;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetPhoneControlActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCardFiledSettingActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetCardFiledSettingActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportFilterActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetReportFilterActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.NewSelectDepartmentFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetLogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetLogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarSchedulingFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetCalendarSchedulingFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardAbstractControlActivity;
import com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCardAbstractControlActivityBundler;
import com.lorbedor.presentation.util.upgrade.VersionInfo;
import com.lorbedor.widget.service.WidgetCustomBtnService;
import com.lorbedor.widget.service.WidgetCustomBtnServiceBundler;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.presentation.ui.addressbook.GroupCreateActivity;
import com.lorbedor.presentation.ui.addressbook.GroupCreateActivityBundler;
import com.lorbedor.presentation.ui.addressbook.fragment.AddressSystemFiledFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.AddressSystemFiledFragmentBundler;
import com.lorbedor.presentation.ui.apk.AppEntityFilesListActivity;
import com.lorbedor.presentation.ui.apk.AppEntityFilesListActivityBundler;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.BaseActivityV2Bundler;
import com.lorbedor.presentation.ui.home.HomeGroupDetailActivity;
import com.lorbedor.presentation.ui.home.HomeGroupDetailActivityBundler;
import com.lorbedor.presentation.ui.home.fragment.MyHomeAppsV2Fragment;
import com.lorbedor.presentation.ui.home.fragment.MyHomeAppsV2FragmentBundler;
import com.lorbedor.presentation.ui.login.GuideToContactActivity;
import com.lorbedor.presentation.ui.login.GuideToContactActivityBundler;
import com.lorbedor.presentation.ui.mine.H5ModeConfigActivity;
import com.lorbedor.presentation.ui.mine.H5ModeConfigActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleSelectActivity;
import com.lorbedor.presentation.ui.schedule.ScheduleSelectActivityBundler;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoPagerActivity;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoPagerActivityBundler;
import com.lorbedor.presentation.ui.worksheet.CommentReplyDialogActivity;
import com.lorbedor.presentation.ui.worksheet.CommentReplyDialogActivityBundler;
import com.lorbedor.presentation.ui.worksheet.CustomPageBtnQrCodeResultActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageBtnQrCodeResultActivityBundler;
import com.lorbedor.presentation.ui.worksheet.EditFiledDetailActivity;
import com.lorbedor.presentation.ui.worksheet.EditFiledDetailActivityBundler;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetRowNameActivity;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetRowNameActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecordSearchActivity;
import com.lorbedor.presentation.ui.worksheet.WorksheetRecordSearchActivityBundler;
import com.lorbedor.presentation.ui.worksheet.filed.WorksheetTimeRangeDefaultActivity;
import com.lorbedor.presentation.ui.worksheet.filed.WorksheetTimeRangeDefaultActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.AddWorksheetFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.AddWorksheetFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetCheckboxFieldFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetCheckboxFieldFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetLinFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetLinFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetOptionFildeFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetOptionFildeFragmentBundler;
import com.lorbedor.widget.service.WidgetNumberService;
import com.lorbedor.widget.service.WidgetNumberServiceBundler;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.task.TaskCustomControl;
import com.lorbedor.presentation.ui.chat.ChatHistoryActivity;
import com.lorbedor.presentation.ui.chat.ChatHistoryActivityBundler;
import com.lorbedor.presentation.ui.home.OldHomeActivity;
import com.lorbedor.presentation.ui.home.OldHomeActivityBundler;
import com.lorbedor.presentation.ui.knowledge.SelectFolderActivity;
import com.lorbedor.presentation.ui.knowledge.SelectFolderActivityBundler;
import com.lorbedor.presentation.ui.knowledge.TransmissionCenterActivity;
import com.lorbedor.presentation.ui.knowledge.TransmissionCenterActivityBundler;
import com.lorbedor.presentation.ui.login.LdapLoginActivity;
import com.lorbedor.presentation.ui.login.LdapLoginActivityBundler;
import com.lorbedor.presentation.ui.mine.ModifyEmailActivity;
import com.lorbedor.presentation.ui.mine.ModifyEmailActivityBundler;
import com.lorbedor.presentation.ui.post.NewSendPostActivity;
import com.lorbedor.presentation.ui.post.NewSendPostActivityBundler;
import com.lorbedor.presentation.ui.share.AmbassadorActivity;
import com.lorbedor.presentation.ui.share.AmbassadorActivityBundler;
import com.lorbedor.presentation.ui.task.LinkFileActivity;
import com.lorbedor.presentation.ui.task.LinkFileActivityBundler;
import com.lorbedor.presentation.ui.task.NewTaskDetailCheckListActivity;
import com.lorbedor.presentation.ui.task.NewTaskDetailCheckListActivityBundler;
import com.lorbedor.presentation.ui.task.TaskControlInputActivity;
import com.lorbedor.presentation.ui.task.TaskControlInputActivityBundler;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetBtnListActivity;
import com.lorbedor.presentation.ui.worksheet.NewWorkSheetBtnListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetOptionColorActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetOptionColorActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGradeViewRecordListFullScreenActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGradeViewRecordListFullScreenActivityBundler;
import com.lorbedor.presentation.ui.worksheet.filed.WorksheetRelateMoneyActivity;
import com.lorbedor.presentation.ui.worksheet.filed.WorksheetRelateMoneyActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSearchContainerFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.QuickSearchContainerFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetRichTextFiledDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorkSheetRichTextFiledDetailFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetEmailFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetEmailFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetRemarkFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetRemarkFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetTimeRangeFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetTimeRangeFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputFragment;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputFragmentBundler;
import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.presentation.ui.addressbook.CompanyFragment;
import com.lorbedor.presentation.ui.addressbook.CompanyFragmentBundler;
import com.lorbedor.presentation.ui.addressbook.NewContactActivity;
import com.lorbedor.presentation.ui.addressbook.NewContactActivityBundler;
import com.lorbedor.presentation.ui.addressbook.fragment.TencentQrCodeScanFragment;
import com.lorbedor.presentation.ui.addressbook.fragment.TencentQrCodeScanFragmentBundler;
import com.lorbedor.presentation.ui.app.ApkLibraryDetailActivity;
import com.lorbedor.presentation.ui.app.ApkLibraryDetailActivityBundler;
import com.lorbedor.presentation.ui.app.AppApplyRoleManagerActivity;
import com.lorbedor.presentation.ui.app.AppApplyRoleManagerActivityBundler;
import com.lorbedor.presentation.ui.app.AppRolesActivity;
import com.lorbedor.presentation.ui.app.AppRolesActivityBundler;
import com.lorbedor.presentation.ui.app.AppWorkSheetSectionSortActivity;
import com.lorbedor.presentation.ui.app.AppWorkSheetSectionSortActivityBundler;
import com.lorbedor.presentation.ui.chat.DebugInfoActivity;
import com.lorbedor.presentation.ui.chat.DebugInfoActivityBundler;
import com.lorbedor.presentation.ui.knowledge.CreateShareFolderActivity;
import com.lorbedor.presentation.ui.knowledge.CreateShareFolderActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleDateSelectListFragment;
import com.lorbedor.presentation.ui.schedule.ScheduleDateSelectListFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectMoreSettingActivity;
import com.lorbedor.presentation.ui.task.ProjectMoreSettingActivityBundler;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetBtnNameActivity;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetBtnNameActivityBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewSortValueActivity;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetViewSortValueActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetBtnListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGroupFilterRowListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetGroupFilterRowListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetViewsListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetViewsListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectFilterAreaDialogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectFilterAreaDialogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRowLogFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetRelatedFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetRelatedFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetSelectMemberFiledFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetSelectMemberFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyFingerPrintCheckFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.safety.SafetyFingerPrintCheckFragmentBundler;
import com.lorbedor.data.model.net.task.TeamWorkMemberCollection;
import com.lorbedor.presentation.ui.addressbook.GroupMemberSelectFragmentBundler;
import com.lorbedor.presentation.ui.apk.fragment.HRIconFragmentBundler;
import com.lorbedor.presentation.ui.login.LoginActivityBundler;
import com.lorbedor.presentation.ui.map.LocationActivityBundler;
import com.lorbedor.presentation.ui.mine.PushSettingsActivityBundler;
import com.lorbedor.presentation.ui.preview.ImagePreviewActivityBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleCalendarFragmentBundler;
import com.lorbedor.presentation.ui.schedule.ScheduleFileActivityBundler;
import com.lorbedor.presentation.ui.task.CommonProjectActivityBundler;
import com.lorbedor.presentation.ui.task.ProjectFolderSettingActivityBundler;
import com.lorbedor.presentation.ui.task.TaskCommentFragmentBundler;
import com.lorbedor.presentation.ui.task.WorkingWithListFragmentBundler;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivityBundler;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowDurationTimeFragmentBundler;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeActivityBundler;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDepartmentListActivityBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetLevelFiledFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.DateTimeMoreListFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilterRuleFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputTabFragmentBundler;
import com.lorbedor.presentation.ui.chat.ChatFragment;
import com.lorbedor.presentation.ui.chat.ChatFragmentBundler;
import com.lorbedor.presentation.ui.knowledge.CommonFileActivityBundler;
import com.lorbedor.presentation.ui.knowledge.CommonFileFragmentBundler;
import com.lorbedor.presentation.ui.image.ImageBrowseActivityBundler;
import com.lorbedor.presentation.ui.task.TaskDetailActivityBundler;
import com.lorbedor.presentation.service.UnReadCountIntentServiceBundler;
import com.lorbedor.presentation.ui.image.model.IBrowseImage;
import com.lorbedor.presentation.ui.chat.ChatContainerActivity;
import com.lorbedor.presentation.ui.chat.ChatContainerActivityBundler;
import com.lorbedor.presentation.ui.knowledge.CommonFileActivity;
import com.lorbedor.presentation.ui.image.ImageBrowseActivity;
import com.lorbedor.presentation.ui.knowledge.KcFilePreViewActivity;
import com.lorbedor.presentation.ui.knowledge.KcFilePreViewActivityBundler;
import com.lorbedor.presentation.ui.knowledge.KcPicPreviewActivity;
import com.lorbedor.presentation.ui.knowledge.KcPicPreviewActivityBundler;
import com.lorbedor.presentation.ui.knowledge.KnowledgeCenterActivity;
import com.lorbedor.presentation.ui.knowledge.KnowledgeCenterActivityBundler;
import com.lorbedor.presentation.ui.post.PostListActivity;
import com.lorbedor.presentation.ui.post.PostListActivityBundler;
import com.lorbedor.presentation.ui.search.SearchAddressBookActivity;
import com.lorbedor.presentation.ui.search.SearchAddressBookActivityBundler;
import com.lorbedor.presentation.ui.knowledge.ShareFolderMemberActivity;
import com.lorbedor.presentation.ui.knowledge.ShareFolderMemberActivityBundler;
import com.lorbedor.presentation.ui.task.TaskDetailActivity;
import com.lorbedor.presentation.ui.knowledge.CommonFileFragment;
import com.lorbedor.presentation.ui.task.ProjectDetailFragment;
import com.lorbedor.presentation.ui.task.ProjectDetailFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectDetailTaskBoardViewFragment;
import com.lorbedor.presentation.ui.task.ProjectDetailTaskBoardViewFragmentBundler;
import com.lorbedor.presentation.ui.task.ProjectDetailTaskListViewFragment;
import com.lorbedor.presentation.ui.task.ProjectDetailTaskListViewFragmentBundler;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetNoSupportFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.appworksheet.WorkSheetNoSupportFragmentBundler;

/**
 * Static helper wrappers that inject, build and save or restore state for
 * activities and fragments through their generated bundler classes.
 */
/**
 * State save and restore helpers, inject methods and builder factories for
 * activities and fragments, each delegating to its own generated bundler.
 */
/**
 * Static entry point with four calls for each screen, all delegating to that screen's own Bundler
 * class. inject copies launch values into fields, the lower-case builder method starts a launch
 * with the values a caller must give, and saveState and restoreState carry the same fields across
 * recreation. Activities are read from getIntent() and fragments from getArguments().
 */
// Inject, builder factory, saveState and restoreState helpers for a group of
// activities and fragments.
/**
 * Provides static convenience methods to all generated Bundler classes.
 */
/**
 * Static entry point that forwards every call to the per-screen bundler class. Overloads are
 * picked by the compile-time type of the target, so a subclass instance held in a variable of its
 * parent's type reaches the parent's bundler, not its own.
 */
/**
 * Static helpers that inject, build and save or restore state for a set of activities and fragments.
 */
// Static helpers that inject arguments into, and save or restore the state of, activities,
// fragments and services, and that build their bundler builders.
/**
 * <p>Static helpers that inject saved arguments into, build arguments for,
 * and save or restore state of activities and fragments.
 */
/**
 * Static entry point over the per-screen *Bundler classes. Each screen gets four members: inject
 * to read incoming extras, a builder factory, saveState and restoreState. The overloads are chosen
 * at compile time from the declared type of the argument, so a reference held as a plain Activity
 * or Fragment matches none of them. Adding a screen means adding all four members and both
 * imports.
 */
/**
 * Static entry point that groups four methods per screen, receiver or fragment: inject copies
 * incoming extras into the target's fields, a factory returns a builder for those extras, and
 * saveState and restoreState hand the target to its own Bundler for instance state. The overloads
 * are chosen by the compile-time type of the argument. A subclass with no overload of its own
 * therefore binds to its nearest listed supertype, such as BaseModuleActivity, and gets only that
 * type's fields.
 */
/**
 * Single entry point for every screen and service that has a generated companion Bundler. Each
 * target gets up to four static methods: inject, a builder factory, saveState and restoreState.
 * All of them are overloaded on the target's static type, so the compiler picks the overload. A
 * variable typed as a superclass will not reach the subclass's methods.
 */
/**
 * Single entry point that routes each screen to its own *Bundler helper through overloads picked
 * by the static type of the argument. A target declared as a plain Fragment or Activity matches no
 * overload and will not compile, so callers must pass the concrete screen type. Most screens get
 * four members: inject, a builder factory, saveState and restoreState. Each one only delegates, so
 * the key names and field mapping live in the per-screen helper.
 */
/**
 * Single static entry point for every screen, fragment and service that passes data through a
 * generated *Bundler class. Each target gets up to four members: inject, a builder factory,
 * saveState and restoreState. Every one of them only delegates to that target's own Bundler. The
 * overloads are chosen at compile time by the declared type of the argument. A target held in a
 * variable of a supertype such as Activity or Fragment will not match any overload here.
 */
/**
 * Static entry point over the per-target Bundler classes. Each target type gets inject to read
 * incoming data into its fields and a builder factory that takes the required values. Most also
 * get saveState and restoreState for the instance-state Bundle. Overloads are picked by the static
 * type of the argument, so a target held in a variable of a supertype not listed here will not
 * compile against these methods.
 */
/**
 * Static entry point for every screen that uses the bundler scheme. A screen normally gets four
 * members here: inject, to copy launch data into its fields; a factory that starts a Builder with
 * the required values; and saveState/restoreState, to keep fields across recreation. All real work
 * is done by the matching per-screen Bundler class, and this class only routes to it. When adding
 * a screen, add all four delegations so callers find it in one place.
 */
/**
 * Static facade that sends each screen type to its own companion Bundler class. Every method is an
 * overload chosen by the parameter's static type. A caller holding a reference typed only as
 * Fragment or Activity will not compile against these, so the concrete screen type must be visible
 * at the call site.
 */
/**
 * Class containing static intent and injection helpers
 */
/**
 * Static entry point for screen arguments. For each listed activity or fragment it offers four
 * overloads: inject reads the arguments into the target, a factory returns a builder that collects
 * them, and saveState and restoreState delegate to that target's own Bundler class. The overload
 * is picked by the compile-time type of target, so a subclass reference reaches its nearest listed
 * ancestor, and a plain Fragment or Activity reference does not compile.
 */
// Static helpers that inject intent extras or fragment arguments into activities and fragments,
// build their bundles, and save or restore their state by delegating to each screen's generated
// bundler.
/**
 * Static entry point that routes each screen, fragment or service to its own Bundler helper class.
 * Every target gets the same four overloads, chosen at compile time by the declared type of the
 * argument. A reference typed as a supertype therefore reaches the supertype's helper, not the
 * subclass's. Adding a target means adding a matching block here, or calls for that type will not
 * compile.
 */
/**
 * Static helpers that inject, build and save or restore state for activities and fragments,
 * delegating each one to its generated bundler.
 */
/**
 * Static facade that forwards every call to the matching per-target *Bundler class. Each target
 * gets overloads sharing the names inject, saveState and restoreState, plus a lower-camel builder
 * factory. Java picks an overload at compile time from the argument's declared type, so the
 * caller's variable type decides which Bundler runs, not the runtime class.
 */
/**
 * Static entry point for passing values into screens, fragments and one service. Each component
 * gets up to four overloads: inject reads the incoming extras into its fields, a builder factory
 * prepares those extras, and saveState/restoreState carry the same fields across recreation. The
 * overloads are chosen at compile time by the declared type of the argument, so a subclass
 * instance resolves to its closest shown superclass overload.
 */
/**
 * Single static entry point for every screen listed here. Each type gets inject, saveState and
 * restoreState methods, plus a factory that returns a pre-filled Builder; every call hands off to
 * the matching ...Bundler class. Java picks an overload by the compile-time type of the argument.
 * So code inside BaseActivityV2 that passes `this` reaches the BaseActivityV2 variants even when
 * the object is a subclass listed here. To reach a subclass variant, hold a reference of that
 * subclass type.
 */
/**
 * Static facade with one group of four methods per screen. inject reads launch values into the
 * target, and the builder method starts a launch with its listed values already set. saveState and
 * restoreState carry state across a save and restore. Every method only delegates to the matching
 * ...Bundler class, so when a screen's fields change, keep all four of its methods in step.
 * Overloads are chosen by the compile-time type of target. A subclass instance held in a variable
 * of a listed base type runs the base type's Bundler, and a type not listed here does not compile.
 */
/**
 * A stateless static facade with one group of overloads per screen: inject, a builder factory
 * named after the screen, saveState and restoreState. Each forwards to that screen's own Bundler
 * class. Overloads are picked by the static type at compile time, so a subclass passing "this"
 * gets its parent screen's bundler unless a more specific overload exists.
 */
/**
 * Single entry point that sends each screen to its own per-screen bundler. Each screen has up to
 * four static overloads: a builder factory, inject, saveState and restoreState. The overload is
 * picked by the compile-time type of target. A reference declared as a base type such as Activity
 * or Fragment matches none of them and does not compile, so there is no silent fallback. To add a
 * screen, add its import and all of its overloads together. Keep each factory's parameter order in
 * step with the builder chain it feeds.
 */
/**
 * Parameter Binding for Activity, Fragment, Service
 */
public class Bundler {


    /**
     * Copies the values carried by the activity's launch Intent into its fields. When the parser
     * reports null, into() is skipped and every field keeps its declared default. Call this before
     * any code reads those fields.
     */
    public static void inject(FolderMemberActivity activity) {
        FolderMemberActivityBundler.Parser bundle = FolderMemberActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * The root id is the one value required up front. Anything else the builder accepts is set on
     * the returned object. No check is made here for a null or empty id.
     */
    public static FolderMemberActivityBundler.Builder folderMemberActivity(String rootId) {
        return FolderMemberActivityBundler.build().mRootId(rootId);
    }


    /**
     * Returns whatever FolderMemberActivityBundler.saveState produces for the given Bundle. Pair
     * it with restoreState for the same class, since each class's own Bundler handles both
     * directions.
     */
    public static Bundle saveState(FolderMemberActivity activity, Bundle state) {
        return FolderMemberActivityBundler.saveState(activity, state);
    }

    /**
     * Hands the saved Bundle to the same Bundler that wrote it, so save and restore stay
     * symmetric.
     */
    public static void restoreState(FolderMemberActivity activity, Bundle state) {
        FolderMemberActivityBundler.restoreState(activity, state);
    }

    /**
     * Same pattern as the other activities: values are copied only when the parser does not report
     * null.
     */
    public static void inject(ProjectDetailInfoActivity activity) {
        ProjectDetailInfoActivityBundler.Parser bundle = ProjectDetailInfoActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * projectId is the one required value and is passed through unchecked.
     */
    public static ProjectDetailInfoActivityBundler.Builder projectDetailInfoActivity(String projectId) {
        return ProjectDetailInfoActivityBundler.build().projectId(projectId);
    }


    public static Bundle saveState(ProjectDetailInfoActivity activity, Bundle state) {
        return ProjectDetailInfoActivityBundler.saveState(activity, state);
    }

    public static void restoreState(ProjectDetailInfoActivity activity, Bundle state) {
        ProjectDetailInfoActivityBundler.restoreState(activity, state);
    }

    /**
     * Fragment arguments come from getArguments(), which is null for a fragment created without
     * setArguments(). That null goes to parse as is. When the parser reports null, nothing is
     * copied, so fields keep the values they were declared with.
     */
    public static void inject(NewProjectFilterFragment fragment) {
        NewProjectFilterFragmentBundler.Parser bundle = NewProjectFilterFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * isFromProjectList is a primitive, so it is always written, false included.
     */
    public static NewProjectFilterFragmentBundler.Builder newProjectFilterFragment(boolean isFromProjectList) {
        return NewProjectFilterFragmentBundler.build().isFromProjectList(isFromProjectList);
    }


    public static Bundle saveState(NewProjectFilterFragment fragment, Bundle state) {
        return NewProjectFilterFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(NewProjectFilterFragment fragment, Bundle state) {
        NewProjectFilterFragmentBundler.restoreState(fragment, state);
    }

    /**
     * Same pattern as the other activities: values are copied only when the parser does not report
     * null.
     */
    public static void inject(OtherCollaboratorsActivity activity) {
        OtherCollaboratorsActivityBundler.Parser bundle = OtherCollaboratorsActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * Takes no required values, so the builder starts empty and the caller adds whatever it needs.
     */
    public static OtherCollaboratorsActivityBundler.Builder otherCollaboratorsActivity() {
        return OtherCollaboratorsActivityBundler.build();
    }


    public static Bundle saveState(OtherCollaboratorsActivity activity, Bundle state) {
        return OtherCollaboratorsActivityBundler.saveState(activity, state);
    }

    public static void restoreState(OtherCollaboratorsActivity activity, Bundle state) {
        OtherCollaboratorsActivityBundler.restoreState(activity, state);
    }

    public static void inject(HRFragment fragment) {
        HRFragmentBundler.Parser bundle = HRFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * Takes no required values. The method name keeps the class name's leading capitals after the
     * first letter, hence hRFragment.
     */
    public static HRFragmentBundler.Builder hRFragment() {
        return HRFragmentBundler.build();
    }


    public static Bundle saveState(HRFragment fragment, Bundle state) {
        return HRFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(HRFragment fragment, Bundle state) {
        HRFragmentBundler.restoreState(fragment, state);
    }

    public static void inject(ProjectLogsFragment fragment) {
        ProjectLogsFragmentBundler.Parser bundle = ProjectLogsFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * Takes no required values, so the builder starts empty.
     */
    public static ProjectLogsFragmentBundler.Builder projectLogsFragment() {
        return ProjectLogsFragmentBundler.build();
    }


    public static Bundle saveState(ProjectLogsFragment fragment, Bundle state) {
        return ProjectLogsFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(ProjectLogsFragment fragment, Bundle state) {
        ProjectLogsFragmentBundler.restoreState(fragment, state);
    }

    /**
     * Copies the six builder values back into the activity's fields, but only when the parser does
     * not report null.
     */
    public static void inject(WorkSheetTableViewFullActivity activity) {
        WorkSheetTableViewFullActivityBundler.Parser bundle = WorkSheetTableViewFullActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * Every value in this chain is written on each call, including nulls passed for the object
     * parameters. The setter names follow the builder's own names, which is why isAppExpire has no
     * m prefix while the others do.
     */
    public static WorkSheetTableViewFullActivityBundler.Builder workSheetTableViewFullActivity(String appId,
            AppWorkSheet appWorkSheet,
            WorkSheetView workSheetView,
            boolean canAddRecord,
            boolean isAppExpire,
            WorkSheetFilterItem navWorkSheetFilterItem) {
        return WorkSheetTableViewFullActivityBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mWorkSheetView(workSheetView).mCanAddRecord(canAddRecord).isAppExpire(isAppExpire).mNavWorkSheetFilterItem(navWorkSheetFilterItem);
    }


    public static Bundle saveState(WorkSheetTableViewFullActivity activity, Bundle state) {
        return WorkSheetTableViewFullActivityBundler.saveState(activity, state);
    }

    public static void restoreState(WorkSheetTableViewFullActivity activity, Bundle state) {
        WorkSheetTableViewFullActivityBundler.restoreState(activity, state);
    }

    /**
     * Services have no getIntent(), so the caller passes the Intent it received. onStartCommand
     * can hand over a null Intent when a sticky service is restarted, and this method passes that
     * value to parse unchanged. When the parser reports null, into() is never called and the
     * service fields keep their current values.
     */
    public static void inject(DownloadUploadService service, Intent intent) {
        DownloadUploadServiceBundler.Parser bundle = DownloadUploadServiceBundler.parse(intent);
        if(!bundle.isNull()) bundle.into(service);
    }

    /**
     * Takes no required values. The resulting Intent is read back through
     * inject(DownloadUploadService, Intent).
     */
    public static DownloadUploadServiceBundler.Builder downloadUploadService() {
        return DownloadUploadServiceBundler.build();
    }


    public static Bundle saveState(DownloadUploadService service, Bundle state) {
        return DownloadUploadServiceBundler.saveState(service, state);
    }

    public static void restoreState(DownloadUploadService service, Bundle state) {
        DownloadUploadServiceBundler.restoreState(service, state);
    }

    public static void inject(ProjectFileFragment fragment) {
        ProjectFileFragmentBundler.Parser bundle = ProjectFileFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * folderId is the one required value and is not checked here.
     */
    public static ProjectFileFragmentBundler.Builder projectFileFragment(String folderId) {
        return ProjectFileFragmentBundler.build().mFolderId(folderId);
    }


    public static Bundle saveState(ProjectFileFragment fragment, Bundle state) {
        return ProjectFileFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(ProjectFileFragment fragment, Bundle state) {
        ProjectFileFragmentBundler.restoreState(fragment, state);
    }

    /**
     * Copies control, class, id and project id into the activity, but only when the parser does
     * not report null.
     */
    public static void inject(WorkSheetProjectRolesListActivity activity) {
        WorkSheetProjectRolesListActivityBundler.Parser bundle = WorkSheetProjectRolesListActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * clazz is a raw Class, so any class object compiles here and nothing checks which type is
     * passed. The same holds for the other builders that take a Class.
     */
    public static WorkSheetProjectRolesListActivityBundler.Builder workSheetProjectRolesListActivity(WorksheetTemplateControl control,
            Class clazz,
            String id,
            String projectId) {
        return WorkSheetProjectRolesListActivityBundler.build().mControl(control).mClass(clazz).mId(id).mProjectId(projectId);
    }


    public static Bundle saveState(WorkSheetProjectRolesListActivity activity, Bundle state) {
        return WorkSheetProjectRolesListActivityBundler.saveState(activity, state);
    }

    public static void restoreState(WorkSheetProjectRolesListActivity activity, Bundle state) {
        WorkSheetProjectRolesListActivityBundler.restoreState(activity, state);
    }

    public static void inject(CompanyListActivity activity) {
        CompanyListActivityBundler.Parser bundle = CompanyListActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * fromClass is a raw Class and fromEntityId is passed through without checks. Both are set on
     * every build.
     */
    public static CompanyListActivityBundler.Builder companyListActivity(Class fromClass, String fromEntityId) {
        return CompanyListActivityBundler.build().mFromClass(fromClass).mFromEntityId(fromEntityId);
    }


    public static Bundle saveState(CompanyListActivity activity, Bundle state) {
        return CompanyListActivityBundler.saveState(activity, state);
    }

    public static void restoreState(CompanyListActivity activity, Bundle state) {
        CompanyListActivityBundler.restoreState(activity, state);
    }

    /**
     * Fields are filled only when the parser does not report null. Otherwise they keep their
     * declared defaults.
     */
    public static void inject(EditSheetFieldActivity activity) {
        EditSheetFieldActivityBundler.Parser bundle = EditSheetFieldActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * All six values are set in a single chain. Neither the strings nor worksheetTemplateEntity
     * are checked for null here, and hasCompany is always written.
     */
    public static EditSheetFieldActivityBundler.Builder editSheetFieldActivity(Class clazz,
            String id,
            String templateId,
            String projectId,
            boolean hasCompany,
            WorksheetTemplateEntity worksheetTemplateEntity) {
        return EditSheetFieldActivityBundler.build().mClass(clazz).mId(id).mTemplateId(templateId).mProjectId(projectId).mHasCompany(hasCompany).mWorksheetTemplateEntity(worksheetTemplateEntity);
    }


    public static Bundle saveState(EditSheetFieldActivity activity, Bundle state) {
        return EditSheetFieldActivityBundler.saveState(activity, state);
    }

    public static void restoreState(EditSheetFieldActivity activity, Bundle state) {
        EditSheetFieldActivityBundler.restoreState(activity, state);
    }

    public static void inject(FeedbackActivity activity) {
        FeedbackActivityBundler.Parser bundle = FeedbackActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static FeedbackActivityBundler.Builder feedbackActivity() {
        return FeedbackActivityBundler.build();
    }


    public static Bundle saveState(FeedbackActivity activity, Bundle state) {
        return FeedbackActivityBundler.saveState(activity, state);
    }

    public static void restoreState(FeedbackActivity activity, Bundle state) {
        FeedbackActivityBundler.restoreState(activity, state);
    }

    public static void inject(SelectWorkSheetViewTypeActivity activity) {
        SelectWorkSheetViewTypeActivityBundler.Parser bundle = SelectWorkSheetViewTypeActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * Seven values are set in one chain. isAdd is a primitive and is always written, and the
     * remaining object values pass through even when null.
     */
    public static SelectWorkSheetViewTypeActivityBundler.Builder selectWorkSheetViewTypeActivity(WorksheetTemplateEntity worksheetTemplateEntity,
            boolean isAdd,
            String appId,
            String workSheetId,
            String projectId,
            String id,
            Class clazz) {
        return SelectWorkSheetViewTypeActivityBundler.build().mWorksheetTemplateEntity(worksheetTemplateEntity).mIsAdd(isAdd).mAppId(appId).mWorkSheetId(workSheetId).mProjectId(projectId).mId(id).mClass(clazz);
    }


    public static Bundle saveState(SelectWorkSheetViewTypeActivity activity, Bundle state) {
        return SelectWorkSheetViewTypeActivityBundler.saveState(activity, state);
    }

    public static void restoreState(SelectWorkSheetViewTypeActivity activity, Bundle state) {
        SelectWorkSheetViewTypeActivityBundler.restoreState(activity, state);
    }

    public static void inject(EditWorkSheetCardStyleActivity activity) {
        EditWorkSheetCardStyleActivityBundler.Parser bundle = EditWorkSheetCardStyleActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * hideControlIds must be an ArrayList, not just a List, to match this parameter type. The list
     * is handed to the builder without any check for null or empty.
     */
    public static EditWorkSheetCardStyleActivityBundler.Builder editWorkSheetCardStyleActivity(WorkSheetView workSheetView,
            String eventBusId,
            ArrayList<String> hideControlIds,
            String appId) {
        return EditWorkSheetCardStyleActivityBundler.build().mWorkSheetView(workSheetView).mEventBusId(eventBusId).mHideControlIds(hideControlIds).mAppId(appId);
    }


    public static Bundle saveState(EditWorkSheetCardStyleActivity activity, Bundle state) {
        return EditWorkSheetCardStyleActivityBundler.saveState(activity, state);
    }

    public static void restoreState(EditWorkSheetCardStyleActivity activity, Bundle state) {
        EditWorkSheetCardStyleActivityBundler.restoreState(activity, state);
    }

    /**
     * Reads from getArguments(), so a fragment built without arguments keeps its defaults.
     */
    public static void inject(RegisterSetPasswordFragment fragment) {
        RegisterSetPasswordFragmentBundler.Parser bundle = RegisterSetPasswordFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * countryCode, account and identifyCode are set together. None of them is validated for null
     * or empty here.
     */
    public static RegisterSetPasswordFragmentBundler.Builder registerSetPasswordFragment(String countryCode,
            String account,
            String identifyCode) {
        return RegisterSetPasswordFragmentBundler.build().countryCode(countryCode).account(account).identifyCode(identifyCode);
    }


    public static Bundle saveState(RegisterSetPasswordFragment fragment, Bundle state) {
        return RegisterSetPasswordFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(RegisterSetPasswordFragment fragment, Bundle state) {
        RegisterSetPasswordFragmentBundler.restoreState(fragment, state);
    }

    public static void inject(AppDetailActivity activity) {
        AppDetailActivityBundler.Parser bundle = AppDetailActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * homeApp is the only required value and is passed through unchecked.
     */
    public static AppDetailActivityBundler.Builder appDetailActivity(HomeApp homeApp) {
        return AppDetailActivityBundler.build().mHomeApp(homeApp);
    }


    public static Bundle saveState(AppDetailActivity activity, Bundle state) {
        return AppDetailActivityBundler.saveState(activity, state);
    }

    public static void restoreState(AppDetailActivity activity, Bundle state) {
        AppDetailActivityBundler.restoreState(activity, state);
    }

    public static void inject(VideoPlayerActivity activity) {
        VideoPlayerActivityBundler.Parser bundle = VideoPlayerActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * Both URLs are set on every build. No format or null check is made here.
     */
    public static VideoPlayerActivityBundler.Builder videoPlayerActivity(String videoUrl, String thumbImageUrl) {
        return VideoPlayerActivityBundler.build().mVideoUrl(videoUrl).mThumbImageUrl(thumbImageUrl);
    }


    public static Bundle saveState(VideoPlayerActivity activity, Bundle state) {
        return VideoPlayerActivityBundler.saveState(activity, state);
    }

    public static void restoreState(VideoPlayerActivity activity, Bundle state) {
        VideoPlayerActivityBundler.restoreState(activity, state);
    }

    public static void inject(TaskActivity activity) {
        TaskActivityBundler.Parser bundle = TaskActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static TaskActivityBundler.Builder taskActivity() {
        return TaskActivityBundler.build();
    }


    public static Bundle saveState(TaskActivity activity, Bundle state) {
        return TaskActivityBundler.saveState(activity, state);
    }

    public static void restoreState(TaskActivity activity, Bundle state) {
        TaskActivityBundler.restoreState(activity, state);
    }

    /**
     * Reads from getArguments(), so a fragment built without arguments keeps its defaults.
     */
    public static void inject(WorkflowProgressFiledLogFragment fragment) {
        WorkflowProgressFiledLogFragmentBundler.Parser bundle = WorkflowProgressFiledLogFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * The log entity list must be an ArrayList, as the parameter type requires. It is passed along
     * with accountName without checks.
     */
    public static WorkflowProgressFiledLogFragmentBundler.Builder workflowProgressFiledLogFragment(String accountName,
            ArrayList<WorkflowFiledLogEntity> workflowFiledLogEntities) {
        return WorkflowProgressFiledLogFragmentBundler.build().mAccountName(accountName).mWorkflowFiledLogEntities(workflowFiledLogEntities);
    }


    public static Bundle saveState(WorkflowProgressFiledLogFragment fragment, Bundle state) {
        return WorkflowProgressFiledLogFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(WorkflowProgressFiledLogFragment fragment, Bundle state) {
        WorkflowProgressFiledLogFragmentBundler.restoreState(fragment, state);
    }

    public static void inject(SearAddressActivity activity) {
        SearAddressActivityBundler.Parser bundle = SearAddressActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    /**
     * keyWords is passed through as is, so an empty string reaches the builder unchanged.
     */
    public static SearAddressActivityBundler.Builder searAddressActivity(String keyWords) {
        return SearAddressActivityBundler.build().mKeyWords(keyWords);
    }


    public static Bundle saveState(SearAddressActivity activity, Bundle state) {
        return SearAddressActivityBundler.saveState(activity, state);
    }

    public static void restoreState(SearAddressActivity activity, Bundle state) {
        SearAddressActivityBundler.restoreState(activity, state);
    }

    /**
     * Reads from getArguments(), so a fragment built without arguments keeps its defaults.
     */
    public static void inject(WorkSheetRowCommentFragment fragment) {
        WorkSheetRowCommentFragmentBundler.Parser bundle = WorkSheetRowCommentFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    /**
     * clazz is a raw Class, and sourceId, id and extendId pass through without checks.
     */
    public static WorkSheetRowCommentFragmentBundler.Builder workSheetRowCommentFragment(String sourceId,
            String id,
            Class clazz,
            String extendId) {
        return WorkSheetRowCommentFragmentBundler.build().mSourceId(sourceId).mId(id).mClass(clazz).mExtendId(extendId);
    }


    public static Bundle saveState(WorkSheetRowCommentFragment fragment, Bundle state) {
        return WorkSheetRowCommentFragmentBundler.saveState(fragment, state);
    }

    public static void restoreState(WorkSheetRowCommentFragment fragment, Bundle state) {
        WorkSheetRowCommentFragmentBundler.restoreState(fragment, state);
    }

    /**
     * Reads the launch Intent the same way as the other activities. When the parser reports null,
     * fields keep their defaults.
     */
    public static void inject(WorkSheetControlMembersListActivity activity) {
        WorkSheetControlMembersListActivityBundler.Parser bundle = WorkSheetControlMembersListActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    // region Fragment SelectWorkSheetOptionFragment

    public static SelectWorkSheetOptionFragmentBundler.Builder selectWorkSheetOptionFragment(WorksheetTemplateControl control, String worksheetId, String rowId, String controlId) {
        // Values are passed on by position, not by parameter name: worksheetId fills mAppId, rowId
        // fills mWorkSheetId and controlId fills mProjectId. Callers must supply them in that
        // order, and renaming a parameter changes nothing about where its value lands.
        return SelectWorkSheetOptionFragmentBundler.build().
                mControl(control).mAppId(worksheetId).mWorkSheetId(rowId).mProjectId(controlId);
    }

    /**
     * Copies the fragment's arguments into its fields. When the parser reports null, nothing is
     * written and every field keeps its declared default, so this must run before those fields are
     * first read.
     */
    public static void inject(SelectWorkSheetOptionFragment fragment) {
        SelectWorkSheetOptionFragmentBundler.Parser parser = SelectWorkSheetOptionFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) parser.into(fragment);
    }

    /**
     * Saving and restoring both go through the same generated bundler, so state saved here is only
     * read back by the matching restoreState for this same fragment type.
     */
    public static Bundle saveState(SelectWorkSheetOptionFragment bundler, Bundle bundle) {
        return SelectWorkSheetOptionFragmentBundler.saveState(bundler, bundle);
    }

    public static void restoreState(SelectWorkSheetOptionFragment bundler, Bundle bundle) {
        SelectWorkSheetOptionFragmentBundler.restoreState(bundler, bundle);
    }
    // endregion

    // region Fragment SelectDepartmentDialogFragment

    public static SelectDepartmentDialogFragmentBundler.Builder selectDepartmentDialogFragment(String companyId, Class clazz, String projectId, boolean isMulitipleSelect, ArrayList<SelectDepartment> selectedDepartMents) {
        // Mapping is by position: companyId fills mProjectId and projectId fills mRowId. The flag
        // keeps the spelling isMulitipleSelect, which is the setter's own name.
        return SelectDepartmentDialogFragmentBundler.build().
                mProjectId(companyId).mClass(clazz).mRowId(projectId).isMulitipleSelect(isMulitipleSelect).
                mSelectedDepartMents(selectedDepartMents);
    }

    /**
     * Reads from getArguments(), as for every fragment here. A null parser leaves the selection
     * fields at their defaults.
     */
    public static void inject(SelectDepartmentDialogFragment fragment) {
        SelectDepartmentDialogFragmentBundler.Parser parser = SelectDepartmentDialogFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) parser.into(fragment);
    }

    public static Bundle saveState(SelectDepartmentDialogFragment bundler, Bundle bundle) {
        return SelectDepartmentDialogFragmentBundler.saveState(bundler, bundle);
    }

    public static void restoreState(SelectDepartmentDialogFragment bundler, Bundle bundle) {
        SelectDepartmentDialogFragmentBundler.restoreState(bundler, bundle);
    }
    // endregion

    // region Fragment WorkSheetFilterSortFragment

    public static WorkSheetFilterSortFragmentBundler.Builder workSheetFilterSortFragment(WorksheetTemplateEntity worksheetTemplateEntity, Class clazz, String viewId, Boolean isAllSelected, WorkSheetView workSheetView) {
        // viewId fills mSelectControlId and isAllSelected fills isAsnc. The flag is a boxed
        // Boolean, so a caller can pass null as well as true or false.
        return WorkSheetFilterSortFragmentBundler.build().
                mWorksheetTemplateEntity(worksheetTemplateEntity).mClass(clazz).mSelectControlId(viewId).isAsnc(isAllSelected).
                mWorkSheetView(workSheetView);
    }

    /**
     * Fields are only assigned when the parser is non-null, otherwise they keep their defaults.
     */
    public static void inject(WorkSheetFilterSortFragment fragment) {
        WorkSheetFilterSortFragmentBundler.Parser parser = WorkSheetFilterSortFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) parser.into(fragment);
    }

    public static Bundle saveState(WorkSheetFilterSortFragment bundler, Bundle bundle) {
        return WorkSheetFilterSortFragmentBundler.saveState(bundler, bundle);
    }

    public static void restoreState(WorkSheetFilterSortFragment bundler, Bundle bundle) {
        WorkSheetFilterSortFragmentBundler.restoreState(bundler, bundle);
    }
    // endregion

    // region Fragment WorkFlowFinishedFragment

    public static WorkFlowFinishedFragmentBundler.Builder workFlowFinishedFragment() {
        // No values are preset, so the returned builder is empty and the caller adds any arguments
        // itself.
        return WorkFlowFinishedFragmentBundler.build();
    }

    /**
     * With no preset arguments the parser may well report null, and then the fragment keeps all
     * its defaults.
     */
    public static void inject(WorkFlowFinishedFragment fragment) {
        WorkFlowFinishedFragmentBundler.Parser parser = WorkFlowFinishedFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) parser.into(fragment);
    }

    public static Bundle saveState(WorkFlowFinishedFragment bundler, Bundle bundle) {
        return WorkFlowFinishedFragmentBundler.saveState(bundler, bundle);
    }

    public static void restoreState(WorkFlowFinishedFragment bundler, Bundle bundle) {
        WorkFlowFinishedFragmentBundler.restoreState(bundler, bundle);
    }
    // endregion

    // region Fragment AddressBookSearchFragment

    public static AddressBookSearchFragmentBundler.Builder addressBookSearchFragment(int flag) {
        // The int flag is stored as mSelectType.
        return AddressBookSearchFragmentBundler.build().
                mSelectType(flag);
    }

    public static void inject(AddressBookSearchFragment fragment) {
        AddressBookSearchFragmentBundler.Parser parser = AddressBookSearchFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) parser.into(fragment);
    }

    public static Bundle saveState(AddressBookSearchFragment bundler, Bundle bundle) {
        return AddressBookSearchFragmentBundler.saveState(bundler, bundle);
    }

    public static void restoreState(AddressBookSearchFragment bundler, Bundle bundle) {
        AddressBookSearchFragmentBundler.restoreState(bundler, bundle);
    }
    // endregion

    // region Fragment AppBottomGuideStyleFragment
    public static AppBottomGuideStyleFragmentBundler.Builder appBottomGuideStyleFragment(HomeApp homeApp) {
        // The HomeApp is passed through unchanged as mHomeApp.
        return AppBottomGuideStyleFragmentBundler.build().
                mHomeApp(homeApp);
    }

    public static void inject(AppBottomGuideStyleFragment fragment) {
        AppBottomGuideStyleFragmentBundler.Parser parser = AppBottomGuideStyleFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) parser.into(fragment);
    }

    public static Bundle saveState(AppBottomGuideStyleFragment bundler, Bundle bundle) {
        return AppBottomGuideStyleFragmentBundler.saveState(bundler, bundle);
    }

    public static void restoreState(AppBottomGuideStyleFragment bundler, Bundle bundle) {
        AppBottomGuideStyleFragmentBundler.restoreState(bundler, bundle);
    }
    // endregion

    // region AddTaskTagActivity

    public static AddTaskTagActivityBundler.Builder addTaskTagActivity(String projectId, ArrayList<TaskTagVM> selectedTags) {
        // projectId fills mTaskId. The tag list is handed to the builder as the ArrayList the
        // caller passed.
        return AddTaskTagActivityBundler.build().
                mTaskId(projectId).mSelectedTagList(selectedTags);
    }

    public static void inject(AddTaskTagActivity activity) {
        // Activities parse their Intent rather than fragment arguments. A null parser leaves the
        // activity's fields untouched.
        AddTaskTagActivityBundler.Parser parser = AddTaskTagActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    /**
     * Pair with restoreState on the same activity type, since both use the same generated bundler.
     */
    public static Bundle saveState(AddTaskTagActivity activity, Bundle bundle) {
        return AddTaskTagActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(AddTaskTagActivity activity, Bundle bundle) {
        AddTaskTagActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region ScheduleListActivity

    public static ScheduleListActivityBundler.Builder scheduleListActivity(int type, Class clazz, String id) {
        // This builder's setters have no m prefix (type, clazz, id), unlike most others here.
        return ScheduleListActivityBundler.build().
                type(type).clazz(clazz).id(id);
    }

    /**
     * Fields are assigned only when the Intent yields a non-null parser.
     */
    public static void inject(ScheduleListActivity activity) {
        ScheduleListActivityBundler.Parser parser = ScheduleListActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(ScheduleListActivity activity, Bundle bundle) {
        return ScheduleListActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(ScheduleListActivity activity, Bundle bundle) {
        ScheduleListActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region WorkSheetGunterViewFullActivity

    public static WorkSheetGunterViewFullActivityBundler.Builder workSheetGunterViewFullActivity(String appId, String worksheetId, String viewId, ArrayList<WorkSheetControlPermission> controlPermissions, boolean addRecord) {
        // addRecord fills mShowAddRecord, and the remaining values map by matching name.
        return WorkSheetGunterViewFullActivityBundler.build().
                mAppId(appId).mWorkSheetId(worksheetId).mViewId(viewId).mControlPermissions(controlPermissions).mShowAddRecord(addRecord);
    }

    /**
     * A null parser leaves the view ids and permissions at their defaults.
     */
    public static void inject(WorkSheetGunterViewFullActivity activity) {
        WorkSheetGunterViewFullActivityBundler.Parser parser = WorkSheetGunterViewFullActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(WorkSheetGunterViewFullActivity activity, Bundle bundle) {
        return WorkSheetGunterViewFullActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetGunterViewFullActivity activity, Bundle bundle) {
        WorkSheetGunterViewFullActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region InviteContactsActivity

    public static InviteContactsActivityBundler.Builder inviteContactsActivity(int type, String projectId) {
        // type fills inviteType and projectId fills sourceId.
        return InviteContactsActivityBundler.build().
                inviteType(type).sourceId(projectId);
    }

    /**
     * Fields are assigned only when the parser is non-null.
     */
    public static void inject(InviteContactsActivity activity) {
        InviteContactsActivityBundler.Parser parser = InviteContactsActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(InviteContactsActivity activity, Bundle bundle) {
        return InviteContactsActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(InviteContactsActivity activity, Bundle bundle) {
        InviteContactsActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region WorksheetHintInfoActivity

    public static WorksheetHintInfoActivityBundler.Builder worksheetHintInfoActivity(String id) {
        // The single id argument is stored as mHitInfo.
        return WorksheetHintInfoActivityBundler.build().mHitInfo(id);
    }

    public static void inject(WorksheetHintInfoActivity activity) {
        WorksheetHintInfoActivityBundler.Parser parser = WorksheetHintInfoActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(WorksheetHintInfoActivity activity, Bundle bundle) {
        return WorksheetHintInfoActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorksheetHintInfoActivity activity, Bundle bundle) {
        WorksheetHintInfoActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region NewSelectCoverModeActivity

    public static NewSelectCoverModeActivityBundler.Builder newSelectCoverModeActivity(String id, int converType, WorkSheetView workSheetView) {
        // id fills mEventBusId. converType keeps the setter's spelling mConverType.
        return NewSelectCoverModeActivityBundler.build().
                mEventBusId(id).mConverType(converType).mWorkSheetView(workSheetView);
    }

    /**
     * A null parser leaves mEventBusId and the view at their defaults.
     */
    public static void inject(NewSelectCoverModeActivity activity) {
        NewSelectCoverModeActivityBundler.Parser parser = NewSelectCoverModeActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(NewSelectCoverModeActivity activity, Bundle bundle) {
        return NewSelectCoverModeActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(NewSelectCoverModeActivity activity, Bundle bundle) {
        NewSelectCoverModeActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region EditWorkSheetRichTextActivity

    public static EditWorkSheetRichTextActivityBundler.Builder editWorkSheetRichTextActivity(String id, String workSheetId, String entityTitle) {
        // Mapping is by position: workSheetId fills mControlId and entityTitle fills mValue.
        return EditWorkSheetRichTextActivityBundler.build().
                mEventBusId(id).mControlId(workSheetId).mValue(entityTitle);
    }

    /**
     * Fields are assigned only when the parser is non-null.
     */
    public static void inject(EditWorkSheetRichTextActivity activity) {
        EditWorkSheetRichTextActivityBundler.Parser parser = EditWorkSheetRichTextActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(EditWorkSheetRichTextActivity activity, Bundle bundle) {
        return EditWorkSheetRichTextActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(EditWorkSheetRichTextActivity activity, Bundle bundle) {
        EditWorkSheetRichTextActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region SelectWorkSheetRowOwnerActivity

    public static SelectWorkSheetRowOwnerActivityBundler.Builder selectWorkSheetRowOwnerActivity(Contact account, String appId, String worksheetId, boolean createShare, Class clazz, String rowId, String controlId) {
        // All seven values map by position, not by name: appId fills mWorkSheetId, worksheetId
        // fills mRowId, createShare fills mAssociateAll, rowId fills mAppId and controlId fills
        // mViewId. Callers must keep this exact argument order.
        return SelectWorkSheetRowOwnerActivityBundler.build().
                mOwnAccount(account).mWorkSheetId(appId).mRowId(worksheetId).mAssociateAll(createShare).
                mClass(clazz).mAppId(rowId).mViewId(controlId);
    }

    /**
     * A null parser leaves the account and ids at their defaults.
     */
    public static void inject(SelectWorkSheetRowOwnerActivity activity) {
        SelectWorkSheetRowOwnerActivityBundler.Parser parser = SelectWorkSheetRowOwnerActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(SelectWorkSheetRowOwnerActivity activity, Bundle bundle) {
        return SelectWorkSheetRowOwnerActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(SelectWorkSheetRowOwnerActivity activity, Bundle bundle) {
        SelectWorkSheetRowOwnerActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region WorkSheetControlMembersListActivity

    public static WorkSheetControlMembersListActivityBundler.Builder workSheetControlMembersListActivity(ArrayList<Contact> dataList, boolean edit, Class clazz, String projectId) {
        // edit fills hasEditPermission and projectId fills mId.
        return WorkSheetControlMembersListActivityBundler.build().
                mDataList(dataList).hasEditPermission(edit).mClass(clazz).mId(projectId);
    }

    /**
     * Save and restore go through the same generated bundler, so both must name this same activity
     * type.
     */
    public static Bundle saveState(WorkSheetControlMembersListActivity activity, Bundle bundle) {
        return WorkSheetControlMembersListActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetControlMembersListActivity activity, Bundle bundle) {
        WorkSheetControlMembersListActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region WorkSheetCustomFilterActivity

    public static WorkSheetCustomFilterActivityBundler.Builder workSheetCustomFilterActivity(WorksheetTemplateEntity worksheetTemplateEntity, int type, boolean isGantt, String workSheetId) {
        // The isGantt argument fills mCanSavePublic, and type fills mType.
        return WorkSheetCustomFilterActivityBundler.build().
                mWorksheetTemplateEntity(worksheetTemplateEntity).mType(type).mCanSavePublic(isGantt).mWorkSheetId(workSheetId);
    }

    /**
     * Fields are assigned only when the parser is non-null.
     */
    public static void inject(WorkSheetCustomFilterActivity activity) {
        WorkSheetCustomFilterActivityBundler.Parser parser = WorkSheetCustomFilterActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(WorkSheetCustomFilterActivity activity, Bundle bundle) {
        return WorkSheetCustomFilterActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetCustomFilterActivity activity, Bundle bundle) {
        WorkSheetCustomFilterActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region WorkSheetRowBatchOperationValueActivity

    public static WorkSheetRowBatchOperationValueActivityBundler.Builder workSheetRowBatchOperationValueActivity(String worksheetId, String rowId, ArrayList<String> fileKey, String path, WorksheetTemplateEntity worksheetTemplateEntity, ArrayList<WorkSheetControlPermission> permissions, String wsId, ArrayList<String> ids) {
        // All eight values map by position: rowId fills mViewId, fileKey fills mHideControlIds,
        // path fills mAppId, wsId fills mProjectId and ids fills mRowIds. Callers must keep this
        // exact argument order.
        return WorkSheetRowBatchOperationValueActivityBundler.build().
                mWorkSheetId(worksheetId).mViewId(rowId).mHideControlIds(fileKey).mAppId(path).mTemplateEntity(worksheetTemplateEntity).
                mControlPermissions(permissions).mProjectId(wsId).mRowIds(ids);
    }
    // endregion

    // region BaseActivity2V2

    public static BaseActivity2V2Bundler.Builder baseActivity2V2() {
        // No values are preset, so the builder is returned empty.
        return BaseActivity2V2Bundler.build();
    }

    /**
     * Accepts any BaseActivity2V2, including subclasses, and fills only the fields that
     * BaseActivity2V2Bundler handles.
     */
    public static void inject(BaseActivity2V2 activity) {
        BaseActivity2V2Bundler.Parser parser = BaseActivity2V2Bundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(BaseActivity2V2 activity, Bundle bundle) {
        return BaseActivity2V2Bundler.saveState(activity, bundle);
    }

    public static void restoreState(BaseActivity2V2 activity, Bundle bundle) {
        BaseActivity2V2Bundler.restoreState(activity, bundle);
    }
    // endregion

    // region AllPostActivity

    public static AllPostActivityBundler.Builder allPostActivity() {
        // No values are preset, so the builder is returned empty.
        return AllPostActivityBundler.build();
    }

    public static void inject(AllPostActivity activity) {
        AllPostActivityBundler.Parser parser = AllPostActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(AllPostActivity activity, Bundle bundle) {
        return AllPostActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(AllPostActivity activity, Bundle bundle) {
        AllPostActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region WorkSheetRowErrorActivity

    public static WorkSheetRowErrorActivityBundler.Builder workSheetRowErrorActivity(int type) {
        // The int argument named type is stored as mResultCode.
        return WorkSheetRowErrorActivityBundler.build().
                mResultCode(type);
    }

    /**
     * A null parser leaves mResultCode at its default.
     */
    public static void inject(WorkSheetRowErrorActivity activity) {
        WorkSheetRowErrorActivityBundler.Parser parser = WorkSheetRowErrorActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(WorkSheetRowErrorActivity activity, Bundle bundle) {
        return WorkSheetRowErrorActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetRowErrorActivity activity, Bundle bundle) {
        WorkSheetRowErrorActivityBundler.restoreState(activity, bundle);
    }
    // endregion

    // region FileDispatchAuthorityEditActivity

    public static FileDispatchAuthorityEditActivityBundler.Builder fileDispatchAuthorityEditActivity(Node node, Class clazz, String id) {
        // The Node, the class and the id map by matching name.
        return FileDispatchAuthorityEditActivityBundler.build().
                mNode(node).mClass(clazz).mId(id);
    }

    /**
     * Fields are assigned only when the parser is non-null.
     */
    public static void inject(FileDispatchAuthorityEditActivity activity) {
        FileDispatchAuthorityEditActivityBundler.Parser parser = FileDispatchAuthorityEditActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) parser.into(activity);
    }

    public static Bundle saveState(FileDispatchAuthorityEditActivity activity, Bundle bundle) {
        return FileDispatchAuthorityEditActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(FileDispatchAuthorityEditActivity activity, Bundle bundle) {
        FileDispatchAuthorityEditActivityBundler.restoreState(activity, bundle);
    }
    // endregion

  /**
   * Writes this activity's state through its generated bundler and returns the Bundle that bundler
   * gives back. Hand that returned Bundle, not only the argument, to the place where state is
   * kept.
   */
  public static Bundle saveState(WorkSheetRowBatchOperationValueActivity instance, Bundle bundle) {
    return WorkSheetRowBatchOperationValueActivityBundler.saveState(instance, bundle);
  }

  /**
   * Reads back what saveState for the same class wrote. A Bundle saved by a different screen's
   * bundler is not what this call is given to read.
   */
  public static void restoreState(WorkSheetRowBatchOperationValueActivity instance, Bundle bundle) {
    WorkSheetRowBatchOperationValueActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(WorkSheetRowBatchOperationValueActivity instance) {
    WorkSheetRowBatchOperationValueActivityBundler.Parser parser = WorkSheetRowBatchOperationValueActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(AppRoleMemberHideSettingActivity instance) {
    // getIntent() returns the Intent that started the activity unless setIntent has replaced it.
    // Extras from a later Intent delivered to a running instance are therefore not seen here until
    // that call is made.
    AppRoleMemberHideSettingActivityBundler.Parser parser = AppRoleMemberHideSettingActivityBundler.parse(instance.getIntent());
    // Fields are written only when the parser does not report null. Otherwise the activity keeps
    // whatever values its fields already hold, so code after inject must not assume every field
    // was filled from the launch.
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * Each argument goes straight to the builder setter that matches it, and nothing is validated
   * here. A null appId or appDetailData is stored in the builder just like any other value.
   */
  @SuppressWarnings("unchecked")
  public static AppRoleMemberHideSettingActivityBundler.Builder appRoleMemberHideSettingActivity(
      String appId, boolean hideMember, AppDetailData appDetailData) {
    return AppRoleMemberHideSettingActivityBundler.build()
      .mAppId(appId)
      .mHideMember(hideMember)
      .mAppDetailData(appDetailData);
  }

  /**
   * Same contract as the other saveState methods here: the result is the Bundle returned by the
   * generated bundler.
   */
  public static Bundle saveState(AppRoleMemberHideSettingActivity instance, Bundle bundle) {
    return AppRoleMemberHideSettingActivityBundler.saveState(instance, bundle);
  }

  /**
   * Pairs with the saveState just above. Use the same Bundle for both so the two halves match.
   */
  public static void restoreState(AppRoleMemberHideSettingActivity instance, Bundle bundle) {
    AppRoleMemberHideSettingActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(WorksheetRecycleBinActivity instance) {
    WorksheetRecycleBinActivityBundler.Parser parser = WorksheetRecycleBinActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * Four of these parameters are Strings and two are ints, so swapping worksheetId, id,
   * worksheetEntityName or appId, or permissionTye and getType, still compiles and sends each
   * value under the wrong name. Keep call sites in this exact order. The values are passed on
   * without checks, so nulls reach the builder unchanged.
   */
  @SuppressWarnings("unchecked")
  public static WorksheetRecycleBinActivityBundler.Builder worksheetRecycleBinActivity(
      String worksheetId, java.lang.Class clazz, String id,
      WorksheetRecordFilter filter, int permissionTye,
      int getType, String worksheetEntityName,
      WorksheetTemplateEntity templateEntity, String appId,
      WorkSheetView workSheetView) {
    return WorksheetRecycleBinActivityBundler.build()
      .mWorksheetId(worksheetId)
      .mClass(clazz)
      .mId(id)
      .mFilter(filter)
      .mPermissionTye(permissionTye)
      .mGetType(getType)
      .mWorksheetEntityName(worksheetEntityName)
      .mTemplateEntity(templateEntity)
      .mAppId(appId)
      .mWorkSheetView(workSheetView);
  }

  public static Bundle saveState(WorksheetRecycleBinActivity instance, Bundle bundle) {
    return WorksheetRecycleBinActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(WorksheetRecycleBinActivity instance, Bundle bundle) {
    WorksheetRecycleBinActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(MessageKCActivity instance) {
    MessageKCActivityBundler.Parser parser = MessageKCActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * This screen takes no launch values, so the builder starts empty. inject for it still runs the
   * parser, which keeps it in step with the other screens.
   */
  @SuppressWarnings("unchecked")
  public static MessageKCActivityBundler.Builder messageKCActivity(
      ) {
    return MessageKCActivityBundler.build()
      ;
  }

  public static Bundle saveState(MessageKCActivity instance, Bundle bundle) {
    return MessageKCActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(MessageKCActivity instance, Bundle bundle) {
    MessageKCActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(SubordinateTaskActivity instance) {
    SubordinateTaskActivityBundler.Parser parser = SubordinateTaskActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static SubordinateTaskActivityBundler.Builder subordinateTaskActivity(
      String projectId, ArrayList<SubordniteTaskSetting> subordniteTaskSettings) {
    // The settings list is passed by reference, alongside projectId.
    return SubordinateTaskActivityBundler.build()
      .mProjectId(projectId)
      .mSubordniteTaskSettings(subordniteTaskSettings);
  }

  public static Bundle saveState(SubordinateTaskActivity instance, Bundle bundle) {
    return SubordinateTaskActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(SubordinateTaskActivity instance, Bundle bundle) {
    SubordinateTaskActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(PostActivity instance) {
    PostActivityBundler.Parser parser = PostActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static PostActivityBundler.Builder postActivity(
      int postTye, String sourceId) {
    // postTye and sourceId are sent as given. The int is not checked against any range here.
    return PostActivityBundler.build()
      .mPostTye(postTye)
      .mSourceId(sourceId);
  }

  public static Bundle saveState(PostActivity instance, Bundle bundle) {
    return PostActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(PostActivity instance, Bundle bundle) {
    PostActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(MyContactFilterFragment instance) {
    // A fragment created without setArguments returns null from getArguments(), and that null goes
    // to parse as it is. The isNull check on the next line is the only thing that decides whether
    // injection happens.
    MyContactFilterFragmentBundler.Parser parser = MyContactFilterFragmentBundler.parse(instance.getArguments());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static MyContactFilterFragmentBundler.Builder myContactFilterFragment(
      ) {
    return MyContactFilterFragmentBundler.build()
      ;
  }

  public static Bundle saveState(MyContactFilterFragment instance, Bundle bundle) {
    return MyContactFilterFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(MyContactFilterFragment instance, Bundle bundle) {
    MyContactFilterFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(ApkAppListFragment instance) {
    ApkAppListFragmentBundler.Parser parser = ApkAppListFragmentBundler.parse(instance.getArguments());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static ApkAppListFragmentBundler.Builder apkAppListFragment(
      boolean isFromLorbedor, ApkInfo apkInfo) {
    // Builder setter names come from the generated bundler and are used as they stand. This one
    // has no m prefix, unlike its neighbour, and a call here must be changed whenever the
    // generated name changes.
    return ApkAppListFragmentBundler.build()
      .isFromLorbedor(isFromLorbedor)
      .mApkInfo(apkInfo);
  }

  public static Bundle saveState(ApkAppListFragment instance, Bundle bundle) {
    return ApkAppListFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(ApkAppListFragment instance, Bundle bundle) {
    ApkAppListFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(WorkSheetReportDetailFragment instance) {
    WorkSheetReportDetailFragmentBundler.Parser parser = WorkSheetReportDetailFragmentBundler.parse(instance.getArguments());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static WorkSheetReportDetailFragmentBundler.Builder workSheetReportDetailFragment(
      WorkSheetReport workSheetReport,
      String workSheetId) {
    // workSheetReport, like isFromLorbedor, is a setter without the m prefix. workSheetId is a
    // separate String, so the report object and the id are not tied together at this point.
    return WorkSheetReportDetailFragmentBundler.build()
      .workSheetReport(workSheetReport)
      .mWorkSheetId(workSheetId);
  }

  public static Bundle saveState(WorkSheetReportDetailFragment instance, Bundle bundle) {
    return WorkSheetReportDetailFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(WorkSheetReportDetailFragment instance, Bundle bundle) {
    WorkSheetReportDetailFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(QRPreviewActivity instance) {
    QRPreviewActivityBundler.Parser parser = QRPreviewActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * url and title are both Strings, so passing them in the wrong order compiles and shows the
   * address as the title. qRType is sent as given, with no range check.
   */
  @SuppressWarnings("unchecked")
  public static QRPreviewActivityBundler.Builder qRPreviewActivity(
      String url, String title, int qRType) {
    return QRPreviewActivityBundler.build()
      .mUrl(url)
      .mTitle(title)
      .mQRType(qRType);
  }

  public static Bundle saveState(QRPreviewActivity instance, Bundle bundle) {
    return QRPreviewActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(QRPreviewActivity instance, Bundle bundle) {
    QRPreviewActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(DepartmentContactListActivity instance) {
    DepartmentContactListActivityBundler.Parser parser = DepartmentContactListActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static DepartmentContactListActivityBundler.Builder departmentContactListActivity(
      SelectDepartment department, String projectId) {
    // department is stored in the builder as the object passed in, and projectId goes with it
    // unchanged. A null in either one reaches the target screen as null.
    return DepartmentContactListActivityBundler.build()
      .mDepartment(department)
      .mProjectId(projectId);
  }

  public static Bundle saveState(DepartmentContactListActivity instance, Bundle bundle) {
    return DepartmentContactListActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(DepartmentContactListActivity instance, Bundle bundle) {
    DepartmentContactListActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(TaskCreateActivity instance) {
    TaskCreateActivityBundler.Parser parser = TaskCreateActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * clazz is a raw Class, so any class object is accepted and no type check happens at compile
   * time. Callers must pass the class the target screen expects, together with the id that belongs
   * to it.
   */
  @SuppressWarnings("unchecked")
  public static TaskCreateActivityBundler.Builder taskCreateActivity(
      int type, java.lang.Class clazz, String id) {
    return TaskCreateActivityBundler.build()
      .mType(type)
      .mClass(clazz)
      .mId(id);
  }

  public static Bundle saveState(TaskCreateActivity instance, Bundle bundle) {
    return TaskCreateActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(TaskCreateActivity instance, Bundle bundle) {
    TaskCreateActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(SafetyGestureFragment instance) {
    SafetyGestureFragmentBundler.Parser parser = SafetyGestureFragmentBundler.parse(instance.getArguments());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static SafetyGestureFragmentBundler.Builder safetyGestureFragment(
      ) {
    return SafetyGestureFragmentBundler.build()
      ;
  }

  public static Bundle saveState(SafetyGestureFragment instance, Bundle bundle) {
    return SafetyGestureFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(SafetyGestureFragment instance, Bundle bundle) {
    SafetyGestureFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(SelectCardCoverControlsActivity instance) {
    SelectCardCoverControlsActivityBundler.Parser parser = SelectCardCoverControlsActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static SelectCardCoverControlsActivityBundler.Builder selectCardCoverControlsActivity(
      String selectCoverId, String eventBusId) {
    // Both arguments are Strings, so keep selectCoverId before eventBusId. Reversing them still
    // compiles.
    return SelectCardCoverControlsActivityBundler.build()
      .mSelectCoverId(selectCoverId)
      .mEventBusId(eventBusId);
  }

  public static Bundle saveState(SelectCardCoverControlsActivity instance, Bundle bundle) {
    return SelectCardCoverControlsActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(SelectCardCoverControlsActivity instance, Bundle bundle) {
    SelectCardCoverControlsActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(CustomAppGuideConfigActivity instance) {
    CustomAppGuideConfigActivityBundler.Parser parser = CustomAppGuideConfigActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static CustomAppGuideConfigActivityBundler.Builder customAppGuideConfigActivity(
      String appId, int currentMode) {
    // currentMode is an int that is passed through unchecked, together with appId.
    return CustomAppGuideConfigActivityBundler.build()
      .mAppId(appId)
      .mCurrentMode(currentMode);
  }

  public static Bundle saveState(CustomAppGuideConfigActivity instance, Bundle bundle) {
    return CustomAppGuideConfigActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(CustomAppGuideConfigActivity instance, Bundle bundle) {
    CustomAppGuideConfigActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(AppBottomGuideStyleMoreSettingFragment instance) {
    AppBottomGuideStyleMoreSettingFragmentBundler.Parser parser = AppBottomGuideStyleMoreSettingFragmentBundler.parse(instance.getArguments());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static AppBottomGuideStyleMoreSettingFragmentBundler.Builder appBottomGuideStyleMoreSettingFragment(
      AppDetailData appDetailData) {
    // The one AppDetailData object is the fragment's whole input, and it is handed over exactly as
    // received.
    return AppBottomGuideStyleMoreSettingFragmentBundler.build()
      .mAppDetailData(appDetailData);
  }

  public static Bundle saveState(AppBottomGuideStyleMoreSettingFragment instance, Bundle bundle) {
    return AppBottomGuideStyleMoreSettingFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(AppBottomGuideStyleMoreSettingFragment instance, Bundle bundle) {
    AppBottomGuideStyleMoreSettingFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(CompanyCheckPendingListActivity instance) {
    CompanyCheckPendingListActivityBundler.Parser parser = CompanyCheckPendingListActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static CompanyCheckPendingListActivityBundler.Builder companyCheckPendingListActivity(
      String projectId) {
    // The only value this screen receives is projectId. A null projectId is passed on just as a
    // real one would be.
    return CompanyCheckPendingListActivityBundler.build()
      .mProjectId(projectId);
  }

  public static Bundle saveState(CompanyCheckPendingListActivity instance, Bundle bundle) {
    return CompanyCheckPendingListActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(CompanyCheckPendingListActivity instance, Bundle bundle) {
    CompanyCheckPendingListActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(SelectFlowNodeFragment instance) {
    SelectFlowNodeFragmentBundler.Parser parser = SelectFlowNodeFragmentBundler.parse(instance.getArguments());
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * The flow node list is handed to the builder by reference, just as for the other list
   * parameters. selectedId is sent as given, and this method does not check it against the list.
   */
  @SuppressWarnings("unchecked")
  public static SelectFlowNodeFragmentBundler.Builder selectFlowNodeFragment(
      ArrayList<WorkflowFlowNodeEntity> flowNodeEntities,
      String selectedId) {
    return SelectFlowNodeFragmentBundler.build()
      .mFlowNodeEntities(flowNodeEntities)
      .mSelectedId(selectedId);
  }

  public static Bundle saveState(SelectFlowNodeFragment instance, Bundle bundle) {
    return SelectFlowNodeFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(SelectFlowNodeFragment instance, Bundle bundle) {
    SelectFlowNodeFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(GuideToSelectUserKindActivity instance) {
    GuideToSelectUserKindActivityBundler.Parser parser = GuideToSelectUserKindActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static GuideToSelectUserKindActivityBundler.Builder guideToSelectUserKindActivity(
      ) {
    return GuideToSelectUserKindActivityBundler.build()
      ;
  }

  public static Bundle saveState(GuideToSelectUserKindActivity instance, Bundle bundle) {
    return GuideToSelectUserKindActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(GuideToSelectUserKindActivity instance, Bundle bundle) {
    GuideToSelectUserKindActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Fragment#getArguments()} for this fragment.
   */
  public static void inject(NewWorkSheetViewTabFragment instance) {
    NewWorkSheetViewTabFragmentBundler.Parser parser = NewWorkSheetViewTabFragmentBundler.parse(instance.getArguments());
    // Same guard for this fragment. When no arguments were set, the fields keep their existing
    // values.
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static NewWorkSheetViewTabFragmentBundler.Builder newWorkSheetViewTabFragment(
      String appId, AppWorkSheet appWorkSheet,
      String appSectionId) {
    // appId and appSectionId are both Strings with appWorkSheet between them. Reordering the
    // arguments at a call site may still compile if the object also shifts position, so match each
    // name carefully.
    return NewWorkSheetViewTabFragmentBundler.build()
      .mAppId(appId)
      .mAppWorkSheet(appWorkSheet)
      .mAppSectionId(appSectionId);
  }

  public static Bundle saveState(NewWorkSheetViewTabFragment instance, Bundle bundle) {
    return NewWorkSheetViewTabFragmentBundler.saveState(instance, bundle);
  }

  public static void restoreState(NewWorkSheetViewTabFragment instance, Bundle bundle) {
    NewWorkSheetViewTabFragmentBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(SelectFileWayActivity instance) {
    SelectFileWayActivityBundler.Parser parser = SelectFileWayActivityBundler.parse(instance.getIntent());
    if (!parser.isNull()) parser.into(instance);
  }

  /**
   * extensionList is sent as passed, whether null, empty or holding duplicates, and it is not
   * copied here. Changes made to the list after this call but before the builder is used may be
   * carried along.
   */
  @SuppressWarnings("unchecked")
  public static SelectFileWayActivityBundler.Builder selectFileWayActivity(
      ArrayList<String> extensionList, java.lang.Class clazz, String id) {
    return SelectFileWayActivityBundler.build()
      .mExtensionList(extensionList)
      .mClass(clazz)
      .mId(id);
  }

  public static Bundle saveState(SelectFileWayActivity instance, Bundle bundle) {
    return SelectFileWayActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(SelectFileWayActivity instance, Bundle bundle) {
    SelectFileWayActivityBundler.restoreState(instance, bundle);
  }

  /**
   * Inject arguments set using the Bundler from {@link Intent} for this activity.
   */
  public static void inject(SafetySettingsConfigActivity instance) {
    SafetySettingsConfigActivityBundler.Parser parser = SafetySettingsConfigActivityBundler.parse(instance.getIntent());
    // Same guard as the other inject methods: when the parser reports null, nothing is injected
    // into the activity.
    if (!parser.isNull()) parser.into(instance);
  }

  @SuppressWarnings("unchecked")
  public static SafetySettingsConfigActivityBundler.Builder safetySettingsConfigActivity(
      ) {
    return SafetySettingsConfigActivityBundler.build()
      ;
  }

  public static Bundle saveState(SafetySettingsConfigActivity instance, Bundle bundle) {
    return SafetySettingsConfigActivityBundler.saveState(instance, bundle);
  }

  public static void restoreState(SafetySettingsConfigActivity instance, Bundle bundle) {
    SafetySettingsConfigActivityBundler.restoreState(instance, bundle);
  }

  /**
   * The parser is checked before anything is copied. When the intent carries no extras, isNull()
   * is true and no field is touched, so the activity keeps its declared defaults instead of
   * failing. Call this before the fields are first read.
   */
  public static void inject(SelectCalendarWeekFirstDayActivity activity) {
    SelectCalendarWeekFirstDayActivityBundler.Parser parser = SelectCalendarWeekFirstDayActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  /**
   * The arguments here are the values this screen is always launched with. Any further values are
   * chained on the returned Builder before the screen is started.
   */
  public static SelectCalendarWeekFirstDayActivityBundler.Builder selectCalendarWeekFirstDayActivity(String mEventBusId, String mSelectedWeek) {
    return SelectCalendarWeekFirstDayActivityBundler.build().mEventBusId(mEventBusId).mSelectedWeek(mSelectedWeek);
  }

  /**
   * Returns whatever Bundle the screen's bundler hands back, so the result can be passed straight
   * on from onSaveInstanceState.
   */
  public static Bundle saveState(SelectCalendarWeekFirstDayActivity activity, Bundle outState) {
    return SelectCalendarWeekFirstDayActivityBundler.saveState(activity, outState);
  }

  /**
   * Pair this with saveState for the same screen. Both go through one bundler class, so the keys
   * written on save are the ones read on restore.
   */
  public static void restoreState(SelectCalendarWeekFirstDayActivity activity, Bundle savedState) {
    SelectCalendarWeekFirstDayActivityBundler.restoreState(activity, savedState);
  }

  /**
   * Fragments read from getArguments() rather than an intent. A fragment created without
   * setArguments leaves isNull() true and keeps its field defaults, the same guard the activities
   * use.
   */
  public static void inject(ApkEmptyFragment fragment) {
    ApkEmptyFragmentBundler.Parser parser = ApkEmptyFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) parser.into(fragment);
  }

  /**
   * No required values. Every entry for this screen is optional and is set, if at all, on the
   * returned Builder.
   */
  public static ApkEmptyFragmentBundler.Builder apkEmptyFragment() {
    return ApkEmptyFragmentBundler.build();
  }

  public static Bundle saveState(ApkEmptyFragment fragment, Bundle outState) {
    return ApkEmptyFragmentBundler.saveState(fragment, outState);
  }

  public static void restoreState(ApkEmptyFragment fragment, Bundle savedState) {
    ApkEmptyFragmentBundler.restoreState(fragment, savedState);
  }

  public static void inject(SafetyCertifyDialogFragment fragment) {
    SafetyCertifyDialogFragmentBundler.Parser parser = SafetyCertifyDialogFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) parser.into(fragment);
  }

  public static SafetyCertifyDialogFragmentBundler.Builder safetyCertifyDialogFragment(int mPageType) {
    return SafetyCertifyDialogFragmentBundler.build().mPageType(mPageType);
  }

  public static Bundle saveState(SafetyCertifyDialogFragment fragment, Bundle outState) {
    return SafetyCertifyDialogFragmentBundler.saveState(fragment, outState);
  }

  public static void restoreState(SafetyCertifyDialogFragment fragment, Bundle savedState) {
    SafetyCertifyDialogFragmentBundler.restoreState(fragment, savedState);
  }

  public static void inject(InviteExtendFragment fragment) {
    InviteExtendFragmentBundler.Parser parser = InviteExtendFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) parser.into(fragment);
  }

  /**
   * The parameter is named aClass but goes into the builder's clazz entry. Code that reads the
   * value on the fragment side uses clazz, not this parameter name.
   */
  public static InviteExtendFragmentBundler.Builder inviteExtendFragment(String sourceId, Class<?> aClass, int inviteType, int mode) {
    return InviteExtendFragmentBundler.build().sourceId(sourceId).clazz(aClass).inviteType(inviteType).mode(mode);
  }

  public static Bundle saveState(InviteExtendFragment fragment, Bundle outState) {
    return InviteExtendFragmentBundler.saveState(fragment, outState);
  }

  public static void restoreState(InviteExtendFragment fragment, Bundle savedState) {
    InviteExtendFragmentBundler.restoreState(fragment, savedState);
  }

  public static void inject(ScheduleMemberActivity activity) {
    ScheduleMemberActivityBundler.Parser parser = ScheduleMemberActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static ScheduleMemberActivityBundler.Builder scheduleMemberActivity(ScheduleDetailVM mScheduleDetailVM) {
    return ScheduleMemberActivityBundler.build().mScheduleDetailVM(mScheduleDetailVM);
  }

  public static Bundle saveState(ScheduleMemberActivity activity, Bundle outState) {
    return ScheduleMemberActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(ScheduleMemberActivity activity, Bundle savedState) {
    ScheduleMemberActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(SetScheduleCategoryActivity activity) {
    SetScheduleCategoryActivityBundler.Parser parser = SetScheduleCategoryActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static SetScheduleCategoryActivityBundler.Builder setScheduleCategoryActivity() {
    return SetScheduleCategoryActivityBundler.build();
  }

  public static Bundle saveState(SetScheduleCategoryActivity activity, Bundle outState) {
    return SetScheduleCategoryActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(SetScheduleCategoryActivity activity, Bundle savedState) {
    SetScheduleCategoryActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(ScheduleDetailActivity activity) {
    ScheduleDetailActivityBundler.Parser parser = ScheduleDetailActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static ScheduleDetailActivityBundler.Builder scheduleDetailActivity() {
    return ScheduleDetailActivityBundler.build();
  }

  public static Bundle saveState(ScheduleDetailActivity activity, Bundle outState) {
    return ScheduleDetailActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(ScheduleDetailActivity activity, Bundle savedState) {
    ScheduleDetailActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(LinkProjectListActivity activity) {
    LinkProjectListActivityBundler.Parser parser = LinkProjectListActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static LinkProjectListActivityBundler.Builder linkProjectListActivity(Class<?> mFromClass, String mTaskId, String mProjectId) {
    return LinkProjectListActivityBundler.build().mFromClass(mFromClass).mTaskId(mTaskId).mProjectId(mProjectId);
  }

  public static Bundle saveState(LinkProjectListActivity activity, Bundle outState) {
    return LinkProjectListActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(LinkProjectListActivity activity, Bundle savedState) {
    LinkProjectListActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(WorkSheetSignatureFiledDetailFragment fragment) {
    WorkSheetSignatureFiledDetailFragmentBundler.Parser parser = WorkSheetSignatureFiledDetailFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) parser.into(fragment);
  }

  public static WorkSheetSignatureFiledDetailFragmentBundler.Builder workSheetSignatureFiledDetailFragment(Class<?> mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorkSheetSignatureFiledDetailFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorkSheetSignatureFiledDetailFragment fragment, Bundle outState) {
    return WorkSheetSignatureFiledDetailFragmentBundler.saveState(fragment, outState);
  }

  public static void restoreState(WorkSheetSignatureFiledDetailFragment fragment, Bundle savedState) {
    WorkSheetSignatureFiledDetailFragmentBundler.restoreState(fragment, savedState);
  }

  public static void inject(AppWorkSheetListFragment fragment) {
    AppWorkSheetListFragmentBundler.Parser parser = AppWorkSheetListFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) parser.into(fragment);
  }

  public static AppWorkSheetListFragmentBundler.Builder appWorkSheetListFragment(HomeApp mHomeApp) {
    return AppWorkSheetListFragmentBundler.build().mHomeApp(mHomeApp);
  }

  public static Bundle saveState(AppWorkSheetListFragment fragment, Bundle outState) {
    return AppWorkSheetListFragmentBundler.saveState(fragment, outState);
  }

  public static void restoreState(AppWorkSheetListFragment fragment, Bundle savedState) {
    AppWorkSheetListFragmentBundler.restoreState(fragment, savedState);
  }

  public static void inject(OCRScanResultListActivity activity) {
    OCRScanResultListActivityBundler.Parser parser = OCRScanResultListActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  /**
   * Four String parameters in a row. Swapping any two still compiles, so each call site has to
   * keep its argument order matched to this list.
   */
  public static OCRScanResultListActivityBundler.Builder oCRScanResultListActivity(String mEventBusId, String mAppId, String mRowId, String mRelevanceWorkSheetId) {
    return OCRScanResultListActivityBundler.build().mEventBusId(mEventBusId).mAppId(mAppId).mRowId(mRowId).mRelevanceWorkSheetId(mRelevanceWorkSheetId);
  }

  public static Bundle saveState(OCRScanResultListActivity activity, Bundle outState) {
    return OCRScanResultListActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(OCRScanResultListActivity activity, Bundle savedState) {
    OCRScanResultListActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(SelectFileActivity activity) {
    SelectFileActivityBundler.Parser parser = SelectFileActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  /**
   * mLimit is stored through the builder's limit entry, so the receiving activity sees it under
   * limit.
   */
  public static SelectFileActivityBundler.Builder selectFileActivity(int mLimit) {
    return SelectFileActivityBundler.build().limit(mLimit);
  }

  public static Bundle saveState(SelectFileActivity activity, Bundle outState) {
    return SelectFileActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(SelectFileActivity activity, Bundle savedState) {
    SelectFileActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(VideoRecordActivity activity) {
    VideoRecordActivityBundler.Parser parser = VideoRecordActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static VideoRecordActivityBundler.Builder videoRecordActivity(String mId, Class<?> mClass) {
    return VideoRecordActivityBundler.build().mId(mId).mClass(mClass);
  }

  public static Bundle saveState(VideoRecordActivity activity, Bundle outState) {
    return VideoRecordActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(VideoRecordActivity activity, Bundle savedState) {
    VideoRecordActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(AttachmentUploadActivity activity) {
    AttachmentUploadActivityBundler.Parser parser = AttachmentUploadActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  /**
   * Two adjacent booleans, forUpload and mIsTaskUpload. Passing them in the wrong order compiles
   * without warning and flips both flags.
   */
  public static AttachmentUploadActivityBundler.Builder attachmentUploadActivity(boolean forUpload, boolean mIsTaskUpload) {
    return AttachmentUploadActivityBundler.build().forUpload(forUpload).mIsTaskUpload(mIsTaskUpload);
  }

  public static Bundle saveState(AttachmentUploadActivity activity, Bundle outState) {
    return AttachmentUploadActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(AttachmentUploadActivity activity, Bundle savedState) {
    AttachmentUploadActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(PostListFragment fragment) {
    PostListFragmentBundler.Parser parser = PostListFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) parser.into(fragment);
  }

  public static PostListFragmentBundler.Builder postListFragment(int mPostTye, String mSourceId) {
    return PostListFragmentBundler.build().mPostTye(mPostTye).mSourceId(mSourceId);
  }

  public static Bundle saveState(PostListFragment fragment, Bundle outState) {
    return PostListFragmentBundler.saveState(fragment, outState);
  }

  public static void restoreState(PostListFragment fragment, Bundle savedState) {
    PostListFragmentBundler.restoreState(fragment, savedState);
  }

  /**
   * Overloads are chosen by the static type of the argument. A reference declared as
   * BaseActivity3V2 reaches this version even when the object's own class has a more specific
   * overload in this file.
   */
  public static void inject(BaseActivity3V2 activity) {
    BaseActivity3V2Bundler.Parser parser = BaseActivity3V2Bundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static BaseActivity3V2Bundler.Builder baseActivity3V2() {
    return BaseActivity3V2Bundler.build();
  }

  public static Bundle saveState(BaseActivity3V2 activity, Bundle outState) {
    return BaseActivity3V2Bundler.saveState(activity, outState);
  }

  public static void restoreState(BaseActivity3V2 activity, Bundle savedState) {
    BaseActivity3V2Bundler.restoreState(activity, savedState);
  }

  public static void inject(SelectPostAddressActivity activity) {
    SelectPostAddressActivityBundler.Parser parser = SelectPostAddressActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static SelectPostAddressActivityBundler.Builder selectPostAddressActivity() {
    return SelectPostAddressActivityBundler.build();
  }

  public static Bundle saveState(SelectPostAddressActivity activity, Bundle outState) {
    return SelectPostAddressActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(SelectPostAddressActivity activity, Bundle savedState) {
    SelectPostAddressActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(MessageWorksheetActivity activity) {
    MessageWorksheetActivityBundler.Parser parser = MessageWorksheetActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static MessageWorksheetActivityBundler.Builder messageWorksheetActivity() {
    return MessageWorksheetActivityBundler.build();
  }

  public static Bundle saveState(MessageWorksheetActivity activity, Bundle outState) {
    return MessageWorksheetActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(MessageWorksheetActivity activity, Bundle savedState) {
    MessageWorksheetActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(ChatActivity activity) {
    ChatActivityBundler.Parser parser = ChatActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static ChatActivityBundler.Builder chatActivity(Session mSession) {
    return ChatActivityBundler.build().mSession(mSession);
  }

  public static Bundle saveState(ChatActivity activity, Bundle outState) {
    return ChatActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(ChatActivity activity, Bundle savedState) {
    ChatActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(WorkSheetCommentFileActivity activity) {
    WorkSheetCommentFileActivityBundler.Parser parser = WorkSheetCommentFileActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  /**
   * Eleven positional values with runs of Strings and booleans side by side. A call that reorders
   * them still compiles and silently swaps fields, for example mTitle with mCommentSourceName, or
   * mCommentOpen with mLogOpen, so callers must follow this exact order.
   */
  public static WorkSheetCommentFileActivityBundler.Builder workSheetCommentFileActivity(String mWorkSheetId, String mRowId, String mTitle, Class<?> mClass, String mCommentSourceName, boolean mHideComment, String mRowName, String mExtendId, boolean mCommentOpen, boolean mLogOpen, boolean mIsNeedCheckEmptyShpw) {
    return WorkSheetCommentFileActivityBundler.build().mWorkSheetId(mWorkSheetId).mRowId(mRowId).mTitle(mTitle).mClass(mClass).mCommentSourceName(mCommentSourceName).mHideComment(mHideComment).mRowName(mRowName).mExtendId(mExtendId).mCommentOpen(mCommentOpen).mLogOpen(mLogOpen).mIsNeedCheckEmptyShpw(mIsNeedCheckEmptyShpw);
  }

  public static Bundle saveState(WorkSheetCommentFileActivity activity, Bundle outState) {
    return WorkSheetCommentFileActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(WorkSheetCommentFileActivity activity, Bundle savedState) {
    WorkSheetCommentFileActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(NodeDetailActivity activity) {
    NodeDetailActivityBundler.Parser parser = NodeDetailActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static NodeDetailActivityBundler.Builder nodeDetailActivity(String nodeId) {
    return NodeDetailActivityBundler.build().nodeId(nodeId);
  }

  public static Bundle saveState(NodeDetailActivity activity, Bundle outState) {
    return NodeDetailActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(NodeDetailActivity activity, Bundle savedState) {
    NodeDetailActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(CreateEmptyTemplateProjectActivity activity) {
    CreateEmptyTemplateProjectActivityBundler.Parser parser = CreateEmptyTemplateProjectActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  public static CreateEmptyTemplateProjectActivityBundler.Builder createEmptyTemplateProjectActivity() {
    return CreateEmptyTemplateProjectActivityBundler.build();
  }

  public static Bundle saveState(CreateEmptyTemplateProjectActivity activity, Bundle outState) {
    return CreateEmptyTemplateProjectActivityBundler.saveState(activity, outState);
  }

  public static void restoreState(CreateEmptyTemplateProjectActivity activity, Bundle savedState) {
    CreateEmptyTemplateProjectActivityBundler.restoreState(activity, savedState);
  }

  public static void inject(NewTableSelectCardCoverActivity activity) {
    NewTableSelectCardCoverActivityBundler.Parser parser = NewTableSelectCardCoverActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) parser.into(activity);
  }

  /**
   * mHideControlIds must be an ArrayList, the type the builder accepts. A caller holding any other
   * List has to copy it into an ArrayList first.
   */
  public static NewTableSelectCardCoverActivityBundler.Builder newTableSelectCardCoverActivity(String mEventBusId, WorkSheetView mWorkSheetView, ArrayList<String> mHideControlIds) {
    return NewTableSelectCardCoverActivityBundler.build().mEventBusId(mEventBusId).mWorkSheetView(mWorkSheetView).mHideControlIds(mHideControlIds);
  }

  public static Bundle saveState(NewTableSelectCardCoverActivity activity, Bundle outState) {
    return NewTableSelectCardCoverActivityBundler.saveState(activity, outState);
  }
  /**
   * The overload is picked by the declared type of host at compile time. The argument must be
   * declared as this activity class or a subclass, not as a plain Activity.
   */
  public static void restoreState(NewTableSelectCardCoverActivity host, Bundle state) {
    NewTableSelectCardCoverActivityBundler.restoreState(host, state);
  }

  /**
   * All inject overloads share this name. Java resolves the call from the static type of target,
   * so a caller holding only a Fragment reference will not compile against these.
   */
  public static void inject(PostFilterContainerFragment target) {
    // Fragments take their launch values from getArguments(), not from an Intent. Every fragment
    // overload of inject follows this shape, while the activity overloads parse target.getIntent()
    // instead.
    PostFilterContainerFragmentBundler.Parser parser = PostFilterContainerFragmentBundler.parse(target.getArguments());
    // into(target) runs only when the parser does not report null. When it does, nothing is
    // written to the fragment, and every injected field keeps the value it was initialised with.
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * No argument is required here, and the Builder from build() is returned untouched. Any values
   * must be chained on by the caller.
   */
  public static PostFilterContainerFragmentBundler.Builder postFilterContainerFragment() {
    return PostFilterContainerFragmentBundler.build();
  }

  /**
   * Writes the fragment's state into the given Bundle and returns a Bundle from the generated
   * helper. Use the return value rather than assuming the argument was filled, and pair it with
   * the matching restoreState overload.
   */
  public static Bundle saveState(PostFilterContainerFragment target, Bundle state) {
    return PostFilterContainerFragmentBundler.saveState(target, state);
  }

  /**
   * Reads back what saveState stored for the same type. The saving and restoring overloads must be
   * called for the same class, or the two sides would use different generated helpers.
   */
  public static void restoreState(PostFilterContainerFragment target, Bundle state) {
    PostFilterContainerFragmentBundler.restoreState(target, state);
  }

  public static void inject(MessageWorkflowActivity target) {
    // In the activity variant the values come from the Intent the activity holds. Call it once
    // that Intent is available and before any injected field is read, or those fields still hold
    // their initial values.
    MessageWorkflowActivityBundler.Parser parser = MessageWorkflowActivityBundler.parse(target.getIntent());
    // This is the same guard as the fragment path. A null parser means no field of the activity is
    // touched, so code after inject must cope with initial values.
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static MessageWorkflowActivityBundler.Builder messageWorkflowActivity() {
    return MessageWorkflowActivityBundler.build();
  }

  public static Bundle saveState(MessageWorkflowActivity target, Bundle state) {
    return MessageWorkflowActivityBundler.saveState(target, state);
  }

  public static void restoreState(MessageWorkflowActivity target, Bundle state) {
    MessageWorkflowActivityBundler.restoreState(target, state);
  }

  public static void inject(OfflineWorkSheetListActivity target) {
    OfflineWorkSheetListActivityBundler.Parser parser = OfflineWorkSheetListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static OfflineWorkSheetListActivityBundler.Builder offlineWorkSheetListActivity() {
    return OfflineWorkSheetListActivityBundler.build();
  }

  public static Bundle saveState(OfflineWorkSheetListActivity target, Bundle state) {
    return OfflineWorkSheetListActivityBundler.saveState(target, state);
  }

  public static void restoreState(OfflineWorkSheetListActivity target, Bundle state) {
    OfflineWorkSheetListActivityBundler.restoreState(target, state);
  }

  public static void inject(MyFragment target) {
    MyFragmentBundler.Parser parser = MyFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Same as the other zero-argument factories: the Builder comes back exactly as build() produced
   * it.
   */
  public static MyFragmentBundler.Builder myFragment() {
    return MyFragmentBundler.build();
  }

  public static Bundle saveState(MyFragment target, Bundle state) {
    return MyFragmentBundler.saveState(target, state);
  }

  public static void restoreState(MyFragment target, Bundle state) {
    MyFragmentBundler.restoreState(target, state);
  }

  public static void inject(MyGroupFragment target) {
    MyGroupFragmentBundler.Parser parser = MyGroupFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mSelectMode is the only value this factory takes. It is set before the Builder is handed back,
   * so a Builder from this method always carries a select mode.
   */
  public static MyGroupFragmentBundler.Builder myGroupFragment(int mSelectMode) {
    return MyGroupFragmentBundler.build().mSelectMode(mSelectMode);
  }

  public static Bundle saveState(MyGroupFragment target, Bundle state) {
    return MyGroupFragmentBundler.saveState(target, state);
  }

  public static void restoreState(MyGroupFragment target, Bundle state) {
    MyGroupFragmentBundler.restoreState(target, state);
  }

  public static void inject(SelectApiDropDownActivity target) {
    SelectApiDropDownActivityBundler.Parser parser = SelectApiDropDownActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static SelectApiDropDownActivityBundler.Builder selectApiDropDownActivity(
      WorksheetTemplateControl mControl, Class mClass, String mEventBusId) {
    // mControl, mClass and mEventBusId are set in that order. The raw Class parameter accepts any
    // class object, and no check on it is made here.
    return SelectApiDropDownActivityBundler.build().mControl(mControl).mClass(mClass).mEventBusId(mEventBusId);
  }

  public static Bundle saveState(SelectApiDropDownActivity target, Bundle state) {
    return SelectApiDropDownActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectApiDropDownActivity target, Bundle state) {
    SelectApiDropDownActivityBundler.restoreState(target, state);
  }

  public static void inject(GestureSettingsActivity target) {
    GestureSettingsActivityBundler.Parser parser = GestureSettingsActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static GestureSettingsActivityBundler.Builder gestureSettingsActivity() {
    return GestureSettingsActivityBundler.build();
  }

  public static Bundle saveState(GestureSettingsActivity target, Bundle state) {
    return GestureSettingsActivityBundler.saveState(target, state);
  }

  public static void restoreState(GestureSettingsActivity target, Bundle state) {
    GestureSettingsActivityBundler.restoreState(target, state);
  }

  public static void inject(SendApplyVerifyActivity target) {
    SendApplyVerifyActivityBundler.Parser parser = SendApplyVerifyActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static SendApplyVerifyActivityBundler.Builder sendApplyVerifyActivity(
      String mContactId) {
    return SendApplyVerifyActivityBundler.build().mContactId(mContactId);
  }

  public static Bundle saveState(SendApplyVerifyActivity target, Bundle state) {
    return SendApplyVerifyActivityBundler.saveState(target, state);
  }

  public static void restoreState(SendApplyVerifyActivity target, Bundle state) {
    SendApplyVerifyActivityBundler.restoreState(target, state);
  }

  public static void inject(WorksheetRecordFilterFragment2 target) {
    WorksheetRecordFilterFragment2Bundler.Parser parser = WorksheetRecordFilterFragment2Bundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * This factory sets six values. mDataType and mSelectSize are primitive ints, so they always
   * receive a number. Only the object parameters, including the list of options, can be passed as
   * null.
   */
  public static WorksheetRecordFilterFragment2Bundler.Builder worksheetRecordFilterFragment2(
      Class mClass, String mId, ArrayList<TaskProjectOption> mOptions, String mControlId,
      int mDataType, int mSelectSize) {
    // The setters run left to right on a fresh Builder. Each call is made on the value returned by
    // the previous one, so every setter in this chain must return the Builder type.
    return WorksheetRecordFilterFragment2Bundler.build().mClass(mClass).mId(mId).mOptions(mOptions).mControlId(mControlId).mDataType(mDataType).mSelectSize(mSelectSize);
  }

  public static Bundle saveState(WorksheetRecordFilterFragment2 target, Bundle state) {
    return WorksheetRecordFilterFragment2Bundler.saveState(target, state);
  }

  public static void restoreState(WorksheetRecordFilterFragment2 target, Bundle state) {
    WorksheetRecordFilterFragment2Bundler.restoreState(target, state);
  }

  public static void inject(NotificationConfigActivity target) {
    NotificationConfigActivityBundler.Parser parser = NotificationConfigActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static NotificationConfigActivityBundler.Builder notificationConfigActivity() {
    return NotificationConfigActivityBundler.build();
  }

  public static Bundle saveState(NotificationConfigActivity target, Bundle state) {
    return NotificationConfigActivityBundler.saveState(target, state);
  }

  public static void restoreState(NotificationConfigActivity target, Bundle state) {
    NotificationConfigActivityBundler.restoreState(target, state);
  }

  public static void inject(AppEntityWorkSheetListActivity target) {
    AppEntityWorkSheetListActivityBundler.Parser parser = AppEntityWorkSheetListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static AppEntityWorkSheetListActivityBundler.Builder appEntityWorkSheetListActivity(
      ApkApplication mAppsBean, String mApkName) {
    // mAppsBean and mApkName are set in that order. The ApkApplication object is passed to the
    // Builder as given.
    return AppEntityWorkSheetListActivityBundler.build().mAppsBean(mAppsBean).mApkName(mApkName);
  }

  public static Bundle saveState(AppEntityWorkSheetListActivity target, Bundle state) {
    return AppEntityWorkSheetListActivityBundler.saveState(target, state);
  }

  public static void restoreState(AppEntityWorkSheetListActivity target, Bundle state) {
    AppEntityWorkSheetListActivityBundler.restoreState(target, state);
  }

  public static void inject(ChatHistoryPagerFragment target) {
    ChatHistoryPagerFragmentBundler.Parser parser = ChatHistoryPagerFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static ChatHistoryPagerFragmentBundler.Builder chatHistoryPagerFragment(
      Session mSession) {
    // The Session is handed to the Builder as given. Nothing in this method checks it for null.
    return ChatHistoryPagerFragmentBundler.build().mSession(mSession);
  }

  public static Bundle saveState(ChatHistoryPagerFragment target, Bundle state) {
    return ChatHistoryPagerFragmentBundler.saveState(target, state);
  }

  public static void restoreState(ChatHistoryPagerFragment target, Bundle state) {
    ChatHistoryPagerFragmentBundler.restoreState(target, state);
  }

  public static void inject(CreateOrJoinCompanyActivity target) {
    CreateOrJoinCompanyActivityBundler.Parser parser = CreateOrJoinCompanyActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static CreateOrJoinCompanyActivityBundler.Builder createOrJoinCompanyActivity() {
    return CreateOrJoinCompanyActivityBundler.build();
  }

  public static Bundle saveState(CreateOrJoinCompanyActivity target, Bundle state) {
    return CreateOrJoinCompanyActivityBundler.saveState(target, state);
  }

  public static void restoreState(CreateOrJoinCompanyActivity target, Bundle state) {
    CreateOrJoinCompanyActivityBundler.restoreState(target, state);
  }

  public static void inject(OfflineInputTipsFragment target) {
    OfflineInputTipsFragmentBundler.Parser parser = OfflineInputTipsFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static OfflineInputTipsFragmentBundler.Builder offlineInputTipsFragment() {
    return OfflineInputTipsFragmentBundler.build();
  }

  public static Bundle saveState(OfflineInputTipsFragment target, Bundle state) {
    return OfflineInputTipsFragmentBundler.saveState(target, state);
  }

  public static void restoreState(OfflineInputTipsFragment target, Bundle state) {
    OfflineInputTipsFragmentBundler.restoreState(target, state);
  }

  public static void inject(ChatFileActivity target) {
    ChatFileActivityBundler.Parser parser = ChatFileActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static ChatFileActivityBundler.Builder chatFileActivity(String mSessionId) {
    // mSessionId is the only value set by this factory. A null or empty string is passed through
    // unchanged.
    return ChatFileActivityBundler.build().mSessionId(mSessionId);
  }

  public static Bundle saveState(ChatFileActivity target, Bundle state) {
    return ChatFileActivityBundler.saveState(target, state);
  }

  public static void restoreState(ChatFileActivity target, Bundle state) {
    ChatFileActivityBundler.restoreState(target, state);
  }

  public static void inject(WorksheetTimeFiledFragment target) {
    WorksheetTimeFiledFragmentBundler.Parser parser = WorksheetTimeFiledFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Takes the same three values, in the same order, as the single drop menu factory below. Only
   * the Bundler class and the target type differ.
   */
  public static WorksheetTimeFiledFragmentBundler.Builder worksheetTimeFiledFragment(
      Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorksheetTimeFiledFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorksheetTimeFiledFragment target, Bundle state) {
    return WorksheetTimeFiledFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorksheetTimeFiledFragment target, Bundle state) {
    WorksheetTimeFiledFragmentBundler.restoreState(target, state);
  }

  public static void inject(ContactAddActivity target) {
    ContactAddActivityBundler.Parser parser = ContactAddActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * inviteType is an int and is set on the Builder before return. Any integer is accepted here,
   * and no range check is made.
   */
  public static ContactAddActivityBundler.Builder contactAddActivity(int inviteType) {
    return ContactAddActivityBundler.build().inviteType(inviteType);
  }

  public static Bundle saveState(ContactAddActivity target, Bundle state) {
    return ContactAddActivityBundler.saveState(target, state);
  }

  public static void restoreState(ContactAddActivity target, Bundle state) {
    ContactAddActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectCardCheckBoxControlActivity target) {
    SelectCardCheckBoxControlActivityBundler.Parser parser = SelectCardCheckBoxControlActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static SelectCardCheckBoxControlActivityBundler.Builder selectCardCheckBoxControlActivity(
      String mEventBusId, String mSelectControlId) {
    // Both ids are strings and are set in order: mEventBusId first, then mSelectControlId. Neither
    // is checked here.
    return SelectCardCheckBoxControlActivityBundler.build().mEventBusId(mEventBusId).mSelectControlId(mSelectControlId);
  }

  public static Bundle saveState(SelectCardCheckBoxControlActivity target, Bundle state) {
    return SelectCardCheckBoxControlActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectCardCheckBoxControlActivity target, Bundle state) {
    SelectCardCheckBoxControlActivityBundler.restoreState(target, state);
  }

  public static void inject(PageDialogActivity target) {
    PageDialogActivityBundler.Parser parser = PageDialogActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static PageDialogActivityBundler.Builder pageDialogActivity(
      EventWorkFlowPushSocket event, int mode, Class mClass) {
    // event, mode and mClass are applied in that order. mode is a primitive int and always set,
    // while event and mClass are objects and may be null if the caller passes null.
    return PageDialogActivityBundler.build().event(event).mode(mode).mClass(mClass);
  }

  public static Bundle saveState(PageDialogActivity target, Bundle state) {
    return PageDialogActivityBundler.saveState(target, state);
  }

  public static void restoreState(PageDialogActivity target, Bundle state) {
    PageDialogActivityBundler.restoreState(target, state);
  }

  public static void inject(PasswordVerifyFragment target) {
    PasswordVerifyFragmentBundler.Parser parser = PasswordVerifyFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * isForPassword is a primitive boolean, so a Builder from this factory always has it set to true
   * or false, never to null.
   */
  public static PasswordVerifyFragmentBundler.Builder passwordVerifyFragment(boolean isForPassword) {
    return PasswordVerifyFragmentBundler.build().isForPassword(isForPassword);
  }

  public static Bundle saveState(PasswordVerifyFragment target, Bundle state) {
    return PasswordVerifyFragmentBundler.saveState(target, state);
  }

  public static void restoreState(PasswordVerifyFragment target, Bundle state) {
    PasswordVerifyFragmentBundler.restoreState(target, state);
  }

  public static void inject(CustomAddressFragment target) {
    CustomAddressFragmentBundler.Parser parser = CustomAddressFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static CustomAddressFragmentBundler.Builder customAddressFragment(
      WorkSheetLocation mCurrentLocation) {
    // mCurrentLocation is set on the Builder as given. No copy or null check happens in this
    // method.
    return CustomAddressFragmentBundler.build().mCurrentLocation(mCurrentLocation);
  }

  public static Bundle saveState(CustomAddressFragment target, Bundle state) {
    return CustomAddressFragmentBundler.saveState(target, state);
  }

  public static void restoreState(CustomAddressFragment target, Bundle state) {
    CustomAddressFragmentBundler.restoreState(target, state);
  }

  public static void inject(WorksheetSingleDropMenuFildeFragment target) {
    WorksheetSingleDropMenuFildeFragmentBundler.Parser parser = WorksheetSingleDropMenuFildeFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * This parameter list matches the time field factory above, so a caller can switch between the
   * two without reshaping its arguments.
   */
  public static WorksheetSingleDropMenuFildeFragmentBundler.Builder worksheetSingleDropMenuFildeFragment(
      Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorksheetSingleDropMenuFildeFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorksheetSingleDropMenuFildeFragment target, Bundle state) {
    return WorksheetSingleDropMenuFildeFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorksheetSingleDropMenuFildeFragment target, Bundle state) {
    WorksheetSingleDropMenuFildeFragmentBundler.restoreState(target, state);
  }

  /**
   * Parses the Intent like the other activity overloads. When the parser reports null, the
   * activity's fields stay at their initial values.
   */
  public static void inject(AppLibraryListActivity target) {
    AppLibraryListActivityBundler.Parser parser = AppLibraryListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new AppLibraryListActivityBundler.Builder.
   */
  public static AppLibraryListActivityBundler.Builder appLibraryListActivity(AppCategory appCategory) {
    // The category is the only value this factory presets. It is passed along as given, so a null
    // here reaches the builder unchanged.
    return AppLibraryListActivityBundler.build().mAppCategory(appCategory);
  }

  /**
   * Saves the state of an AppLibraryListActivity.
   */
  public static Bundle saveState(AppLibraryListActivity target, Bundle parent) {
    // The saveState, restoreState and inject methods are overloads chosen by the compile-time type
    // of target. A subclass without its own overload is routed to the Bundler of its nearest
    // listed ancestor.
    return AppLibraryListActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an AppLibraryListActivity.
   */
  public static void restoreState(AppLibraryListActivity target, Bundle parent) {
    AppLibraryListActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorksheetRemarksFiledFragment target) {
    // Fragments are read from getArguments(), which is null for a fragment created without
    // setArguments. That value goes to parse as it is.
    WorksheetRemarksFiledFragmentBundler.Parser parser = WorksheetRemarksFiledFragmentBundler.parse(target.getArguments());
    // into() runs only when isNull() is false. When there is nothing to read, every field of
    // target keeps its current value and is not overwritten.
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorksheetRemarksFiledFragmentBundler.Builder.
   */
  public static WorksheetRemarksFiledFragmentBundler.Builder worksheetRemarksFiledFragment(Class agClass, String id, WorksheetTemplateControl worksheetTemplateControl) {
    // The parameter names differ from the setter names: agClass feeds mClass and
    // worksheetTemplateControl feeds mTemplateControl. The number and card field fragments use the
    // same three setters in the same order.
    return WorksheetRemarksFiledFragmentBundler.build().mClass(agClass).mId(id).mTemplateControl(worksheetTemplateControl);
  }

  /**
   * Saves the state of an WorksheetRemarksFiledFragment.
   */
  public static Bundle saveState(WorksheetRemarksFiledFragment target, Bundle parent) {
    return WorksheetRemarksFiledFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorksheetRemarksFiledFragment.
   */
  public static void restoreState(WorksheetRemarksFiledFragment target, Bundle parent) {
    WorksheetRemarksFiledFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(SelectDelegateAppActivity target) {
    // Activities are read from getIntent(), the intent that started them. Call this from onCreate
    // or later, once the activity has been attached and has an intent to return.
    SelectDelegateAppActivityBundler.Parser parser = SelectDelegateAppActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new SelectDelegateAppActivityBundler.Builder.
   */
  public static SelectDelegateAppActivityBundler.Builder selectDelegateAppActivity(String projectId) {
    return SelectDelegateAppActivityBundler.build().mProjectId(projectId);
  }

  /**
   * Saves the state of an SelectDelegateAppActivity.
   */
  public static Bundle saveState(SelectDelegateAppActivity target, Bundle parent) {
    return SelectDelegateAppActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an SelectDelegateAppActivity.
   */
  public static void restoreState(SelectDelegateAppActivity target, Bundle parent) {
    SelectDelegateAppActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(NewWorkSheetViewTabActivity target) {
    // This has the same guard as the fragment form. An activity whose intent gives isNull() keeps
    // its field values.
    NewWorkSheetViewTabActivityBundler.Parser parser = NewWorkSheetViewTabActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new NewWorkSheetViewTabActivityBundler.Builder.
   */
  public static NewWorkSheetViewTabActivityBundler.Builder newWorkSheetViewTabActivity(String appId, AppWorkSheet appWorkSheet, String appSectionId) {
    // appId and appSectionId are both Strings and sit next to each other in the chain. Swapping
    // them at a call site still compiles and stores each under the other's setter.
    return NewWorkSheetViewTabActivityBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mAppSectionId(appSectionId);
  }

  /**
   * Saves the state of an NewWorkSheetViewTabActivity.
   */
  public static Bundle saveState(NewWorkSheetViewTabActivity target, Bundle parent) {
    return NewWorkSheetViewTabActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an NewWorkSheetViewTabActivity.
   */
  public static void restoreState(NewWorkSheetViewTabActivity target, Bundle parent) {
    NewWorkSheetViewTabActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(CompanyColleagueFragment target) {
    CompanyColleagueFragmentBundler.Parser parser = CompanyColleagueFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new CompanyColleagueFragmentBundler.Builder.
   */
  public static CompanyColleagueFragmentBundler.Builder companyColleagueFragment(String companyId, int selectMode) {
    return CompanyColleagueFragmentBundler.build().mCompanyId(companyId).mSelectMode(selectMode);
  }

  /**
   * Saves the state of an CompanyColleagueFragment.
   */
  public static Bundle saveState(CompanyColleagueFragment target, Bundle parent) {
    return CompanyColleagueFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an CompanyColleagueFragment.
   */
  public static void restoreState(CompanyColleagueFragment target, Bundle parent) {
    CompanyColleagueFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorksheetNumberFiledFragment target) {
    WorksheetNumberFiledFragmentBundler.Parser parser = WorksheetNumberFiledFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorksheetNumberFiledFragmentBundler.Builder.
   */
  public static WorksheetNumberFiledFragmentBundler.Builder worksheetNumberFiledFragment(Class agClass, String id, WorksheetTemplateControl worksheetTemplateControl) {
    return WorksheetNumberFiledFragmentBundler.build().mClass(agClass).mId(id).mTemplateControl(worksheetTemplateControl);
  }

  /**
   * Saves the state of an WorksheetNumberFiledFragment.
   */
  public static Bundle saveState(WorksheetNumberFiledFragment target, Bundle parent) {
    return WorksheetNumberFiledFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorksheetNumberFiledFragment.
   */
  public static void restoreState(WorksheetNumberFiledFragment target, Bundle parent) {
    WorksheetNumberFiledFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(SelectLocationAreaRangeLimitActivity target) {
    SelectLocationAreaRangeLimitActivityBundler.Parser parser = SelectLocationAreaRangeLimitActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new SelectLocationAreaRangeLimitActivityBundler.Builder.
   */
  public static SelectLocationAreaRangeLimitActivityBundler.Builder selectLocationAreaRangeLimitActivity(int currentDefault) {
    // The parameter currentDefault is stored through mCurrentDefault2. No setter carries the
    // parameter's own name.
    return SelectLocationAreaRangeLimitActivityBundler.build().mCurrentDefault2(currentDefault);
  }

  /**
   * Saves the state of an SelectLocationAreaRangeLimitActivity.
   */
  public static Bundle saveState(SelectLocationAreaRangeLimitActivity target, Bundle parent) {
    return SelectLocationAreaRangeLimitActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an SelectLocationAreaRangeLimitActivity.
   */
  public static void restoreState(SelectLocationAreaRangeLimitActivity target, Bundle parent) {
    SelectLocationAreaRangeLimitActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorksheetListFragment target) {
    WorksheetListFragmentBundler.Parser parser = WorksheetListFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorksheetListFragmentBundler.Builder.
   */
  public static WorksheetListFragmentBundler.Builder worksheetListFragment() {
    // Returns a bare builder with no fields preset. Any value the fragment reads must be set on
    // the result by the caller.
    return WorksheetListFragmentBundler.build();
  }

  /**
   * Saves the state of an WorksheetListFragment.
   */
  public static Bundle saveState(WorksheetListFragment target, Bundle parent) {
    return WorksheetListFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorksheetListFragment.
   */
  public static void restoreState(WorksheetListFragment target, Bundle parent) {
    WorksheetListFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorkSheetCalendarViewErrorFragment target) {
    WorkSheetCalendarViewErrorFragmentBundler.Parser parser = WorkSheetCalendarViewErrorFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorkSheetCalendarViewErrorFragmentBundler.Builder.
   */
  public static WorkSheetCalendarViewErrorFragmentBundler.Builder workSheetCalendarViewErrorFragment(String appId, AppWorkSheet appWorkSheet, WorkSheetView workSheetView, boolean isAdminOrOwner, String projectId) {
    // isAdminOrOwner goes through a setter without the m prefix, unlike the other four values in
    // this chain. projectId is set last.
    return WorkSheetCalendarViewErrorFragmentBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mWorkSheetView(workSheetView).isAdminOrOwner(isAdminOrOwner).mProjectId(projectId);
  }

  /**
   * Saves the state of an WorkSheetCalendarViewErrorFragment.
   */
  public static Bundle saveState(WorkSheetCalendarViewErrorFragment target, Bundle parent) {
    return WorkSheetCalendarViewErrorFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorkSheetCalendarViewErrorFragment.
   */
  public static void restoreState(WorkSheetCalendarViewErrorFragment target, Bundle parent) {
    WorkSheetCalendarViewErrorFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorksheetShareActivity target) {
    WorksheetShareActivityBundler.Parser parser = WorksheetShareActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorksheetShareActivityBundler.Builder.
   */
  public static WorksheetShareActivityBundler.Builder worksheetShareActivity(Class agClass, String id, String worksheetId, boolean shareStatus, String appId, String viewId, String selViewId) {
    // Seven values are chained here. agClass feeds mClass, as in the field fragments, and
    // shareStatus is the only primitive, so it has no null case.
    return WorksheetShareActivityBundler.build().mClass(agClass).mId(id).mWorksheetId(worksheetId).mShareStatus(shareStatus).mAppId(appId).mViewId(viewId).mSelectionId(selViewId);
  }

  /**
   * Saves the state of an WorksheetShareActivity.
   */
  public static Bundle saveState(WorksheetShareActivity target, Bundle parent) {
    return WorksheetShareActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorksheetShareActivity.
   */
  public static void restoreState(WorksheetShareActivity target, Bundle parent) {
    WorksheetShareActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(NewCooperationFragmentV5 target) {
    NewCooperationFragmentV5Bundler.Parser parser = NewCooperationFragmentV5Bundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new NewCooperationFragmentV5Bundler.Builder.
   */
  public static NewCooperationFragmentV5Bundler.Builder newCooperationFragmentV5() {
    // This is a bare builder like worksheetListFragment(). Nothing is preset by this factory.
    return NewCooperationFragmentV5Bundler.build();
  }

  /**
   * Saves the state of an NewCooperationFragmentV5.
   */
  public static Bundle saveState(NewCooperationFragmentV5 target, Bundle parent) {
    return NewCooperationFragmentV5Bundler.saveState(target, parent);
  }

  /**
   * Restores the state of an NewCooperationFragmentV5.
   */
  public static void restoreState(NewCooperationFragmentV5 target, Bundle parent) {
    NewCooperationFragmentV5Bundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(SelectPersonalStatusFragment target) {
    SelectPersonalStatusFragmentBundler.Parser parser = SelectPersonalStatusFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new SelectPersonalStatusFragmentBundler.Builder.
   */
  public static SelectPersonalStatusFragmentBundler.Builder selectPersonalStatusFragment(MyPersonalStatusData myPersonalStatusData) {
    return SelectPersonalStatusFragmentBundler.build().mMyPersonalStatusData(myPersonalStatusData);
  }

  /**
   * Saves the state of an SelectPersonalStatusFragment.
   */
  public static Bundle saveState(SelectPersonalStatusFragment target, Bundle parent) {
    return SelectPersonalStatusFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an SelectPersonalStatusFragment.
   */
  public static void restoreState(SelectPersonalStatusFragment target, Bundle parent) {
    SelectPersonalStatusFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(AddDelegateActivity target) {
    AddDelegateActivityBundler.Parser parser = AddDelegateActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new AddDelegateActivityBundler.Builder.
   */
  public static AddDelegateActivityBundler.Builder addDelegateActivity() {
    // This is a bare builder for an activity. Its values come only from setters the caller adds to
    // the result.
    return AddDelegateActivityBundler.build();
  }

  /**
   * Saves the state of an AddDelegateActivity.
   */
  public static Bundle saveState(AddDelegateActivity target, Bundle parent) {
    return AddDelegateActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an AddDelegateActivity.
   */
  public static void restoreState(AddDelegateActivity target, Bundle parent) {
    AddDelegateActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(NewWorkFlowToDoListFragment target) {
    NewWorkFlowToDoListFragmentBundler.Parser parser = NewWorkFlowToDoListFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new NewWorkFlowToDoListFragmentBundler.Builder.
   */
  public static NewWorkFlowToDoListFragmentBundler.Builder newWorkFlowToDoListFragment(int toDoType, boolean isFinished) {
    return NewWorkFlowToDoListFragmentBundler.build().mToDoType(toDoType).mIsFinished(isFinished);
  }

  /**
   * Saves the state of an NewWorkFlowToDoListFragment.
   */
  public static Bundle saveState(NewWorkFlowToDoListFragment target, Bundle parent) {
    return NewWorkFlowToDoListFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an NewWorkFlowToDoListFragment.
   */
  public static void restoreState(NewWorkFlowToDoListFragment target, Bundle parent) {
    NewWorkFlowToDoListFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(ScheduleSubscribeFragment target) {
    ScheduleSubscribeFragmentBundler.Parser parser = ScheduleSubscribeFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new ScheduleSubscribeFragmentBundler.Builder.
   */
  public static ScheduleSubscribeFragmentBundler.Builder scheduleSubscribeFragment() {
    // This is a bare builder. No value is set here for the subscribe fragment.
    return ScheduleSubscribeFragmentBundler.build();
  }

  /**
   * Saves the state of an ScheduleSubscribeFragment.
   */
  public static Bundle saveState(ScheduleSubscribeFragment target, Bundle parent) {
    return ScheduleSubscribeFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an ScheduleSubscribeFragment.
   */
  public static void restoreState(ScheduleSubscribeFragment target, Bundle parent) {
    ScheduleSubscribeFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(APKIconFragment target) {
    APKIconFragmentBundler.Parser parser = APKIconFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new APKIconFragmentBundler.Builder.
   */
  public static APKIconFragmentBundler.Builder aPKIconFragment(ApkInfo apkInfo) {
    return APKIconFragmentBundler.build().mApkInfo(apkInfo);
  }

  /**
   * Saves the state of an APKIconFragment.
   */
  public static Bundle saveState(APKIconFragment target, Bundle parent) {
    return APKIconFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an APKIconFragment.
   */
  public static void restoreState(APKIconFragment target, Bundle parent) {
    APKIconFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorkSheetRelevanceRowListActivity target) {
    WorkSheetRelevanceRowListActivityBundler.Parser parser = WorkSheetRelevanceRowListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorkSheetRelevanceRowListActivityBundler.Builder.
   */
  public static WorkSheetRelevanceRowListActivityBundler.Builder workSheetRelevanceRowListActivity(String workSheetId, String rowId, ArrayList<WorksheetTemplateControl> relevanceControls, boolean hasPermission, String projectId, int currentItem, String appId, String viewId) {
    // relevanceControls is typed ArrayList rather than List to match the setter. The list
    // reference is handed on exactly as passed. Several adjacent String parameters (workSheetId,
    // rowId, projectId, appId, viewId) share a type, so an out-of-order call still compiles.
    return WorkSheetRelevanceRowListActivityBundler.build().mWorkSheetId(workSheetId).mRowId(rowId).mRelevanceControls(relevanceControls).mHasPermission(hasPermission).mProjectId(projectId).mCurrentItem(currentItem).mAppId(appId).mViewId(viewId);
  }

  /**
   * Saves the state of an WorkSheetRelevanceRowListActivity.
   */
  public static Bundle saveState(WorkSheetRelevanceRowListActivity target, Bundle parent) {
    return WorkSheetRelevanceRowListActivityBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorkSheetRelevanceRowListActivity.
   */
  public static void restoreState(WorkSheetRelevanceRowListActivity target, Bundle parent) {
    WorkSheetRelevanceRowListActivityBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(WorksheetCardFiledFragment target) {
    WorksheetCardFiledFragmentBundler.Parser parser = WorksheetCardFiledFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new WorksheetCardFiledFragmentBundler.Builder.
   */
  public static WorksheetCardFiledFragmentBundler.Builder worksheetCardFiledFragment(Class agClass, String id, WorksheetTemplateControl worksheetTemplateControl) {
    return WorksheetCardFiledFragmentBundler.build().mClass(agClass).mId(id).mTemplateControl(worksheetTemplateControl);
  }

  /**
   * Saves the state of an WorksheetCardFiledFragment.
   */
  public static Bundle saveState(WorksheetCardFiledFragment target, Bundle parent) {
    return WorksheetCardFiledFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an WorksheetCardFiledFragment.
   */
  public static void restoreState(WorksheetCardFiledFragment target, Bundle parent) {
    WorksheetCardFiledFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(ProjectTemplatesListFragment target) {
    ProjectTemplatesListFragmentBundler.Parser parser = ProjectTemplatesListFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new ProjectTemplatesListFragmentBundler.Builder.
   */
  public static ProjectTemplatesListFragmentBundler.Builder projectTemplatesListFragment(String templateTypeName, String templateId) {
    return ProjectTemplatesListFragmentBundler.build().mTemplateTypeName(templateTypeName).mTemplateId(templateId);
  }

  /**
   * Saves the state of an ProjectTemplatesListFragment.
   */
  public static Bundle saveState(ProjectTemplatesListFragment target, Bundle parent) {
    return ProjectTemplatesListFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an ProjectTemplatesListFragment.
   */
  public static void restoreState(ProjectTemplatesListFragment target, Bundle parent) {
    ProjectTemplatesListFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(AddressBookFragment target) {
    AddressBookFragmentBundler.Parser parser = AddressBookFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new AddressBookFragmentBundler.Builder.
   */
  public static AddressBookFragmentBundler.Builder addressBookFragment(int selectMode) {
    // selectMode is the same int setter name that companyColleagueFragment uses. Both screens
    // receive it through mSelectMode.
    return AddressBookFragmentBundler.build().mSelectMode(selectMode);
  }

  /**
   * Saves the state of an AddressBookFragment.
   */
  public static Bundle saveState(AddressBookFragment target, Bundle parent) {
    return AddressBookFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an AddressBookFragment.
   */
  public static void restoreState(AddressBookFragment target, Bundle parent) {
    AddressBookFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(MyHomeAppsFragment target) {
    MyHomeAppsFragmentBundler.Parser parser = MyHomeAppsFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new MyHomeAppsFragmentBundler.Builder.
   */
  public static MyHomeAppsFragmentBundler.Builder myHomeAppsFragment() {
    // This is a bare builder. No value is preset for the home apps fragment.
    return MyHomeAppsFragmentBundler.build();
  }

  /**
   * Saves the state of an MyHomeAppsFragment.
   */
  public static Bundle saveState(MyHomeAppsFragment target, Bundle parent) {
    return MyHomeAppsFragmentBundler.saveState(target, parent);
  }

  /**
   * Restores the state of an MyHomeAppsFragment.
   */
  public static void restoreState(MyHomeAppsFragment target, Bundle parent) {
    MyHomeAppsFragmentBundler.restoreState(target, parent);
  }

  /**
   * Injects extras from the intent/fragment {@link android.os.Bundle} to the given parameter.
   */
  public static void inject(SelectBatchBottomDialog target) {
    // The dialog takes its values from getArguments(), the same path as the fragments above, not
    // from an intent.
    SelectBatchBottomDialogBundler.Parser parser = SelectBatchBottomDialogBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Creates a new SelectBatchBottomDialogBundler.Builder.
   */
  public static SelectBatchBottomDialogBundler.Builder selectBatchBottomDialog() {
    // This is a bare builder. Any value the dialog reads through inject must be set on the result
    // before its arguments are built.
    return SelectBatchBottomDialogBundler.build();
  }

    /**
     * Returns whatever bundle the dialog's bundler returns. Callers should use that return value
     * rather than assume state was changed in place.
     */
    public static Bundle saveState(SelectBatchBottomDialog target, Bundle state) {
        return SelectBatchBottomDialogBundler.saveState(target, state);
    }

    /**
     * Reads the dialog's saved fields back from state through its bundler. What happens on a null
     * state is up to that bundler.
     */
    public static void restoreState(SelectBatchBottomDialog target, Bundle state) {
        SelectBatchBottomDialogBundler.restoreState(target, state);
    }

    /**
     * Fragments read their values from getArguments(). When the parser reports null, nothing is
     * copied and the fields keep whatever values they already hold.
     */
    public static void inject(SelectProjectRoleFragment target) {
        SelectProjectRoleFragmentBundler.Parser parser = SelectProjectRoleFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Parameter names and builder setter names differ here: companyId is stored through
     * mCompanyId. The two booleans are adjacent, so swapping them at a call site still compiles.
     */
    public static SelectProjectRoleFragmentBundler.Builder selectProjectRoleFragment(String companyId, boolean isMulitipleSelect, boolean isShowCurrentRoleSelect) {
        return SelectProjectRoleFragmentBundler.build().mCompanyId(companyId).isMulitipleSelect(isMulitipleSelect).isShowCurrentRoleSelect(isShowCurrentRoleSelect);
    }

    /**
     * Same contract as the other saveState overloads: the bundler's returned bundle is the result.
     */
    public static Bundle saveState(SelectProjectRoleFragment target, Bundle state) {
        return SelectProjectRoleFragmentBundler.saveState(target, state);
    }

    public static void restoreState(SelectProjectRoleFragment target, Bundle state) {
        SelectProjectRoleFragmentBundler.restoreState(target, state);
    }

    /**
     * Activities read their values from getIntent(), so call this after the activity has its
     * intent, and before the fields are read.
     */
    public static void inject(OfflineRecordInputActivity target) {
        OfflineRecordInputActivityBundler.Parser parser = OfflineRecordInputActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    public static OfflineRecordInputActivityBundler.Builder offlineRecordInputActivity(String mWorkSheetId) {
        return OfflineRecordInputActivityBundler.build().mWorkSheetId(mWorkSheetId);
    }

    /**
     * State saving goes through the bundler as well, so fields it writes here are the ones
     * restoreState can bring back.
     */
    public static Bundle saveState(OfflineRecordInputActivity target, Bundle state) {
        return OfflineRecordInputActivityBundler.saveState(target, state);
    }

    public static void restoreState(OfflineRecordInputActivity target, Bundle state) {
        OfflineRecordInputActivityBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetSunRowFullActivity target) {
        WorkSheetSunRowFullActivityBundler.Parser parser = WorkSheetSunRowFullActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Of the eight arguments, five are Strings in a fixed order (event bus id, control id, app id,
     * worksheet id, entity name). Passing them in the wrong order compiles but fills the wrong
     * fields.
     */
    public static WorkSheetSunRowFullActivityBundler.Builder workSheetSunRowFullActivity(Class mClass, String mEventBusId, String mControlId, String mAppId, String mWorkSheetId, boolean isAddRecord, String mEntityName, boolean mHasPermissionEdit) {
        return WorkSheetSunRowFullActivityBundler.build()
                .mClass(mClass)
                .mEventBusId(mEventBusId)
                .mControlId(mControlId)
                .mAppId(mAppId)
                .mWorkSheetId(mWorkSheetId)
                .isAddRecord(isAddRecord)
                .mEntityName(mEntityName)
                .mHasPermissionEdit(mHasPermissionEdit);
    }

    public static Bundle saveState(WorkSheetSunRowFullActivity target, Bundle state) {
        return WorkSheetSunRowFullActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetSunRowFullActivity target, Bundle state) {
        WorkSheetSunRowFullActivityBundler.restoreState(target, state);
    }

    public static void inject(ChatMemberAtActivity target) {
        ChatMemberAtActivityBundler.Parser parser = ChatMemberAtActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * The session is stored through mSession and is passed to the builder unchanged.
     */
    public static ChatMemberAtActivityBundler.Builder chatMemberAtActivity(Session mSession) {
        return ChatMemberAtActivityBundler.build().mSession(mSession);
    }

    public static Bundle saveState(ChatMemberAtActivity target, Bundle state) {
        return ChatMemberAtActivityBundler.saveState(target, state);
    }

    public static void restoreState(ChatMemberAtActivity target, Bundle state) {
        ChatMemberAtActivityBundler.restoreState(target, state);
    }

    public static void inject(SelectProjectRoleActivity target) {
        SelectProjectRoleActivityBundler.Parser parser = SelectProjectRoleActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * companyId goes into mCompanyId. The role list is handed to the builder as is; an empty or
     * null list is passed through unchanged.
     */
    public static SelectProjectRoleActivityBundler.Builder selectProjectRoleActivity(String companyId, boolean isMulitipleSelect, Class mClass, String mEventBusId, ArrayList<ProjectRole> mSelectRolesList) {
        return SelectProjectRoleActivityBundler.build()
                .mCompanyId(companyId)
                .isMulitipleSelect(isMulitipleSelect)
                .mClass(mClass)
                .mEventBusId(mEventBusId)
                .mSelectRolesList(mSelectRolesList);
    }

    public static Bundle saveState(SelectProjectRoleActivity target, Bundle state) {
        return SelectProjectRoleActivityBundler.saveState(target, state);
    }

    public static void restoreState(SelectProjectRoleActivity target, Bundle state) {
        SelectProjectRoleActivityBundler.restoreState(target, state);
    }

    public static void inject(QRScanActivity target) {
        QRScanActivityBundler.Parser parser = QRScanActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Returns a builder with no values set. Any extras have to be added on the builder before
     * launching.
     */
    public static QRScanActivityBundler.Builder qRScanActivity() {
        return QRScanActivityBundler.build();
    }

    public static Bundle saveState(QRScanActivity target, Bundle state) {
        return QRScanActivityBundler.saveState(target, state);
    }

    public static void restoreState(QRScanActivity target, Bundle state) {
        QRScanActivityBundler.restoreState(target, state);
    }

    public static void inject(UploadedFragment target) {
        UploadedFragmentBundler.Parser parser = UploadedFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    public static UploadedFragmentBundler.Builder uploadedFragment() {
        return UploadedFragmentBundler.build();
    }
    public static void inject(com.lorbedor.presentation.ui.knowledge.service.UploadedFragment target) {
        UploadedFragmentBundler.Parser parser = UploadedFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    public static Bundle saveState(UploadedFragment target, Bundle state) {
        return UploadedFragmentBundler.saveState(target, state);
    }

    public static void restoreState(UploadedFragment target, Bundle state) {
        UploadedFragmentBundler.restoreState(target, state);
    }

    /**
     * Values are copied only when the parser reports a non-null source. Otherwise the activity
     * keeps its field defaults.
     */
    public static void inject(WorkSheetSettingActivity target) {
        WorkSheetSettingActivityBundler.Parser parser = WorkSheetSettingActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * The two trailing booleans, isLock and isAppExpire, sit next to each other with the same
     * type, so argument order is the only thing that tells them apart.
     */
    public static WorkSheetSettingActivityBundler.Builder workSheetSettingActivity(AppWorkSheet mAppWorkSheet, WorkSheetDetail mWorkSheetDetail, String mAppId, WorksheetTemplateEntity mTemplateEntity, String mAppSectionId, boolean isLock, boolean isAppExpire) {
        return WorkSheetSettingActivityBundler.build()
                .mAppWorkSheet(mAppWorkSheet)
                .mWorkSheetDetail(mWorkSheetDetail)
                .mAppId(mAppId)
                .mTemplateEntity(mTemplateEntity)
                .mAppSectionId(mAppSectionId)
                .isLock(isLock)
                .isAppExpire(isAppExpire);
    }

    public static Bundle saveState(WorkSheetSettingActivity target, Bundle state) {
        return WorkSheetSettingActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetSettingActivity target, Bundle state) {
        WorkSheetSettingActivityBundler.restoreState(target, state);
    }

    public static void inject(SelectWorkSheetGradeViewFiledActivity target) {
        SelectWorkSheetGradeViewFiledActivityBundler.Parser parser = SelectWorkSheetGradeViewFiledActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Several parameters are renamed on the way into the builder: isAdd becomes mIsAdd, projectId
     * becomes mProjectId, appId becomes mAppId, workSheetId becomes mWorkSheetId, and id becomes
     * mId. The String arguments projectId, appId, workSheetId and id come one after another, so
     * their order must match.
     */
    public static SelectWorkSheetGradeViewFiledActivityBundler.Builder selectWorkSheetGradeViewFiledActivity(WorksheetTemplateEntity mWorksheetTemplateEntity, String mSelectedControlId, boolean isAdd, String projectId, String appId, String workSheetId, String id, Class mClass) {
        return SelectWorkSheetGradeViewFiledActivityBundler.build()
                .mWorksheetTemplateEntity(mWorksheetTemplateEntity)
                .mSelectedControlId(mSelectedControlId)
                .mIsAdd(isAdd)
                .mProjectId(projectId)
                .mAppId(appId)
                .mWorkSheetId(workSheetId)
                .mId(id)
                .mClass(mClass);
    }

    public static Bundle saveState(SelectWorkSheetGradeViewFiledActivity target, Bundle state) {
        return SelectWorkSheetGradeViewFiledActivityBundler.saveState(target, state);
    }

    public static void restoreState(SelectWorkSheetGradeViewFiledActivity target, Bundle state) {
        SelectWorkSheetGradeViewFiledActivityBundler.restoreState(target, state);
    }

    /**
     * A Service has no getIntent(), so the caller must pass the intent being handled. Each
     * delivered intent is parsed on its own, and values from one intent overwrite fields set by an
     * earlier one.
     */
    public static void inject(PushExecuteIntentService target, Intent intent) {
        PushExecuteIntentServiceBundler.Parser parser = PushExecuteIntentServiceBundler.parse(intent);
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * mCommand is a primitive int, so it is always written, even when it is zero. Only mPushEntity
     * can be absent.
     */
    public static PushExecuteIntentServiceBundler.Builder pushExecuteIntentService(int mCommand, PushEntity mPushEntity) {
        return PushExecuteIntentServiceBundler.build()
                .mCommand(mCommand)
                .mPushEntity(mPushEntity);
    }

    public static Bundle saveState(PushExecuteIntentService target, Bundle state) {
        return PushExecuteIntentServiceBundler.saveState(target, state);
    }

    public static void restoreState(PushExecuteIntentService target, Bundle state) {
        PushExecuteIntentServiceBundler.restoreState(target, state);
    }

    public static void inject(SelectApprovalBackNodeActivity target) {
        SelectApprovalBackNodeActivityBundler.Parser parser = SelectApprovalBackNodeActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * selectedId goes into mSelectedId. The node list is passed to the builder without any check
     * for empty or null.
     */
    public static SelectApprovalBackNodeActivityBundler.Builder selectApprovalBackNodeActivity(ArrayList<WorkflowFlowNodeEntity> mFlowNodeEntities, String selectedId) {
        return SelectApprovalBackNodeActivityBundler.build()
                .mFlowNodeEntities(mFlowNodeEntities)
                .mSelectedId(selectedId);
    }

    public static Bundle saveState(SelectApprovalBackNodeActivity target, Bundle state) {
        return SelectApprovalBackNodeActivityBundler.saveState(target, state);
    }

    public static void restoreState(SelectApprovalBackNodeActivity target, Bundle state) {
        SelectApprovalBackNodeActivityBundler.restoreState(target, state);
    }

    public static void inject(ImagePreviewWithOriginSelectionActivity target) {
        ImagePreviewWithOriginSelectionActivityBundler.Parser parser = ImagePreviewWithOriginSelectionActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * isSelectOriginPic is stored through mIsSelectOriginPic. mIndex and mMaxSelectCount are both
     * ints next to other arguments, and nothing here checks mIndex against the size of mImages.
     */
    public static ImagePreviewWithOriginSelectionActivityBundler.Builder imagePreviewWithOriginSelectionActivity(ArrayList<PreviewImage> mImages, int mIndex, Class mClass, String mId, int mMaxSelectCount, boolean isSelectOriginPic) {
        return ImagePreviewWithOriginSelectionActivityBundler.build()
                .mImages(mImages)
                .mIndex(mIndex)
                .mClass(mClass)
                .mId(mId)
                .mMaxSelectCount(mMaxSelectCount)
                .mIsSelectOriginPic(isSelectOriginPic);
    }

    public static Bundle saveState(ImagePreviewWithOriginSelectionActivity target, Bundle state) {
        return ImagePreviewWithOriginSelectionActivityBundler.saveState(target, state);
    }

    public static void restoreState(ImagePreviewWithOriginSelectionActivity target, Bundle state) {
        ImagePreviewWithOriginSelectionActivityBundler.restoreState(target, state);
    }

    public static void inject(ModifyStageActivity target) {
        ModifyStageActivityBundler.Parser parser = ModifyStageActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * The task is stored through mTask and is passed to the builder unchanged.
     */
    public static ModifyStageActivityBundler.Builder modifyStageActivity(Task mTask) {
        return ModifyStageActivityBundler.build().mTask(mTask);
    }

    public static Bundle saveState(ModifyStageActivity target, Bundle state) {
        return ModifyStageActivityBundler.saveState(target, state);
    }

    public static void restoreState(ModifyStageActivity target, Bundle state) {
        ModifyStageActivityBundler.restoreState(target, state);
    }

    public static void inject(JsSdkAttachmentManageActivity target) {
        JsSdkAttachmentManageActivityBundler.Parser parser = JsSdkAttachmentManageActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * sessionId keeps its name in the builder, unlike most fields here. Both arguments are
     * Strings, so swapping them compiles silently.
     */
    public static JsSdkAttachmentManageActivityBundler.Builder jsSdkAttachmentManageActivity(String sessionId, String mEventBusId) {
        return JsSdkAttachmentManageActivityBundler.build().sessionId(sessionId)
                .mEventBusId(mEventBusId);
    }

    public static Bundle saveState(JsSdkAttachmentManageActivity target, Bundle state) {
        return JsSdkAttachmentManageActivityBundler.saveState(target, state);
    }

    public static void restoreState(JsSdkAttachmentManageActivity target, Bundle state) {
        JsSdkAttachmentManageActivityBundler.restoreState(target, state);
    }

    public static void inject(SelectAddApkFolderTemplatesActivity target) {
        SelectAddApkFolderTemplatesActivityBundler.Parser parser = SelectAddApkFolderTemplatesActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * projectId goes into mProjectId and appId into mAppId. Both are Strings and follow the
     * template list in this order.
     */
    public static SelectAddApkFolderTemplatesActivityBundler.Builder selectAddApkFolderTemplatesActivity(ArrayList<ProjectTemplate> mTemplates, String projectId, String appId) {
        return SelectAddApkFolderTemplatesActivityBundler.build()
                .mTemplates(mTemplates)
                .mProjectId(projectId)
                .mAppId(appId);
    }

    public static Bundle saveState(SelectAddApkFolderTemplatesActivity target, Bundle state) {
        return SelectAddApkFolderTemplatesActivityBundler.saveState(target, state);
    }

    public static void restoreState(SelectAddApkFolderTemplatesActivity target, Bundle state) {
        SelectAddApkFolderTemplatesActivityBundler.restoreState(target, state);
    }

    public static void inject(WorksheetMoneyFiledFragment target) {
        WorksheetMoneyFiledFragmentBundler.Parser parser = WorksheetMoneyFiledFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * mClass is a raw Class, so any class literal is accepted at compile time.
     */
    public static WorksheetMoneyFiledFragmentBundler.Builder worksheetMoneyFiledFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
        return WorksheetMoneyFiledFragmentBundler.build()
                .mClass(mClass)
                .mId(mId)
                .mTemplateControl(mTemplateControl);
    }

    public static Bundle saveState(WorksheetMoneyFiledFragment target, Bundle state) {
        return WorksheetMoneyFiledFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorksheetMoneyFiledFragment target, Bundle state) {
        WorksheetMoneyFiledFragmentBundler.restoreState(target, state);
    }

    public static void inject(SelectWorkFlowFilterAppFragment target) {
        SelectWorkFlowFilterAppFragmentBundler.Parser parser = SelectWorkFlowFilterAppFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Only the selected app is set. A null mSelectApp is handed to the builder unchanged.
     */
    public static SelectWorkFlowFilterAppFragmentBundler.Builder selectWorkFlowFilterAppFragment(HomeApp mSelectApp) {
        return SelectWorkFlowFilterAppFragmentBundler.build().mSelectApp(mSelectApp);
    }

    public static Bundle saveState(SelectWorkFlowFilterAppFragment target, Bundle state) {
        return SelectWorkFlowFilterAppFragmentBundler.saveState(target, state);
    }

    public static void restoreState(SelectWorkFlowFilterAppFragment target, Bundle state) {
        SelectWorkFlowFilterAppFragmentBundler.restoreState(target, state);
    }

    public static void inject(ScheduleCategorySelectActivity target) {
        ScheduleCategorySelectActivityBundler.Parser parser = ScheduleCategorySelectActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) parser.into(target);
    }

    public static ScheduleCategorySelectActivityBundler.Builder scheduleCategorySelectActivity() {
        return ScheduleCategorySelectActivityBundler.build();
    }

    public static Bundle saveState(ScheduleCategorySelectActivity target, Bundle state) {
        return ScheduleCategorySelectActivityBundler.saveState(target, state);
    }

    public static void restoreState(ScheduleCategorySelectActivity target, Bundle state) {
        ScheduleCategorySelectActivityBundler.restoreState(target, state);
    }

    public static void inject(DownloadedFragment target) {
        DownloadedFragmentBundler.Parser parser = DownloadedFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Returns an empty builder. When the fragment is created with no arguments, the parser reports
     * null and inject leaves the fields untouched.
     */
    public static DownloadedFragmentBundler.Builder downloadedFragment() {
        return DownloadedFragmentBundler.build();
    }
    public static void inject(com.lorbedor.presentation.ui.knowledge.service.DownloadedFragment target) {
        DownloadedFragmentBundler.Parser parser = DownloadedFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    public static Bundle saveState(DownloadedFragment target, Bundle state) {
        return DownloadedFragmentBundler.saveState(target, state);
    }

    public static void restoreState(DownloadedFragment target, Bundle state) {
        DownloadedFragmentBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetFilterTextInputFragment target) {
        WorkSheetFilterTextInputFragmentBundler.Parser parser = WorkSheetFilterTextInputFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) parser.into(target);
    }

    /**
     * Returns a builder with no values set.
     */
    public static WorkSheetFilterTextInputFragmentBundler.Builder workSheetFilterTextInputFragment() {
        return WorkSheetFilterTextInputFragmentBundler.build();
    }

    public static Bundle saveState(WorkSheetFilterTextInputFragment target, Bundle state) {
        return WorkSheetFilterTextInputFragmentBundler.saveState(target, state);
    }

    /**
     * For this fragment only restoreState is routed through this class. It forwards to the
     * generated WorkSheetFilterTextInputFragmentBundler.
     */
    public static void restoreState(com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkSheetFilterTextInputFragment target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkSheetFilterTextInputFragmentBundler.restoreState(target, savedInstanceState);
    }


    /**
     * The inject, saveState and restoreState overloads are chosen at compile time from the
     * declared type of target. A reference typed only as a plain Activity or Fragment matches none
     * of them.
     */
    public static void inject(com.lorbedor.presentation.ui.app.AppRoleMembersListActivity target) {
        // Activities are parsed from getIntent(), so the values must come from an intent filled by
        // appRoleMembersListActivity's builder.
        com.lorbedor.presentation.ui.app.AppRoleMembersListActivityBundler.Parser parser = com.lorbedor.presentation.ui.app.AppRoleMembersListActivityBundler.parse(target.getIntent());
        // When the parser reports isNull, into is skipped and every field of the target keeps the
        // value it held before the call. The activity must therefore work with its own initial
        // field values in that case.
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * appId comes before projectId here. selectWorkFlowAppProcessFragment and
     * addWorkSheetViewActivity take projectId first, so a call copied from one of those must be
     * reordered.
     */
    public static com.lorbedor.presentation.ui.app.AppRoleMembersListActivityBundler.Builder appRoleMembersListActivity(com.lorbedor.data.model.net.app.AppDetailData appDetailData, java.util.ArrayList<com.lorbedor.data.model.net.app.AppRole> allRoleList,  java.lang.String appId, java.lang.String projectId) {
        // The String setters take appId then projectId, matching the parameter order above.
        return com.lorbedor.presentation.ui.app.AppRoleMembersListActivityBundler.build().mAppDetailData(appDetailData).mAllRoleList(allRoleList).mAppId(appId).mProjectId(projectId);
    }

    /**
     * The bundle returned by the generated saveState is handed back unchanged, so callers get
     * whatever that method returns.
     */
    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.app.AppRoleMembersListActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.app.AppRoleMembersListActivityBundler.saveState(target, bundle);
    }

    /**
     * savedInstanceState is forwarded without a null check. Any handling of a null bundle is left
     * to the generated restoreState.
     */
    public static void restoreState(com.lorbedor.presentation.ui.app.AppRoleMembersListActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.app.AppRoleMembersListActivityBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivity target) {
        com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivityBundler.Parser parser = com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * fromEventBusId is stored as mEventBusId and selectCover as mSelectPosition. Code inside the
     * activity reads those field names, not the parameter names.
     */
    public static com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivityBundler.Builder selectCoverPositionActivity(java.lang.String fromEventBusId, java.lang.String selectCover,  com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView workSheetView) {
        // mSelectPosition receives a String.
        return com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivityBundler.build().mEventBusId(fromEventBusId).mSelectPosition(selectCover).mWorkSheetView(workSheetView);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivityBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.worksheet.viewsetting.SelectCoverPositionActivityBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistroyListFragment target) {
        // Fragments are parsed from getArguments(), not an intent. The bundle built by
        // workSheetRecordHistroyListFragment must already be set as the fragment's arguments
        // before inject runs.
        com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistroyListFragmentBundler.Parser parser = com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistroyListFragmentBundler.parse(target.getArguments());
        // As with the activities, the fields are only written when the parser does not report
        // isNull.
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * clazz is a raw Class and is stored as mClass. Any class object compiles here, so the
     * compiler does not check which class is passed.
     */
    public static com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistroyListFragmentBundler.Builder workSheetRecordHistroyListFragment(java.lang.Class clazz,  java.lang.String id) {
        return com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistroyListFragmentBundler.build().mClass(clazz).mId(id);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistroyListFragment target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistroyListFragmentBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistroyListFragment target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.worksheet.WorkSheetRecordHistroyListFragmentBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.worksheet.CustomPageReportListViewPagerActivity target) {
        com.lorbedor.presentation.ui.worksheet.CustomPageReportListViewPagerActivityBundler.Parser parser = com.lorbedor.presentation.ui.worksheet.CustomPageReportListViewPagerActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * positionId is stored as mCurrentIndex and isAdmin as mIsAdminOrOwner. Both flags and the
     * index are primitives, so there is no null to pass for "not set".
     */
    public static com.lorbedor.presentation.ui.worksheet.CustomPageReportListViewPagerActivityBundler.Builder customPageReportListViewPagerActivity(int positionId, boolean isAdmin,  java.lang.String appId) {
        // mIsAdminOrOwner receives the value passed as isAdmin.
        return com.lorbedor.presentation.ui.worksheet.CustomPageReportListViewPagerActivityBundler.build().mCurrentIndex(positionId).mIsAdminOrOwner(isAdmin).mAppId(appId);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.CustomPageReportListViewPagerActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.worksheet.CustomPageReportListViewPagerActivityBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.CustomPageReportListViewPagerActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.worksheet.CustomPageReportListViewPagerActivityBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.task.ProjectBoardSettingActivity target) {
        com.lorbedor.presentation.ui.task.ProjectBoardSettingActivityBundler.Parser parser = com.lorbedor.presentation.ui.task.ProjectBoardSettingActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * stageConfig is a primitive int, so the builder always receives a value. Zero is passed on as
     * is.
     */
    public static com.lorbedor.presentation.ui.task.ProjectBoardSettingActivityBundler.Builder projectBoardSettingActivity(com.lorbedor.data.model.net.task.ProjectDetail projectDetail,  int stageConfig) {
        return com.lorbedor.presentation.ui.task.ProjectBoardSettingActivityBundler.build().mProjectDetail(projectDetail).mStageConfig(stageConfig);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.task.ProjectBoardSettingActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.task.ProjectBoardSettingActivityBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.task.ProjectBoardSettingActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.task.ProjectBoardSettingActivityBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.task.ProjectFilterContainerFragment target) {
        com.lorbedor.presentation.ui.task.ProjectFilterContainerFragmentBundler.Parser parser = com.lorbedor.presentation.ui.task.ProjectFilterContainerFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The setter is isFromProjectList, without the m prefix used by most others. A renamed field
     * has to keep that name in step.
     */
    public static com.lorbedor.presentation.ui.task.ProjectFilterContainerFragmentBundler.Builder projectFilterContainerFragment(boolean isFromProjectList) {
        return com.lorbedor.presentation.ui.task.ProjectFilterContainerFragmentBundler.build().isFromProjectList(isFromProjectList);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.task.ProjectFilterContainerFragment target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.task.ProjectFilterContainerFragmentBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.task.ProjectFilterContainerFragment target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.task.ProjectFilterContainerFragmentBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.task.SelectWorkingMemberActivity target) {
        com.lorbedor.presentation.ui.task.SelectWorkingMemberActivityBundler.Parser parser = com.lorbedor.presentation.ui.task.SelectWorkingMemberActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * fromClass is a raw Class stored as mFromClass. Any class object is accepted at compile time.
     */
    public static com.lorbedor.presentation.ui.task.SelectWorkingMemberActivityBundler.Builder selectWorkingMemberActivity(java.lang.Class fromClass) {
        return com.lorbedor.presentation.ui.task.SelectWorkingMemberActivityBundler.build().mFromClass(fromClass);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.task.SelectWorkingMemberActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.task.SelectWorkingMemberActivityBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.task.SelectWorkingMemberActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.task.SelectWorkingMemberActivityBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.app.fragment.AppDetailFragment target) {
        com.lorbedor.presentation.ui.app.fragment.AppDetailFragmentBundler.Parser parser = com.lorbedor.presentation.ui.app.fragment.AppDetailFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static com.lorbedor.presentation.ui.app.fragment.AppDetailFragmentBundler.Builder appDetailFragment(com.lorbedor.data.model.net.apk.HomeApp homeApp) {
        // A single HomeApp is the only value carried, stored as mHomeApp.
        return com.lorbedor.presentation.ui.app.fragment.AppDetailFragmentBundler.build().mHomeApp(homeApp);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.app.fragment.AppDetailFragment target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.app.fragment.AppDetailFragmentBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.app.fragment.AppDetailFragment target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.app.fragment.AppDetailFragmentBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivity target) {
        com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivityBundler.Parser parser = com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * inputId is stored as mControlId and fromEventBusId as mEventBusId. Both are Strings, so
     * swapping them compiles.
     */
    public static com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivityBundler.Builder workSheetSignatureBoardActivity(java.lang.String fromEventBusId, java.lang.String inputId) {
        // mControlId receives the value passed as inputId.
        return com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivityBundler.build().mEventBusId(fromEventBusId).mControlId(inputId);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivityBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.worksheet.WorkSheetSignatureBoardActivityBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.knowledge.EditShareFolderActivity target) {
        com.lorbedor.presentation.ui.knowledge.EditShareFolderActivityBundler.Parser parser = com.lorbedor.presentation.ui.knowledge.EditShareFolderActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The setter is folderId, without the m prefix.
     */
    public static com.lorbedor.presentation.ui.knowledge.EditShareFolderActivityBundler.Builder editShareFolderActivity(java.lang.String folderId) {
        return com.lorbedor.presentation.ui.knowledge.EditShareFolderActivityBundler.build().folderId(folderId);
    }
    public static com.lorbedor.presentation.ui.knowledge.EditShareFolderActivityBundler.Builder editShareFolderActivity(java.lang.String folderId, com.lorbedor.data.model.local.Company mCompany) {
        return com.lorbedor.presentation.ui.knowledge.EditShareFolderActivityBundler.build().folderId(folderId).mCompany(mCompany);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.knowledge.EditShareFolderActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.knowledge.EditShareFolderActivityBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.knowledge.EditShareFolderActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.knowledge.EditShareFolderActivityBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivity target) {
        com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivityBundler.Parser parser = com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * projectId, appId and workSheetId are three adjacent Strings. Passing them in another order
     * compiles and silently fills the wrong fields.
     */
    public static com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivityBundler.Builder addWorkSheetViewActivity(com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView workSheetView,  com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity templateEntity,  java.lang.String projectId,  java.lang.String appId,  java.lang.String workSheetId) {
        return com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivityBundler.build().mWorkSheetView(workSheetView).mWorksheetTemplateEntity(templateEntity).mProjectId(projectId).mAppId(appId).mWorkSheetId(workSheetId);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivityBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.worksheet.AddWorkSheetViewActivityBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.task.TaskStructureActivity target) {
        com.lorbedor.presentation.ui.task.TaskStructureActivityBundler.Parser parser = com.lorbedor.presentation.ui.task.TaskStructureActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static com.lorbedor.presentation.ui.task.TaskStructureActivityBundler.Builder taskStructureActivity(com.lorbedor.data.model.local.Task task) {
        // A single Task is the only value carried, stored as mTask.
        return com.lorbedor.presentation.ui.task.TaskStructureActivityBundler.build().mTask(task);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.task.TaskStructureActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.task.TaskStructureActivityBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.task.TaskStructureActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.task.TaskStructureActivityBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.addressbook.fragment.OtherCollaboratorsFragment target) {
        com.lorbedor.presentation.ui.addressbook.fragment.OtherCollaboratorsFragmentBundler.Parser parser = com.lorbedor.presentation.ui.addressbook.fragment.OtherCollaboratorsFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The int parameter model is stored as mSelectMode.
     */
    public static com.lorbedor.presentation.ui.addressbook.fragment.OtherCollaboratorsFragmentBundler.Builder otherCollaboratorsFragment(int model) {
        // mSelectMode receives the int passed as model.
        return com.lorbedor.presentation.ui.addressbook.fragment.OtherCollaboratorsFragmentBundler.build().mSelectMode(model);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.addressbook.fragment.OtherCollaboratorsFragment target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.addressbook.fragment.OtherCollaboratorsFragmentBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.addressbook.fragment.OtherCollaboratorsFragment target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.addressbook.fragment.OtherCollaboratorsFragmentBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.app.EditAppDetailActivity target) {
        com.lorbedor.presentation.ui.app.EditAppDetailActivityBundler.Parser parser = com.lorbedor.presentation.ui.app.EditAppDetailActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static com.lorbedor.presentation.ui.app.EditAppDetailActivityBundler.Builder editAppDetailActivity(com.lorbedor.data.model.net.app.AppDetailData appDetailData) {
        // A single AppDetailData is the only value carried, stored as mAppDetailData.
        return com.lorbedor.presentation.ui.app.EditAppDetailActivityBundler.build().mAppDetailData(appDetailData);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.app.EditAppDetailActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.app.EditAppDetailActivityBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.app.EditAppDetailActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.app.EditAppDetailActivityBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.worksheet.WorkSheetPublicShareActivity target) {
        com.lorbedor.presentation.ui.worksheet.WorkSheetPublicShareActivityBundler.Parser parser = com.lorbedor.presentation.ui.worksheet.WorkSheetPublicShareActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Three setters carry the m prefix but the last is isCreateShare. The two booleans sit at both
     * ends and the two Strings between them; swapping either pair compiles.
     */
    public static com.lorbedor.presentation.ui.worksheet.WorkSheetPublicShareActivityBundler.Builder workSheetPublicShareActivity(boolean isPublicOrPrivate,  java.lang.String shareMessageTitle,  java.lang.String shareDesc,  boolean isCreateShare) {
        return com.lorbedor.presentation.ui.worksheet.WorkSheetPublicShareActivityBundler.build().mIsPublicOrPrivate(isPublicOrPrivate).mShareMessageTitle(shareMessageTitle).mShareDesc(shareDesc).isCreateShare(isCreateShare);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.WorkSheetPublicShareActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.worksheet.WorkSheetPublicShareActivityBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.WorkSheetPublicShareActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.worksheet.WorkSheetPublicShareActivityBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.worksheet.WorksheetRecordBatchOperationActivity target) {
        com.lorbedor.presentation.ui.worksheet.WorksheetRecordBatchOperationActivityBundler.Parser parser = com.lorbedor.presentation.ui.worksheet.WorksheetRecordBatchOperationActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Four of these twelve arguments are Strings (worksheetId, id, appId, viewId) and two are
     * booleans. Swapping any two of the same type still compiles but fills the wrong fields, so
     * only the parameter order keeps them apart. workSheetListItemRow is stored as mClass,
     * editBtnEnable as mCanEdit and deleteBtnEnable as mCanRemove.
     */
    public static com.lorbedor.presentation.ui.worksheet.WorksheetRecordBatchOperationActivityBundler.Builder worksheetRecordBatchOperationActivity(java.lang.String  worksheetId,  java.lang.Class workSheetListItemRow,  java.lang.String id,  com.lorbedor.domain.viewdata.worksheet.util.WorksheetRecordFilter filter,  int getType,  java.lang.String appId,  java.lang.String viewId,  com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity worksheetTemplateEntity,  com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView workSheetView,  java.util.ArrayList<com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission> workSheetControlPermissionList,  boolean editBtnEnable,  boolean deleteBtnEnable) {
        // The chain follows the parameter order one for one. A new field needs a parameter here
        // and a matching setter in WorksheetRecordBatchOperationActivityBundler, or the value
        // never reaches the intent.
        return com.lorbedor.presentation.ui.worksheet.WorksheetRecordBatchOperationActivityBundler.build().mWorksheetId(worksheetId).mClass(workSheetListItemRow).mId(id).mFilter(filter).mGetType(getType).mAppId(appId).mViewId(viewId).mTemplateEntity(worksheetTemplateEntity).mWorkSheetView(workSheetView).mControlPermissions(workSheetControlPermissionList).mCanEdit(editBtnEnable).mCanRemove(deleteBtnEnable);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.WorksheetRecordBatchOperationActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.worksheet.WorksheetRecordBatchOperationActivityBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.WorksheetRecordBatchOperationActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.worksheet.WorksheetRecordBatchOperationActivityBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.task.TaskFilterFragment target) {
        com.lorbedor.presentation.ui.task.TaskFilterFragmentBundler.Parser parser = com.lorbedor.presentation.ui.task.TaskFilterFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * type is stored as mType, while the boolean setter keeps its own name isStartTask.
     */
    public static com.lorbedor.presentation.ui.task.TaskFilterFragmentBundler.Builder taskFilterFragment(int type,  boolean isStartTask) {
        return com.lorbedor.presentation.ui.task.TaskFilterFragmentBundler.build().mType(type).isStartTask(isStartTask);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.task.TaskFilterFragment target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.task.TaskFilterFragmentBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.task.TaskFilterFragment target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.task.TaskFilterFragmentBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeValueActivity target) {
        com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeValueActivityBundler.Parser parser = com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeValueActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeValueActivityBundler.Builder selectWorkSheetReportDateRangeValueActivity(com.lorbedor.data.model.net.worksheet.report.WorkSheetReport workSheetReport) {
        // A single WorkSheetReport is the only value carried, stored as mWorkSheetReport.
        return com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeValueActivityBundler.build().mWorkSheetReport(workSheetReport);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeValueActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeValueActivityBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeValueActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeValueActivityBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragment target) {
        com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragmentBundler.Parser parser = com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * projectId comes before appId here, the reverse of appRoleMembersListActivity.
     */
    public static com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragmentBundler.Builder selectWorkFlowAppProcessFragment(java.lang.String projectId,  java.lang.String appId,  com.lorbedor.data.model.net.apk.HomeApp selectedApp,  com.lorbedor.data.model.net.apk.WorkFlowToDoFilterAppProcess workFlowToDoFilterAppProcess) {
        // selectedApp is stored as mSelectedApp. The last argument keeps its name as
        // mWorkFlowToDoFilterAppProcess.
        return com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragmentBundler.build().mProjectId(projectId).mAppId(appId).mSelectedApp(selectedApp).mWorkFlowToDoFilterAppProcess(workFlowToDoFilterAppProcess);
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragment target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragmentBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragment target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragmentBundler.restoreState(target, savedInstanceState);
    }


    public static void inject(com.lorbedor.presentation.ui.cooperation.SetTaskCardViewContentActivity target) {
        com.lorbedor.presentation.ui.cooperation.SetTaskCardViewContentActivityBundler.Parser parser = com.lorbedor.presentation.ui.cooperation.SetTaskCardViewContentActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * This builder takes no arguments and comes back with no field set. Callers start the activity
     * with only what they add to the builder themselves.
     */
    public static com.lorbedor.presentation.ui.cooperation.SetTaskCardViewContentActivityBundler.Builder setTaskCardViewContentActivity() {
        return com.lorbedor.presentation.ui.cooperation.SetTaskCardViewContentActivityBundler.build();
    }

    public static android.os.Bundle saveState(com.lorbedor.presentation.ui.cooperation.SetTaskCardViewContentActivity target, android.os.Bundle bundle) {
        return com.lorbedor.presentation.ui.cooperation.SetTaskCardViewContentActivityBundler.saveState(target, bundle);
    }

    public static void restoreState(com.lorbedor.presentation.ui.cooperation.SetTaskCardViewContentActivity target, android.os.Bundle savedInstanceState) {
        com.lorbedor.presentation.ui.cooperation.SetTaskCardViewContentActivityBundler.restoreState(target, savedInstanceState);
    }
  /**
   * Activities read their values from getIntent(), while the fragments below read getArguments().
   * The source each inject reads must match the way its target was started.
   */
  public static void inject(NumberCustomBtnConfigActivity target) {
    NumberCustomBtnConfigActivityBundler.Parser parser = NumberCustomBtnConfigActivityBundler.parse(
        target.getIntent());
    // If the Intent carries no bundler data, the target is left untouched, so any field defaults
    // declared in the class stay in effect.
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * This is the only value set on the builder here. Any further options are added by the caller on
   * the returned builder.
   */
  public static NumberCustomBtnConfigActivityBundler.Builder numberCustomBtnConfigActivity(
      int mWidgetType) {
    return NumberCustomBtnConfigActivityBundler.build()
        .mWidgetType(mWidgetType);
  }

  /**
   * Returns the Bundle produced by the bundler for use as saved instance state. restoreState for
   * the same target type reads it back.
   */
  public static Bundle saveState(NumberCustomBtnConfigActivity target, Bundle state) {
    return NumberCustomBtnConfigActivityBundler.saveState(target, state);
  }

  /**
   * Pair this with saveState for the same target type, since both go through the same bundler
   * class.
   */
  public static void restoreState(NumberCustomBtnConfigActivity target, Bundle state) {
    NumberCustomBtnConfigActivityBundler.restoreState(target, state);
  }

  public static void inject(ApiSettingActivity target) {
    ApiSettingActivityBundler.Parser parser = ApiSettingActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Takes no arguments, so the returned builder starts with nothing set.
   */
  public static ApiSettingActivityBundler.Builder apiSettingActivity() {
    return ApiSettingActivityBundler.build();
  }

  public static Bundle saveState(ApiSettingActivity target, Bundle state) {
    return ApiSettingActivityBundler.saveState(target, state);
  }

  public static void restoreState(ApiSettingActivity target, Bundle state) {
    ApiSettingActivityBundler.restoreState(target, state);
  }

  public static void inject(KcSelectPicActivity target) {
    KcSelectPicActivityBundler.Parser parser = KcSelectPicActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static KcSelectPicActivityBundler.Builder kcSelectPicActivity(Class mClass, String mId) {
    // The builder methods here are named fromClass and fromId rather than after the parameters.
    // mClass goes to fromClass and mId to fromId, in that order.
    return KcSelectPicActivityBundler.build()
        .fromClass(mClass)
        .fromId(mId);
  }
  public static KcSelectPicActivityBundler.Builder kcSelectPicActivity() {
    return KcSelectPicActivityBundler.build();
  }

  public static Bundle saveState(KcSelectPicActivity target, Bundle state) {
    return KcSelectPicActivityBundler.saveState(target, state);
  }

  public static void restoreState(KcSelectPicActivity target, Bundle state) {
    KcSelectPicActivityBundler.restoreState(target, state);
  }

  public static void inject(QuickSelectOptionRelevanceListFragment target) {
    // Android returns null from getArguments() when no arguments were set. The isNull guard keeps
    // into() from running whenever the parser has nothing to apply.
    QuickSelectOptionRelevanceListFragmentBundler.Parser parser = QuickSelectOptionRelevanceListFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Each argument is handed to the builder in parameter order with no null check in this method.
   */
  public static QuickSelectOptionRelevanceListFragmentBundler.Builder quickSelectOptionRelevanceListFragment(
      WorkSheetFilterItem mWorkSheetFilterItem, String mWorkSheetId,
      WorksheetTemplateControl mCurrentControl, String mAppId) {
    return QuickSelectOptionRelevanceListFragmentBundler.build()
        .mWorkSheetFilterItem(mWorkSheetFilterItem)
        .mWorkSheetId(mWorkSheetId)
        .mCurrentControl(mCurrentControl)
        .mAppId(mAppId);
  }

  public static Bundle saveState(QuickSelectOptionRelevanceListFragment target, Bundle state) {
    return QuickSelectOptionRelevanceListFragmentBundler.saveState(target, state);
  }

  public static void restoreState(QuickSelectOptionRelevanceListFragment target, Bundle state) {
    QuickSelectOptionRelevanceListFragmentBundler.restoreState(target, state);
  }

  public static void inject(ChatSelectActivity target) {
    ChatSelectActivityBundler.Parser parser = ChatSelectActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mFromSourceType and mId come before the raw Class, and no type restriction applies to the
   * Class passed.
   */
  public static ChatSelectActivityBundler.Builder chatSelectActivity(int mFromSourceType,
      String mId, Class mClass) {
    return ChatSelectActivityBundler.build()
        .mFromSourceType(mFromSourceType)
        .mId(mId)
        .mClass(mClass);
  }

  public static Bundle saveState(ChatSelectActivity target, Bundle state) {
    return ChatSelectActivityBundler.saveState(target, state);
  }

  public static void restoreState(ChatSelectActivity target, Bundle state) {
    ChatSelectActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectCardCoverActivity target) {
    SelectCardCoverActivityBundler.Parser parser = SelectCardCoverActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mHideControlIds is forwarded as the same list reference. Changes the caller makes to it before
   * the builder is used are not guarded against here.
   */
  public static SelectCardCoverActivityBundler.Builder selectCardCoverActivity(String mEventBusId,
      WorkSheetView mWorkSheetView, ArrayList<String> mHideControlIds) {
    return SelectCardCoverActivityBundler.build()
        .mEventBusId(mEventBusId)
        .mWorkSheetView(mWorkSheetView)
        .mHideControlIds(mHideControlIds);
  }

  public static Bundle saveState(SelectCardCoverActivity target, Bundle state) {
    return SelectCardCoverActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectCardCoverActivity target, Bundle state) {
    SelectCardCoverActivityBundler.restoreState(target, state);
  }

  public static void inject(ExtendAppsActivity target) {
    ExtendAppsActivityBundler.Parser parser = ExtendAppsActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static ExtendAppsActivityBundler.Builder extendAppsActivity() {
    return ExtendAppsActivityBundler.build();
  }

  public static Bundle saveState(ExtendAppsActivity target, Bundle state) {
    return ExtendAppsActivityBundler.saveState(target, state);
  }

  public static void restoreState(ExtendAppsActivity target, Bundle state) {
    ExtendAppsActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectCoverShowModeActivity target) {
    SelectCoverShowModeActivityBundler.Parser parser = SelectCoverShowModeActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The parameter order here is mId first and mConverType second.
   */
  public static SelectCoverShowModeActivityBundler.Builder selectCoverShowModeActivity(String mId,
      int mConverType) {
    return SelectCoverShowModeActivityBundler.build()
        .mId(mId)
        .mConverType(mConverType);
  }

  public static Bundle saveState(SelectCoverShowModeActivity target, Bundle state) {
    return SelectCoverShowModeActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectCoverShowModeActivity target, Bundle state) {
    SelectCoverShowModeActivityBundler.restoreState(target, state);
  }

  public static void inject(ModifyPasswordActivity target) {
    ModifyPasswordActivityBundler.Parser parser = ModifyPasswordActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static ModifyPasswordActivityBundler.Builder modifyPasswordActivity() {
    return ModifyPasswordActivityBundler.build();
  }

  public static Bundle saveState(ModifyPasswordActivity target, Bundle state) {
    return ModifyPasswordActivityBundler.saveState(target, state);
  }

  public static void restoreState(ModifyPasswordActivity target, Bundle state) {
    ModifyPasswordActivityBundler.restoreState(target, state);
  }

  /**
   * This factory is neither an activity nor a fragment, so it has no Intent or arguments of its
   * own, and the caller supplies the Bundle to read from.
   */
  public static void inject(GridCustomBtnViewsFactory target, Bundle data) {
    GridCustomBtnViewsFactoryBundler.Parser parser = GridCustomBtnViewsFactoryBundler.parse(data);
    // When the parser reports no data, into() is skipped and every field keeps the value it
    // already held.
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static GridCustomBtnViewsFactoryBundler.Builder gridCustomBtnViewsFactory() {
    return GridCustomBtnViewsFactoryBundler.build();
  }

  public static Bundle saveState(GridCustomBtnViewsFactory target, Bundle state) {
    return GridCustomBtnViewsFactoryBundler.saveState(target, state);
  }

  public static void restoreState(GridCustomBtnViewsFactory target, Bundle state) {
    GridCustomBtnViewsFactoryBundler.restoreState(target, state);
  }

  public static void inject(AddWorkSheetActivity target) {
    AddWorkSheetActivityBundler.Parser parser = AddWorkSheetActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * This takes the same Class and String pair as kcSelectPicActivity, but it sets them through
   * mClass and mId rather than fromClass and fromId.
   */
  public static AddWorkSheetActivityBundler.Builder addWorkSheetActivity(Class mClass, String mId) {
    return AddWorkSheetActivityBundler.build()
        .mClass(mClass)
        .mId(mId);
  }

  public static Bundle saveState(AddWorkSheetActivity target, Bundle state) {
    return AddWorkSheetActivityBundler.saveState(target, state);
  }

  public static void restoreState(AddWorkSheetActivity target, Bundle state) {
    AddWorkSheetActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectTimeZoneActivity target) {
    SelectTimeZoneActivityBundler.Parser parser = SelectTimeZoneActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The selected zone is passed to the builder as given and may be null as far as this method is
   * concerned.
   */
  public static SelectTimeZoneActivityBundler.Builder selectTimeZoneActivity(
      LocalTimeZone mSelectedTimeZone) {
    return SelectTimeZoneActivityBundler.build()
        .mSelectedTimeZone(mSelectedTimeZone);
  }

  public static Bundle saveState(SelectTimeZoneActivity target, Bundle state) {
    return SelectTimeZoneActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectTimeZoneActivity target, Bundle state) {
    SelectTimeZoneActivityBundler.restoreState(target, state);
  }

  /**
   * A Service has no getIntent(), so the caller passes in the Intent it was started with. The
   * fields are filled from that Intent on each call, not once per service instance.
   */
  public static void inject(YouzanIntentService target, Intent data) {
    YouzanIntentServiceBundler.Parser parser = YouzanIntentServiceBundler.parse(data);
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The service builder sets only the CurUser. The matching inject takes the Intent explicitly
   * instead of reading one from the target.
   */
  public static YouzanIntentServiceBundler.Builder youzanIntentService(CurUser mCurUser) {
    return YouzanIntentServiceBundler.build()
        .mCurUser(mCurUser);
  }

  public static Bundle saveState(YouzanIntentService target, Bundle state) {
    return YouzanIntentServiceBundler.saveState(target, state);
  }

  public static void restoreState(YouzanIntentService target, Bundle state) {
    YouzanIntentServiceBundler.restoreState(target, state);
  }

  public static void inject(LoginCertifyActivity target) {
    LoginCertifyActivityBundler.Parser parser = LoginCertifyActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static LoginCertifyActivityBundler.Builder loginCertifyActivity() {
    return LoginCertifyActivityBundler.build();
  }

  public static Bundle saveState(LoginCertifyActivity target, Bundle state) {
    return LoginCertifyActivityBundler.saveState(target, state);
  }

  public static void restoreState(LoginCertifyActivity target, Bundle state) {
    LoginCertifyActivityBundler.restoreState(target, state);
  }

  public static void inject(WorkSheetCommentFragment target) {
    WorkSheetCommentFragmentBundler.Parser parser = WorkSheetCommentFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mSourceId is set before the members list, and both are forwarded unchanged.
   */
  public static WorkSheetCommentFragmentBundler.Builder workSheetCommentFragment(String mSourceId,
      ArrayList<Contact> mMembers) {
    return WorkSheetCommentFragmentBundler.build()
        .mSourceId(mSourceId)
        .mMembers(mMembers);
  }

  public static Bundle saveState(WorkSheetCommentFragment target, Bundle state) {
    return WorkSheetCommentFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetCommentFragment target, Bundle state) {
    WorkSheetCommentFragmentBundler.restoreState(target, state);
  }

  public static void inject(CustomPageShareActivity target) {
    CustomPageShareActivityBundler.Parser parser = CustomPageShareActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Seven values are forwarded in declaration order. mCanEditStatus is a primitive, so it is
   * always set, while the reference arguments are passed on even when null.
   */
  public static CustomPageShareActivityBundler.Builder customPageShareActivity(Class mClass,
      String mId, String mPageId, String mChartId, CustomPageShareEntity mCustomPageShareEntity,
      boolean mCanEditStatus, String mShareTitle) {
    return CustomPageShareActivityBundler.build()
        .mClass(mClass)
        .mId(mId)
        .mPageId(mPageId)
        .mChartId(mChartId)
        .mCustomPageShareEntity(mCustomPageShareEntity)
        .mCanEditStatus(mCanEditStatus)
        .mShareTitle(mShareTitle);
  }

  public static Bundle saveState(CustomPageShareActivity target, Bundle state) {
    return CustomPageShareActivityBundler.saveState(target, state);
  }

  public static void restoreState(CustomPageShareActivity target, Bundle state) {
    CustomPageShareActivityBundler.restoreState(target, state);
  }

  public static void inject(ProjectCustomConfigActivity target) {
    ProjectCustomConfigActivityBundler.Parser parser = ProjectCustomConfigActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mTemplateScope is a primitive boolean, so it always reaches the builder with a definite value.
   */
  public static ProjectCustomConfigActivityBundler.Builder projectCustomConfigActivity(
      String mFolderId, boolean mTemplateScope) {
    return ProjectCustomConfigActivityBundler.build()
        .mFolderId(mFolderId)
        .mTemplateScope(mTemplateScope);
  }

  public static Bundle saveState(ProjectCustomConfigActivity target, Bundle state) {
    return ProjectCustomConfigActivityBundler.saveState(target, state);
  }

  public static void restoreState(ProjectCustomConfigActivity target, Bundle state) {
    ProjectCustomConfigActivityBundler.restoreState(target, state);
  }

  public static void inject(QRCodeScannerActivity target) {
    QRCodeScannerActivityBundler.Parser parser = QRCodeScannerActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static QRCodeScannerActivityBundler.Builder qRCodeScannerActivity() {
    return QRCodeScannerActivityBundler.build();
  }

  public static Bundle saveState(QRCodeScannerActivity target, Bundle state) {
    return QRCodeScannerActivityBundler.saveState(target, state);
  }

  public static void restoreState(QRCodeScannerActivity target, Bundle state) {
    QRCodeScannerActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectAreaFragment target) {
    SelectAreaFragmentBundler.Parser parser = SelectAreaFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mSelectType and mCurrentType are adjacent int parameters, so swapping them at a call site
   * still compiles.
   */
  public static SelectAreaFragmentBundler.Builder selectAreaFragment(int mSelectType,
      int mCurrentType, Class mClass, String mRowId) {
    return SelectAreaFragmentBundler.build()
        .mSelectType(mSelectType)
        .mCurrentType(mCurrentType)
        .mClass(mClass)
        .mRowId(mRowId);
  }

  public static SelectAreaFragmentBundler.Builder selectAreaFragment(int mSelectType,
      int mCurrentType) {
    return SelectAreaFragmentBundler.build()
        .mSelectType(mSelectType)
        .mCurrentType(mCurrentType);
  }

  public static Bundle saveState(SelectAreaFragment target, Bundle state) {
    return SelectAreaFragmentBundler.saveState(target, state);
  }

  public static void restoreState(SelectAreaFragment target, Bundle state) {
    SelectAreaFragmentBundler.restoreState(target, state);
  }

  public static void inject(KnowledgeActivity target) {
    KnowledgeActivityBundler.Parser parser = KnowledgeActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static KnowledgeActivityBundler.Builder knowledgeActivity() {
    return KnowledgeActivityBundler.build();
  }

  public static Bundle saveState(KnowledgeActivity target, Bundle state) {
    return KnowledgeActivityBundler.saveState(target, state);
  }

  public static void restoreState(KnowledgeActivity target, Bundle state) {
    KnowledgeActivityBundler.restoreState(target, state);
  }

  /**
   * Fragment arguments here come from getArguments(), the same as for the other fragment targets.
   */
  public static void inject(NewWorkSheetViewRecordListFragment target) {
    NewWorkSheetViewRecordListFragmentBundler.Parser parser = NewWorkSheetViewRecordListFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Three of these arguments are model objects and one is a list of permissions. None of them is
   * checked or copied in this method.
   */
  public static NewWorkSheetViewRecordListFragmentBundler.Builder newWorkSheetViewRecordListFragment(
      String mAppId, AppWorkSheet mAppWorkSheet, WorkSheetView mWorkSheetView,
      ArrayList<WorkSheetControlPermission> mControlPermissions, boolean isAppExpire) {
    return NewWorkSheetViewRecordListFragmentBundler.build()
        .mAppId(mAppId)
        .mAppWorkSheet(mAppWorkSheet)
        .mWorkSheetView(mWorkSheetView)
        .mControlPermissions(mControlPermissions)
        .isAppExpire(isAppExpire);
  }

  public static Bundle saveState(NewWorkSheetViewRecordListFragment target, Bundle state) {
    return NewWorkSheetViewRecordListFragmentBundler.saveState(target, state);
  }

  public static void restoreState(NewWorkSheetViewRecordListFragment target, Bundle state) {
    NewWorkSheetViewRecordListFragmentBundler.restoreState(target, state);
  }

  public static void inject(AddDelagtionOriganSelectorFragment target) {
    AddDelagtionOriganSelectorFragmentBundler.Parser parser = AddDelagtionOriganSelectorFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The list is typed ArrayList<Company> even though the parameter is named mCanSelectControls. It
   * is forwarded unchanged.
   */
  public static AddDelagtionOriganSelectorFragmentBundler.Builder addDelagtionOriganSelectorFragment(
      ArrayList<Company> mCanSelectControls) {
    return AddDelagtionOriganSelectorFragmentBundler.build()
        .mCanSelectControls(mCanSelectControls);
  }

  public static Bundle saveState(AddDelagtionOriganSelectorFragment target, Bundle state) {
    return AddDelagtionOriganSelectorFragmentBundler.saveState(target, state);
  }

  public static void restoreState(AddDelagtionOriganSelectorFragment target, Bundle state) {
    AddDelagtionOriganSelectorFragmentBundler.restoreState(target, state);
  }
    /**
     * Activities read their values from the launching Intent. Each target type has its own
     * overload, chosen by the argument's static type, so passing a variable declared as a plain
     * Activity or Fragment will not compile. When the parser reports null, into() is skipped and
     * the target's fields keep whatever values they already hold.
     */
    public static void inject(EmptySubordinateTaskActivity target) {
        final EmptySubordinateTaskActivityBundler.Parser parser = EmptySubordinateTaskActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No required values for this target, so the builder starts empty. Any optional values are set
     * on the returned builder by the caller.
     */
    public static EmptySubordinateTaskActivityBundler.Builder emptySubordinateTaskActivity() {
        return EmptySubordinateTaskActivityBundler.build();
    }

    /**
     * Delegates entirely to the generated Bundler for this type and returns its result unchanged.
     * Keep the returned Bundle rather than assuming the one passed in was the one written to.
     */
    public static Bundle saveState(EmptySubordinateTaskActivity suspendedState, Bundle bundle) {
        return EmptySubordinateTaskActivityBundler.saveState(suspendedState, bundle);
    }

    /**
     * Must pair with saveState for the same target type, since both go through the same generated
     * Bundler. Restoring with a different type's overload will not find the keys that were
     * written.
     */
    public static void restoreState(EmptySubordinateTaskActivity target, Bundle inState) {
        EmptySubordinateTaskActivityBundler.restoreState(target, inState);
    }

    public static void inject(ScheduleSubscribeActivity target) {
        final ScheduleSubscribeActivityBundler.Parser parser = ScheduleSubscribeActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No required values. The returned builder starts empty.
     */
    public static ScheduleSubscribeActivityBundler.Builder scheduleSubscribeActivity() {
        return ScheduleSubscribeActivityBundler.build();
    }

    public static Bundle saveState(ScheduleSubscribeActivity suspendedState, Bundle bundle) {
        return ScheduleSubscribeActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(ScheduleSubscribeActivity target, Bundle inState) {
        ScheduleSubscribeActivityBundler.restoreState(target, inState);
    }

    /**
     * Fragments read from getArguments() rather than an Intent, so the values must be attached as
     * arguments before this runs. When the parser reports null, the fields keep their initial
     * values instead of being overwritten.
     */
    public static void inject(WorkSheetFiledLocationDetailFragment target) {
        final WorkSheetFiledLocationDetailFragmentBundler.Parser parser = WorkSheetFiledLocationDetailFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The parameter id is stored through mId, and mClass takes the Class value as given.
     */
    public static WorkSheetFiledLocationDetailFragmentBundler.Builder workSheetFiledLocationDetailFragment(Class mClass, String id, WorksheetTemplateControl templateControl) {
        return WorkSheetFiledLocationDetailFragmentBundler.build().mClass(mClass).mId(id).mTemplateControl(templateControl);
    }

    /**
     * Fragment state is saved separately from its arguments. This covers values changed after
     * inject, not only those first passed in.
     */
    public static Bundle saveState(WorkSheetFiledLocationDetailFragment suspendedState, Bundle bundle) {
        return WorkSheetFiledLocationDetailFragmentBundler.saveState(suspendedState, bundle);
    }

    /**
     * Restores what saveState wrote for this fragment type. It is separate from inject, which
     * reads arguments.
     */
    public static void restoreState(WorkSheetFiledLocationDetailFragment target, Bundle inState) {
        WorkSheetFiledLocationDetailFragmentBundler.restoreState(target, inState);
    }

    public static void inject(RegisterAccountFragment target) {
        final RegisterAccountFragmentBundler.Parser parser = RegisterAccountFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No required values. The returned builder starts empty.
     */
    public static RegisterAccountFragmentBundler.Builder registerAccountFragment() {
        return RegisterAccountFragmentBundler.build();
    }

    public static Bundle saveState(RegisterAccountFragment suspendedState, Bundle bundle) {
        return RegisterAccountFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(RegisterAccountFragment target, Bundle inState) {
        RegisterAccountFragmentBundler.restoreState(target, inState);
    }

    public static void inject(WebViewActivity target) {
        final WebViewActivityBundler.Parser parser = WebViewActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * url comes first, then the origin as fromClass and fromId. The two Strings are separated by
     * the Class parameter, which keeps them from being swapped silently.
     */
    public static WebViewActivityBundler.Builder webViewActivity(String url, Class fromClass, String fromId) {
        return WebViewActivityBundler.build().mUrl(url).mFromClass(fromClass).mFromId(fromId);
    }

    public static Bundle saveState(WebViewActivity suspendedState, Bundle bundle) {
        return WebViewActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(WebViewActivity target, Bundle inState) {
        WebViewActivityBundler.restoreState(target, inState);
    }

    public static void inject(ScheduleFilesFragment target) {
        final ScheduleFilesFragmentBundler.Parser parser = ScheduleFilesFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * scheduleId and scheduleName are adjacent Strings and are checked only by position. The list
     * is handed to the builder as given.
     */
    public static ScheduleFilesFragmentBundler.Builder scheduleFilesFragment(java.util.ArrayList<ScheduleFile> fileList, String scheduleId, String scheduleName) {
        return ScheduleFilesFragmentBundler.build().mFileList(fileList).mScheduleId(scheduleId).mScheduleName(scheduleName);
    }

    public static Bundle saveState(ScheduleFilesFragment suspendedState, Bundle bundle) {
        return ScheduleFilesFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(ScheduleFilesFragment target, Bundle inState) {
        ScheduleFilesFragmentBundler.restoreState(target, inState);
    }

    public static void inject(AppCategoryListH5Activity target) {
        final AppCategoryListH5ActivityBundler.Parser parser = AppCategoryListH5ActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No required values. The returned builder starts empty.
     */
    public static AppCategoryListH5ActivityBundler.Builder appCategoryListH5Activity() {
        return AppCategoryListH5ActivityBundler.build();
    }

    public static Bundle saveState(AppCategoryListH5Activity suspendedState, Bundle bundle) {
        return AppCategoryListH5ActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(AppCategoryListH5Activity target, Bundle inState) {
        AppCategoryListH5ActivityBundler.restoreState(target, inState);
    }

    public static void inject(SelectCalendarOnlyShowWorkActivity target) {
        final SelectCalendarOnlyShowWorkActivityBundler.Parser parser = SelectCalendarOnlyShowWorkActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * eventBusId and workDataStr are both Strings, so their order is enforced only by position.
     */
    public static SelectCalendarOnlyShowWorkActivityBundler.Builder selectCalendarOnlyShowWorkActivity(String eventBusId, String workDataStr) {
        return SelectCalendarOnlyShowWorkActivityBundler.build().mEventBusId(eventBusId).mWorkDataStr(workDataStr);
    }

    public static Bundle saveState(SelectCalendarOnlyShowWorkActivity suspendedState, Bundle bundle) {
        return SelectCalendarOnlyShowWorkActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(SelectCalendarOnlyShowWorkActivity target, Bundle inState) {
        SelectCalendarOnlyShowWorkActivityBundler.restoreState(target, inState);
    }

    public static void inject(WorkSheetDescDetailActivity target) {
        final WorkSheetDescDetailActivityBundler.Parser parser = WorkSheetDescDetailActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Only the control is required. It is stored through mControl.
     */
    public static WorkSheetDescDetailActivityBundler.Builder workSheetDescDetailActivity(WorksheetTemplateControl control) {
        return WorkSheetDescDetailActivityBundler.build().mControl(control);
    }

    public static Bundle saveState(WorkSheetDescDetailActivity suspendedState, Bundle bundle) {
        return WorkSheetDescDetailActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(WorkSheetDescDetailActivity target, Bundle inState) {
        WorkSheetDescDetailActivityBundler.restoreState(target, inState);
    }

    public static void inject(PrivateDeploySettingActivity target) {
        final PrivateDeploySettingActivityBundler.Parser parser = PrivateDeploySettingActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * canExit is the only value required up front, and it is stored through mCanExit.
     */
    public static PrivateDeploySettingActivityBundler.Builder privateDeploySettingActivity(boolean canExit) {
        return PrivateDeploySettingActivityBundler.build().mCanExit(canExit);
    }

    public static Bundle saveState(PrivateDeploySettingActivity suspendedState, Bundle bundle) {
        return PrivateDeploySettingActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(PrivateDeploySettingActivity target, Bundle inState) {
        PrivateDeploySettingActivityBundler.restoreState(target, inState);
    }

    public static void inject(SelectCardShowControlsActivity target) {
        final SelectCardShowControlsActivityBundler.Parser parser = SelectCardShowControlsActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * selectedIds, eventBusId, appCardShowType and workSheetView are set in that order. The two
     * Strings are adjacent and can be swapped without a compile error.
     */
    public static SelectCardShowControlsActivityBundler.Builder selectCardShowControlsActivity(java.util.ArrayList<String> selectedIds, String eventBusId, String appCardShowType, WorkSheetView workSheetView) {
        return SelectCardShowControlsActivityBundler.build().mSelectedIds(selectedIds).mEventBusId(eventBusId).mAppCardShowType(appCardShowType).mWorkSheetView(workSheetView);
    }

    public static Bundle saveState(SelectCardShowControlsActivity suspendedState, Bundle bundle) {
        return SelectCardShowControlsActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(SelectCardShowControlsActivity target, Bundle inState) {
        SelectCardShowControlsActivityBundler.restoreState(target, inState);
    }

    public static void inject(CompanyListFragment target) {
        final CompanyListFragmentBundler.Parser parser = CompanyListFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * companies is set through a setter without the m prefix, unlike mFromClass and mFromEntityId.
     */
    public static CompanyListFragmentBundler.Builder companyListFragment(Class fromClass, String fromEntityId, java.util.ArrayList<Company> companies) {
        return CompanyListFragmentBundler.build().mFromClass(fromClass).mFromEntityId(fromEntityId).companies(companies);
    }

    public static Bundle saveState(CompanyListFragment suspendedState, Bundle bundle) {
        return CompanyListFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(CompanyListFragment target, Bundle inState) {
        CompanyListFragmentBundler.restoreState(target, inState);
    }

    public static void inject(SearchScheduleDataListFragment target) {
        final SearchScheduleDataListFragmentBundler.Parser parser = SearchScheduleDataListFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * members is set through a setter without the m prefix; id is stored through mId.
     */
    public static SearchScheduleDataListFragmentBundler.Builder searchScheduleDataListFragment(Class mClass, String id, java.util.ArrayList<Contact> members) {
        return SearchScheduleDataListFragmentBundler.build().mClass(mClass).mId(id).members(members);
    }

    public static Bundle saveState(SearchScheduleDataListFragment suspendedState, Bundle bundle) {
        return SearchScheduleDataListFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(SearchScheduleDataListFragment target, Bundle inState) {
        SearchScheduleDataListFragmentBundler.restoreState(target, inState);
    }

    public static void inject(WorkflowProgressV2Fragment target) {
        final WorkflowProgressV2FragmentBundler.Parser parser = WorkflowProgressV2FragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Six positional values, three of them adjacent booleans. Swapping needLoadFromNet, isAppAdmin
     * or isFromRow still compiles but sets the wrong flag, so keep the call order identical to the
     * parameter order. needLoadFromNet is set through a setter without the m prefix, unlike its
     * neighbours.
     */
    public static WorkflowProgressV2FragmentBundler.Builder workflowProgressV2Fragment(java.util.ArrayList<WorkflowBean> workflowBeans, NewWorkflowDetailInfoEntity entity, boolean needLoadFromNet, boolean isAppAdmin, boolean isFromRow, int innerClickPos) {
        return WorkflowProgressV2FragmentBundler.build().mWorkflowBeans(workflowBeans).mEntity(entity).needLoadFromNet(needLoadFromNet).mIsAppAdmin(isAppAdmin).mIsFromRow(isFromRow).mInnerClickPos(innerClickPos);
    }

    public static Bundle saveState(WorkflowProgressV2Fragment suspendedState, Bundle bundle) {
        return WorkflowProgressV2FragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(WorkflowProgressV2Fragment target, Bundle inState) {
        WorkflowProgressV2FragmentBundler.restoreState(target, inState);
    }

    public static void inject(TaskFilterContainerFragment target) {
        final TaskFilterContainerFragmentBundler.Parser parser = TaskFilterContainerFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * startTask is stored through isStartTask, not an m-prefixed setter, while type goes to mType.
     */
    public static TaskFilterContainerFragmentBundler.Builder taskFilterContainerFragment(int type, boolean startTask) {
        return TaskFilterContainerFragmentBundler.build().mType(type).isStartTask(startTask);
    }

    public static Bundle saveState(TaskFilterContainerFragment suspendedState, Bundle bundle) {
        return TaskFilterContainerFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(TaskFilterContainerFragment target, Bundle inState) {
        TaskFilterContainerFragmentBundler.restoreState(target, inState);
    }

    public static void inject(MessagePostActivity target) {
        final MessagePostActivityBundler.Parser parser = MessagePostActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No required values. The returned builder starts empty.
     */
    public static MessagePostActivityBundler.Builder messagePostActivity() {
        return MessagePostActivityBundler.build();
    }

    public static Bundle saveState(MessagePostActivity suspendedState, Bundle bundle) {
        return MessagePostActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(MessagePostActivity target, Bundle inState) {
        MessagePostActivityBundler.restoreState(target, inState);
    }

    public static void inject(WorkSheetViewGroupListFragment target) {
        final WorkSheetViewGroupListFragmentBundler.Parser parser = WorkSheetViewGroupListFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * isAppExpire and isAppLock are adjacent booleans, and a swap compiles silently. Note that
     * isAppExpire goes to a setter named isAppExpire while isAppLock goes to mIsAppLock.
     */
    public static WorkSheetViewGroupListFragmentBundler.Builder workSheetViewGroupListFragment(String appId, AppWorkSheet appWorkSheet, WorkSheetView workSheetView, java.util.ArrayList<WorkSheetControlPermission> controlPermissions, boolean isAppExpire, boolean isAppLock) {
        return WorkSheetViewGroupListFragmentBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mWorkSheetView(workSheetView).mControlPermissions(controlPermissions).isAppExpire(isAppExpire).mIsAppLock(isAppLock);
    }

    public static Bundle saveState(WorkSheetViewGroupListFragment suspendedState, Bundle bundle) {
        return WorkSheetViewGroupListFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(WorkSheetViewGroupListFragment target, Bundle inState) {
        WorkSheetViewGroupListFragmentBundler.restoreState(target, inState);
    }

    public static void inject(MultipleLevelControlSelectDialogFragment target) {
        final MultipleLevelControlSelectDialogFragmentBundler.Parser parser = MultipleLevelControlSelectDialogFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Four String parameters in a row (appId, workSheetId, controlId, evnetBusId) can be passed in
     * the wrong order without a compile error. fromClass is stored through the mClass setter, and
     * evnetBusId is spelled as the generated setter expects.
     */
    public static MultipleLevelControlSelectDialogFragmentBundler.Builder multipleLevelControlSelectDialogFragment(String appId, String workSheetId, String controlId, String evnetBusId, Class fromClass) {
        return MultipleLevelControlSelectDialogFragmentBundler.build().mAppId(appId).mWorkSheetId(workSheetId).mControlId(controlId).mEvnetBusId(evnetBusId).mClass(fromClass);
    }

    public static Bundle saveState(MultipleLevelControlSelectDialogFragment suspendedState, Bundle bundle) {
        return MultipleLevelControlSelectDialogFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(MultipleLevelControlSelectDialogFragment target, Bundle inState) {
        MultipleLevelControlSelectDialogFragmentBundler.restoreState(target, inState);
    }

    public static void inject(SendGoogleMapAddressFragment target) {
        final SendGoogleMapAddressFragmentBundler.Parser parser = SendGoogleMapAddressFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * uniqueId is set through a setter without the m prefix; type goes to mType.
     */
    public static SendGoogleMapAddressFragmentBundler.Builder sendGoogleMapAddressFragment(String uniqueId, int type) {
        return SendGoogleMapAddressFragmentBundler.build().uniqueId(uniqueId).mType(type);
    }

    public static Bundle saveState(SendGoogleMapAddressFragment suspendedState, Bundle bundle) {
        return SendGoogleMapAddressFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(SendGoogleMapAddressFragment target, Bundle inState) {
        SendGoogleMapAddressFragmentBundler.restoreState(target, inState);
    }

    public static void inject(TaskFileFragment target) {
        final TaskFileFragmentBundler.Parser parser = TaskFileFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * taskId and taskName are adjacent Strings and are checked only by position.
     */
    public static TaskFileFragmentBundler.Builder taskFileFragment(String taskId, String taskName) {
        return TaskFileFragmentBundler.build().mTaskId(taskId).mTaskName(taskName);
    }

    public static TaskFileFragmentBundler.Builder taskFileFragment(String taskId) {
        return TaskFileFragmentBundler.build().mTaskId(taskId);
    }

    public static Bundle saveState(TaskFileFragment suspendedState, Bundle bundle) {
        return TaskFileFragmentBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(TaskFileFragment target, Bundle inState) {
        TaskFileFragmentBundler.restoreState(target, inState);
    }

    public static void inject(CollectionListActivity target) {
        final CollectionListActivityBundler.Parser parser = CollectionListActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * company and viewType are required here. Any other values must be set on the returned
     * builder.
     */
    public static CollectionListActivityBundler.Builder collectionListActivity(Company company, int viewType) {
        return CollectionListActivityBundler.build().mCompany(company).mViewType(viewType);
    }

    public static Bundle saveState(CollectionListActivity suspendedState, Bundle bundle) {
        return CollectionListActivityBundler.saveState(suspendedState, bundle);
    }

    public static void restoreState(CollectionListActivity target, Bundle inState) {
        CollectionListActivityBundler.restoreState(target, inState);
    }

  //KnowledgeCenterFragment
  public static void inject(KnowledgeCenterFragment fragment) {
    // Fragments are read from getArguments(), which Android returns as null when no arguments were
    // ever set. Whatever reaches this point must come from the arguments the caller attached when
    // creating the fragment.
    KnowledgeCenterFragmentBundler.Parser parser = KnowledgeCenterFragmentBundler.parse(fragment.getArguments());
    // When the parser reports no data, into() is skipped, so the fragment's fields keep their
    // initial values instead of being overwritten.
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * The factory takes no arguments, so any optional values are set on the returned builder by the
   * caller.
   */
  public static KnowledgeCenterFragmentBundler.Builder knowledgeCenterFragment() {
    return KnowledgeCenterFragmentBundler.build();
  }

  /**
   * Returns what the generated saveState returns, so callers should use the result rather than
   * assume the passed bundle was filled in place.
   */
  public static Bundle saveState(KnowledgeCenterFragment fragment, Bundle bundle) {
    return KnowledgeCenterFragmentBundler.saveState(fragment, bundle);
  }

  /**
   * Counterpart of saveState above. Both must cover the same fields, or state written by one is
   * not read back by the other.
   */
  public static void restoreState(KnowledgeCenterFragment fragment, Bundle bundle) {
    KnowledgeCenterFragmentBundler.restoreState(fragment, bundle);
  }

  //SelectCalendarViewColorFiledActivity
  public static void inject(SelectCalendarViewColorFiledActivity activity) {
    // Activities are read from the Intent returned by getIntent(), so inject sees the extras of
    // the launching intent.
    SelectCalendarViewColorFiledActivityBundler.Parser parser = SelectCalendarViewColorFiledActivityBundler.parse(activity.getIntent());
    // If the intent carried nothing for this screen, into() is skipped and the activity's fields
    // keep their initial values.
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The four parameters are all Strings and go positionally into differently named setters.
   * Swapping two of them at a call site still compiles but fills the wrong fields. No argument is
   * checked for null here.
   */
  public static SelectCalendarViewColorFiledActivityBundler.Builder selectCalendarViewColorFiledActivity(
      String eventBusId, String selectColorId, String workSheetId, String projectId) {
    return SelectCalendarViewColorFiledActivityBundler.build().mEventBusId(eventBusId)
        .mSelectColorId(selectColorId).mWorkSheetId(workSheetId).mProjectId(projectId);
  }

  public static Bundle saveState(SelectCalendarViewColorFiledActivity activity, Bundle bundle) {
    return SelectCalendarViewColorFiledActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(SelectCalendarViewColorFiledActivity activity, Bundle bundle) {
    SelectCalendarViewColorFiledActivityBundler.restoreState(activity, bundle);
  }

  //AppEntityProjectListActivity
  public static void inject(AppEntityProjectListActivity activity) {
    AppEntityProjectListActivityBundler.Parser parser = AppEntityProjectListActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * appsBean is passed through as given. The setters are chained in parameter order, and each
   * value is handed to the builder unchanged.
   */
  public static AppEntityProjectListActivityBundler.Builder appEntityProjectListActivity(
      ApkApplication appsBean, String apkName, String projectId) {
    return AppEntityProjectListActivityBundler.build().mAppsBean(appsBean).mApkName(apkName)
        .mProjectId(projectId);
  }

  public static Bundle saveState(AppEntityProjectListActivity activity, Bundle bundle) {
    return AppEntityProjectListActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(AppEntityProjectListActivity activity, Bundle bundle) {
    AppEntityProjectListActivityBundler.restoreState(activity, bundle);
  }

  //CreateProjectActivity
  public static void inject(CreateProjectActivity activity) {
    CreateProjectActivityBundler.Parser parser = CreateProjectActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The two setters here carry no m prefix, unlike most builders in this class. The setter names
   * come from the generated builder and must match it.
   */
  public static CreateProjectActivityBundler.Builder createProjectActivity(String companyId,
      boolean canChange) {
    return CreateProjectActivityBundler.build().companyId(companyId).canChange(canChange);
  }

  public static Bundle saveState(CreateProjectActivity activity, Bundle bundle) {
    return CreateProjectActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(CreateProjectActivity activity, Bundle bundle) {
    CreateProjectActivityBundler.restoreState(activity, bundle);
  }

  //EditPersonStatusDetailFragment
  public static void inject(EditPersonStatusDetailFragment fragment) {
    EditPersonStatusDetailFragmentBundler.Parser parser = EditPersonStatusDetailFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  public static EditPersonStatusDetailFragmentBundler.Builder editPersonStatusDetailFragment() {
    return EditPersonStatusDetailFragmentBundler.build();
  }

  public static Bundle saveState(EditPersonStatusDetailFragment fragment, Bundle bundle) {
    return EditPersonStatusDetailFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(EditPersonStatusDetailFragment fragment, Bundle bundle) {
    EditPersonStatusDetailFragmentBundler.restoreState(fragment, bundle);
  }

  //SendWifiActivity
  public static void inject(SendWifiActivity activity) {
    SendWifiActivityBundler.Parser parser = SendWifiActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static SendWifiActivityBundler.Builder sendWifiActivity(String uniqueId) {
    return SendWifiActivityBundler.build().uniqueId(uniqueId);
  }

  public static Bundle saveState(SendWifiActivity activity, Bundle bundle) {
    return SendWifiActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(SendWifiActivity activity, Bundle bundle) {
    SendWifiActivityBundler.restoreState(activity, bundle);
  }

  //NewSelectAreaOutFragment
  public static void inject(NewSelectAreaOutFragment fragment) {
    NewSelectAreaOutFragmentBundler.Parser parser = NewSelectAreaOutFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * The seven parameters mix m-prefixed and unprefixed setters. rowId, projectId and chooseRange
   * are all Strings, so their order matters. commonCountries must be an ArrayList, so a caller
   * holding a List has to copy it first.
   */
  public static NewSelectAreaOutFragmentBundler.Builder newSelectAreaOutFragment(String rowId,
      Class clazz, boolean mustLastLevel, String projectId, String chooseRange, int maxLayer,
      ArrayList<ProvinceCity> commonCountries) {
    return NewSelectAreaOutFragmentBundler.build().mRowId(rowId).mClass(clazz)
        .mMustLastLevel(mustLastLevel).projectId(projectId).chooseRange(chooseRange)
        .maxLayer(maxLayer).mCommonCountries(commonCountries);
  }

  public static Bundle saveState(NewSelectAreaOutFragment fragment, Bundle bundle) {
    return NewSelectAreaOutFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(NewSelectAreaOutFragment fragment, Bundle bundle) {
    NewSelectAreaOutFragmentBundler.restoreState(fragment, bundle);
  }

  //GroupMemberActivity
  public static void inject(GroupMemberActivity activity) {
    GroupMemberActivityBundler.Parser parser = GroupMemberActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The int type sits between two Strings, id and groupId. Passing the two ids in the wrong order
   * compiles silently.
   */
  public static GroupMemberActivityBundler.Builder groupMemberActivity(Class clazz, String id,
      int type, String groupId, GroupDetail groupDetail) {
    return GroupMemberActivityBundler.build().mClass(clazz).mId(id).mType(type).mGroupId(groupId)
        .mGroupDetail(groupDetail);
  }

  public static Bundle saveState(GroupMemberActivity activity, Bundle bundle) {
    return GroupMemberActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(GroupMemberActivity activity, Bundle bundle) {
    GroupMemberActivityBundler.restoreState(activity, bundle);
  }

  //ImageAlbumActivity
  public static void inject(ImageAlbumActivity activity) {
    ImageAlbumActivityBundler.Parser parser = ImageAlbumActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * images must be an ArrayList. fromClass and fromId are passed through unchanged for the
   * receiving screen to use.
   */
  public static ImageAlbumActivityBundler.Builder imageAlbumActivity(Class fromClass,
      String fromId, ArrayList<PreviewImage> images) {
    return ImageAlbumActivityBundler.build().mFromClass(fromClass).mFromId(fromId)
        .mImages(images);
  }

  public static Bundle saveState(ImageAlbumActivity activity, Bundle bundle) {
    return ImageAlbumActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(ImageAlbumActivity activity, Bundle bundle) {
    ImageAlbumActivityBundler.restoreState(activity, bundle);
  }

  //SelectOcrRelevanceRowActivity
  public static void inject(SelectOcrRelevanceRowActivity activity) {
    SelectOcrRelevanceRowActivityBundler.Parser parser = SelectOcrRelevanceRowActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * controlId, eventBusId and workSheetId are all Strings in fixed positions. The builder maps
   * them by position to mControlId, mEventBusId and mWorkSheetId.
   */
  public static SelectOcrRelevanceRowActivityBundler.Builder selectOcrRelevanceRowActivity(
      String controlId, String eventBusId, Class clazz, boolean multipleSelect,
      String workSheetId) {
    return SelectOcrRelevanceRowActivityBundler.build().mControlId(controlId)
        .mEventBusId(eventBusId).mClass(clazz).mMultipleSelect(multipleSelect)
        .mWorkSheetId(workSheetId);
  }

  public static Bundle saveState(SelectOcrRelevanceRowActivity activity, Bundle bundle) {
    return SelectOcrRelevanceRowActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(SelectOcrRelevanceRowActivity activity, Bundle bundle) {
    SelectOcrRelevanceRowActivityBundler.restoreState(activity, bundle);
  }

  //MyContactFragment
  public static void inject(MyContactFragment fragment) {
    MyContactFragmentBundler.Parser parser = MyContactFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * selectMode is a plain int with no range check here. Any value reaches the fragment as given.
   */
  public static MyContactFragmentBundler.Builder myContactFragment(int selectMode) {
    return MyContactFragmentBundler.build().mSelectMode(selectMode);
  }

  public static Bundle saveState(MyContactFragment fragment, Bundle bundle) {
    return MyContactFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(MyContactFragment fragment, Bundle bundle) {
    MyContactFragmentBundler.restoreState(fragment, bundle);
  }

  //WorkSheetRecordDetailTabFragment
  public static void inject(WorkSheetRecordDetailTabFragment fragment) {
    WorkSheetRecordDetailTabFragmentBundler.Parser parser = WorkSheetRecordDetailTabFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * getType and sheetRecordType are adjacent ints. Swapping them at a call site compiles but fills
   * the wrong fields.
   */
  public static WorkSheetRecordDetailTabFragmentBundler.Builder workSheetRecordDetailTabFragment(
      String workSheetId, int getType, int sheetRecordType) {
    return WorkSheetRecordDetailTabFragmentBundler.build().mWorkSheetId(workSheetId)
        .mGetType(getType).mSheetRecordType(sheetRecordType);
  }

  public static Bundle saveState(WorkSheetRecordDetailTabFragment fragment, Bundle bundle) {
    return WorkSheetRecordDetailTabFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorkSheetRecordDetailTabFragment fragment, Bundle bundle) {
    WorkSheetRecordDetailTabFragmentBundler.restoreState(fragment, bundle);
  }

  //WorkSheetFilterDialogFragment
  public static void inject(WorkSheetFilterDialogFragment fragment) {
    WorkSheetFilterDialogFragmentBundler.Parser parser = WorkSheetFilterDialogFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * This is the widest builder in the class. isUnread and isMy are adjacent booleans, and
   * workSheetId, filterId and currentUserId are Strings. Argument order at call sites is the only
   * thing keeping them apart. Both lists must be ArrayList instances.
   */
  public static WorkSheetFilterDialogFragmentBundler.Builder workSheetFilterDialogFragment(
      String workSheetId, WorksheetTemplateEntity worksheetTemplateEntity,
      ArrayList<WorkSheetFilterList> filters, boolean isUnread, boolean isMy, String filterId,
      Class clazz, String currentUserId, ArrayList<WorkSheetFilterItem> customFilterItems) {
    return WorkSheetFilterDialogFragmentBundler.build().mWorkSheetId(workSheetId)
        .mWorksheetTemplateEntity(worksheetTemplateEntity).mFilters(filters).mIsUnread(isUnread)
        .mIsMy(isMy).mFilterId(filterId).mClass(clazz).mCurrentUserId(currentUserId)
        .mCustomFilterItems(customFilterItems);
  }

  public static Bundle saveState(WorkSheetFilterDialogFragment fragment, Bundle bundle) {
    return WorkSheetFilterDialogFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorkSheetFilterDialogFragment fragment, Bundle bundle) {
    WorkSheetFilterDialogFragmentBundler.restoreState(fragment, bundle);
  }

  //ProjectOpennessActivity
  public static void inject(ProjectOpennessActivity activity) {
    ProjectOpennessActivityBundler.Parser parser = ProjectOpennessActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static ProjectOpennessActivityBundler.Builder projectOpennessActivity(
      ProjectDetail projectDetail) {
    // The setter is unprefixed, so it matches the builder's projectDetail rather than an
    // m-prefixed name.
    return ProjectOpennessActivityBundler.build().projectDetail(projectDetail);
  }

  public static Bundle saveState(ProjectOpennessActivity activity, Bundle bundle) {
    return ProjectOpennessActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(ProjectOpennessActivity activity, Bundle bundle) {
    ProjectOpennessActivityBundler.restoreState(activity, bundle);
  }

  //SetWorkSheetAttachmentInputTypeActivity
  public static void inject(SetWorkSheetAttachmentInputTypeActivity activity) {
    SetWorkSheetAttachmentInputTypeActivityBundler.Parser parser = SetWorkSheetAttachmentInputTypeActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * A single control object is the only input. Nothing is validated before it reaches the builder.
   */
  public static SetWorkSheetAttachmentInputTypeActivityBundler.Builder setWorkSheetAttachmentInputTypeActivity(
      WorksheetTemplateControl control) {
    return SetWorkSheetAttachmentInputTypeActivityBundler.build().mControl(control);
  }

  public static Bundle saveState(SetWorkSheetAttachmentInputTypeActivity activity, Bundle bundle) {
    return SetWorkSheetAttachmentInputTypeActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(SetWorkSheetAttachmentInputTypeActivity activity,
      Bundle bundle) {
    SetWorkSheetAttachmentInputTypeActivityBundler.restoreState(activity, bundle);
  }

  //WebViewNormalFragment
  public static void inject(WebViewNormalFragment fragment) {
    WebViewNormalFragmentBundler.Parser parser = WebViewNormalFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * url, fromClass and fromId are chained in parameter order. The url is passed through without
   * any check.
   */
  public static WebViewNormalFragmentBundler.Builder webViewNormalFragment(String url,
      Class fromClass, String fromId) {
    return WebViewNormalFragmentBundler.build().mUrl(url).mFromClass(fromClass).mFromId(fromId);
  }

  public static Bundle saveState(WebViewNormalFragment fragment, Bundle bundle) {
    return WebViewNormalFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WebViewNormalFragment fragment, Bundle bundle) {
    WebViewNormalFragmentBundler.restoreState(fragment, bundle);
  }

  //GroupDetailActivity
  public static void inject(GroupDetailActivity activity) {
    GroupDetailActivityBundler.Parser parser = GroupDetailActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The screen receives only the group id, so anything else it shows must be obtained from that
   * id.
   */
  public static GroupDetailActivityBundler.Builder groupDetailActivity(String groupId) {
    return GroupDetailActivityBundler.build().mGroupId(groupId);
  }

  public static Bundle saveState(GroupDetailActivity activity, Bundle bundle) {
    return GroupDetailActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(GroupDetailActivity activity, Bundle bundle) {
    GroupDetailActivityBundler.restoreState(activity, bundle);
  }

  //SelectWorkingMemberFragment
  public static void inject(SelectWorkingMemberFragment fragment) {
    SelectWorkingMemberFragmentBundler.Parser parser = SelectWorkingMemberFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * company and fromClass are forwarded unchanged. A null company is not rejected here.
   */
  public static SelectWorkingMemberFragmentBundler.Builder selectWorkingMemberFragment(
      Company company, Class fromClass) {
    return SelectWorkingMemberFragmentBundler.build().mCompany(company).mFromClass(fromClass);
  }

  public static Bundle saveState(SelectWorkingMemberFragment fragment, Bundle bundle) {
    return SelectWorkingMemberFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(SelectWorkingMemberFragment fragment, Bundle bundle) {
    SelectWorkingMemberFragmentBundler.restoreState(fragment, bundle);
  }

  //AmbassadorRulerActivity
  public static void inject(AmbassadorRulerActivity activity) {
    AmbassadorRulerActivityBundler.Parser parser = AmbassadorRulerActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * No arguments are set, so the activity gets only what the caller adds to the returned builder.
   */
  public static AmbassadorRulerActivityBundler.Builder ambassadorRulerActivity() {
    return AmbassadorRulerActivityBundler.build();
  }

  public static Bundle saveState(AmbassadorRulerActivity activity, Bundle bundle) {
    return AmbassadorRulerActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(AmbassadorRulerActivity activity, Bundle bundle) {
    AmbassadorRulerActivityBundler.restoreState(activity, bundle);
  }

  //PostFilterTimeFragment
  public static void inject(PostFilterTimeFragment fragment) {
    PostFilterTimeFragmentBundler.Parser parser = PostFilterTimeFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * Like the other no-argument factories, this returns a bare builder and sets nothing.
   */
  public static PostFilterTimeFragmentBundler.Builder postFilterTimeFragment() {
    return PostFilterTimeFragmentBundler.build();
  }

  public static Bundle saveState(PostFilterTimeFragment fragment, Bundle bundle) {
    return PostFilterTimeFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(PostFilterTimeFragment fragment, Bundle bundle) {
    PostFilterTimeFragmentBundler.restoreState(fragment, bundle);
  }

  //EditMemberPermissionThirdActivity
  public static void inject(EditMemberPermissionThirdActivity activity) {
    EditMemberPermissionThirdActivityBundler.Parser parser = EditMemberPermissionThirdActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * permissionType is passed as the PermissionType model type, while clazz and id come first in a
   * fixed order matching mClass and mId.
   */
  public static EditMemberPermissionThirdActivityBundler.Builder editMemberPermissionThirdActivity(
      Class clazz, String id, PermissionType permissionType) {
    return EditMemberPermissionThirdActivityBundler.build().mClass(clazz).mId(id)
        .mPermissionType(permissionType);
  }

  public static Bundle saveState(EditMemberPermissionThirdActivity activity, Bundle bundle) {
    return EditMemberPermissionThirdActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(EditMemberPermissionThirdActivity activity, Bundle bundle) {
    EditMemberPermissionThirdActivityBundler.restoreState(activity, bundle);
  }
public static void inject(WorkSheetDraftActivity target) {
    // Activity overloads parse the Intent the activity was started with. Extras added to the
    // Intent after this call are not picked up unless inject is called again.
    WorkSheetDraftActivityBundler.Parser parser = WorkSheetDraftActivityBundler.parse(target.getIntent());
    // When the parser reports isNull, into is skipped, so every field keeps the value it already
    // holds. Code reading those fields must cope with their defaults when the screen is opened
    // without extras.
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * The setters are chained in the same order as the parameters. mAppId, mWorksheetId, mId and
 * worksheetViewid are all Strings, and mClass and mFromClass are both Class, so swapping two
 * arguments of the same type still compiles but fills the wrong extras.
 */
public static WorkSheetDraftActivityBundler.Builder workSheetDraftActivity(String mAppId, String mWorksheetId, Class mClass, String mId, Class mFromClass, String worksheetViewid) {
    return WorkSheetDraftActivityBundler.build().mAppId(mAppId).mWorksheetId(mWorksheetId).mClass(mClass).mId(mId).mFromClass(mFromClass).worksheetViewid(worksheetViewid);
}

/**
 * Returns whatever Bundle the generated Bundler gives back, so callers should use the returned
 * value rather than assume the state argument was changed in place.
 */
public static Bundle saveState(WorkSheetDraftActivity target, Bundle state) {
    return WorkSheetDraftActivityBundler.saveState(target, state);
}

/**
 * Hands the saved Bundle to the generated Bundler for this target type.
 */
public static void restoreState(WorkSheetDraftActivity target, Bundle state) {
    WorkSheetDraftActivityBundler.restoreState(target, state);
}
public static void inject(TaskParentListActivity target) {
    TaskParentListActivityBundler.Parser parser = TaskParentListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * mTask is passed as a Task object, while mFromClass is a raw Class like the Class parameters of
 * the other factories.
 */
public static TaskParentListActivityBundler.Builder taskParentListActivity(Class mFromClass, Task mTask) {
    return TaskParentListActivityBundler.build().mFromClass(mFromClass).mTask(mTask);
}

public static Bundle saveState(TaskParentListActivity target, Bundle state) {
    return TaskParentListActivityBundler.saveState(target, state);
}

public static void restoreState(TaskParentListActivity target, Bundle state) {
    TaskParentListActivityBundler.restoreState(target, state);
}
public static void inject(ProjectTaskListSearchActivity target) {
    ProjectTaskListSearchActivityBundler.Parser parser = ProjectTaskListSearchActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * projectId and companyId are both Strings, so their order must match the setter chain.
 */
public static ProjectTaskListSearchActivityBundler.Builder projectTaskListSearchActivity(String projectId, String companyId) {
    return ProjectTaskListSearchActivityBundler.build().projectId(projectId).companyId(companyId);
}

public static Bundle saveState(ProjectTaskListSearchActivity target, Bundle state) {
    return ProjectTaskListSearchActivityBundler.saveState(target, state);
}

public static void restoreState(ProjectTaskListSearchActivity target, Bundle state) {
    ProjectTaskListSearchActivityBundler.restoreState(target, state);
}
public static void inject(AppCategoryListH5Fragment target) {
    // Fragment overloads parse getArguments() rather than an Intent. Whatever was set through the
    // builder must therefore be attached as the fragment's arguments before inject runs.
    AppCategoryListH5FragmentBundler.Parser parser = AppCategoryListH5FragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * Takes no arguments and returns a builder with nothing set. The other no-argument factories below
 * behave the same way for their own targets.
 */
public static AppCategoryListH5FragmentBundler.Builder appCategoryListH5Fragment() {
    return AppCategoryListH5FragmentBundler.build();
}

public static Bundle saveState(AppCategoryListH5Fragment target, Bundle state) {
    return AppCategoryListH5FragmentBundler.saveState(target, state);
}

public static void restoreState(AppCategoryListH5Fragment target, Bundle state) {
    AppCategoryListH5FragmentBundler.restoreState(target, state);
}
public static void inject(AddressBookWithMoreInviteFragment target) {
    AddressBookWithMoreInviteFragmentBundler.Parser parser = AddressBookWithMoreInviteFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * mSelectType is set first, followed by mSourceId and mClass.
 */
public static AddressBookWithMoreInviteFragmentBundler.Builder addressBookWithMoreInviteFragment(int mSelectType, String mSourceId, Class mClass) {
    return AddressBookWithMoreInviteFragmentBundler.build().mSelectType(mSelectType).mSourceId(mSourceId).mClass(mClass);
}

public static Bundle saveState(AddressBookWithMoreInviteFragment target, Bundle state) {
    return AddressBookWithMoreInviteFragmentBundler.saveState(target, state);
}

public static void restoreState(AddressBookWithMoreInviteFragment target, Bundle state) {
    AddressBookWithMoreInviteFragmentBundler.restoreState(target, state);
}
public static void inject(SelectSafetyStytleFragment target) {
    SelectSafetyStytleFragmentBundler.Parser parser = SelectSafetyStytleFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * Carries a single int, mCurrentType, into the fragment's arguments.
 */
public static SelectSafetyStytleFragmentBundler.Builder selectSafetyStytleFragment(int mCurrentType) {
    return SelectSafetyStytleFragmentBundler.build().mCurrentType(mCurrentType);
}

public static Bundle saveState(SelectSafetyStytleFragment target, Bundle state) {
    return SelectSafetyStytleFragmentBundler.saveState(target, state);
}

public static void restoreState(SelectSafetyStytleFragment target, Bundle state) {
    SelectSafetyStytleFragmentBundler.restoreState(target, state);
}
public static void inject(AMapAddressDetailInfoFragment target) {
    AMapAddressDetailInfoFragmentBundler.Parser parser = AMapAddressDetailInfoFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * mLat and mLng are both doubles, and the three Strings that follow also share a type. A swapped
 * latitude and longitude still compiles, and nothing here checks the range of either value.
 */
public static AMapAddressDetailInfoFragmentBundler.Builder aMapAddressDetailInfoFragment(double mLat, double mLng, String mTitle, String mAddress, String mCoordinate) {
    return AMapAddressDetailInfoFragmentBundler.build().mLat(mLat).mLng(mLng).mTitle(mTitle).mAddress(mAddress).mCoordinate(mCoordinate);
}

public static Bundle saveState(AMapAddressDetailInfoFragment target, Bundle state) {
    return AMapAddressDetailInfoFragmentBundler.saveState(target, state);
}

public static void restoreState(AMapAddressDetailInfoFragment target, Bundle state) {
    AMapAddressDetailInfoFragmentBundler.restoreState(target, state);
}
public static void inject(WorksheetTimeDefaultActivity target) {
    WorksheetTimeDefaultActivityBundler.Parser parser = WorksheetTimeDefaultActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * mEnumDefault and mTaskType are both ints, and mClass is a raw Class. A swapped pair of ints is
 * not caught at compile time.
 */
public static WorksheetTimeDefaultActivityBundler.Builder worksheetTimeDefaultActivity(Class mClass, String mId, int mEnumDefault, String mDefault, int mTaskType) {
    return WorksheetTimeDefaultActivityBundler.build().mClass(mClass).mId(mId).mEnumDefault(mEnumDefault).mDefault(mDefault).mTaskType(mTaskType);
}

public static Bundle saveState(WorksheetTimeDefaultActivity target, Bundle state) {
    return WorksheetTimeDefaultActivityBundler.saveState(target, state);
}

public static void restoreState(WorksheetTimeDefaultActivity target, Bundle state) {
    WorksheetTimeDefaultActivityBundler.restoreState(target, state);
}
public static void inject(SelectFolderFragment target) {
    SelectFolderFragmentBundler.Parser parser = SelectFolderFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

public static SelectFolderFragmentBundler.Builder selectFolderFragment() {
    return SelectFolderFragmentBundler.build();
}

public static Bundle saveState(SelectFolderFragment target, Bundle state) {
    return SelectFolderFragmentBundler.saveState(target, state);
}

public static void restoreState(SelectFolderFragment target, Bundle state) {
    SelectFolderFragmentBundler.restoreState(target, state);
}
public static void inject(ProjectFilterTagFragment target) {
    ProjectFilterTagFragmentBundler.Parser parser = ProjectFilterTagFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * Carries a single boolean, isSelectColor, into the fragment's arguments.
 */
public static ProjectFilterTagFragmentBundler.Builder projectFilterTagFragment(boolean isSelectColor) {
    return ProjectFilterTagFragmentBundler.build().isSelectColor(isSelectColor);
}

public static Bundle saveState(ProjectFilterTagFragment target, Bundle state) {
    return ProjectFilterTagFragmentBundler.saveState(target, state);
}

public static void restoreState(ProjectFilterTagFragment target, Bundle state) {
    ProjectFilterTagFragmentBundler.restoreState(target, state);
}
/**
 * Unlike the activity and fragment overloads, this one does not read extras from the target
 * itself. The caller supplies the Bundle, and the same isNull guard leaves the receiver's fields
 * unchanged when the parser reports isNull.
 */
public static void inject(NotificationClickReceiver target, Bundle bundle) {
    NotificationClickReceiverBundler.Parser parser = NotificationClickReceiverBundler.parse(bundle);
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * Only mPushEntity is carried, and this builder is what the receiver's inject reads back through
 * the Bundle its caller supplies.
 */
public static NotificationClickReceiverBundler.Builder notificationClickReceiver(PushEntity mPushEntity) {
    return NotificationClickReceiverBundler.build().mPushEntity(mPushEntity);
}

public static Bundle saveState(NotificationClickReceiver target, Bundle state) {
    return NotificationClickReceiverBundler.saveState(target, state);
}

public static void restoreState(NotificationClickReceiver target, Bundle state) {
    NotificationClickReceiverBundler.restoreState(target, state);
}
public static void inject(RichEditorActivity target) {
    RichEditorActivityBundler.Parser parser = RichEditorActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * mCanEdit is the only flag, so the two leading arguments are the ones at risk of being swapped.
 */
public static RichEditorActivityBundler.Builder richEditorActivity(Class mClass, String mId, boolean mCanEdit) {
    return RichEditorActivityBundler.build().mClass(mClass).mId(mId).mCanEdit(mCanEdit);
}

public static Bundle saveState(RichEditorActivity target, Bundle state) {
    return RichEditorActivityBundler.saveState(target, state);
}

public static void restoreState(RichEditorActivity target, Bundle state) {
    RichEditorActivityBundler.restoreState(target, state);
}
public static void inject(UsingLinksActivity target) {
    UsingLinksActivityBundler.Parser parser = UsingLinksActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * Carries a single String, mSourceId, into the activity's Intent.
 */
public static UsingLinksActivityBundler.Builder usingLinksActivity(String mSourceId) {
    return UsingLinksActivityBundler.build().mSourceId(mSourceId);
}

public static Bundle saveState(UsingLinksActivity target, Bundle state) {
    return UsingLinksActivityBundler.saveState(target, state);
}

public static void restoreState(UsingLinksActivity target, Bundle state) {
    UsingLinksActivityBundler.restoreState(target, state);
}
public static void inject(ImageSelectorFragment target) {
    ImageSelectorFragmentBundler.Parser parser = ImageSelectorFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * isSingleSelect and isShowCamera are both booleans, separated only by mMaxSelectCount. Keep each
 * argument in its slot, because a swapped flag compiles silently.
 */
public static ImageSelectorFragmentBundler.Builder imageSelectorFragment(Class mClass, String mId, boolean isSingleSelect, int mMaxSelectCount, boolean isShowCamera) {
    return ImageSelectorFragmentBundler.build().mClass(mClass).mId(mId).isSingleSelect(isSingleSelect).mMaxSelectCount(mMaxSelectCount).isShowCamera(isShowCamera);
}

public static Bundle saveState(ImageSelectorFragment target, Bundle state) {
    return ImageSelectorFragmentBundler.saveState(target, state);
}

public static void restoreState(ImageSelectorFragment target, Bundle state) {
    ImageSelectorFragmentBundler.restoreState(target, state);
}
public static void inject(PushDescrptionActivity target) {
    PushDescrptionActivityBundler.Parser parser = PushDescrptionActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

public static PushDescrptionActivityBundler.Builder pushDescrptionActivity() {
    return PushDescrptionActivityBundler.build();
}

public static Bundle saveState(PushDescrptionActivity target, Bundle state) {
    return PushDescrptionActivityBundler.saveState(target, state);
}

public static void restoreState(PushDescrptionActivity target, Bundle state) {
    PushDescrptionActivityBundler.restoreState(target, state);
}
public static void inject(ChooseCompanyActivity target) {
    ChooseCompanyActivityBundler.Parser parser = ChooseCompanyActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

public static ChooseCompanyActivityBundler.Builder chooseCompanyActivity() {
    return ChooseCompanyActivityBundler.build();
}

public static Bundle saveState(ChooseCompanyActivity target, Bundle state) {
    return ChooseCompanyActivityBundler.saveState(target, state);
}

public static void restoreState(ChooseCompanyActivity target, Bundle state) {
    ChooseCompanyActivityBundler.restoreState(target, state);
}
public static void inject(BaseEditImageActivityV2 target) {
    BaseEditImageActivityV2Bundler.Parser parser = BaseEditImageActivityV2Bundler.parse(target.getIntent());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

public static BaseEditImageActivityV2Bundler.Builder baseEditImageActivityV2() {
    return BaseEditImageActivityV2Bundler.build();
}

public static Bundle saveState(BaseEditImageActivityV2 target, Bundle state) {
    return BaseEditImageActivityV2Bundler.saveState(target, state);
}

public static void restoreState(BaseEditImageActivityV2 target, Bundle state) {
    BaseEditImageActivityV2Bundler.restoreState(target, state);
}
public static void inject(ProjectMainFragment target) {
    ProjectMainFragmentBundler.Parser parser = ProjectMainFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

public static ProjectMainFragmentBundler.Builder projectMainFragment() {
    return ProjectMainFragmentBundler.build();
}

public static Bundle saveState(ProjectMainFragment target, Bundle state) {
    return ProjectMainFragmentBundler.saveState(target, state);
}

public static void restoreState(ProjectMainFragment target, Bundle state) {
    ProjectMainFragmentBundler.restoreState(target, state);
}
public static void inject(GoToSystemNotifySettingActivity target) {
    GoToSystemNotifySettingActivityBundler.Parser parser = GoToSystemNotifySettingActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

public static GoToSystemNotifySettingActivityBundler.Builder goToSystemNotifySettingActivity() {
    return GoToSystemNotifySettingActivityBundler.build();
}

public static Bundle saveState(GoToSystemNotifySettingActivity target, Bundle state) {
    return GoToSystemNotifySettingActivityBundler.saveState(target, state);
}

public static void restoreState(GoToSystemNotifySettingActivity target, Bundle state) {
    GoToSystemNotifySettingActivityBundler.restoreState(target, state);
}
public static void inject(ScheduleListFragment target) {
    ScheduleListFragmentBundler.Parser parser = ScheduleListFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * clazz, id and type are set in this order. The parameter names differ from the m-prefixed style
 * of the other factories, and the builder setter names follow them.
 */
public static ScheduleListFragmentBundler.Builder scheduleListFragment(Class clazz, String id, int type) {
    return ScheduleListFragmentBundler.build().clazz(clazz).id(id).type(type);
}

public static Bundle saveState(ScheduleListFragment target, Bundle state) {
    return ScheduleListFragmentBundler.saveState(target, state);
}

public static void restoreState(ScheduleListFragment target, Bundle state) {
    ScheduleListFragmentBundler.restoreState(target, state);
}
public static void inject(TextFieldSettingActivity target) {
    TextFieldSettingActivityBundler.Parser parser = TextFieldSettingActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

public static TextFieldSettingActivityBundler.Builder textFieldSettingActivity() {
    return TextFieldSettingActivityBundler.build();
}

public static Bundle saveState(TextFieldSettingActivity target, Bundle state) {
    return TextFieldSettingActivityBundler.saveState(target, state);
}

public static void restoreState(TextFieldSettingActivity target, Bundle state) {
    TextFieldSettingActivityBundler.restoreState(target, state);
}
public static void inject(BaseModuleActivity target) {
    BaseModuleActivityBundler.Parser parser = BaseModuleActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

public static BaseModuleActivityBundler.Builder baseModuleActivity() {
    return BaseModuleActivityBundler.build();
}

public static Bundle saveState(BaseModuleActivity target, Bundle state) {
    return BaseModuleActivityBundler.saveState(target, state);
}

public static void restoreState(BaseModuleActivity target, Bundle state) {
    BaseModuleActivityBundler.restoreState(target, state);
}
public static void inject(SelectWorkSheetViewSortControlActivity target) {
    SelectWorkSheetViewSortControlActivityBundler.Parser parser = SelectWorkSheetViewSortControlActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
        parser.into(target);
    }
}

/**
 * mSortItem is passed as a WorkSheetFilterItem object, unlike the other parameters here, which are
 * Strings, Class values or primitives.
 */
public static SelectWorkSheetViewSortControlActivityBundler.Builder selectWorkSheetViewSortControlActivity(WorkSheetFilterItem mSortItem, String mId, Class mClass) {
    return SelectWorkSheetViewSortControlActivityBundler.build().mSortItem(mSortItem).mId(mId).mClass(mClass);
}

public static Bundle saveState(SelectWorkSheetViewSortControlActivity target, Bundle state) {
    return SelectWorkSheetViewSortControlActivityBundler.saveState(target, state);
}

public static void restoreState(SelectWorkSheetViewSortControlActivity target, Bundle state) {
    SelectWorkSheetViewSortControlActivityBundler.restoreState(target, state);
}
  /**
   * Fragments read their values from getArguments(). If the parser reports null, into() is skipped
   * and the fragment keeps its field defaults, so fields must tolerate being left unset.
   */
  public static void inject(AddWorkSheetFilterConditionContainerFragment target) {
    AddWorkSheetFilterConditionContainerFragmentBundler.Parser parser = AddWorkSheetFilterConditionContainerFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Arguments are passed on in the order of the chained calls. sourceId and appId are both
   * Strings, so swapping them at a call site still compiles.
   */
  public static AddWorkSheetFilterConditionContainerFragmentBundler.Builder addWorkSheetFilterConditionContainerFragment(
      String sourceId, ArrayList<WorksheetTemplateControl> canSelectControls, String appId,
      String worksheetId) {
    return AddWorkSheetFilterConditionContainerFragmentBundler.build().mSourceId(sourceId).mCanSelectControls(canSelectControls).mAppId(appId).mWorkSheetId(worksheetId);
  }

  /**
   * Callers should keep using the returned Bundle rather than assume the one passed in was filled.
   */
  public static Bundle saveState(AddWorkSheetFilterConditionContainerFragment target,
      Bundle state) {
    return AddWorkSheetFilterConditionContainerFragmentBundler.saveState(target, state);
  }

  public static void restoreState(AddWorkSheetFilterConditionContainerFragment target, Bundle state) {
    AddWorkSheetFilterConditionContainerFragmentBundler.restoreState(target, state);
  }

  /**
   * Activities read from getIntent(). They must be started with an Intent carrying these extras,
   * or the fields stay at their defaults.
   */
  public static void inject(WorkSheetCommentActivity target) {
    WorkSheetCommentActivityBundler.Parser parser = WorkSheetCommentActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * workSheetItemId is stored through mExtendsId. The builder key differs from the parameter name,
   * so renaming either side alone breaks the pairing with the parser.
   */
  public static WorkSheetCommentActivityBundler.Builder workSheetCommentActivity(
      WorkSheetDetail workSheetDetail, String workSheetItemId) {
    return WorkSheetCommentActivityBundler.build().mWorkSheetDetail(workSheetDetail).mExtendsId(workSheetItemId);
  }

  public static Bundle saveState(WorkSheetCommentActivity target, Bundle state) {
    return WorkSheetCommentActivityBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetCommentActivity target, Bundle state) {
    WorkSheetCommentActivityBundler.restoreState(target, state);
  }

  public static void inject(RecentlyFragment target) {
    RecentlyFragmentBundler.Parser parser = RecentlyFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * type, source_type and source_id use setters without the m prefix, unlike mClass and mId. The
   * two ints can be swapped without a compile error.
   */
  public static RecentlyFragmentBundler.Builder recentlyFragment(Class pClass, String id, int type,
      int source_type, String source_id) {
    return RecentlyFragmentBundler.build().mClass(pClass).mId(id).type(type).source_type(source_type).source_id(source_id);
  }

  public static Bundle saveState(RecentlyFragment target, Bundle state) {
    return RecentlyFragmentBundler.saveState(target, state);
  }

  public static void restoreState(RecentlyFragment target, Bundle state) {
    RecentlyFragmentBundler.restoreState(target, state);
  }

  public static void inject(RegisterActivity target) {
    RegisterActivityBundler.Parser parser = RegisterActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Returns an empty builder; any extras have to be set by the caller on the builder itself.
   */
  public static RegisterActivityBundler.Builder registerActivity() {
    return RegisterActivityBundler.build();
  }

  public static Bundle saveState(RegisterActivity target, Bundle state) {
    return RegisterActivityBundler.saveState(target, state);
  }

  public static void restoreState(RegisterActivity target, Bundle state) {
    RegisterActivityBundler.restoreState(target, state);
  }

  public static void inject(Camera2PicListPreviewActivity target) {
    Camera2PicListPreviewActivityBundler.Parser parser = Camera2PicListPreviewActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Three int parameters (index, callBackMode, currentUiMode) sit between other types. A reordered
   * call still compiles, so check positions when editing call sites.
   */
  public static Camera2PicListPreviewActivityBundler.Builder camera2PicListPreviewActivity(
      ArrayList<String> data, int index, int callBackMode, Class pClass, String eventBusId,
      int currentUiMode, boolean newFirst, String worksheetId, WorksheetTemplateControl control) {
    return Camera2PicListPreviewActivityBundler.build().mDataList(data).mIndex(index).mCallBackMode(callBackMode).mClass(pClass).mEventBusId(eventBusId).mCurrentUiMode(currentUiMode).mNewFirst(newFirst).mWorkSheetId(worksheetId).mControl(control);
  }

  public static Bundle saveState(Camera2PicListPreviewActivity target, Bundle state) {
    return Camera2PicListPreviewActivityBundler.saveState(target, state);
  }

  public static void restoreState(Camera2PicListPreviewActivity target, Bundle state) {
    Camera2PicListPreviewActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectableFieldFragment target) {
    SelectableFieldFragmentBundler.Parser parser = SelectableFieldFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Empty builder; callers add whatever this fragment needs directly on the returned builder.
   */
  public static SelectableFieldFragmentBundler.Builder selectableFieldFragment() {
    return SelectableFieldFragmentBundler.build();
  }

  public static Bundle saveState(SelectableFieldFragment target, Bundle state) {
    return SelectableFieldFragmentBundler.saveState(target, state);
  }

  public static void restoreState(SelectableFieldFragment target, Bundle state) {
    SelectableFieldFragmentBundler.restoreState(target, state);
  }

  public static void inject(QuickSearchFiledFragment target) {
    QuickSearchFiledFragmentBundler.Parser parser = QuickSearchFiledFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * userLocalFilters is the only setter here without the m prefix, so it must keep that exact name
   * to match the generated parser.
   */
  public static QuickSearchFiledFragmentBundler.Builder quickSearchFiledFragment(
      WorkSheetView worksheetView, String worksheetId, String appId, String projectId,
      int permissionType, boolean userLocalFilters) {
    return QuickSearchFiledFragmentBundler.build().mWorkSheetView(worksheetView).mWorkSheetId(worksheetId).mAppId(appId).mProjectId(projectId).mPermissionType(permissionType).userLocalFilters(userLocalFilters);
  }

  public static Bundle saveState(QuickSearchFiledFragment target, Bundle state) {
    return QuickSearchFiledFragmentBundler.saveState(target, state);
  }

  public static void restoreState(QuickSearchFiledFragment target, Bundle state) {
    QuickSearchFiledFragmentBundler.restoreState(target, state);
  }

  public static void inject(SelectExternalPortalUserFragment target) {
    SelectExternalPortalUserFragmentBundler.Parser parser = SelectExternalPortalUserFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * selectMode is an int and appId a String, so these two cannot be mixed up silently.
   */
  public static SelectExternalPortalUserFragmentBundler.Builder selectExternalPortalUserFragment(
      int selectMode, String appId) {
    return SelectExternalPortalUserFragmentBundler.build().mSelectMode(selectMode).mAppId(appId);
  }

  public static Bundle saveState(SelectExternalPortalUserFragment target, Bundle state) {
    return SelectExternalPortalUserFragmentBundler.saveState(target, state);
  }

  public static void restoreState(SelectExternalPortalUserFragment target, Bundle state) {
    SelectExternalPortalUserFragmentBundler.restoreState(target, state);
  }

  public static void inject(SelectOcrControlResultDialogFragment target) {
    SelectOcrControlResultDialogFragmentBundler.Parser parser = SelectOcrControlResultDialogFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * ocrControl is stored through mControl, the same setter name the camera preview builder uses
   * for its control.
   */
  public static SelectOcrControlResultDialogFragmentBundler.Builder selectOcrControlResultDialogFragment(
      WorksheetTemplateControl ocrControl, String eventBusId) {
    return SelectOcrControlResultDialogFragmentBundler.build().mControl(ocrControl).mEventBusId(eventBusId);
  }

  public static Bundle saveState(SelectOcrControlResultDialogFragment target, Bundle state) {
    return SelectOcrControlResultDialogFragmentBundler.saveState(target, state);
  }

  public static void restoreState(SelectOcrControlResultDialogFragment target, Bundle state) {
    SelectOcrControlResultDialogFragmentBundler.restoreState(target, state);
  }

  public static void inject(OfflineRecordListActivity target) {
    OfflineRecordListActivityBundler.Parser parser = OfflineRecordListActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Both parameters are Strings. Passing the title first compiles but shows the id as the title.
   */
  public static OfflineRecordListActivityBundler.Builder offlineRecordListActivity(
      String worksheetId, String worksheetTitle) {
    return OfflineRecordListActivityBundler.build().mWorkSheetId(worksheetId).mWorkSheetTitle(worksheetTitle);
  }

  public static Bundle saveState(OfflineRecordListActivity target, Bundle state) {
    return OfflineRecordListActivityBundler.saveState(target, state);
  }

  public static void restoreState(OfflineRecordListActivity target, Bundle state) {
    OfflineRecordListActivityBundler.restoreState(target, state);
  }

  public static void inject(WorkFlowToDoFilterContainerFragment target) {
    WorkFlowToDoFilterContainerFragmentBundler.Parser parser = WorkFlowToDoFilterContainerFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * filter is stored as mWorkFlowFilter and filterType as mFilterType.
   */
  public static WorkFlowToDoFilterContainerFragmentBundler.Builder workFlowToDoFilterContainerFragment(
      int filterType, WorkFlowFilter filter) {
    return WorkFlowToDoFilterContainerFragmentBundler.build().mFilterType(filterType).mWorkFlowFilter(filter);
  }

  public static Bundle saveState(WorkFlowToDoFilterContainerFragment target, Bundle state) {
    return WorkFlowToDoFilterContainerFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkFlowToDoFilterContainerFragment target, Bundle state) {
    WorkFlowToDoFilterContainerFragmentBundler.restoreState(target, state);
  }

  public static void inject(SelectAutoNumberDigitActivity target) {
    SelectAutoNumberDigitActivityBundler.Parser parser = SelectAutoNumberDigitActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * digit is stored through mControlDigit; the parameter name and the builder key differ.
   */
  public static SelectAutoNumberDigitActivityBundler.Builder selectAutoNumberDigitActivity(
      int digit) {
    return SelectAutoNumberDigitActivityBundler.build().mControlDigit(digit);
  }

  public static Bundle saveState(SelectAutoNumberDigitActivity target, Bundle state) {
    return SelectAutoNumberDigitActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectAutoNumberDigitActivity target, Bundle state) {
    SelectAutoNumberDigitActivityBundler.restoreState(target, state);
  }

  public static void inject(ChatListFragment target) {
    ChatListFragmentBundler.Parser parser = ChatListFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Empty builder; nothing is preset for the chat list.
   */
  public static ChatListFragmentBundler.Builder chatListFragment() {
    return ChatListFragmentBundler.build();
  }

  public static Bundle saveState(ChatListFragment target, Bundle state) {
    return ChatListFragmentBundler.saveState(target, state);
  }

  public static void restoreState(ChatListFragment target, Bundle state) {
    ChatListFragmentBundler.restoreState(target, state);
  }

  public static void inject(TaskMemberActivity target) {
    TaskMemberActivityBundler.Parser parser = TaskMemberActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * pClass goes to mFromClass here, while other builders in this class store a Class through
   * mClass. The key name is per target and must not be unified by hand.
   */
  public static TaskMemberActivityBundler.Builder taskMemberActivity(Class pClass, Task task,
      int type) {
    return TaskMemberActivityBundler.build().mFromClass(pClass).mTask(task).mType(type);
  }

  public static Bundle saveState(TaskMemberActivity target, Bundle state) {
    return TaskMemberActivityBundler.saveState(target, state);
  }

  public static void restoreState(TaskMemberActivity target, Bundle state) {
    TaskMemberActivityBundler.restoreState(target, state);
  }

  public static void inject(WorkSheetReportListFragment target) {
    WorkSheetReportListFragmentBundler.Parser parser = WorkSheetReportListFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * worksheet is stored as mWorksheetTemplateEntity. worksheetId and appId are both Strings and
   * could be swapped without a compile error.
   */
  public static WorkSheetReportListFragmentBundler.Builder workSheetReportListFragment(
      String worksheetId, boolean isPersonal, WorksheetTemplateEntity worksheet, String appId) {
    return WorkSheetReportListFragmentBundler.build().mWorkSheetId(worksheetId).mIsPersonal(isPersonal).mWorksheetTemplateEntity(worksheet).mAppId(appId);
  }

  public static Bundle saveState(WorkSheetReportListFragment target, Bundle state) {
    return WorkSheetReportListFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetReportListFragment target, Bundle state) {
    WorkSheetReportListFragmentBundler.restoreState(target, state);
  }

  /**
   * A Service has no getIntent(), so the Intent received by the service has to be passed in
   * explicitly. The parsed values can differ on each start, depending on which Intent is given.
   */
  public static void inject(WorkSheetAttachmentUploadService target, Intent intent) {
    WorkSheetAttachmentUploadServiceBundler.Parser parser = WorkSheetAttachmentUploadServiceBundler.parse(intent);
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Empty builder for the upload service; extras are added by the caller.
   */
  public static WorkSheetAttachmentUploadServiceBundler.Builder workSheetAttachmentUploadService() {
    return WorkSheetAttachmentUploadServiceBundler.build();
  }

  /**
   * Present for symmetry with the other targets. The service path only has the Bundle the caller
   * supplies.
   */
  public static Bundle saveState(WorkSheetAttachmentUploadService target, Bundle state) {
    return WorkSheetAttachmentUploadServiceBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetAttachmentUploadService target, Bundle state) {
    WorkSheetAttachmentUploadServiceBundler.restoreState(target, state);
  }

  public static void inject(KcSelectCompanyFragment target) {
    KcSelectCompanyFragmentBundler.Parser parser = KcSelectCompanyFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Empty builder; the fragment is created without preset arguments unless the caller adds them.
   */
  public static KcSelectCompanyFragmentBundler.Builder kcSelectCompanyFragment() {
    return KcSelectCompanyFragmentBundler.build();
  }

  public static Bundle saveState(KcSelectCompanyFragment target, Bundle state) {
    return KcSelectCompanyFragmentBundler.saveState(target, state);
  }

  public static void restoreState(KcSelectCompanyFragment target, Bundle state) {
    KcSelectCompanyFragmentBundler.restoreState(target, state);
  }

  public static void inject(WorkSheetFileFragment target) {
    WorkSheetFileFragmentBundler.Parser parser = WorkSheetFileFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * sourceId uses a setter without the m prefix, while mWorkSheetName keeps it. Both are Strings,
   * so their order matters.
   */
  public static WorkSheetFileFragmentBundler.Builder workSheetFileFragment(String sourceId,
      String worksheetName) {
    return WorkSheetFileFragmentBundler.build().sourceId(sourceId).mWorkSheetName(worksheetName);
  }

  public static Bundle saveState(WorkSheetFileFragment target, Bundle state) {
    return WorkSheetFileFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetFileFragment target, Bundle state) {
    WorkSheetFileFragmentBundler.restoreState(target, state);
  }

  public static void inject(CreateTemplateProjectActivity target) {
    CreateTemplateProjectActivityBundler.Parser parser = CreateTemplateProjectActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static CreateTemplateProjectActivityBundler.Builder createTemplateProjectActivity(
      ProjectTemplate template) {
    // The template is the only value passed; a null template is forwarded as given.
    return CreateTemplateProjectActivityBundler.build().mProjectTemplate(template);
  }

  public static Bundle saveState(CreateTemplateProjectActivity target, Bundle state) {
    return CreateTemplateProjectActivityBundler.saveState(target, state);
  }

  public static void restoreState(CreateTemplateProjectActivity target, Bundle state) {
    CreateTemplateProjectActivityBundler.restoreState(target, state);
  }

  public static void inject(WorkSheetStasticFragment target) {
    WorkSheetStasticFragmentBundler.Parser parser = WorkSheetStasticFragmentBundler.parse((target.getArguments()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static WorkSheetStasticFragmentBundler.Builder workSheetStasticFragment(
      String worksheetId) {
    // The setter is mWorksheetId with a lower-case s, unlike mWorkSheetId used by the other
    // builders. The exact casing must match the generated class.
    return WorkSheetStasticFragmentBundler.build().mWorksheetId(worksheetId);
  }

  public static Bundle saveState(WorkSheetStasticFragment target, Bundle state) {
    return WorkSheetStasticFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetStasticFragment target, Bundle state) {
    WorkSheetStasticFragmentBundler.restoreState(target, state);
  }

  public static void inject(Camera2RecordActivity target) {
    Camera2RecordActivityBundler.Parser parser = Camera2RecordActivityBundler.parse((target.getIntent()));
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * callBackMode and currentUiMode are both ints at opposite ends of the list. Swapping them
   * compiles, so keep the order when editing callers.
   */
  public static Camera2RecordActivityBundler.Builder camera2RecordActivity(int callBackMode,
      Class pClass, String id, int currentUiMode) {
    return Camera2RecordActivityBundler.build().mCallBackMode(callBackMode).mClass(pClass).mId(id).mCurrentUiMode(currentUiMode);
  }

  public static Bundle saveState(Camera2RecordActivity target, Bundle state) {
    return Camera2RecordActivityBundler.saveState(target, state);
  }

  public static void restoreState(Camera2RecordActivity target, Bundle state) {
    Camera2RecordActivityBundler.restoreState(target, state);
  }
    /**
     * Fragment targets read from getArguments(). Inject therefore has to run after the arguments
     * were attached, typically in onCreate. Calling it earlier gives the parser no arguments to
     * read.
     */
    public static void inject(DepartmentContactFragment target) {
        DepartmentContactFragmentBundler.Parser __bundler_parser__ = DepartmentContactFragmentBundler.parse(target.getArguments());

        // When the parser reports isNull, into() is skipped and every injected field keeps the
        // value it already had. Fields therefore need usable defaults for a launch that carried no
        // extras or arguments.
        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * The builder is seeded with company id, department and select mode in that order. selectMode
     * is a plain int, so nothing here limits its range. Callers can still chain further setters on
     * the returned builder before building.
     */
    public static DepartmentContactFragmentBundler.Builder departmentContactFragment(String companyId, SelectDepartment department, int selectMode) {
        return DepartmentContactFragmentBundler.build().mCompanyId(companyId)
                                                  .mDepartment(department)
                                                  .mSelectMode(selectMode);
    }

    /**
     * Returns whatever bundle the helper produces. The caller should pass the same bundle back to
     * restoreState so the fields written here are the ones read back.
     */
    public static Bundle saveState(DepartmentContactFragment target, Bundle state) {
        return DepartmentContactFragmentBundler.saveState(target, state);
    }

    /**
     * Restores the fields saved by saveState above. Run it before code that reads those fields, or
     * it will see the values from inject or the defaults instead.
     */
    public static void restoreState(DepartmentContactFragment target, Bundle state) {
        DepartmentContactFragmentBundler.restoreState(target, state);
    }

    /**
     * Activity targets read from getIntent(). On Android, a relaunch delivered through onNewIntent
     * is not seen here unless the activity first calls setIntent with the new intent.
     */
    public static void inject(PersonalProfileActivity target) {
        PersonalProfileActivityBundler.Parser __bundler_parser__ = PersonalProfileActivityBundler.parse(target.getIntent());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * No values are required to start this screen. Any extras come from setters the caller chains
     * on the returned builder.
     */
    public static PersonalProfileActivityBundler.Builder personalProfileActivity() {
        return PersonalProfileActivityBundler.build();
    }

    public static Bundle saveState(PersonalProfileActivity target, Bundle state) {
        return PersonalProfileActivityBundler.saveState(target, state);
    }

    public static void restoreState(PersonalProfileActivity target, Bundle state) {
        PersonalProfileActivityBundler.restoreState(target, state);
    }

    /**
     * Reads from getArguments() like the other fragment overloads.
     */
    public static void inject(WorkSheetStageViewRecordListFragment target) {
        WorkSheetStageViewRecordListFragmentBundler.Parser __bundler_parser__ = WorkSheetStageViewRecordListFragmentBundler.parse(target.getArguments());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * Three trailing booleans are passed in a fixed order: hasOneMoreView, isAppLock, isExpire.
     * Because they share a type, swapping two at a call site still compiles and silently changes
     * behaviour. Keep the call order in step with this signature.
     */
    public static WorkSheetStageViewRecordListFragmentBundler.Builder workSheetStageViewRecordListFragment(String appId, AppWorkSheet appWorkSheet, WorkSheetView workSheetView, ArrayList<WorkSheetControlPermission> controlPermissions, boolean hasOneMoreView, boolean isAppLock, boolean isExpire) {
        return WorkSheetStageViewRecordListFragmentBundler.build().mAppId(appId)
                                                  .mAppWorkSheet(appWorkSheet)
                                                  .mWorkSheetView(workSheetView)
                                                  .mControlPermissions(controlPermissions)
                                                  .mHasOneMoreView(hasOneMoreView)
                                                  .mIsAppLock(isAppLock)
                                                  .mIsExpire(isExpire);
    }

    public static Bundle saveState(WorkSheetStageViewRecordListFragment target, Bundle state) {
        return WorkSheetStageViewRecordListFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetStageViewRecordListFragment target, Bundle state) {
        WorkSheetStageViewRecordListFragmentBundler.restoreState(target, state);
    }

    public static void inject(NewCooperationFragment target) {
        NewCooperationFragmentBundler.Parser __bundler_parser__ = NewCooperationFragmentBundler.parse(target.getArguments());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * Empty builder. Arguments for this fragment, if any, are set by the caller on the returned
     * builder.
     */
    public static NewCooperationFragmentBundler.Builder newCooperationFragment() {
        return NewCooperationFragmentBundler.build();
    }

    public static Bundle saveState(NewCooperationFragment target, Bundle state) {
        return NewCooperationFragmentBundler.saveState(target, state);
    }

    public static void restoreState(NewCooperationFragment target, Bundle state) {
        NewCooperationFragmentBundler.restoreState(target, state);
    }

    public static void inject(CreateEmptyWorksheetActivity target) {
        CreateEmptyWorksheetActivityBundler.Parser __bundler_parser__ = CreateEmptyWorksheetActivityBundler.parse(target.getIntent());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    public static CreateEmptyWorksheetActivityBundler.Builder createEmptyWorksheetActivity() {
        return CreateEmptyWorksheetActivityBundler.build();
    }

    public static Bundle saveState(CreateEmptyWorksheetActivity target, Bundle state) {
        return CreateEmptyWorksheetActivityBundler.saveState(target, state);
    }

    public static void restoreState(CreateEmptyWorksheetActivity target, Bundle state) {
        CreateEmptyWorksheetActivityBundler.restoreState(target, state);
    }

    public static void inject(WorksheetCapitalMoneyFiledFragment target) {
        WorksheetCapitalMoneyFiledFragmentBundler.Parser __bundler_parser__ = WorksheetCapitalMoneyFiledFragmentBundler.parse(target.getArguments());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * clazz is taken as a raw Class and passed on unchanged alongside id, the template control and
     * the control list. The list is handed to the builder as given.
     */
    public static WorksheetCapitalMoneyFiledFragmentBundler.Builder worksheetCapitalMoneyFiledFragment(Class clazz, String id, WorksheetTemplateControl templateControl, ArrayList<WorksheetTemplateControl> controlArrayList) {
        return WorksheetCapitalMoneyFiledFragmentBundler.build().mClass(clazz)
                                                  .mId(id)
                                                  .mTemplateControl(templateControl)
                                                  .mControlArrayList(controlArrayList);
    }

    public static Bundle saveState(WorksheetCapitalMoneyFiledFragment target, Bundle state) {
        return WorksheetCapitalMoneyFiledFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorksheetCapitalMoneyFiledFragment target, Bundle state) {
        WorksheetCapitalMoneyFiledFragmentBundler.restoreState(target, state);
    }

    public static void inject(NewSelectAreaFragment target) {
        NewSelectAreaFragmentBundler.Parser __bundler_parser__ = NewSelectAreaFragmentBundler.parse(target.getArguments());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * Three setters here have no m prefix (projectId, parentId, isGetCountry), while the list uses
     * mCommonCountries. These names must match the helper's builder methods exactly, so renaming
     * one side alone breaks the build.
     */
    public static NewSelectAreaFragmentBundler.Builder newSelectAreaFragment(String projectId, String parentId, boolean isGetCountry, ArrayList<ProvinceCity> commonCountries) {
        return NewSelectAreaFragmentBundler.build().projectId(projectId)
                                                  .parentId(parentId)
                                                  .isGetCountry(isGetCountry)
                                                  .mCommonCountries(commonCountries);
    }

    public static Bundle saveState(NewSelectAreaFragment target, Bundle state) {
        return NewSelectAreaFragmentBundler.saveState(target, state);
    }

    public static void restoreState(NewSelectAreaFragment target, Bundle state) {
        NewSelectAreaFragmentBundler.restoreState(target, state);
    }

    public static void inject(IMGEditActivity target) {
        IMGEditActivityBundler.Parser __bundler_parser__ = IMGEditActivityBundler.parse(target.getIntent());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * The factory is named iMGEditActivity to follow the class name IMGEditActivity. The uri, save
     * path, preview model and int typeFrom are passed through in that order.
     */
    public static IMGEditActivityBundler.Builder iMGEditActivity(Uri uri, String savePath, PreviewModel previewModel, int typeFrom) {
        return IMGEditActivityBundler.build().mUri(uri)
                                                  .mSavePath(savePath)
                                                  .mPreviewModel(previewModel)
                                                  .mTypeFrom(typeFrom);
    }

    public static Bundle saveState(IMGEditActivity target, Bundle state) {
        return IMGEditActivityBundler.saveState(target, state);
    }

    public static void restoreState(IMGEditActivity target, Bundle state) {
        IMGEditActivityBundler.restoreState(target, state);
    }

    public static void inject(TextFiledDetailFragment target) {
        TextFiledDetailFragmentBundler.Parser __bundler_parser__ = TextFiledDetailFragmentBundler.parse(target.getArguments());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * Same shape as the capital-money field builder but without a control list.
     */
    public static TextFiledDetailFragmentBundler.Builder textFiledDetailFragment(Class clazz, String id, WorksheetTemplateControl templateControl) {
        return TextFiledDetailFragmentBundler.build().mClass(clazz)
                                                  .mId(id)
                                                  .mTemplateControl(templateControl);
    }

    public static Bundle saveState(TextFiledDetailFragment target, Bundle state) {
        return TextFiledDetailFragmentBundler.saveState(target, state);
    }

    public static void restoreState(TextFiledDetailFragment target, Bundle state) {
        TextFiledDetailFragmentBundler.restoreState(target, state);
    }

    public static void inject(ProjectFilterChargerFragment target) {
        ProjectFilterChargerFragmentBundler.Parser __bundler_parser__ = ProjectFilterChargerFragmentBundler.parse(target.getArguments());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * chargeIds is a single String, not a list. Any joining or splitting of several ids happens
     * outside this method.
     */
    public static ProjectFilterChargerFragmentBundler.Builder projectFilterChargerFragment(String folderId, String chargeIds) {
        return ProjectFilterChargerFragmentBundler.build().mFolderId(folderId)
                                                  .mChargeIds(chargeIds);
    }

    public static Bundle saveState(ProjectFilterChargerFragment target, Bundle state) {
        return ProjectFilterChargerFragmentBundler.saveState(target, state);
    }

    public static void restoreState(ProjectFilterChargerFragment target, Bundle state) {
        ProjectFilterChargerFragmentBundler.restoreState(target, state);
    }

    public static void inject(PostFilterTypeFragment target) {
        PostFilterTypeFragmentBundler.Parser __bundler_parser__ = PostFilterTypeFragmentBundler.parse(target.getArguments());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    public static PostFilterTypeFragmentBundler.Builder postFilterTypeFragment() {
        return PostFilterTypeFragmentBundler.build();
    }

    public static Bundle saveState(PostFilterTypeFragment target, Bundle state) {
        return PostFilterTypeFragmentBundler.saveState(target, state);
    }

    public static void restoreState(PostFilterTypeFragment target, Bundle state) {
        PostFilterTypeFragmentBundler.restoreState(target, state);
    }

    public static void inject(SelectTextScanInputTypeActivity target) {
        SelectTextScanInputTypeActivityBundler.Parser __bundler_parser__ = SelectTextScanInputTypeActivityBundler.parse(target.getIntent());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * The only value passed is the current scan type as an int. This method does not check it
     * against any set of allowed values.
     */
    public static SelectTextScanInputTypeActivityBundler.Builder selectTextScanInputTypeActivity(int currentScanType) {
        return SelectTextScanInputTypeActivityBundler.build().mCurrentScanType(currentScanType);
    }

    public static Bundle saveState(SelectTextScanInputTypeActivity target, Bundle state) {
        return SelectTextScanInputTypeActivityBundler.saveState(target, state);
    }

    public static void restoreState(SelectTextScanInputTypeActivity target, Bundle state) {
        SelectTextScanInputTypeActivityBundler.restoreState(target, state);
    }

    /**
     * Activity overload reading from getIntent().
     */
    public static void inject(CustomNavActivity target) {
        CustomNavActivityBundler.Parser __bundler_parser__ = CustomNavActivityBundler.parse(target.getIntent());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    public static CustomNavActivityBundler.Builder customNavActivity() {
        return CustomNavActivityBundler.build();
    }

    public static Bundle saveState(CustomNavActivity target, Bundle state) {
        return CustomNavActivityBundler.saveState(target, state);
    }

    public static void restoreState(CustomNavActivity target, Bundle state) {
        CustomNavActivityBundler.restoreState(target, state);
    }

    public static void inject(ProjectHomeFragment target) {
        ProjectHomeFragmentBundler.Parser __bundler_parser__ = ProjectHomeFragmentBundler.parse(target.getArguments());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    public static ProjectHomeFragmentBundler.Builder projectHomeFragment() {
        return ProjectHomeFragmentBundler.build();
    }

    public static Bundle saveState(ProjectHomeFragment target, Bundle state) {
        return ProjectHomeFragmentBundler.saveState(target, state);
    }

    public static void restoreState(ProjectHomeFragment target, Bundle state) {
        ProjectHomeFragmentBundler.restoreState(target, state);
    }

    public static void inject(SendAddressActivity target) {
        SendAddressActivityBundler.Parser __bundler_parser__ = SendAddressActivityBundler.parse(target.getIntent());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * The uniqueId setter has no m prefix while mType does. Both names are tied to the helper's
     * builder.
     */
    public static SendAddressActivityBundler.Builder sendAddressActivity(String uniqueId, int type) {
        return SendAddressActivityBundler.build().uniqueId(uniqueId)
                                                  .mType(type);
    }

    public static Bundle saveState(SendAddressActivity target, Bundle state) {
        return SendAddressActivityBundler.saveState(target, state);
    }

    public static void restoreState(SendAddressActivity target, Bundle state) {
        SendAddressActivityBundler.restoreState(target, state);
    }

    public static void inject(SelectJobDialogFragment target) {
        SelectJobDialogFragmentBundler.Parser __bundler_parser__ = SelectJobDialogFragmentBundler.parse(target.getArguments());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * Project id, raw Class, row id and the list of already selected jobs are passed through in
     * that order.
     */
    public static SelectJobDialogFragmentBundler.Builder selectJobDialogFragment(String projectId, Class clazz, String rowId, ArrayList<CompanyJob> selectJobs) {
        return SelectJobDialogFragmentBundler.build().mProjectId(projectId)
                                                  .mClass(clazz)
                                                  .mRowId(rowId)
                                                  .mSelectJobs(selectJobs);
    }

    public static Bundle saveState(SelectJobDialogFragment target, Bundle state) {
        return SelectJobDialogFragmentBundler.saveState(target, state);
    }

    public static void restoreState(SelectJobDialogFragment target, Bundle state) {
        SelectJobDialogFragmentBundler.restoreState(target, state);
    }

    public static void inject(SelectFilterDepartmentDialogFragment target) {
        SelectFilterDepartmentDialogFragmentBundler.Parser __bundler_parser__ = SelectFilterDepartmentDialogFragmentBundler.parse(target.getArguments());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * The setter name isMulitipleSelect is spelled as it stands in the helper. Correcting the
     * spelling here alone would not compile. The boolean sits between rowId and the department
     * list, so argument order matters at call sites.
     */
    public static SelectFilterDepartmentDialogFragmentBundler.Builder selectFilterDepartmentDialogFragment(String projectId, Class clazz, String rowId, boolean isMulitipleSelect, ArrayList<SelectDepartment> selectedDepartMents) {
        return SelectFilterDepartmentDialogFragmentBundler.build().mProjectId(projectId)
                                                  .mClass(clazz)
                                                  .mRowId(rowId)
                                                  .isMulitipleSelect(isMulitipleSelect)
                                                  .mSelectedDepartMents(selectedDepartMents);
    }

    public static Bundle saveState(SelectFilterDepartmentDialogFragment target, Bundle state) {
        return SelectFilterDepartmentDialogFragmentBundler.saveState(target, state);
    }

    public static void restoreState(SelectFilterDepartmentDialogFragment target, Bundle state) {
        SelectFilterDepartmentDialogFragmentBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetDetailActivity target) {
        WorkSheetDetailActivityBundler.Parser __bundler_parser__ = WorkSheetDetailActivityBundler.parse(target.getIntent());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * Only the worksheet id is supplied. Everything else the activity needs must come from
     * elsewhere or from chained builder calls.
     */
    public static WorkSheetDetailActivityBundler.Builder workSheetDetailActivity(String workSheetId) {
        return WorkSheetDetailActivityBundler.build().mWorkSheetId(workSheetId);
    }

    public static Bundle saveState(WorkSheetDetailActivity target, Bundle state) {
        return WorkSheetDetailActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetDetailActivity target, Bundle state) {
        WorkSheetDetailActivityBundler.restoreState(target, state);
    }

    public static void inject(FileTransferDetailActivity target) {
        FileTransferDetailActivityBundler.Parser __bundler_parser__ = FileTransferDetailActivityBundler.parse(target.getIntent());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * Empty builder, like the other no-argument screens.
     */
    public static FileTransferDetailActivityBundler.Builder fileTransferDetailActivity() {
        return FileTransferDetailActivityBundler.build();
    }

    public static Bundle saveState(FileTransferDetailActivity target, Bundle state) {
        return FileTransferDetailActivityBundler.saveState(target, state);
    }

    public static void restoreState(FileTransferDetailActivity target, Bundle state) {
        FileTransferDetailActivityBundler.restoreState(target, state);
    }

    public static void inject(CopyTemplateSelectActivity target) {
        CopyTemplateSelectActivityBundler.Parser __bundler_parser__ = CopyTemplateSelectActivityBundler.parse(target.getIntent());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * The template control list is handed to the builder as given. This method does not filter or
     * reorder it.
     */
    public static CopyTemplateSelectActivityBundler.Builder copyTemplateSelectActivity(ArrayList<WorksheetTemplateControl> dataList) {
        return CopyTemplateSelectActivityBundler.build().mDataList(dataList);
    }

    public static Bundle saveState(CopyTemplateSelectActivity target, Bundle state) {
        return CopyTemplateSelectActivityBundler.saveState(target, state);
    }

    public static void restoreState(CopyTemplateSelectActivity target, Bundle state) {
        CopyTemplateSelectActivityBundler.restoreState(target, state);
    }

    public static void inject(SelectWorkSheetControlsActivity target) {
        SelectWorkSheetControlsActivityBundler.Parser __bundler_parser__ = SelectWorkSheetControlsActivityBundler.parse(target.getIntent());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * Id, raw Class and the control list are passed in that order to the builder.
     */
    public static SelectWorkSheetControlsActivityBundler.Builder selectWorkSheetControlsActivity(String id, Class clazz, ArrayList<WorksheetTemplateControl> controls) {
        return SelectWorkSheetControlsActivityBundler.build().mId(id)
                                                  .mClass(clazz)
                                                  .mControls(controls);
    }

    public static Bundle saveState(SelectWorkSheetControlsActivity target, Bundle state) {
        return SelectWorkSheetControlsActivityBundler.saveState(target, state);
    }

    public static void restoreState(SelectWorkSheetControlsActivity target, Bundle state) {
        SelectWorkSheetControlsActivityBundler.restoreState(target, state);
    }

    /**
     * For this activity only inject appears in this class, reading extras from getIntent(). The
     * isNull guard works the same way as in the other overloads.
     */
    public static void inject(SelectRowPrintExportModelActivity target) {
        SelectRowPrintExportModelActivityBundler.Parser __bundler_parser__ = SelectRowPrintExportModelActivityBundler.parse(target.getIntent());

        if (!__bundler_parser__.isNull()) __bundler_parser__.into(target);
    }

    /**
     * Starts a launch builder with all eight values already set. The builder is returned instead
     * of being started, so the caller can still add optional values. It also decides how to start
     * the screen.
     */
    public static SelectRowPrintExportModelActivityBundler.Builder selectRowPrintExportModelActivity(String mAppId, String mWorkSheetId, WorkSheetView mWorkSheetView, String mRowId, String mRowName, Class mClass, String mEventBusId, String mProjectId) {
        return SelectRowPrintExportModelActivityBundler.build()
                .mAppId(mAppId)
                .mWorkSheetId(mWorkSheetId)
                .mWorkSheetView(mWorkSheetView)
                .mRowId(mRowId)
                .mRowName(mRowName)
                .mClass(mClass)
                .mEventBusId(mEventBusId)
                .mProjectId(mProjectId);
    }

    /**
     * Writes the target's tracked fields into the given bundle and returns the bundle from the
     * delegate. Use it together with restoreState for the same target type, because each reads
     * only the keys the other one writes.
     */
    public static Bundle saveState(SelectRowPrintExportModelActivity target, Bundle state) {
        return SelectRowPrintExportModelActivityBundler.saveState(target, state);
    }

    /**
     * Copies the values stored by saveState back into the target. Pass the same bundle that
     * saveState filled for this target type.
     */
    public static void restoreState(SelectRowPrintExportModelActivity target, Bundle state) {
        SelectRowPrintExportModelActivityBundler.restoreState(target, state);
    }

    /**
     * Reads the extras of the activity's current intent into its fields. When the parser reports
     * no data, nothing is copied and every field keeps the value it already had. Callers must
     * therefore be ready for fields that were never set. The same check-then-copy shape is
     * repeated for every inject overload below.
     */
    public static void inject(WidgetCustomBtnClickHandleActivity target) {
        WidgetCustomBtnClickHandleActivityBundler.Parser parser = WidgetCustomBtnClickHandleActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * All three values are handed to the builder as given. Whatever the builder accepts for a null
     * argument is what reaches the activity.
     */
    public static WidgetCustomBtnClickHandleActivityBundler.Builder widgetCustomBtnClickHandleActivity(ComponentButton.ButtonListBean mBtn, CustomPageData mCustomPageData, CustomPageData.CustomPageComponent mComponent) {
        return WidgetCustomBtnClickHandleActivityBundler.build()
                .mBtn(mBtn)
                .mCustomPageData(mCustomPageData)
                .mComponent(mComponent);
    }

    public static Bundle saveState(WidgetCustomBtnClickHandleActivity target, Bundle state) {
        return WidgetCustomBtnClickHandleActivityBundler.saveState(target, state);
    }

    public static void restoreState(WidgetCustomBtnClickHandleActivity target, Bundle state) {
        WidgetCustomBtnClickHandleActivityBundler.restoreState(target, state);
    }

    public static void inject(PrivateApiHistoryActivity target) {
        PrivateApiHistoryActivityBundler.Parser parser = PrivateApiHistoryActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No arguments are needed to open this screen. Any optional values are set on the returned
     * builder.
     */
    public static PrivateApiHistoryActivityBundler.Builder privateApiHistoryActivity() {
        return PrivateApiHistoryActivityBundler.build();
    }

    public static Bundle saveState(PrivateApiHistoryActivity target, Bundle state) {
        return PrivateApiHistoryActivityBundler.saveState(target, state);
    }

    public static void restoreState(PrivateApiHistoryActivity target, Bundle state) {
        PrivateApiHistoryActivityBundler.restoreState(target, state);
    }

    /**
     * Fragments read from getArguments(), not from an intent. The values must therefore be
     * attached through the builder before the fragment is added. A fragment created without
     * arguments hands the parser whatever getArguments() returns, and injection is then skipped.
     */
    public static void inject(WorksheetAreaFiledFragment target) {
        WorksheetAreaFiledFragmentBundler.Parser parser = WorksheetAreaFiledFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mClass and mId are passed through unchanged. The same pair appears in several factories
     * below.
     */
    public static WorksheetAreaFiledFragmentBundler.Builder worksheetAreaFiledFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
        return WorksheetAreaFiledFragmentBundler.build()
                .mClass(mClass)
                .mId(mId)
                .mTemplateControl(mTemplateControl);
    }

    public static Bundle saveState(WorksheetAreaFiledFragment target, Bundle state) {
        return WorksheetAreaFiledFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorksheetAreaFiledFragment target, Bundle state) {
        WorksheetAreaFiledFragmentBundler.restoreState(target, state);
    }

    public static void inject(InviteOtherActivity target) {
        InviteOtherActivityBundler.Parser parser = InviteOtherActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static InviteOtherActivityBundler.Builder inviteOtherActivity() {
        return InviteOtherActivityBundler.build();
    }

    public static Bundle saveState(InviteOtherActivity target, Bundle state) {
        return InviteOtherActivityBundler.saveState(target, state);
    }

    public static void restoreState(InviteOtherActivity target, Bundle state) {
        InviteOtherActivityBundler.restoreState(target, state);
    }

    public static void inject(ProjectFilterFragment target) {
        ProjectFilterFragmentBundler.Parser parser = ProjectFilterFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static ProjectFilterFragmentBundler.Builder projectFilterFragment() {
        return ProjectFilterFragmentBundler.build();
    }

    public static Bundle saveState(ProjectFilterFragment target, Bundle state) {
        return ProjectFilterFragmentBundler.saveState(target, state);
    }

    public static void restoreState(ProjectFilterFragment target, Bundle state) {
        ProjectFilterFragmentBundler.restoreState(target, state);
    }

    public static void inject(ScheduleUnconfirmedFragment target) {
        ScheduleUnconfirmedFragmentBundler.Parser parser = ScheduleUnconfirmedFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static ScheduleUnconfirmedFragmentBundler.Builder scheduleUnconfirmedFragment() {
        return ScheduleUnconfirmedFragmentBundler.build();
    }

    public static Bundle saveState(ScheduleUnconfirmedFragment target, Bundle state) {
        return ScheduleUnconfirmedFragmentBundler.saveState(target, state);
    }

    public static void restoreState(ScheduleUnconfirmedFragment target, Bundle state) {
        ScheduleUnconfirmedFragmentBundler.restoreState(target, state);
    }

    public static void inject(ChangeAppLangActivity target) {
        ChangeAppLangActivityBundler.Parser parser = ChangeAppLangActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The language list is typed ArrayList, not List, so callers must hand over that concrete
     * type.
     */
    public static ChangeAppLangActivityBundler.Builder changeAppLangActivity(ArrayList<LangInfo> apiLangInfos, String originLang) {
        return ChangeAppLangActivityBundler.build()
                .apiLangInfos(apiLangInfos)
                .originLang(originLang);
    }

    public static Bundle saveState(ChangeAppLangActivity target, Bundle state) {
        return ChangeAppLangActivityBundler.saveState(target, state);
    }

    public static void restoreState(ChangeAppLangActivity target, Bundle state) {
        ChangeAppLangActivityBundler.restoreState(target, state);
    }

    public static void inject(TaskCommentEditActivity target) {
        TaskCommentEditActivityBundler.Parser parser = TaskCommentEditActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Only the comment text is passed. Everything else the screen needs has to come from
     * elsewhere.
     */
    public static TaskCommentEditActivityBundler.Builder taskCommentEditActivity(String mContent) {
        return TaskCommentEditActivityBundler.build()
                .mContent(mContent);
    }

    public static Bundle saveState(TaskCommentEditActivity target, Bundle state) {
        return TaskCommentEditActivityBundler.saveState(target, state);
    }

    public static void restoreState(TaskCommentEditActivity target, Bundle state) {
        TaskCommentEditActivityBundler.restoreState(target, state);
    }

    /**
     * A service has no getIntent(), so the caller passes the intent it received. Fields are filled
     * once per call, which means each delivered intent overwrites the values injected by the
     * previous one. When the parser reports no data, the previous values stay in place.
     */
    public static void inject(ExecutorIntentService target, Intent intent) {
        ExecutorIntentServiceBundler.Parser parser = ExecutorIntentServiceBundler.parse(intent);
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mFlag is a primitive int and cannot express "not set". The receiving service sees whatever
     * number the caller supplies.
     */
    public static ExecutorIntentServiceBundler.Builder executorIntentService(int mFlag) {
        return ExecutorIntentServiceBundler.build()
                .mFlag(mFlag);
    }

    public static Bundle saveState(ExecutorIntentService target, Bundle state) {
        return ExecutorIntentServiceBundler.saveState(target, state);
    }

    public static void restoreState(ExecutorIntentService target, Bundle state) {
        ExecutorIntentServiceBundler.restoreState(target, state);
    }

    public static void inject(WorkflowTodoActivity target) {
        WorkflowTodoActivityBundler.Parser parser = WorkflowTodoActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mTodoCount is a primitive int, so zero is a real value here, not a sign that the count is
     * missing.
     */
    public static WorkflowTodoActivityBundler.Builder workflowTodoActivity(int mTodoCount) {
        return WorkflowTodoActivityBundler.build()
                .mTodoCount(mTodoCount);
    }

    public static Bundle saveState(WorkflowTodoActivity target, Bundle state) {
        return WorkflowTodoActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkflowTodoActivity target, Bundle state) {
        WorkflowTodoActivityBundler.restoreState(target, state);
    }

    public static void inject(UnLinkedTaskActivity target) {
        UnLinkedTaskActivityBundler.Parser parser = UnLinkedTaskActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static UnLinkedTaskActivityBundler.Builder unLinkedTaskActivity() {
        return UnLinkedTaskActivityBundler.build();
    }

    public static Bundle saveState(UnLinkedTaskActivity target, Bundle state) {
        return UnLinkedTaskActivityBundler.saveState(target, state);
    }

    public static void restoreState(UnLinkedTaskActivity target, Bundle state) {
        UnLinkedTaskActivityBundler.restoreState(target, state);
    }

    public static void inject(NewHomeActivity target) {
        NewHomeActivityBundler.Parser parser = NewHomeActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static NewHomeActivityBundler.Builder newHomeActivity() {
        return NewHomeActivityBundler.build();
    }

    public static Bundle saveState(NewHomeActivity target, Bundle state) {
        return NewHomeActivityBundler.saveState(target, state);
    }

    public static void restoreState(NewHomeActivity target, Bundle state) {
        NewHomeActivityBundler.restoreState(target, state);
    }

    public static void inject(ProjectConfigActivity target) {
        ProjectConfigActivityBundler.Parser parser = ProjectConfigActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mStageConfig is a primitive int, like in newProjectBoardSettingActivity. Both screens
     * receive the value exactly as the caller passes it.
     */
    public static ProjectConfigActivityBundler.Builder projectConfigActivity(String mFolderId, int mStageConfig) {
        return ProjectConfigActivityBundler.build()
                .mFolderId(mFolderId)
                .mStageConfig(mStageConfig);
    }

    public static Bundle saveState(ProjectConfigActivity target, Bundle state) {
        return ProjectConfigActivityBundler.saveState(target, state);
    }

    public static void restoreState(ProjectConfigActivity target, Bundle state) {
        ProjectConfigActivityBundler.restoreState(target, state);
    }

    public static void inject(MessageTaskActivity target) {
        MessageTaskActivityBundler.Parser parser = MessageTaskActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static MessageTaskActivityBundler.Builder messageTaskActivity() {
        return MessageTaskActivityBundler.build();
    }

    public static Bundle saveState(MessageTaskActivity target, Bundle state) {
        return MessageTaskActivityBundler.saveState(target, state);
    }

    public static void restoreState(MessageTaskActivity target, Bundle state) {
        MessageTaskActivityBundler.restoreState(target, state);
    }

    public static void inject(NewProjectBoardSettingActivity target) {
        NewProjectBoardSettingActivityBundler.Parser parser = NewProjectBoardSettingActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The project detail object goes through the builder as given. Any serialization it requires
     * is handled by the generated Bundler.
     */
    public static NewProjectBoardSettingActivityBundler.Builder newProjectBoardSettingActivity(ProjectDetail mProjectDetail, int mStageConfig) {
        return NewProjectBoardSettingActivityBundler.build()
                .mProjectDetail(mProjectDetail)
                .mStageConfig(mStageConfig);
    }

    public static Bundle saveState(NewProjectBoardSettingActivity target, Bundle state) {
        return NewProjectBoardSettingActivityBundler.saveState(target, state);
    }

    public static void restoreState(NewProjectBoardSettingActivity target, Bundle state) {
        NewProjectBoardSettingActivityBundler.restoreState(target, state);
    }

    public static void inject(ImageSelectorActivity target) {
        ImageSelectorActivityBundler.Parser parser = ImageSelectorActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The two booleans and mMaxSelectCount are primitives, so each one always carries a definite
     * value. There is no way to leave it unset. The factory does not check whether mMaxSelectCount
     * agrees with isSingleSelect.
     */
    public static ImageSelectorActivityBundler.Builder imageSelectorActivity(boolean isSingleSelect, int mMaxSelectCount, boolean isShowCamera, Class mClass, String mId) {
        return ImageSelectorActivityBundler.build()
                .isSingleSelect(isSingleSelect)
                .mMaxSelectCount(mMaxSelectCount)
                .isShowCamera(isShowCamera)
                .mClass(mClass)
                .mId(mId);
    }

    public static Bundle saveState(ImageSelectorActivity target, Bundle state) {
        return ImageSelectorActivityBundler.saveState(target, state);
    }

    public static void restoreState(ImageSelectorActivity target, Bundle state) {
        ImageSelectorActivityBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetRelevanceRowSearchActivity target) {
        WorkSheetRelevanceRowSearchActivityBundler.Parser parser = WorkSheetRelevanceRowSearchActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The last argument is named hasPermission, but it feeds the builder setter mHasPermission.
     * Every other argument in this class matches its setter name exactly. If either name is
     * renamed, this mapping has to be updated by hand.
     */
    public static WorkSheetRelevanceRowSearchActivityBundler.Builder workSheetRelevanceRowSearchActivity(WorksheetTemplateControl mControl, String mAppId, String mWorkSheetId, String mViewId, String mRowId, String mProjectId, Class mClass, String mId, boolean hasPermission) {
        return WorkSheetRelevanceRowSearchActivityBundler.build()
                .mControl(mControl)
                .mAppId(mAppId)
                .mWorkSheetId(mWorkSheetId)
                .mViewId(mViewId)
                .mRowId(mRowId)
                .mProjectId(mProjectId)
                .mClass(mClass)
                .mId(mId)
                .mHasPermission(hasPermission);
    }

    public static Bundle saveState(WorkSheetRelevanceRowSearchActivity target, Bundle state) {
        return WorkSheetRelevanceRowSearchActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetRelevanceRowSearchActivity target, Bundle state) {
        WorkSheetRelevanceRowSearchActivityBundler.restoreState(target, state);
    }

    public static void inject(ShareFolderMemberForCreateActivity target) {
        ShareFolderMemberForCreateActivityBundler.Parser parser = ShareFolderMemberForCreateActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The member list must be an ArrayList. An empty list is passed on as an empty list; it is not
     * the same as omitting the value.
     */
    public static ShareFolderMemberForCreateActivityBundler.Builder shareFolderMemberForCreateActivity(ArrayList<FolderMember> mMembers) {
        return ShareFolderMemberForCreateActivityBundler.build()
                .mMembers(mMembers);
    }

    public static Bundle saveState(ShareFolderMemberForCreateActivity target, Bundle state) {
        return ShareFolderMemberForCreateActivityBundler.saveState(target, state);
    }

    public static void restoreState(ShareFolderMemberForCreateActivity target, Bundle state) {
        ShareFolderMemberForCreateActivityBundler.restoreState(target, state);
    }

    public static void inject(OwnPushTestActivity target) {
        OwnPushTestActivityBundler.Parser parser = OwnPushTestActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static OwnPushTestActivityBundler.Builder ownPushTestActivity() {
        return OwnPushTestActivityBundler.build();
    }

    public static Bundle saveState(OwnPushTestActivity target, Bundle state) {
        return OwnPushTestActivityBundler.saveState(target, state);
    }

    public static void restoreState(OwnPushTestActivity target, Bundle state) {
        OwnPushTestActivityBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetViewDataSetActivity target) {
        WorkSheetViewDataSetActivityBundler.Parser parser = WorkSheetViewDataSetActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Carries seven values, several of which are also passed to selectRowPrintExportModelActivity.
     * The parameter order here differs from that factory, so callers should match arguments by
     * name, not by position.
     */
    public static WorkSheetViewDataSetActivityBundler.Builder workSheetViewDataSetActivity(WorksheetTemplateEntity mWorksheetTemplateEntity, WorkSheetView mWorkSheetView, String mProjectId, String mId, Class mClass, String mAppId, String mWorkSheetId) {
        return WorkSheetViewDataSetActivityBundler.build()
                .mWorksheetTemplateEntity(mWorksheetTemplateEntity)
                .mWorkSheetView(mWorkSheetView)
                .mProjectId(mProjectId)
                .mId(mId)
                .mClass(mClass)
                .mAppId(mAppId)
                .mWorkSheetId(mWorkSheetId);
    }

    public static Bundle saveState(WorkSheetViewDataSetActivity target, Bundle state) {
        return WorkSheetViewDataSetActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetViewDataSetActivity target, Bundle state) {
        WorkSheetViewDataSetActivityBundler.restoreState(target, state);
    }

    public static void inject(GroupSettingActivity target) {
        GroupSettingActivityBundler.Parser parser = GroupSettingActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mType is a primitive int and is always passed to the builder. mGroupId and mSession are
     * handed over as given.
     */
    public static GroupSettingActivityBundler.Builder groupSettingActivity(int mType, String mGroupId, Session mSession) {
        return GroupSettingActivityBundler.build()
                .mType(mType)
                .mGroupId(mGroupId)
                .mSession(mSession);
    }

    public static Bundle saveState(GroupSettingActivity target, Bundle state) {
        return GroupSettingActivityBundler.saveState(target, state);
    }

    public static void restoreState(GroupSettingActivity target, Bundle state) {
        GroupSettingActivityBundler.restoreState(target, state);
    }

    /**
     * Activities are read from getIntent(). When the parser reports null, into() is skipped and
     * every field keeps the value it held before the call. Field initializers are therefore the
     * values the activity sees in that case.
     */
    public static void inject(RichTextEditorActivity target) {
        RichTextEditorActivityBundler.Parser parser = RichTextEditorActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The builder is seeded with the required values in parameter order and returned, so further
     * fields can be chained before it is used. mClass is a raw Class, so any class object is
     * accepted without a compile-time type check.
     */
    public static RichTextEditorActivityBundler.Builder richTextEditorActivity(Class mClass, String mId, boolean mCanEdit) {
        return RichTextEditorActivityBundler.build().mClass(mClass).mId(mId).mCanEdit(mCanEdit);
    }

    /**
     * restoreState should get a Bundle written by saveState for the same target type. Each
     * overload only forwards to that type's Bundler, and nothing here checks where the Bundle came
     * from.
     */
    public static Bundle saveState(RichTextEditorActivity target, Bundle state) {
        return RichTextEditorActivityBundler.saveState(target, state);
    }

    public static void restoreState(RichTextEditorActivity target, Bundle state) {
        RichTextEditorActivityBundler.restoreState(target, state);
    }

    /**
     * Fragments and dialogs are read from getArguments() instead of an Intent. The same null check
     * applies, so fields keep their initial values when the parser reports null.
     */
    public static void inject(NewMessageTabFragment target) {
        NewMessageTabFragmentBundler.Parser parser = NewMessageTabFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * No value is required up front; anything the fragment needs has to be chained onto the
     * returned builder.
     */
    public static NewMessageTabFragmentBundler.Builder newMessageTabFragment() {
        return NewMessageTabFragmentBundler.build();
    }

    public static Bundle saveState(NewMessageTabFragment target, Bundle state) {
        return NewMessageTabFragmentBundler.saveState(target, state);
    }

    public static void restoreState(NewMessageTabFragment target, Bundle state) {
        NewMessageTabFragmentBundler.restoreState(target, state);
    }

    public static void inject(SelectCalendarViewStartEndTimeFiledActivity target) {
        SelectCalendarViewStartEndTimeFiledActivityBundler.Parser parser = SelectCalendarViewStartEndTimeFiledActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mCurrentId and mEventBusId are both Strings, with the list between them, so keep the order.
     * The list parameter is ArrayList, not List, so callers holding another List type must copy it
     * into an ArrayList first.
     */
    public static SelectCalendarViewStartEndTimeFiledActivityBundler.Builder selectCalendarViewStartEndTimeFiledActivity(String mCurrentId, ArrayList<String> mNeedRemoveIds, String mEventBusId, int mSelectType) {
        return SelectCalendarViewStartEndTimeFiledActivityBundler.build().mCurrentId(mCurrentId).mNeedRemoveIds(mNeedRemoveIds).mEventBusId(mEventBusId).mSelectType(mSelectType);
    }

    public static Bundle saveState(SelectCalendarViewStartEndTimeFiledActivity target, Bundle state) {
        return SelectCalendarViewStartEndTimeFiledActivityBundler.saveState(target, state);
    }

    public static void restoreState(SelectCalendarViewStartEndTimeFiledActivity target, Bundle state) {
        SelectCalendarViewStartEndTimeFiledActivityBundler.restoreState(target, state);
    }

    public static void inject(WorksheetRecordSortFragment target) {
        WorksheetRecordSortFragmentBundler.Parser parser = WorksheetRecordSortFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Same ArrayList requirement as the filter fragment builder. mClass and mId come first here
     * too, in the same order.
     */
    public static WorksheetRecordSortFragmentBundler.Builder worksheetRecordSortFragment(Class mClass, String mId, ArrayList<WorksheetTemplateControl> mControlArrayList) {
        return WorksheetRecordSortFragmentBundler.build().mClass(mClass).mId(mId).mControlArrayList(mControlArrayList);
    }

    public static Bundle saveState(WorksheetRecordSortFragment target, Bundle state) {
        return WorksheetRecordSortFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorksheetRecordSortFragment target, Bundle state) {
        WorksheetRecordSortFragmentBundler.restoreState(target, state);
    }

    public static void inject(FilePreviewActivity target) {
        FilePreviewActivityBundler.Parser parser = FilePreviewActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static FilePreviewActivityBundler.Builder filePreviewActivity(PreviewFile mPreviewFile, int mFrom) {
        return FilePreviewActivityBundler.build().mPreviewFile(mPreviewFile).mFrom(mFrom);
    }

    public static Bundle saveState(FilePreviewActivity target, Bundle state) {
        return FilePreviewActivityBundler.saveState(target, state);
    }

    public static void restoreState(FilePreviewActivity target, Bundle state) {
        FilePreviewActivityBundler.restoreState(target, state);
    }

    public static void inject(ProjectMemberActivity target) {
        ProjectMemberActivityBundler.Parser parser = ProjectMemberActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static ProjectMemberActivityBundler.Builder projectMemberActivity(String projectId) {
        return ProjectMemberActivityBundler.build().projectId(projectId);
    }

    public static Bundle saveState(ProjectMemberActivity target, Bundle state) {
        return ProjectMemberActivityBundler.saveState(target, state);
    }

    public static void restoreState(ProjectMemberActivity target, Bundle state) {
        ProjectMemberActivityBundler.restoreState(target, state);
    }

    public static void inject(SelectApiDropDownResultFragment target) {
        SelectApiDropDownResultFragmentBundler.Parser parser = SelectApiDropDownResultFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static SelectApiDropDownResultFragmentBundler.Builder selectApiDropDownResultFragment(WorksheetTemplateControl mControl, Class mClass, String mEventBusId) {
        return SelectApiDropDownResultFragmentBundler.build().mControl(mControl).mClass(mClass).mEventBusId(mEventBusId);
    }

    public static Bundle saveState(SelectApiDropDownResultFragment target, Bundle state) {
        return SelectApiDropDownResultFragmentBundler.saveState(target, state);
    }

    public static void restoreState(SelectApiDropDownResultFragment target, Bundle state) {
        SelectApiDropDownResultFragmentBundler.restoreState(target, state);
    }

    public static void inject(InputWorkSheetDateValueFragment target) {
        InputWorkSheetDateValueFragmentBundler.Parser parser = InputWorkSheetDateValueFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mRuleType and mRangeType are both plain ints with no range check here. A swapped pair
     * compiles and is stored in the wrong field.
     */
    public static InputWorkSheetDateValueFragmentBundler.Builder inputWorkSheetDateValueFragment(int mRuleType, int mRangeType, WorksheetTemplateControl mControl) {
        return InputWorkSheetDateValueFragmentBundler.build().mRuleType(mRuleType).mRangeType(mRangeType).mControl(mControl);
    }

    public static Bundle saveState(InputWorkSheetDateValueFragment target, Bundle state) {
        return InputWorkSheetDateValueFragmentBundler.saveState(target, state);
    }

    public static void restoreState(InputWorkSheetDateValueFragment target, Bundle state) {
        InputWorkSheetDateValueFragmentBundler.restoreState(target, state);
    }

    public static void inject(RegisterIdentifyCodeFragment target) {
        RegisterIdentifyCodeFragmentBundler.Parser parser = RegisterIdentifyCodeFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static RegisterIdentifyCodeFragmentBundler.Builder registerIdentifyCodeFragment(String account) {
        return RegisterIdentifyCodeFragmentBundler.build().account(account);
    }

    public static Bundle saveState(RegisterIdentifyCodeFragment target, Bundle state) {
        return RegisterIdentifyCodeFragmentBundler.saveState(target, state);
    }

    public static void restoreState(RegisterIdentifyCodeFragment target, Bundle state) {
        RegisterIdentifyCodeFragmentBundler.restoreState(target, state);
    }

    public static void inject(WorksheetAutoNumberFieldFragment target) {
        WorksheetAutoNumberFieldFragmentBundler.Parser parser = WorksheetAutoNumberFieldFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static WorksheetAutoNumberFieldFragmentBundler.Builder worksheetAutoNumberFieldFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
        return WorksheetAutoNumberFieldFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
    }

    public static Bundle saveState(WorksheetAutoNumberFieldFragment target, Bundle state) {
        return WorksheetAutoNumberFieldFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorksheetAutoNumberFieldFragment target, Bundle state) {
        WorksheetAutoNumberFieldFragmentBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetStatisticActivity target) {
        WorkSheetStatisticActivityBundler.Parser parser = WorkSheetStatisticActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * mWorksheetId and mAppId are adjacent Strings, and mHidePublic and mHidePersonal are adjacent
     * booleans. A swapped pair compiles without complaint and lands in the other field.
     */
    public static WorkSheetStatisticActivityBundler.Builder workSheetStatisticActivity(String mWorksheetId, String mAppId, WorksheetTemplateEntity mWorksheetTemplateEntity, boolean mHidePublic, boolean mHidePersonal) {
        return WorkSheetStatisticActivityBundler.build().mWorksheetId(mWorksheetId).mAppId(mAppId).mWorksheetTemplateEntity(mWorksheetTemplateEntity).mHidePublic(mHidePublic).mHidePersonal(mHidePersonal);
    }

    public static Bundle saveState(WorkSheetStatisticActivity target, Bundle state) {
        return WorkSheetStatisticActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetStatisticActivity target, Bundle state) {
        WorkSheetStatisticActivityBundler.restoreState(target, state);
    }

    public static void inject(CompanyInvitationActivity target) {
        CompanyInvitationActivityBundler.Parser parser = CompanyInvitationActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * companyId and inviteUrl are both Strings, so the compiler does not catch them in the wrong
     * order.
     */
    public static CompanyInvitationActivityBundler.Builder companyInvitationActivity(String companyId, String inviteUrl) {
        return CompanyInvitationActivityBundler.build().companyId(companyId).inviteUrl(inviteUrl);
    }

    public static Bundle saveState(CompanyInvitationActivity target, Bundle state) {
        return CompanyInvitationActivityBundler.saveState(target, state);
    }

    public static void restoreState(CompanyInvitationActivity target, Bundle state) {
        CompanyInvitationActivityBundler.restoreState(target, state);
    }

    public static void inject(SelectCompanyFragment target) {
        SelectCompanyFragmentBundler.Parser parser = SelectCompanyFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static SelectCompanyFragmentBundler.Builder selectCompanyFragment(String mProjectId) {
        return SelectCompanyFragmentBundler.build().mProjectId(mProjectId);
    }

    public static Bundle saveState(SelectCompanyFragment target, Bundle state) {
        return SelectCompanyFragmentBundler.saveState(target, state);
    }

    public static void restoreState(SelectCompanyFragment target, Bundle state) {
        SelectCompanyFragmentBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetCalendarDayViewFragment target) {
        WorkSheetCalendarDayViewFragmentBundler.Parser parser = WorkSheetCalendarDayViewFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static WorkSheetCalendarDayViewFragmentBundler.Builder workSheetCalendarDayViewFragment(String mAppId, AppWorkSheet mAppWorkSheet, WorkSheetView mWorkSheetView) {
        return WorkSheetCalendarDayViewFragmentBundler.build().mAppId(mAppId).mAppWorkSheet(mAppWorkSheet).mWorkSheetView(mWorkSheetView);
    }

    public static Bundle saveState(WorkSheetCalendarDayViewFragment target, Bundle state) {
        return WorkSheetCalendarDayViewFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetCalendarDayViewFragment target, Bundle state) {
        WorkSheetCalendarDayViewFragmentBundler.restoreState(target, state);
    }

    public static void inject(OpinionBottomDialog target) {
        OpinionBottomDialogBundler.Parser parser = OpinionBottomDialogBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Takes no required values; anything the dialog needs is chained onto the returned builder.
     */
    public static OpinionBottomDialogBundler.Builder opinionBottomDialog() {
        return OpinionBottomDialogBundler.build();
    }

    public static Bundle saveState(OpinionBottomDialog target, Bundle state) {
        return OpinionBottomDialogBundler.saveState(target, state);
    }

    public static void restoreState(OpinionBottomDialog target, Bundle state) {
        OpinionBottomDialogBundler.restoreState(target, state);
    }

    public static void inject(TaskListFragment target) {
        TaskListFragmentBundler.Parser parser = TaskListFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Takes no required values; anything the fragment needs is chained onto the returned builder.
     */
    public static TaskListFragmentBundler.Builder taskListFragment() {
        return TaskListFragmentBundler.build();
    }

    public static Bundle saveState(TaskListFragment target, Bundle state) {
        return TaskListFragmentBundler.saveState(target, state);
    }

    public static void restoreState(TaskListFragment target, Bundle state) {
        TaskListFragmentBundler.restoreState(target, state);
    }

    /**
     * Unlike the other inject overloads, this one does not read from the target itself; the caller
     * passes the Intent in. Pass the Intent this service was started or bound with, because only
     * that Intent is parsed.
     */
    public static void inject(GridCustomBtnRemoteService target, Intent intent) {
        GridCustomBtnRemoteServiceBundler.Parser parser = GridCustomBtnRemoteServiceBundler.parse(intent);
        // When the parser reports null, into() is skipped and the service's fields stay as they
        // were. If inject runs more than once, that can include values left by an earlier Intent.
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Takes no required values; anything the service needs is chained onto the returned builder.
     */
    public static GridCustomBtnRemoteServiceBundler.Builder gridCustomBtnRemoteService() {
        return GridCustomBtnRemoteServiceBundler.build();
    }

    public static Bundle saveState(GridCustomBtnRemoteService target, Bundle state) {
        return GridCustomBtnRemoteServiceBundler.saveState(target, state);
    }

    public static void restoreState(GridCustomBtnRemoteService target, Bundle state) {
        GridCustomBtnRemoteServiceBundler.restoreState(target, state);
    }

    public static void inject(WorksheetRecordFilterFragment target) {
        WorksheetRecordFilterFragmentBundler.Parser parser = WorksheetRecordFilterFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The controls list is typed ArrayList, not List. Callers with another List implementation
     * must copy it into an ArrayList before calling.
     */
    public static WorksheetRecordFilterFragmentBundler.Builder worksheetRecordFilterFragment(Class mClass, String mId, ArrayList<WorksheetTemplateControl> mControls) {
        return WorksheetRecordFilterFragmentBundler.build().mClass(mClass).mId(mId).mControls(mControls);
    }

    public static Bundle saveState(WorksheetRecordFilterFragment target, Bundle state) {
        return WorksheetRecordFilterFragmentBundler.saveState(target, state);
    }

    public static void restoreState(WorksheetRecordFilterFragment target, Bundle state) {
        WorksheetRecordFilterFragmentBundler.restoreState(target, state);
    }

    public static void inject(SelectWorkSheetFilerDateRangeTypeFragment target) {
        SelectWorkSheetFilerDateRangeTypeFragmentBundler.Parser parser = SelectWorkSheetFilerDateRangeTypeFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static SelectWorkSheetFilerDateRangeTypeFragmentBundler.Builder selectWorkSheetFilerDateRangeTypeFragment(int mSelectType, WorksheetTemplateControl mControl) {
        return SelectWorkSheetFilerDateRangeTypeFragmentBundler.build().mSelectType(mSelectType).mControl(mControl);
    }

    public static Bundle saveState(SelectWorkSheetFilerDateRangeTypeFragment target, Bundle state) {
        return SelectWorkSheetFilerDateRangeTypeFragmentBundler.saveState(target, state);
    }

    public static void restoreState(SelectWorkSheetFilerDateRangeTypeFragment target, Bundle state) {
        SelectWorkSheetFilerDateRangeTypeFragmentBundler.restoreState(target, state);
    }

    public static void inject(WorkSheetNoticeMembersActivity target) {
        WorkSheetNoticeMembersActivityBundler.Parser parser = WorkSheetNoticeMembersActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Seven positional arguments with repeated types: three SummaryRole values and two
     * ArrayList<Contact> values. A call that swaps mAdminRole, mNormalRole and mNotifyRole, or
     * mDataList and mAllMembers, still compiles and fills the wrong fields, so keep call sites in
     * exactly this order.
     */
    public static WorkSheetNoticeMembersActivityBundler.Builder workSheetNoticeMembersActivity(ArrayList<Contact> mDataList, String mWorkSheetId, SummaryRole mAdminRole, SummaryRole mNormalRole, SummaryRole mNotifyRole, int mPermissionType, ArrayList<Contact> mAllMembers) {
        return WorkSheetNoticeMembersActivityBundler.build().mDataList(mDataList).mWorkSheetId(mWorkSheetId).mAdminRole(mAdminRole).mNormalRole(mNormalRole).mNotifyRole(mNotifyRole).mPermissionType(mPermissionType).mAllMembers(mAllMembers);
    }

    public static Bundle saveState(WorkSheetNoticeMembersActivity target, Bundle state) {
        return WorkSheetNoticeMembersActivityBundler.saveState(target, state);
    }

    public static void restoreState(WorkSheetNoticeMembersActivity target, Bundle state) {
        WorkSheetNoticeMembersActivityBundler.restoreState(target, state);
    }

    /**
     * ScheduleActivity reads its Intent the same way as the other activities. It is the only
     * activity in this class with inject and a builder but no saveState or restoreState overload.
     */
    public static void inject(ScheduleActivity target) {
        ScheduleActivityBundler.Parser parser = ScheduleActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Takes no required values; anything ScheduleActivity needs is chained onto the returned
     * builder.
     */
    public static ScheduleActivityBundler.Builder scheduleActivity() {
        return ScheduleActivityBundler.build();
    }
    /**
     * ScheduleActivity routes only its saved state through this class. It has no inject or factory
     * here, so its launch data is not read by this class.
     */
    public static Bundle saveState(ScheduleActivity scheduleActivity, Bundle bundle) {
        return ScheduleActivityBundler.saveState(scheduleActivity, bundle);
    }

    /**
     * Expects a bundle written by the saveState above for the same screen type. Both sides are
     * implemented by ScheduleActivityBundler, so they must stay in step.
     */
    public static void restoreState(ScheduleActivity scheduleActivity, Bundle bundle) {
        ScheduleActivityBundler.restoreState(scheduleActivity, bundle);
    }

    public static void inject(SelectQuickInputStyleActivity activity) {
        SelectQuickInputStyleActivityBundler.Parser parser = SelectQuickInputStyleActivityBundler.parse(activity.getIntent());
        // The parser is applied only when it does not report null. An activity started without
        // matching extras therefore keeps its field defaults instead of having them overwritten.
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * caller is stored as mClass and id as mId. The parameter names differ from the builder
     * fields.
     */
    public static SelectQuickInputStyleActivityBundler.Builder selectQuickInputStyleActivity(Class caller, String id) {
        return SelectQuickInputStyleActivityBundler.build().mClass(caller).mId(id);
    }

    /**
     * Returns whatever Bundle the delegate returns. Callers should use that returned reference
     * rather than assume the passed bundle was filled in place.
     */
    public static Bundle saveState(SelectQuickInputStyleActivity activity, Bundle bundle) {
        return SelectQuickInputStyleActivityBundler.saveState(activity, bundle);
    }

    /**
     * Only meaningful with a bundle produced by the matching saveState. A bundle from another
     * screen type is read by the wrong delegate.
     */
    public static void restoreState(SelectQuickInputStyleActivity activity, Bundle bundle) {
        SelectQuickInputStyleActivityBundler.restoreState(activity, bundle);
    }

    /**
     * Reads extras from getIntent(), so injection reflects the intent current at call time. If the
     * intent is replaced later, this has to be called again to pick up the new values.
     */
    public static void inject(MdFileOrImagePrintActivity mdFileOrImagePrintActivity) {
        MdFileOrImagePrintActivityBundler.Parser parser = MdFileOrImagePrintActivityBundler.parse(mdFileOrImagePrintActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(mdFileOrImagePrintActivity);
        }
    }

    /**
     * base64Value and workSheetPrintModel are handed to the builder unchanged, in that order.
     */
    public static MdFileOrImagePrintActivityBundler.Builder mdFileOrImagePrintActivity(String base64Value, WorkSheetPrintModel workSheetPrintModel) {
        return MdFileOrImagePrintActivityBundler.build().mBase64Value(base64Value).mWorkSheetPrintModel(workSheetPrintModel);
    }

    public static Bundle saveState(MdFileOrImagePrintActivity mdFileOrImagePrintActivity, Bundle bundle) {
        return MdFileOrImagePrintActivityBundler.saveState(mdFileOrImagePrintActivity, bundle);
    }

    public static void restoreState(MdFileOrImagePrintActivity mdFileOrImagePrintActivity, Bundle bundle) {
        MdFileOrImagePrintActivityBundler.restoreState(mdFileOrImagePrintActivity, bundle);
    }

    public static void inject(ContactDetailActivity activity) {
        ContactDetailActivityBundler.Parser parser = ContactDetailActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * contactId is the only value this screen needs at launch and is stored as mContactId.
     */
    public static ContactDetailActivityBundler.Builder contactDetailActivity(String contactId) {
        return ContactDetailActivityBundler.build().mContactId(contactId);
    }

    public static Bundle saveState(ContactDetailActivity activity, Bundle bundle) {
        return ContactDetailActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(ContactDetailActivity activity, Bundle bundle) {
        ContactDetailActivityBundler.restoreState(activity, bundle);
    }

    public static void inject(WorkSheetCalendarViewContainerFragment workSheetCalendarViewContainerFragment) {
        // Fragments are read from getArguments(), not from an intent. A fragment created without
        // the builder's arguments gets no injection here, because of the guard below.
        WorkSheetCalendarViewContainerFragmentBundler.Parser parser = WorkSheetCalendarViewContainerFragmentBundler.parse(workSheetCalendarViewContainerFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(workSheetCalendarViewContainerFragment);
        }
    }

    /**
     * Takes the same first three values, in the same order, as the month view factory further
     * down, plus isAdminOrOwner and projectId. Keep the two signatures aligned if one of them
     * changes.
     */
    public static WorkSheetCalendarViewContainerFragmentBundler.Builder workSheetCalendarViewContainerFragment(String appId, AppWorkSheet appWorkSheet, WorkSheetView workSheetView, boolean isAdminOrOwner, String projectId) {
        return WorkSheetCalendarViewContainerFragmentBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mWorkSheetView(workSheetView).isAdminOrOwner(isAdminOrOwner).mProjectId(projectId);
    }

    /**
     * Fragment state goes through the same saveState/restoreState pair as activity state. The
     * bundle is the one the host framework supplies for instance state, not the arguments.
     */
    public static Bundle saveState(WorkSheetCalendarViewContainerFragment workSheetCalendarViewContainerFragment, Bundle bundle) {
        return WorkSheetCalendarViewContainerFragmentBundler.saveState(workSheetCalendarViewContainerFragment, bundle);
    }

    public static void restoreState(WorkSheetCalendarViewContainerFragment workSheetCalendarViewContainerFragment, Bundle bundle) {
        WorkSheetCalendarViewContainerFragmentBundler.restoreState(workSheetCalendarViewContainerFragment, bundle);
    }

    public static void inject(BindEmailFragment bindEmailFragment) {
        BindEmailFragmentBundler.Parser parser = BindEmailFragmentBundler.parse(bindEmailFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(bindEmailFragment);
        }
    }

    /**
     * No required values. The returned Builder starts empty, and any optional fields are set on it
     * by the caller.
     */
    public static BindEmailFragmentBundler.Builder bindEmailFragment() {
        return BindEmailFragmentBundler.build();
    }

    public static Bundle saveState(BindEmailFragment bindEmailFragment, Bundle bundle) {
        return BindEmailFragmentBundler.saveState(bindEmailFragment, bundle);
    }

    public static void restoreState(BindEmailFragment bindEmailFragment, Bundle bundle) {
        BindEmailFragmentBundler.restoreState(bindEmailFragment, bundle);
    }

    /**
     * Same guarded injection as the other activities. Without matching extras, the activity's
     * fields stay as initialised.
     */
    public static void inject(InviteWorkmateActivity activity) {
        InviteWorkmateActivityBundler.Parser parser = InviteWorkmateActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * sourceId and clazz keep their own names as builder fields. This is unlike the other
     * factories, which prefix fields with m.
     */
    public static InviteWorkmateActivityBundler.Builder inviteWorkmateActivity(String sourceId, Class clazz) {
        return InviteWorkmateActivityBundler.build().sourceId(sourceId).clazz(clazz);
    }

    public static Bundle saveState(InviteWorkmateActivity activity, Bundle bundle) {
        return InviteWorkmateActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(InviteWorkmateActivity activity, Bundle bundle) {
        InviteWorkmateActivityBundler.restoreState(activity, bundle);
    }

    public static void inject(AddressBookApplicationActivity addressBookApplicationActivity) {
        AddressBookApplicationActivityBundler.Parser parser = AddressBookApplicationActivityBundler.parse(addressBookApplicationActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(addressBookApplicationActivity);
        }
    }

    /**
     * The flag is passed under the builder name isHrVisiable exactly as spelled. Renaming one side
     * alone breaks the chain.
     */
    public static AddressBookApplicationActivityBundler.Builder addressBookApplicationActivity(boolean isHrVisiable) {
        return AddressBookApplicationActivityBundler.build().isHrVisiable(isHrVisiable);
    }

    public static Bundle saveState(AddressBookApplicationActivity addressBookApplicationActivity, Bundle bundle) {
        return AddressBookApplicationActivityBundler.saveState(addressBookApplicationActivity, bundle);
    }

    public static void restoreState(AddressBookApplicationActivity addressBookApplicationActivity, Bundle bundle) {
        AddressBookApplicationActivityBundler.restoreState(addressBookApplicationActivity, bundle);
    }

    public static void inject(WorkSheetRowLogActivity workSheetRowLogActivity) {
        WorkSheetRowLogActivityBundler.Parser parser = WorkSheetRowLogActivityBundler.parse(workSheetRowLogActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(workSheetRowLogActivity);
        }
    }

    /**
     * Both identifiers are Strings, so swapping workSheetId and rowId compiles without complaint.
     */
    public static WorkSheetRowLogActivityBundler.Builder workSheetRowLogActivity(String workSheetId, String rowId) {
        return WorkSheetRowLogActivityBundler.build().mWorkSheetId(workSheetId).mRowId(rowId);
    }

    public static Bundle saveState(WorkSheetRowLogActivity workSheetRowLogActivity, Bundle bundle) {
        return WorkSheetRowLogActivityBundler.saveState(workSheetRowLogActivity, bundle);
    }

    public static void restoreState(WorkSheetRowLogActivity workSheetRowLogActivity, Bundle bundle) {
        WorkSheetRowLogActivityBundler.restoreState(workSheetRowLogActivity, bundle);
    }

    public static void inject(NewAddProjectActivity newAddProjectActivity) {
        NewAddProjectActivityBundler.Parser parser = NewAddProjectActivityBundler.parse(newAddProjectActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(newAddProjectActivity);
        }
    }

    /**
     * Like bindEmailFragment, this factory takes no arguments and returns a fresh Builder.
     */
    public static NewAddProjectActivityBundler.Builder newAddProjectActivity() {
        return NewAddProjectActivityBundler.build();
    }

    public static Bundle saveState(NewAddProjectActivity newAddProjectActivity, Bundle bundle) {
        return NewAddProjectActivityBundler.saveState(newAddProjectActivity, bundle);
    }

    public static void restoreState(NewAddProjectActivity newAddProjectActivity, Bundle bundle) {
        NewAddProjectActivityBundler.restoreState(newAddProjectActivity, bundle);
    }

    public static void inject(WorkSheetCalendarMonthViewFragment workSheetCalendarMonthViewFragment) {
        WorkSheetCalendarMonthViewFragmentBundler.Parser parser = WorkSheetCalendarMonthViewFragmentBundler.parse(workSheetCalendarMonthViewFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(workSheetCalendarMonthViewFragment);
        }
    }

    /**
     * Same appId, appWorkSheet and workSheetView order as the calendar container factory, without
     * the admin flag and project id.
     */
    public static WorkSheetCalendarMonthViewFragmentBundler.Builder workSheetCalendarMonthViewFragment(String appId, AppWorkSheet appWorkSheet, WorkSheetView workSheetView) {
        return WorkSheetCalendarMonthViewFragmentBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mWorkSheetView(workSheetView);
    }

    public static Bundle saveState(WorkSheetCalendarMonthViewFragment workSheetCalendarMonthViewFragment, Bundle bundle) {
        return WorkSheetCalendarMonthViewFragmentBundler.saveState(workSheetCalendarMonthViewFragment, bundle);
    }

    public static void restoreState(WorkSheetCalendarMonthViewFragment workSheetCalendarMonthViewFragment, Bundle bundle) {
        WorkSheetCalendarMonthViewFragmentBundler.restoreState(workSheetCalendarMonthViewFragment, bundle);
    }

    public static void inject(NewPasswordFragment newPasswordFragment) {
        NewPasswordFragmentBundler.Parser parser = NewPasswordFragmentBundler.parse(newPasswordFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(newPasswordFragment);
        }
    }

    /**
     * The value is stored as mOldPassword in the fragment's arguments and comes back through
     * inject.
     */
    public static NewPasswordFragmentBundler.Builder newPasswordFragment(String oldPassword) {
        return NewPasswordFragmentBundler.build().mOldPassword(oldPassword);
    }

    public static Bundle saveState(NewPasswordFragment newPasswordFragment, Bundle bundle) {
        return NewPasswordFragmentBundler.saveState(newPasswordFragment, bundle);
    }

    public static void restoreState(NewPasswordFragment newPasswordFragment, Bundle bundle) {
        NewPasswordFragmentBundler.restoreState(newPasswordFragment, bundle);
    }

    public static void inject(AssociatedControlsActivity activity) {
        AssociatedControlsActivityBundler.Parser parser = AssociatedControlsActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * type and source_type are both ints, so swapped arguments are not caught by the compiler.
     * caller is stored as mClass and id as mId, so a search by field name will not find these
     * parameters.
     */
    public static AssociatedControlsActivityBundler.Builder associatedControlsActivity(int type, int source_type, String source_id, Class caller, String id) {
        return AssociatedControlsActivityBundler.build().type(type).source_type(source_type).source_id(source_id).mClass(caller).mId(id);
    }

    public static Bundle saveState(AssociatedControlsActivity activity, Bundle bundle) {
        return AssociatedControlsActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(AssociatedControlsActivity activity, Bundle bundle) {
        AssociatedControlsActivityBundler.restoreState(activity, bundle);
    }

    public static void inject(AppDescrptionDialogFragment appDescrptionDialogFragment) {
        AppDescrptionDialogFragmentBundler.Parser parser = AppDescrptionDialogFragmentBundler.parse(appDescrptionDialogFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(appDescrptionDialogFragment);
        }
    }

    /**
     * isCanEdit is stored in the builder field mCanEdit.
     */
    public static AppDescrptionDialogFragmentBundler.Builder appDescrptionDialogFragment(AppDetailData appDetailData, boolean isCanEdit) {
        return AppDescrptionDialogFragmentBundler.build().mAppDetailData(appDetailData).mCanEdit(isCanEdit);
    }

    public static Bundle saveState(AppDescrptionDialogFragment appDescrptionDialogFragment, Bundle bundle) {
        return AppDescrptionDialogFragmentBundler.saveState(appDescrptionDialogFragment, bundle);
    }

    public static void restoreState(AppDescrptionDialogFragment appDescrptionDialogFragment, Bundle bundle) {
        AppDescrptionDialogFragmentBundler.restoreState(appDescrptionDialogFragment, bundle);
    }

    public static void inject(CompanyGroupFragment companyGroupFragment) {
        CompanyGroupFragmentBundler.Parser parser = CompanyGroupFragmentBundler.parse(companyGroupFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(companyGroupFragment);
        }
    }

    /**
     * companyId is stored as mCompanyId, and isSelect keeps its name.
     */
    public static CompanyGroupFragmentBundler.Builder companyGroupFragment(String companyId, boolean isSelect) {
        return CompanyGroupFragmentBundler.build().mCompanyId(companyId).isSelect(isSelect);
    }

    public static Bundle saveState(CompanyGroupFragment companyGroupFragment, Bundle bundle) {
        return CompanyGroupFragmentBundler.saveState(companyGroupFragment, bundle);
    }

    public static void restoreState(CompanyGroupFragment companyGroupFragment, Bundle bundle) {
        CompanyGroupFragmentBundler.restoreState(companyGroupFragment, bundle);
    }

    public static void inject(SelectWorkSheetFilterOptionValueFragment selectWorkSheetFilterOptionValueFragment) {
        SelectWorkSheetFilterOptionValueFragmentBundler.Parser parser = SelectWorkSheetFilterOptionValueFragmentBundler.parse(selectWorkSheetFilterOptionValueFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(selectWorkSheetFilterOptionValueFragment);
        }
    }

    /**
     * The single control is stored as mControl, not under its type name.
     */
    public static SelectWorkSheetFilterOptionValueFragmentBundler.Builder selectWorkSheetFilterOptionValueFragment(WorksheetTemplateControl worksheetTemplateControl) {
        return SelectWorkSheetFilterOptionValueFragmentBundler.build().mControl(worksheetTemplateControl);
    }

    public static Bundle saveState(SelectWorkSheetFilterOptionValueFragment selectWorkSheetFilterOptionValueFragment, Bundle bundle) {
        return SelectWorkSheetFilterOptionValueFragmentBundler.saveState(selectWorkSheetFilterOptionValueFragment, bundle);
    }

    public static void restoreState(SelectWorkSheetFilterOptionValueFragment selectWorkSheetFilterOptionValueFragment, Bundle bundle) {
        SelectWorkSheetFilterOptionValueFragmentBundler.restoreState(selectWorkSheetFilterOptionValueFragment, bundle);
    }

    public static void inject(WorkSheetListSortControlsFragment workSheetListSortControlsFragment) {
        WorkSheetListSortControlsFragmentBundler.Parser parser = WorkSheetListSortControlsFragmentBundler.parse(workSheetListSortControlsFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(workSheetListSortControlsFragment);
        }
    }

    /**
     * isAsnc is a boxed Boolean and is handed to the builder as given, null included. Any null
     * handling is up to WorkSheetListSortControlsFragmentBundler.
     */
    public static WorkSheetListSortControlsFragmentBundler.Builder workSheetListSortControlsFragment(WorksheetTemplateEntity worksheetTemplateEntity, String selectControlId, Boolean isAsnc, WorkSheetView workSheetView) {
        return WorkSheetListSortControlsFragmentBundler.build().mWorksheetTemplateEntity(worksheetTemplateEntity).mSelectControlId(selectControlId).isAsnc(isAsnc).mWorkSheetView(workSheetView);
    }

    public static Bundle saveState(WorkSheetListSortControlsFragment workSheetListSortControlsFragment, Bundle bundle) {
        return WorkSheetListSortControlsFragmentBundler.saveState(workSheetListSortControlsFragment, bundle);
    }

    public static void restoreState(WorkSheetListSortControlsFragment workSheetListSortControlsFragment, Bundle bundle) {
        WorkSheetListSortControlsFragmentBundler.restoreState(workSheetListSortControlsFragment, bundle);
    }

    public static void inject(SelectWorkFlowNodeUserActivity activity) {
        SelectWorkFlowNodeUserActivityBundler.Parser parser = SelectWorkFlowNodeUserActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * clazz ends up in mClass, matching the other factories that take a calling class. The two
     * String arguments, projectId and eventBusId, are easy to swap without a compiler error.
     */
    public static SelectWorkFlowNodeUserActivityBundler.Builder selectWorkFlowNodeUserActivity(ArrayList<Contact> currentUsersList, String projectId, String eventBusId, Class clazz) {
        return SelectWorkFlowNodeUserActivityBundler.build().mCurrentUsersList(currentUsersList).mProjectId(projectId).mEventBusId(eventBusId).mClass(clazz);
    }

    public static Bundle saveState(SelectWorkFlowNodeUserActivity activity, Bundle bundle) {
        return SelectWorkFlowNodeUserActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(SelectWorkFlowNodeUserActivity activity, Bundle bundle) {
        SelectWorkFlowNodeUserActivityBundler.restoreState(activity, bundle);
    }

    public static void inject(WorkSheetMembersActivity workSheetMembersActivity) {
        WorkSheetMembersActivityBundler.Parser parser = WorkSheetMembersActivityBundler.parse(workSheetMembersActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(workSheetMembersActivity);
        }
    }

    /**
     * Arguments are mapped by position, not by name. contactList becomes mDataList, while the
     * other lists and roles keep their names with an m prefix. Three parameters are
     * ArrayList<Contact> and three are SummaryRole, so swapping two of the same type still
     * compiles and silently stores the wrong value.
     */
    public static WorkSheetMembersActivityBundler.Builder workSheetMembersActivity(ArrayList<Contact> contactList, ArrayList<Contact> apkMembersDataList, String workSheetId, SummaryRole role, int permissionType, SummaryRole adminRole, SummaryRole noticeRole, ArrayList<Contact> allMembers) {
        return WorkSheetMembersActivityBundler.build().mDataList(contactList).mApkMembersDataList(apkMembersDataList).mWorkSheetId(workSheetId).mRole(role).mPermissionType(permissionType).mAdminRole(adminRole).mNoticeRole(noticeRole).mAllMembers(allMembers);
    }

    public static Bundle saveState(WorkSheetMembersActivity workSheetMembersActivity, Bundle bundle) {
        return WorkSheetMembersActivityBundler.saveState(workSheetMembersActivity, bundle);
    }

    public static void restoreState(WorkSheetMembersActivity workSheetMembersActivity, Bundle bundle) {
        WorkSheetMembersActivityBundler.restoreState(workSheetMembersActivity, bundle);
    }

    public static void inject(DialogActivity activity) {
        DialogActivityBundler.Parser parser = DialogActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * showType is passed straight through as an int, and no range is checked in this class.
     */
    public static DialogActivityBundler.Builder dialogActivity(int showType) {
        return DialogActivityBundler.build().mShowType(showType);
    }

    public static Bundle saveState(DialogActivity activity, Bundle bundle) {
        return DialogActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(DialogActivity activity, Bundle bundle) {
        DialogActivityBundler.restoreState(activity, bundle);
    }

    public static void inject(WorkFlowChartFragment workFlowChartFragment) {
        WorkFlowChartFragmentBundler.Parser parser = WorkFlowChartFragmentBundler.parse(workFlowChartFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(workFlowChartFragment);
        }
    }

    /**
     * The entity is stored as mEntity.
     */
    public static WorkFlowChartFragmentBundler.Builder workFlowChartFragment(NewWorkflowDetailInfoEntity newWorkflowDetailInfoEntity) {
        return WorkFlowChartFragmentBundler.build().mEntity(newWorkflowDetailInfoEntity);
    }

    public static Bundle saveState(WorkFlowChartFragment workFlowChartFragment, Bundle bundle) {
        return WorkFlowChartFragmentBundler.saveState(workFlowChartFragment, bundle);
    }

    public static void restoreState(WorkFlowChartFragment workFlowChartFragment, Bundle bundle) {
        WorkFlowChartFragmentBundler.restoreState(workFlowChartFragment, bundle);
    }

    /**
     * Reads getArguments(), as every fragment does. The same null guard means a fragment created
     * without builder arguments keeps its defaults.
     */
    public static void inject(SelectFileFragment selectFileFragment) {
        SelectFileFragmentBundler.Parser parser = SelectFileFragmentBundler.parse(selectFileFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(selectFileFragment);
        }
    }

    /**
     * Takes no arguments, like the other empty factories. SelectFileFragment has inject and this
     * factory here but no saveState or restoreState in this class.
     */
    public static SelectFileFragmentBundler.Builder selectFileFragment() {
        return SelectFileFragmentBundler.build();
    }

  /**
   * Only state saving and restoring is routed for SelectFileFragment. This class has no inject or
   * builder overload for it, so its inputs are not filled from arguments through here.
   */
  public static Bundle saveState(SelectFileFragment fragment, Bundle bundle) {
    return SelectFileFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(SelectFileFragment fragment, Bundle bundle) {
    SelectFileFragmentBundler.restoreState(fragment, bundle);
  }

  /**
   * Fragments read their inputs from getArguments(). When the parser reports null, into() is
   * skipped, so the fragment keeps its field defaults instead of having them overwritten. Fields
   * read before this call still hold those defaults.
   */
  public static void inject(PostFilterGroupFragment fragment) {
    PostFilterGroupFragmentBundler.Parser parser = PostFilterGroupFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * This screen takes no required values, so the empty builder is returned as is. Any values it
   * needs are set on the returned builder.
   */
  public static PostFilterGroupFragmentBundler.Builder postFilterGroupFragment() {
    return PostFilterGroupFragmentBundler.build();
  }

  /**
   * Hands back whatever the companion returns for the given bundle. Callers that need the saved
   * state should use the returned Bundle rather than rely on the argument.
   */
  public static Bundle saveState(PostFilterGroupFragment fragment, Bundle bundle) {
    return PostFilterGroupFragmentBundler.saveState(fragment, bundle);
  }

  /**
   * Counterpart of saveState for the same screen type. Pass it a bundle written by that type's
   * saveState.
   */
  public static void restoreState(PostFilterGroupFragment fragment, Bundle bundle) {
    PostFilterGroupFragmentBundler.restoreState(fragment, bundle);
  }

  /**
   * Activities read their inputs from getIntent() rather than from arguments. The same null check
   * leaves the activity's fields at their defaults when the parser reports null.
   */
  public static void inject(ApkAppListActivity activity) {
    ApkAppListActivityBundler.Parser parser = ApkAppListActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The apkInfo value is set through mApkInfo before the builder is returned. Further values go on
   * the returned builder.
   */
  public static ApkAppListActivityBundler.Builder apkAppListActivity(ApkInfo apkInfo) {
    return ApkAppListActivityBundler.build().mApkInfo(apkInfo);
  }

  public static Bundle saveState(ApkAppListActivity activity, Bundle bundle) {
    return ApkAppListActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(ApkAppListActivity activity, Bundle bundle) {
    ApkAppListActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(MyContactActivity activity) {
    MyContactActivityBundler.Parser parser = MyContactActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static MyContactActivityBundler.Builder myContactActivity() {
    return MyContactActivityBundler.build();
  }

  public static Bundle saveState(MyContactActivity activity, Bundle bundle) {
    return MyContactActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(MyContactActivity activity, Bundle bundle) {
    MyContactActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(WorkFlowDoDetailsDialogFragment fragment) {
    WorkFlowDoDetailsDialogFragmentBundler.Parser parser = WorkFlowDoDetailsDialogFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * appId and worksheetId are both String and are set in that order, so swapping them at a call
   * site compiles and only shows up at runtime. getType is stored through mGetType as a plain int,
   * with no range check here.
   */
  public static WorkFlowDoDetailsDialogFragmentBundler.Builder workFlowDoDetailsDialogFragment(String appId, String worksheetId,
      WorkSheetView workSheetView, int getType) {
    return WorkFlowDoDetailsDialogFragmentBundler.build().mAppId(appId).mWorksheetId(worksheetId).mWorkSheetView(workSheetView)
        .mGetType(getType);
  }

  public static Bundle saveState(WorkFlowDoDetailsDialogFragment fragment, Bundle bundle) {
    return WorkFlowDoDetailsDialogFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorkFlowDoDetailsDialogFragment fragment, Bundle bundle) {
    WorkFlowDoDetailsDialogFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(NewSelectDepartmentActivity activity) {
    NewSelectDepartmentActivityBundler.Parser parser = NewSelectDepartmentActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * Two boolean parameters sit apart in the list: multipleSelect is fourth and
   * showAllGroupDepartment is last. Swapping them at a call site still compiles but sets the wrong
   * flag. projectId and rowId are both String, so the same risk applies to them. multipleSelect
   * goes to isMulitipleSelect and selectedDepartments to mSelectedDepartMents, spelled as the
   * companion builder spells them.
   */
  public static NewSelectDepartmentActivityBundler.Builder newSelectDepartmentActivity(String projectId, Class clazz, String rowId,
      boolean multipleSelect, ArrayList<SelectDepartment> selectedDepartments, boolean showAllGroupDepartment) {
    return NewSelectDepartmentActivityBundler.build().mProjectId(projectId).mClass(clazz).mRowId(rowId).isMulitipleSelect(multipleSelect)
        .mSelectedDepartMents(selectedDepartments).mShowAllGroupDepartment(showAllGroupDepartment);
  }

  public static Bundle saveState(NewSelectDepartmentActivity activity, Bundle bundle) {
    return NewSelectDepartmentActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(NewSelectDepartmentActivity activity, Bundle bundle) {
    NewSelectDepartmentActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(AddPdaBindBtnActivity activity) {
    AddPdaBindBtnActivityBundler.Parser parser = AddPdaBindBtnActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static AddPdaBindBtnActivityBundler.Builder addPdaBindBtnActivity() {
    return AddPdaBindBtnActivityBundler.build();
  }

  public static Bundle saveState(AddPdaBindBtnActivity activity, Bundle bundle) {
    return AddPdaBindBtnActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(AddPdaBindBtnActivity activity, Bundle bundle) {
    AddPdaBindBtnActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(CountrySelectActivity activity) {
    CountrySelectActivityBundler.Parser parser = CountrySelectActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static CountrySelectActivityBundler.Builder countrySelectActivity() {
    return CountrySelectActivityBundler.build();
  }

  public static Bundle saveState(CountrySelectActivity activity, Bundle bundle) {
    return CountrySelectActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(CountrySelectActivity activity, Bundle bundle) {
    CountrySelectActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(CountrySelectDialogFragment fragment) {
    CountrySelectDialogFragmentBundler.Parser parser = CountrySelectDialogFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  public static CountrySelectDialogFragmentBundler.Builder countrySelectDialogFragment() {
    return CountrySelectDialogFragmentBundler.build();
  }

  public static Bundle saveState(CountrySelectDialogFragment fragment, Bundle bundle) {
    return CountrySelectDialogFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(CountrySelectDialogFragment fragment, Bundle bundle) {
    CountrySelectDialogFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(WorkFlowCompleteFilterFirstFragment fragment) {
    WorkFlowCompleteFilterFirstFragmentBundler.Parser parser = WorkFlowCompleteFilterFirstFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * filterType is a plain int passed to mFilterType with no range check. workFlowFilter is
   * forwarded to mWorkFlowFilter as given, null included.
   */
  public static WorkFlowCompleteFilterFirstFragmentBundler.Builder workFlowCompleteFilterFirstFragment(int filterType,
      WorkFlowFilter workFlowFilter) {
    return WorkFlowCompleteFilterFirstFragmentBundler.build().mFilterType(filterType).mWorkFlowFilter(workFlowFilter);
  }

  public static Bundle saveState(WorkFlowCompleteFilterFirstFragment fragment, Bundle bundle) {
    return WorkFlowCompleteFilterFirstFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorkFlowCompleteFilterFirstFragment fragment, Bundle bundle) {
    WorkFlowCompleteFilterFirstFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(ScheduleUnconfirmedActivity activity) {
    ScheduleUnconfirmedActivityBundler.Parser parser = ScheduleUnconfirmedActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static ScheduleUnconfirmedActivityBundler.Builder scheduleUnconfirmedActivity() {
    return ScheduleUnconfirmedActivityBundler.build();
  }

  public static Bundle saveState(ScheduleUnconfirmedActivity activity, Bundle bundle) {
    return ScheduleUnconfirmedActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(ScheduleUnconfirmedActivity activity, Bundle bundle) {
    ScheduleUnconfirmedActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(WorksheetRecordSortFragment2 fragment) {
    WorksheetRecordSortFragment2Bundler.Parser parser = WorksheetRecordSortFragment2Bundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * Five positional arguments in the order clazz, id, titleValues, recyclerViewPosition, title. id
   * and title are both String, so exchanging them compiles silently. recyclerViewPosition is a
   * plain int with no range check here.
   */
  public static WorksheetRecordSortFragment2Bundler.Builder worksheetRecordSortFragment2(Class clazz, String id,
      String[] titleValues, int recyclerViewPosition, String title) {
    return WorksheetRecordSortFragment2Bundler.build().mClass(clazz).mId(id).mTitleValues(titleValues).mRecyclerViewPosition(recyclerViewPosition)
        .mTitle(title);
  }

  public static Bundle saveState(WorksheetRecordSortFragment2 fragment, Bundle bundle) {
    return WorksheetRecordSortFragment2Bundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorksheetRecordSortFragment2 fragment, Bundle bundle) {
    WorksheetRecordSortFragment2Bundler.restoreState(fragment, bundle);
  }

  public static void inject(WorkSheetDescrptionDialogFragment fragment) {
    WorkSheetDescrptionDialogFragmentBundler.Parser parser = WorkSheetDescrptionDialogFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * descrption, canEdit and pageType are forwarded as given. pageType goes through a setter
   * without the m prefix that the other two use, so match that name when editing the chain.
   */
  public static WorkSheetDescrptionDialogFragmentBundler.Builder workSheetDescrptionDialogFragment(String descrption,
      boolean canEdit, int pageType) {
    return WorkSheetDescrptionDialogFragmentBundler.build().mDescrption(descrption).mCanEdit(canEdit).pageType(pageType);
  }

  public static Bundle saveState(WorkSheetDescrptionDialogFragment fragment, Bundle bundle) {
    return WorkSheetDescrptionDialogFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorkSheetDescrptionDialogFragment fragment, Bundle bundle) {
    WorkSheetDescrptionDialogFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(CustomPageActivity activity) {
    CustomPageActivityBundler.Parser parser = CustomPageActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The appWorkSheet value is the only input set here, through mAppWorkSheet.
   */
  public static CustomPageActivityBundler.Builder customPageActivity(AppWorkSheet appWorkSheet) {
    return CustomPageActivityBundler.build().mAppWorkSheet(appWorkSheet);
  }

  public static Bundle saveState(CustomPageActivity activity, Bundle bundle) {
    return CustomPageActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(CustomPageActivity activity, Bundle bundle) {
    CustomPageActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(KnowledgeSettingActivity activity) {
    KnowledgeSettingActivityBundler.Parser parser = KnowledgeSettingActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  public static KnowledgeSettingActivityBundler.Builder knowledgeSettingActivity() {
    return KnowledgeSettingActivityBundler.build();
  }

  public static Bundle saveState(KnowledgeSettingActivity activity, Bundle bundle) {
    return KnowledgeSettingActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(KnowledgeSettingActivity activity, Bundle bundle) {
    KnowledgeSettingActivityBundler.restoreState(activity, bundle);
  }

  public static void inject(HomeAppCategoryListFragment fragment) {
    HomeAppCategoryListFragmentBundler.Parser parser = HomeAppCategoryListFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  public static HomeAppCategoryListFragmentBundler.Builder homeAppCategoryListFragment() {
    return HomeAppCategoryListFragmentBundler.build();
  }

  public static Bundle saveState(HomeAppCategoryListFragment fragment, Bundle bundle) {
    return HomeAppCategoryListFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(HomeAppCategoryListFragment fragment, Bundle bundle) {
    HomeAppCategoryListFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(NewWorkFlowToDoFragment fragment) {
    NewWorkFlowToDoFragmentBundler.Parser parser = NewWorkFlowToDoFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * The workFlowUnreadCount value is forwarded through mWorkFlowUnreadCount and is the only input
   * set here.
   */
  public static NewWorkFlowToDoFragmentBundler.Builder newWorkFlowToDoFragment(WorkFlowUnreadCount workFlowUnreadCount) {
    return NewWorkFlowToDoFragmentBundler.build().mWorkFlowUnreadCount(workFlowUnreadCount);
  }

  public static Bundle saveState(NewWorkFlowToDoFragment fragment, Bundle bundle) {
    return NewWorkFlowToDoFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(NewWorkFlowToDoFragment fragment, Bundle bundle) {
    NewWorkFlowToDoFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(InviteContactsFragment fragment) {
    InviteContactsFragmentBundler.Parser parser = InviteContactsFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * inviteType is an int and sourceId a String. Each is set through a setter named like the
   * parameter, with no m prefix.
   */
  public static InviteContactsFragmentBundler.Builder inviteContactsFragment(int inviteType, String sourceId) {
    return InviteContactsFragmentBundler.build().inviteType(inviteType).sourceId(sourceId);
  }

  public static Bundle saveState(InviteContactsFragment fragment, Bundle bundle) {
    return InviteContactsFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(InviteContactsFragment fragment, Bundle bundle) {
    InviteContactsFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(WorkSheetDraftFragment fragment) {
    WorkSheetDraftFragmentBundler.Parser parser = WorkSheetDraftFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * Six positional arguments, four String and two Class, so reordering compiles silently. The
   * order is appId, worksheetId, clazz, id, fromClass, worksheetViewId. clazz lands in mClass,
   * fromClass in mFromClass and worksheetViewId in worksheetViewid.
   */
  public static WorkSheetDraftFragmentBundler.Builder workSheetDraftFragment(String appId, String worksheetId, Class clazz, String id,
      Class fromClass, String worksheetViewId) {
    return WorkSheetDraftFragmentBundler.build().mAppId(appId).mWorksheetId(worksheetId).mClass(clazz).mId(id).mFromClass(fromClass)
        .worksheetViewid(worksheetViewId);
  }

  public static Bundle saveState(WorkSheetDraftFragment fragment, Bundle bundle) {
    return WorkSheetDraftFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(WorkSheetDraftFragment fragment, Bundle bundle) {
    WorkSheetDraftFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(ScheduleCommentFilesFragment fragment) {
    ScheduleCommentFilesFragmentBundler.Parser parser = ScheduleCommentFilesFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  /**
   * scheduleId and recurTime are both String and set in that order, so a swap at a call site
   * compiles. scheduleDetailVM is forwarded to mScheduleDetailVM as given.
   */
  public static ScheduleCommentFilesFragmentBundler.Builder scheduleCommentFilesFragment(String scheduleId, String recurTime,
      ScheduleDetailVM scheduleDetailVM) {
    return ScheduleCommentFilesFragmentBundler.build().mScheduleId(scheduleId).mRecurTime(recurTime).mScheduleDetailVM(scheduleDetailVM);
  }

  public static Bundle saveState(ScheduleCommentFilesFragment fragment, Bundle bundle) {
    return ScheduleCommentFilesFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(ScheduleCommentFilesFragment fragment, Bundle bundle) {
    ScheduleCommentFilesFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(ContactSearchFragment fragment) {
    ContactSearchFragmentBundler.Parser parser = ContactSearchFragmentBundler.parse(fragment.getArguments());
    if (!parser.isNull()) {
      parser.into(fragment);
    }
  }

  public static ContactSearchFragmentBundler.Builder contactSearchFragment() {
    return ContactSearchFragmentBundler.build();
  }

  public static Bundle saveState(ContactSearchFragment fragment, Bundle bundle) {
    return ContactSearchFragmentBundler.saveState(fragment, bundle);
  }

  public static void restoreState(ContactSearchFragment fragment, Bundle bundle) {
    ContactSearchFragmentBundler.restoreState(fragment, bundle);
  }

  public static void inject(WorkSheetReportDetailActivity activity) {
    WorkSheetReportDetailActivityBundler.Parser parser = WorkSheetReportDetailActivityBundler.parse(activity.getIntent());
    if (!parser.isNull()) {
      parser.into(activity);
    }
  }

  /**
   * The workSheetReport value goes through a setter named workSheetReport without the m prefix. It
   * is the only input set before the builder is returned.
   */
  public static WorkSheetReportDetailActivityBundler.Builder workSheetReportDetailActivity(WorkSheetReport workSheetReport) {
    return WorkSheetReportDetailActivityBundler.build().workSheetReport(workSheetReport);
  }

  public static Bundle saveState(WorkSheetReportDetailActivity activity, Bundle bundle) {
    return WorkSheetReportDetailActivityBundler.saveState(activity, bundle);
  }

  public static void restoreState(WorkSheetReportDetailActivity activity, Bundle bundle) {
    WorkSheetReportDetailActivityBundler.restoreState(activity, bundle);
  }

    /**
     * Fragments are filled from getArguments(), so the arguments must be set on this instance
     * before this runs. When the parser reports null, into() is skipped and every field keeps the
     * value it already had.
     */
    public static void inject(WorksheetDepartmentFiledFragment fragment) {
        WorksheetDepartmentFiledFragmentBundler.Parser parser = WorksheetDepartmentFiledFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * The required values are set in parameter order, and the Builder is returned so the caller
     * can chain further values before using it. aClass is a raw Class, so any class object is
     * accepted here.
     */
    public static WorksheetDepartmentFiledFragmentBundler.Builder worksheetDepartmentFiledFragment(Class aClass, String id, WorksheetTemplateControl templateControl) {
        return WorksheetDepartmentFiledFragmentBundler.build().mClass(aClass).mId(id).mTemplateControl(templateControl);
    }

  
    /**
     * This returns whatever the generated helper returns, not the bundle argument itself. Callers
     * that need the saved state should keep the returned Bundle.
     */
    public static Bundle saveState(WorksheetDepartmentFiledFragment fragment, Bundle bundle) {
        return WorksheetDepartmentFiledFragmentBundler.saveState(fragment, bundle);
    }

    /**
     * Writes saved values back into the given fragment. savedState is expected to hold what
     * saveState wrote for this same type, since each generated helper reads only its own screen's
     * values.
     */
    public static void restoreState(WorksheetDepartmentFiledFragment fragment, Bundle savedState) {
        WorksheetDepartmentFiledFragmentBundler.restoreState(fragment, savedState);
    }

    /**
     * Activities are filled from getIntent() rather than from arguments. When the parser reports
     * null, into() is skipped and the activity's fields keep their initial values.
     */
    public static void inject(FileDispatchShareActivity activity) {
        FileDispatchShareActivityBundler.Parser parser = FileDispatchShareActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * previewModel is handed to mPreviewModel as given, and nothing here checks it for null.
     */
    public static FileDispatchShareActivityBundler.Builder fileDispatchShareActivity(Class aClass, PreviewModel previewModel) {
        return FileDispatchShareActivityBundler.build().mClass(aClass).mPreviewModel(previewModel);
    }

  
    public static Bundle saveState(FileDispatchShareActivity activity, Bundle bundle) {
        return FileDispatchShareActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(FileDispatchShareActivity activity, Bundle savedState) {
        FileDispatchShareActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(WorkSheetAdminsActivity activity) {
        WorkSheetAdminsActivityBundler.Parser parser = WorkSheetAdminsActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * Nine values are set in a single chain. A new required value needs both a parameter here and
     * a setter call in the chain, because nothing else fills it. role, memberRole and noticeRole
     * are all SummaryRole and can be swapped without a compile error.
     */
    public static WorkSheetAdminsActivityBundler.Builder workSheetAdminsActivity(ArrayList<Contact> dataList, ArrayList<Contact> adminsFromApk, String workSheetId, SummaryRole role, int permissionType, SummaryRole memberRole, SummaryRole noticeRole, ArrayList<Contact> allMembers, Contact charger) {
        return WorkSheetAdminsActivityBundler.build().mDataList(dataList).mAdminsFromApk(adminsFromApk).mWorkSheetId(workSheetId).mRole(role).mPermissionType(permissionType).mMemberRole(memberRole).mNoticeRole(noticeRole).mAllMembers(allMembers).mCharger(charger);
    }

  
    public static Bundle saveState(WorkSheetAdminsActivity activity, Bundle bundle) {
        return WorkSheetAdminsActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetAdminsActivity activity, Bundle savedState) {
        WorkSheetAdminsActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(EditMemberPermissionSecondActivity activity) {
        EditMemberPermissionSecondActivityBundler.Parser parser = EditMemberPermissionSecondActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * id and worksheetId are both Strings, so the compiler cannot catch them being passed in the
     * wrong order.
     */
    public static EditMemberPermissionSecondActivityBundler.Builder editMemberPermissionSecondActivity(Class aClass, String id, String worksheetId, SummaryRole summaryRole) {
        return EditMemberPermissionSecondActivityBundler.build().mClass(aClass).mId(id).mWorksheetId(worksheetId).mSummaryRole(summaryRole);
    }

  
    public static Bundle saveState(EditMemberPermissionSecondActivity activity, Bundle bundle) {
        return EditMemberPermissionSecondActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(EditMemberPermissionSecondActivity activity, Bundle savedState) {
        EditMemberPermissionSecondActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(SystemSettingActivity activity) {
        SystemSettingActivityBundler.Parser parser = SystemSettingActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * No required values are set, so the Builder starts empty. Any values this screen reads must
     * be added by chaining on the result.
     */
    public static SystemSettingActivityBundler.Builder systemSettingActivity() {
        return SystemSettingActivityBundler.build();
    }

  
    public static Bundle saveState(SystemSettingActivity activity, Bundle bundle) {
        return SystemSettingActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(SystemSettingActivity activity, Bundle savedState) {
        SystemSettingActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(WorkSheetRecordDetailFragment fragment) {
        WorkSheetRecordDetailFragmentBundler.Parser parser = WorkSheetRecordDetailFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * getType and sheetRecordType are plain ints passed through unchanged, and no range is checked
     * at this point.
     */
    public static WorkSheetRecordDetailFragmentBundler.Builder workSheetRecordDetailFragment(String workSheetId, int getType, int sheetRecordType) {
        return WorkSheetRecordDetailFragmentBundler.build().mWorkSheetId(workSheetId).mGetType(getType).mSheetRecordType(sheetRecordType);
    }

  
    public static Bundle saveState(WorkSheetRecordDetailFragment fragment, Bundle bundle) {
        return WorkSheetRecordDetailFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(WorkSheetRecordDetailFragment fragment, Bundle savedState) {
        WorkSheetRecordDetailFragmentBundler.restoreState(fragment, savedState);
    }

    public static void inject(ExternalUserSelectTabFragment fragment) {
        ExternalUserSelectTabFragmentBundler.Parser parser = ExternalUserSelectTabFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * selectType is the only value set. It is passed as an int without any check here.
     */
    public static ExternalUserSelectTabFragmentBundler.Builder externalUserSelectTabFragment(int selectType) {
        return ExternalUserSelectTabFragmentBundler.build().mSelectType(selectType);
    }

  
    public static Bundle saveState(ExternalUserSelectTabFragment fragment, Bundle bundle) {
        return ExternalUserSelectTabFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(ExternalUserSelectTabFragment fragment, Bundle savedState) {
        ExternalUserSelectTabFragmentBundler.restoreState(fragment, savedState);
    }

    public static void inject(WorkSheetReportDetailViewPagerActivity activity) {
        WorkSheetReportDetailViewPagerActivityBundler.Parser parser = WorkSheetReportDetailViewPagerActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * loadedSize and currentIndex are passed through unchecked. Nothing here keeps currentIndex
     * below loadedSize; for example, a currentIndex of 5 with a loadedSize of 3 is accepted.
     */
    public static WorkSheetReportDetailViewPagerActivityBundler.Builder workSheetReportDetailViewPagerActivity(String workSheetId, boolean isPersonal, WorksheetTemplateEntity worksheetTemplateEntity, int loadedSize, int currentIndex) {
        return WorkSheetReportDetailViewPagerActivityBundler.build().mWorkSheetId(workSheetId).mIsPersonal(isPersonal).mWorksheetTemplateEntity(worksheetTemplateEntity).mLoadedSize(loadedSize).mCurrentIndex(currentIndex);
    }

  
    public static Bundle saveState(WorkSheetReportDetailViewPagerActivity activity, Bundle bundle) {
        return WorkSheetReportDetailViewPagerActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetReportDetailViewPagerActivity activity, Bundle savedState) {
        WorkSheetReportDetailViewPagerActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(KCRecentUsedFileFragment fragment) {
        KCRecentUsedFileFragmentBundler.Parser parser = KCRecentUsedFileFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    public static KCRecentUsedFileFragmentBundler.Builder kCRecentUsedFileFragment() {
        return KCRecentUsedFileFragmentBundler.build();
    }

  
    public static Bundle saveState(KCRecentUsedFileFragment fragment, Bundle bundle) {
        return KCRecentUsedFileFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(KCRecentUsedFileFragment fragment, Bundle savedState) {
        KCRecentUsedFileFragmentBundler.restoreState(fragment, savedState);
    }

    public static void inject(ScheduleSelectAddressActivity activity) {
        ScheduleSelectAddressActivityBundler.Parser parser = ScheduleSelectAddressActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * Only aClass and id are set. Both are passed through as given, with no check here.
     */
    public static ScheduleSelectAddressActivityBundler.Builder scheduleSelectAddressActivity(Class aClass, String id) {
        return ScheduleSelectAddressActivityBundler.build().mClass(aClass).mId(id);
    }

  
    public static Bundle saveState(ScheduleSelectAddressActivity activity, Bundle bundle) {
        return ScheduleSelectAddressActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(ScheduleSelectAddressActivity activity, Bundle savedState) {
        ScheduleSelectAddressActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(DeveloperConfigActivity activity) {
        DeveloperConfigActivityBundler.Parser parser = DeveloperConfigActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static DeveloperConfigActivityBundler.Builder developerConfigActivity() {
        return DeveloperConfigActivityBundler.build();
    }

  
    public static Bundle saveState(DeveloperConfigActivity activity, Bundle bundle) {
        return DeveloperConfigActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(DeveloperConfigActivity activity, Bundle savedState) {
        DeveloperConfigActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(PDAQuickBtnListActivity activity) {
        PDAQuickBtnListActivityBundler.Parser parser = PDAQuickBtnListActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static PDAQuickBtnListActivityBundler.Builder pDAQuickBtnListActivity() {
        return PDAQuickBtnListActivityBundler.build();
    }

  
    public static Bundle saveState(PDAQuickBtnListActivity activity, Bundle bundle) {
        return PDAQuickBtnListActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(PDAQuickBtnListActivity activity, Bundle savedState) {
        PDAQuickBtnListActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(WorkSheetStageViewRecordFullScreenActivity activity) {
        WorkSheetStageViewRecordFullScreenActivityBundler.Parser parser = WorkSheetStageViewRecordFullScreenActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * Three of the eight values are booleans in a row with one other parameter between them.
     * Swapping isAppLock and isExpire still compiles, so the argument order here is the only
     * guard.
     */
    public static WorkSheetStageViewRecordFullScreenActivityBundler.Builder workSheetStageViewRecordFullScreenActivity(String appId, AppWorkSheet appWorkSheet, WorkSheetView workSheetView, ArrayList<WorkSheetControlPermission> controlPermissions, boolean hasOneMoreView, WorksheetTemplateControl viewGroupControl, boolean isAppLock, boolean isExpire) {
        return WorkSheetStageViewRecordFullScreenActivityBundler.build().mAppId(appId).mAppWorkSheet(appWorkSheet).mWorkSheetView(workSheetView).mControlPermissions(controlPermissions).mHasOneMoreView(hasOneMoreView).mViewGroupControl(viewGroupControl).mIsAppLock(isAppLock).mIsExpire(isExpire);
    }

  
    public static Bundle saveState(WorkSheetStageViewRecordFullScreenActivity activity, Bundle bundle) {
        return WorkSheetStageViewRecordFullScreenActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetStageViewRecordFullScreenActivity activity, Bundle savedState) {
        WorkSheetStageViewRecordFullScreenActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(WorkSheetRowOwnerActivity activity) {
        WorkSheetRowOwnerActivityBundler.Parser parser = WorkSheetRowOwnerActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * ownAccount and actionUser are both Contact, and rowId, appId and viewId are all String.
     * Swapped arguments of the same type compile without error, so callers must keep this order.
     */
    public static WorkSheetRowOwnerActivityBundler.Builder workSheetRowOwnerActivity(Contact ownAccount, WorkSheetDetail workSheetDetail, String rowId, Contact actionUser, String appId, String viewId) {
        return WorkSheetRowOwnerActivityBundler.build().mOwnAccount(ownAccount).mWorkSheetDetail(workSheetDetail).mRowId(rowId).mActionUser(actionUser).mAppId(appId).mViewId(viewId);
    }

  
    public static Bundle saveState(WorkSheetRowOwnerActivity activity, Bundle bundle) {
        return WorkSheetRowOwnerActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(WorkSheetRowOwnerActivity activity, Bundle savedState) {
        WorkSheetRowOwnerActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(WorkSheetRecordFileFragment fragment) {
        WorkSheetRecordFileFragmentBundler.Parser parser = WorkSheetRecordFileFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    public static WorkSheetRecordFileFragmentBundler.Builder workSheetRecordFileFragment(String sourceId, String rowName) {
        // The chain starts with sourceId(...) while the next call keeps the m prefix. Each call
        // must match a method name on WorkSheetRecordFileFragmentBundler.Builder, so a rename
        // there has to be made here too.
        return WorkSheetRecordFileFragmentBundler.build().sourceId(sourceId).mRowName(rowName);
    }

  
    public static Bundle saveState(WorkSheetRecordFileFragment fragment, Bundle bundle) {
        return WorkSheetRecordFileFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(WorkSheetRecordFileFragment fragment, Bundle savedState) {
        WorkSheetRecordFileFragmentBundler.restoreState(fragment, savedState);
    }

    public static void inject(WorksheetTitleFiledFragment fragment) {
        WorksheetTitleFiledFragmentBundler.Parser parser = WorksheetTitleFiledFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * Takes the same three values as worksheetDepartmentFiledFragment, but the two Builders are
     * separate types. One cannot stand in for the other.
     */
    public static WorksheetTitleFiledFragmentBundler.Builder worksheetTitleFiledFragment(Class aClass, String id, WorksheetTemplateControl templateControl) {
        return WorksheetTitleFiledFragmentBundler.build().mClass(aClass).mId(id).mTemplateControl(templateControl);
    }

  
    public static Bundle saveState(WorksheetTitleFiledFragment fragment, Bundle bundle) {
        return WorksheetTitleFiledFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(WorksheetTitleFiledFragment fragment, Bundle savedState) {
        WorksheetTitleFiledFragmentBundler.restoreState(fragment, savedState);
    }

    public static void inject(StarTaskListActivity activity) {
        StarTaskListActivityBundler.Parser parser = StarTaskListActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static StarTaskListActivityBundler.Builder starTaskListActivity() {
        return StarTaskListActivityBundler.build();
    }

  
    public static Bundle saveState(StarTaskListActivity activity, Bundle bundle) {
        return StarTaskListActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(StarTaskListActivity activity, Bundle savedState) {
        StarTaskListActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(SelectPostRangeActivity activity) {
        SelectPostRangeActivityBundler.Parser parser = SelectPostRangeActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static SelectPostRangeActivityBundler.Builder selectPostRangeActivity() {
        return SelectPostRangeActivityBundler.build();
    }

  
    public static Bundle saveState(SelectPostRangeActivity activity, Bundle bundle) {
        return SelectPostRangeActivityBundler.saveState(activity, bundle);
    }

    public static void restoreState(SelectPostRangeActivity activity, Bundle savedState) {
        SelectPostRangeActivityBundler.restoreState(activity, savedState);
    }

    public static void inject(WorkSheetBtnConfirmFragment fragment) {
        WorkSheetBtnConfirmFragmentBundler.Parser parser = WorkSheetBtnConfirmFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    public static WorkSheetBtnConfirmFragmentBundler.Builder workSheetBtnConfirmFragment() {
        return WorkSheetBtnConfirmFragmentBundler.build();
    }

  
    public static Bundle saveState(WorkSheetBtnConfirmFragment fragment, Bundle bundle) {
        return WorkSheetBtnConfirmFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(WorkSheetBtnConfirmFragment fragment, Bundle savedState) {
        WorkSheetBtnConfirmFragmentBundler.restoreState(fragment, savedState);
    }

    public static void inject(ProjectOfCompanyFragment fragment) {
        ProjectOfCompanyFragmentBundler.Parser parser = ProjectOfCompanyFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    public static ProjectOfCompanyFragmentBundler.Builder projectOfCompanyFragment() {
        return ProjectOfCompanyFragmentBundler.build();
    }

  
    public static Bundle saveState(ProjectOfCompanyFragment fragment, Bundle bundle) {
        return ProjectOfCompanyFragmentBundler.saveState(fragment, bundle);
    }

    public static void restoreState(ProjectOfCompanyFragment fragment, Bundle savedState) {
        ProjectOfCompanyFragmentBundler.restoreState(fragment, savedState);
    }

	/**
	 * Fragment targets parse getArguments(), while activity targets parse getIntent(). A new
	 * fragment entry has to read arguments and a new activity entry has to read the intent.
	 * Otherwise inject parses a source the builder never wrote into, and every field falls back to
	 * its prior value.
	 */
	public static void inject(final LocationListSelectorFragment target) {
		final LocationListSelectorFragmentBundler.Parser parser = LocationListSelectorFragmentBundler.parse(target.getArguments());
		// When the parser reports null, into() is skipped, so the target's fields keep whatever
		// values they held before inject was called. Code that reads them afterwards must accept
		// those values as a valid start state.
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	/**
	 * Each parameter goes to the builder setter of the matching name, and the builder is returned
	 * without being finished. The caller completes it and applies it to the target.
	 */
	public static LocationListSelectorFragmentBundler.Builder locationListSelectorFragment(String uniqueId,
		int mType) {
		// The order of the setter calls follows the parameter list. Each value sits under its own
		// entry, so the order does not change what is stored.
		return LocationListSelectorFragmentBundler.build().uniqueId(uniqueId).mType(mType);
	}

	/**
	 * The Bundle returned by the Bundler is passed straight back. Callers should keep this return
	 * value instead of assuming the state argument was filled in place. The annotation only
	 * silences the unused-member warning for overloads the project never calls, and removing it
	 * changes no behaviour.
	 */
	@SuppressWarnings("unused")
	public static Bundle saveState(final LocationListSelectorFragment target, final Bundle state) {
		return LocationListSelectorFragmentBundler.saveState(target, state);
	}

	/**
	 * restoreState is the counterpart of saveState for the same target type. A Bundle saved
	 * through one type's overload should be restored through that same type's overload, because
	 * each Bundler reads only its own entries.
	 */
	@SuppressWarnings("unused")
	public static void restoreState(final LocationListSelectorFragment target, final Bundle state) {
		LocationListSelectorFragmentBundler.restoreState(target, state);
	}

	public static void inject(final SelectPersonalStatusListFragment target) {
		final SelectPersonalStatusListFragmentBundler.Parser parser = SelectPersonalStatusListFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	/**
	 * The factory takes no values, so the builder starts empty. Whatever the fragment needs is set
	 * on it by the caller, or the fields keep their prior values after inject.
	 */
	public static SelectPersonalStatusListFragmentBundler.Builder selectPersonalStatusListFragment() {
		return SelectPersonalStatusListFragmentBundler.build();
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final SelectPersonalStatusListFragment target, final Bundle state) {
		return SelectPersonalStatusListFragmentBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final SelectPersonalStatusListFragment target, final Bundle state) {
		SelectPersonalStatusListFragmentBundler.restoreState(target, state);
	}

	public static void inject(final SelectDepartmentFragment target) {
		final SelectDepartmentFragmentBundler.Parser parser = SelectDepartmentFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	public static SelectDepartmentFragmentBundler.Builder selectDepartmentFragment(String mCompanyId,
		boolean isMulitipleSelect, ArrayList<SelectDepartment> mSelectedDepartMents) {
		// The company id, the multiple-selection flag and the already selected departments are set
		// in one chain. A caller that needs only some of them still has to pass all three, with
		// null for any list it does not have.
		return SelectDepartmentFragmentBundler.build().mCompanyId(mCompanyId).isMulitipleSelect(isMulitipleSelect).mSelectedDepartMents(mSelectedDepartMents);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final SelectDepartmentFragment target, final Bundle state) {
		return SelectDepartmentFragmentBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final SelectDepartmentFragment target, final Bundle state) {
		SelectDepartmentFragmentBundler.restoreState(target, state);
	}

	public static void inject(final AddDelegationOriganSelectorContainerFragment target) {
		final AddDelegationOriganSelectorContainerFragmentBundler.Parser parser = AddDelegationOriganSelectorContainerFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	public static AddDelegationOriganSelectorContainerFragmentBundler.Builder addDelegationOriganSelectorContainerFragment(
		ArrayList<Company> companies) {
		return AddDelegationOriganSelectorContainerFragmentBundler.build().companies(companies);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final AddDelegationOriganSelectorContainerFragment target, final Bundle state) {
		return AddDelegationOriganSelectorContainerFragmentBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final AddDelegationOriganSelectorContainerFragment target, final Bundle state) {
		AddDelegationOriganSelectorContainerFragmentBundler.restoreState(target, state);
	}

	public static void inject(final SelectJobFragment target) {
		final SelectJobFragmentBundler.Parser parser = SelectJobFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	/**
	 * The selected jobs list comes first and the project id second. Both are forwarded as given,
	 * including null.
	 */
	public static SelectJobFragmentBundler.Builder selectJobFragment(ArrayList<CompanyJob> mSelectJobs,
		String mProjectId) {
		return SelectJobFragmentBundler.build().mSelectJobs(mSelectJobs).mProjectId(mProjectId);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final SelectJobFragment target, final Bundle state) {
		return SelectJobFragmentBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final SelectJobFragment target, final Bundle state) {
		SelectJobFragmentBundler.restoreState(target, state);
	}

	public static void inject(final SelectWorkFlowProcessTypeFragment target) {
		final SelectWorkFlowProcessTypeFragmentBundler.Parser parser = SelectWorkFlowProcessTypeFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	public static SelectWorkFlowProcessTypeFragmentBundler.Builder selectWorkFlowProcessTypeFragment(
		HomeApp mSelectedApp) {
		return SelectWorkFlowProcessTypeFragmentBundler.build().mSelectedApp(mSelectedApp);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final SelectWorkFlowProcessTypeFragment target, final Bundle state) {
		return SelectWorkFlowProcessTypeFragmentBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final SelectWorkFlowProcessTypeFragment target, final Bundle state) {
		SelectWorkFlowProcessTypeFragmentBundler.restoreState(target, state);
	}

	public static void inject(final EditWorkSheetDescActivity target) {
		// Activity targets read from the intent, so the values must reach this screen as intent
		// extras from the matching builder. A Bundle handed over any other way is not parsed here.
		final EditWorkSheetDescActivityBundler.Parser parser = EditWorkSheetDescActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	public static EditWorkSheetDescActivityBundler.Builder editWorkSheetDescActivity(String mOldDesc, int pageType) {
		return EditWorkSheetDescActivityBundler.build().mOldDesc(mOldDesc).pageType(pageType);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final EditWorkSheetDescActivity target, final Bundle state) {
		return EditWorkSheetDescActivityBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final EditWorkSheetDescActivity target, final Bundle state) {
		EditWorkSheetDescActivityBundler.restoreState(target, state);
	}

	public static void inject(final ChatHistoryTimelineActivity target) {
		final ChatHistoryTimelineActivityBundler.Parser parser = ChatHistoryTimelineActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	/**
	 * Session and message entity are both forwarded as given. The activity's inject reads them
	 * back from the intent under the matching setter names.
	 */
	public static ChatHistoryTimelineActivityBundler.Builder chatHistoryTimelineActivity(Session mSession,
		SessionMsgEntity mSessionMsgEntity) {
		return ChatHistoryTimelineActivityBundler.build().mSession(mSession).mSessionMsgEntity(mSessionMsgEntity);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final ChatHistoryTimelineActivity target, final Bundle state) {
		return ChatHistoryTimelineActivityBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final ChatHistoryTimelineActivity target, final Bundle state) {
		ChatHistoryTimelineActivityBundler.restoreState(target, state);
	}

	public static void inject(final SetWorkSheetViewControlHideActivity target) {
		final SetWorkSheetViewControlHideActivityBundler.Parser parser = SetWorkSheetViewControlHideActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	public static SetWorkSheetViewControlHideActivityBundler.Builder setWorkSheetViewControlHideActivity(
		WorksheetTemplateEntity mWorksheetTemplateEntity, ArrayList<String> mHideControlIds) {
		// The template entity and the list of hidden control ids travel together. The list is
		// handed over as the same ArrayList reference the caller passes in.
		return SetWorkSheetViewControlHideActivityBundler.build().mWorksheetTemplateEntity(mWorksheetTemplateEntity).mHideControlIds(mHideControlIds);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final SetWorkSheetViewControlHideActivity target, final Bundle state) {
		return SetWorkSheetViewControlHideActivityBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final SetWorkSheetViewControlHideActivity target, final Bundle state) {
		SetWorkSheetViewControlHideActivityBundler.restoreState(target, state);
	}

	public static void inject(final EditCooperationCardActivity target) {
		final EditCooperationCardActivityBundler.Parser parser = EditCooperationCardActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	/**
	 * A single String is forwarded. Any format it follows is decided by the activity that parses
	 * it, not here.
	 */
	public static EditCooperationCardActivityBundler.Builder editCooperationCardActivity(String forbidSuitesStr) {
		return EditCooperationCardActivityBundler.build().forbidSuitesStr(forbidSuitesStr);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final EditCooperationCardActivity target, final Bundle state) {
		return EditCooperationCardActivityBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final EditCooperationCardActivity target, final Bundle state) {
		EditCooperationCardActivityBundler.restoreState(target, state);
	}

	public static void inject(final ProjectDetailActivity target) {
		final ProjectDetailActivityBundler.Parser parser = ProjectDetailActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	public static ProjectDetailActivityBundler.Builder projectDetailActivity(String mProjectId) {
		// The parameter is named mProjectId but the builder setter is projectId. The setter called
		// in the chain, not the parameter name, decides which entry receives the value.
		return ProjectDetailActivityBundler.build().projectId(mProjectId);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final ProjectDetailActivity target, final Bundle state) {
		return ProjectDetailActivityBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final ProjectDetailActivity target, final Bundle state) {
		ProjectDetailActivityBundler.restoreState(target, state);
	}

	public static void inject(final SelectAreaDialogFragment target) {
		final SelectAreaDialogFragmentBundler.Parser parser = SelectAreaDialogFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	/**
	 * mClass is a raw Class, so any class object is accepted without a compile-time type check.
	 * The receiving fragment decides what a wrong class means.
	 */
	public static SelectAreaDialogFragmentBundler.Builder selectAreaDialogFragment(int mSelectType, String mRowId,
		Class mClass, boolean mMustLastLevel) {
		return SelectAreaDialogFragmentBundler.build().mSelectType(mSelectType).mRowId(mRowId).mClass(mClass).mMustLastLevel(mMustLastLevel);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final SelectAreaDialogFragment target, final Bundle state) {
		return SelectAreaDialogFragmentBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final SelectAreaDialogFragment target, final Bundle state) {
		SelectAreaDialogFragmentBundler.restoreState(target, state);
	}

	public static void inject(final OnlyViewWebViewActivity target) {
		final OnlyViewWebViewActivityBundler.Parser parser = OnlyViewWebViewActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	public static OnlyViewWebViewActivityBundler.Builder onlyViewWebViewActivity(String mUrl) {
		return OnlyViewWebViewActivityBundler.build().mUrl(mUrl);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final OnlyViewWebViewActivity target, final Bundle state) {
		return OnlyViewWebViewActivityBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final OnlyViewWebViewActivity target, final Bundle state) {
		OnlyViewWebViewActivityBundler.restoreState(target, state);
	}

	public static void inject(final ContactMoreInfoActivity target) {
		final ContactMoreInfoActivityBundler.Parser parser = ContactMoreInfoActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	public static ContactMoreInfoActivityBundler.Builder contactMoreInfoActivity(ContactCard mContactCard) {
		return ContactMoreInfoActivityBundler.build().mContactCard(mContactCard);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final ContactMoreInfoActivity target, final Bundle state) {
		return ContactMoreInfoActivityBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final ContactMoreInfoActivity target, final Bundle state) {
		ContactMoreInfoActivityBundler.restoreState(target, state);
	}

	public static void inject(final PhotoSticketConfigActivity target) {
		final PhotoSticketConfigActivityBundler.Parser parser = PhotoSticketConfigActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	/**
	 * The watermark list is forwarded as given. An empty list and null both reach the builder
	 * unchanged.
	 */
	public static PhotoSticketConfigActivityBundler.Builder photoSticketConfigActivity(ArrayList<String> waterMarks) {
		return PhotoSticketConfigActivityBundler.build().waterMarks(waterMarks);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final PhotoSticketConfigActivity target, final Bundle state) {
		return PhotoSticketConfigActivityBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final PhotoSticketConfigActivity target, final Bundle state) {
		PhotoSticketConfigActivityBundler.restoreState(target, state);
	}

	public static void inject(final SearchActivity target) {
		final SearchActivityBundler.Parser parser = SearchActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	/**
	 * The int type value is stored as is. Its meaning is defined by the search screen that reads
	 * it.
	 */
	public static SearchActivityBundler.Builder searchActivity(int mType) {
		return SearchActivityBundler.build().mType(mType);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final SearchActivity target, final Bundle state) {
		return SearchActivityBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final SearchActivity target, final Bundle state) {
		SearchActivityBundler.restoreState(target, state);
	}

	public static void inject(final ChangePwdForFirstLoginActivity target) {
		final ChangePwdForFirstLoginActivityBundler.Parser parser = ChangePwdForFirstLoginActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	/**
	 * Both parameters are Strings and sit next to each other, so swapping them at a call site
	 * still compiles and silently puts each value into the other's entry.
	 */
	public static ChangePwdForFirstLoginActivityBundler.Builder changePwdForFirstLoginActivity(String mOldPassword,
		String mAccountNum) {
		return ChangePwdForFirstLoginActivityBundler.build().mOldPassword(mOldPassword).mAccountNum(mAccountNum);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final ChangePwdForFirstLoginActivity target, final Bundle state) {
		return ChangePwdForFirstLoginActivityBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final ChangePwdForFirstLoginActivity target, final Bundle state) {
		ChangePwdForFirstLoginActivityBundler.restoreState(target, state);
	}

	public static void inject(final WorksheetPhoneFiledFragment target) {
		final WorksheetPhoneFiledFragmentBundler.Parser parser = WorksheetPhoneFiledFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	/**
	 * mClass is a raw Class, so any class object compiles here. mId and the template control are
	 * forwarded unchanged after it.
	 */
	public static WorksheetPhoneFiledFragmentBundler.Builder worksheetPhoneFiledFragment(Class mClass, String mId,
		WorksheetTemplateControl mTemplateControl) {
		return WorksheetPhoneFiledFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final WorksheetPhoneFiledFragment target, final Bundle state) {
		return WorksheetPhoneFiledFragmentBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final WorksheetPhoneFiledFragment target, final Bundle state) {
		WorksheetPhoneFiledFragmentBundler.restoreState(target, state);
	}

	public static void inject(final CountrySelectFragment target) {
		final CountrySelectFragmentBundler.Parser parser = CountrySelectFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	public static CountrySelectFragmentBundler.Builder countrySelectFragment(int mLayoutId) {
		return CountrySelectFragmentBundler.build().mLayoutId(mLayoutId);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final CountrySelectFragment target, final Bundle state) {
		return CountrySelectFragmentBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final CountrySelectFragment target, final Bundle state) {
		CountrySelectFragmentBundler.restoreState(target, state);
	}

	public static void inject(final SafetyGestureConfigFragment target) {
		final SafetyGestureConfigFragmentBundler.Parser parser = SafetyGestureConfigFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	/**
	 * No values are required here. The builder starts empty and inject on this fragment leaves the
	 * fields as they were unless the caller sets something.
	 */
	public static SafetyGestureConfigFragmentBundler.Builder safetyGestureConfigFragment() {
		return SafetyGestureConfigFragmentBundler.build();
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final SafetyGestureConfigFragment target, final Bundle state) {
		return SafetyGestureConfigFragmentBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final SafetyGestureConfigFragment target, final Bundle state) {
		SafetyGestureConfigFragmentBundler.restoreState(target, state);
	}

	public static void inject(final WorkSheetRelevanceRowListFragment target) {
		final WorkSheetRelevanceRowListFragmentBundler.Parser parser = WorkSheetRelevanceRowListFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) {
			parser.into(target);
		}
	}

	/**
	 * Seven values, five of them Strings, are forwarded in parameter order. A call site that swaps
	 * two String arguments compiles without complaint, so callers must follow this exact order. A
	 * new value has to be added both to this list and to the chain below.
	 */
	public static WorkSheetRelevanceRowListFragmentBundler.Builder workSheetRelevanceRowListFragment(
		String mWorkSheetId, String mRowId, String mControlId, boolean mHasPermission, String mProjectId,
		String mAppId, String mViewId) {
		return WorkSheetRelevanceRowListFragmentBundler.build().mWorkSheetId(mWorkSheetId).mRowId(mRowId).mControlId(mControlId).mHasPermission(mHasPermission).mProjectId(mProjectId).mAppId(mAppId).mViewId(mViewId);
	}

	@SuppressWarnings("unused")
	public static Bundle saveState(final WorkSheetRelevanceRowListFragment target, final Bundle state) {
		return WorkSheetRelevanceRowListFragmentBundler.saveState(target, state);
	}

	@SuppressWarnings("unused")
	public static void restoreState(final WorkSheetRelevanceRowListFragment target, final Bundle state) {
		WorkSheetRelevanceRowListFragmentBundler.restoreState(target, state);
	}

  /**
   * Every inject overload follows this shape. Activities are read from getIntent() and fragments
   * from getArguments(). Values are copied into the target only when the parser's isNull() is
   * false. Otherwise the target's fields keep whatever they already hold, so each screen has to
   * work with its own defaults. The overload is chosen at compile time by the argument's static
   * type, so a reference typed as a supertype will not pick any of these.
   */
  public static void inject(ScheduleCategoryEditActivity target) {
    ScheduleCategoryEditActivityBundler.Parser parser =
            ScheduleCategoryEditActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Takes no required values and returns the generated builder as build() hands it out. Any
   * further values are set by the caller on the returned builder.
   */
  public static ScheduleCategoryEditActivityBundler.Builder scheduleCategoryEditActivity() {
    return ScheduleCategoryEditActivityBundler.build();
  }

  /**
   * Returns whatever the generated bundler returns. Callers should keep the returned Bundle rather
   * than assume the one passed in was filled in place.
   */
  public static Bundle saveState(ScheduleCategoryEditActivity target, Bundle state) {
    return ScheduleCategoryEditActivityBundler.saveState(target, state);
  }

  /**
   * Pairs with the saveState overload for the same screen type. Restoring with a Bundle saved for
   * another type relies on the generated bundler, not on anything checked here.
   */
  public static void restoreState(ScheduleCategoryEditActivity target, Bundle state) {
    ScheduleCategoryEditActivityBundler.restoreState(target, state);
  }

  public static void inject(ClipBoardStringSplitActivity target) {
    ClipBoardStringSplitActivityBundler.Parser parser =
            ClipBoardStringSplitActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The parameter mCLass feeds the builder's mClass setter; only the parameter's spelling differs
   * from the setter's name.
   */
  public static ClipBoardStringSplitActivityBundler.Builder clipBoardStringSplitActivity(Class mCLass, String mId) {
    return ClipBoardStringSplitActivityBundler.build()
            .mClass(mCLass)
            .mId(mId);
  }

  public static Bundle saveState(ClipBoardStringSplitActivity target, Bundle state) {
    return ClipBoardStringSplitActivityBundler.saveState(target, state);
  }

  public static void restoreState(ClipBoardStringSplitActivity target, Bundle state) {
    ClipBoardStringSplitActivityBundler.restoreState(target, state);
  }

  public static void inject(CopyWorkSheetActivity target) {
    CopyWorkSheetActivityBundler.Parser parser =
            CopyWorkSheetActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * All three arguments are Strings, so passing the sheet, app and section ids in the wrong order
   * still compiles and is only caught at run time. mSectiolId is spelled to match the generated
   * setter.
   */
  public static CopyWorkSheetActivityBundler.Builder copyWorkSheetActivity(String mWorkSheetId, String mAppId, String mSectiolId) {
    return CopyWorkSheetActivityBundler.build()
            .mWorkSheetId(mWorkSheetId)
            .mAppId(mAppId)
            .mSectiolId(mSectiolId);
  }

  public static Bundle saveState(CopyWorkSheetActivity target, Bundle state) {
    return CopyWorkSheetActivityBundler.saveState(target, state);
  }

  public static void restoreState(CopyWorkSheetActivity target, Bundle state) {
    CopyWorkSheetActivityBundler.restoreState(target, state);
  }

  /**
   * For a fragment, getArguments() is null when no arguments were ever set. In that case inject
   * copies nothing, provided the parser reports isNull().
   */
  public static void inject(SafetyPasswordFragment target) {
    SafetyPasswordFragmentBundler.Parser parser =
            SafetyPasswordFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static SafetyPasswordFragmentBundler.Builder safetyPasswordFragment() {
    return SafetyPasswordFragmentBundler.build();
  }

  public static Bundle saveState(SafetyPasswordFragment target, Bundle state) {
    return SafetyPasswordFragmentBundler.saveState(target, state);
  }

  public static void restoreState(SafetyPasswordFragment target, Bundle state) {
    SafetyPasswordFragmentBundler.restoreState(target, state);
  }

  public static void inject(FileSelectActivity target) {
    FileSelectActivityBundler.Parser parser = FileSelectActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The extension list is handed to the builder as the caller passed it. As in
   * clipBoardStringSplitActivity, mCLass feeds mClass.
   */
  public static FileSelectActivityBundler.Builder fileSelectActivity(
      ArrayList<String> mExtensionList, Class mCLass, String mId) {
    return FileSelectActivityBundler.build()
            .mExtensionList(mExtensionList)
            .mClass(mCLass)
            .mId(mId);
  }

  public static Bundle saveState(FileSelectActivity target, Bundle state) {
    return FileSelectActivityBundler.saveState(target, state);
  }

  public static void restoreState(FileSelectActivity target, Bundle state) {
    FileSelectActivityBundler.restoreState(target, state);
  }

  public static void inject(WorkFlowToDoFilterFirstFragment target) {
    WorkFlowToDoFilterFirstFragmentBundler.Parser parser =
            WorkFlowToDoFilterFirstFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mFilterType is a plain int, so this layer checks no range; any value is forwarded to the
   * builder.
   */
  public static WorkFlowToDoFilterFirstFragmentBundler.Builder workFlowToDoFilterFirstFragment(
      int mFilterType, WorkFlowFilter mWorkFlowFilter) {
    return WorkFlowToDoFilterFirstFragmentBundler.build()
            .mFilterType(mFilterType)
            .mWorkFlowFilter(mWorkFlowFilter);
  }

  public static Bundle saveState(WorkFlowToDoFilterFirstFragment target, Bundle state) {
    return WorkFlowToDoFilterFirstFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkFlowToDoFilterFirstFragment target, Bundle state) {
    WorkFlowToDoFilterFirstFragmentBundler.restoreState(target, state);
  }

  public static void inject(EditAppDescriptionActivity target) {
    EditAppDescriptionActivityBundler.Parser parser =
            EditAppDescriptionActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mNeedSubmitApi is forwarded unchanged with the AppDetailData. This method does not decide what
   * the flag controls.
   */
  public static EditAppDescriptionActivityBundler.Builder editAppDescriptionActivity(
      AppDetailData mAppDetailData, boolean mNeedSubmitApi) {
    return EditAppDescriptionActivityBundler.build()
            .mAppDetailData(mAppDetailData)
            .mNeedSubmitApi(mNeedSubmitApi);
  }

  public static Bundle saveState(EditAppDescriptionActivity target, Bundle state) {
    return EditAppDescriptionActivityBundler.saveState(target, state);
  }

  public static void restoreState(EditAppDescriptionActivity target, Bundle state) {
    EditAppDescriptionActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectWorkSheetViewCalendarOnlyShowWorkDayActivity target) {
    SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler.Parser parser =
            SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Takes no required values, like scheduleCategoryEditActivity.
   */
  public static SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler.Builder selectWorkSheetViewCalendarOnlyShowWorkDayActivity(
      ) {
    return SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler.build();
  }

  public static Bundle saveState(SelectWorkSheetViewCalendarOnlyShowWorkDayActivity target,
      Bundle state) {
    return SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectWorkSheetViewCalendarOnlyShowWorkDayActivity target,
      Bundle state) {
    SelectWorkSheetViewCalendarOnlyShowWorkDayActivityBundler.restoreState(target, state);
  }

  public static void inject(SelectWorkSheetMemberFiledDefaultStyleActivity target) {
    SelectWorkSheetMemberFiledDefaultStyleActivityBundler.Parser parser =
            SelectWorkSheetMemberFiledDefaultStyleActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The template control is the only value set here and is passed to the builder as given.
   */
  public static SelectWorkSheetMemberFiledDefaultStyleActivityBundler.Builder selectWorkSheetMemberFiledDefaultStyleActivity(
      WorksheetTemplateControl mTemplateControl) {
    return SelectWorkSheetMemberFiledDefaultStyleActivityBundler.build()
            .mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(SelectWorkSheetMemberFiledDefaultStyleActivity target,
      Bundle state) {
    return SelectWorkSheetMemberFiledDefaultStyleActivityBundler.saveState(target, state);
  }

  public static void restoreState(SelectWorkSheetMemberFiledDefaultStyleActivity target,
      Bundle state) {
    SelectWorkSheetMemberFiledDefaultStyleActivityBundler.restoreState(target, state);
  }

  public static void inject(ScheduleCreateOrEditActivity target) {
    ScheduleCreateOrEditActivityBundler.Parser parser =
            ScheduleCreateOrEditActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Argument order is type, clazz, id. scheduleDateListFragment takes the same kinds of value as
   * clazz, id, type. Because the three types differ, mixing the orders fails to compile rather
   * than silently swapping values.
   */
  public static ScheduleCreateOrEditActivityBundler.Builder scheduleCreateOrEditActivity(int type,
      Class clazz, String id) {
    return ScheduleCreateOrEditActivityBundler.build()
            .type(type)
            .clazz(clazz)
            .id(id);
  }

  public static Bundle saveState(ScheduleCreateOrEditActivity target, Bundle state) {
    return ScheduleCreateOrEditActivityBundler.saveState(target, state);
  }

  public static void restoreState(ScheduleCreateOrEditActivity target, Bundle state) {
    ScheduleCreateOrEditActivityBundler.restoreState(target, state);
  }

  public static void inject(QrCodeScannerSettingsActivity target) {
    QrCodeScannerSettingsActivityBundler.Parser parser =
            QrCodeScannerSettingsActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static QrCodeScannerSettingsActivityBundler.Builder qrCodeScannerSettingsActivity() {
    return QrCodeScannerSettingsActivityBundler.build();
  }

  public static Bundle saveState(QrCodeScannerSettingsActivity target, Bundle state) {
    return QrCodeScannerSettingsActivityBundler.saveState(target, state);
  }

  public static void restoreState(QrCodeScannerSettingsActivity target, Bundle state) {
    QrCodeScannerSettingsActivityBundler.restoreState(target, state);
  }

  public static void inject(ScheduleDateListFragment target) {
    ScheduleDateListFragmentBundler.Parser parser =
            ScheduleDateListFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Order is clazz, id, type, unlike scheduleCreateOrEditActivity; see that method.
   */
  public static ScheduleDateListFragmentBundler.Builder scheduleDateListFragment(Class clazz,
      String id, int type) {
    return ScheduleDateListFragmentBundler.build()
            .clazz(clazz)
            .id(id)
            .type(type);
  }

  public static Bundle saveState(ScheduleDateListFragment target, Bundle state) {
    return ScheduleDateListFragmentBundler.saveState(target, state);
  }

  public static void restoreState(ScheduleDateListFragment target, Bundle state) {
    ScheduleDateListFragmentBundler.restoreState(target, state);
  }

  public static void inject(ProjectOfCompanyActivity target) {
    ProjectOfCompanyActivityBundler.Parser parser =
            ProjectOfCompanyActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * companyName and companyId are both Strings, so swapping them compiles without error. Keep name
   * first and id second at every call site.
   */
  public static ProjectOfCompanyActivityBundler.Builder projectOfCompanyActivity(String companyName,
      String companyId, boolean isEnable) {
    return ProjectOfCompanyActivityBundler.build()
            .companyName(companyName)
            .companyId(companyId)
            .isEnable(isEnable);
  }

  public static Bundle saveState(ProjectOfCompanyActivity target, Bundle state) {
    return ProjectOfCompanyActivityBundler.saveState(target, state);
  }

  public static void restoreState(ProjectOfCompanyActivity target, Bundle state) {
    ProjectOfCompanyActivityBundler.restoreState(target, state);
  }

  public static void inject(AppLibraryDetailDialogFragment target) {
    AppLibraryDetailDialogFragmentBundler.Parser parser =
            AppLibraryDetailDialogFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The dialog fragment gets its values through arguments like the other fragments. mClass is set
   * after mAppLibrary, but the two setters take different types.
   */
  public static AppLibraryDetailDialogFragmentBundler.Builder appLibraryDetailDialogFragment(
      AppLibrary mAppLibrary, Class mClass) {
    return AppLibraryDetailDialogFragmentBundler.build()
            .mAppLibrary(mAppLibrary)
            .mClass(mClass);
  }

  public static Bundle saveState(AppLibraryDetailDialogFragment target, Bundle state) {
    return AppLibraryDetailDialogFragmentBundler.saveState(target, state);
  }

  public static void restoreState(AppLibraryDetailDialogFragment target, Bundle state) {
    AppLibraryDetailDialogFragmentBundler.restoreState(target, state);
  }

  public static void inject(WorkBenchRecordFilterFragment target) {
    WorkBenchRecordFilterFragmentBundler.Parser parser =
            WorkBenchRecordFilterFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Takes no required values; the returned builder carries nothing until the caller sets it.
   */
  public static WorkBenchRecordFilterFragmentBundler.Builder workBenchRecordFilterFragment() {
    return WorkBenchRecordFilterFragmentBundler.build();
  }

  public static Bundle saveState(WorkBenchRecordFilterFragment target, Bundle state) {
    return WorkBenchRecordFilterFragmentBundler.saveState(target, state);
  }

  public static void restoreState(WorkBenchRecordFilterFragment target, Bundle state) {
    WorkBenchRecordFilterFragmentBundler.restoreState(target, state);
  }

  public static void inject(NewSelectAreaDialogFragment target) {
    NewSelectAreaDialogFragmentBundler.Parser parser =
            NewSelectAreaDialogFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Four values of four different types. A reordered call fails to compile, except that two calls
   * swapping only between same-typed values elsewhere would not.
   */
  public static NewSelectAreaDialogFragmentBundler.Builder newSelectAreaDialogFragment(
      int mSelectType, String mRowId, Class mClass, boolean mMustLastLevel) {
    return NewSelectAreaDialogFragmentBundler.build()
            .mSelectType(mSelectType)
            .mRowId(mRowId)
            .mClass(mClass)
            .mMustLastLevel(mMustLastLevel);
  }

  public static Bundle saveState(NewSelectAreaDialogFragment target, Bundle state) {
    return NewSelectAreaDialogFragmentBundler.saveState(target, state);
  }

  public static void restoreState(NewSelectAreaDialogFragment target, Bundle state) {
    NewSelectAreaDialogFragmentBundler.restoreState(target, state);
  }

  public static void inject(SubordinateFragment target) {
    SubordinateFragmentBundler.Parser parser =
            SubordinateFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mFromClass is passed as a raw Class, as in the other builders here, so no generic bound limits
   * which class may be given.
   */
  public static SubordinateFragmentBundler.Builder subordinateFragment(Company mCompany,
      Class mFromClass) {
    return SubordinateFragmentBundler.build()
            .mCompany(mCompany)
            .mFromClass(mFromClass);
  }

  public static Bundle saveState(SubordinateFragment target, Bundle state) {
    return SubordinateFragmentBundler.saveState(target, state);
  }

  public static void restoreState(SubordinateFragment target, Bundle state) {
    SubordinateFragmentBundler.restoreState(target, state);
  }

  public static void inject(ProjectCommentsFragment target) {
    ProjectCommentsFragmentBundler.Parser parser =
            ProjectCommentsFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The member list is passed to the builder as given, with no copy made in this method. Changes
   * the caller makes to the list afterwards are therefore not guarded against here.
   */
  public static ProjectCommentsFragmentBundler.Builder projectCommentsFragment(
      ArrayList<Contact> mMembers) {
    return ProjectCommentsFragmentBundler.build().mMembers(mMembers);
  }

  public static ProjectCommentsFragmentBundler.Builder projectCommentsFragment() {
    return ProjectCommentsFragmentBundler.build();
  }

  public static Bundle saveState(ProjectCommentsFragment target, Bundle state) {
    return ProjectCommentsFragmentBundler.saveState(target, state);
  }

  public static void restoreState(ProjectCommentsFragment target, Bundle state) {
    ProjectCommentsFragmentBundler.restoreState(target, state);
  }

  public static void inject(ChatFileFragment target) {
    ChatFileFragmentBundler.Parser parser =
            ChatFileFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The session id is the only value set for this fragment.
   */
  public static ChatFileFragmentBundler.Builder chatFileFragment(String mSessionId) {
    return ChatFileFragmentBundler.build().mSessionId(mSessionId);
  }

  public static Bundle saveState(ChatFileFragment target, Bundle state) {
    return ChatFileFragmentBundler.saveState(target, state);
  }

  public static void restoreState(ChatFileFragment target, Bundle state) {
    ChatFileFragmentBundler.restoreState(target, state);
  }

  public static void inject(WorkSheetCalendarSchedulingActivity target) {
    WorkSheetCalendarSchedulingActivityBundler.Parser parser =
            WorkSheetCalendarSchedulingActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Three values: one String id and two model objects, each of a distinct type, so a misordered
   * call does not compile.
   */
  public static WorkSheetCalendarSchedulingActivityBundler.Builder workSheetCalendarSchedulingActivity(
      String mAppId, AppWorkSheet mAppWorkSheet, WorkSheetView mWorkSheetView) {
    return WorkSheetCalendarSchedulingActivityBundler.build()
            .mAppId(mAppId)
            .mAppWorkSheet(mAppWorkSheet)
            .mWorkSheetView(mWorkSheetView);
  }

  public static Bundle saveState(WorkSheetCalendarSchedulingActivity target, Bundle state) {
    return WorkSheetCalendarSchedulingActivityBundler.saveState(target, state);
  }

  public static void restoreState(WorkSheetCalendarSchedulingActivity target, Bundle state) {
    WorkSheetCalendarSchedulingActivityBundler.restoreState(target, state);
  }

  public static void inject(WidgetSelectAppFragment target) {
    WidgetSelectAppFragmentBundler.Parser parser =
            WidgetSelectAppFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * mWidgetType and mSelectType are both ints, so swapping them compiles silently. Keep widget
   * type first and select type second.
   */
  public static WidgetSelectAppFragmentBundler.Builder widgetSelectAppFragment(int mWidgetType,
      int mSelectType) {
    return WidgetSelectAppFragmentBundler.build()
            .mWidgetType(mWidgetType)
            .mSelectType(mSelectType);
  }

  /**
   * Saves state for WidgetSelectAppFragment by delegating to its generated bundler. The returned
   * Bundle should be used, as with the other saveState overloads.
   */
  public static Bundle saveState(WidgetSelectAppFragment target, Bundle state) {
    return WidgetSelectAppFragmentBundler.saveState(target, state);
  }

	//<editor-fold desc="com.lorbedor.widget.fragment.WidgetSelectAppFragment">

	public static void restoreState(com.lorbedor.widget.fragment.WidgetSelectAppFragment target, android.os.Bundle state) {
		// This fragment has only a restore path here: there is no inject, builder or saveState
		// overload for it. Its state can be read back from a Bundle, but nothing in this class
		// writes that Bundle for it.
		WidgetSelectAppFragmentBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.worksheet.fragment.RowWokFlowListFragment">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.worksheet.fragment.RowWokFlowListFragment target) {
		// Fragments take their inputs from getArguments(), which is null when the fragment was
		// created without setArguments(). The isNull check below is the only guard here before
		// into() runs.
		RowWokFlowListFragmentBundler.Parser parser = RowWokFlowListFragmentBundler.parse(target.getArguments());
		// When the parser reports isNull, into() is skipped and every field keeps the value it
		// already had. Field initializers therefore act as the defaults for a fragment opened
		// without arguments. Calling inject again after the fields have changed overwrites them
		// whenever arguments are present.
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static RowWokFlowListFragmentBundler.Builder rowWokFlowListFragment(String mAppId, String mWorkSheetId, String mRowId) {
		// The setter calls follow the parameter order, and the builder is returned unfinished so
		// the caller can add options or produce the Bundle. Null strings are passed straight
		// through, with no check here.
		return RowWokFlowListFragmentBundler.build()
			.mAppId(mAppId)
			.mWorkSheetId(mWorkSheetId)
			.mRowId(mRowId);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.fragment.RowWokFlowListFragment target, android.os.Bundle state) {
		// The result is whatever Bundle the helper returns, so callers should use the return value
		// rather than assume the passed-in state was filled in place.
		return RowWokFlowListFragmentBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.worksheet.fragment.RowWokFlowListFragment target, android.os.Bundle state) {
		// Pairs with saveState above. Restoring from a Bundle that a different target's saveState
		// wrote is not guarded against here.
		RowWokFlowListFragmentBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2 target) {
		// Activities read the launching Intent. After setIntent() is called, getIntent() returns
		// the replacement, so calling inject again picks up the new extras.
		BaseActivityNoShadowV2Bundler.Parser parser = BaseActivityNoShadowV2Bundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static BaseActivityNoShadowV2Bundler.Builder baseActivityNoShadowV2() {
		return BaseActivityNoShadowV2Bundler.build();
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2 target, android.os.Bundle state) {
		return BaseActivityNoShadowV2Bundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.base.BaseActivityNoShadowV2 target, android.os.Bundle state) {
		BaseActivityNoShadowV2Bundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.service.GetQrCodeResultService">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.service.GetQrCodeResultService target, android.content.Intent intent) {
		// Service has no getIntent(), so the caller must hand in the Intent it received. Since a
		// running service can receive several intents, call this for each one to refresh the text
		// field.
		GetQrCodeResultServiceBundler.Parser parser = GetQrCodeResultServiceBundler.parse(intent);
		// The same isNull rule applies: a null or empty intent leaves the previously injected text
		// in place, so a later delivery without extras does not clear it.
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static GetQrCodeResultServiceBundler.Builder getQrCodeResultService(String text) {
		return GetQrCodeResultServiceBundler.build()
			.text(text);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.service.GetQrCodeResultService target, android.os.Bundle state) {
		return GetQrCodeResultServiceBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.service.GetQrCodeResultService target, android.os.Bundle state) {
		GetQrCodeResultServiceBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionDialogFragment">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionDialogFragment target) {
		SelectWorkSheetOptionDialogFragmentBundler.Parser parser = SelectWorkSheetOptionDialogFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static SelectWorkSheetOptionDialogFragmentBundler.Builder selectWorkSheetOptionDialogFragment(com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl mControl, String mAppId, String mWorkSheetId, String mProjectId) {
		return SelectWorkSheetOptionDialogFragmentBundler.build()
			.mControl(mControl)
			.mAppId(mAppId)
			.mWorkSheetId(mWorkSheetId)
			.mProjectId(mProjectId);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionDialogFragment target, android.os.Bundle state) {
		return SelectWorkSheetOptionDialogFragmentBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionDialogFragment target, android.os.Bundle state) {
		SelectWorkSheetOptionDialogFragmentBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterContainerFragment">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterContainerFragment target) {
		WorksheetRecordFilterContainerFragmentBundler.Parser parser = WorksheetRecordFilterContainerFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static WorksheetRecordFilterContainerFragmentBundler.Builder worksheetRecordFilterContainerFragment(Class mClass, String mId, ArrayList<com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl> mControls) {
		return WorksheetRecordFilterContainerFragmentBundler.build()
			.mClass(mClass)
			.mId(mId)
			.mControls(mControls);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterContainerFragment target, android.os.Bundle state) {
		return WorksheetRecordFilterContainerFragmentBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.worksheet.fragment.filter.WorksheetRecordFilterContainerFragment target, android.os.Bundle state) {
		WorksheetRecordFilterContainerFragmentBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.worksheet.BatchSelectRowPrintExportModelActivity">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.worksheet.BatchSelectRowPrintExportModelActivity target) {
		BatchSelectRowPrintExportModelActivityBundler.Parser parser = BatchSelectRowPrintExportModelActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static BatchSelectRowPrintExportModelActivityBundler.Builder batchSelectRowPrintExportModelActivity(String mAppId, String mWorkSheetId, com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView mWorkSheetView, Class mClass, String mEventBusId, String mProjectId) {
		return BatchSelectRowPrintExportModelActivityBundler.build()
			.mAppId(mAppId)
			.mWorkSheetId(mWorkSheetId)
			.mWorkSheetView(mWorkSheetView)
			.mClass(mClass)
			.mEventBusId(mEventBusId)
			.mProjectId(mProjectId);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.BatchSelectRowPrintExportModelActivity target, android.os.Bundle state) {
		return BatchSelectRowPrintExportModelActivityBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.worksheet.BatchSelectRowPrintExportModelActivity target, android.os.Bundle state) {
		BatchSelectRowPrintExportModelActivityBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.mine.EditCompanyCardActivity">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.mine.EditCompanyCardActivity target) {
		EditCompanyCardActivityBundler.Parser parser = EditCompanyCardActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static EditCompanyCardActivityBundler.Builder editCompanyCardActivity(int type) {
		return EditCompanyCardActivityBundler.build()
			.type(type);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.mine.EditCompanyCardActivity target, android.os.Bundle state) {
		return EditCompanyCardActivityBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.mine.EditCompanyCardActivity target, android.os.Bundle state) {
		EditCompanyCardActivityBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.other.WebViewFragment">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.other.WebViewFragment target) {
		WebViewFragmentBundler.Parser parser = WebViewFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static WebViewFragmentBundler.Builder webViewFragment(String mUrl, Class mFromClass, String mFromId) {
		return WebViewFragmentBundler.build()
			.mUrl(mUrl)
			.mFromClass(mFromClass)
			.mFromId(mFromId);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.other.WebViewFragment target, android.os.Bundle state) {
		return WebViewFragmentBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.other.WebViewFragment target, android.os.Bundle state) {
		WebViewFragmentBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.task.ShareTaskListActivity">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.task.ShareTaskListActivity target) {
		ShareTaskListActivityBundler.Parser parser = ShareTaskListActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static ShareTaskListActivityBundler.Builder shareTaskListActivity(int mFromSourceType, Class mClass, String mId) {
		return ShareTaskListActivityBundler.build()
			.mFromSourceType(mFromSourceType)
			.mClass(mClass)
			.mId(mId);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.task.ShareTaskListActivity target, android.os.Bundle state) {
		return ShareTaskListActivityBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.task.ShareTaskListActivity target, android.os.Bundle state) {
		ShareTaskListActivityBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.mine.PrivacySettingActivity">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.mine.PrivacySettingActivity target) {
		PrivacySettingActivityBundler.Parser parser = PrivacySettingActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static PrivacySettingActivityBundler.Builder privacySettingActivity() {
		return PrivacySettingActivityBundler.build();
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.mine.PrivacySettingActivity target, android.os.Bundle state) {
		return PrivacySettingActivityBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.mine.PrivacySettingActivity target, android.os.Bundle state) {
		PrivacySettingActivityBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.worksheet.CustomPageFragment">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.worksheet.CustomPageFragment target) {
		CustomPageFragmentBundler.Parser parser = CustomPageFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static CustomPageFragmentBundler.Builder customPageFragment(com.lorbedor.data.model.net.app.AppWorkSheet mAppWorkSheet) {
		return CustomPageFragmentBundler.build()
			.mAppWorkSheet(mAppWorkSheet);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.CustomPageFragment target, android.os.Bundle state) {
		return CustomPageFragmentBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.worksheet.CustomPageFragment target, android.os.Bundle state) {
		CustomPageFragmentBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.post.PostDetailActivity">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.post.PostDetailActivity target) {
		PostDetailActivityBundler.Parser parser = PostDetailActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static PostDetailActivityBundler.Builder postDetailActivity(String mPostId) {
		return PostDetailActivityBundler.build()
			.mPostId(mPostId);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.post.PostDetailActivity target, android.os.Bundle state) {
		return PostDetailActivityBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.post.PostDetailActivity target, android.os.Bundle state) {
		PostDetailActivityBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.worksheet.SelectBlueToothListActivity">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.worksheet.SelectBlueToothListActivity target) {
		SelectBlueToothListActivityBundler.Parser parser = SelectBlueToothListActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static SelectBlueToothListActivityBundler.Builder selectBlueToothListActivity(com.lorbedor.data.model.local.MdBlueToothDevice connectedAddress) {
		return SelectBlueToothListActivityBundler.build()
			.connectedAddress(connectedAddress);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.SelectBlueToothListActivity target, android.os.Bundle state) {
		return SelectBlueToothListActivityBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.worksheet.SelectBlueToothListActivity target, android.os.Bundle state) {
		SelectBlueToothListActivityBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.task.TaskGanttChartActivity">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.task.TaskGanttChartActivity target) {
		TaskGanttChartActivityBundler.Parser parser = TaskGanttChartActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static TaskGanttChartActivityBundler.Builder taskGanttChartActivity(String mFolderId) {
		return TaskGanttChartActivityBundler.build()
			.mFolderId(mFolderId);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.task.TaskGanttChartActivity target, android.os.Bundle state) {
		return TaskGanttChartActivityBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.task.TaskGanttChartActivity target, android.os.Bundle state) {
		TaskGanttChartActivityBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment target) {
		WorkSheetGradeViewRecordListFragmentBundler.Parser parser = WorkSheetGradeViewRecordListFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static WorkSheetGradeViewRecordListFragmentBundler.Builder workSheetGradeViewRecordListFragment(String mAppId, com.lorbedor.data.model.net.app.AppWorkSheet mAppWorkSheet, com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView mWorkSheetView, ArrayList<com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission> mControlPermissions, boolean mHasOneMoreView, boolean mIsAppLock, boolean mIsExpire, boolean isAdminOrOwner) {
		return WorkSheetGradeViewRecordListFragmentBundler.build()
			.mAppId(mAppId)
			.mAppWorkSheet(mAppWorkSheet)
			.mWorkSheetView(mWorkSheetView)
			.mControlPermissions(mControlPermissions)
			.mHasOneMoreView(mHasOneMoreView)
			.mIsAppLock(mIsAppLock)
			.mIsExpire(mIsExpire)
			.isAdminOrOwner(isAdminOrOwner);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment target, android.os.Bundle state) {
		return WorkSheetGradeViewRecordListFragmentBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetGradeViewRecordListFragment target, android.os.Bundle state) {
		WorkSheetGradeViewRecordListFragmentBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.worksheet.viewsetting.WorkSheetTableCardSettingActivity">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.worksheet.viewsetting.WorkSheetTableCardSettingActivity target) {
		WorkSheetTableCardSettingActivityBundler.Parser parser = WorkSheetTableCardSettingActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static WorkSheetTableCardSettingActivityBundler.Builder workSheetTableCardSettingActivity(com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView mWorkSheetView, String mEventBusId, ArrayList<String> mHideControlIds, String mAppId) {
		return WorkSheetTableCardSettingActivityBundler.build()
			.mWorkSheetView(mWorkSheetView)
			.mEventBusId(mEventBusId)
			.mHideControlIds(mHideControlIds)
			.mAppId(mAppId);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.viewsetting.WorkSheetTableCardSettingActivity target, android.os.Bundle state) {
		return WorkSheetTableCardSettingActivityBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.worksheet.viewsetting.WorkSheetTableCardSettingActivity target, android.os.Bundle state) {
		WorkSheetTableCardSettingActivityBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.home.HomeAppGroupListActivity">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.home.HomeAppGroupListActivity target) {
		HomeAppGroupListActivityBundler.Parser parser = HomeAppGroupListActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static HomeAppGroupListActivityBundler.Builder homeAppGroupListActivity(com.lorbedor.data.model.local.Company mCompany) {
		return HomeAppGroupListActivityBundler.build()
			.mCompany(mCompany);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.home.HomeAppGroupListActivity target, android.os.Bundle state) {
		return HomeAppGroupListActivityBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.home.HomeAppGroupListActivity target, android.os.Bundle state) {
		HomeAppGroupListActivityBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2FragmentContainer">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2FragmentContainer target) {
		WorkflowProgressV2FragmentContainerBundler.Parser parser = WorkflowProgressV2FragmentContainerBundler.parse(target.getArguments());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static WorkflowProgressV2FragmentContainerBundler.Builder workflowProgressV2FragmentContainer(Class mClass, String mId, ArrayList<com.lorbedor.data.model.net.workflow.WorkflowBean> mWorkflowBeans, com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity mEntity, boolean needLoadFromNet, boolean mIsAppAdmin, boolean mIsFromRow, int mInnerClickPos) {
		return WorkflowProgressV2FragmentContainerBundler.build()
			.mClass(mClass)
			.mId(mId)
			.mWorkflowBeans(mWorkflowBeans)
			.mEntity(mEntity)
			.needLoadFromNet(needLoadFromNet)
			.mIsAppAdmin(mIsAppAdmin)
			.mIsFromRow(mIsFromRow)
			.mInnerClickPos(mInnerClickPos);
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2FragmentContainer target, android.os.Bundle state) {
		return WorkflowProgressV2FragmentContainerBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2FragmentContainer target, android.os.Bundle state) {
		WorkflowProgressV2FragmentContainerBundler.restoreState(target, state);
	}

	//</editor-fold>

	//<editor-fold desc="com.lorbedor.presentation.ui.mine.CompanyNetworkActivity">

	/** Inject extras bundle into fields. */
	public static void inject(com.lorbedor.presentation.ui.mine.CompanyNetworkActivity target) {
		CompanyNetworkActivityBundler.Parser parser = CompanyNetworkActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}

	/** Build extras bundle from parameters. */
	public static CompanyNetworkActivityBundler.Builder companyNetworkActivity() {
		return CompanyNetworkActivityBundler.build();
	}

	/** Save extras to bundle. */
	public static android.os.Bundle saveState(com.lorbedor.presentation.ui.mine.CompanyNetworkActivity target, android.os.Bundle state) {
		return CompanyNetworkActivityBundler.saveState(target, state);
	}

	/** Restore extras from bundle. */
	public static void restoreState(com.lorbedor.presentation.ui.mine.CompanyNetworkActivity target, android.os.Bundle state) {
		CompanyNetworkActivityBundler.restoreState(target, state);
	}

	//</editor-fold>

		//<editor-fold desc="com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListFragment">

		/** Inject extras bundle into fields. */
		public static void inject(com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListFragment target) {
			// Same argument-based path as the other fragments, including the null-arguments case
			// covered by the isNull check that follows.
			OfflineRecordListFragmentBundler.Parser parser = OfflineRecordListFragmentBundler.parse(target.getArguments());
			if (!parser.isNull()) parser.into(target);
		}

		/** Build extras bundle from parameters. */
		public static OfflineRecordListFragmentBundler.Builder offlineRecordListFragment(String mWorkSheetId) {
			return OfflineRecordListFragmentBundler.build()
				.mWorkSheetId(mWorkSheetId);
		}

		/** Save extras to bundle. */
		public static android.os.Bundle saveState(com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListFragment target, android.os.Bundle state) {
			return OfflineRecordListFragmentBundler.saveState(target, state);
		}

		/** Restore extras from bundle. */
		public static void restoreState(com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListFragment target, android.os.Bundle state) {
			OfflineRecordListFragmentBundler.restoreState(target, state);
		}

		//</editor-fold>

		//<editor-fold desc="com.lorbedor.presentation.ui.mine.ModifyMobileActivity">

		/** Inject extras bundle into fields. */
		public static void inject(com.lorbedor.presentation.ui.mine.ModifyMobileActivity target) {
			// Reads the launching Intent as the other activities do. Extras added later through
			// setIntent() are seen only if inject is called again.
			ModifyMobileActivityBundler.Parser parser = ModifyMobileActivityBundler.parse(target.getIntent());
			if (!parser.isNull()) parser.into(target);
		}

		/** Build extras bundle from parameters. */
		public static ModifyMobileActivityBundler.Builder modifyMobileActivity(boolean isForBind) {
			return ModifyMobileActivityBundler.build()
				.isForBind(isForBind);
		}

		/** Save extras to bundle. */
		public static android.os.Bundle saveState(com.lorbedor.presentation.ui.mine.ModifyMobileActivity target, android.os.Bundle state) {
			return ModifyMobileActivityBundler.saveState(target, state);
		}

		/** Restore extras from bundle. */
		public static void restoreState(com.lorbedor.presentation.ui.mine.ModifyMobileActivity target, android.os.Bundle state) {
			ModifyMobileActivityBundler.restoreState(target, state);
		}

	//</editor-fold>


  /**
   * Each target type has its own inject, saveState and restoreState overloads, and Java picks the
   * overload from the static type at compile time. A subclass passed through a variable of its
   * parent's type therefore goes through the parent's bundler. This one copies extras from the
   * launching intent into the activity's fields.
   */
  public static void inject(WorkSheetRecordDetailFragmentActivity target) {
    WorkSheetRecordDetailFragmentActivityBundler.Parser parser = WorkSheetRecordDetailFragmentActivityBundler.parse(target.getIntent());
    // When the parser reports null, nothing is written, so the target's fields keep the values
    // they already had. Code that reads them after inject must cope with those defaults.
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * getType and sheetRecordType are both ints, so passing them in the wrong order still compiles.
   * The builder is returned rather than a finished bundle, so callers can keep setting values on
   * it.
   */
  public static WorkSheetRecordDetailFragmentActivityBundler.Builder workSheetRecordDetailFragmentActivity(String workSheetId, int getType, int sheetRecordType) {
    return WorkSheetRecordDetailFragmentActivityBundler.build()
      .mWorkSheetId(workSheetId)
      .mGetType(getType)
      .mSheetRecordType(sheetRecordType);
  }

  /**
   * This pairs with restoreState below, and both go through the same generated bundler. The keys
   * written here are therefore the keys read back there. The bundle the bundler returns is passed
   * on unchanged.
   */
  public static Bundle saveState(WorkSheetRecordDetailFragmentActivity target, Bundle inState) {
    return WorkSheetRecordDetailFragmentActivityBundler.saveState(target, inState);
  }

  /**
   * This reads back only what the matching saveState wrote. If a field is added to one side's
   * bundler without the other, it silently keeps its default after a restore.
   */
  public static void restoreState(WorkSheetRecordDetailFragmentActivity target, Bundle inState) {
    WorkSheetRecordDetailFragmentActivityBundler.restoreState(target, inState);
  }

  public static void inject(KcSelectLocalFileActivity target) {
    KcSelectLocalFileActivityBundler.Parser parser = KcSelectLocalFileActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * fromClass is a raw Class, so any class object is accepted here with no type check.
   */
  public static KcSelectLocalFileActivityBundler.Builder kcSelectLocalFileActivity(Class fromClass, String fromId) {
    return KcSelectLocalFileActivityBundler.build()
      .fromClass(fromClass)
      .fromId(fromId);
  }
  public static KcSelectLocalFileActivityBundler.Builder kcSelectLocalFileActivity() {
    return KcSelectLocalFileActivityBundler.build();
  }

  public static Bundle saveState(KcSelectLocalFileActivity target, Bundle inState) {
    return KcSelectLocalFileActivityBundler.saveState(target, inState);
  }

  public static void restoreState(KcSelectLocalFileActivity target, Bundle inState) {
    KcSelectLocalFileActivityBundler.restoreState(target, inState);
  }

  public static void inject(ProjectTaskStageViewActivity target) {
    ProjectTaskStageViewActivityBundler.Parser parser = ProjectTaskStageViewActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static ProjectTaskStageViewActivityBundler.Builder projectTaskStageViewActivity(String projectId, String companyId) {
    return ProjectTaskStageViewActivityBundler.build()
      .projectId(projectId)
      .companyId(companyId);
  }

  public static Bundle saveState(ProjectTaskStageViewActivity target, Bundle inState) {
    return ProjectTaskStageViewActivityBundler.saveState(target, inState);
  }

  public static void restoreState(ProjectTaskStageViewActivity target, Bundle inState) {
    ProjectTaskStageViewActivityBundler.restoreState(target, inState);
  }

  /**
   * Like the other activities, this reads from getIntent(). If the parser reports null, the share
   * fields stay unset.
   */
  public static void inject(WorksheetRecordShareActivity target) {
    WorksheetRecordShareActivityBundler.Parser parser = WorksheetRecordShareActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * clazz is stored as mClass. id and worksheetId are both Strings, so swapping them compiles and
   * only shows up at run time.
   */
  public static WorksheetRecordShareActivityBundler.Builder worksheetRecordShareActivity(Class clazz, String id, String worksheetId, boolean shareStatus) {
    return WorksheetRecordShareActivityBundler.build()
      .mClass(clazz)
      .mId(id)
      .mWorksheetId(worksheetId)
      .mShareStatus(shareStatus);
  }

  public static Bundle saveState(WorksheetRecordShareActivity target, Bundle inState) {
    return WorksheetRecordShareActivityBundler.saveState(target, inState);
  }

  public static void restoreState(WorksheetRecordShareActivity target, Bundle inState) {
    WorksheetRecordShareActivityBundler.restoreState(target, inState);
  }

  /**
   * Fragments read their values from getArguments() rather than an intent. The same null check
   * applies: with nothing parsed, the fragment keeps its defaults.
   */
  public static void inject(GoogleAddressDetailInfoFragment target) {
    GoogleAddressDetailInfoFragmentBundler.Parser parser = GoogleAddressDetailInfoFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * lat comes before lng, and both are doubles, so reversing them compiles and places the point
   * elsewhere. coordinate is passed as a separate string alongside the two numbers.
   */
  public static GoogleAddressDetailInfoFragmentBundler.Builder googleAddressDetailInfoFragment(double lat, double lng, String title, String address, String coordinate) {
    return GoogleAddressDetailInfoFragmentBundler.build()
      .mLat(lat)
      .mLng(lng)
      .mTitle(title)
      .mAddress(address)
      .mCoordinate(coordinate);
  }

  public static Bundle saveState(GoogleAddressDetailInfoFragment target, Bundle inState) {
    return GoogleAddressDetailInfoFragmentBundler.saveState(target, inState);
  }

  public static void restoreState(GoogleAddressDetailInfoFragment target, Bundle inState) {
    GoogleAddressDetailInfoFragmentBundler.restoreState(target, inState);
  }

  public static void inject(ConfigLdapProjectAliasActivity target) {
    ConfigLdapProjectAliasActivityBundler.Parser parser = ConfigLdapProjectAliasActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The only value carried is isModify, so every other field of the activity starts from its own
   * default.
   */
  public static ConfigLdapProjectAliasActivityBundler.Builder configLdapProjectAliasActivity(boolean isModify) {
    return ConfigLdapProjectAliasActivityBundler.build()
      .isModify(isModify);
  }

  public static Bundle saveState(ConfigLdapProjectAliasActivity target, Bundle inState) {
    return ConfigLdapProjectAliasActivityBundler.saveState(target, inState);
  }

  public static void restoreState(ConfigLdapProjectAliasActivity target, Bundle inState) {
    ConfigLdapProjectAliasActivityBundler.restoreState(target, inState);
  }

  /**
   * This reads fragment arguments, not an intent.
   */
  public static void inject(WorkFlowCompleteFilterContainerFragment target) {
    WorkFlowCompleteFilterContainerFragmentBundler.Parser parser = WorkFlowCompleteFilterContainerFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static WorkFlowCompleteFilterContainerFragmentBundler.Builder workFlowCompleteFilterContainerFragment(int filterType, WorkFlowFilter workFlowFilter) {
    return WorkFlowCompleteFilterContainerFragmentBundler.build()
      .mFilterType(filterType)
      .mWorkFlowFilter(workFlowFilter);
  }

  public static Bundle saveState(WorkFlowCompleteFilterContainerFragment target, Bundle inState) {
    return WorkFlowCompleteFilterContainerFragmentBundler.saveState(target, inState);
  }

  public static void restoreState(WorkFlowCompleteFilterContainerFragment target, Bundle inState) {
    WorkFlowCompleteFilterContainerFragmentBundler.restoreState(target, inState);
  }

  public static void inject(WorkFlowSelectTemplateActivity target) {
    WorkFlowSelectTemplateActivityBundler.Parser parser = WorkFlowSelectTemplateActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * opinionTemplateList is stored under the mDataList setter. Code that looks for it on the
   * activity side should use that name.
   */
  public static WorkFlowSelectTemplateActivityBundler.Builder workFlowSelectTemplateActivity(
      ArrayList<OpinionTemplate> opinionTemplateList, Class clazz, String sourceId, boolean isHandEnabled) {
    return WorkFlowSelectTemplateActivityBundler.build()
      .mDataList(opinionTemplateList)
      .mClass(clazz)
      .mSourceId(sourceId)
      .mIsHandEnabled(isHandEnabled);
  }

  public static Bundle saveState(WorkFlowSelectTemplateActivity target, Bundle inState) {
    return WorkFlowSelectTemplateActivityBundler.saveState(target, inState);
  }

  public static void restoreState(WorkFlowSelectTemplateActivity target, Bundle inState) {
    WorkFlowSelectTemplateActivityBundler.restoreState(target, inState);
  }

  public static void inject(AddressBookSelectActivity target) {
    AddressBookSelectActivityBundler.Parser parser = AddressBookSelectActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  public static AddressBookSelectActivityBundler.Builder addressBookSelectActivity(int selectType, Class clazz, String sourceId) {
    return AddressBookSelectActivityBundler.build()
      .mSelectType(selectType)
      .mClass(clazz)
      .mSourceId(sourceId);
  }

  public static Bundle saveState(AddressBookSelectActivity target, Bundle inState) {
    return AddressBookSelectActivityBundler.saveState(target, inState);
  }

  public static void restoreState(AddressBookSelectActivity target, Bundle inState) {
    AddressBookSelectActivityBundler.restoreState(target, inState);
  }

  public static void inject(SelectAtMembersActivity target) {
    SelectAtMembersActivityBundler.Parser parser = SelectAtMembersActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * contactList also goes into a setter named mDataList, and it follows the int type argument.
   */
  public static SelectAtMembersActivityBundler.Builder selectAtMembersActivity(
      int type, ArrayList<Contact> contactList, Class clazz, String sourceId) {
    return SelectAtMembersActivityBundler.build()
      .mType(type)
      .mDataList(contactList)
      .mClass(clazz)
      .mSourceId(sourceId);
  }

  public static Bundle saveState(SelectAtMembersActivity target, Bundle inState) {
    return SelectAtMembersActivityBundler.saveState(target, inState);
  }

  public static void restoreState(SelectAtMembersActivity target, Bundle inState) {
    SelectAtMembersActivityBundler.restoreState(target, inState);
  }

  public static void inject(MessageScheduleActivity target) {
    MessageScheduleActivityBundler.Parser parser = MessageScheduleActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * This builder starts with no values set, so the activity gets only what callers add to the
   * returned builder.
   */
  public static MessageScheduleActivityBundler.Builder messageScheduleActivity() {
    return MessageScheduleActivityBundler.build();
  }

  public static Bundle saveState(MessageScheduleActivity target, Bundle inState) {
    return MessageScheduleActivityBundler.saveState(target, inState);
  }

  public static void restoreState(MessageScheduleActivity target, Bundle inState) {
    MessageScheduleActivityBundler.restoreState(target, inState);
  }

  public static void inject(NewMessageNotificationSettingActivity target) {
    NewMessageNotificationSettingActivityBundler.Parser parser = NewMessageNotificationSettingActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * There are no arguments here, as with messageScheduleActivity above.
   */
  public static NewMessageNotificationSettingActivityBundler.Builder newMessageNotificationSettingActivity() {
    return NewMessageNotificationSettingActivityBundler.build();
  }

  public static Bundle saveState(NewMessageNotificationSettingActivity target, Bundle inState) {
    return NewMessageNotificationSettingActivityBundler.saveState(target, inState);
  }

  public static void restoreState(NewMessageNotificationSettingActivity target, Bundle inState) {
    NewMessageNotificationSettingActivityBundler.restoreState(target, inState);
  }

  public static void inject(SelectRelevanceRowActivity target) {
    SelectRelevanceRowActivityBundler.Parser parser = SelectRelevanceRowActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Eleven of the fourteen parameters are Strings, so a misordered call compiles and only
   * misbehaves at run time. Note the setter names: isSingleSelect and entityName have no m prefix,
   * and control is stored as mRelevancedControl.
   */
  public static SelectRelevanceRowActivityBundler.Builder selectRelevanceRowActivity(
      String workSheetId, String selectedRowJson, boolean isSingleSelect, String entityName, String id,
      Class clazz, String projectId, String relevanceWorkSheetId, String relevanceSourceControlId,
      String appId, String viewId, String rowId, String relevanceAppId, WorksheetTemplateControl control) {
    return SelectRelevanceRowActivityBundler.build()
      .mWorkSheetId(workSheetId)
      .mSelectedRowJson(selectedRowJson)
      .isSingleSelect(isSingleSelect)
      .entityName(entityName)
      .mId(id)
      .mClass(clazz)
      .mProjectId(projectId)
      .mRelevanceWorkSheetId(relevanceWorkSheetId)
      .mRelevanceSourceControlId(relevanceSourceControlId)
      .mAppId(appId)
      .mViewId(viewId)
      .mRowId(rowId)
      .mRelevanceAppId(relevanceAppId)
      .mRelevancedControl(control);
  }

  public static Bundle saveState(SelectRelevanceRowActivity target, Bundle inState) {
    return SelectRelevanceRowActivityBundler.saveState(target, inState);
  }

  public static void restoreState(SelectRelevanceRowActivity target, Bundle inState) {
    SelectRelevanceRowActivityBundler.restoreState(target, inState);
  }

  public static void inject(SelectWorkSheetStageViewFiledActivity target) {
    SelectWorkSheetStageViewFiledActivityBundler.Parser parser = SelectWorkSheetStageViewFiledActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * Five of the eight parameters are Strings: selectedControlId, projectId, appId, workSheetId and
   * id. Keep their order aligned with the setters below.
   */
  public static SelectWorkSheetStageViewFiledActivityBundler.Builder selectWorkSheetStageViewFiledActivity(
      WorksheetTemplateEntity worksheetTemplateEntity, String selectedControlId, boolean isAdd,
      String projectId, String appId,
      String workSheetId, String id, Class clazz) {
    return SelectWorkSheetStageViewFiledActivityBundler.build()
      .mWorksheetTemplateEntity(worksheetTemplateEntity)
      .mSelectedControlId(selectedControlId)
      .mIsAdd(isAdd)
      .mProjectId(projectId)
      .mAppId(appId)
      .mWorkSheetId(workSheetId)
      .mId(id)
      .mClass(clazz);
  }

  public static Bundle saveState(SelectWorkSheetStageViewFiledActivity target, Bundle inState) {
    return SelectWorkSheetStageViewFiledActivityBundler.saveState(target, inState);
  }

  public static void restoreState(SelectWorkSheetStageViewFiledActivity target, Bundle inState) {
    SelectWorkSheetStageViewFiledActivityBundler.restoreState(target, inState);
  }

  /**
   * Values come from the fragment's arguments. If the parser reports null, uniqueId and mType keep
   * their defaults.
   */
  public static void inject(SendAMapAddressFragment target) {
    SendAMapAddressFragmentBundler.Parser parser = SendAMapAddressFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * uniqueId keeps its own name as a setter, while type becomes mType.
   */
  public static SendAMapAddressFragmentBundler.Builder sendAMapAddressFragment(String uniqueId, int type) {
    return SendAMapAddressFragmentBundler.build()
      .uniqueId(uniqueId)
      .mType(type);
  }

  public static Bundle saveState(SendAMapAddressFragment target, Bundle inState) {
    return SendAMapAddressFragmentBundler.saveState(target, inState);
  }

  public static void restoreState(SendAMapAddressFragment target, Bundle inState) {
    SendAMapAddressFragmentBundler.restoreState(target, inState);
  }

  public static void inject(ScheduleMemberFragment target) {
    ScheduleMemberFragmentBundler.Parser parser = ScheduleMemberFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The view model is stored as mScheduleDetailVM, and it is the only value this fragment
   * receives.
   */
  public static ScheduleMemberFragmentBundler.Builder scheduleMemberFragment(ScheduleDetailVM viewModel) {
    return ScheduleMemberFragmentBundler.build()
      .mScheduleDetailVM(viewModel);
  }

  public static Bundle saveState(ScheduleMemberFragment target, Bundle inState) {
    return ScheduleMemberFragmentBundler.saveState(target, inState);
  }

  public static void restoreState(ScheduleMemberFragment target, Bundle inState) {
    ScheduleMemberFragmentBundler.restoreState(target, inState);
  }

  public static void inject(ExternalUserAddressBookFragment target) {
    ExternalUserAddressBookFragmentBundler.Parser parser = ExternalUserAddressBookFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * This builder takes no arguments.
   */
  public static ExternalUserAddressBookFragmentBundler.Builder externalUserAddressBookFragment() {
    return ExternalUserAddressBookFragmentBundler.build();
  }

  public static Bundle saveState(ExternalUserAddressBookFragment target, Bundle inState) {
    return ExternalUserAddressBookFragmentBundler.saveState(target, inState);
  }

  public static void restoreState(ExternalUserAddressBookFragment target, Bundle inState) {
    ExternalUserAddressBookFragmentBundler.restoreState(target, inState);
  }

  public static void inject(ColleagueTaskListActivity target) {
    ColleagueTaskListActivityBundler.Parser parser = ColleagueTaskListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * contact is stored as mColleague, next to mCompany.
   */
  public static ColleagueTaskListActivityBundler.Builder colleagueTaskListActivity(Company company, Contact contact) {
    return ColleagueTaskListActivityBundler.build()
      .mCompany(company)
      .mColleague(contact);
  }

  public static Bundle saveState(ColleagueTaskListActivity target, Bundle inState) {
    return ColleagueTaskListActivityBundler.saveState(target, inState);
  }

  public static void restoreState(ColleagueTaskListActivity target, Bundle inState) {
    ColleagueTaskListActivityBundler.restoreState(target, inState);
  }

  public static void inject(CustomPageH5Fragment target) {
    CustomPageH5FragmentBundler.Parser parser = CustomPageH5FragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The single AppWorkSheet is stored as mAppWorkSheet.
   */
  public static CustomPageH5FragmentBundler.Builder customPageH5Fragment(AppWorkSheet appWorkSheet) {
    return CustomPageH5FragmentBundler.build()
      .mAppWorkSheet(appWorkSheet);
  }

  public static Bundle saveState(CustomPageH5Fragment target, Bundle inState) {
    return CustomPageH5FragmentBundler.saveState(target, inState);
  }

  public static void restoreState(CustomPageH5Fragment target, Bundle inState) {
    CustomPageH5FragmentBundler.restoreState(target, inState);
  }

  public static void inject(TaskFilterTagFragment target) {
    TaskFilterTagFragmentBundler.Parser parser = TaskFilterTagFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

  /**
   * The list is stored as mSelectedTagList, so whatever the caller passes becomes the fragment's
   * initial selection.
   */
  public static TaskFilterTagFragmentBundler.Builder taskFilterTagFragment(ArrayList<TaskTagVM> taskTagVMList) {
    return TaskFilterTagFragmentBundler.build()
      .mSelectedTagList(taskTagVMList);
  }

  public static Bundle saveState(TaskFilterTagFragment target, Bundle inState) {
    return TaskFilterTagFragmentBundler.saveState(target, inState);
  }

  public static void restoreState(TaskFilterTagFragment target, Bundle inState) {
    TaskFilterTagFragmentBundler.restoreState(target, inState);
  }

  /**
   * This is the only helper for NFCReaderActivity in this class. Its fields come from the intent
   * alone and are not saved or restored through here.
   */
  public static void inject(NFCReaderActivity target) {
    NFCReaderActivityBundler.Parser parser = NFCReaderActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) {
      parser.into(target);
    }
  }

    /**
     * This takes no arguments, so the builder starts with nothing set. This class has no inject
     * overload for NFCReaderActivity, so nothing here reads its intent back into the activity.
     */
    public static NFCReaderActivityBundler.Builder nFCReaderActivity() {
        return NFCReaderActivityBundler.build();
    }

    /**
     * The caller gets back whatever Bundle the delegate returns. Use that result rather than
     * assuming the passed-in state was filled in place.
     */
    public static Bundle saveState(final NFCReaderActivity bundledActivity, Bundle state) {
        return NFCReaderActivityBundler.saveState(bundledActivity, state);
    }

    /**
     * When called from onCreate, savedInstanceState is null on a first launch. It is passed
     * through unchanged, so the delegate decides how null is handled.
     */
    public static void restoreState(final NFCReaderActivity bundledActivity, Bundle savedInstanceState) {
        NFCReaderActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    /**
     * Activity overloads read from getIntent(). After onNewIntent, that still returns the original
     * intent unless setIntent was called first, so call setIntent before inject if the new extras
     * should apply.
     */
    public static void inject(final MessageSystemActivity boundActivity) {
        MessageSystemActivityBundler.Parser parser = MessageSystemActivityBundler.parse(boundActivity.getIntent());
        // When the parser reports nothing to read, into is skipped and the activity's fields keep
        // their initial values. The same guard appears in every inject overload.
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    public static MessageSystemActivityBundler.Builder messageSystemActivity() {
        return MessageSystemActivityBundler.build();
    }

    public static Bundle saveState(final MessageSystemActivity bundledActivity, Bundle state) {
        return MessageSystemActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final MessageSystemActivity bundledActivity, Bundle savedInstanceState) {
        MessageSystemActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final WorkSheetModuleActivity boundActivity) {
        WorkSheetModuleActivityBundler.Parser parser = WorkSheetModuleActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    public static WorkSheetModuleActivityBundler.Builder workSheetModuleActivity() {
        return WorkSheetModuleActivityBundler.build();
    }

    public static Bundle saveState(final WorkSheetModuleActivity bundledActivity, Bundle state) {
        return WorkSheetModuleActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final WorkSheetModuleActivity bundledActivity, Bundle savedInstanceState) {
        WorkSheetModuleActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final ChatTextCopyEditActivity boundActivity) {
        ChatTextCopyEditActivityBundler.Parser parser = ChatTextCopyEditActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * All three values are required by this signature, unlike the no-argument factories, but more
     * values can still be chained on the returned Builder. mClass is a raw Class, so any class
     * literal compiles here without a type check.
     */
    public static ChatTextCopyEditActivityBundler.Builder chatTextCopyEditActivity(Class mClass, String mId, String copyText) {
        return ChatTextCopyEditActivityBundler.build()
            .mClass(mClass)
            .mId(mId)
            .copyText(copyText);
    }

    public static Bundle saveState(final ChatTextCopyEditActivity bundledActivity, Bundle state) {
        return ChatTextCopyEditActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final ChatTextCopyEditActivity bundledActivity, Bundle savedInstanceState) {
        ChatTextCopyEditActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final SaveLinkActivity boundActivity) {
        SaveLinkActivityBundler.Parser parser = SaveLinkActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * forCreate is a primitive, so this path always sets it to true or false. It cannot be left
     * unset.
     */
    public static SaveLinkActivityBundler.Builder saveLinkActivity(boolean forCreate) {
        return SaveLinkActivityBundler.build()
            .forCreate(forCreate);
    }

    public static Bundle saveState(final SaveLinkActivity bundledActivity, Bundle state) {
        return SaveLinkActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final SaveLinkActivity bundledActivity, Bundle savedInstanceState) {
        SaveLinkActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final H5FilePreviewActivity boundActivity) {
        H5FilePreviewActivityBundler.Parser parser = H5FilePreviewActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * mFrom is forwarded with no range check, so any int reaches the builder.
     */
    public static H5FilePreviewActivityBundler.Builder h5FilePreviewActivity(int mFrom) {
        return H5FilePreviewActivityBundler.build()
            .mFrom(mFrom);
    }

    public static Bundle saveState(final H5FilePreviewActivity bundledActivity, Bundle state) {
        return H5FilePreviewActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final H5FilePreviewActivity bundledActivity, Bundle savedInstanceState) {
        H5FilePreviewActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    /**
     * Fragment overloads read getArguments(), which is null for a fragment that never had
     * arguments set. Whatever parse does with that, into runs only when isNull is false.
     */
    public static void inject(final MultipleLevelSelectDatasFragment boundFragment) {
        MultipleLevelSelectDatasFragmentBundler.Parser parser = MultipleLevelSelectDatasFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * The first three arguments are all String. Swapping mAppId, mWorkSheetId and mControlId at a
     * call site compiles silently, so keep the order when calling.
     */
    public static MultipleLevelSelectDatasFragmentBundler.Builder multipleLevelSelectDatasFragment(String mAppId, String mWorkSheetId, String mControlId, WorksheetRecordListEntity moreEntity) {
        return MultipleLevelSelectDatasFragmentBundler.build()
            .mAppId(mAppId)
            .mWorkSheetId(mWorkSheetId)
            .mControlId(mControlId)
            .moreEntity(moreEntity);
    }

    public static Bundle saveState(final MultipleLevelSelectDatasFragment bundledFragment, Bundle state) {
        return MultipleLevelSelectDatasFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final MultipleLevelSelectDatasFragment bundledFragment, Bundle savedInstanceState) {
        MultipleLevelSelectDatasFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final AddressDetailinfoActivity boundActivity) {
        AddressDetailinfoActivityBundler.Parser parser = AddressDetailinfoActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * The parameter names differ from the builder setters: lat goes to mLat, lng to mLng, title to
     * mTitle, address to mAddress and coordinate to mCoordinate. lat and lng are both double, so
     * passing them as (lng, lat) compiles but stores swapped coordinates. For example, (31.2,
     * 121.5) sets mLat to 31.2 and mLng to 121.5.
     */
    public static AddressDetailinfoActivityBundler.Builder addressDetailinfoActivity(double lat, double lng, String title, String address, String coordinate) {
        return AddressDetailinfoActivityBundler.build()
            .mLat(lat)
            .mLng(lng)
            .mTitle(title)
            .mAddress(address)
            .mCoordinate(coordinate);
    }

    public static Bundle saveState(final AddressDetailinfoActivity bundledActivity, Bundle state) {
        return AddressDetailinfoActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final AddressDetailinfoActivity bundledActivity, Bundle savedInstanceState) {
        AddressDetailinfoActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final ChatHistorySearchFragment boundFragment) {
        ChatHistorySearchFragmentBundler.Parser parser = ChatHistorySearchFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * The Session is forwarded to the builder as given. This factory adds no null check.
     */
    public static ChatHistorySearchFragmentBundler.Builder chatHistorySearchFragment(Session mSession) {
        return ChatHistorySearchFragmentBundler.build()
            .mSession(mSession);
    }

    public static Bundle saveState(final ChatHistorySearchFragment bundledFragment, Bundle state) {
        return ChatHistorySearchFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final ChatHistorySearchFragment bundledFragment, Bundle savedInstanceState) {
        ChatHistorySearchFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final ChatHistoryTimelineFragment boundFragment) {
        ChatHistoryTimelineFragmentBundler.Parser parser = ChatHistoryTimelineFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * Both values are forwarded in signature order, and neither is checked for null here.
     */
    public static ChatHistoryTimelineFragmentBundler.Builder chatHistoryTimelineFragment(Session mSession, SessionMsgEntity mSessionMsgEntity) {
        return ChatHistoryTimelineFragmentBundler.build()
            .mSession(mSession)
            .mSessionMsgEntity(mSessionMsgEntity);
    }

    public static Bundle saveState(final ChatHistoryTimelineFragment bundledFragment, Bundle state) {
        return ChatHistoryTimelineFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final ChatHistoryTimelineFragment bundledFragment, Bundle savedInstanceState) {
        ChatHistoryTimelineFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final AddFieldActivity boundActivity) {
        AddFieldActivityBundler.Parser parser = AddFieldActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * This follows the same mClass/mId pair as the other worksheet factories. mHasCompany is a
     * primitive and is always set.
     */
    public static AddFieldActivityBundler.Builder addFieldActivity(Class mClass, String mId, boolean mHasCompany) {
        return AddFieldActivityBundler.build()
            .mClass(mClass)
            .mId(mId)
            .mHasCompany(mHasCompany);
    }

    public static Bundle saveState(final AddFieldActivity bundledActivity, Bundle state) {
        return AddFieldActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final AddFieldActivity bundledActivity, Bundle savedInstanceState) {
        AddFieldActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final TaskLogFragment boundFragment) {
        TaskLogFragmentBundler.Parser parser = TaskLogFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * mTaskId is the only value set, and an empty or null id is forwarded unchanged.
     */
    public static TaskLogFragmentBundler.Builder taskLogFragment(String mTaskId) {
        return TaskLogFragmentBundler.build()
            .mTaskId(mTaskId);
    }

    public static Bundle saveState(final TaskLogFragment bundledFragment, Bundle state) {
        return TaskLogFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final TaskLogFragment bundledFragment, Bundle savedInstanceState) {
        TaskLogFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final EditMemberPermissionFirstActivity boundActivity) {
        EditMemberPermissionFirstActivityBundler.Parser parser = EditMemberPermissionFirstActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * mId and mWorksheetId are both String and adjacent. Swapping them compiles without error.
     */
    public static EditMemberPermissionFirstActivityBundler.Builder editMemberPermissionFirstActivity(Class mClass, String mId, String mWorksheetId) {
        return EditMemberPermissionFirstActivityBundler.build()
            .mClass(mClass)
            .mId(mId)
            .mWorksheetId(mWorksheetId);
    }

    public static Bundle saveState(final EditMemberPermissionFirstActivity bundledActivity, Bundle state) {
        return EditMemberPermissionFirstActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final EditMemberPermissionFirstActivity bundledActivity, Bundle savedInstanceState) {
        EditMemberPermissionFirstActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    /**
     * A Service has no getIntent(), so the caller passes in the intent it received. For an
     * IntentService, that is the one handed to onHandleIntent. Each call therefore reads from the
     * intent given, not from the one that first started the service.
     */
    public static void inject(final OnBoardIntentService boundService, Intent intent) {
        OnBoardIntentServiceBundler.Parser parser = OnBoardIntentServiceBundler.parse(intent);
        if (!parser.isNull()) {
            parser.into(boundService);
        }
    }

    public static OnBoardIntentServiceBundler.Builder onBoardIntentService() {
        return OnBoardIntentServiceBundler.build();
    }

    /**
     * Service has no onSaveInstanceState callback, so the caller chooses when to save. Restoring
     * from that Bundle is likewise left to the caller.
     */
    public static Bundle saveState(final OnBoardIntentService bundledService, Bundle state) {
        return OnBoardIntentServiceBundler.saveState(bundledService, state);
    }

    public static void restoreState(final OnBoardIntentService bundledService, Bundle savedInstanceState) {
        OnBoardIntentServiceBundler.restoreState(bundledService, savedInstanceState);
    }

    public static void inject(final WorkSheetGunterViewFragment boundFragment) {
        WorkSheetGunterViewFragmentBundler.Parser parser = WorkSheetGunterViewFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * Three String ids come first in a fixed order, so swapping any of them compiles silently.
     * mControlPermissions is forwarded as the given reference, and null or an empty list passes
     * through unchanged.
     */
    public static WorkSheetGunterViewFragmentBundler.Builder workSheetGunterViewFragment(String mAppId, String mWorkSheetId, String mViewId, boolean mIsFullScreen, ArrayList<WorkSheetControlPermission> mControlPermissions) {
        return WorkSheetGunterViewFragmentBundler.build()
            .mAppId(mAppId)
            .mWorkSheetId(mWorkSheetId)
            .mViewId(mViewId)
            .mIsFullScreen(mIsFullScreen)
            .mControlPermissions(mControlPermissions);
    }

    public static Bundle saveState(final WorkSheetGunterViewFragment bundledFragment, Bundle state) {
        return WorkSheetGunterViewFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final WorkSheetGunterViewFragment bundledFragment, Bundle savedInstanceState) {
        WorkSheetGunterViewFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final WorkSheetRecordHistoryListActivity boundActivity) {
        WorkSheetRecordHistoryListActivityBundler.Parser parser = WorkSheetRecordHistoryListActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * This is the two-value variant of the mClass/mId pattern, with nothing else preset.
     */
    public static WorkSheetRecordHistoryListActivityBundler.Builder workSheetRecordHistoryListActivity(Class mClass, String mId) {
        return WorkSheetRecordHistoryListActivityBundler.build()
            .mClass(mClass)
            .mId(mId);
    }

    public static Bundle saveState(final WorkSheetRecordHistoryListActivity bundledActivity, Bundle state) {
        return WorkSheetRecordHistoryListActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final WorkSheetRecordHistoryListActivity bundledActivity, Bundle savedInstanceState) {
        WorkSheetRecordHistoryListActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final WorksheetAttachmentFiledFragment boundFragment) {
        WorksheetAttachmentFiledFragmentBundler.Parser parser = WorksheetAttachmentFiledFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * mTemplateControl is forwarded as given. Whether the builder copies it depends on that
     * builder.
     */
    public static WorksheetAttachmentFiledFragmentBundler.Builder worksheetAttachmentFiledFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
        return WorksheetAttachmentFiledFragmentBundler.build()
            .mClass(mClass)
            .mId(mId)
            .mTemplateControl(mTemplateControl);
    }

    public static Bundle saveState(final WorksheetAttachmentFiledFragment bundledFragment, Bundle state) {
        return WorksheetAttachmentFiledFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final WorksheetAttachmentFiledFragment bundledFragment, Bundle savedInstanceState) {
        WorksheetAttachmentFiledFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final SelectPostTagActivity boundActivity) {
        SelectPostTagActivityBundler.Parser parser = SelectPostTagActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * This is a no-argument factory. Any values the activity needs must be chained on the returned
     * Builder before it is used.
     */
    public static SelectPostTagActivityBundler.Builder selectPostTagActivity() {
        return SelectPostTagActivityBundler.build();
    }

    public static Bundle saveState(final SelectPostTagActivity bundledActivity, Bundle state) {
        return SelectPostTagActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final SelectPostTagActivity bundledActivity, Bundle savedInstanceState) {
        SelectPostTagActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final SecuritySettingActivity boundActivity) {
        SecuritySettingActivityBundler.Parser parser = SecuritySettingActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * This is a no-argument factory. Any values must be chained on the returned Builder.
     */
    public static SecuritySettingActivityBundler.Builder securitySettingActivity() {
        return SecuritySettingActivityBundler.build();
    }

    public static Bundle saveState(final SecuritySettingActivity bundledActivity, Bundle state) {
        return SecuritySettingActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final SecuritySettingActivity bundledActivity, Bundle savedInstanceState) {
        SecuritySettingActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    public static void inject(final AddWorkSheetFilterConditionFragment boundFragment) {
        AddWorkSheetFilterConditionFragmentBundler.Parser parser = AddWorkSheetFilterConditionFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * The list reference goes to the builder unchanged, and null and empty lists are forwarded
     * alike.
     */
    public static AddWorkSheetFilterConditionFragmentBundler.Builder addWorkSheetFilterConditionFragment(ArrayList<WorksheetTemplateControl> mCanSelectControls) {
        return AddWorkSheetFilterConditionFragmentBundler.build()
            .mCanSelectControls(mCanSelectControls);
    }

    public static Bundle saveState(final AddWorkSheetFilterConditionFragment bundledFragment, Bundle state) {
        return AddWorkSheetFilterConditionFragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final AddWorkSheetFilterConditionFragment bundledFragment, Bundle savedInstanceState) {
        AddWorkSheetFilterConditionFragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final WorkSheetRowLogH5Fragment boundFragment) {
        WorkSheetRowLogH5FragmentBundler.Parser parser = WorkSheetRowLogH5FragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

    /**
     * mWorkSheetId and mRowId are both String and adjacent, so keep their order. isWorkFlowSave is
     * a primitive and is always set.
     */
    public static WorkSheetRowLogH5FragmentBundler.Builder workSheetRowLogH5Fragment(String mWorkSheetId, String mRowId, boolean isWorkFlowSave) {
        return WorkSheetRowLogH5FragmentBundler.build()
            .mWorkSheetId(mWorkSheetId)
            .mRowId(mRowId)
            .isWorkFlowSave(isWorkFlowSave);
    }

    public static Bundle saveState(final WorkSheetRowLogH5Fragment bundledFragment, Bundle state) {
        return WorkSheetRowLogH5FragmentBundler.saveState(bundledFragment, state);
    }

    public static void restoreState(final WorkSheetRowLogH5Fragment bundledFragment, Bundle savedInstanceState) {
        WorkSheetRowLogH5FragmentBundler.restoreState(bundledFragment, savedInstanceState);
    }

    public static void inject(final ProjectTaskListActivity boundActivity) {
        ProjectTaskListActivityBundler.Parser parser = ProjectTaskListActivityBundler.parse(boundActivity.getIntent());
        if (!parser.isNull()) {
            parser.into(boundActivity);
        }
    }

    /**
     * projectId is the only value set. The builder setter keeps this unprefixed name, unlike most
     * setters here.
     */
    public static ProjectTaskListActivityBundler.Builder projectTaskListActivity(String projectId) {
        return ProjectTaskListActivityBundler.build()
            .projectId(projectId);
    }

    public static Bundle saveState(final ProjectTaskListActivity bundledActivity, Bundle state) {
        return ProjectTaskListActivityBundler.saveState(bundledActivity, state);
    }

    public static void restoreState(final ProjectTaskListActivity bundledActivity, Bundle savedInstanceState) {
        ProjectTaskListActivityBundler.restoreState(bundledActivity, savedInstanceState);
    }

    /**
     * This fragment has only inject among these members. Its arguments must already be set on the
     * fragment before inject runs, or the isNull guard leaves its fields untouched.
     */
    public static void inject(final ScheduleCommentsFragment boundFragment) {
        ScheduleCommentsFragmentBundler.Parser parser = ScheduleCommentsFragmentBundler.parse(boundFragment.getArguments());
        if (!parser.isNull()) {
            parser.into(boundFragment);
        }
    }

  /**
   * The parameter order here is the only place callers see. The builder chain below sets each
   * value by name, so reordering parameters changes nothing in the resulting extras. Swapping two
   * arguments of the same type at a call site would not be caught.
   */
  public static ScheduleCommentsFragmentBundler.Builder scheduleCommentsFragment(String scheduleId, String recurTime, ScheduleDetailVM scheduleDetailVM, ArrayList<Contact> mMembers) {
    return ScheduleCommentsFragmentBundler.build()
            .scheduleId(scheduleId)
            .recurTime(recurTime)
            .scheduleDetailVM(scheduleDetailVM)
            .mMembers(mMembers);
  }

  /**
   * Returns whatever the delegate returns; callers should use the returned Bundle rather than
   * assume the one passed in was filled.
   */
  public static Bundle saveState(ScheduleCommentsFragment injectable, Bundle bundle) {
    return ScheduleCommentsFragmentBundler.saveState(injectable, bundle);
  }

  /**
   * Call with the Bundle from the same component's saveState, otherwise the keys will not line up.
   */
  public static void restoreState(ScheduleCommentsFragment injectable, Bundle bundle) {
    ScheduleCommentsFragmentBundler.restoreState(injectable, bundle);
  }

  /**
   * Fragments read from getArguments(), not an Intent. When parse reports null, nothing is
   * written, so the fields keep their declared defaults. That covers a fragment created without
   * arguments.
   */
  public static void inject(NewSelectDepartmentFragment injectable) {
    NewSelectDepartmentFragmentBundler.Parser parser = NewSelectDepartmentFragmentBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * The parameter names differ from the builder setters (companyId goes to mCompanyId). The setter
   * names are what tie this value to the field filled by inject, so rename them together with the
   * field, not with this parameter.
   */
  public static NewSelectDepartmentFragmentBundler.Builder newSelectDepartmentFragment(String companyId, boolean isMulitipleSelect, ArrayList<SelectDepartment> mSelectedDepartMents, boolean mShowAllGroupDepartment, ArrayList<DepartmentSelectTab> mSelectedDepartmentTabs) {
    return NewSelectDepartmentFragmentBundler.build()
            .mCompanyId(companyId)
            .isMulitipleSelect(isMulitipleSelect)
            .mSelectedDepartMents(mSelectedDepartMents)
            .mShowAllGroupDepartment(mShowAllGroupDepartment)
            .mSelectedDepartmentTabs(mSelectedDepartmentTabs);
  }

  public static Bundle saveState(NewSelectDepartmentFragment injectable, Bundle bundle) {
    return NewSelectDepartmentFragmentBundler.saveState(injectable, bundle);
  }

  public static void restoreState(NewSelectDepartmentFragment injectable, Bundle bundle) {
    NewSelectDepartmentFragmentBundler.restoreState(injectable, bundle);
  }

  /**
   * Activities read from getIntent(). When parse reports null, the activity's fields are left
   * untouched, so code using them must tolerate their defaults.
   */
  public static void inject(CreateCompanySuccessActivity injectable) {
    CreateCompanySuccessActivityBundler.Parser parser = CreateCompanySuccessActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * Both values travel with the Intent, so mCompany must be a type the builder can put into
   * extras.
   */
  public static CreateCompanySuccessActivityBundler.Builder createCompanySuccessActivity(Company mCompany, boolean mIsNew) {
    return CreateCompanySuccessActivityBundler.build()
            .mCompany(mCompany)
            .mIsNew(mIsNew);
  }

  public static Bundle saveState(CreateCompanySuccessActivity injectable, Bundle bundle) {
    return CreateCompanySuccessActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(CreateCompanySuccessActivity injectable, Bundle bundle) {
    CreateCompanySuccessActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(InviteRecordsActivity injectable) {
    InviteRecordsActivityBundler.Parser parser = InviteRecordsActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  public static InviteRecordsActivityBundler.Builder inviteRecordsActivity(String companyId) {
    return InviteRecordsActivityBundler.build()
            .companyId(companyId);
  }

  public static Bundle saveState(InviteRecordsActivity injectable, Bundle bundle) {
    return InviteRecordsActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(InviteRecordsActivity injectable, Bundle bundle) {
    InviteRecordsActivityBundler.restoreState(injectable, bundle);
  }

  /**
   * Same pattern as the other activities: fields are filled only when the Intent parses to a
   * non-null result.
   */
  public static void inject(EditWorkSheetPhoneControlActivity injectable) {
    EditWorkSheetPhoneControlActivityBundler.Parser parser = EditWorkSheetPhoneControlActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * mClass is passed as a raw Class, so the builder cannot check which type the callee expects
   * here.
   */
  public static EditWorkSheetPhoneControlActivityBundler.Builder editWorkSheetPhoneControlActivity(String mPhone, Class mClass, String mId) {
    return EditWorkSheetPhoneControlActivityBundler.build()
            .mPhone(mPhone)
            .mClass(mClass)
            .mId(mId);
  }

  public static Bundle saveState(EditWorkSheetPhoneControlActivity injectable, Bundle bundle) {
    return EditWorkSheetPhoneControlActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(EditWorkSheetPhoneControlActivity injectable, Bundle bundle) {
    EditWorkSheetPhoneControlActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(SelectCardAbstractControlActivity injectable) {
    SelectCardAbstractControlActivityBundler.Parser parser = SelectCardAbstractControlActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  public static SelectCardAbstractControlActivityBundler.Builder selectCardAbstractControlActivity(String mSelectAbstractId, String mEventBusId) {
    return SelectCardAbstractControlActivityBundler.build()
            .mSelectAbstractId(mSelectAbstractId)
            .mEventBusId(mEventBusId);
  }

  public static Bundle saveState(SelectCardAbstractControlActivity injectable, Bundle bundle) {
    return SelectCardAbstractControlActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(SelectCardAbstractControlActivity injectable, Bundle bundle) {
    SelectCardAbstractControlActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(SelectDepartmentActivity injectable) {
    SelectDepartmentActivityBundler.Parser parser = SelectDepartmentActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * projectId is stored as mProjectId and outDataList as mOutDataList; the setter names, not these
   * parameters, must match the activity fields.
   */
  public static SelectDepartmentActivityBundler.Builder selectDepartmentActivity(String projectId, ArrayList<CompanyDepartment> outDataList) {
    return SelectDepartmentActivityBundler.build()
            .mProjectId(projectId)
            .mOutDataList(outDataList);
  }

  public static Bundle saveState(SelectDepartmentActivity injectable, Bundle bundle) {
    return SelectDepartmentActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(SelectDepartmentActivity injectable, Bundle bundle) {
    SelectDepartmentActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(WorkSheetLogFragment injectable) {
    WorkSheetLogFragmentBundler.Parser parser = WorkSheetLogFragmentBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  public static WorkSheetLogFragmentBundler.Builder workSheetLogFragment(String mWorkSheetId, String mRowId) {
    return WorkSheetLogFragmentBundler.build()
            .mWorkSheetId(mWorkSheetId)
            .mRowId(mRowId);
  }

  public static Bundle saveState(WorkSheetLogFragment injectable, Bundle bundle) {
    return WorkSheetLogFragmentBundler.saveState(injectable, bundle);
  }

  public static void restoreState(WorkSheetLogFragment injectable, Bundle bundle) {
    WorkSheetLogFragmentBundler.restoreState(injectable, bundle);
  }

  public static void inject(MessageExamineActivity injectable) {
    MessageExamineActivityBundler.Parser parser = MessageExamineActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * No values are set here, so the activity's injected fields come only from whatever the caller
   * adds to the returned builder, or stay at their defaults.
   */
  public static MessageExamineActivityBundler.Builder messageExamineActivity() {
    return MessageExamineActivityBundler.build();
  }

  public static Bundle saveState(MessageExamineActivity injectable, Bundle bundle) {
    return MessageExamineActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(MessageExamineActivity injectable, Bundle bundle) {
    MessageExamineActivityBundler.restoreState(injectable, bundle);
  }

  /**
   * The fragment's arguments can be absent; then parse reports null and injection is skipped.
   */
  public static void inject(PostFilterFragment injectable) {
    PostFilterFragmentBundler.Parser parser = PostFilterFragmentBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * Starts an empty builder; no arguments are preset for this fragment.
   */
  public static PostFilterFragmentBundler.Builder postFilterFragment() {
    return PostFilterFragmentBundler.build();
  }

  public static Bundle saveState(PostFilterFragment injectable, Bundle bundle) {
    return PostFilterFragmentBundler.saveState(injectable, bundle);
  }

  public static void restoreState(PostFilterFragment injectable, Bundle bundle) {
    PostFilterFragmentBundler.restoreState(injectable, bundle);
  }

  public static void inject(WorkSheetCardFiledSettingActivity injectable) {
    WorkSheetCardFiledSettingActivityBundler.Parser parser = WorkSheetCardFiledSettingActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  public static WorkSheetCardFiledSettingActivityBundler.Builder workSheetCardFiledSettingActivity(String mEventBusId, WorkSheetView mWorkSheetView, ArrayList<String> mHideControlIds) {
    return WorkSheetCardFiledSettingActivityBundler.build()
            .mEventBusId(mEventBusId)
            .mWorkSheetView(mWorkSheetView)
            .mHideControlIds(mHideControlIds);
  }

  public static Bundle saveState(WorkSheetCardFiledSettingActivity injectable, Bundle bundle) {
    return WorkSheetCardFiledSettingActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(WorkSheetCardFiledSettingActivity injectable, Bundle bundle) {
    WorkSheetCardFiledSettingActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(ProjectFilterSubTaskSortFragment injectable) {
    ProjectFilterSubTaskSortFragmentBundler.Parser parser = ProjectFilterSubTaskSortFragmentBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * mSubTaskSort is a primitive int, so an unset value is not the same as a null, and zero is
   * passed as given.
   */
  public static ProjectFilterSubTaskSortFragmentBundler.Builder projectFilterSubTaskSortFragment(int mSubTaskSort) {
    return ProjectFilterSubTaskSortFragmentBundler.build()
            .mSubTaskSort(mSubTaskSort);
  }

  public static Bundle saveState(ProjectFilterSubTaskSortFragment injectable, Bundle bundle) {
    return ProjectFilterSubTaskSortFragmentBundler.saveState(injectable, bundle);
  }

  public static void restoreState(ProjectFilterSubTaskSortFragment injectable, Bundle bundle) {
    ProjectFilterSubTaskSortFragmentBundler.restoreState(injectable, bundle);
  }

  public static void inject(ForceUpdateActivity injectable) {
    ForceUpdateActivityBundler.Parser parser = ForceUpdateActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * mVersionInfo is the only value sent; inject fills it only when the Intent parses non-null.
   */
  public static ForceUpdateActivityBundler.Builder forceUpdateActivity(VersionInfo mVersionInfo) {
    return ForceUpdateActivityBundler.build()
            .mVersionInfo(mVersionInfo);
  }

  public static Bundle saveState(ForceUpdateActivity injectable, Bundle bundle) {
    return ForceUpdateActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(ForceUpdateActivity injectable, Bundle bundle) {
    ForceUpdateActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(WorkflowProgressFragmentContainer injectable) {
    WorkflowProgressFragmentContainerBundler.Parser parser = WorkflowProgressFragmentContainerBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * mClass is a raw Class and mApp rides alongside the list, so every type here must be storable
   * in fragment arguments.
   */
  public static WorkflowProgressFragmentContainerBundler.Builder workflowProgressFragmentContainer(Class mClass, String mId, String mTitle, ArrayList<WorkflowBean> mWorkflowBeans, HomeApp mApp) {
    return WorkflowProgressFragmentContainerBundler.build()
            .mClass(mClass)
            .mId(mId)
            .mTitle(mTitle)
            .mWorkflowBeans(mWorkflowBeans)
            .mApp(mApp);
  }

  public static Bundle saveState(WorkflowProgressFragmentContainer injectable, Bundle bundle) {
    return WorkflowProgressFragmentContainerBundler.saveState(injectable, bundle);
  }

  public static void restoreState(WorkflowProgressFragmentContainer injectable, Bundle bundle) {
    WorkflowProgressFragmentContainerBundler.restoreState(injectable, bundle);
  }

  public static void inject(WorkSheetCalendarSchedulingFragment injectable) {
    WorkSheetCalendarSchedulingFragmentBundler.Parser parser = WorkSheetCalendarSchedulingFragmentBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * mPageType is a primitive int, so it always carries a value, including zero, once set.
   */
  public static WorkSheetCalendarSchedulingFragmentBundler.Builder workSheetCalendarSchedulingFragment(String mAppId, AppWorkSheet mAppWorkSheet, WorkSheetView mWorkSheetView, int mPageType) {
    return WorkSheetCalendarSchedulingFragmentBundler.build()
            .mAppId(mAppId)
            .mAppWorkSheet(mAppWorkSheet)
            .mWorkSheetView(mWorkSheetView)
            .mPageType(mPageType);
  }

  public static Bundle saveState(WorkSheetCalendarSchedulingFragment injectable, Bundle bundle) {
    return WorkSheetCalendarSchedulingFragmentBundler.saveState(injectable, bundle);
  }

  public static void restoreState(WorkSheetCalendarSchedulingFragment injectable, Bundle bundle) {
    WorkSheetCalendarSchedulingFragmentBundler.restoreState(injectable, bundle);
  }

  public static void inject(NodeListActivity injectable) {
    NodeListActivityBundler.Parser parser = NodeListActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * type is an int, so the receiving activity cannot tell an unset value from a real zero through
   * this builder.
   */
  public static NodeListActivityBundler.Builder nodeListActivity(int type) {
    return NodeListActivityBundler.build()
            .type(type);
  }

  public static Bundle saveState(NodeListActivity injectable, Bundle bundle) {
    return NodeListActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(NodeListActivity injectable, Bundle bundle) {
    NodeListActivityBundler.restoreState(injectable, bundle);
  }

  public static void inject(WorkSheetReportFilterActivity injectable) {
    WorkSheetReportFilterActivityBundler.Parser parser = WorkSheetReportFilterActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * items is stored under the setter mItems; keep that name in step with the activity field, not
   * with this parameter.
   */
  public static WorkSheetReportFilterActivityBundler.Builder workSheetReportFilterActivity(WorksheetTemplateEntity mWorksheetTemplateEntity, ArrayList<WorkSheetFilterItem> items, WorkSheetReport mWorkSheetReport, String mWorkSheetId) {
    return WorkSheetReportFilterActivityBundler.build()
            .mWorksheetTemplateEntity(mWorksheetTemplateEntity)
            .mItems(items)
            .mWorkSheetReport(mWorkSheetReport)
            .mWorkSheetId(mWorkSheetId);
  }

  public static Bundle saveState(WorkSheetReportFilterActivity injectable, Bundle bundle) {
    return WorkSheetReportFilterActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(WorkSheetReportFilterActivity injectable, Bundle bundle) {
    WorkSheetReportFilterActivityBundler.restoreState(injectable, bundle);
  }

  /**
   * Unlike the activities, this overload takes the Intent explicitly because a Service has no
   * getIntent(). The caller must pass the Intent it received on start. A null result from parse
   * leaves the service fields unchanged.
   */
  public static void inject(WidgetCustomBtnService injectable, Intent intent) {
    WidgetCustomBtnServiceBundler.Parser parser = WidgetCustomBtnServiceBundler.parse(intent);
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * The array is handed to the builder as given; an empty array is still a value, not an absent
   * one.
   */
  public static WidgetCustomBtnServiceBundler.Builder widgetCustomBtnService(int[] appWidgetIds) {
    return WidgetCustomBtnServiceBundler.build()
            .appWidgetIds(appWidgetIds);
  }

  /**
   * State for the service goes through the same Bundle-based path as the screens, so its fields
   * must be Bundle-storable.
   */
  public static Bundle saveState(WidgetCustomBtnService injectable, Bundle bundle) {
    return WidgetCustomBtnServiceBundler.saveState(injectable, bundle);
  }

  public static void restoreState(WidgetCustomBtnService injectable, Bundle bundle) {
    WidgetCustomBtnServiceBundler.restoreState(injectable, bundle);
  }

  public static void inject(SelectJobsActivity injectable) {
    SelectJobsActivityBundler.Parser parser = SelectJobsActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * projectId maps to mProjectId and jobs to mJobs; the setters must match the activity's field
   * names.
   */
  public static SelectJobsActivityBundler.Builder selectJobsActivity(String projectId, ArrayList<CompanyJob> jobs) {
    return SelectJobsActivityBundler.build()
            .mProjectId(projectId)
            .mJobs(jobs);
  }

  public static Bundle saveState(SelectJobsActivity injectable, Bundle bundle) {
    return SelectJobsActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(SelectJobsActivity injectable, Bundle bundle) {
    SelectJobsActivityBundler.restoreState(injectable, bundle);
  }

  /**
   * Same arguments-based injection as the other fragments, skipped when parse reports null.
   */
  public static void inject(LoadingFragment injectable) {
    LoadingFragmentBundler.Parser parser = LoadingFragmentBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * Starts an empty builder; no arguments are preset for this fragment.
   */
  public static LoadingFragmentBundler.Builder loadingFragment() {
    return LoadingFragmentBundler.build();
  }
  public static void inject(com.lorbedor.presentation.ui.knowledge.service.LoadingFragment injectable) {
    LoadingFragmentBundler.Parser parser = LoadingFragmentBundler.parse(injectable.getArguments());
    if(!parser.isNull()) parser.into(injectable);
  }

  public static Bundle saveState(LoadingFragment injectable, Bundle bundle) {
    return LoadingFragmentBundler.saveState(injectable, bundle);
  }

  public static void restoreState(LoadingFragment injectable, Bundle bundle) {
    LoadingFragmentBundler.restoreState(injectable, bundle);
  }

  public static void inject(DelegateListActivity injectable) {
    DelegateListActivityBundler.Parser parser = DelegateListActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * Starts an empty builder; the activity receives no preset extras from here.
   */
  public static DelegateListActivityBundler.Builder delegateListActivity() {
    return DelegateListActivityBundler.build();
  }

  public static Bundle saveState(DelegateListActivity injectable, Bundle bundle) {
    return DelegateListActivityBundler.saveState(injectable, bundle);
  }

  public static void restoreState(DelegateListActivity injectable, Bundle bundle) {
    DelegateListActivityBundler.restoreState(injectable, bundle);
  }

  /**
   * This activity gets only inject and a builder from this class.
   */
  public static void inject(AddressBookActivity injectable) {
    AddressBookActivityBundler.Parser parser = AddressBookActivityBundler.parse(injectable.getIntent());
    if(!parser.isNull()) parser.into(injectable);
  }

  /**
   * pageType is written through mPageType, and as an int it is always present once set, including
   * zero.
   */
  public static AddressBookActivityBundler.Builder addressBookActivity(int pageType) {
    return AddressBookActivityBundler.build()
            .mPageType(pageType);
  }
	
	/**
	 * AddressBookActivity has only the save/restore pair here, with no inject or builder. Use the
	 * Bundle this returns rather than assuming src was filled in place.
	 */
	public static Bundle saveState(AddressBookActivity target, Bundle src) {
		return AddressBookActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(AddressBookActivity target, Bundle src) {
		AddressBookActivityBundler.restoreState(target, src);
	}
	
	/**
	 * Fragments read their values from getArguments(), activities from getIntent(). When the
	 * parser reports null, into() is skipped and the target's fields keep whatever values they
	 * already hold.
	 */
	public static void inject(WorksheetOptionFildeFragment target) {
		WorksheetOptionFildeFragmentBundler.Parser parser = WorksheetOptionFildeFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * The class goes to mClass, worksheetId to mId and control to mTemplateControl. Arguments are
	 * forwarded without checks, so a null reaches the builder as given.
	 */
	public static WorksheetOptionFildeFragmentBundler.Builder worksheetOptionFildeFragment(Class WorksheetActivityClass, String worksheetId, WorksheetTemplateControl control) {
		return WorksheetOptionFildeFragmentBundler.build()
			.mClass(WorksheetActivityClass)
			.mId(worksheetId)
			.mTemplateControl(control);
	}
	
	public static Bundle saveState(WorksheetOptionFildeFragment target, Bundle src) {
		return WorksheetOptionFildeFragmentBundler.saveState(target, src);
	}
	
	public static void restoreState(WorksheetOptionFildeFragment target, Bundle src) {
		WorksheetOptionFildeFragmentBundler.restoreState(target, src);
	}
	
	public static void inject(WorksheetRecordSearchActivity target) {
		WorksheetRecordSearchActivityBundler.Parser parser = WorksheetRecordSearchActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * Parameter names and builder fields differ here. worksheetTitle is stored under mWorksheetId,
	 * worksheetId under mId, filterType under mGetType and isSearch under isAppExpire. Whatever
	 * reads these values sees them under the builder field names, so callers must pass arguments
	 * in this positional order.
	 */
	public static WorksheetRecordSearchActivityBundler.Builder worksheetRecordSearchActivity(String worksheetTitle, Class classSource, String worksheetId, WorksheetTemplateEntity templateEntity, int filterType, WorkSheetView view, String appId, boolean isSearch) {
		return WorksheetRecordSearchActivityBundler.build()
			.mWorksheetId(worksheetTitle)
			.mClass(classSource)
			.mId(worksheetId)
			.mTemplateEntity(templateEntity)
			.mGetType(filterType)
			.mWorkSheetView(view)
			.mAppId(appId)
			.isAppExpire(isSearch);
	}
	
	public static Bundle saveState(WorksheetRecordSearchActivity target, Bundle src) {
		return WorksheetRecordSearchActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(WorksheetRecordSearchActivity target, Bundle src) {
		WorksheetRecordSearchActivityBundler.restoreState(target, src);
	}
	
	public static void inject(CommentReplyDialogActivity target) {
		CommentReplyDialogActivityBundler.Parser parser = CommentReplyDialogActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * messageId goes to mReplyMessageId, type to mSourceType and dialogId to mEventBusId.
	 * dialogType goes to mImgTypeFrom, infoId to mSourceId and name to mSourceName. The two ints
	 * are easy to swap, since both are plain int parameters.
	 */
	public static CommentReplyDialogActivityBundler.Builder commentReplyDialogActivity(String messageId, int type, Class classType, String dialogId, int dialogType, String infoId, String name) {
		return CommentReplyDialogActivityBundler.build()
			.mReplyMessageId(messageId)
			.mSourceType(type)
			.mClass(classType)
			.mEventBusId(dialogId)
			.mImgTypeFrom(dialogType)
			.mSourceId(infoId)
			.mSourceName(name);
	}
	
	public static Bundle saveState(CommentReplyDialogActivity target, Bundle src) {
		return CommentReplyDialogActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(CommentReplyDialogActivity target, Bundle src) {
		CommentReplyDialogActivityBundler.restoreState(target, src);
	}
	
	public static void inject(NewWorkFlowToDoPagerActivity target) {
		NewWorkFlowToDoPagerActivityBundler.Parser parser = NewWorkFlowToDoPagerActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * The unread count is the only value this screen is given through the builder.
	 */
	public static NewWorkFlowToDoPagerActivityBundler.Builder newWorkFlowToDoPagerActivity(WorkFlowUnreadCount count) {
		return NewWorkFlowToDoPagerActivityBundler.build()
			.mWorkFlowUnreadCount(count);
	}
	
	public static Bundle saveState(NewWorkFlowToDoPagerActivity target, Bundle src) {
		return NewWorkFlowToDoPagerActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(NewWorkFlowToDoPagerActivity target, Bundle src) {
		NewWorkFlowToDoPagerActivityBundler.restoreState(target, src);
	}
	
	public static void inject(AddressSystemFiledFragment target) {
		AddressSystemFiledFragmentBundler.Parser parser = AddressSystemFiledFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * The types argument is stored as mSelectMode.
	 */
	public static AddressSystemFiledFragmentBundler.Builder addressSystemFiledFragment(int types) {
		return AddressSystemFiledFragmentBundler.build()
			.mSelectMode(types);
	}
	
	public static Bundle saveState(AddressSystemFiledFragment target, Bundle src) {
		return AddressSystemFiledFragmentBundler.saveState(target, src);
	}
	
	public static void restoreState(AddressSystemFiledFragment target, Bundle src) {
		AddressSystemFiledFragmentBundler.restoreState(target, src);
	}
	
	public static void inject(ScheduleSelectActivity target) {
		ScheduleSelectActivityBundler.Parser parser = ScheduleSelectActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * This factory sets no values; anything the screen needs must be added on the returned
	 * Builder.
	 */
	public static ScheduleSelectActivityBundler.Builder scheduleSelectActivity() {
		return ScheduleSelectActivityBundler.build();
	}
	
	public static Bundle saveState(ScheduleSelectActivity target, Bundle src) {
		return ScheduleSelectActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(ScheduleSelectActivity target, Bundle src) {
		ScheduleSelectActivityBundler.restoreState(target, src);
	}
	
	public static void inject(MyHomeAppsV2Fragment target) {
		MyHomeAppsV2FragmentBundler.Parser parser = MyHomeAppsV2FragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * No values are set here; extras go on the returned Builder.
	 */
	public static MyHomeAppsV2FragmentBundler.Builder myHomeAppsV2Fragment() {
		return MyHomeAppsV2FragmentBundler.build();
	}
	
	public static Bundle saveState(MyHomeAppsV2Fragment target, Bundle src) {
		return MyHomeAppsV2FragmentBundler.saveState(target, src);
	}
	
	public static void restoreState(MyHomeAppsV2Fragment target, Bundle src) {
		MyHomeAppsV2FragmentBundler.restoreState(target, src);
	}
	
	public static void inject(WorksheetLinFiledFragment target) {
		WorksheetLinFiledFragmentBundler.Parser parser = WorksheetLinFiledFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * Same mapping as worksheetOptionFildeFragment and workSheetCheckboxFieldFragment: the class
	 * goes to mClass, worksheetId to mId and control to mTemplateControl.
	 */
	public static WorksheetLinFiledFragmentBundler.Builder worksheetLinFiledFragment(Class WorksheetActivityClass, String worksheetId, WorksheetTemplateControl control) {
		return WorksheetLinFiledFragmentBundler.build()
			.mClass(WorksheetActivityClass)
			.mId(worksheetId)
			.mTemplateControl(control);
	}
	
	public static Bundle saveState(WorksheetLinFiledFragment target, Bundle src) {
		return WorksheetLinFiledFragmentBundler.saveState(target, src);
	}
	
	public static void restoreState(WorksheetLinFiledFragment target, Bundle src) {
		WorksheetLinFiledFragmentBundler.restoreState(target, src);
	}
	
	public static void inject(CustomPageBtnQrCodeResultActivity target) {
		CustomPageBtnQrCodeResultActivityBundler.Parser parser = CustomPageBtnQrCodeResultActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * The scanned result string is forwarded unchanged as mResult.
	 */
	public static CustomPageBtnQrCodeResultActivityBundler.Builder customPageBtnQrCodeResultActivity(String result) {
		return CustomPageBtnQrCodeResultActivityBundler.build()
			.mResult(result);
	}
	
	public static Bundle saveState(CustomPageBtnQrCodeResultActivity target, Bundle src) {
		return CustomPageBtnQrCodeResultActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(CustomPageBtnQrCodeResultActivity target, Bundle src) {
		CustomPageBtnQrCodeResultActivityBundler.restoreState(target, src);
	}
	
	public static void inject(H5ModeConfigActivity target) {
		H5ModeConfigActivityBundler.Parser parser = H5ModeConfigActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * No values are set here; extras go on the returned Builder.
	 */
	public static H5ModeConfigActivityBundler.Builder h5ModeConfigActivity() {
		return H5ModeConfigActivityBundler.build();
	}
	
	public static Bundle saveState(H5ModeConfigActivity target, Bundle src) {
		return H5ModeConfigActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(H5ModeConfigActivity target, Bundle src) {
		H5ModeConfigActivityBundler.restoreState(target, src);
	}
	
	public static void inject(AddWorksheetFragment target) {
		AddWorksheetFragmentBundler.Parser parser = AddWorksheetFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * worksheetId goes to mId, while taskId is stored under mWorksheetId. Keep this order when
	 * calling.
	 */
	public static AddWorksheetFragmentBundler.Builder addWorksheetFragment(Class WorksheetFragmentClass, String worksheetId, String taskId) {
		return AddWorksheetFragmentBundler.build()
			.mClass(WorksheetFragmentClass)
			.mId(worksheetId)
			.mWorksheetId(taskId);
	}
	
	public static Bundle saveState(AddWorksheetFragment target, Bundle src) {
		return AddWorksheetFragmentBundler.saveState(target, src);
	}
	
	public static void restoreState(AddWorksheetFragment target, Bundle src) {
		AddWorksheetFragmentBundler.restoreState(target, src);
	}
	
	public static void inject(WorksheetTimeRangeDefaultActivity target) {
		WorksheetTimeRangeDefaultActivityBundler.Parser parser = WorksheetTimeRangeDefaultActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * enumTarget goes to mEnumDefault, taskTime to mStartTime and timeString to mEndTime. Start
	 * and end are passed as strings, and nothing here compares them.
	 */
	public static WorksheetTimeRangeDefaultActivityBundler.Builder worksheetTimeRangeDefaultActivity(Class classTarget, String worksheetId, int enumTarget, int taskType, String taskTime, String timeString) {
		return WorksheetTimeRangeDefaultActivityBundler.build()
			.mClass(classTarget)
			.mId(worksheetId)
			.mEnumDefault(enumTarget)
			.mTaskType(taskType)
			.mStartTime(taskTime)
			.mEndTime(timeString);
	}
	
	public static Bundle saveState(WorksheetTimeRangeDefaultActivity target, Bundle src) {
		return WorksheetTimeRangeDefaultActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(WorksheetTimeRangeDefaultActivity target, Bundle src) {
		WorksheetTimeRangeDefaultActivityBundler.restoreState(target, src);
	}
	
	public static void inject(GuideToContactActivity target) {
		GuideToContactActivityBundler.Parser parser = GuideToContactActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * No values are set here; extras go on the returned Builder.
	 */
	public static GuideToContactActivityBundler.Builder guideToContactActivity() {
		return GuideToContactActivityBundler.build();
	}
	
	public static Bundle saveState(GuideToContactActivity target, Bundle src) {
		return GuideToContactActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(GuideToContactActivity target, Bundle src) {
		GuideToContactActivityBundler.restoreState(target, src);
	}
	
	public static void inject(WorkSheetCheckboxFieldFragment target) {
		WorkSheetCheckboxFieldFragmentBundler.Parser parser = WorkSheetCheckboxFieldFragmentBundler.parse(target.getArguments());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * Same three-field mapping as the other worksheet field fragments.
	 */
	public static WorkSheetCheckboxFieldFragmentBundler.Builder workSheetCheckboxFieldFragment(Class activitySheetCheckboxFieldClass, String worksheetId, WorksheetTemplateControl control) {
		return WorkSheetCheckboxFieldFragmentBundler.build()
			.mClass(activitySheetCheckboxFieldClass)
			.mId(worksheetId)
			.mTemplateControl(control);
	}
	
	public static Bundle saveState(WorkSheetCheckboxFieldFragment target, Bundle src) {
		return WorkSheetCheckboxFieldFragmentBundler.saveState(target, src);
	}
	
	public static void restoreState(WorkSheetCheckboxFieldFragment target, Bundle src) {
		WorkSheetCheckboxFieldFragmentBundler.restoreState(target, src);
	}
	
	public static void inject(HomeGroupDetailActivity target) {
		HomeGroupDetailActivityBundler.Parser parser = HomeGroupDetailActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * Both the company and the group are forwarded as given, with no null check.
	 */
	public static HomeGroupDetailActivityBundler.Builder homeGroupDetailActivity(Company company, HomeAppGroup appGroup) {
		return HomeGroupDetailActivityBundler.build()
			.mCompany(company)
			.mHomeAppGroup(appGroup);
	}
	
	public static Bundle saveState(HomeGroupDetailActivity target, Bundle src) {
		return HomeGroupDetailActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(HomeGroupDetailActivity target, Bundle src) {
		HomeGroupDetailActivityBundler.restoreState(target, src);
	}
	
	public static void inject(AppEntityFilesListActivity target) {
		AppEntityFilesListActivityBundler.Parser parser = AppEntityFilesListActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * source goes to mAppsBean, name to mApkName and projectId to mProjectid.
	 */
	public static AppEntityFilesListActivityBundler.Builder appEntityFilesListActivity(ApkApplication source, String name, String projectId) {
		return AppEntityFilesListActivityBundler.build()
			.mAppsBean(source)
			.mApkName(name)
			.mProjectid(projectId);
	}
	
	public static Bundle saveState(AppEntityFilesListActivity target, Bundle src) {
		return AppEntityFilesListActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(AppEntityFilesListActivity target, Bundle src) {
		AppEntityFilesListActivityBundler.restoreState(target, src);
	}
	
	public static void inject(GroupCreateActivity target) {
		GroupCreateActivityBundler.Parser parser = GroupCreateActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * isPersonal is stored as isPersonalGroup.
	 */
	public static GroupCreateActivityBundler.Builder groupCreateActivity(boolean isPersonal) {
		return GroupCreateActivityBundler.build()
			.isPersonalGroup(isPersonal);
	}
	
	public static Bundle saveState(GroupCreateActivity target, Bundle src) {
		return GroupCreateActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(GroupCreateActivity target, Bundle src) {
		GroupCreateActivityBundler.restoreState(target, src);
	}
	
	public static void inject(EditWorkSheetRowNameActivity target) {
		EditWorkSheetRowNameActivityBundler.Parser parser = EditWorkSheetRowNameActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * The current name is passed in so the editor can start from it.
	 */
	public static EditWorkSheetRowNameActivityBundler.Builder editWorkSheetRowNameActivity(String oldName) {
		return EditWorkSheetRowNameActivityBundler.build()
			.mOldName(oldName);
	}
	
	public static Bundle saveState(EditWorkSheetRowNameActivity target, Bundle src) {
		return EditWorkSheetRowNameActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(EditWorkSheetRowNameActivity target, Bundle src) {
		EditWorkSheetRowNameActivityBundler.restoreState(target, src);
	}
	
	public static void inject(EditFiledDetailActivity target) {
		EditFiledDetailActivityBundler.Parser parser = EditFiledDetailActivityBundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * planId goes to mId, updateControl to mTemplateControl and the templateControl list to
	 * mControlArrayList. The single control and the list are separate arguments of similar type,
	 * so keep them in this order.
	 */
	public static EditFiledDetailActivityBundler.Builder editFiledDetailActivity(Class WorkSheetActivityClass, String planId, WorksheetTemplateControl updateControl, ArrayList<WorksheetTemplateControl> templateControl) {
		return EditFiledDetailActivityBundler.build()
			.mClass(WorkSheetActivityClass)
			.mId(planId)
			.mTemplateControl(updateControl)
			.mControlArrayList(templateControl);
	}
	
	public static Bundle saveState(EditFiledDetailActivity target, Bundle src) {
		return EditFiledDetailActivityBundler.saveState(target, src);
	}
	
	public static void restoreState(EditFiledDetailActivity target, Bundle src) {
		EditFiledDetailActivityBundler.restoreState(target, src);
	}
	
	/**
	 * This variant is the one reached when the static type is BaseActivityV2, even for a subclass
	 * instance.
	 */
	public static void inject(BaseActivityV2 target) {
		BaseActivityV2Bundler.Parser parser = BaseActivityV2Bundler.parse(target.getIntent());
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * No values are set here; extras go on the returned Builder.
	 */
	public static BaseActivityV2Bundler.Builder baseActivityV2() {
		return BaseActivityV2Bundler.build();
	}
	
	public static Bundle saveState(BaseActivityV2 target, Bundle src) {
		return BaseActivityV2Bundler.saveState(target, src);
	}
	
	public static void restoreState(BaseActivityV2 target, Bundle src) {
		BaseActivityV2Bundler.restoreState(target, src);
	}
	
	/**
	 * A Service has no getIntent() in the Android API, so the caller supplies the Intent. Whatever
	 * Intent is passed is the one whose values are injected.
	 */
	public static void inject(WidgetNumberService target, Intent intent) {
		WidgetNumberServiceBundler.Parser parser = WidgetNumberServiceBundler.parse(intent);
		if (!parser.isNull()) parser.into(target);
	}
	
	/**
	 * The widget id array is forwarded to the builder field of the same name.
	 */
	public static WidgetNumberServiceBundler.Builder widgetNumberService(int[] appWidgetIds) {
		return WidgetNumberServiceBundler.build()
			.appWidgetIds(appWidgetIds);
	}
	
	public static Bundle saveState(WidgetNumberService target, Bundle src) {
		return WidgetNumberServiceBundler.saveState(target, src);
	}
	
	public static void restoreState(WidgetNumberService target, Bundle src) {
		WidgetNumberServiceBundler.restoreState(target, src);
	}

  /**
   * Activity targets read from the Intent the activity holds at the moment of the call. If the
   * activity is later given a new Intent, inject has to be called again to pick up its values.
   */
  public static void inject(ModifyEmailActivity target) {
    ModifyEmailActivityBundler.Parser parser = ModifyEmailActivityBundler.parse(target.getIntent());
    // When the parser reports null there is nothing to apply, so into is skipped and the target's
    // fields keep whatever values they already had. Every inject below repeats this guard, so a
    // screen opened without its values must still cope with its defaults.
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * Each builder method sets its arguments on a fresh builder in parameter order and returns that
   * builder, so more calls can be chained onto it before it is used.
   */
  public static ModifyEmailActivityBundler.Builder modifyEmailActivity(boolean isForBind) {
    return ModifyEmailActivityBundler.build().isForBind(isForBind);
  }

  /**
   * existingState is handed through unchanged to the generated saveState. The caller should keep
   * the Bundle this method returns rather than assume existingState was filled in place.
   */
  public static Bundle saveState(ModifyEmailActivity target, Bundle existingState) {
     return ModifyEmailActivityBundler.saveState(target, existingState);
  }

  /**
   * Counterpart of saveState. Pass the Bundle that saveState produced for the same screen type, so
   * the same keys are read back.
   */
  public static void restoreState(ModifyEmailActivity target, Bundle bundle) {
     ModifyEmailActivityBundler.restoreState(target, bundle);
  }

  public static void inject(WorksheetEmailFiledFragment target) {
    // Fragment targets read from getArguments rather than an Intent. Values reach the fragment
    // only if they were placed in its arguments when it was created.
    WorksheetEmailFiledFragmentBundler.Parser parser = WorksheetEmailFiledFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * The email, time-range, rich-text and remark field fragments all take the same (mClass, mId,
   * mTemplateControl) values in the same order. A call can move between them without reordering,
   * as long as these signatures stay aligned.
   */
  public static WorksheetEmailFiledFragmentBundler.Builder worksheetEmailFiledFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorksheetEmailFiledFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorksheetEmailFiledFragment target, Bundle existingState) {
     return WorksheetEmailFiledFragmentBundler.saveState(target, existingState);
  }

  public static void restoreState(WorksheetEmailFiledFragment target, Bundle bundle) {
     WorksheetEmailFiledFragmentBundler.restoreState(target, bundle);
  }

  public static void inject(NewWorkSheetBtnListActivity target) {
    NewWorkSheetBtnListActivityBundler.Parser parser = NewWorkSheetBtnListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * The list is passed to the builder as the same object the caller holds, with no copy made here.
   */
  public static NewWorkSheetBtnListActivityBundler.Builder newWorkSheetBtnListActivity(ArrayList<WorkSheetRowBtn> mDataList, String mEventBusId) {
    return NewWorkSheetBtnListActivityBundler.build().mDataList(mDataList).mEventBusId(mEventBusId);
  }

  public static Bundle saveState(NewWorkSheetBtnListActivity target, Bundle existingState) {
     return NewWorkSheetBtnListActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(NewWorkSheetBtnListActivity target, Bundle bundle) {
     NewWorkSheetBtnListActivityBundler.restoreState(target, bundle);
  }

  public static void inject(LdapLoginActivity target) {
    LdapLoginActivityBundler.Parser parser = LdapLoginActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * Takes no parameters, so the builder is returned with nothing set. The same holds for
   * ambassadorActivity, selectFolderActivity, oldHomeActivity and transmissionCenterActivity.
   */
  public static LdapLoginActivityBundler.Builder ldapLoginActivity() {
    return LdapLoginActivityBundler.build();
  }

  public static Bundle saveState(LdapLoginActivity target, Bundle existingState) {
     return LdapLoginActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(LdapLoginActivity target, Bundle bundle) {
     LdapLoginActivityBundler.restoreState(target, bundle);
  }

  public static void inject(WorksheetTimeRangeFiledFragment target) {
    WorksheetTimeRangeFiledFragmentBundler.Parser parser = WorksheetTimeRangeFiledFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) parser.into(target);
  }

  public static WorksheetTimeRangeFiledFragmentBundler.Builder worksheetTimeRangeFiledFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorksheetTimeRangeFiledFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorksheetTimeRangeFiledFragment target, Bundle existingState) {
     return WorksheetTimeRangeFiledFragmentBundler.saveState(target, existingState);
  }

  public static void restoreState(WorksheetTimeRangeFiledFragment target, Bundle bundle) {
     WorksheetTimeRangeFiledFragmentBundler.restoreState(target, bundle);
  }

  public static void inject(AmbassadorActivity target) {
    AmbassadorActivityBundler.Parser parser = AmbassadorActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static AmbassadorActivityBundler.Builder ambassadorActivity() {
    return AmbassadorActivityBundler.build();
  }

  public static Bundle saveState(AmbassadorActivity target, Bundle existingState) {
     return AmbassadorActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(AmbassadorActivity target, Bundle bundle) {
     AmbassadorActivityBundler.restoreState(target, bundle);
  }

  public static void inject(QuickSearchContainerFragment target) {
    QuickSearchContainerFragmentBundler.Parser parser = QuickSearchContainerFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * mWorkSheetId, mAppId and mProjectId are all Strings passed by position, so a swapped pair
   * compiles without complaint. Callers must follow this order exactly. userLocalFilters is the
   * only value without the m prefix. Keep it as it stands, because it has to match the setter of
   * the same name on the builder.
   */
  public static QuickSearchContainerFragmentBundler.Builder quickSearchContainerFragment(WorkSheetView mWorkSheetView, String mWorkSheetId, String mAppId, String mProjectId, int mPermissionType, boolean userLocalFilters) {
    return QuickSearchContainerFragmentBundler.build().mWorkSheetView(mWorkSheetView).mWorkSheetId(mWorkSheetId).mAppId(mAppId).mProjectId(mProjectId).mPermissionType(mPermissionType).userLocalFilters(userLocalFilters);
  }

  public static Bundle saveState(QuickSearchContainerFragment target, Bundle existingState) {
     return QuickSearchContainerFragmentBundler.saveState(target, existingState);
  }

  public static void restoreState(QuickSearchContainerFragment target, Bundle bundle) {
     QuickSearchContainerFragmentBundler.restoreState(target, bundle);
  }

  public static void inject(NewSendPostActivity target) {
    NewSendPostActivityBundler.Parser parser = NewSendPostActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * mSourceId and mReplyId are adjacent Strings, so passing them in the wrong order is not caught
   * at compile time. mSendType is a plain int with no range check at this point.
   */
  public static NewSendPostActivityBundler.Builder newSendPostActivity(int mSendType, String mSourceId, String mReplyId, Class mClass) {
    return NewSendPostActivityBundler.build().mSendType(mSendType).mSourceId(mSourceId).mReplyId(mReplyId).mClass(mClass);
  }

  public static Bundle saveState(NewSendPostActivity target, Bundle existingState) {
     return NewSendPostActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(NewSendPostActivity target, Bundle bundle) {
     NewSendPostActivityBundler.restoreState(target, bundle);
  }

  public static void inject(TaskControlInputActivity target) {
    TaskControlInputActivityBundler.Parser parser = TaskControlInputActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static TaskControlInputActivityBundler.Builder taskControlInputActivity(TaskCustomControl mControl, String mTaskId, Class mClass) {
    return TaskControlInputActivityBundler.build().mControl(mControl).mTaskId(mTaskId).mClass(mClass);
  }

  public static Bundle saveState(TaskControlInputActivity target, Bundle existingState) {
     return TaskControlInputActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(TaskControlInputActivity target, Bundle bundle) {
     TaskControlInputActivityBundler.restoreState(target, bundle);
  }

  public static void inject(OfflineRecordInputFragment target) {
    OfflineRecordInputFragmentBundler.Parser parser = OfflineRecordInputFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) parser.into(target);
  }

  public static OfflineRecordInputFragmentBundler.Builder offlineRecordInputFragment(String mWorkSheetId) {
    return OfflineRecordInputFragmentBundler.build().mWorkSheetId(mWorkSheetId);
  }

  public static Bundle saveState(OfflineRecordInputFragment target, Bundle existingState) {
     return OfflineRecordInputFragmentBundler.saveState(target, existingState);
  }

  public static void restoreState(OfflineRecordInputFragment target, Bundle bundle) {
     OfflineRecordInputFragmentBundler.restoreState(target, bundle);
  }

  public static void inject(WorkSheetRichTextFiledDetailFragment target) {
    WorkSheetRichTextFiledDetailFragmentBundler.Parser parser = WorkSheetRichTextFiledDetailFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) parser.into(target);
  }

  public static WorkSheetRichTextFiledDetailFragmentBundler.Builder workSheetRichTextFiledDetailFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorkSheetRichTextFiledDetailFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorkSheetRichTextFiledDetailFragment target, Bundle existingState) {
     return WorkSheetRichTextFiledDetailFragmentBundler.saveState(target, existingState);
  }

  public static void restoreState(WorkSheetRichTextFiledDetailFragment target, Bundle bundle) {
     WorkSheetRichTextFiledDetailFragmentBundler.restoreState(target, bundle);
  }

  public static void inject(WorksheetRemarkFiledFragment target) {
    WorksheetRemarkFiledFragmentBundler.Parser parser = WorksheetRemarkFiledFragmentBundler.parse(target.getArguments());
    if (!parser.isNull()) parser.into(target);
  }

  public static WorksheetRemarkFiledFragmentBundler.Builder worksheetRemarkFiledFragment(Class mClass, String mId, WorksheetTemplateControl mTemplateControl) {
    return WorksheetRemarkFiledFragmentBundler.build().mClass(mClass).mId(mId).mTemplateControl(mTemplateControl);
  }

  public static Bundle saveState(WorksheetRemarkFiledFragment target, Bundle existingState) {
     return WorksheetRemarkFiledFragmentBundler.saveState(target, existingState);
  }

  public static void restoreState(WorksheetRemarkFiledFragment target, Bundle bundle) {
     WorksheetRemarkFiledFragmentBundler.restoreState(target, bundle);
  }

  public static void inject(LinkFileActivity target) {
    LinkFileActivityBundler.Parser parser = LinkFileActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static LinkFileActivityBundler.Builder linkFileActivity(Class mClass, String mId) {
    return LinkFileActivityBundler.build().mClass(mClass).mId(mId);
  }

  public static Bundle saveState(LinkFileActivity target, Bundle existingState) {
     return LinkFileActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(LinkFileActivity target, Bundle bundle) {
     LinkFileActivityBundler.restoreState(target, bundle);
  }

  public static void inject(SelectWorkSheetOptionColorActivity target) {
    SelectWorkSheetOptionColorActivityBundler.Parser parser = SelectWorkSheetOptionColorActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static SelectWorkSheetOptionColorActivityBundler.Builder selectWorkSheetOptionColorActivity(TaskProjectOption mSelectedOption) {
    return SelectWorkSheetOptionColorActivityBundler.build().mSelectedOption(mSelectedOption);
  }

  public static Bundle saveState(SelectWorkSheetOptionColorActivity target, Bundle existingState) {
     return SelectWorkSheetOptionColorActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(SelectWorkSheetOptionColorActivity target, Bundle bundle) {
     SelectWorkSheetOptionColorActivityBundler.restoreState(target, bundle);
  }

  public static void inject(SelectFolderActivity target) {
    SelectFolderActivityBundler.Parser parser = SelectFolderActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static SelectFolderActivityBundler.Builder selectFolderActivity() {
    return SelectFolderActivityBundler.build();
  }

  public static Bundle saveState(SelectFolderActivity target, Bundle existingState) {
     return SelectFolderActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(SelectFolderActivity target, Bundle bundle) {
     SelectFolderActivityBundler.restoreState(target, bundle);
  }

  public static void inject(NewTaskDetailCheckListActivity target) {
    NewTaskDetailCheckListActivityBundler.Parser parser = NewTaskDetailCheckListActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static NewTaskDetailCheckListActivityBundler.Builder newTaskDetailCheckListActivity(String mTaskId) {
    return NewTaskDetailCheckListActivityBundler.build().mTaskId(mTaskId);
  }

  public static Bundle saveState(NewTaskDetailCheckListActivity target, Bundle existingState) {
     return NewTaskDetailCheckListActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(NewTaskDetailCheckListActivity target, Bundle bundle) {
     NewTaskDetailCheckListActivityBundler.restoreState(target, bundle);
  }

  public static void inject(WorkSheetGradeViewRecordListFullScreenActivity target) {
    WorkSheetGradeViewRecordListFullScreenActivityBundler.Parser parser = WorkSheetGradeViewRecordListFullScreenActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * All nine values are positional. The three booleans (mHasOneMoreView, mIsAppLock, mIsExpire)
   * have the same type, and so do the two floats (scale, preScale). Swapping any of them still
   * compiles and silently sends the wrong flags or scale values, so keep each call in the exact
   * order of this signature.
   */
  public static WorkSheetGradeViewRecordListFullScreenActivityBundler.Builder workSheetGradeViewRecordListFullScreenActivity(String mAppId, AppWorkSheet mAppWorkSheet, WorkSheetView mWorkSheetView, ArrayList<WorkSheetControlPermission> mControlPermissions, boolean mHasOneMoreView, float scale, float preScale, boolean mIsAppLock, boolean mIsExpire) {
    return WorkSheetGradeViewRecordListFullScreenActivityBundler.build().mAppId(mAppId).mAppWorkSheet(mAppWorkSheet).mWorkSheetView(mWorkSheetView).mControlPermissions(mControlPermissions).mHasOneMoreView(mHasOneMoreView).scale(scale).preScale(preScale).mIsAppLock(mIsAppLock).mIsExpire(mIsExpire);
  }

  public static Bundle saveState(WorkSheetGradeViewRecordListFullScreenActivity target, Bundle existingState) {
     return WorkSheetGradeViewRecordListFullScreenActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(WorkSheetGradeViewRecordListFullScreenActivity target,
      Bundle bundle) {
     WorkSheetGradeViewRecordListFullScreenActivityBundler.restoreState(target, bundle);
  }

  public static void inject(OldHomeActivity target) {
    OldHomeActivityBundler.Parser parser = OldHomeActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static OldHomeActivityBundler.Builder oldHomeActivity() {
    return OldHomeActivityBundler.build();
  }

  public static Bundle saveState(OldHomeActivity target, Bundle existingState) {
     return OldHomeActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(OldHomeActivity target, Bundle bundle) {
     OldHomeActivityBundler.restoreState(target, bundle);
  }

  public static void inject(WorksheetRelateMoneyActivity target) {
    WorksheetRelateMoneyActivityBundler.Parser parser = WorksheetRelateMoneyActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  /**
   * mId, mRelateFiledId and mCapitalMoneyFiledId are all Strings taken by position. The two field
   * ids sit side by side and are the easiest to swap unnoticed, since the compiler cannot tell
   * them apart.
   */
  public static WorksheetRelateMoneyActivityBundler.Builder worksheetRelateMoneyActivity(Class mClass, String mId, ArrayList<WorksheetTemplateControl> mControlArrayList, String mRelateFiledId, String mCapitalMoneyFiledId) {
    return WorksheetRelateMoneyActivityBundler.build().mClass(mClass).mId(mId).mControlArrayList(mControlArrayList).mRelateFiledId(mRelateFiledId).mCapitalMoneyFiledId(mCapitalMoneyFiledId);
  }

  public static Bundle saveState(WorksheetRelateMoneyActivity target, Bundle existingState) {
     return WorksheetRelateMoneyActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(WorksheetRelateMoneyActivity target, Bundle bundle) {
     WorksheetRelateMoneyActivityBundler.restoreState(target, bundle);
  }

  public static void inject(TransmissionCenterActivity target) {
    TransmissionCenterActivityBundler.Parser parser = TransmissionCenterActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static TransmissionCenterActivityBundler.Builder transmissionCenterActivity() {
    return TransmissionCenterActivityBundler.build();
  }

  public static Bundle saveState(TransmissionCenterActivity target, Bundle existingState) {
     return TransmissionCenterActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(TransmissionCenterActivity target, Bundle bundle) {
     TransmissionCenterActivityBundler.restoreState(target, bundle);
  }

  public static void inject(ChatHistoryActivity target) {
    ChatHistoryActivityBundler.Parser parser = ChatHistoryActivityBundler.parse(target.getIntent());
    if (!parser.isNull()) parser.into(target);
  }

  public static ChatHistoryActivityBundler.Builder chatHistoryActivity(Session mSession) {
    return ChatHistoryActivityBundler.build().mSession(mSession);
  }

  public static Bundle saveState(ChatHistoryActivity target, Bundle existingState) {
     return ChatHistoryActivityBundler.saveState(target, existingState);
  }

  public static void restoreState(ChatHistoryActivity target, Bundle bundle) {
     ChatHistoryActivityBundler.restoreState(target, bundle);
  }
    /**
     * Activities are read from getIntent(), so this is only meaningful once the activity has been
     * started with its intent.
     */
    public static void inject(SelectWorkSheetViewSortValueActivity activity) {
        final SelectWorkSheetViewSortValueActivityBundler.Parser parser = SelectWorkSheetViewSortValueActivityBundler.parse(activity.getIntent());
        // When the parser reports null, into is skipped and the activity's fields keep the values
        // they already hold. Launching without extras is therefore not an error, but any field the
        // screen reads must have a usable default.
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * The arguments map one to one onto the builder setters in the order listed. The raw Class
     * parameter accepts any Class object without generic checks and is stored via mClass
     * unchanged.
     */
    public static SelectWorkSheetViewSortValueActivityBundler.Builder selectWorkSheetViewSortValueActivity(
        WorkSheetFilterItem sortItem,
        WorksheetTemplateControl currentSortControl,
        String id,
        Class clazz
    ) {
        return SelectWorkSheetViewSortValueActivityBundler.build()
            .mSortItem(sortItem)
            .mCurrentSortControl(currentSortControl)
            .mId(id)
            .mClass(clazz);
    }

    /**
     * Callers should keep and pass on the returned Bundle rather than assume inState was filled in
     * place. The per-screen bundler decides which Bundle comes back.
     */
    public static Bundle saveState(SelectWorkSheetViewSortValueActivity activity, Bundle inState) {
        return SelectWorkSheetViewSortValueActivityBundler.saveState(activity, inState);
    }

    /**
     * The Bundle given here should be one produced by the matching saveState for the same screen
     * type. If both inject and restoreState run, whichever runs last wins for any field both
     * write.
     */
    public static void restoreState(SelectWorkSheetViewSortValueActivity activity, Bundle inState) {
        SelectWorkSheetViewSortValueActivityBundler.restoreState(activity, inState);
    }

    public static void inject(NewContactActivity activity) {
        final NewContactActivityBundler.Parser parser = NewContactActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * Nothing is set on the returned builder; this screen takes no launch values through this
     * class.
     */
    public static NewContactActivityBundler.Builder newContactActivity(
    ) {
        return NewContactActivityBundler.build(
        );
    }

    public static Bundle saveState(NewContactActivity activity, Bundle inState) {
        return NewContactActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(NewContactActivity activity, Bundle inState) {
        NewContactActivityBundler.restoreState(activity, inState);
    }

    public static void inject(WorksheetSelectMemberFiledFragment fragment) {
        // Fragments are read from getArguments(), not an intent, so the arguments must be set
        // before inject runs. For a fragment built without them, the isNull check leaves its
        // fields untouched.
        final WorksheetSelectMemberFiledFragmentBundler.Parser parser = WorksheetSelectMemberFiledFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * Same parameter shape and setters as worksheetRelatedFiledFragment, but it targets a
     * different fragment and bundler. Keep the two in step only if both screens change.
     */
    public static WorksheetSelectMemberFiledFragmentBundler.Builder worksheetSelectMemberFiledFragment(
        Class clazz,
        String id,
        WorksheetTemplateControl templateControl
    ) {
        return WorksheetSelectMemberFiledFragmentBundler.build()
            .mClass(clazz)
            .mId(id)
            .mTemplateControl(templateControl);
    }

    public static Bundle saveState(WorksheetSelectMemberFiledFragment fragment, Bundle inState) {
        return WorksheetSelectMemberFiledFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(WorksheetSelectMemberFiledFragment fragment, Bundle inState) {
        WorksheetSelectMemberFiledFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(CompanyFragment fragment) {
        final CompanyFragmentBundler.Parser parser = CompanyFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * selectMode is an int with no range check here; whatever the caller passes goes straight into
     * the builder. A null company is likewise passed on as given.
     */
    public static CompanyFragmentBundler.Builder companyFragment(
        int selectMode,
        Company company
    ) {
        return CompanyFragmentBundler.build()
            .mSelectMode(selectMode)
            .mCompany(company);
    }

    public static Bundle saveState(CompanyFragment fragment, Bundle inState) {
        return CompanyFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(CompanyFragment fragment, Bundle inState) {
        CompanyFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(CreateShareFolderActivity activity) {
        final CreateShareFolderActivityBundler.Parser parser = CreateShareFolderActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static CreateShareFolderActivityBundler.Builder createShareFolderActivity(
        Class clazz
    ) {
        return CreateShareFolderActivityBundler.build()
            .mClass(clazz);
    }
    public static CreateShareFolderActivityBundler.Builder createShareFolderActivity() {
        return CreateShareFolderActivityBundler.build();
    }

    public static Bundle saveState(CreateShareFolderActivity activity, Bundle inState) {
        return CreateShareFolderActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(CreateShareFolderActivity activity, Bundle inState) {
        CreateShareFolderActivityBundler.restoreState(activity, inState);
    }

    public static void inject(WorkSheetBtnListActivity activity) {
        final WorkSheetBtnListActivityBundler.Parser parser = WorkSheetBtnListActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * Eight positional parameters, five of them Strings (appId, workSheetId, rowId, rowName,
     * eventBusId). Swapping two of them compiles cleanly, so match call sites by name.
     * isFromRowDetail is set through a setter without the "m" prefix used by the others.
     */
    public static WorkSheetBtnListActivityBundler.Builder workSheetBtnListActivity(
        String appId,
        String workSheetId,
        WorkSheetView workSheetView,
        String rowId,
        String rowName,
        Class clazz,
        String eventBusId,
        boolean isFromRowDetail
    ) {
        return WorkSheetBtnListActivityBundler.build()
            .mAppId(appId)
            .mWorkSheetId(workSheetId)
            .mWorkSheetView(workSheetView)
            .mRowId(rowId)
            .mRowName(rowName)
            .mClass(clazz)
            .mEventBusId(eventBusId)
            .isFromRowDetail(isFromRowDetail);
    }

    public static Bundle saveState(WorkSheetBtnListActivity activity, Bundle inState) {
        return WorkSheetBtnListActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(WorkSheetBtnListActivity activity, Bundle inState) {
        WorkSheetBtnListActivityBundler.restoreState(activity, inState);
    }

    public static void inject(WorkSheetRowLogFragment fragment) {
        final WorkSheetRowLogFragmentBundler.Parser parser = WorkSheetRowLogFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * Both IDs are Strings in adjacent positions, so passing rowId where workSheetId is expected
     * compiles silently.
     */
    public static WorkSheetRowLogFragmentBundler.Builder workSheetRowLogFragment(
        String workSheetId,
        String rowId
    ) {
        return WorkSheetRowLogFragmentBundler.build()
            .mWorkSheetId(workSheetId)
            .mRowId(rowId);
    }

    public static Bundle saveState(WorkSheetRowLogFragment fragment, Bundle inState) {
        return WorkSheetRowLogFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(WorkSheetRowLogFragment fragment, Bundle inState) {
        WorkSheetRowLogFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(AppApplyRoleManagerActivity activity) {
        final AppApplyRoleManagerActivityBundler.Parser parser = AppApplyRoleManagerActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * Both lists are handed to the builder as the given references. This method neither checks for
     * null or empty lists nor copies them.
     */
    public static AppApplyRoleManagerActivityBundler.Builder appApplyRoleManagerActivity(
        String appId,
        ArrayList<AppApprovalRole> dataList,
        ArrayList<AppRole> allRoles
    ) {
        return AppApplyRoleManagerActivityBundler.build()
            .mAppId(appId)
            .mDataList(dataList)
            .mAllRoles(allRoles);
    }

    public static Bundle saveState(AppApplyRoleManagerActivity activity, Bundle inState) {
        return AppApplyRoleManagerActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(AppApplyRoleManagerActivity activity, Bundle inState) {
        AppApplyRoleManagerActivityBundler.restoreState(activity, inState);
    }

    public static void inject(EditWorkSheetBtnNameActivity activity) {
        final EditWorkSheetBtnNameActivityBundler.Parser parser = EditWorkSheetBtnNameActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static EditWorkSheetBtnNameActivityBundler.Builder editWorkSheetBtnNameActivity(
        String oldName
    ) {
        return EditWorkSheetBtnNameActivityBundler.build()
            .mOldName(oldName);
    }

    public static Bundle saveState(EditWorkSheetBtnNameActivity activity, Bundle inState) {
        return EditWorkSheetBtnNameActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(EditWorkSheetBtnNameActivity activity, Bundle inState) {
        EditWorkSheetBtnNameActivityBundler.restoreState(activity, inState);
    }

    public static void inject(SafetyFingerPrintCheckFragment fragment) {
        final SafetyFingerPrintCheckFragmentBundler.Parser parser = SafetyFingerPrintCheckFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * No values are set on the builder; only the screen's own defaults apply after injection.
     */
    public static SafetyFingerPrintCheckFragmentBundler.Builder safetyFingerPrintCheckFragment(
    ) {
        return SafetyFingerPrintCheckFragmentBundler.build(
        );
    }

    public static Bundle saveState(SafetyFingerPrintCheckFragment fragment, Bundle inState) {
        return SafetyFingerPrintCheckFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(SafetyFingerPrintCheckFragment fragment, Bundle inState) {
        SafetyFingerPrintCheckFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(WorkSheetGroupFilterRowListActivity activity) {
        final WorkSheetGroupFilterRowListActivityBundler.Parser parser = WorkSheetGroupFilterRowListActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * isAppExpire comes before isAppLock here, while workSheetViewsListActivity takes isAppLock
     * before isAppExpire. Both are plain booleans, so swapped arguments compile without warning
     * and silently trade the lock and expiry flags. Check the order at each call site.
     */
    public static WorkSheetGroupFilterRowListActivityBundler.Builder workSheetGroupFilterRowListActivity(
        String appId,
        AppWorkSheet appWorkSheet,
        String workSheetViewId,
        ArrayList<WorkSheetControlPermission> controlPermissionList,
        boolean isAppExpire,
        boolean isAppLock
    ) {
        // Parameter names and setter names differ. workSheetViewId feeds mViewId,
        // controlPermissionList feeds mControlPermissions, and isAppExpire has no "m" prefix while
        // mIsAppLock does. Renaming a field on the screen means changing the matching setter name
        // here, not the parameter.
        return WorkSheetGroupFilterRowListActivityBundler.build()
            .mAppId(appId)
            .mAppWorkSheet(appWorkSheet)
            .mViewId(workSheetViewId)
            .mControlPermissions(controlPermissionList)
            .isAppExpire(isAppExpire)
            .mIsAppLock(isAppLock);
    }

    public static Bundle saveState(WorkSheetGroupFilterRowListActivity activity, Bundle inState) {
        return WorkSheetGroupFilterRowListActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(WorkSheetGroupFilterRowListActivity activity, Bundle inState) {
        WorkSheetGroupFilterRowListActivityBundler.restoreState(activity, inState);
    }

    public static void inject(ApkLibraryDetailActivity activity) {
        final ApkLibraryDetailActivityBundler.Parser parser = ApkLibraryDetailActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static ApkLibraryDetailActivityBundler.Builder apkLibraryDetailActivity(
        String appLibraryId
    ) {
        return ApkLibraryDetailActivityBundler.build()
            .mAppLibraryId(appLibraryId);
    }

    public static Bundle saveState(ApkLibraryDetailActivity activity, Bundle inState) {
        return ApkLibraryDetailActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(ApkLibraryDetailActivity activity, Bundle inState) {
        ApkLibraryDetailActivityBundler.restoreState(activity, inState);
    }

    public static void inject(WorkSheetViewsListActivity activity) {
        final WorkSheetViewsListActivityBundler.Parser parser = WorkSheetViewsListActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * isAppLock and isAppExpire are adjacent booleans, in the reverse order from
     * workSheetGroupFilterRowListActivity. A swap at the call site is not caught by the compiler.
     */
    public static WorkSheetViewsListActivityBundler.Builder workSheetViewsListActivity(
        String appId,
        String workSheetId,
        WorksheetTemplateEntity worksheetTemplateEntity,
        String projectId,
        boolean isAppLock,
        boolean isAppExpire,
        int getType
    ) {
        // Setters are called in the same order as the parameters, so each value goes to the field
        // of the same meaning. getType is passed through as given, with no range check.
        return WorkSheetViewsListActivityBundler.build()
            .mAppId(appId)
            .mWorkSheetId(workSheetId)
            .mWorksheetTemplateEntity(worksheetTemplateEntity)
            .mProjectId(projectId)
            .mIsAppLock(isAppLock)
            .mIsAppExpire(isAppExpire)
            .mGetType(getType);
    }

    public static Bundle saveState(WorkSheetViewsListActivity activity, Bundle inState) {
        return WorkSheetViewsListActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(WorkSheetViewsListActivity activity, Bundle inState) {
        WorkSheetViewsListActivityBundler.restoreState(activity, inState);
    }

    public static void inject(WorksheetRelatedFiledFragment fragment) {
        final WorksheetRelatedFiledFragmentBundler.Parser parser = WorksheetRelatedFiledFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    public static WorksheetRelatedFiledFragmentBundler.Builder worksheetRelatedFiledFragment(
        Class clazz,
        String id,
        WorksheetTemplateControl templateControl
    ) {
        return WorksheetRelatedFiledFragmentBundler.build()
            .mClass(clazz)
            .mId(id)
            .mTemplateControl(templateControl);
    }

    public static Bundle saveState(WorksheetRelatedFiledFragment fragment, Bundle inState) {
        return WorksheetRelatedFiledFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(WorksheetRelatedFiledFragment fragment, Bundle inState) {
        WorksheetRelatedFiledFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(ProjectMoreSettingActivity activity) {
        final ProjectMoreSettingActivityBundler.Parser parser = ProjectMoreSettingActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static ProjectMoreSettingActivityBundler.Builder projectMoreSettingActivity(
    ) {
        return ProjectMoreSettingActivityBundler.build(
        );
    }

    public static Bundle saveState(ProjectMoreSettingActivity activity, Bundle inState) {
        return ProjectMoreSettingActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(ProjectMoreSettingActivity activity, Bundle inState) {
        ProjectMoreSettingActivityBundler.restoreState(activity, inState);
    }

    public static void inject(TencentQrCodeScanFragment fragment) {
        final TencentQrCodeScanFragmentBundler.Parser parser = TencentQrCodeScanFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    public static TencentQrCodeScanFragmentBundler.Builder tencentQrCodeScanFragment(
    ) {
        return TencentQrCodeScanFragmentBundler.build(
        );
    }

    public static Bundle saveState(TencentQrCodeScanFragment fragment, Bundle inState) {
        return TencentQrCodeScanFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(TencentQrCodeScanFragment fragment, Bundle inState) {
        TencentQrCodeScanFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(ScheduleDateSelectListFragment fragment) {
        final ScheduleDateSelectListFragmentBundler.Parser parser = ScheduleDateSelectListFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * Unlike the other factories, the setters here are named clazz, id and type without the "m"
     * prefix, matching this fragment's own field names. The type int is forwarded unchecked.
     */
    public static ScheduleDateSelectListFragmentBundler.Builder scheduleDateSelectListFragment(
        Class clazz,
        String id,
        int type
    ) {
        return ScheduleDateSelectListFragmentBundler.build()
            .clazz(clazz)
            .id(id)
            .type(type);
    }

    public static Bundle saveState(ScheduleDateSelectListFragment fragment, Bundle inState) {
        return ScheduleDateSelectListFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(ScheduleDateSelectListFragment fragment, Bundle inState) {
        ScheduleDateSelectListFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(AppRolesActivity activity) {
        final AppRolesActivityBundler.Parser parser = AppRolesActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    /**
     * appId and projectId are adjacent Strings, so a swap at the call site is not caught by the
     * compiler.
     */
    public static AppRolesActivityBundler.Builder appRolesActivity(
        AppDetailData appDetailData,
        String appId,
        String projectId
    ) {
        return AppRolesActivityBundler.build()
            .mAppDetailData(appDetailData)
            .mAppId(appId)
            .mProjectId(projectId);
    }

    public static Bundle saveState(AppRolesActivity activity, Bundle inState) {
        return AppRolesActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(AppRolesActivity activity, Bundle inState) {
        AppRolesActivityBundler.restoreState(activity, inState);
    }

    public static void inject(SelectFilterAreaDialogFragment fragment) {
        final SelectFilterAreaDialogFragmentBundler.Parser parser = SelectFilterAreaDialogFragmentBundler.parse(fragment.getArguments());
        if (!parser.isNull()) {
            parser.into(fragment);
        }
    }

    /**
     * selectType and rowId are forwarded as given; a null rowId or any int value is accepted here.
     */
    public static SelectFilterAreaDialogFragmentBundler.Builder selectFilterAreaDialogFragment(
        int selectType,
        String rowId,
        Class clazz
    ) {
        return SelectFilterAreaDialogFragmentBundler.build()
            .mSelectType(selectType)
            .mRowId(rowId)
            .mClass(clazz);
    }

    public static Bundle saveState(SelectFilterAreaDialogFragment fragment, Bundle inState) {
        return SelectFilterAreaDialogFragmentBundler.saveState(fragment, inState);
    }

    public static void restoreState(SelectFilterAreaDialogFragment fragment, Bundle inState) {
        SelectFilterAreaDialogFragmentBundler.restoreState(fragment, inState);
    }

    public static void inject(AppWorkSheetSectionSortActivity activity) {
        final AppWorkSheetSectionSortActivityBundler.Parser parser = AppWorkSheetSectionSortActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }

    public static AppWorkSheetSectionSortActivityBundler.Builder appWorkSheetSectionSortActivity(
        AppDetailData appDetailData
    ) {
        return AppWorkSheetSectionSortActivityBundler.build()
            .mAppDetailData(appDetailData);
    }

    public static Bundle saveState(AppWorkSheetSectionSortActivity activity, Bundle inState) {
        return AppWorkSheetSectionSortActivityBundler.saveState(activity, inState);
    }

    public static void restoreState(AppWorkSheetSectionSortActivity activity, Bundle inState) {
        AppWorkSheetSectionSortActivityBundler.restoreState(activity, inState);
    }

    /**
     * This screen has only an inject entry in this class, with no builder factory and no saveState
     * or restoreState overload. Its fields are filled from the launching intent alone. On
     * recreation Android hands the activity its original intent again, so calling inject again
     * yields the same values.
     */
    public static void inject(DebugInfoActivity activity) {
        final DebugInfoActivityBundler.Parser parser = DebugInfoActivityBundler.parse(activity.getIntent());
        if (!parser.isNull()) {
            parser.into(activity);
        }
    }
    /**
     * DebugInfoActivity has a builder and state overloads but no inject overload in this class.
     * Values placed in its intent through this builder are not copied into the activity by
     * anything here.
     */
    public static DebugInfoActivityBundler.Builder debugInfoActivity() {
        return DebugInfoActivityBundler.build();
    }

    /**
     * Returns whatever the per-screen bundler returns for the given state. Pair every saveState
     * call with the restoreState overload for the same screen type, so that saving and restoring
     * go through the same per-screen bundler.
     */
    public static Bundle saveState(com.lorbedor.presentation.ui.chat.DebugInfoActivity target, Bundle state) {
        return DebugInfoActivityBundler.saveState(target, state);
    }

    /**
     * state is forwarded without a null check. onCreate receives null on a fresh start, so a
     * caller that may hold a null bundle has to decide before calling whether to restore at all.
     */
    public static void restoreState(com.lorbedor.presentation.ui.chat.DebugInfoActivity target, Bundle state) {
        DebugInfoActivityBundler.restoreState(target, state);
    }

    /**
     * Activities are injected from getIntent() and fragments from getArguments(), and every inject
     * overload here follows that split. When the parser reports null, into() is skipped and the
     * target's fields keep whatever values they were initialised with. A screen opened without
     * extras therefore needs usable field defaults instead of relying on injection having run.
     */
    public static void inject(com.lorbedor.presentation.ui.preview.ImagePreviewActivity target) {
        ImagePreviewActivityBundler.Parser parser = ImagePreviewActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * index and from are forwarded unchecked. For example, index 3 with a list of two images is
     * not rejected at this point, and neither is a null or empty images list. Any bounds handling
     * happens after the builder, not in this method.
     */
    public static ImagePreviewActivityBundler.Builder imagePreviewActivity(ArrayList<PreviewImage> images, int index, int from) {
        return ImagePreviewActivityBundler.build().mImages(images).mIndex(index).mFrom(from);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.preview.ImagePreviewActivity target, Bundle state) {
        return ImagePreviewActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.preview.ImagePreviewActivity target, Bundle state) {
        ImagePreviewActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetLevelFiledFragment target) {
        WorksheetLevelFiledFragmentBundler.Parser parser = WorksheetLevelFiledFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * _class and id are passed by position to mClass and mId. workSheetDepartmentListActivity
     * takes the same pair, but after control and before projectId. The argument order therefore
     * differs between the two factories even though the values match.
     */
    public static WorksheetLevelFiledFragmentBundler.Builder worksheetLevelFiledFragment(Class _class, String id, WorksheetTemplateControl templateControl) {
        return WorksheetLevelFiledFragmentBundler.build().mClass(_class).mId(id).mTemplateControl(templateControl);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetLevelFiledFragment target, Bundle state) {
        return WorksheetLevelFiledFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.fragment.filed.WorksheetLevelFiledFragment target, Bundle state) {
        WorksheetLevelFiledFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity target) {
        WorkflowDetailActivityBundler.Parser parser = WorkflowDetailActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The parameter named id goes to mId, and the parameter named mId goes to mWorkId.
     * workFlowStatus lands in status. Both strings share a type, so swapping them at a call site
     * still compiles. Check the order here rather than trusting the names.
     */
    public static WorkflowDetailActivityBundler.Builder workflowDetailActivity(String id, String mId, int workFlowStatus, ArrayList<WorkflowFlowNodeEntity> convertedNodeEntities, NewWorkflowDetailInfoEntity entity) {
        return WorkflowDetailActivityBundler.build().mId(id).mWorkId(mId).status(workFlowStatus).currentWorkFlowNodes(convertedNodeEntities).mDetailInfoEntity(entity);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity target, Bundle state) {
        return WorkflowDetailActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity target, Bundle state) {
        WorkflowDetailActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.task.TaskCommentFragment target) {
        TaskCommentFragmentBundler.Parser parser = TaskCommentFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static TaskCommentFragmentBundler.Builder taskCommentFragment(String taskId, String taskName) {
        return TaskCommentFragmentBundler.build().mTaskId(taskId).mTaskName(taskName);
    }

    public static TaskCommentFragmentBundler.Builder taskCommentFragment(String taskId) {
        return TaskCommentFragmentBundler.build().mTaskId(taskId);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.task.TaskCommentFragment target, Bundle state) {
        return TaskCommentFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.task.TaskCommentFragment target, Bundle state) {
        TaskCommentFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.worksheet.fragment.filter.DateTimeMoreListFragment target) {
        DateTimeMoreListFragmentBundler.Parser parser = DateTimeMoreListFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The id list and the filter item are handed to the builder exactly as given. An empty list or
     * a null filter item is not filtered or replaced here.
     */
    public static DateTimeMoreListFragmentBundler.Builder dateTimeMoreListFragment(ArrayList<Integer> timeRangeIds, WorkSheetFilterItem filterItem) {
        return DateTimeMoreListFragmentBundler.build().mTimeRangeIds(timeRangeIds).mWorkSheetFilterItem(filterItem);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.fragment.filter.DateTimeMoreListFragment target, Bundle state) {
        return DateTimeMoreListFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.fragment.filter.DateTimeMoreListFragment target, Bundle state) {
        DateTimeMoreListFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.addressbook.GroupMemberSelectFragment target) {
        GroupMemberSelectFragmentBundler.Parser parser = GroupMemberSelectFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * The boolean goes to hasOperatePermission, which also lacks the m prefix used by its
     * neighbours mGroupId and mSelectMode. selectMode is forwarded as a raw int with no check.
     */
    public static GroupMemberSelectFragmentBundler.Builder groupMemberSelectFragment(String groupId, boolean hasOperatePermission, int selectMode) {
        return GroupMemberSelectFragmentBundler.build().mGroupId(groupId).hasOperatePermission(hasOperatePermission).mSelectMode(selectMode);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.addressbook.GroupMemberSelectFragment target, Bundle state) {
        return GroupMemberSelectFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.addressbook.GroupMemberSelectFragment target, Bundle state) {
        GroupMemberSelectFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.task.WorkingWithListFragment target) {
        WorkingWithListFragmentBundler.Parser parser = WorkingWithListFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * All three values go to the builder unchecked, including a null company or member collection.
     * fromClass is a raw Class, so the compiler does not restrict which class a caller may pass.
     */
    public static WorkingWithListFragmentBundler.Builder workingWithListFragment(Company company, TeamWorkMemberCollection taskWorkingMembers, Class fromClass) {
        return WorkingWithListFragmentBundler.build().mCompany(company).mTaskWorkingMembers(taskWorkingMembers).mFromClass(fromClass);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.task.WorkingWithListFragment target, Bundle state) {
        return WorkingWithListFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.task.WorkingWithListFragment target, Bundle state) {
        WorkingWithListFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilterRuleFragment target) {
        SelectWorkSheetFilterRuleFragmentBundler.Parser parser = SelectWorkSheetFilterRuleFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static SelectWorkSheetFilterRuleFragmentBundler.Builder selectWorkSheetFilterRuleFragment(WorksheetTemplateControl control) {
        return SelectWorkSheetFilterRuleFragmentBundler.build().mControl(control);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilterRuleFragment target, Bundle state) {
        return SelectWorkSheetFilterRuleFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.fragment.filter.SelectWorkSheetFilterRuleFragment target, Bundle state) {
        SelectWorkSheetFilterRuleFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.task.ProjectFolderSettingActivity target) {
        ProjectFolderSettingActivityBundler.Parser parser = ProjectFolderSettingActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Factories without parameters return a bare builder. This covers
     * projectFolderSettingActivity, scheduleCalendarFragment, hRIconFragment, loginActivity,
     * pushSettingsActivity and commonProjectActivity. Any extras these screens need must be set on
     * the returned builder by the caller, because nothing here supplies them.
     */
    public static ProjectFolderSettingActivityBundler.Builder projectFolderSettingActivity() {
        return ProjectFolderSettingActivityBundler.build();
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.task.ProjectFolderSettingActivity target, Bundle state) {
        return ProjectFolderSettingActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.task.ProjectFolderSettingActivity target, Bundle state) {
        ProjectFolderSettingActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.schedule.ScheduleCalendarFragment target) {
        ScheduleCalendarFragmentBundler.Parser parser = ScheduleCalendarFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static ScheduleCalendarFragmentBundler.Builder scheduleCalendarFragment() {
        return ScheduleCalendarFragmentBundler.build();
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.schedule.ScheduleCalendarFragment target, Bundle state) {
        return ScheduleCalendarFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.schedule.ScheduleCalendarFragment target, Bundle state) {
        ScheduleCalendarFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.worksheet.WorkSheetDepartmentListActivity target) {
        WorkSheetDepartmentListActivityBundler.Parser parser = WorkSheetDepartmentListActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * control, _class, id and projectId are forwarded in that order. The two String parameters can
     * be swapped at a call site without a compile error, so id and projectId need care when
     * calling.
     */
    public static WorkSheetDepartmentListActivityBundler.Builder workSheetDepartmentListActivity(WorksheetTemplateControl control, Class _class, String id, String projectId) {
        return WorkSheetDepartmentListActivityBundler.build().mControl(control).mClass(_class).mId(id).mProjectId(projectId);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.WorkSheetDepartmentListActivity target, Bundle state) {
        return WorkSheetDepartmentListActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.WorkSheetDepartmentListActivity target, Bundle state) {
        WorkSheetDepartmentListActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeActivity target) {
        SelectWorkSheetReportDateRangeActivityBundler.Parser parser = SelectWorkSheetReportDateRangeActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static SelectWorkSheetReportDateRangeActivityBundler.Builder selectWorkSheetReportDateRangeActivity(WorkSheetReport workSheetReport) {
        return SelectWorkSheetReportDateRangeActivityBundler.build().mWorkSheetReport(workSheetReport);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeActivity target, Bundle state) {
        return SelectWorkSheetReportDateRangeActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.SelectWorkSheetReportDateRangeActivity target, Bundle state) {
        SelectWorkSheetReportDateRangeActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.apk.fragment.HRIconFragment target) {
        HRIconFragmentBundler.Parser parser = HRIconFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static HRIconFragmentBundler.Builder hRIconFragment() {
        return HRIconFragmentBundler.build();
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.apk.fragment.HRIconFragment target, Bundle state) {
        return HRIconFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.apk.fragment.HRIconFragment target, Bundle state) {
        HRIconFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragment target) {
        WorkflowProgressFragmentBundler.Parser parser = WorkflowProgressFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * title, the workflow list and the app are forwarded unchecked. A null or empty list reaches
     * the builder as given.
     */
    public static WorkflowProgressFragmentBundler.Builder workflowProgressFragment(String title, ArrayList<WorkflowBean> workflowBeans, HomeApp app) {
        return WorkflowProgressFragmentBundler.build().mTitle(title).mWorkflowBeans(workflowBeans).mApp(app);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragment target, Bundle state) {
        return WorkflowProgressFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragment target, Bundle state) {
        WorkflowProgressFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.map.LocationActivity target) {
        LocationActivityBundler.Parser parser = LocationActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * Unlike most factories here, the builder setters are named id and clazz, without the m
     * prefix. A rename on the builder side has to be mirrored in this call chain.
     */
    public static LocationActivityBundler.Builder locationActivity(String id, Class clazz) {
        return LocationActivityBundler.build().id(id).clazz(clazz);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.map.LocationActivity target, Bundle state) {
        return LocationActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.map.LocationActivity target, Bundle state) {
        LocationActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.login.LoginActivity target) {
        LoginActivityBundler.Parser parser = LoginActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static LoginActivityBundler.Builder loginActivity() {
        return LoginActivityBundler.build();
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.login.LoginActivity target, Bundle state) {
        return LoginActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.login.LoginActivity target, Bundle state) {
        LoginActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.mine.PushSettingsActivity target) {
        PushSettingsActivityBundler.Parser parser = PushSettingsActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static PushSettingsActivityBundler.Builder pushSettingsActivity() {
        return PushSettingsActivityBundler.build();
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.mine.PushSettingsActivity target, Bundle state) {
        return PushSettingsActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.mine.PushSettingsActivity target, Bundle state) {
        PushSettingsActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.schedule.ScheduleFileActivity target) {
        ScheduleFileActivityBundler.Parser parser = ScheduleFileActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * files is forwarded as given, and scheduleId and scheduleName are both Strings. Swapping
     * those two compiles silently, so their order matters at the call site.
     */
    public static ScheduleFileActivityBundler.Builder scheduleFileActivity(ArrayList<ScheduleFile> files, String scheduleId, String scheduleName) {
        return ScheduleFileActivityBundler.build().mFiles(files).mScheduleId(scheduleId).mScheduleName(scheduleName);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.schedule.ScheduleFileActivity target, Bundle state) {
        return ScheduleFileActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.schedule.ScheduleFileActivity target, Bundle state) {
        ScheduleFileActivityBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputTabFragment target) {
        OfflineRecordInputTabFragmentBundler.Parser parser = OfflineRecordInputTabFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static OfflineRecordInputTabFragmentBundler.Builder offlineRecordInputTabFragment(String workSheetId) {
        return OfflineRecordInputTabFragmentBundler.build().mWorkSheetId(workSheetId);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputTabFragment target, Bundle state) {
        return OfflineRecordInputTabFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputTabFragment target, Bundle state) {
        OfflineRecordInputTabFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowDurationTimeFragment target) {
        SelectWorkFlowDurationTimeFragmentBundler.Parser parser = SelectWorkFlowDurationTimeFragmentBundler.parse(target.getArguments());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    /**
     * selectedDurationType is a plain int with no range check here. Any value the caller passes,
     * including zero or a negative number, reaches the builder unchanged.
     */
    public static SelectWorkFlowDurationTimeFragmentBundler.Builder selectWorkFlowDurationTimeFragment(int selectedDurationType) {
        return SelectWorkFlowDurationTimeFragmentBundler.build().mSelectedDurationType(selectedDurationType);
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowDurationTimeFragment target, Bundle state) {
        return SelectWorkFlowDurationTimeFragmentBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowDurationTimeFragment target, Bundle state) {
        SelectWorkFlowDurationTimeFragmentBundler.restoreState(target, state);
    }

    public static void inject(com.lorbedor.presentation.ui.task.CommonProjectActivity target) {
        CommonProjectActivityBundler.Parser parser = CommonProjectActivityBundler.parse(target.getIntent());
        if (!parser.isNull()) {
            parser.into(target);
        }
    }

    public static CommonProjectActivityBundler.Builder commonProjectActivity() {
        return CommonProjectActivityBundler.build();
    }

    public static Bundle saveState(com.lorbedor.presentation.ui.task.CommonProjectActivity target, Bundle state) {
        return CommonProjectActivityBundler.saveState(target, state);
    }

    public static void restoreState(com.lorbedor.presentation.ui.task.CommonProjectActivity target, Bundle state) {
        CommonProjectActivityBundler.restoreState(target, state);
    }


    public static ChatFragmentBundler.Builder chatFragment(Session session) {
        return ChatFragmentBundler.build().mSession(session);
    }

    public static CommonFileActivityBundler.Builder commonFileActivity() {
        return CommonFileActivityBundler.build();
    }

    public static CommonFileFragmentBundler.Builder commonFileFragment() {
        return CommonFileFragmentBundler.build();
    }

    public static ImageBrowseActivityBundler.Builder imageBrowseActivity(int currentIndex, ArrayList<? extends IBrowseImage> images, boolean isShowDelBtn) {
        return ImageBrowseActivityBundler.build().mCurrentIndex(currentIndex).mImages(images).isShowDelBtn(isShowDelBtn);
    }

    public static TaskDetailActivityBundler.Builder taskDetailActivity(String taskId) {
        return TaskDetailActivityBundler.build().mTaskId(taskId);
    }

    public static UnReadCountIntentServiceBundler.Builder unReadCountIntentService() {
        return UnReadCountIntentServiceBundler.build();
    }

    public static void inject(ChatContainerActivity activity) {
        ChatContainerActivityBundler.Parser bundle = ChatContainerActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static void inject(CommonFileActivity activity) {
        CommonFileActivityBundler.Parser bundle = CommonFileActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static void inject(ImageBrowseActivity activity) {
        ImageBrowseActivityBundler.Parser bundle = ImageBrowseActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static void inject(KcFilePreViewActivity activity) {
        KcFilePreViewActivityBundler.Parser bundle = KcFilePreViewActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static void inject(KcPicPreviewActivity activity) {
        KcPicPreviewActivityBundler.Parser bundle = KcPicPreviewActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static void inject(KnowledgeCenterActivity activity) {
        KnowledgeCenterActivityBundler.Parser bundle = KnowledgeCenterActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static void inject(PostListActivity activity) {
        PostListActivityBundler.Parser bundle = PostListActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static void inject(SearchAddressBookActivity activity) {
        SearchAddressBookActivityBundler.Parser bundle = SearchAddressBookActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static void inject(ShareFolderMemberActivity activity) {
        ShareFolderMemberActivityBundler.Parser bundle = ShareFolderMemberActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static void inject(TaskDetailActivity activity) {
        TaskDetailActivityBundler.Parser bundle = TaskDetailActivityBundler.parse(activity.getIntent());
        if(!bundle.isNull()) bundle.into(activity);
    }

    public static void inject(CommonFileFragment fragment) {
        CommonFileFragmentBundler.Parser bundle = CommonFileFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    public static void inject(ProjectDetailFragment fragment) {
        ProjectDetailFragmentBundler.Parser bundle = ProjectDetailFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    public static void inject(ProjectDetailTaskBoardViewFragment fragment) {
        ProjectDetailTaskBoardViewFragmentBundler.Parser bundle = ProjectDetailTaskBoardViewFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    public static void inject(ProjectDetailTaskListViewFragment fragment) {
        ProjectDetailTaskListViewFragmentBundler.Parser bundle = ProjectDetailTaskListViewFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    public static void inject(WorkSheetNoSupportFragment fragment) {
        WorkSheetNoSupportFragmentBundler.Parser bundle = WorkSheetNoSupportFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }

    public static RichEditorActivityBundler.Builder richEditorActivity(Class mClass, String mId) {
        return RichEditorActivityBundler.build().mClass(mClass).mId(mId);
    }

    public static void inject(ChatFragment fragment) {
        ChatFragmentBundler.Parser bundle = ChatFragmentBundler.parse(fragment.getArguments());
        if(!bundle.isNull()) bundle.into(fragment);
    }
}

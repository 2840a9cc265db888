package in.workarounds.bundler;

import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.ApkApplication;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.addressbook.AddressBookActivity;
import com.lorbedor.presentation.ui.addressbook.AddressBookActivityBundler;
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

import java.util.ArrayList;

/**
 * Single static entry point for every screen listed here. Each type gets inject, saveState and
 * restoreState methods, plus a factory that returns a pre-filled Builder; every call hands off to
 * the matching ...Bundler class. Java picks an overload by the compile-time type of the argument.
 * So code inside BaseActivityV2 that passes `this` reaches the BaseActivityV2 variants even when
 * the object is a subclass listed here. To reach a subclass variant, hold a reference of that
 * subclass type.
 */
public class Bundler {
	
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
	
}

package in.workarounds.bundler;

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
import com.lorbedor.widget.fragment.WidgetSelectAppFragmentBundler;

import java.util.ArrayList;

/**
 * Static entry point that routes each screen, fragment or service to its own Bundler helper class.
 * Every target gets the same four overloads, chosen at compile time by the declared type of the
 * argument. A reference typed as a supertype therefore reaches the supertype's helper, not the
 * subclass's. Adding a target means adding a matching block here, or calls for that type will not
 * compile.
 */
public class Bundler {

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
}

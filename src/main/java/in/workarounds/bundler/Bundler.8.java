package in.workarounds.bundler;

/**
 * Static helpers that inject, build and save or restore state for a set of activities and fragments.
 */
public class Bundler {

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

}

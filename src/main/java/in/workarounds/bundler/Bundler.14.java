package in.workarounds.bundler;
import android.net.Uri;
import android.os.Bundle;
import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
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

import java.util.ArrayList;

/**
 * Single entry point that routes each screen to its own *Bundler helper through overloads picked
 * by the static type of the argument. A target declared as a plain Fragment or Activity matches no
 * overload and will not compile, so callers must pass the concrete screen type. Most screens get
 * four members: inject, a builder factory, saveState and restoreState. Each one only delegates, so
 * the key names and field mapping live in the per-screen helper.
 */
public class Bundler {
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

}

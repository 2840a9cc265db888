package in.workarounds.bundler;
import android.os.Bundle;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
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
import com.lorbedor.presentation.util.push.PushEntity;

/**
 * Static entry point that groups four methods per screen, receiver or fragment: inject copies
 * incoming extras into the target's fields, a factory returns a builder for those extras, and
 * saveState and restoreState hand the target to its own Bundler for instance state. The overloads
 * are chosen by the compile-time type of the argument. A subclass with no overload of its own
 * therefore binds to its nearest listed supertype, such as BaseModuleActivity, and gets only that
 * type's fields.
 */
public class Bundler {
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
}

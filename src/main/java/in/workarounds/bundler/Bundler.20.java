package in.workarounds.bundler;
import android.os.Bundle;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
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

import java.util.ArrayList;

/**
 * Static entry point for screen arguments. For each listed activity or fragment it offers four
 * overloads: inject reads the arguments into the target, a factory returns a builder that collects
 * them, and saveState and restoreState delegate to that target's own Bundler class. The overload
 * is picked by the compile-time type of target, so a subclass reference reaches its nearest listed
 * ancestor, and a plain Fragment or Activity reference does not compile.
 */
public class Bundler {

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

}

/*
 * Screen for creating or editing a to-do delegation. The user picks an organization, a trustee, a
 * start and end time, and optionally the apps the delegation covers, then confirms from the
 * toolbar menu. Input comes back by three routes: presenter callbacks (renderInitCompany,
 * showCompaniesSelect, closeActivity), bus events for the chosen contact and apps, and date and
 * time picker listeners. All of them share selectCompany, selectContact and editDelegationEntity.
 * When editDelegationEntity is present, it supplies any value the user has not chosen again. The
 * bus registration made in initInjector is undone in onDestroy.
 */
package com.lorbedor.presentation.ui.workflow;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.widget.RxRadioGroup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.event.EventSelectDelegateApp;
import com.lorbedor.presentation.ui.workflow.fragment.AddDelegationOriganSelectorContainerFragment;
import com.lorbedor.presentation.ui.workflow.presenter.IAddDelegatePresenter;
import com.lorbedor.presentation.ui.workflow.view.IAddDelegateView;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.DatePickerUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class AddDelegateActivity extends BaseActivityV2 implements IAddDelegateView {

	/**
	 * Tag passed to the address book picker and checked again on its result event, so this screen
	 * only takes its own selection.
	 */
	private static final String DELEGATE_PEOPLE_SELECT = "DELEGATE_PEOPLE_SELECT";

	@Inject
	IAddDelegatePresenter mPresenter;
	LinearLayout llOrgan;
	TextView tvSelectEndTime;
	TextView tvSelectStartTime;
	TextView tvCompany;
	RoundedImageView rivAvatar;
	TextView tvSelectName;
	LinearLayout llSelectPeople;
	RadioButton mRbAllWorkflow;
	RadioButton mRbAppointedApp;
	RadioGroup mRgDelegateRange;
	TextView mTvSelectAppointedApp;
	LinearLayout mLlSelectedAppointedApp;
	LinearLayout mLlDelegateRange;
	View mDividerDelegateRange;

	private Company selectCompany;
	private Contact selectContact;
	/**
	 * When false, closeActivity opens the delegation list before finishing.
	 */
	boolean isFromList = false;
	/**
	 * Null means create mode. Otherwise its company, trustee, start date and apps are used
	 * wherever no new choice was made.
	 */
	DelegationListEntity editDelegationEntity;
	ArrayList<String> mExistCompanyIds;
	/**
	 * Both pickers write into this calendar, whether the user is picking the start or the end.
	 * showDateTimeSelector replaces it with a fresh "now" each time.
	 */
	private Calendar mPlanEndCalendar = Calendar.getInstance();
	/**
	 * Fresh "now" calendar that the time picker receives when the start is being picked.
	 */
	private Calendar mPlanStartCalendar;
	/**
	 * The last chosen start. The pickers receive it when the end is being picked, and it starts
	 * out as the current time.
	 */
	private Calendar startCalendar = Calendar.getInstance();

	/**
	 * Tells onTimeSet which label, start or end, receives the picked time.
	 */
	private boolean isStartSelector = false;
	/**
	 * Apps for the "appointed app" range. getSelectApps sends them only while that radio button is
	 * checked.
	 */
	private ArrayList<HomeApp> mSelectDelegateApss = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_delegate;
	}

	@Override
	protected void initInjector() {
		DaggerWorkflowModuleComponent.builder()
				.applicationComponent(getApplicationComponent())
				.build()
				.inject(this);
		Bundler.inject(this);
		// Needed for the two @Subscribe handlers below. It is paired with the unregister call in
		// onDestroy.
		MDEventBus.getBus().register(this);
	}

	@Override
	protected boolean hasToolbar() {
		return true;
	}

	@Override
	protected IPresenter bindPresenter() {
		return mPresenter;
	}

	@Override
	protected void setView() {

		// The range row and its divider are hidden or shown together under the same check, so the
		// radio group never appears without its divider.
		mLlDelegateRange.setVisibility(OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "6.2.0") ? View.GONE : View.VISIBLE);
		mDividerDelegateRange.setVisibility(OemTypeEnumBiz.isPrivateAndVersionLowVersion(this, "6.2.0") ? View.GONE : View.VISIBLE);

		// In edit mode with stored apps, the "appointed app" state and the count row are restored
		// before the radio listener subscribes.
		if (editDelegationEntity != null && editDelegationEntity.getAppointedApps() != null && !editDelegationEntity.getAppointedApps().isEmpty()) {
			mRbAppointedApp.setChecked(editDelegationEntity.getAppointedApps() != null && !editDelegationEntity.getAppointedApps().isEmpty());
			mSelectDelegateApss = editDelegationEntity.getAppointedApps();
			mLlSelectedAppointedApp.setVisibility(View.VISIBLE);
			refreshSelectedApps();
		}

		// The presenter receives mExistCompanyIds, and its answer comes back through
		// showCompaniesSelect.
		RxViewUtil.clicks(llOrgan).subscribe(aVoid -> {
			mPresenter.getCompanys(mExistCompanyIds);
		});
		// Both time labels share one date-then-time picker flow. Only the flag tells the final
		// step where to write.
		RxViewUtil.clicks(tvSelectEndTime).subscribe(aVoid -> {
			isStartSelector = false;
			showDateTimeSelector();
		});
		RxViewUtil.clicks(tvSelectStartTime).subscribe(aVoid -> {
			isStartSelector = true;
			showDateTimeSelector();
		});
		RxViewUtil.clicks(llSelectPeople).subscribe(aVoid -> {
			// The current user goes into the shield list handed to the picker.
			// onContactSelectResultEvent also rejects the current user.
			ArrayList<Contact> shieldContacts = new ArrayList<Contact>();
			Contact contact = new Contact();
			contact.contactId = getApplicationComponent().globalEntity().getCurUserId();
			shieldContacts.add(contact);
			// A newly picked company wins over the edit entity's company. The picker only opens
			// when that id is non-empty.
			if (!TextUtils.isEmpty(selectCompany != null ? selectCompany.companyId : editDelegationEntity.getCompanyId())) {
				Bundler
						.addressBookSelectActivity(17, getClass(), DELEGATE_PEOPLE_SELECT)
						.mProjectId(selectCompany != null ? selectCompany.companyId : editDelegationEntity.getCompanyId())
						.mKnowledgeCompanyId(selectCompany != null ? selectCompany.companyId : editDelegationEntity.getCompanyId())
						.mSelectMode(1)
						.mShieldContactList(shieldContacts)
						.start(this);
			}
		});

		RxViewUtil.clicks(mLlSelectedAppointedApp).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Opens the app chooser for the current company with the current selection. The
				// result returns as EventSelectDelegateApp.
				Bundler.selectDelegateAppActivity(selectCompany == null ? editDelegationEntity.getCompanyId() : selectCompany.companyId)
						.mSelectedApps(mSelectDelegateApss)
						.start(AddDelegateActivity.this);
			}
		});
		// RxBinding emits the current checked id on subscribe. When the appointed button was
		// checked just above, skipping that first emission stops the app chooser from opening on
		// its own.
		RxRadioGroup.checkedChanges(mRgDelegateRange).skip((editDelegationEntity != null && editDelegationEntity.getAppointedApps() != null && !editDelegationEntity.getAppointedApps().isEmpty()) ? 1 : 0)
				.subscribe(new SimpleSubscriber<Integer>() {
					@Override
					public void onNext(Integer integer) {
						switch (integer) {
							case R.id.rb_all_workflow:
								// "All workflow" hides the app row and empties the list, so
								// nothing stale is sent if the user switches back.
								mLlSelectedAppointedApp.setVisibility(View.GONE);
								mSelectDelegateApss.clear();
								break;
							case R.id.rb_appointed_app:
								Bundler.selectDelegateAppActivity(selectCompany == null ? editDelegationEntity.getCompanyId() : selectCompany.companyId)
										.mSelectedApps(mSelectDelegateApss)
										.start(AddDelegateActivity.this);
								// The count shown here is the old list's size until
								// onEventSelectDelegateApp refreshes it.
								mLlSelectedAppointedApp.setVisibility(View.VISIBLE);
								refreshSelectedApps();
								break;
						}
					}
				});
	}

	private void refreshSelectedApps() {
		// The count is formatted into the string; for example, three chosen apps passes 3.
		mTvSelectAppointedApp.setText(res().getString(R.string.selected_delegate_apps, mSelectDelegateApss.size()));
	}

	@Subscribe
	public void onEventSelectDelegateApp(EventSelectDelegateApp eventSelectDelegateApp) {
		// The event's list replaces the current one instead of merging with it.
		mSelectDelegateApss.clear();
		mSelectDelegateApss.addAll(eventSelectDelegateApp.getSelectedApps());
		refreshSelectedApps();
	}

	@Override
	protected void initData() {
		setTitle(R.string.to_do_delegate);

		// Create mode shows the placeholder avatar and asks the presenter for a starting
		// organization. The answer comes back through renderInitCompany.
		if (editDelegationEntity == null) {
			setOriginalEe();
			mPresenter.initCreateCompany(mExistCompanyIds);
		} else {
			tvCompany.setText(editDelegationEntity.getCompanyName());
			// An empty start shows the "now" label. A start that compareTime ranks after the
			// current time is reformatted to minutes; any other start also shows "now".
			String strStartTime = TextUtils.isEmpty(editDelegationEntity.getStartDate()) ? getString(R.string.add_delegate_now) :
					DateUtil.compareTime(editDelegationEntity.getStartDate(), DateUtil.getAPIDateStr24Hours(new java.util.Date()), "yyyy-MM-dd HH:mm") > 0 ?
							DateUtil.getDateStrFromAPI(editDelegationEntity.getStartDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm") : getString(R.string.add_delegate_now);
			tvSelectStartTime.setText(strStartTime);
			tvSelectEndTime.setText(DateUtil.getDateStrFromAPI(editDelegationEntity.getEndDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
			setSelectPeopleAvater(editDelegationEntity.getTrustee().getAvatar(), editDelegationEntity.getTrustee().getFullName());
			tvSelectName.setText(editDelegationEntity.getTrustee().getFullName());
		}
	}


	@Override
	public void renderInitCompany(Company company) {
		// A null company means there is nothing to choose. A non-cancelable dialog then offers
		// only a button that closes the screen.
		if (company != null) {
			selectCompany = company;
			try {
				tvCompany.setText(company.getCompanyName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			new DialogBuilder(this)
					.title(R.string.no_other_organization)
					.negativeText("")
					.cancelable(false)
					.positiveText(R.string.go_back)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(MaterialDialog dialog, DialogAction which) {
							finishView();
						}
					})
					.show();
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_schedule_create, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The checks run in order: end time chosen, end not in the same minute as the start,
		// trustee present, organization present. Each failure shows a message and returns false
		// without calling the presenter.
		if (id == R.id.menu_schedule_create_finish) {
			L.d("qwewqe", "委托完成");

			if (tvSelectEndTime.getText().toString().equals(getString(R.string.add_delegate_select))) {
				showMsg(R.string.add_delegate_select_endtime);
				return false;
			}
			// When the start label is "now", the end is compared against the current minute
			// instead of the label text.
			if ((!tvSelectStartTime.getText().toString().equals(getString(R.string.add_delegate_now)) &&
					DateUtil.compareTime(tvSelectEndTime.getText().toString(), tvSelectStartTime.getText().toString(), "yyyy-MM-dd HH:mm") == 0) ||
					(tvSelectStartTime.getText().toString().equals(getString(R.string.add_delegate_now)) &&
							DateUtil.compareTime(tvSelectEndTime.getText().toString(), DateUtil.getStrCurrentTime("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm") == 0)) {
				showMsg(R.string.add_delegate_starttime_cont_same_endtime);
				return false;
			}

			if (selectContact == null && (editDelegationEntity == null || editDelegationEntity.getTrustee() == null)) {
				showMsg(R.string.add_delegate_select_people);
				return false;
			}

			if (selectCompany == null && editDelegationEntity == null) {
				showMsg(R.string.please_select_organization);
				return false;
			}
			// The checks above guarantee the fallbacks exist. With no contact picked, the entity
			// and its trustee are non-null; with no company picked, the entity is non-null.
			String accountId = selectContact == null ? editDelegationEntity.getTrustee().getAccountId() : selectContact.contactId;
			String companyId = selectCompany == null ? editDelegationEntity.getCompanyId() : selectCompany.companyId;
			if (editDelegationEntity == null) {
				// The "now" label is sent as an empty start string; the picked times as server times.
				mPresenter.addDelegation(
						tvSelectStartTime.getText().toString().equals(getString(R.string.add_delegate_now)) ? "" : toServerTime(tvSelectStartTime),
						toServerTime(tvSelectEndTime),
						accountId,
						companyId,
						getSelectApps()
				);
			} else {
				// Editing keeps the entity's original start date when the label says "now",
				// whereas creating sends an empty start.
				mPresenter.editDelegation(editDelegationEntity,
						accountId,
						companyId,
						tvSelectStartTime.getText().toString().equals(getString(R.string.add_delegate_now)) ? editDelegationEntity.getStartDate() : toServerTime(tvSelectStartTime),
						toServerTime(tvSelectEndTime),
						getSelectApps());
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/** A picked "yyyy-MM-dd HH:mm" time (phone time) as the server time that is sent. */
	private static String toServerTime(TextView picked) {
		return DateUtil.getAPIDateStr24Hours(DateUtil.getDate(picked.getText().toString(), "yyyy-MM-dd HH:mm"));
	}

	private ArrayList<HomeApp> getSelectApps() {
		// Apps are sent only while "appointed app" is checked. Otherwise a new empty list is sent.
		if (mRbAppointedApp.isChecked()) {
			return mSelectDelegateApss;
		} else {
			return new ArrayList<>();
		}
	}

	private void showOrganizationSelector(List<Company> list) {
		AddDelegationOriganSelectorContainerFragment.OnSelectListener onSelectCompany = new AddDelegationOriganSelectorContainerFragment.OnSelectListener() {
			@Override
			public void onSelectListener(Company company) {
				// The companies are compared by reference, so only picking a different Company
				// object clears the trustee and apps.
				boolean isChangeCompany = selectCompany != company;
				if (isChangeCompany) {
					clearContactsAndAppointedApp();
				}
				selectCompany = company;
				tvCompany.setText(selectCompany.getCompanyName());
				// The contact and avatar are reset on every pick, whether or not the company
				// changed.
				selectContact = null;
				setOriginalEe();
			}
		};

		AddDelegationOriganSelectorContainerFragment fragment = Bundler.addDelegationOriganSelectorContainerFragment((ArrayList<Company>) list).create();
		// The selector sheet's height is capped at half the screen height.
		fragment.setMaxHeight(DisplayUtil.getScreenHeightPixel() / 2);
		fragment.setOnSelectListener(onSelectCompany);
		fragment.show(getSupportFragmentManager(), "");
	}

	private void clearContactsAndAppointedApp() {
		// Checking this button also fires the radio listener's "all workflow" case, which hides
		// the app row.
		mRbAllWorkflow.setChecked(true);
		mSelectDelegateApss.clear();

		// The edit entity's apps and trustee are dropped too, so the confirm step cannot fall back
		// to values from the previous organization.
		if (editDelegationEntity != null && editDelegationEntity.getAppointedApps() != null) {
			editDelegationEntity.getAppointedApps().clear();
		}

		selectContact = null;
		if (editDelegationEntity != null && editDelegationEntity.getTrustee() != null) {
			editDelegationEntity.setTrustee(null);
		}
		setOriginalEe();
	}

	@Subscribe
	public void onContactSelectResultEvent(ContactSelectResultEvent event) {
		if (event.check(getClass(), DELEGATE_PEOPLE_SELECT)) {
			final String meAccountId = getApplicationComponent().globalEntity().getCurUser().contactId;
			// Only the first selected contact is used, which matches the single-select mode
			// requested when the picker was opened.
			String contactId = event.mSelectedContactList.get(0).contactId;
			if (contactId.equals(meAccountId)) {
				util().toastor().showToast(R.string.add_delegate_cant_delegate_to_me);
				return;
			}
			selectContact = event.mSelectedContactList.get(0);
			setSelectPeopleAvater(selectContact.avatar, selectContact.fullName);
		}
	}

	private void showDateTimeSelector() {
		// Both calendars are reset to now on every opening, so a fresh instance replaces the one
		// that startCalendar may still reference.
		mPlanStartCalendar = Calendar.getInstance();
		mPlanEndCalendar = Calendar.getInstance();
		//1、选日期
		DatePickerUtil.endDatePicker(getSupportFragmentManager(),
				isStartSelector ? Calendar.getInstance() : startCalendar,
				mPlanEndCalendar, false, new DatePickerUtil.DateSetListener() {

					@Override
					public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
						// The picked date is stored first, and the time step then completes the
						// same calendar.
						mPlanEndCalendar.set(Calendar.YEAR, year);
						mPlanEndCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						mPlanEndCalendar.set(Calendar.MONTH, monthOfYear);
						showTimeSelector();
					}

					@Override
					public void onClear() {

					}
				});
	}

	private void showTimeSelector() {
		//2、选时间
		DatePickerUtil.endTimePicker(getSupportFragmentManager(),
				isStartSelector ? mPlanStartCalendar : startCalendar, mPlanEndCalendar, true, false, new DatePickerUtil.OnTimeSetListener() {
					@Override
					public void onTimeSet(int hourOfDay, int minute, int second) {

						// Seconds are stored, but the label only shows minutes.
						mPlanEndCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
						mPlanEndCalendar.set(Calendar.MINUTE, minute);
						mPlanEndCalendar.set(Calendar.SECOND, second);
						String startCalendarStr = DateUtil.getStr(mPlanEndCalendar.getTime(), "yyyy-MM-dd HH:mm");
						if (isStartSelector) {
							// Picking a start at or after the current end resets the end label to
							// "select", so the user must choose the end again.
							if (!tvSelectEndTime.getText().equals(getString(R.string.add_delegate_select)) && DateUtil.compareTime(tvSelectEndTime.getText().toString(), startCalendarStr, "yyyy-MM-dd HH:mm") <= 0) {
								tvSelectEndTime.setText(getString(R.string.add_delegate_select));
							}
							// startCalendar keeps this instance. The next opening assigns a new
							// mPlanEndCalendar, so the saved start is not overwritten.
							startCalendar = mPlanEndCalendar;
							tvSelectStartTime.setText(startCalendarStr);
						} else tvSelectEndTime.setText(startCalendarStr);
					}

					@Override
					public void onClear() {

					}
				});
	}

	private void setOriginalEe() {
		// Placeholder avatar with the name hidden, shown whenever no trustee is chosen.
		ImageLoader.displayImage(this, R.drawable.screen_add, rivAvatar);
		tvSelectName.setVisibility(View.GONE);
	}

	private void setSelectPeopleAvater(String avatar, String name) {
		tvSelectName.setVisibility(View.VISIBLE);
		tvSelectName.setText(name);
		// The name appears at once, but the avatar changes only when loading succeeds. A failed
		// load leaves the previous image in place.
		ImageLoader.displayImageWithGlide(this, avatar, new ImageLoadGlideCallBack() {
			@Override
			public void onSuccess(Bitmap resource) {
				rivAvatar.setImageBitmap(resource);
			}

			@Override
			public void onFailed() {
			}
		});
	}

	@Override
	public void showCompaniesSelect(List<Company> companys) {
		// An empty list shows a message instead of an empty selector.
		if (companys.size() != 0) {
			showOrganizationSelector(companys);
		} else {
			showMsg(R.string.no_other_organization);
		}
	}

	@Override
	public void closeActivity() {
		if (!isFromList) {
			Bundler.delegateListActivity().start(this);
		}
		finishView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MDEventBus.getBus().unregister(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the view fields through the ViewBinder above.
		ButterKnife.bind(this);
	}
}

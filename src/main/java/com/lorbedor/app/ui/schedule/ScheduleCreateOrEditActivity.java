/*
 * Runs one screen that creates or edits a schedule entry, in a mode chosen by the ScheduleViewType
 * extra that the static start helpers put into the launching Intent. onCreate reads that mode, and
 * initData then fills mSchedulePageData, the editable form state, either from defaults or from an
 * incoming ScheduleDetail. updateView copies that state into the widgets, and the widget listeners
 * and picker callbacks write user changes back into mSchedulePageData and mScheduleSharePageData.
 * mScheduleDetail holds the record that is handed back to the caller through setResult. Saving
 * posts up to three NetworkRequest objects in a chain (main data, share flag, reminder), and
 * onRequestSuccess matches each reply by request id to start the next request or finish.
 */
package com.lorbedor.app.ui.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.adapters.GroupDialogAdapter;
import com.lorbedor.app.adapters.ScheduleCreateHandleAdapter;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.api.GroupApi;
import com.lorbedor.app.manager.PostTextUtil;
import com.lorbedor.app.api.ScheduleRepository;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.ScheduleCategory;
import com.lorbedor.app.models.ScheduleCreateHandle;
import com.lorbedor.app.models.ScheduleEmailUser;
import com.lorbedor.app.models.User;
import com.lorbedor.app.models.schedule.ScheduleDetail;
import com.lorbedor.app.models.schedule.ScheduledUser;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.ui.schedule.page.SchedulePageData;
import com.lorbedor.app.ui.schedule.page.SchedulePageShareData;
import com.lorbedor.app.ui.schedule.presenter.SchedulePresenter;
import com.lorbedor.app.ui.schedule.view.ScheduleView;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.utils.ScheduleUtil;
import com.lorbedor.app.utils.ShareUtil;
import com.lorbedor.app.utils.UmengBuryUtil;
import com.lorbedor.app.views.utils.WraperGridLayoutManager;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ScheduleView so SchedulePresenter can call back into the screen, and acts as the
 * single click and checked-change listener for its widgets; onClick and onCheckedChanged dispatch
 * on view id.
 */
public class ScheduleCreateOrEditActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ScheduleView {

    public static final String TAG = ScheduleCreateOrEditActivity.class.getSimpleName();
    public static final String SCHEDULE_USER = "schedule_user";
    /**
     * Key for the ScheduleDetail passed in for EDIT, and also the key under which setResult
     * returns the current detail to the caller.
     */
    public static final String SCHEDULE_DETAIL = "schedule_detail";
    /**
     * Because both actionStart helpers always put this key, even when its value is null, initData
     * takes the Intent value and does not fall back to the detail's own recur time for those
     * launches.
     */
    public static final String SCHEDULE_RECUR_TIME = "schedule_recur_time";
    /**
     * Read into mSchedulePageData.isAllCalendar and sent as is_allCalendar "1" or "0" by the
     * reminder-only request.
     */
    public static final String SCHEDULE_IS_ALL_CALENDAR = "schedule_is_all_calendar";

    ScrollView svMain;
    private RelativeLayout rlRemind;
    RelativeLayout rlRepeat;
    private RelativeLayout rlParticipantPeople;
    RelativeLayout rlAbstract;
    private ImageView ivCategory;
    RelativeLayout rlShareToTrend;
    RelativeLayout rlShare;
    private EditText etTitle;
    private TextView etAddress;
    private EditText etAbstract;
    private TextView tvStartDate;
    private TextView tvStartTime;
    private TextView tvEndDate;
    private TextView tvEndTime;
    private TextView tvRemind;
    private TextView tvRepeat;
    private TextView tvParticipantPeople;
    private TextView tvShareToTrend;
    private SwitchButton swAllday;
    SwitchButton swShareToTrend;
    private SwitchButton swShare;
    private RecyclerView mRvHandle;

    RelativeLayout innerRlRepeat;
    RelativeLayout innerRlShareToTrend;
    RelativeLayout innerRlShare;

    /**
     * Main create or edit request; it is rebuilt by setRequestEngine before each save, so only the
     * latest engine's request id matches a reply in onRequestSuccess or onRequestFailure.
     */
    private NetworkRequest mRequestEngine;
    /**
     * Share-flag request, built from mScheduleSharePageData in saveShareDataToServer.
     */
    private NetworkRequest mRequestEngineShare;
    /**
     * Reminder request, built in saveRemindDataToServer and posted last in the save chain.
     */
    private NetworkRequest mRequestEngineRemid;

    /**
     * Record being edited, or a fresh one built in initData for the create modes. Form fields are
     * copied into it by setScheduleDetail only after a save succeeds, but category, address,
     * member and share-to-trend changes write to it directly. The presenter's change checks
     * compare the form state against it.
     */
    ScheduleDetail mScheduleDetail;
    SchedulePresenter mPresenter;
    GroupDialogAdapter groupDialogAdapter;
    ScheduleCreateHandleAdapter mScheduleCreateHandleAdapter;



    /**
     * Launch mode, read once in onCreate; CREATE is used when the extra is absent.
     */
    ScheduleViewType type;
    /**
     * Backing list of ScheduleCreateHandleAdapter. updateHandleShow replaces its contents in place
     * so the adapter keeps pointing at the same list.
     */
    List<ScheduleCreateHandle> mScheduleCreateHandles = new ArrayList<>();
    /**
     * Whether the "all colleagues" option is selected in the share dialog. A successful create
     * passes "0" to PostTextUtil.postToTrend when it is true and "1" when it is false.
     */
    boolean isShareToAll;

    /**
     * Groups shown in the share dialog through groupDialogAdapter; it is filled by
     * GroupApi.loadGroups the first time the dialog opens, and each Group's isTick marks whether
     * it is selected.
     */
    List<Group> groupList = new ArrayList<>();
    /**
     * Mirrors swShareToTrend. When it is true, a successful create also posts a trend message to
     * the ticked groups.
     */
    private boolean isShareToTrend;
    /**
     * Built in bindView to slide a view in from one screen width to the right over 300 ms.
     */
    TranslateAnimation rightToLeftAnimation;
    /**
     * Reset to true each time showShareGroupDialog opens the dialog.
     */
    boolean isFirstTick = true;
    /**
     * Editable form state that the main request sends; widgets read from it in updateView and
     * listeners write into it.
     */
    SchedulePageData mSchedulePageData = new SchedulePageData();
    /**
     * Share flag, id, child-calendar flag and recur time sent by the share request and compared by
     * isShareChanged.
     */
    private SchedulePageShareData mScheduleSharePageData = new SchedulePageShareData();

    /**
     * Starts the screen for a result. The request code is 104 for the create modes and 105 for
     * EDIT. CREATE_FROM_CHAT matches no case, so it gets 104 and no extras beyond the mode and the
     * recur time.
     */
    public static void actionStart(Activity context, ScheduleViewType type, ScheduleDetail scheduleDetail, String dateTime, String recurTime, boolean isAllCalendar) {
        Intent intent = new Intent(context, ScheduleCreateOrEditActivity.class);
        intent.putExtra(ScheduleViewType.class.getSimpleName(), type);
        int requestCode = 104;
        switch (type) {
            case CREATE:
            case CREATE_FROM_TREND:
                // The default date is added only when non-empty; initDefaultData parses it with
                // the pattern yyyy-MM-dd and takes only its year, month and day.
                if (!TextUtils.isEmpty(dateTime))
                    intent.putExtra("defaultDate", dateTime);
                break;
            case EDIT:
                requestCode = 105;
                intent.putExtra(SCHEDULE_DETAIL, scheduleDetail);
                intent.putExtra(SCHEDULE_IS_ALL_CALENDAR, isAllCalendar);
                break;

        }
        // Added for every mode, even when recurTime is null; see SCHEDULE_RECUR_TIME.
        intent.putExtra(SCHEDULE_RECUR_TIME, recurTime);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the Activity variant except that EDIT uses request code 106 and the result is
     * delivered to the fragment.
     */
    public static void actionStart(Fragment fragment, ScheduleViewType type, ScheduleDetail scheduleDetail, String dateTime, String recurTime, boolean isAllCalendar) {
        Intent intent = new Intent(fragment.getActivity(), ScheduleCreateOrEditActivity.class);
        intent.putExtra(ScheduleViewType.class.getSimpleName(), type);
        int requestCode = 104;
        switch (type) {
            case CREATE:
            case CREATE_FROM_TREND:
                if (!TextUtils.isEmpty(dateTime))
                    intent.putExtra("defaultDate", dateTime);
                break;
            case EDIT:
                requestCode = 106;
                intent.putExtra(SCHEDULE_DETAIL, scheduleDetail);
                intent.putExtra(SCHEDULE_IS_ALL_CALENDAR, isAllCalendar);
                break;

        }
        intent.putExtra(SCHEDULE_RECUR_TIME, recurTime);
        fragment.startActivityForResult(intent, requestCode);

    }

    /**
     * Uses startActivity, so no result comes back to the caller. The trend text becomes the
     * initial description, and the optional user is added as a participant in initData.
     */
    public static void actionStartFromTrend(Activity context, ScheduledUser scheduledUser, String data) {
        Intent intent = new Intent(context, ScheduleCreateOrEditActivity.class);
        intent.putExtra(ScheduleViewType.class.getSimpleName(), ScheduleViewType.CREATE_FROM_TREND);
        if (scheduledUser != null) {
            intent.putExtra(SCHEDULE_USER, scheduledUser);
        }
        intent.putExtra("trendContent", data);
        context.startActivity(intent);
    }

    /**
     * Fragment version of the trend launch; it also starts without a result.
     */
    public static void actionStartFromTrend(Fragment fragment, ScheduledUser scheduledUser, String data) {
        Intent intent = new Intent(fragment.getActivity(), ScheduleCreateOrEditActivity.class);
        intent.putExtra(ScheduleViewType.class.getSimpleName(), ScheduleViewType.CREATE_FROM_TREND);
        if (scheduledUser != null) {
            intent.putExtra(SCHEDULE_USER, scheduledUser);
        }
        intent.putExtra("trendContent", data);
        fragment.startActivity(intent);
    }


    /**
     * Opens CREATE_FROM_CHAT with request code 104, adding the given user as a participant when
     * one is supplied.
     */
    public static void actionStartFromChat(Fragment fragment, ScheduledUser scheduledUser) {
        Intent intent = new Intent(fragment.getActivity(), ScheduleCreateOrEditActivity.class);
        intent.putExtra(ScheduleViewType.class.getSimpleName(), ScheduleViewType.CREATE_FROM_CHAT);
        if (scheduledUser != null) {
            intent.putExtra(SCHEDULE_USER, scheduledUser);
        }
        fragment.startActivityForResult(intent, 104);
    }

    /**
     * The mode must be read before initToolBar and initData, which both switch on it. bindView
     * must run before initData fills the widgets. setViewShow runs last because it reads the
     * recurrence state that initData prepares.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_create);
        type = (ScheduleViewType) getIntent().getSerializableExtra(ScheduleViewType.class.getSimpleName());
        // Without the mode extra the screen behaves as CREATE.
        if (type == null)
            type = ScheduleViewType.CREATE;
        mPresenter = new SchedulePresenter(this, this);
        bindView();
        initToolBar();
        initData();
        setViewShow();
    }

    /**
     * Looks up every widget by id. The later setup steps assume these lookups have already run.
     */
    private void bindView() {
        svMain = (ScrollView) findViewById(R.id.sv_schedule_create);
        rlRemind = (RelativeLayout) findViewById(R.id.rl_schedule_create_remind);
        rlRepeat = (RelativeLayout) findViewById(R.id.rl_schedule_create_repeat);
        rlParticipantPeople = (RelativeLayout) findViewById(R.id.rl_schedule_create_participant_people);
        rlAbstract = (RelativeLayout) findViewById(R.id.rl_abstract);
        ivCategory = (ImageView) findViewById(R.id.iv_schedule_create_category);
        rlShareToTrend = (RelativeLayout) findViewById(R.id.rl_schedule_create_share_to_trend);
        rlShare = (RelativeLayout) findViewById(R.id.rl_share);
        etTitle = (EditText) findViewById(R.id.et_schedule_create_title);
        etAddress = (TextView) findViewById(R.id.tv_schedule_create_address);
        etAbstract = (EditText) findViewById(R.id.et_schedule_create_abstract);
        tvStartDate = (TextView) findViewById(R.id.tv_schedule_create_start_date);
        tvStartTime = (TextView) findViewById(R.id.tv_schedule_create_start_time);
        tvEndDate = (TextView) findViewById(R.id.tv_schedule_create_end_date);
        tvEndTime = (TextView) findViewById(R.id.tv_schedule_create_end_time);
        tvRemind = (TextView) findViewById(R.id.tv_schedule_create_remind);
        tvRepeat = (TextView) findViewById(R.id.tv_schedule_create_repeat);
        tvParticipantPeople = (TextView) findViewById(R.id.tv_schedule_create_participant_people);
        tvShareToTrend = (TextView) findViewById(R.id.tv_schedule_create_share_to_trend);
        swAllday = (SwitchButton) findViewById(R.id.sw_allday);
        swShareToTrend = (SwitchButton) findViewById(R.id.sw_schedule_create_share_to_trend);
        swShare = (SwitchButton) findViewById(R.id.sw_share);
        mRvHandle = (RecyclerView) findViewById(R.id.rv_handle);
        innerRlRepeat = (RelativeLayout) findViewById(R.id.inner_rl_schedule_create_repeat);
        innerRlShareToTrend = (RelativeLayout) findViewById(R.id.inner_rl_schedule_create_share_to_trend);
        innerRlShare = (RelativeLayout) findViewById(R.id.inner_rl_share);

        // Starts at x equal to the screen width in pixels and ends at 0, so the view slides in
        // from the right edge.
        rightToLeftAnimation = new TranslateAnimation(DisplayUtil.getScreenWidthPixel(this), 0, 0, 0);
        rightToLeftAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rightToLeftAnimation.setDuration(300);
    }

    /**
     * Uses the "create" title for all three create modes and the "edit" title for EDIT.
     */
    @Override
    public void initToolBar() {
        super.initToolBar();
        switch (type) {
            case CREATE:
            case CREATE_FROM_TREND:
            case CREATE_FROM_CHAT:
                mToolbar.setTitle(getString(R.string.schedule_create));
                break;
            case EDIT:
                mToolbar.setTitle(getString(R.string.schedule_edit));
                break;

        }
    }


    /**
     * updateView fills the widgets before setListener attaches the text watchers, so the initial
     * setText calls do not reach those watchers.
     */
    private void updateViewData() {
        updateView();
        setListener();
    }

    /**
     * Left empty; widget setup happens in bindView and initData.
     */
    @Override
    public void initView() {

    }


    /**
     * Prepares mScheduleDetail and mSchedulePageData for the launch mode and then fills the
     * widgets through updateViewData. Focus listeners and adapters are attached first because
     * updateViewData only adds the text watchers and click listeners.
     */
    @Override
    public void initData() {
        etAbstract.setOnFocusChangeListener(new AbstractFocusListener(this));
        etTitle.setOnFocusChangeListener(new TitleFocusListener(this));
        etAddress.setOnFocusChangeListener(new AddressFocusListener(this));
        // Both adapters wrap the activity's own lists, so later changes to groupList and
        // mScheduleCreateHandles show through them.
        groupDialogAdapter = new GroupDialogAdapter(this, groupList);
        mScheduleCreateHandleAdapter = new ScheduleCreateHandleAdapter(this, mScheduleCreateHandles);


        if (getIntent().hasExtra(SCHEDULE_DETAIL)) {
            mScheduleDetail = (ScheduleDetail) getIntent().getSerializableExtra(SCHEDULE_DETAIL);
        }
        // Create modes get a new detail, so participants, category, address and the creator can
        // later be written into it.
        if (mScheduleDetail == null) {
            mScheduleDetail = new ScheduleDetail("1");
        }
        // An Intent value, even null, takes priority; otherwise the recur time comes from the
        // detail.
        if (getIntent().hasExtra(SCHEDULE_RECUR_TIME)) {
            mSchedulePageData.recurTime = getIntent().getStringExtra(SCHEDULE_RECUR_TIME);
        } else if (mScheduleDetail != null) {
            mSchedulePageData.recurTime = mScheduleDetail.getRecur_time();
        }
        if (getIntent().hasExtra(SCHEDULE_IS_ALL_CALENDAR)) {
            mSchedulePageData.isAllCalendar = getIntent().getBooleanExtra(SCHEDULE_IS_ALL_CALENDAR, false);
        }

        // Each create mode applies defaults through initDefaultData, while EDIT copies the
        // incoming detail into the form state.
        switch (type) {
            case CREATE: {
                initDefaultData();
                updateViewData();
                break;
            }
            case CREATE_FROM_TREND: {
                ScheduledUser scheduledUser = (ScheduledUser) getIntent().getSerializableExtra(SCHEDULE_USER);
               mPresenter.addScheduledUser(mScheduleDetail, scheduledUser);
                initDefaultData();
                // Set after initDefaultData and before updateViewData so the trend text appears in
                // the abstract field.
                mSchedulePageData.desc = getIntent().getStringExtra("trendContent");
                updateViewData();
                break;
            }
            case EDIT: {
                if (mScheduleDetail == null) {
                    finish();
                    return;
                }
                mScheduleSharePageData.id = mScheduleDetail.getId();
                mScheduleSharePageData.isChildCalendar = mScheduleDetail.getIs_child_calendar();
                mScheduleSharePageData.recurTime = mScheduleDetail.getRecur_time();

                mSchedulePageData.id = mScheduleDetail.getId();
                // Copies title, times, reminder, recurrence, category and share flag from the
                // server record into the form state.
                setSchedulePageData(mScheduleDetail);
                updateViewData();
                break;
            }
            case CREATE_FROM_CHAT: {
                ScheduledUser scheduledUser = (ScheduledUser) getIntent().getSerializableExtra(SCHEDULE_USER);
                if (scheduledUser != null) {
                    mPresenter.addScheduledUser(mScheduleDetail, scheduledUser);
                }
                initDefaultData();
                updateViewData();
                break;
            }

        }
        // Seconds and milliseconds are cleared on both calendars so times compare at minute
        // precision; a start of 09:30:42 becomes 09:30:00.
        mSchedulePageData.startCalendar.set(Calendar.SECOND, 0);
        mSchedulePageData.startCalendar.set(Calendar.MILLISECOND, 0);
        mSchedulePageData.endCalendar.set(Calendar.SECOND, 0);
        mSchedulePageData.endCalendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Runs after updateHandleShow, which initData reaches through updateView, so on first display
     * its choice replaces the repeat-row visibility set there.
     */
    private void setViewShow() {
        // The repeat row is hidden when a create mode has no recurrence rule, or when EDIT has a
        // child calendar or a detail that is not all-calendar; in every other case it is shown.
        if (((type != ScheduleViewType.EDIT && mSchedulePageData.recur == null) ||
                (type == ScheduleViewType.EDIT && mScheduleDetail != null && (mScheduleDetail.isChildCalendar() || !mScheduleDetail.isAllCalendar())))) {
            rlRepeat.setVisibility(View.GONE);
        } else {
            rlRepeat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the form state from a server record. The share fields go into mScheduleSharePageData
     * so the share request can be sent on its own.
     */
    private void setSchedulePageData(ScheduleDetail scheduleDetail) {
        mScheduleSharePageData.id = scheduleDetail.getId();
        mScheduleSharePageData.isChildCalendar = scheduleDetail.getIs_child_calendar();
        mScheduleSharePageData.recurTime = scheduleDetail.getRecur_time();
        mSchedulePageData.id = scheduleDetail.getId();
        mSchedulePageData.title = scheduleDetail.getTitle();
        mSchedulePageData.address = scheduleDetail.getAddress();
        mSchedulePageData.desc = scheduleDetail.getDes();
        // All-day records are parsed with the date-only pattern and timed records with yyyy-MM-dd
        // HH:mm. If parsing returns null, the calendar keeps the value it already had.
        Date startTime;
        if (scheduleDetail.getAllday() == 1)
            startTime = DateUtil.getDateFromAPI24Hours(scheduleDetail.getStart_time(), "yyyy-MM-dd");
        else
            startTime = DateUtil.getDateFromAPI24Hours(scheduleDetail.getStart_time(), "yyyy-MM-dd HH:mm");
        if (startTime != null)
            mSchedulePageData.startCalendar.setTime(startTime);

        Date endTime;
        if (scheduleDetail.getAllday() == 1)
            endTime = DateUtil.getDateFromAPI24Hours(scheduleDetail.getEnd_time(), "yyyy-MM-dd");
        else
            endTime = DateUtil.getDateFromAPI24Hours(scheduleDetail.getEnd_time(), "yyyy-MM-dd HH:mm");
        if (endTime != null)
            mSchedulePageData.endCalendar.setTime(endTime);
        // remindType 0 means no reminder, and remindTime is then left at its current value.
        mSchedulePageData.remindType = scheduleDetail.getRemindType();
        // The reminder time arrives as text; Integer.parseInt throws NumberFormatException if it
        // is not a whole number.
        if (mSchedulePageData.remindType != 0) {
            mSchedulePageData.remindTime = Integer.parseInt(scheduleDetail.getRemindTime());
        }
        mSchedulePageData.allday = scheduleDetail.getAllday();
        mSchedulePageData.isRecur = scheduleDetail.getIs_recur();
        // The recurrence rule is copied only when isRecur is 1, so recur stays null otherwise, and
        // updateRepeat then leaves the repeat text as it was.
        if (mSchedulePageData.isRecur == 1)
            mSchedulePageData.recur = scheduleDetail.getRecur();
        mSchedulePageData.catId = scheduleDetail.getCatID();
        mSchedulePageData.private2 = scheduleDetail.getPrivate2();
        mScheduleSharePageData.isShare = scheduleDetail.isShare();
    }

    /**
     * Writes the form state back into mScheduleDetail after the server has accepted a save. It
     * does nothing when either object is null.
     */
    private void setScheduleDetail(SchedulePageData schedulePageData) {
        if (schedulePageData == null || mScheduleDetail == null)
            return;
        mScheduleDetail.setTitle(mSchedulePageData.title);
        mScheduleDetail.setAddress(mSchedulePageData.address);
        mScheduleDetail.setDes(mSchedulePageData.desc);
        // Both times are written with DateUtil.getAPIDateStr24Hours, the counterpart of the
        // parsing done in setSchedulePageData.
        mScheduleDetail.setStart_time(DateUtil.getAPIDateStr24Hours(new Date(mSchedulePageData.startCalendar.getTimeInMillis())));
        mScheduleDetail.setEnd_time(DateUtil.getAPIDateStr24Hours(new Date(mSchedulePageData.endCalendar.getTimeInMillis())));
        mScheduleDetail.setRemindType(mSchedulePageData.remindType);
        // Stored as text, so a remindTime of 15 becomes "15".
        mScheduleDetail.setRemindTime(mSchedulePageData.remindTime + "");
        mScheduleDetail.setAllday(mSchedulePageData.allday);
        mScheduleDetail.setIs_recur(mSchedulePageData.isRecur);
        if (mSchedulePageData.isRecur == 1)
            mScheduleDetail.setRecur(mSchedulePageData.recur);

        mScheduleDetail.setPrivate2(mSchedulePageData.private2);
        mScheduleDetail.setShare(mScheduleSharePageData.isShare);

    }

    /**
     * Sets the default start and end for the create modes: start is rounded up to the next half
     * hour boundary and end is one hour later.
     */
    private void initDefaultData() {
        // A recur time passed in marks the new detail as recurring.
        if (mScheduleDetail != null && !TextUtils.isEmpty(mSchedulePageData.recurTime)) {
            mScheduleDetail.setRecur_time(mSchedulePageData.recurTime);
            mScheduleDetail.setIs_recur(1);
        }

        // Only year, month and day come from defaultDate; the current clock time is kept for the
        // rounding below.
        String dateTime = getIntent().getStringExtra("defaultDate");
        if (!TextUtils.isEmpty(dateTime)) {
            Calendar mCalendar = Calendar.getInstance();
            Date date = DateUtil.getDate(dateTime, "yyyy-MM-dd");
            mCalendar.setTime(date);
            mSchedulePageData.startCalendar.set(Calendar.YEAR, mCalendar.get(Calendar.YEAR));
            mSchedulePageData.startCalendar.set(Calendar.MONTH, mCalendar.get(Calendar.MONTH));
            mSchedulePageData.startCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH));
        }
        // Minutes up to 30 move to :30 within the same hour, e.g. 14:10 becomes 14:30. Later
        // minutes move to :00 of the next hour, e.g. 14:45 becomes 15:00, and 23:45 becomes 00:00
        // of the next day because Calendar.add carries into the date.
        if (mSchedulePageData.startCalendar.get(Calendar.MINUTE) <= 30) {
            mSchedulePageData.startCalendar.set(Calendar.MINUTE, 30);
        } else {
            mSchedulePageData.startCalendar.set(Calendar.MINUTE, 0);
            mSchedulePageData.startCalendar.add(Calendar.HOUR, 1);
        }
        // End is a copy of start, so moving it never moves start; with start 14:30 the end is
        // 15:30.
        mSchedulePageData.endCalendar = (Calendar) mSchedulePageData.startCalendar.clone();
        mSchedulePageData.endCalendar.add(Calendar.HOUR, 1);
    }

    /**
     * Pushes the whole form state into the widgets and refreshes every derived row.
     */
    public void updateView() {
        // Runs first so that text received through ACTION_SEND replaces desc before the abstract
        // field is filled.
        isActionSend(getIntent());
        etTitle.setText(mSchedulePageData.title);
        // Puts the cursor after the existing title text.
        if (etTitle.getText() != null)
            etTitle.setSelection(etTitle.getText().length());
        etAddress.setText(mSchedulePageData.address);
        etAbstract.setText(mSchedulePageData.desc);
        // Sets the switches without animation. Their checked listeners are attached later in
        // setListener.
        swAllday.setCheckedImmediately(mSchedulePageData.allday == 1);
        swShare.setCheckedImmediately(mScheduleSharePageData.isShare);
        updateScheduleTime();
        updateRemind();
        updateRepeat();
        updateParticipantPeople();
        updateCategory();
        updateShareToTrend();
        updateHandleShow();
    }

    /**
     * Decides which optional sections (repeat, description, share) appear as full rows. A section
     * that stays hidden is offered instead as a handle item in the mRvHandle grid, except in the
     * permission cases below, which drop the handle as well.
     */
    private void updateHandleShow() {
        List<ScheduleCreateHandle> handles = new ArrayList<>();
        // When EDIT has recurrence, the repeat row is shown unless the detail is a child calendar,
        // or is recurring and not all-calendar; in those cases it is hidden and no repeat handle
        // is added.
        if (type == ScheduleViewType.EDIT && mSchedulePageData.isRecur != 0) {
            rlRepeat.setVisibility(View.VISIBLE);
            if (type == ScheduleViewType.EDIT) {
                if (mScheduleDetail != null && (mScheduleDetail.isChildCalendar() || mSchedulePageData.isRecur == 1 && !mScheduleDetail.isAllCalendar()))
                    rlRepeat.setVisibility(View.GONE);
            }
        } else {
            rlRepeat.setVisibility(View.GONE);
            handles.add(ScheduleRepository.createRepeatHandle());
            // At this point the repeat handle is the only entry, so index 0 removes it for a child
            // calendar that is not all-calendar.
            if (type == ScheduleViewType.EDIT) {
                if (mScheduleDetail != null && mScheduleDetail.isChildCalendar() && !mScheduleDetail.isAllCalendar())
                    handles.remove(0);
            }
        }

        // EDIT with a non-empty description shows the abstract row. Every other case hides the row
        // and adds a description handle.
        if (type == ScheduleViewType.EDIT && !TextUtils.isEmpty(mSchedulePageData.desc)) {
            rlAbstract.setVisibility(View.VISIBLE);
        } else {
            handles.add(ScheduleRepository.createDescHandle());
            rlAbstract.setVisibility(View.GONE);
        }

        // The share row is shown only in EDIT for a detail that is already shared and only to its
        // creator. Otherwise the share rows are hidden and a share handle is added.
        if (type == ScheduleViewType.EDIT && mScheduleSharePageData.isShare) {
            rlShare.setVisibility(View.VISIBLE);
            if (type != ScheduleViewType.EDIT) {
                rlShareToTrend.setVisibility(View.VISIBLE);
                rlShare.setVisibility(View.GONE);
            }
            if (!mPresenter.isCreator(mScheduleDetail)) {
                rlShare.setVisibility(View.GONE);
            }
        } else {
            handles.add(ScheduleRepository.createShareHandle());
            rlShare.setVisibility(View.GONE);
            rlShareToTrend.setVisibility(View.GONE);
            // Removes the share handle that was just added, the last entry, when the current user
            // is not the creator.
            if (!mPresenter.isCreator(mScheduleDetail)) {
                handles.remove(handles.size() - 1);
            }
        }

        // With no handles the grid is hidden.
        if (handles.size() == 0) {
            mRvHandle.setVisibility(View.GONE);
        } else {
            // The column count equals the number of handles but is at least 2, so one handle gives
            // 2 columns and three handles give 3.
            int spanCount = handles.size();
            if (spanCount < 3)
                spanCount = 2;
            WraperGridLayoutManager wraperGridLayoutManager = new WraperGridLayoutManager(this, spanCount);
            mRvHandle.setLayoutManager(wraperGridLayoutManager);
            // The list is refilled in place and the same adapter is set again, so the grid shows
            // the new handles.
            mScheduleCreateHandles.clear();
            mScheduleCreateHandles.addAll(handles);
            mRvHandle.setAdapter(mScheduleCreateHandleAdapter);
        }

    }


    /**
     * When the screen was opened by ACTION_SEND with text/plain, the shared EXTRA_TEXT becomes the
     * description. The local type holds the Intent's MIME type and shadows the mode field.
     */
    private void isActionSend(Intent intent) {
        String type = intent.getType();
        String action = intent.getAction();
        if (Intent.ACTION_SEND.equals(action) && type.equals("text/plain")) {
            mSchedulePageData.desc = intent.getStringExtra(Intent.EXTRA_TEXT);
        }
    }

    /**
     * The presenter view callbacks below are left empty on this screen; its widgets are refreshed
     * through updateView and the specific update methods.
     */
    @Override
    public void updatePageShow(ScheduleDetail scheduleDetail) {

    }

    @Override
    public void updateRecurCollapsed(boolean isCollapsed) {

    }

    @Override
    public void updateDescCollapsed(boolean isCollapsed) {

    }

    @Override
    public void updateCategoryCollapsed(boolean isCollapsed) {

    }

    @Override
    public void updateShareCollapsed(boolean isCollapsed) {

    }

    @Override
    public void updatePageEnabled(boolean isEnabled) {

    }

    /**
     * Opens the share window with the schedule share type and no extra options.
     */
    @Override
    public void share(String title, String content, String url) {
        ShareUtil.showShareWindow(this, title, content, url, null, null, ShareUtil.ShareType.TYPE_SCHEDULE);
    }

    @Override
    public void showInfoDialog(String content) {
        DialogUtil.showSimpleDialog(this, content, null);
    }

    /**
     * Called once through updateViewData. Calling it again would add a second set of text
     * watchers, because addTextChangedListener adds rather than replaces.
     */
    @Override
    public void setListener() {
        mScheduleCreateHandleAdapter.setOnItemClickListener(new HandleItemClickListener(this));
        etTitle.addTextChangedListener(new TitleTextWatcher(this));
        etAddress.addTextChangedListener(new AddressTextWatcher(this));
        etAbstract.addTextChangedListener(new AbstractTextWatcher(this));
        etAddress.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvShareToTrend.setOnClickListener(this);
        rlRemind.setOnClickListener(this);
        rlRepeat.setOnClickListener(this);
        ivCategory.setOnClickListener(this);
        swAllday.setOnCheckedChangeListener(this);
        swShareToTrend.setOnCheckedChangeListener(this);
        swShare.setOnCheckedChangeListener(this);
        rlParticipantPeople.setOnClickListener(this);
    }

    /**
     * Each branch first reports an event key through UmengBuryUtil.bury that depends on create or
     * edit mode, then opens the matching picker or screen.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_schedule_create_category) {
            if (type == ScheduleViewType.EDIT) {
                UmengBuryUtil.bury("schedule_edit_categary");
            }
            UmengBuryUtil.bury("schedule_create_categary");
            // The category picker does not open for a participant who is not the creator but has
            // confirmed, or when there is no detail.
            if (!mPresenter.isCreator(mScheduleDetail) && mPresenter.isParticipant(mScheduleDetail) && mPresenter.isConfirmed(mScheduleDetail)
                    || mScheduleDetail == null) {
            } else {
                // Passes the detail's groups, its current category and whether the user is the
                // creator. The case 1101 branch of onActivityResult reads this screen's
                // SCHEDULE_CATEGORY and SCHEDULE_SHARE_GROUPS extras.
                ScheduleCategorySelectActivity.actionStart(this, mScheduleDetail.getGroups(), mScheduleDetail.getScheduleCategory(), mPresenter.isCreator(mScheduleDetail));
            }

        } else if (i == R.id.tv_schedule_create_address) {
            // The chosen address comes back through the ScheduleSelectAddressActivity.REQUEST_CODE
            // branch of onActivityResult.
            ScheduleSelectAddressActivity.actionStart(this);

        } else if (i == R.id.tv_schedule_create_start_date) {
            if (type == ScheduleViewType.CREATE) {
                UmengBuryUtil.bury("schedule_create_time");
            } else if (type == ScheduleViewType.EDIT) {
                UmengBuryUtil.bury("schedule_edit_time");
            }

            // The date and time pickers edit the start or end calendar through their listener
            // objects.
            DialogUtil.showDatePickerDialog(this, mSchedulePageData.startCalendar, new StartDatePickerListener(this));
        } else if (i == R.id.tv_schedule_create_start_time) {
            if (type == ScheduleViewType.CREATE) {
                UmengBuryUtil.bury("schedule_create_time");
            } else if (type == ScheduleViewType.EDIT) {
                UmengBuryUtil.bury("schedule_edit_time");
            }
            DialogUtil.showTimePickerDialog(this, mSchedulePageData.startCalendar, new StartTimePickerListener(this));

        } else if (i == R.id.tv_schedule_create_end_date) {
            if (type == ScheduleViewType.CREATE) {
                UmengBuryUtil.bury("schedule_create_time");
            } else if (type == ScheduleViewType.EDIT) {
                UmengBuryUtil.bury("schedule_edit_time");
            }
            DialogUtil.showDatePickerDialog(this, mSchedulePageData.endCalendar, new EndDatePickerListener(this));

        } else if (i == R.id.tv_schedule_create_end_time) {
            if (type == ScheduleViewType.CREATE) {
                UmengBuryUtil.bury("schedule_create_time");
            } else if (type == ScheduleViewType.EDIT) {
                UmengBuryUtil.bury("schedule_edit_time");
            }
            DialogUtil.showTimePickerDialog(this, mSchedulePageData.endCalendar, new EndTimePickerListener(this));

        } else if (i == R.id.rl_schedule_create_remind) {
            if (type == ScheduleViewType.CREATE) {
                UmengBuryUtil.bury("schedule_create_notify");
            } else if (type == ScheduleViewType.EDIT) {
                UmengBuryUtil.bury("schedule_edit_notify");
            }
            ScheduleUtil.showScheduleRemindDialog(this, mSchedulePageData.remindType, mSchedulePageData.remindTime, new RemindListener(this));
        } else if (i == R.id.rl_schedule_create_repeat) {
            if (type == ScheduleViewType.CREATE) {
                UmengBuryUtil.bury("schedule_create_same_operate");
            } else if (type == ScheduleViewType.EDIT) {
                UmengBuryUtil.bury("schedule_edit_same_operate");
            }

            ScheduleUtil.showScheduleRepeatDialog(context, mSchedulePageData.isRecur, mSchedulePageData.recur, new RepeatListener(this));
        } else if (i == R.id.rl_schedule_create_participant_people) {
            if (type == ScheduleViewType.CREATE) {
                UmengBuryUtil.bury("schedule_create_invite");
            } else if (type == ScheduleViewType.EDIT) {
                UmengBuryUtil.bury("schedule_edit_invite");
            }
            // The member screen needs a creator on the detail; if none is set and no user is
            // logged in, the click does nothing.
            if (mScheduleDetail == null) {
                mScheduleDetail = new ScheduleDetail();
            }

            // Use the current user as creator when none is set yet
            if (mScheduleDetail.getUser() == null) {
                User user = App.getInstance().getCurrentUser();
                if (user == null) {
                    return;
                }
                mScheduleDetail.setUser(user.toScheduledUser());
            }
            // The edited member list returns through the DetailActivity.REQUEST_SCHEDULE_MEMBER
            // branch of onActivityResult.
            DetailActivity.actionStartScheduleMember(this, mScheduleDetail);

        } else if (i == R.id.tv_schedule_create_share_to_trend) {
            // Passing false keeps the current group ticks and the all-colleagues choice, so the
            // user edits the existing selection.
            showShareGroupDialog(false);
        }
    }


    /**
     * Handles the three switches: all-day, share to trend, and the share flag.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sw_allday:
                // Stores 1 or 0 and redraws the times, which hides the time fields for all-day
                // events.
                mSchedulePageData.allday = isChecked ? 1 : 0;
                updateScheduleTime();
                break;
            case R.id.sw_schedule_create_share_to_trend:
                // The category changes only when the switch actually goes from off to on. Turning
                // it on then opens the group dialog with fresh ticks, while turning it off just
                // hides the group summary.
                if (isShareToTrend != isChecked) {
                    isShareToTrend = isChecked;
                    if (isShareToTrend) {
                        changeToWorkCategory();
                    }

                }
                if (isShareToTrend) {
                    showShareGroupDialog(true);
                } else {
                    updateShareToTrend();
                }
                break;
            case R.id.sw_share:
                // The new state is read from swShare itself; an event is reported only when
                // sharing is switched off.
                if (!swShare.isChecked()) {
                    UmengBuryUtil.bury("share_permission");
                }
                mScheduleSharePageData.isShare = swShare.isChecked();
                break;
        }
    }

    /**
     * Writes the fixed category id and colour code into both the form state and the detail, so
     * updateCategory shows the new icon at once.
     */
    private void changeToWorkCategory() {
        mSchedulePageData.catId = "1";
        mScheduleDetail.setCatID(mSchedulePageData.catId);
        mScheduleDetail.setColor(99);
        updateCategory();
    }


    /**
     * Save is enabled only when the title has a non-blank character; a title of three spaces
     * leaves it disabled.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_schedule_create, menu);
        menu.findItem(R.id.menu_schedule_create_finish).setEnabled(!TextUtils.isEmpty(mSchedulePageData.title) && mSchedulePageData.title.trim().length() > 0);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * For EDIT, only the first changed part is posted here, checked in the order main data, share
     * flag, reminder. The remaining changed parts are chained from onRequestSuccess. If nothing
     * changed, the screen just closes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_schedule_create_finish:
                if (type == ScheduleViewType.EDIT) {
                    boolean isEdit = false;
                    if (mPresenter.isScheduleChanged(mScheduleDetail, mSchedulePageData)) {
                        isEdit = true;
                        // A schedule with more than one member asks for confirmation before
                        // saving; a single-member schedule saves directly.
                        if (mPresenter.getMemberCount(mScheduleDetail) > 1) {
                            showReconfirmDialog();
                        } else {
                            saveDataToServer();
                        }
                    } else if (mPresenter.isShareChanged(mScheduleDetail, mScheduleSharePageData)) {
                        isEdit = true;
                        saveShareDataToServer();
                    } else if (mPresenter.isRemindChanged(mScheduleDetail, mSchedulePageData)) {
                        isEdit = true;
                        saveRemindDataToServer();
                    }
                    if (!isEdit) {
                        finish();
                    }
                } else {
                    saveDataToServer();
                }
                // These events are reported as soon as the save is started, whatever the result.
                if (swShareToTrend.isChecked()) {
                    UmengBuryUtil.bury("create_task_share_to_news");
                }
                if (swAllday.isChecked()) {
                    if (type == ScheduleViewType.CREATE) {
                        UmengBuryUtil.bury("schedule_create_all_day");
                    } else if (type == ScheduleViewType.EDIT) {
                        UmengBuryUtil.bury("schedule_edit_all_day");
                    }

                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Delegates to createOrEditScheduleDetail, which validates the form before posting.
     */
    final void saveDataToServer() {
        createOrEditScheduleDetail();
    }


    /**
     * The progress dialog for this request is shown by onRequestStart.
     */
    private void saveShareDataToServer() {
        mRequestEngineShare = new NetworkRequest.Builder().setSharePageData(mScheduleSharePageData).build();
        post(mRequestEngineShare);
    }

    /**
     * Sends only the reminder change. For example, remindType 1 with remindTime 15 gives
     * c_remindType "1" and c_remindTime "15".
     */
    private void saveRemindDataToServer() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("c_id", mSchedulePageData.id);
        parameters.put("c_remindType", String.valueOf(mSchedulePageData.remindType));
        parameters.put("c_remindTime", String.valueOf(mSchedulePageData.remindTime));
        if (mSchedulePageData.isAllCalendar)
            parameters.put("is_allCalendar", "1");
        else
            parameters.put("is_allCalendar", "0");
        // recur_time is sent only when a recurrence occurrence time is known.
        if (!TextUtils.isEmpty(mSchedulePageData.recurTime)) {
            parameters.put("recur_time", mSchedulePageData.recurTime);
        }
        // The reply value is read under the key count as a String.
        mRequestEngineRemid = new NetworkRequest.Builder().setUrl(ApiUrls.getUrl("/calendar/upCalRemind")).setParams(parameters).setResultClass(String.class).setResultKey("count").build();
        post(mRequestEngineRemid);
    }


    /**
     * Offers two actions, "save and send" and "save", whose handling lives in
     * ReconfirmDialogCallback.
     */
    private void showReconfirmDialog() {
        DialogUtil.showSimpleDialog(this, getString(R.string.tips), GravityEnum.START, getString(R.string.schedule_edit_reconfirm_text)
                , GravityEnum.START, getString(R.string.save_and_send), getString(R.string.save), new ReconfirmDialogCallback(this));
    }

    /**
     * Applies results from the member, category and address screens. Each branch calls setResult
     * so the caller gets the updated detail even if the user leaves without saving.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case DetailActivity.REQUEST_SCHEDULE_MEMBER:
                if (resultCode == RESULT_OK) {
                    // A returned detail replaces mScheduleDetail, and the participant count is
                    // redrawn.
                    if (data != null && data.hasExtra(SCHEDULE_DETAIL)) {
                        mScheduleDetail = (ScheduleDetail) data.getSerializableExtra(SCHEDULE_DETAIL);
                        updateParticipantPeople();
                        setResult();
                    } else if (null == data){
                        // An OK result with no data closes this screen at once with RESULT_OK and
                        // no detail.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                break;
            // Category screen result: share groups are applied first, then the category.
            case 1101:
                if (resultCode == RESULT_OK && data.hasExtra(ScheduleCategorySelectActivity.SCHEDULE_CATEGORY)) {
                    if (data.hasExtra(ScheduleCategorySelectActivity.SCHEDULE_SHARE_GROUPS)) {
                        ArrayList shareGroups = (ArrayList) data.getSerializableExtra(ScheduleCategorySelectActivity.SCHEDULE_SHARE_GROUPS);
                        if (shareGroups != null)
                            mPresenter.setShareGroups(mScheduleDetail, shareGroups);
                    }
                    ScheduleCategory scheduleCategory = (ScheduleCategory) data.getSerializableExtra(ScheduleCategorySelectActivity.SCHEDULE_CATEGORY);
                    // The presenter updates the category and the result only when the category id
                    // differs from the current one; the form state and icon are refreshed either
                    // way.
                    if (!TextUtils.equals(mScheduleDetail.getScheduleCategory().getCatID(), scheduleCategory.getCatID())) {
                        mPresenter.setCategory(mScheduleDetail, scheduleCategory);
                        setResult();
                    }
                    mSchedulePageData.catId = scheduleCategory.getCatID();
                    updateCategory();
                    // Category id "0" turns the share-to-trend switch off, and through
                    // onCheckedChanged that clears isShareToTrend and hides the group summary.
                    if (mSchedulePageData.catId.equals("0"))
                        swShareToTrend.setChecked(false);
                }
                break;
            case ScheduleSelectAddressActivity.REQUEST_CODE:
                // The address is written to the detail, the form state and the field together, so
                // all three agree.
                if (resultCode == RESULT_OK && data.hasExtra(ScheduleSelectAddressActivity.SCHEDULE_ADDRESS)) {
                    String address = data.getStringExtra(ScheduleSelectAddressActivity.SCHEDULE_ADDRESS);
                    mScheduleDetail.setAddress(address);
                    mSchedulePageData.address = address;
                    etAddress.setText(address);
                    setResult();
                }
                break;
        }
    }

    /**
     * Validates the form, fills the participant fields, and posts the main request.
     */
    private void createOrEditScheduleDetail() {

        // A null, empty or whitespace-only title shows a message and nothing is sent.
        if (TextUtils.isEmpty(mSchedulePageData.title) || mSchedulePageData.title.trim().length() <= 0) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.schedule_title_cant_be_null);
            return;
        }
        // Timed events are rejected when the end is before the start. All-day events are rejected
        // only when start and end fall on different days and the end is earlier, so a same-day
        // all-day event with start 10:00 and end 09:00 passes.
        if ((mSchedulePageData.allday != 1 && mSchedulePageData.endCalendar.getTimeInMillis() < mSchedulePageData.startCalendar.getTimeInMillis()) ||
                (mSchedulePageData.allday == 1
                        && !DateUtil.getStr(mSchedulePageData.startCalendar.getTime(), "yyyy-MM-dd").equals(DateUtil.getStr(mSchedulePageData.endCalendar.getTime(), "yyyy-MM-dd"))
                        && mSchedulePageData.endCalendar.getTimeInMillis() < mSchedulePageData.startCalendar.getTimeInMillis())) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.schedule_end_time_cant_early_than_start_time);
            return;
        }
        // For category id "0", the group ids are taken from the detail.
        if (mScheduleDetail != null && mSchedulePageData.catId.equals("0"))
            mSchedulePageData.groupIds = mScheduleDetail.getGroupIds();
        // Participant ids are joined with commas and the trailing comma is removed, so ids 7 and 9
        // give "7,9"; an empty list gives an empty string.
        if (mScheduleDetail != null && mScheduleDetail.getJoined() != null && mScheduleDetail.getJoined().getUsers() != null) {
            StringBuilder builder = new StringBuilder();
            for (ScheduledUser user : mScheduleDetail.getJoined().getUsers()) {
                builder.append(user.getId());
                builder.append(",");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            mSchedulePageData.userIds = builder.toString();
        }
        // Email participants are joined the same way, using each entry's name.
        if (mScheduleDetail != null && mScheduleDetail.getJoined() != null && mScheduleDetail.getJoined().getEmails() != null) {
            StringBuilder builder = new StringBuilder();
            for (ScheduleEmailUser user : mScheduleDetail.getJoined().getEmails()) {
                builder.append(user.getName());
                builder.append(",");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            mSchedulePageData.emails = builder.toString();
        }

        // The mode decides whether the main request creates or edits; the create modes all map to
        // Create.
        switch (type) {
            case CREATE:
            case CREATE_FROM_TREND:
            case CREATE_FROM_CHAT:
                mSchedulePageData.requestType = SchedulePageData.Type.Create;
                break;
            case EDIT:
                mSchedulePageData.requestType = SchedulePageData.Type.Edit;
                break;
        }
        // The progress dialog is shown before posting and is hidden in the success or failure
        // handlers.
        showProgressDialog();
        setRequestEngine();
        post(mRequestEngine);


    }


    /**
     * Builds a new main request from the form state. It replaces the previous engine, so replies
     * to older main requests no longer match.
     */
    private void setRequestEngine() {
        switch (type) {

            case CREATE:
            case CREATE_FROM_TREND:
            case CREATE_FROM_CHAT:
                mSchedulePageData.requestType = SchedulePageData.Type.Create;
                break;
            case EDIT:
                mSchedulePageData.requestType = SchedulePageData.Type.Edit;
                break;
        }
        mRequestEngine = new NetworkRequest.Builder().setPageData(mSchedulePageData).build();
    }


    /**
     * Shows the progress dialog for every request the screen starts, including the chained share
     * and reminder requests.
     */
    @Override
    public void onRequestStart(String what) {
        super.onRequestStart(what);
        showProgressDialog();
    }

    /**
     * Tells replies apart by comparing the reply id with each engine's request id, then moves the
     * save chain forward.
     */
    @Override
    public void onRequestSuccess(String what, Object result, int tag) {
        super.onRequestSuccess(what, result, tag);
        if (mRequestEngine != null && what.equals(mRequestEngine.getRequestId())) {
            switch (mSchedulePageData.requestType) {
                case Create:
                    hideProgressDialog();
                    Toastor.showSingletonToast(App.getAppContext(), R.string.schedule_create_success);
                    // For share to trend, a message is posted to the ticked groups after the
                    // create succeeds.
                    if (isShareToTrend) {
                        // Ticked group ids are joined with commas, without a trailing comma.
                        StringBuilder groupIds = new StringBuilder();
                        for (Group group : groupList) {
                            if (group.isTick) {
                                groupIds.append(group.getId());
                                groupIds.append(",");
                            }
                        }
                        if (groupIds.length() > 0) {
                            groupIds.deleteCharAt(groupIds.length() - 1);
                        }
                        // Start and end are formatted with the localized year, month and day
                        // words, and with the time as well unless the event is all-day.
                        StringBuilder dateBuilder = new StringBuilder();
                        String startDateStr;
                        if (mSchedulePageData.allday == 1) {
                            startDateStr = DateUtil.getStr(mSchedulePageData.startCalendar.getTime(), "yyyy-" + ResUtil.getStringRes(R.string.year)
                                    + "MM" + ResUtil.getStringRes(R.string.month) + "dd" + ResUtil.getStringRes(R.string.sun));
                        } else {
                            startDateStr = DateUtil.getStr(mSchedulePageData.startCalendar.getTime(), "yyyy-" + ResUtil.getStringRes(R.string.year) + "MM"
                                    + ResUtil.getStringRes(R.string.month) + "dd" + ResUtil.getStringRes(R.string.sun) + " HH:mm");
                        }
                        // Everything up to and including the first character of the year word is
                        // cut off, so the message starts at the month.
                        startDateStr = startDateStr.substring(startDateStr.indexOf(ResUtil.getStringRes(R.string.year)) + 1);
                        String endDateStr;
                        if (mSchedulePageData.allday == 1) {
                            endDateStr = DateUtil.getStr(mSchedulePageData.endCalendar.getTime(), "yyyy-" + ResUtil.getStringRes(R.string.year) + "MM"
                                    + ResUtil.getStringRes(R.string.month) + "dd" + ResUtil.getStringRes(R.string.sun));
                        } else {
                            endDateStr = DateUtil.getStr(mSchedulePageData.endCalendar.getTime(), "yyyy-" + ResUtil.getStringRes(R.string.year) + "MM"
                                    + ResUtil.getStringRes(R.string.month) + "dd" + ResUtil.getStringRes(R.string.sun) + " HH:mm");
                        }
                        endDateStr = endDateStr.substring(endDateStr.indexOf(ResUtil.getStringRes(R.string.year)) + 1);
                        // Identical start and end strings are shown once; otherwise they are
                        // joined as "start - end", and all-day events get a marker in brackets.
                        if (startDateStr.equals(endDateStr)) {
                            dateBuilder.append(startDateStr);
                        } else {
                            dateBuilder.append(startDateStr).append(" - ").append(endDateStr);
                        }
                        if (mSchedulePageData.allday == 1) {
                            dateBuilder.append(" (").append(ResUtil.getStringRes(R.string.schedule_allday_event)).append(")");
                        }
                        // The message carries the new schedule id from the reply and the title
                        // between two [CALENDAR] markers, followed by the date text.
                        PostTextUtil.postToTrend(this, ResUtil.getStringRes(R.string.created_schedule) + " [CALENDAR]" + result.toString() + "|" + mSchedulePageData.title + "[CALENDAR] (" + dateBuilder.toString() + ")",
                                groupIds.toString(), isShareToAll ? "0" : "1");
                    }
                    // The form is copied into the detail, the returned id is set, and the detail
                    // is passed back before closing.
                    setScheduleDetail(mSchedulePageData);
                    mScheduleDetail.setId(result.toString());
                    setResult();
                    finish();
                    break;
                case Edit:
                    boolean oldShare = mScheduleDetail.isShare();
                    int oldRemindType = mScheduleDetail.getRemindType();
                    String oldRemindTime = mScheduleDetail.getRemindTime();
                    setScheduleDetail(mSchedulePageData);
                    // Share and remind are kept at their saved values until their own requests
                    // succeed, so the checks below still see those changes.
                    mScheduleDetail.setShare(oldShare);
                    mScheduleDetail.setRemindType(oldRemindType);
                    mScheduleDetail.setRemindTime(oldRemindTime);
                    // A recurring detail that is not a child calendar and not all-calendar is
                    // returned marked as a child calendar with sharing off.
                    if (!mScheduleDetail.isChildCalendar() && mScheduleDetail.getIs_recur() == 1 && !mScheduleDetail.isAllCalendar) {
                        mScheduleDetail.setIs_child_calendar("1");
                        mScheduleDetail.setIsShare(false);
                    }
                    Toastor.showSingletonToast(App.getAppContext(), R.string.schedule_edit_success);
                    setResult();
                    // After the main edit, the share request and then the reminder request are
                    // posted if their values changed; the screen closes only once the chain has no
                    // step left.
                    if (mPresenter.isShareChanged(mScheduleDetail, mScheduleSharePageData)) {
                        saveShareDataToServer();
                    } else if (mPresenter.isRemindChanged(mScheduleDetail, mSchedulePageData)) {
                        saveRemindDataToServer();
                    } else {
                        hideProgressDialog();
                        finish();
                    }

                    break;
            }
        } else if (mRequestEngineShare != null && what.equals(mRequestEngineShare.getRequestId())) {
            // After the share request succeeds, the detail takes the new share flag; when the
            // detail is shared and the reply is a String, that string is stored as its URL.
            mScheduleDetail.setShare(mScheduleSharePageData.isShare);
            if (result != null && result instanceof String) {
                if (mScheduleDetail.isShare())
                    mScheduleDetail.setUrl(result.toString());
            }
            setResult();
            // The reminder request follows if the reminder also changed.
            if (mPresenter.isRemindChanged(mScheduleDetail, mSchedulePageData)) {
                saveRemindDataToServer();
            } else {
                hideProgressDialog();
                finish();
            }
        } else if (mRequestEngineRemid != null && what.equals(mRequestEngineRemid.getRequestId())) {
            // The reminder reply ends the chain: the detail takes the new reminder values, is
            // passed back, and the screen closes.
            mScheduleDetail.setRemindType(mSchedulePageData.remindType);
            mScheduleDetail.setRemindTime(String.valueOf(mSchedulePageData.remindTime));
            setResult();
            hideProgressDialog();
            finish();
        }
    }

    /**
     * Puts the current detail into an OK result. It is called after each step so the caller sees
     * the latest saved state even if a later step fails.
     */
    private void setResult() {
        setResult(RESULT_OK, new Intent().putExtra(SCHEDULE_DETAIL, mScheduleDetail));
    }

    /**
     * Only calls the superclass.
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Any failure hides the progress dialog and leaves the screen open. Steps that already
     * succeeded stay in the result set by setResult.
     */
    @Override
    public void onRequestFailure(String what, String error) {
        super.onRequestFailure(what, error);
        hideProgressDialog();
        // The main request shows a fixed create or edit failure message, while the share and
        // reminder requests show the server's error text.
        if (mRequestEngine != null && what.equals(mRequestEngine.getRequestId())) {
            if (mSchedulePageData.requestType == SchedulePageData.Type.Edit) {
                Toastor.showSingletonToast(App.getAppContext(), R.string.schedule_edit_fail);
            } else {
                Toastor.showSingletonToast(App.getAppContext(), R.string.schedule_create_fail);
            }
        } else if (mRequestEngineShare != null && what.equals(mRequestEngineShare.getRequestId())) {
            Toastor.showSingletonToast(App.getAppContext(), error);
        } else if (mRequestEngineRemid != null && what.equals(mRequestEngineRemid.getRequestId())) {
            Toastor.showSingletonToast(App.getAppContext(), error);
        }
    }

    /**
     * Opens the group picker for share to trend. With isUpdateGroup true, all ticks are cleared
     * and, for non-personal accounts, all colleagues is selected; with false, the previous
     * selection is shown.
     */
    private void showShareGroupDialog(boolean isUpdateGroup) {
        isFirstTick = true;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_schedule_share_to_trend_range, null);
        RelativeLayout rlAll = (RelativeLayout) view.findViewById(R.id.rl_dialog_schedule_share_to_trend_range_all);
        final ImageView imgAll = (ImageView) view.findViewById(R.id.img_dialog_schedule_share_to_trend_range_all);
        ListView listView = (ListView) view.findViewById(R.id.lv_dialog_schedule_share_to_trend_range);
        listView.setAdapter(groupDialogAdapter);
        listView.setOnItemClickListener(new ShareGroupItemClickListener(this, imgAll));
        rlAll.setOnClickListener(new AllGroupClickListener(this, imgAll));
        // Personal accounts cannot share to all colleagues, so the option is hidden and forced
        // off.
        if (App.getInstance().isPersonalAccount()) {
            rlAll.setVisibility(View.GONE);
            isShareToAll = false;
        } else {
            rlAll.setVisibility(View.VISIBLE);
            if (isUpdateGroup) {
                isShareToAll = true;
            }
            imgAll.setVisibility(isShareToAll ? View.VISIBLE : View.INVISIBLE);
        }
        // autoDismiss(false) keeps the dialog open when its buttons are pressed, leaving dismissal
        // to DialogCallback; cancelling goes to CancelListener.
        new MaterialDialog.Builder(context)
                .title(R.string.schedule_private_select_share_range)
                .customView(view, false)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .callback(new DialogCallback(this))
                .cancelListener(new CancelListener(this, isUpdateGroup))
                .show();
        // Runs after the dialog is shown. The first call loads groups asynchronously, and later
        // calls clear ticks only when isUpdateGroup is true.
        updateGroupList(isUpdateGroup);

    }

    /**
     * Shows the category icon that ScheduleRepository.getCategoryDrawable returns for the detail's
     * colour code.
     */
    private void updateCategory() {
        if (mScheduleDetail == null)
            ivCategory.setImageResource(ScheduleRepository.getCategoryDrawable(R.drawable.selector_circle_blue));
        else
            ivCategory.setImageResource(ScheduleRepository.getCategoryDrawable(mScheduleDetail.getColor()));
    }


    /**
     * Redraws the date and time fields from both calendars. If start is after end, it shows a
     * message and leaves the previous text in place.
     */
    final void updateScheduleTime() {
        if (mSchedulePageData.startCalendar.getTimeInMillis() > mSchedulePageData.endCalendar.getTimeInMillis()) {
            Toastor.showSingletonToast(App.getAppContext(), R.string.schedule_end_time_cant_early_than_start_time);
            return;
        }
        // Each date is shown as yyyy-MM-dd followed by the weekday name for that calendar's
        // DAY_OF_WEEK.
        tvStartDate.setText(DateUtil.getStr(mSchedulePageData.startCalendar.getTime(), "yyyy-MM-dd") + " " + DateUtil.getWeekStr(App.getAppContext(), mSchedulePageData.startCalendar.get(Calendar.DAY_OF_WEEK)));
        tvEndDate.setText(DateUtil.getStr(mSchedulePageData.endCalendar.getTime(), "yyyy-MM-dd") + " " + DateUtil.getWeekStr(App.getAppContext(), mSchedulePageData.endCalendar.get(Calendar.DAY_OF_WEEK)));
        // All-day events hide both time fields; timed events show HH:mm.
        if (mSchedulePageData.allday == 1) {
            tvStartTime.setVisibility(View.GONE);
            tvEndTime.setVisibility(View.GONE);
        } else {
            tvStartTime.setVisibility(View.VISIBLE);
            tvEndTime.setVisibility(View.VISIBLE);
            tvStartTime.setText(DateUtil.getStr(mSchedulePageData.startCalendar.getTime(), "HH:mm"));
            tvEndTime.setText(DateUtil.getStr(mSchedulePageData.endCalendar.getTime(), "HH:mm"));
        }
    }

    /**
     * remindType 0 shows "never" and 1, 2 and 3 show the time in minutes, hours or days; for
     * example type 2 with time 3 reads ahead, 3, hour. Any other value leaves the text unchanged.
     */
    final void updateRemind() {
        switch (mSchedulePageData.remindType) {
            case 0:
                tvRemind.setText(R.string.schedule_remind_mode_never);
                break;
            case 1:
                tvRemind.setText(ResUtil.getStringRes(R.string.ahead) + mSchedulePageData.remindTime + ResUtil.getStringRes(R.string.minute));
                break;
            case 2:
                tvRemind.setText(ResUtil.getStringRes(R.string.ahead) + mSchedulePageData.remindTime + ResUtil.getStringRes(R.string.hour));
                break;
            case 3:
                tvRemind.setText(ResUtil.getStringRes(R.string.ahead) + mSchedulePageData.remindTime + ResUtil.getStringRes(R.string.day));
                break;
        }
    }


    /**
     * Builds the repeat summary from every, the interval when above 1, the unit, and the end
     * condition. With isRecur set but no rule, the text is left as it was.
     */
    final void updateRepeat() {
        if (mSchedulePageData.isRecur == 0) {
            tvRepeat.setText(R.string.schedule_repeat_mode_never);
        } else {
            if (mSchedulePageData.recur != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(ResUtil.getStringRes(R.string.every));
                // An interval of 1 is not printed, so a daily rule reads "every day", while
                // interval 2 with frequency 2 reads "every 2 week".
                if (mSchedulePageData.recur.getInterval() > 1) {
                    builder.append(mSchedulePageData.recur.getInterval());
                }
                switch (mSchedulePageData.recur.getFrequency()) {
                    case 1:
                        builder.append(ResUtil.getStringRes(R.string.day));
                        break;
                    case 2:
                        builder.append(ResUtil.getStringRes(R.string.week)).append("  ");
                        // Weekdays may be separated by "|" or ","; "1,3" prints the names for 1
                        // and 3, each followed by ";". A non-numeric entry makes Integer.parseInt
                        // throw NumberFormatException.
                        String[] weekDays = mSchedulePageData.recur.getWeek_day().split("\\||,");
                        for (String weekDay : weekDays) {
                            builder.append(ScheduleRepository.getWeekDayName(Integer.parseInt(weekDay))).append(";");
                        }
                        break;
                    case 3:
                        builder.append(ResUtil.getStringRes(R.string.month));
                        break;
                    case 4:
                        builder.append(ResUtil.getStringRes(R.string.year));
                        break;
                }
                builder.append("  ");
                // An until date takes priority. Without one, a recur count of 0 shows the
                // never-ends text and any other count shows repeat N times.
                if (TextUtils.isEmpty(mSchedulePageData.recur.getUntil_date())) {
                    if (mSchedulePageData.recur.getRecur_count() == 0) {
                        builder.append(ResUtil.getStringRes(R.string.schedule_repeat_end_condition_mode_never));
                    } else {
                        builder.append(ResUtil.getStringRes(R.string.repeat));
                        builder.append(mSchedulePageData.recur.getRecur_count());
                        builder.append(ResUtil.getStringRes(R.string.times));
                    }
                } else {
                    builder.append(ResUtil.getStringRes(R.string.schedule_repeat_util));
                    builder.append(mSchedulePageData.recur.getUntil_date());
                }
                tvRepeat.setText(builder.toString());
            }
        }
    }

    /**
     * Sets the current user as creator when none is set, then shows the member count from the
     * presenter.
     */
    private void updateParticipantPeople() {
        if (mScheduleDetail.getUser() == null) {
            User user = App.getInstance().getCurrentUser();
            if (user != null) {
                mScheduleDetail.setUser(user.toScheduledUser());
            }
        }
        int count = mPresenter.getMemberCount(mScheduleDetail);
        if (mScheduleDetail == null) {
            tvParticipantPeople.setText(R.string.click_to_select);
        } else {
            tvParticipantPeople.setText(String.valueOf(count));
        }
    }

    /**
     * Shows the selected share targets as a comma list, with all colleagues first when it is
     * chosen, and then scrolls the form to the bottom. When share to trend is off, the summary is
     * hidden.
     */
    final void updateShareToTrend() {
        if (isShareToTrend) {
            StringBuilder groupNames = new StringBuilder();
            if (isShareToAll) {
                groupNames.append(ResUtil.getStringRes(R.string.all_colleague)).append(",");
            }
            for (Group group : groupList) {
                if (group.isTick) {
                    groupNames.append(group.getName());
                    groupNames.append(",");
                }
            }
            // Removes the trailing comma; an empty selection leaves an empty summary.
            if (groupNames.toString().endsWith(",")) {
                groupNames.deleteCharAt(groupNames.length() - 1);
            }
            tvShareToTrend.setVisibility(View.VISIBLE);
            tvShareToTrend.setText(groupNames.toString());
            // Posted to the scroll view so the scroll happens after the summary has been laid out.
            svMain.post(new ScrollToBottomRunnable(this));
        } else {
            tvShareToTrend.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the groups only while the list is empty; the callback is expected to fill groupList.
     * Otherwise, when isShow is true, it clears every tick.
     */
    private void updateGroupList(boolean isShow) {
        if (groupList.size() == 0) {
            GroupApi.loadGroups(new GroupLoadCallback(this));
        } else {
            if (isShow) {
                for (Group group : groupList) {
                    group.isTick = false;
                }
            }
        }
    }


    /**
     * Launch modes of the screen. The three create modes share defaults and the Create request
     * type, while EDIT loads an existing detail.
     */
    public enum ScheduleViewType {
        CREATE,
        CREATE_FROM_TREND,
        CREATE_FROM_CHAT,
        EDIT
    }
}

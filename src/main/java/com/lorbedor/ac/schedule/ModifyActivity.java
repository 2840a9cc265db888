/*
 * Creates a new calendar schedule or edits an existing one through a single form. onCreate picks
 * the mode: an incoming CalendarDetail with a non-empty id is loaded for editing (operationType
 * 2), and anything else starts a new entry with rounded default times and the current user as its
 * member. Sub-screens for members, external emails, recurrence, reminder and category report back
 * through onActivityResult, which stores their values or redraws labels. Recurrence state lives in
 * the static AccountManager.recurFlag and recurRule, and the repeat, frequency and end labels are
 * redrawn from there. The save button validates the form and runs SaveScheduleTask, which posts to
 * the create or edit endpoint off the main thread.
 */
package com.lorbedor.ac.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.json.CalendarCategory;
import com.lorbedor.model.json.CalendarDetail;
import com.lorbedor.model.json.CalendarDetailEmail;
import com.lorbedor.model.json.CalendarDetailUser;
import com.lorbedor.model.json.CalendarRecur;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.util.DateUtil;
import com.lorbedor.util.DialogUtil;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;
import com.lorbedor.view.DateTimePicker;
import com.lorbedor.view.SwitchButton;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Each value
     * must stay distinct, because the switch there picks the handler by this number alone.
     */
    public static final int JOIN_USER = 1;
    public static final int EXTERNAL_EMAIL = 2;
    public static final int SHARE_PRIVATE = 3;
    public static final int SHARE_TREND = 4;
    public static final int REPEAT = 5;
    public static final int REPEAT_FREQUENCY = 6;
    public static final int REPEAT_END = 7;
    public static final int REMIND = 8;
    public static final int CATEGORY = 9;

    /**
     * 1 means create and 2 means edit. onCreate sets it, and buildParams uses it to choose
     * /calendar/create or /calendar/edit and to decide whether member ids and emails are sent.
     */
    private int operationType = 1;

    /**
     * Entry for the schedule's owner, with status "1" in both modes. In create mode it is the
     * current user and the first element of joinedUsers.
     */
    private CalendarDetailUser user;
    private ArrayList<CalendarDetailUser> joinedUsers;
    private ArrayList<CalendarDetailEmail> externalEmails;
    /**
     * The schedule being edited, or a fresh CalendarDetail in create mode, so it is non-null after
     * onCreate. Sub-screen results update its remind and category fields in place, and buildParams
     * reads them when saving.
     */
    private CalendarDetail cd;

    private TextView middleTitle;
    private ImageView leftButton;
    private TextView rightButton;

    EditText sch_et_mo_title;
    private EditText sch_et_mo_address;
    TextView sch_tv_mo_start_time;
    TextView sch_tv_mo_end_time;

    private TextView sch_tv_mo_people;
    private TextView sch_tv_mo_external;
    private EditText sch_et_mo_abstract;

    CheckBox sch_cb_mo_private;
    TextView sch_tv_mo_sendPrivate;
    CheckBox sch_cb_mo_share;
    TextView sch_tv_mo_sendShared;
    TextView tv_category;
    TextView tv_remind;

    private TextView sch_tv_mo_repeat_tv;
    private TextView sch_tv_mo_frequency_tv;
    private TextView sch_tv_mo_end_tv;

    /**
     * Parsed start and end times. The pickers open on them and check() compares them, while the
     * text views hold the formatted strings that are actually sent.
     */
    Date startTime;
    Date endTime;

    /**
     * Sharing target from the share sub-screens: "allmyfollow", "myself", or a comma-separated
     * list of group ids. It is read by buildParams and putShareParams.
     */
    private String shared_type;
    private SwitchButton sch_cb_allDay;

    /**
     * Loads the owner, members, emails and recurrence state of an existing entry. Each member is
     * copied field by field into a new CalendarDetailUser, so changes made to joinedUsers do not
     * touch the objects held by cd.
     */
    private void initDataByCd(CalendarDetail cd)
    {
        user = new CalendarDetailUser();
        user.id = cd.user.id;
        user.name = cd.user.name;
        user.avstar = cd.user.avstar;
        user.status = "1";
        this.joinedUsers = new ArrayList<CalendarDetailUser>();
        List<CalendarDetailUser> lst = cd.getUsers();
        for (int i = 0; i < lst.size(); i++)
        {
            CalendarDetailUser tmpObj = new CalendarDetailUser();
            tmpObj.id = lst.get(i).id;
            tmpObj.name = lst.get(i).name;
            tmpObj.avstar = lst.get(i).avstar;
            tmpObj.status = lst.get(i).status;
            this.joinedUsers.add(tmpObj);
        }

        // Cast to ArrayList because it is later put into Intents as a Serializable extra.
        externalEmails = (ArrayList<CalendarDetailEmail>) cd.getEmails();

        // 设置循环数据类
        if (!TextUtils.isEmpty(cd.is_recur) && "1".equals(cd.is_recur))
        {
            // Only recurring entries load their rule. recurFlag below is set in every case, and
            // the UI methods and buildParams read recurRule only while the flag is "1".
            AccountManager.recurRule = cd.getRecur();
        }

        // 设置标识
        AccountManager.recurFlag = cd.is_recur;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_layout_sch_modify);
        // findViews must run before the mode branches, because setView and setDefaultTime write
        // into the views it looks up.
        findViews();

        // An entry with a non-empty id is edited. A missing entry, or one without an id, starts a
        // new schedule, and in the second case its description and users serve as a template.
        cd = (CalendarDetail) getIntent().getSerializableExtra("calendarDetail");
        // 是进入修改
        if (cd != null && !TextUtils.isEmpty(cd.id))
        {
            operationType = 2;
            initDataByCd(cd);
            setView(cd);
        }
        // 是进入创建新纪录
        else
        {
            operationType = 1;
            // selectedDate may be absent, in which case setDefaultTime starts from the current
            // time.
            setDefaultTime((Date) getIntent().getSerializableExtra("selectedDate"));
            user = new CalendarDetailUser();
            // The owner comes from the application's current-user accessors and gets status "1",
            // as in the edit path.
            user.id = appli.getCurrentUserId();
            user.name = appli.getUserName();
            user.avstar = appli.getUserAvatar();
            user.status = "1";
            joinedUsers = new ArrayList<CalendarDetailUser>();
            // The owner is added first, and any template users from cd are appended after it.
            joinedUsers.add(user);
            // 设置标识
            AccountManager.recurFlag = "0";
            // 设置循环数据类
            AccountManager.recurRule = new CalendarRecur();

            if (cd != null)
            {
                sch_et_mo_abstract.setText(cd.des);

                List<CalendarDetailUser> lst = cd.getUsers();
                if (lst != null)
                {
                    for (int i = 0; i < lst.size(); i++)
                    {
                        CalendarDetailUser tmpObj = new CalendarDetailUser();
                        tmpObj.id = lst.get(i).id;
                        tmpObj.name = lst.get(i).name;
                        tmpObj.avstar = lst.get(i).avstar;
                        tmpObj.status = lst.get(i).status;
                        joinedUsers.add(tmpObj);
                    }
                }

                sch_tv_mo_people.setText(cd.getUsers().size() + "");
            }
            else
            {
                cd = new CalendarDetail();
            }

            // Default reminder when none is set: remindType "1" selects the minute unit in
            // setRemindView, so the label reads 15 minutes in advance.
            if (TextUtils.isEmpty(cd.remindType) || TextUtils.isEmpty(cd.remindTime))
            {
                cd.remindTime = "15";
                cd.remindType = "1";
            }
        }
        // setRepeatUI runs before setFrequencyUI. For a weekly rule with no week_day, setRepeatUI
        // fills in today's weekday and interval "1", which setFrequencyUI then renders.
        setRepeatUI();
        setFrequencyUI();
        setEndUI();
        setRemindView(context, cd);
        // Entries without a category fall back to id "1" and the name in R.string.work_schedule,
        // so c_categoryID is filled when saving.
        if (TextUtils.isEmpty(cd.catID))
        {
            cd.catID = "1";
            cd.catName = ResourceUtil.getString(context, R.string.work_schedule);
        }
        tv_category.setText(cd.catName);
    }

    /**
     * Fills the form from an existing entry. start_time and end_time must use the "yyyy-MM-dd
     * HH:mm" form, because they are parsed with that pattern into startTime and endTime.
     */
    private void setView(CalendarDetail entity)
    {
        // Replaces the new-entry title that findViews set.
        middleTitle.setText(ResourceUtil.getString(context, R.string.xiugairicheng));

        sch_et_mo_title.setText(entity.title);
        sch_et_mo_address.setText(entity.address);
        startTime = DateUtil.parseDate(entity.start_time, "yyyy-MM-dd HH:mm");
        endTime = DateUtil.parseDate(entity.end_time, "yyyy-MM-dd HH:mm");
        // All-day entries show only the yyyy-MM-dd part. When saving, buildParams appends 00:00
        // and 23:59 to these texts.
        if ("1".equals(entity.allday))
        {
            sch_cb_allDay.setChecked(true);
            sch_tv_mo_start_time.setText(DateUtil.formatDate(startTime, "yyyy-MM-dd"));
            sch_tv_mo_end_time.setText(DateUtil.formatDate(endTime, "yyyy-MM-dd"));
        }
        else
        {
            sch_cb_allDay.setChecked(false);
            sch_tv_mo_start_time.setText(entity.start_time);
            sch_tv_mo_end_time.setText(entity.end_time);
        }
        sch_tv_mo_people.setText(entity.getUsers().size() + "");
        sch_tv_mo_external.setText(entity.getEmails().size() + "");
        sch_et_mo_abstract.setText(entity.des);
        // private2 "0" maps to a checked private box, which matches check() sending "0" for a
        // checked box. The tag is set before setChecked, so it is already in place when the change
        // listener fires.
        if ("0".equals(entity.private2))
        {
            sch_cb_mo_private.setTag("auto");
            sch_cb_mo_private.setChecked(true);
        }

        // In edit mode the share row is hidden, while the share checkbox and both target labels
        // are made visible.
        sch_rl_mo_share.setVisibility(View.GONE);
        findViewById(R.id.sch_rl_mo_share).setVisibility(View.GONE);
        sch_cb_mo_share.setVisibility(View.VISIBLE);
        sch_tv_mo_sendPrivate.setVisibility(View.VISIBLE);
        sch_tv_mo_sendShared.setVisibility(View.VISIBLE);
    }

    /**
     * Rounds the start up to the next half hour and sets the end one hour later. A selected day
     * takes the current hour and minute. Minutes 0 and 30 are kept, 1 to 29 become 30, and 31 to
     * 59 become minute 0 of the next hour. Example: 10:17 gives 10:30 to 11:30, and 10:45 gives
     * 11:00 to 12:00.
     */
    private void setDefaultTime(Date defaultDate)
    {
        if (defaultDate == null)
            defaultDate = new Date();
        else
        {
            Date tmpD = new Date();
            // The passed Date is changed in place, not copied.
            defaultDate.setHours(tmpD.getHours());
            defaultDate.setMinutes(tmpD.getMinutes());
        }

        int minute = defaultDate.getMinutes();
        LogUtil.logInfo("修改前 时：" + defaultDate.getHours() + " 分：" + minute);
        if (minute > 0 && minute <= 29)
            defaultDate.setMinutes(30);
        else if (minute > 30 && minute <= 59)
        {
            defaultDate.setMinutes(0);
            // Date.setHours normalises the overflow, so 23:45 becomes 00:00 of the following day.
            defaultDate.setHours(defaultDate.getHours() + 1);
        }

        LogUtil.logInfo("修改后 时：" + defaultDate.getHours() + " 分：" + defaultDate.getMinutes());

        startTime = defaultDate;
        sch_tv_mo_start_time.setText(DateUtil.formatDate(defaultDate, "yyyy-MM-dd HH:mm"));

        Calendar ca = Calendar.getInstance();
        ca.setTime(defaultDate);
        // The default duration is 60 minutes, and Calendar.add carries the result across midnight
        // and month ends.
        ca.add(Calendar.MINUTE, 60);

        endTime = ca.getTime();
        sch_tv_mo_end_time.setText(DateUtil.formatDate(ca.getTime(), "yyyy-MM-dd HH:mm"));
    }

    /**
     * Clickable rows. setRepeatUI shows or hides the frequency and end rows according to
     * recurFlag.
     */
    private RelativeLayout sch_rl_mo_time_1;
    private RelativeLayout sch_rl_mo_time_2;
    private RelativeLayout sch_rl_mo_share;
    private RelativeLayout sch_rl_mo_frequency_rl;
    private RelativeLayout sch_rl_mo_end_rl;
    private RelativeLayout sch_rl_mo_repeat_rl;

    /**
     * Looks up each view and registers this activity as the click listener for the rows handled in
     * onClick, while the checkboxes get their own change listeners. The counts start at "1" member
     * and "0" emails, which matches a new entry that holds only the owner.
     */
    private void findViews()
    {
        leftButton = (ImageView) findViewById(R.id.leftButtonIV);
        leftButton.setOnClickListener(this);
        // The title bar uses the text button on the right, which triggers check(), in place of the
        // image button.
        findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
        rightButton = (TextView) findViewById(R.id.rightButtonTV);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
        middleTitle = (TextView) findViewById(R.id.titleTV);
        middleTitle.setText(R.string.xinjianricheng);

        sch_et_mo_title = (EditText) findViewById(R.id.sch_et_mo_title);
        sch_et_mo_address = (EditText) findViewById(R.id.sch_et_mo_address);
        sch_rl_mo_time_1 = (RelativeLayout) findViewById(R.id.sch_rl_mo_time_1);
        sch_tv_mo_start_time = (TextView) findViewById(R.id.sch_tv_mo_start_time);
        sch_rl_mo_time_1.setOnClickListener(this);

        sch_rl_mo_time_2 = (RelativeLayout) findViewById(R.id.sch_rl_mo_time_2);
        sch_tv_mo_end_time = (TextView) findViewById(R.id.sch_tv_mo_end_time);
        sch_rl_mo_time_2.setOnClickListener(this);

        sch_tv_mo_people = (TextView) findViewById(R.id.sch_tv_mo_people);
        sch_tv_mo_people.setText("1");

        sch_tv_mo_external = (TextView) findViewById(R.id.sch_tv_mo_external);
        sch_tv_mo_external.setText("0");

        sch_et_mo_abstract = (EditText) findViewById(R.id.sch_et_mo_abstract);

        sch_cb_mo_private = (CheckBox) findViewById(R.id.sch_cb_mo_private);
        sch_cb_mo_private.setOnCheckedChangeListener(new PrivateCheckListener(this));
        sch_tv_mo_sendPrivate = (TextView) findViewById(R.id.sch_tv_mo_sendPrivate);

        sch_rl_mo_share = (RelativeLayout) findViewById(R.id.sch_rl_mo_share);
        sch_cb_mo_share = (CheckBox) findViewById(R.id.sch_cb_mo_share);
        sch_cb_mo_share.setOnCheckedChangeListener(new ShareCheckListener(this));
        sch_tv_mo_sendShared = (TextView) findViewById(R.id.sch_tv_mo_sendShared);

        findViewById(R.id.sch_rl_people).setOnClickListener(this);
        findViewById(R.id.sch_rl_external).setOnClickListener(this);

        sch_rl_mo_repeat_rl = (RelativeLayout) findViewById(R.id.sch_rl_mo_repeat_rl);
        sch_rl_mo_repeat_rl.setOnClickListener(this);

        sch_rl_mo_frequency_rl = (RelativeLayout) findViewById(R.id.sch_rl_mo_frequency_rl);
        sch_rl_mo_frequency_rl.setOnClickListener(this);

        sch_rl_mo_end_rl = (RelativeLayout) findViewById(R.id.sch_rl_mo_end_rl);
        sch_rl_mo_end_rl.setOnClickListener(this);

        sch_tv_mo_repeat_tv = (TextView) findViewById(R.id.sch_tv_mo_repeat_tv);
        sch_tv_mo_frequency_tv = (TextView) findViewById(R.id.sch_tv_mo_frequency_tv);
        sch_tv_mo_end_tv = (TextView) findViewById(R.id.sch_tv_mo_end_tv);
        findViewById(R.id.sch_rl_remind).setOnClickListener(this);
        tv_remind = (TextView) findViewById(R.id.sch_tv_remind);
        findViewById(R.id.modify_rl_category).setOnClickListener(this);
        tv_category = (TextView) findViewById(R.id.modify_tv_category);

        sch_cb_allDay = (SwitchButton) findViewById(R.id.sch_cb_allDay);
        sch_cb_allDay.setOnCheckedChangeListener(new AllDayCheckListener(this));
    }

    @Override
    public void onClick(View v)
    {
        Intent intent;

        switch (v.getId())
        {
        case R.id.leftButtonIV:
            finishCanceled();
            break;
        case R.id.rightButtonTV:
            check();
            break;
        // Passes the current category as a one-element list so the picker starts from it. The
        // choice comes back under the CATEGORY request code.
        case R.id.modify_rl_category:
            intent = new Intent(context, CategoryActivity.class);
            if (!TextUtils.isEmpty(cd.catID))
            {
                List<CalendarCategory> categorys = new ArrayList<CalendarCategory>();
                categorys.add(new CalendarCategory(cd.catID, cd.catName, 0));
                intent.putExtra("categorys", (Serializable) categorys);
            }
            intent.putExtra("type", 2);
            startActivityForResult(intent, CATEGORY);
            break;
        // All-day mode opens a date-only picker and other entries a date-and-time picker. The
        // start row opens at startTime and the end row at endTime.
        case R.id.sch_rl_mo_time_1:
            if (sch_cb_allDay.isChecked())
                DateTimePicker.showDatePicker(context, startTime, new AllDayStartPickListener(this));
            else
                DateTimePicker.showDateTimePicker(this, startTime, new StartPickListener(this));
            break;
        case R.id.sch_rl_mo_time_2:
            if (sch_cb_allDay.isChecked())
                DateTimePicker.showDatePicker(context, endTime, new AllDayEndPickListener(this));
            else
                DateTimePicker.showDateTimePicker(this, endTime, new EndPickListener(this));
            break;

        // The member and email screens receive the current lists and, in edit mode, the entry id.
        // Their results replace joinedUsers and externalEmails in onActivityResult.
        case R.id.sch_rl_people:
            intent = new Intent(this, Sch_Member_alterm.class);
            if (cd != null)
                intent.putExtra("c_id", cd.id);
            intent.putExtra("user", user);
            intent.putExtra("joinedUsers", joinedUsers);
            startActivityForResult(intent, JOIN_USER);
            break;
        case R.id.sch_rl_external:
            intent = new Intent(this, ExternalActivity.class);
            if (cd != null)
                intent.putExtra("c_id", cd.id);
            intent.putExtra("externalEmails", externalEmails);
            startActivityForResult(intent, EXTERNAL_EMAIL);
            break;
        // The repeat screen is always reachable. The frequency and end screens open only while
        // recurFlag is "1", the same condition under which setRepeatUI shows their rows.
        case R.id.sch_rl_mo_repeat_rl:
            startActivityForResult(new Intent(this, ModifyRepeatActivity.class), REPEAT);
            break;
        case R.id.sch_rl_mo_frequency_rl:
            if ("1".equals(AccountManager.recurFlag)) startActivityForResult(new Intent(this, ModifyFrequencyActivity.class), REPEAT_FREQUENCY);
            break;
        case R.id.sch_rl_mo_end_rl:
            if ("1".equals(AccountManager.recurFlag)) startActivityForResult(new Intent(this, ModifyEndActivity.class), REPEAT_END);
            break;
        // The current reminder type and time are handed over so the sub-screen starts from them.
        case R.id.sch_rl_remind:
            intent = new Intent(context, RemindTimeActivity.class);
            intent.putExtra("remindType", cd.remindType);
            intent.putExtra("remindTime", cd.remindTime);
            startActivityForResult(intent, REMIND);
            break;
        default:
            break;
        }
    }

    /**
     * Validates the title, start text, end text and time order in that sequence, and stops with
     * one toast at the first failure. An end equal to the start passes, because only compareTo < 0
     * is rejected.
     */
    private void check()
    {
        // 校验
        if (TextUtils.isEmpty(sch_et_mo_title.getText().toString()))
        {
            DialogUtil.showToast(this, ResourceUtil.getString(context, R.string.zhutibunengweikong));
            return;
        }
        else if (TextUtils.isEmpty(sch_tv_mo_start_time.getText().toString()))
        {
            DialogUtil.showToast(this, ResourceUtil.getString(context, R.string.kaishishijianbunengweikong));
            return;
        }
        else if (TextUtils.isEmpty(sch_tv_mo_end_time.getText().toString()))
        {
            DialogUtil.showToast(this, ResourceUtil.getString(context, R.string.jieshushijianbunengweikong));
            return;
        }
        else if (endTime.compareTo(startTime) < 0)
        {
            DialogUtil.showToast(this, ResourceUtil.getString(context, R.string.jieshushijianyaowanyukaishishijian));
            return;
        }

        // A checked private box is sent as "0" and an unchecked one as "1". The array order is
        // fixed, because buildParams reads title, start, end, address, description and private
        // flag by index 0 to 5.
        String privateFlag = sch_cb_mo_private.isChecked() ? "0" : "1";
        String[] params = new String[] { sch_et_mo_title.getText().toString(), sch_tv_mo_start_time.getText().toString(), sch_tv_mo_end_time.getText().toString(),
                sch_et_mo_address.getText().toString(), sch_et_mo_abstract.getText().toString(), privateFlag, "new" };
        // A new task is created for each save, since an AsyncTask instance can execute only once.
        SaveScheduleTask task = new SaveScheduleTask();
        task.execute(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled share result unchecks the matching checkbox. The private box gets the "auto"
        // tag first, as in setView.
        if (resultCode == RESULT_CANCELED)
        {
            switch (requestCode)
            {
            case SHARE_PRIVATE:
                sch_cb_mo_private.setTag("auto");
                sch_cb_mo_private.setChecked(false);
                break;
            case SHARE_TREND:
                sch_cb_mo_share.setChecked(false);
                break;
            default:
                break;
            }
        }
        else if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
            // These OK results must carry the list extra, and the labels show each list's size.
            case JOIN_USER:
                joinedUsers = (ArrayList<CalendarDetailUser>) data.getSerializableExtra("joinedUsers");
                sch_tv_mo_people.setText(joinedUsers.size() + "");
                break;
            case EXTERNAL_EMAIL:
                externalEmails = (ArrayList<CalendarDetailEmail>) data.getSerializableExtra("externalEmails");
                sch_tv_mo_external.setText(externalEmails.size() + "");
                break;
            case SHARE_PRIVATE:
                if (data != null)
                {
                    shared_type = data.getStringExtra("shared_type");
                    LogUtil.logDebug("shared_type" + shared_type);
                    // The label is chosen from shared_type. Any other value is treated as a
                    // comma-separated group list and counted, so "12,34,56" shows "[" + 3 +
                    // R.string.gequnzu + "]".
                    if ("allmyfollow".equals(shared_type))
                    {
                        sch_tv_mo_sendPrivate.setText(ResourceUtil.getString(context, R.string.suoyouguanzhuzhe));
                    }
                    else if ("myself".equals(shared_type))
                    {
                        sch_tv_mo_sendPrivate.setText(ResourceUtil.getString(context, R.string.suoyouchuxirenyuan));
                    }
                    else
                    {
                        int qunzuNum = shared_type.split(",").length;
                        sch_tv_mo_sendPrivate.setText("[" + qunzuNum + ResourceUtil.getString(context, R.string.gequnzu) + "]");
                    }
                }
                break;
            case SHARE_TREND:
                // Uses the same decoding as the private case, except that "myself" shows
                // R.string.woziji. Both cases write the single shared_type field, so the most
                // recent result is the one buildParams sends.
                if (data != null)
                {
                    shared_type = data.getStringExtra("shared_type");
                    LogUtil.logDebug("shared_type" + shared_type);
                    if ("allmyfollow".equals(shared_type))
                    {
                        sch_tv_mo_sendShared.setText(ResourceUtil.getString(context, R.string.suoyouguanzhuzhe));
                    }
                    else if ("myself".equals(shared_type))
                    {
                        sch_tv_mo_sendShared.setText(ResourceUtil.getString(context, R.string.woziji));
                    }
                    else
                    {
                        int qunzuNum = shared_type.split(",").length;
                        sch_tv_mo_sendShared.setText("[" + qunzuNum + ResourceUtil.getString(context, R.string.gequnzu) + "]");
                    }
                }
                break;
            // The recurrence results read nothing from the Intent, and the labels are redrawn from
            // AccountManager.recurFlag and recurRule. A repeat change can alter the frequency, so
            // both of those labels are refreshed.
            case REPEAT:
                setRepeatUI();
                setFrequencyUI();
                break;
            case REPEAT_FREQUENCY:
                setFrequencyUI();
                break;
            case REPEAT_END:
                setEndUI();
                break;
            case REMIND:
                cd.remindType = data.getStringExtra("remindType");
                cd.remindTime = data.getStringExtra("remindTime");
                setRemindView(context, cd);
                break;
            // Only a single returned category is applied. Any other list size, or a failing cast,
            // leaves the current category unchanged.
            case CATEGORY:
                try
                {
                    List<CalendarCategory> categorys = (List<CalendarCategory>) data.getSerializableExtra("categorys");
                    if (categorys != null && categorys.size() == 1)
                    {
                        CalendarCategory category = categorys.get(0);
                        cd.catID = category.catID;
                        cd.catName = category.catName;
                        tv_category.setText(cd.catName);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Builds the reminder label from remindType and remindTime. Types 1, 2 and 3 pick the minute,
     * hour and day units. An empty, unparsable or other type counts as 0 and shows R.string.wu.
     * Example: type "2" with time "3" formats R.string.in_advance_placeholder with "3" followed by
     * the hour string.
     */
    private void setRemindView(Context context, CalendarDetail cd)
    {
        int remindType = 0;
        try
        {
            if (!TextUtils.isEmpty(cd.remindType))
                remindType = Integer.parseInt(cd.remindType);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        String units;
        switch (remindType)
        {
        case 1:
            units = ResourceUtil.getString(context, R.string.minute);
            break;
        case 2:
            units = ResourceUtil.getString(context, R.string.hour);
            break;
        case 3:
            units = ResourceUtil.getString(context, R.string.day);
            break;
        default:
            units = ResourceUtil.getString(context, R.string.wu);
            break;
        }
        if (remindType < 1 || remindType > 3)
        {
            tv_remind.setText(R.string.wu);
        }
        else
        {
            tv_remind.setText(String.format(ResourceUtil.getString(context, R.string.in_advance_placeholder), cd.remindTime + units));
        }
    }

    /**
     * Renders how the recurrence ends. Empty recur_count and until_date are normalised inside
     * recurRule to "0" and "null". buildParams sends that count as "0" and leaves the "null" date
     * out. A count takes priority over a date: count 1 uses R.string.ci and 2 or more uses
     * R.string.times. An unparsable count leaves the label unchanged.
     */
    private void setEndUI()
    {
        if ("0".equals(AccountManager.recurFlag))
        {
            sch_tv_mo_end_tv.setText(ResourceUtil.getString(context, R.string.wu));
        }
        else if ("1".equals(AccountManager.recurFlag))
        {
            if (AccountManager.recurRule == null)
            {
            }
            else
            {
                if (TextUtils.isEmpty(AccountManager.recurRule.getRecur_count()))
                {
                    AccountManager.recurRule.setRecur_count("0");
                }
                if (TextUtils.isEmpty(AccountManager.recurRule.getUntil_date()))
                {
                    AccountManager.recurRule.setUntil_date("null");
                }
                if (AccountManager.recurRule.getRecur_count().equals("0") && AccountManager.recurRule.getUntil_date().equals("null"))
                {
                    LogUtil.logError("aaaaaaaaaaaaaaa__无");
                    // 无
                    sch_tv_mo_end_tv.setText(ResourceUtil.getString(context, R.string.wu));
                }
                else if (!AccountManager.recurRule.getRecur_count().equals("0"))
                {
                    // 重复:
                    LogUtil.logError("aaaaaaaaaaaaaaa__重复");
                    int recurCount = 0;
                    try
                    {
                        recurCount = Integer.parseInt(AccountManager.recurRule.getRecur_count());
                    }
                    catch (Exception e)
                    {
                    }
                    if (recurCount == 1)
                    {
                        sch_tv_mo_end_tv.setText(ResourceUtil.getString(context, R.string.zhongfu) + AccountManager.recurRule.getRecur_count()
                                + ResourceUtil.getString(context, R.string.ci));
                    }
                    else if (recurCount >= 2)
                    {
                        sch_tv_mo_end_tv.setText(ResourceUtil.getString(context, R.string.zhongfu) + AccountManager.recurRule.getRecur_count()
                                + ResourceUtil.getString(context, R.string.times));
                    }
                }
                else if (!AccountManager.recurRule.getUntil_date().equals("null"))
                {
                    // xxxx年xxx月xxx日结束
                    LogUtil.logError("aaaaaaaaaaaaaaa__结束");
                    // The until date is shown as stored, followed by R.string.jieshu.
                    sch_tv_mo_end_tv.setText(AccountManager.recurRule.getUntil_date() + ResourceUtil.getString(context, R.string.jieshu));
                }
            }
        }
    }

    /**
     * Renders the interval for frequency values 1 to 4. Interval 1 combines R.string.mei and
     * R.string.yi with a singular unit. An interval of 2 or more combines R.string.mei with the
     * interval text and a plural unit. An empty or unparsable interval counts as 0 and leaves the
     * label unchanged, except in the weekly case.
     */
    private void setFrequencyUI()
    {
        if ("0".equals(AccountManager.recurFlag))
        {
            sch_tv_mo_frequency_tv.setText(ResourceUtil.getString(context, R.string.wu));
        }
        else if ("1".equals(AccountManager.recurFlag))
        {
            if (AccountManager.recurRule == null)
            {
            }
            else
            {
                String f = AccountManager.recurRule.getFrequency();
                String interval = AccountManager.recurRule.getInterval();
                int _interval = 0;
                try
                {
                    _interval = Integer.parseInt(interval);
                }
                catch (Exception e)
                {
                }
                if ("1".equals(f))
                {
                    if (_interval == 1)
                    {
                        sch_tv_mo_frequency_tv.setText(ResourceUtil.getString(context, R.string.mei) + ResourceUtil.getString(context, R.string.yi)
                                + ResourceUtil.getString(context, R.string.tian));
                    }
                    else if (_interval >= 2)
                    {
                        sch_tv_mo_frequency_tv.setText(ResourceUtil.getString(context, R.string.mei) + interval + ResourceUtil.getString(context, R.string.days));
                    }
                }
                else if ("2".equals(f))
                {
                    // Weekly rules also list their days. week_day is a comma list of 1-based
                    // indexes into R.array.week, so "1,3" appends entries 0 and 2, each followed
                    // by a space.
                    StringBuffer sInterval = new StringBuffer();
                    StringBuffer sDay = new StringBuffer();
                    if (!TextUtils.isEmpty(AccountManager.recurRule.getWeek_day()))
                    {
                        String day_string = AccountManager.recurRule.getWeek_day();
                        String[] day_arr = day_string.split(",");

                        if (day_arr == null || day_arr.length <= 0)
                        {
                            // 无
                        }
                        else
                        {
                            String[] showDay = getResources().getStringArray(R.array.week);
                            for (int i = 0; i < day_arr.length; i++)
                            {
                                sDay.append(showDay[Integer.parseInt(day_arr[i]) - 1] + " ");
                            }
                        }
                    }
                    // With interval 0, only the day list is shown.
                    if (_interval == 1)
                    {
                        sInterval.append(ResourceUtil.getString(context, R.string.mei) + ResourceUtil.getString(context, R.string.yi)
                                + ResourceUtil.getString(context, R.string.zhou) + ": ");
                    }
                    else if (_interval >= 2)
                    {
                        sInterval.append(ResourceUtil.getString(context, R.string.mei) + interval + ResourceUtil.getString(context, R.string.weeks) + ": ");
                    }
                    sInterval.append(sDay);
                    sch_tv_mo_frequency_tv.setText(sInterval.toString());
                }
                else if ("3".equals(f))
                {
                    if (_interval == 1)
                    {
                        sch_tv_mo_frequency_tv.setText(ResourceUtil.getString(context, R.string.mei) + ResourceUtil.getString(context, R.string.yi)
                                + ResourceUtil.getString(context, R.string.yue));
                    }
                    else if (_interval >= 2)
                    {
                        sch_tv_mo_frequency_tv.setText(ResourceUtil.getString(context, R.string.mei) + interval + ResourceUtil.getString(context, R.string.months));
                    }
                }
                else if ("4".equals(f))
                {
                    if (_interval == 1)
                    {
                        sch_tv_mo_frequency_tv.setText(ResourceUtil.getString(context, R.string.mei) + ResourceUtil.getString(context, R.string.yi)
                                + ResourceUtil.getString(context, R.string.nian));
                    }
                    else if (_interval >= 2)
                    {
                        sch_tv_mo_frequency_tv.setText(ResourceUtil.getString(context, R.string.mei) + interval + ResourceUtil.getString(context, R.string.years));
                    }
                }
            }
        }
    }

    /**
     * Shows the repeat kind and toggles the frequency and end rows. They are hidden when the flag
     * is "0" and shown when the flag is "1" and a rule exists. A weekly rule without days defaults
     * to today and interval "1", and the frequency label is redrawn at once.
     */
    public void setRepeatUI()
    {
        if ("0".equals(AccountManager.recurFlag))
        {
            sch_rl_mo_frequency_rl.setVisibility(View.GONE);
            sch_rl_mo_end_rl.setVisibility(View.GONE);
            sch_tv_mo_repeat_tv.setText(ResourceUtil.getString(context, R.string.wu));
        }
        else if ("1".equals(AccountManager.recurFlag))
        {
            if (AccountManager.recurRule == null)
            {
            }
            else
            {
                String repeatType = AccountManager.recurRule.getFrequency();

                sch_rl_mo_frequency_rl.setVisibility(View.VISIBLE);
                sch_rl_mo_end_rl.setVisibility(View.VISIBLE);
                if ("1".equals(repeatType))
                {
                    sch_tv_mo_repeat_tv.setText(ResourceUtil.getString(context, R.string.meitian));
                }
                else if ("2".equals(repeatType))
                {
                    sch_tv_mo_repeat_tv.setText(ResourceUtil.getString(context, R.string.meizhou));
                    if (TextUtils.isEmpty(AccountManager.recurRule.getWeek_day()))
                    {
                        GregorianCalendar gc = new GregorianCalendar();
                        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); the stored value runs
                        // from 1 (Monday) to 7 (Sunday). For example, Wednesday (4) is stored as
                        // "3" and Sunday (1) as "7".
                        int wd = gc.get(GregorianCalendar.DAY_OF_WEEK);
                        AccountManager.recurRule.setWeek_day("" + ((wd + 5) % 7 + 1));
                        AccountManager.recurRule.setInterval("1");
                        setFrequencyUI();
                    }
                }
                else if ("3".equals(repeatType))
                {
                    sch_tv_mo_repeat_tv.setText(ResourceUtil.getString(context, R.string.meiyue));
                }
                else if ("4".equals(repeatType))
                {
                    sch_tv_mo_repeat_tv.setText(ResourceUtil.getString(context, R.string.meinian));
                }
            }
        }
    }

    /**
     * Creates or edits the schedule in the background and optionally shares it.
     */
    class SaveScheduleTask extends BaseAsyncTask
    {

        /**
         * Captured on the UI thread in onPreExecute, so doInBackground does not read the switch
         * from the worker thread.
         */
        boolean allDay = false;

        @Override
        protected Object doInBackground(Object... params)
        {
            Map<String, String> paramsMap = buildParams((String[]) params);
            return paramsMap;
        }

        @Override
        protected void onPostExecute(Object result)
        {
            Map<String, String> map = (Map<String, String>) result;
            // handleResult does the remaining work and calls super.onPostExecute itself.
            handleResult(map);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // If the task was cancelled before it started, no progress dialog is shown and allDay
            // stays false.
            if (isCancelled()) return;
            progressDialog = DialogUtil.showProgressDialog(ModifyActivity.this, ResourceUtil.getString(context, R.string.zhengzaibaocunqingshaohou));
            progressDialog.show();
            allDay = sch_cb_allDay.isChecked();
        }

        /**
         * Builds the form fields and posts them. A create also sends member ids and emails and,
         * when sharing is enabled, posts a share message that carries the new id.
         */
        protected Map<String, String> buildParams(String... params)
        {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("c_name", params[0]);
            String startTime = params[1];
            String endTime = params[2];
            // All-day texts carry only the date, so fixed times are appended: a start text D
            // becomes "D 00:00" and an end text D becomes "D 23:59".
            if (allDay)
            {
                paramsMap.put("c_allday", "1");
                startTime += " 00:00";
                endTime += " 23:59";
            }
            else
            {
                paramsMap.put("c_allday", "0");
            }
            paramsMap.put("c_stime", startTime);
            paramsMap.put("c_etime", endTime);

            if (!TextUtils.isEmpty(params[3]))
                paramsMap.put("c_address", params[3]);
            if (!TextUtils.isEmpty(params[4])) paramsMap.put("c_des", params[4]);
            // g_ids is sent only for private entries ("0"). "myself" is sent as an empty id list,
            // and any other shared_type is sent unchanged.
            if (!TextUtils.isEmpty(params[5]))
            {
                paramsMap.put("c_private", params[5]);
                if ("0".equals(params[5]))
                {
                    if ("myself".equals(shared_type)) paramsMap.put("g_ids", "");
                    else
                        paramsMap.put("g_ids", shared_type);
                }
            }

            paramsMap.put("format", "json");
            paramsMap.put("c_remindType", cd.remindType);
            // c_remindType is always put, but c_remindTime is left out when the type is empty or
            // "0".
            if (!TextUtils.isEmpty(cd.remindType) && !"0".equals(cd.remindType)) paramsMap.put("c_remindTime", cd.remindTime);
            // 日程分类
            paramsMap.put("c_categoryID", cd.catID);

            // 使用循环数据类
            if (!TextUtils.isEmpty(AccountManager.recurFlag)) paramsMap.put("is_recur", AccountManager.recurFlag);
            // Recurrence fields are added only when the flag is "1". A missing week_day is filled
            // with today's weekday using the same conversion as setRepeatUI, and the result is
            // written back into recurRule together with interval "1".
            if (!TextUtils.isEmpty(AccountManager.recurFlag) && "1".equals(AccountManager.recurFlag))
            {
                if (!TextUtils.isEmpty(AccountManager.recurRule.getFrequency())) paramsMap.put("frequency", AccountManager.recurRule.getFrequency());
                if (!TextUtils.isEmpty(AccountManager.recurRule.getInterval())) paramsMap.put("interval", AccountManager.recurRule.getInterval());
                if (!TextUtils.isEmpty(AccountManager.recurRule.getWeek_day()))
                {
                    paramsMap.put("week_day", AccountManager.recurRule.getWeek_day());
                }
                else
                {
                    GregorianCalendar gc = new GregorianCalendar();
                    int wd = gc.get(GregorianCalendar.DAY_OF_WEEK);
                    AccountManager.recurRule.setWeek_day("" + ((wd + 5) % 7 + 1));
                    AccountManager.recurRule.setInterval("1");
                    paramsMap.put("week_day", AccountManager.recurRule.getWeek_day());
                }
                if (!TextUtils.isEmpty(AccountManager.recurRule.getRecur_count()))
                {
                    paramsMap.put("recur_count", AccountManager.recurRule.getRecur_count());
                }
                // Recurring entries always carry until_date. It stays empty unless a real date is
                // set, in which case " 00:00" is appended to it. The "null" marker from setEndUI
                // is never sent.
                paramsMap.put("until_date", "");
                if (!TextUtils.isEmpty(AccountManager.recurRule.getUntil_date()) && !"null".equals(AccountManager.recurRule.getUntil_date()))
                    paramsMap.put("until_date", (AccountManager.recurRule.getUntil_date() + " 00:00"));
            }

            // The owner is removed through List.remove, which matches by equals, before c_mids is
            // built. It is appended again afterwards, so it ends up last in joinedUsers. Example:
            // members a and b plus the owner give c_mids "a,b".
            joinedUsers.remove(user);
            if (operationType == 1 && joinedUsers != null && joinedUsers.size() > 0)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(joinedUsers.get(0).id);
                for (int i = 1; i < joinedUsers.size(); i++)
                {
                    sb.append(",").append(joinedUsers.get(i).id);
                }
                paramsMap.put("c_mids", sb.toString());
            }
            joinedUsers.add(user);

            // External emails are joined with commas in the same way, and only when creating.
            if (operationType == 1 && externalEmails != null && externalEmails.size() > 0)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(externalEmails.get(0).memail);
                for (int i = 1; i < externalEmails.size(); i++)
                {
                    sb.append(",").append(externalEmails.get(i).memail);
                }
                paramsMap.put("c_memails", sb.toString());
            }

            Map<String, String> retMap = null;
            if (operationType == 1)
            {
                String baseUrl = ResourceUtil.buildUrl("/calendar/create", null);
                retMap = ApiRequest.postRequest(baseUrl, paramsMap);
                // Sharing runs only for a new entry when the share box is checked, a target is
                // chosen, and the create response contains "calendar". The message embeds that id
                // and the title, and substring(5) drops the leading "yyyy-" from each time text.
                if (sch_cb_mo_share.isChecked() && !TextUtils.isEmpty(shared_type))
                {
                    if (retMap.containsKey("calendar"))
                    {
                        String id = retMap.get("calendar");

                        Map<String, String> param = new HashMap<String, String>();
                        putShareParams(param);
                        param.put(
                                "p_msg",
                                URLEncoder.encode(ResourceUtil.getString(context, R.string.chuangjianlericheng) + " [CALENDAR]" + id + "|" + params[0] + "[CALENDAR] ("
                                        + params[1].substring(5) + "  " + params[2].substring(5) + ")"));

                        baseUrl = ResourceUtil.buildQueryUrl("/post/update", param);
                        ApiRequest.getRequest(baseUrl);
                    }
                }
            }
            else
            {
                paramsMap.put("c_id", cd.id);
                String baseUrl = ResourceUtil.buildUrl("/calendar/edit", null);
                retMap = ApiRequest.postRequest(baseUrl, paramsMap);
            }

            return retMap;
        }

        /**
         * Maps shared_type to s_type. Empty or "allmyfollow" gives "0", "myself" gives "3", and
         * anything else gives "1" with the group list sent as g_id.
         */
        private void putShareParams(Map<String, String> map)
        {
            if (TextUtils.isEmpty(shared_type) || "allmyfollow".equals(shared_type))
            {
                map.put("s_type", "0");
            }
            else if ("myself".equals(shared_type))
            {
                map.put("s_type", "3");
            }
            else // 指定分组
            {
                map.put("s_type", "1"); // 1-指定分组
                map.put("g_id", shared_type);
            }

        }

        /**
         * A create succeeds when the response has a "calendar" key, and an edit when it has count
         * "1" (&& binds tighter than ||). Only then does the activity close with RESULT_OK. Any
         * other response keeps the form open and shows a retry toast.
         */
        protected void handleResult(Map<String, String> retMap)
        {
            super.onPostExecute(retMap);
            // Returns with no further toast when checkError reports a problem with the response.
            if (checkError(context, retMap)) return;

            if (operationType == 1 && retMap.containsKey("calendar") || operationType == 2 && retMap.containsKey("count") && "1".equals(retMap.get("count")))
            {
                DialogUtil.showToast(ModifyActivity.this, ResourceUtil.getString(context, R.string.save_success));
                finishWithResult();
            }
            else
            {
                DialogUtil.showToast(ModifyActivity.this, ResourceUtil.getString(context, R.string.baocunshibaishaohouzhongshi));
            }
        }
    }

    private void finishWithResult()
    {
        // The caller receives RESULT_OK with an empty Intent.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void finishCanceled()
    {
        // Cancelling hands back the current member and email lists under "users" and "emails".
        Intent intent = new Intent();
        intent.putExtra("users", joinedUsers);
        intent.putExtra("emails", externalEmails);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Back goes through finishCanceled so the caller receives the lists. Every key returns false without
     * calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finishCanceled();
        }
        return false;
    }
}

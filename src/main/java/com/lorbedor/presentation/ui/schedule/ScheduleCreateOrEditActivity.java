/*
 * Edits one ScheduleDetailVM, mVM, which setView chooses: the passed view model when editing,
 * otherwise a new one from newSchedule. Each input writes straight into mVM.getData() or into the
 * view model's reminder settings and e-mail list, and most changes end in showAll, which redraws
 * the fields from mVM. Apart from the title and description, which save() copies in, the widgets
 * only mirror mVM. The place, category and colleague pickers report back over MDEventBus, matched
 * by mEventBusId where the event carries one, and save() hands mVM to the presenter, whose answer
 * in onScheduleSaved posts events and closes the screen.
 */
package com.lorbedor.presentation.ui.schedule;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.models.Recur;
import com.lorbedor.app.utils.ScheduleUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.schedule.ScheduleDetail;
import com.lorbedor.data.model.net.schedule.ScheduleEmailUser;
import com.lorbedor.data.model.net.schedule.ScheduleUser;
import com.lorbedor.domain.viewdata.schedule.ScheduleListViewData;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.schedule.HandleType;
import com.lorbedor.presentation.eventbus.events.schedule.ScheduleEditEvent;
import com.lorbedor.presentation.eventbus.events.schedule.ScheduleLocationSelectEvent;
import com.lorbedor.presentation.eventbus.events.schedule.ScheduleSelectCategoryEvent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.schedule.component.DaggerScheduleComponent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleChangeEvent;
import com.lorbedor.presentation.ui.schedule.event.ScheduleCreateEvent;
import com.lorbedor.presentation.ui.schedule.presenter.IScheduleCreateOrEditPresenter;
import com.lorbedor.presentation.ui.schedule.view.IScheduleCreateOrEditView;
import com.dalteza.utils.DateUtil;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Creates an event (type 0) or edits one (type 1, scheduleDetailVM): title, start and end (or
 * all day), place, description, category, repeat, reminder, colleagues and e-mail guests. A
 * created event is posted back (ScheduleCreateEvent) to the screen that opened this one (clazz,
 * id); a change of a repeating event asks whether it applies to every occurrence or only to the
 * one it was opened at.
 */
@RequireBundler
public class ScheduleCreateOrEditActivity extends BaseActivityV2 implements IScheduleCreateOrEditView,
        ScheduleUtil.OnRemindSetListener, ScheduleUtil.OnRepeatSetListener {

    public static final int TYPE_CREATE = 0;
    public static final int TYPE_EDIT = 1;
    /** Colleague picker mode: several colleagues. */
    static final int SELECT_MEMBERS = 2;

    /**
     * type, clazz, id, description, memberList and scheduleDetailVM are filled from the launch
     * extras by Bundler.inject in initInjector, and setView reads them.
     */
    int type;
    Class clazz;
    String id;
    String description;
    ArrayList<Contact> memberList;
    ScheduleDetailVM scheduleDetailVM;

    @Inject
    IScheduleCreateOrEditPresenter mPresenter;

    /**
     * A random id for each screen instance, sent to the address and colleague pickers and compared
     * in their result events, so two open editors do not take each other's results.
     */
    final String mEventBusId = UUID.randomUUID().toString();
    /**
     * The view model being edited; every handler reads and changes this one object.
     */
    ScheduleDetailVM mVM;

    EditText mEtTitle;
    CheckBox mCbAllDay;
    TextView mTvStart;
    TextView mTvEnd;
    TextView mTvAddress;
    EditText mEtDescription;
    TextView mTvCategory;
    TextView mTvRepeat;
    TextView mTvRemind;
    TextView mTvMembers;
    LinearLayout mLlMembers;
    EditText mEtEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_edit;
    }

    @Override
    protected void initInjector() {
        DaggerScheduleComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive picker
        // results only between those two points.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mEtTitle = findViewById(R.id.et_schedule_edit_title);
        mCbAllDay = findViewById(R.id.cb_schedule_edit_all_day);
        mTvStart = findViewById(R.id.tv_schedule_edit_start);
        mTvEnd = findViewById(R.id.tv_schedule_edit_end);
        mTvAddress = findViewById(R.id.tv_schedule_edit_address);
        mEtDescription = findViewById(R.id.et_schedule_edit_description);
        mTvCategory = findViewById(R.id.tv_schedule_edit_category);
        mTvRepeat = findViewById(R.id.tv_schedule_edit_repeat);
        mTvRemind = findViewById(R.id.tv_schedule_edit_remind);
        mTvMembers = findViewById(R.id.tv_schedule_edit_members);
        mLlMembers = findViewById(R.id.ll_schedule_edit_members);
        mEtEmail = findViewById(R.id.et_schedule_edit_email);

        // Edit mode needs both type 1 and a view model; type 1 without a view model falls back to
        // creating a new event.
        if (scheduleDetailVM != null && type == TYPE_EDIT) {
            mVM = scheduleDetailVM;
            setTitle(R.string.schedule_edit);
        } else {
            mVM = newSchedule(description, memberList);
            setTitle(R.string.schedule_create);
        }
        ScheduleDetail data = mVM.getData();
        mEtTitle.setText(data.name);
        mEtDescription.setText(data.description);
        mCbAllDay.setChecked(data.isAllDay);
        mCbAllDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAllDay(isChecked);
            }
        });
        mTvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(true);
            }
        });
        mTvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(false);
            }
        });
        mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.scheduleSelectAddressActivity(ScheduleCreateOrEditActivity.class, mEventBusId).start(ScheduleCreateOrEditActivity.this);
            }
        });
        mTvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.scheduleCategorySelectActivity().start(ScheduleCreateOrEditActivity.this);
            }
        });
        mTvRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives 1 or 0 for whether the event repeats, its current rule (null
                // when it does not repeat) and the parsed start date, and it answers through
                // onRepeatSet.
                ScheduleUtil.showScheduleRepeatDialog(ScheduleCreateOrEditActivity.this, mVM.isRecur() ? 1 : 0,
                        toRecur(mVM.getData()), DateUtil.getDate(mVM.getData().beginDate, ScheduleListViewData.DATE_PATTERN),
                        ScheduleCreateOrEditActivity.this);
            }
        });
        mTvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current reminder type and time, and it answers through
                // onRemindSet.
                ScheduleUtil.showScheduleRemindDialog(ScheduleCreateOrEditActivity.this, mVM.getReminderType(),
                        mVM.getRemindTime(), ScheduleCreateOrEditActivity.this);
            }
        });
        mTvMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SELECT_MEMBERS asks for several colleagues, and the choice comes back as a
                // ContactSelectResultEvent that onContactsSelected checks against this class and
                // mEventBusId.
                Bundler.addressBookSelectActivity(SELECT_MEMBERS, ScheduleCreateOrEditActivity.class, mEventBusId)
                        .start(ScheduleCreateOrEditActivity.this);
            }
        });
        findViewById(R.id.btn_schedule_edit_add_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addEmail(mEtEmail.getText().toString());
            }
        });
        findViewById(R.id.btn_schedule_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        showAll();
    }

    @Override
    public void initData() {
    }

    /**
     * A new event: the default category, from the next full hour for one hour, the given
     * description and members.
     */
    static ScheduleDetailVM newSchedule(String description, ArrayList<Contact> members) {
        ScheduleDetailVM vm = new ScheduleDetailVM();
        vm.init();
        Calendar start = Calendar.getInstance();
        // For example, at 14:37:12 the minutes and seconds go to 0 (14:00:00), one hour is added
        // (15:00) and the end is one hour later (16:00); at 23:20 the start rolls over to 00:00 on
        // the next day.
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.add(Calendar.HOUR_OF_DAY, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 1);
        vm.getData().beginDate = DateUtil.getStr(start.getTime(), ScheduleListViewData.DATE_PATTERN);
        vm.getData().endDate = DateUtil.getStr(end.getTime(), ScheduleListViewData.DATE_PATTERN);
        vm.getData().description = description;
        // members is always a fresh list here, empty when no members were passed, so later code
        // can add to it without a null check.
        vm.getData().members = new ArrayList<>();
        if (members != null) {
            for (Contact contact : members) {
                vm.getData().members.add(new ScheduleUser(contact));
            }
        }
        return vm;
    }

    private void showAll() {
        ScheduleDetail data = mVM.getData();
        mTvStart.setText(data.beginDate);
        mTvEnd.setText(data.endDate);
        mTvAddress.setText(data.address);
        // A null or empty category name shows the default category label.
        mTvCategory.setText(TextUtils.isEmpty(data.categoryName) ? getString(R.string.sch_default_category) : data.categoryName);
        mTvRepeat.setText(repeatText(this, data));
        mTvRemind.setText(remindText(this, data.reminderType, data.remindTime));
        showMembers();
    }

    /** "Never", or e.g. "Weekly (every 2)". */
    static String repeatText(android.content.Context context, ScheduleDetail data) {
        if (!data.isRecurring) {
            return context.getString(R.string.schedule_repeat_mode_never);
        }
        int[] labels = {R.string.utilities_schedule_repeat_daily, R.string.utilities_schedule_repeat_weekly,
                R.string.utilities_schedule_repeat_monthly, R.string.utilities_schedule_repeat_yearly};
        // A frequency of 1 to 4 picks daily, weekly, monthly or yearly, and any other value gives
        // an empty label. For example, frequency 2 with interval 3 gives the every-N text built
        // from the weekly label and 3, while interval 1 gives just the weekly label.
        String label = data.frequency >= 1 && data.frequency <= 4 ? context.getString(labels[data.frequency - 1]) : "";
        return data.interval > 1 ? context.getString(R.string.sch_repeat_every, label, data.interval) : label;
    }

    static String remindText(android.content.Context context, int reminderType, int remindTime) {
        switch (reminderType) {
            case ScheduleUtil.REMIND_MINUTE:
                return context.getString(R.string.sch_remind_minutes, remindTime);
            case ScheduleUtil.REMIND_HOUR:
                return context.getString(R.string.sch_remind_hours, remindTime);
            case ScheduleUtil.REMIND_DAY:
                return context.getString(R.string.sch_remind_days, remindTime);
            // Any other reminder type, including an unknown one, reads as never.
            default:
                return context.getString(R.string.schedule_remind_mode_never);
        }
    }

    /**
     * Rebuilds the list from three sources: colleagues in members, guests already saved in
     * thirdPartyUsers and guests added on this screen through getEmailUsers(). Each row's delete
     * button removes that entry from its live list and rebuilds the list.
     */
    private void showMembers() {
        mLlMembers.removeAllViews();
        ScheduleDetail data = mVM.getData();
        if (data.members != null) {
            // The loop walks a copy, so a row's listener removes from the live list rather than
            // from the list being iterated.
            for (final ScheduleUser user : new ArrayList<>(data.members)) {
                addMemberRow(user.getName(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVM.getData().members.remove(user);
                        showMembers();
                    }
                });
            }
        }
        if (data.thirdPartyUsers != null) {
            for (final ScheduleEmailUser user : new ArrayList<>(data.thirdPartyUsers)) {
                addMemberRow(user.email, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVM.getData().thirdPartyUsers.remove(user);
                        showMembers();
                    }
                });
            }
        }
        if (mVM.getEmailUsers() != null) {
            for (final ScheduleEmailUser user : new ArrayList<>(mVM.getEmailUsers())) {
                addMemberRow(user.email, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVM.getEmailUsers().remove(user);
                        showMembers();
                    }
                });
            }
        }
        // The count is the number of rows, so colleagues and both kinds of e-mail guests are
        // counted together.
        mTvMembers.setText(getString(R.string.sch_members_count, mLlMembers.getChildCount()));
    }

    private void addMemberRow(String name, View.OnClickListener onRemove) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_schedule_simple_row, mLlMembers, false);
        ((TextView) row.findViewById(R.id.tv_schedule_simple_text)).setText(name);
        TextView remove = row.findViewById(R.id.tv_schedule_simple_action);
        remove.setText(R.string.delete);
        remove.setOnClickListener(onRemove);
        mLlMembers.addView(row);
    }

    /** Adds an e-mail guest; a malformed or repeated address is refused. */
    void addEmail(String email) {
        String address = email == null ? "" : email.trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            showMsg(R.string.sch_email_invalid);
            return;
        }
        // A repeated address is dropped without a message, and the typed text stays in the field.
        if (hasEmail(address)) {
            return;
        }
        // New guests go to the view model's e-mail list, not to thirdPartyUsers.
        mVM.addEmailUser(address);
        mEtEmail.setText("");
        showMembers();
    }

    private boolean hasEmail(String address) {
        ScheduleDetail data = mVM.getData();
        if (data.thirdPartyUsers != null) {
            for (ScheduleEmailUser user : data.thirdPartyUsers) {
                if (address.equalsIgnoreCase(user.email)) {
                    return true;
                }
            }
        }
        if (mVM.getEmailUsers() != null) {
            for (ScheduleEmailUser user : mVM.getEmailUsers()) {
                if (address.equalsIgnoreCase(user.email)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setAllDay(boolean allDay) {
        ScheduleDetail data = mVM.getData();
        data.isAllDay = allDay;
        // Turning all day on pins the start to 00:00 and the end to 23:59 of their own days, so
        // 14:00 to 16:00 becomes 00:00 to 23:59; turning it off leaves the stored times as they
        // are. A date string that fails to parse is left unchanged.
        if (allDay) {
            Date start = DateUtil.getDate(data.beginDate, ScheduleListViewData.DATE_PATTERN);
            Date end = DateUtil.getDate(data.endDate, ScheduleListViewData.DATE_PATTERN);
            if (start != null) {
                data.beginDate = DateUtil.getStr(start, "yyyy-MM-dd") + " 00:00";
            }
            if (end != null) {
                data.endDate = DateUtil.getStr(end, "yyyy-MM-dd") + " 23:59";
            }
        }
        showAll();
    }

    private void pickTime(final boolean isStart) {
        final ScheduleDetail data = mVM.getData();
        Date current = DateUtil.getDate(isStart ? data.beginDate : data.endDate, ScheduleListViewData.DATE_PATTERN);
        // The picker starts at the field's current value, or at the current time when that value
        // does not parse.
        final Calendar c = Calendar.getInstance();
        if (current != null) {
            c.setTime(current);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePickerDialog and Calendar both count months from 0, so month passes through
                // unchanged, and c keeps its hour and minute for the time picker to open at.
                c.set(year, month, dayOfMonth);
                // All-day events skip the time picker and get 00:00 for a start or 23:59 for an
                // end.
                if (data.isAllDay) {
                    setTime(isStart, DateUtil.getStr(c.getTime(), "yyyy-MM-dd") + (isStart ? " 00:00" : " 23:59"));
                    return;
                }
                // The time picker opens in 24-hour mode at c's hour and minute.
                new TimePickerDialog(ScheduleCreateOrEditActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        c.set(Calendar.MINUTE, minute);
                        setTime(isStart, DateUtil.getStr(c.getTime(), ScheduleListViewData.DATE_PATTERN));
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A new start moves the end with it (the event keeps its length); a new end is taken as
     * given.
     */
    void setTime(boolean isStart, String time) {
        ScheduleDetail data = mVM.getData();
        if (isStart) {
            Date oldStart = DateUtil.getDate(data.beginDate, ScheduleListViewData.DATE_PATTERN);
            Date oldEnd = DateUtil.getDate(data.endDate, ScheduleListViewData.DATE_PATTERN);
            Date newStart = DateUtil.getDate(time, ScheduleListViewData.DATE_PATTERN);
            data.beginDate = time;
            // For example, with start 10:00, end 11:30 and a new start of 14:00, the old length of
            // 90 minutes is added to the new start, giving an end of 15:30. If any of the three
            // dates fails to parse, only the start changes.
            if (oldStart != null && oldEnd != null && newStart != null) {
                data.endDate = DateUtil.getStr(new Date(newStart.getTime() + oldEnd.getTime() - oldStart.getTime()),
                        ScheduleListViewData.DATE_PATTERN);
            }
        } else {
            data.endDate = time;
        }
        showAll();
    }

    static Recur toRecur(ScheduleDetail data) {
        // A null rule tells the repeat dialog that there is no current rule.
        if (!data.isRecurring) {
            return null;
        }
        return new Recur(data.frequency, data.interval, data.weekDay, data.recurCount, data.untilDate);
    }

    @Override
    public void onRepeatSet(int isRecur, Recur recur) {
        ScheduleDetail data = mVM.getData();
        // An isRecur of 1 with a null rule still counts as not repeating, so every rule field is
        // cleared to 0 or null.
        data.isRecurring = isRecur == 1 && recur != null;
        if (data.isRecurring) {
            data.frequency = recur.getFrequency();
            data.interval = recur.getInterval();
            data.weekDay = recur.getWeek_day();
            data.recurCount = recur.getRecur_count();
            data.untilDate = recur.getUntil_date();
        } else {
            data.frequency = 0;
            data.interval = 0;
            data.weekDay = null;
            data.recurCount = 0;
            data.untilDate = null;
        }
        showAll();
    }

    @Override
    public void onRemindSet(int remindType, int remindTime) {
        // Both values are stored through the view model setters before the redraw.
        mVM.setReminderType(remindType);
        mVM.setRemindTime(remindTime);
        showAll();
    }

    /**
     * Takes the typed title and description; a saved repeating event first asks whether the
     * change is for all its occurrences.
     */
    void save() {
        // The title and description are the only values read from the widgets at save time;
        // everything else is already in mVM.
        mVM.getData().name = mEtTitle.getText().toString();
        mVM.getData().description = mEtDescription.getText().toString();
        // The question is asked only for an event that already has an id, repeats and has not yet
        // been scoped through isSelectRecur; any other event goes straight to the presenter.
        if (!TextUtils.isEmpty(mVM.getId()) && mVM.isRecur() && !mVM.isSelectRecur()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.schedule_edit_reconfirm_text)
                    .items(getString(R.string.sch_only_this), getString(R.string.sch_all_occurrences))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // Position 0 means only this occurrence and position 1 means all
                            // occurrences, matching the item order above; closing the dialog
                            // without a choice saves nothing.
                            mVM.selectAllCalendar(position == 1);
                            mPresenter.saveSchedule(mVM);
                        }
                    })
                    .show();
            return;
        }
        mPresenter.saveSchedule(mVM);
    }

    @Override
    public void onScheduleSaved(ScheduleDetailVM saved, boolean isNew) {
        if (isNew) {
            showMsg(R.string.schedule_create_success);
            // ScheduleCreateEvent is posted only when the opener passed clazz; without it, only
            // the change event below goes out.
            if (clazz != null) {
                ScheduleCreateEvent createEvent = new ScheduleCreateEvent();
                createEvent.mScheduleDetailVM = saved;
                createEvent.mClass = clazz;
                createEvent.mId = id;
                MDEventBus.getBus().post(createEvent);
            }
        } else {
            showMsg(R.string.schedule_edit_success);
            ScheduleEditEvent editEvent = new ScheduleEditEvent();
            editEvent.mScheduleDetailVM = saved;
            MDEventBus.getBus().post(editEvent);
        }
        // Posted for both new and edited events, tagged New or Edit, so any listener can update.
        ScheduleChangeEvent changeEvent = new ScheduleChangeEvent();
        changeEvent.mScheduleDetailVM = saved;
        changeEvent.handleType = isNew ? HandleType.New : HandleType.Edit;
        MDEventBus.getBus().post(changeEvent);
        finish();
    }

    @Override
    public void showTitleEmpty() {
        showMsg(R.string.schedule_title_cant_be_null);
    }

    @Override
    public void showTimeError() {
        showMsg(R.string.schedule_end_time_cant_early_than_start_time);
    }

    @Subscribe
    public void onLocationSelected(ScheduleLocationSelectEvent event) {
        // Only results for this class and this instance's mEventBusId are taken.
        if (ScheduleCreateOrEditActivity.class.equals(event.mClass) && TextUtils.equals(mEventBusId, event.id)) {
            mVM.getData().address = event.address;
            showAll();
        }
    }

    @Subscribe
    public void onCategorySelected(ScheduleSelectCategoryEvent event) {
        // Any category event is taken, with no sender check, and one without a view model is
        // ignored; the category id, name and color are copied together.
        if (event.mScheduleCategoryVM != null) {
            mVM.getData().categoryId = event.mScheduleCategoryVM.getData().categoryId;
            mVM.getData().categoryName = event.mScheduleCategoryVM.getData().categoryName;
            mVM.getData().color = event.mScheduleCategoryVM.getData().color;
            showAll();
        }
    }

    /** Picked colleagues join the members (each once; the signed-in user is the creator). */
    @Subscribe
    public void onContactsSelected(ContactSelectResultEvent event) {
        if (!event.check(ScheduleCreateOrEditActivity.class, mEventBusId)) {
            return;
        }
        ScheduleDetail data = mVM.getData();
        if (data.members == null) {
            data.members = new ArrayList<>();
        }
        // The current user's contactId, or null when the presenter has no current user.
        String me = mPresenter.getCurUser() == null ? null : mPresenter.getCurUser().contactId;
        for (Contact contact : event.mSelectedContactList) {
            // Contacts without an id are skipped as well.
            if (contact.contactId == null || contact.contactId.equals(me)) {
                continue;
            }
            ScheduleUser user = new ScheduleUser(contact);
            // contains relies on ScheduleUser's equality to keep a colleague picked twice from
            // being added twice.
            if (!data.members.contains(user)) {
                data.members.add(user);
            }
        }
        showAll();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops posted events from reaching this screen once
        // it is being torn down.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }
}

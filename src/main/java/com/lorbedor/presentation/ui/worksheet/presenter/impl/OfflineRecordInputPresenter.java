/*
 * Backs an offline record-entry form whose fields are WorksheetTemplateControl objects: each show
 * or action method opens a picker, dialog, popup or system action for one control, writes the
 * chosen text into that control's value, and reports it through the view's onControlValueUpdated.
 * initAllControls must run first, because it supplies the shared control list, the app, worksheet
 * and project ids, the add-record flag and the activity that the other methods read. In add mode,
 * startFrontInput builds a queue of controls that need scan input and starts the first one. Each
 * checkHastNextOrSubmit call then moves to the next queued control, or saves the record locally
 * after the last one.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.location.Address;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.map.WorkSheetLocation;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.view.TaskControlSeekBarPopupWindow;
import com.lorbedor.presentation.ui.task.view.TaskControlStarPopupWindow;
import com.lorbedor.presentation.ui.task.view.customView.CustomSeekBar;
import com.lorbedor.presentation.ui.task.view.customView.StarBar;
import com.lorbedor.presentation.ui.worksheet.event.EventH5AttachmentUploadResp;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectWorkSheetOptionDialogFragment;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputPresenter;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetReportUtils;
import com.lorbedor.presentation.ui.worksheet.view.IOfflineRecordInputView;
import com.lorbedor.presentation.ui.worksheet.widget.SelectOptionDialog;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.system.DatePicker2Util;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.system.GPSUtil;
import com.lorbedor.presentation.util.system.LocationUtils;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.FileUtil;
import com.tbruyelle.rxpermissions.Permission;

import in.workarounds.bundler.Bundler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The type parameter only constrains the attached view; every call back to the view goes through a
 * cast of mView to IOfflineRecordInputView.
 */
public class OfflineRecordInputPresenter<T extends IOfflineRecordInputView> extends BasePresenter<T> implements IOfflineRecordInputPresenter {

    /**
     * Set by initAllControls and set to null by clearActivity; the long-click dialogs and the
     * location flow read it through getActivity.
     */
    private FragmentActivity mActivity;

    /**
     * Minute-precision output pattern, used by showDatePicker for every granularity except
     * seconds.
     */
    private SimpleDateFormat mSdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Second-precision output pattern, used by showDateTimePicker and by the seconds granularity
     * of showDatePicker.
     */
    private SimpleDateFormat mSdfHDMSDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Time-only pattern: showTimePicker always writes hours, minutes and seconds, with seconds set
     * to zero when the control has no seconds.
     */
    private SimpleDateFormat mSdfTimeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * The same list object passed to initAllControls, not a copy; indexes into it are what the
     * view receives in onTextChangeConfirmHandle, and the scan queue looks controls up in it.
     */
    private ArrayList<WorksheetTemplateControl> mControls;
    private String mAppId;
    private String mWorkSheetId;
    private String mRowId;
    private String mProjectId;
    /**
     * True when a new record is being added; it turns on the scan-input flow and makes the radio
     * and checkbox dialogs skip controls that isControlPingPu accepts.
     */
    private boolean mIsAddRecord;

    private String mEventBusId;

    /**
     * Queue of controls awaiting sequential scan input, rebuilt on each startFrontInput call; it
     * stays null until that method has run in add mode.
     */
    private ArrayList<WorksheetTemplateControl> mWaitScanControls;
    /**
     * The control most recently handed to the view for scanning; checkHastNextOrSubmit uses its
     * index in the queue to pick the next one.
     */
    private WorksheetTemplateControl mCurrentScanControl;

    /**
     * Request code handed to the GPS-settings dialog when location services are off.
     */
    private static final int RESULT_LOCATION = 1000;

    public OfflineRecordInputPresenter() {
    }

    @Override
    public void showPhoneBottomSheet(final WorksheetTemplateControl worksheetTemplateControl, final FragmentActivity activity) {
        // The sheet's title is the control's value, so the number being dialled is the one shown
        // to the user.
        BottomSheet.Builder builder = new BottomSheet.Builder(activity).title(worksheetTemplateControl.value);
        // The string resource id doubles as the item id, which is why the listener switches on
        // R.string.call_num.
        builder.sheet(R.string.call_num, R.string.call_num)
                .listener(new MenuItem.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.string.call_num: {
                                AppOpenUtil.call(activity, worksheetTemplateControl.value);
                                break;
                            }
                        }
                        return false;
                    }
                })
                .show();
    }

    @Override
    public void showDescDialog(View view, int position, WorksheetTemplateControl tempControl, FragmentActivity activity) {
        // A button-less dialog that closes only by a tap outside it or by back; it shows the
        // control's name as the title and its description as the body.
        new DialogBuilder(activity)
                .showNegativeButton(false)
                .showPositiveButton(false)
                .canceledOnTouchOutside(true)
                .title(tempControl.mControlName)
                .content(tempControl.mDesc)
                .show();
    }

    /**
     * 需要处理保留小数点之后
     */
    @Override
    public void handleValueDot(WorksheetTemplateControl updatedControl) {
        // Empty values are left untouched. Otherwise the value is normalised to the control's
        // decimal places and then clamped to the progress range. Any non-empty value must parse as
        // a decimal, or new BigDecimal throws NumberFormatException.
        if (!TextUtils.isEmpty(updatedControl.value)) {
            // A trailing % is added when missing, so removePercentShow always receives text ending
            // in %; its result replaces the value.
            if (updatedControl.isPercentShow()) {
                updatedControl.value = WorkSheetReportUtils.removePercentShow(updatedControl.value.endsWith("%") ? updatedControl.value : updatedControl.value + "%");
            }
            int dot = updatedControl.mDot;
            if (updatedControl.isPercentShow()) {
                // Percent controls keep two more decimal places than mDot; for example, mDot 1
                // gives a dot of 3.
                dot += 2;
            }
            // With zero decimals the fraction is cut off, not rounded: "12.9" becomes "12" and "7"
            // stays "7".
            if (dot == 0) {
                String value = updatedControl.value;
                boolean isContainsDot = value.contains(".");
                if (isContainsDot) {
                    updatedControl.value = value.split("\\.")[0];
                } else {
                    updatedControl.value = value;
                }
            } else {
                String value = updatedControl.value;
                // Builds a pattern of "#." followed by one 0 per decimal place; for example, dot 2
                // gives "#.00".
                StringBuilder dotSb = new StringBuilder("#.");
                for (int i = 0; i < dot; i++) {
                    dotSb.append("0");
                }
                DecimalFormat df = new DecimalFormat(dotSb.toString());
                // DOWN truncates toward zero, so "3.456" formatted with "#.00" gives "3.45", and
                // "3" gives "3.00".
                df.setRoundingMode(RoundingMode.DOWN);
                String formatValue = value.toString();
                // A value that starts with a dot gets a leading zero before parsing, so ".5" is
                // read as "0.5".
                if (formatValue.indexOf(".") == 0) {
                    formatValue = "0" + formatValue;
                }
                if (!TextUtils.isEmpty(formatValue)) {
                    formatValue = df.format(new BigDecimal(formatValue));
                }
                // The "#." pattern writes no integer digit for values below one (0.5 becomes
                // ".50"), so a leading zero is added back to give "0.50".
                if (formatValue.indexOf(".") == 0) {
                    formatValue = "0" + formatValue;
                }
                updatedControl.value = formatValue;
            }
            // Clamps to the progress bounds, using the number parsed before clamping; with min 0
            // and max 100, "150" becomes "100" and "-3" becomes "0".
            if (updatedControl.isNumberProgressShow()) {
                BigDecimal value = new BigDecimal(updatedControl.value);
                BigDecimal minDecimal = new BigDecimal(updatedControl.mMinNumberProgress);
                BigDecimal maxDecimal = new BigDecimal(updatedControl.mMaxNumberProgress);
                if (value.compareTo(maxDecimal) > 0) {
                    updatedControl.value = String.valueOf(updatedControl.mMaxNumberProgress);
                }
                if (value.compareTo(minDecimal) < 0) {
                    updatedControl.value = String.valueOf(updatedControl.mMinNumberProgress);
                }
            }
        }
    }

    @Override
    public void initAllControls(ArrayList<WorksheetTemplateControl> controls, boolean isAddRecord, String appId, String worksheetId, String rowId, String projectId, FragmentActivity activity,String eventBusId) {
        // Plain reference assignments. Later edits to the caller's list are seen here, and values
        // written into these control objects are seen by the caller.
        mControls = controls;
        mIsAddRecord = isAddRecord;
        mAppId = appId;
        mWorkSheetId = worksheetId;
        mRowId = rowId;
        mProjectId = projectId;
        mActivity = activity;
        mEventBusId = eventBusId;
    }

    /**
     * The granularity flags are tested in order, from year only to minutes, and anything else
     * falls back to seconds. Each branch parses a non-empty existing value with the matching
     * pattern to seed the picker; an empty value leaves the calendar at the current time.
     */
    @Override
    public void showDatePicker(final WorksheetTemplateControl tempControl) {
        // Declared final so the listener below can compare it against DatePicker2Util.YMDhms when
        // the date is chosen.
        final boolean[] type;
        final Calendar calendar = Calendar.getInstance();

        if (tempControl.isDateTimeControlYearSelect()) {
            if (!TextUtils.isEmpty(tempControl.value))
                calendar.setTime(DateUtil.getDate(tempControl.value, "yyyy"));
            type = DatePicker2Util.Y;
        } else if (tempControl.isDateTimeControlYearMonthSelect()) {
            if (!TextUtils.isEmpty(tempControl.value))
                calendar.setTime(DateUtil.getDate(tempControl.value, "yyyy-MM"));
            type = DatePicker2Util.YM;
        } else if (tempControl.isDateTimeControlYearMonthDaySelect()) {
            if (!TextUtils.isEmpty(tempControl.value))
                calendar.setTime(DateUtil.getDate(tempControl.value, "yyyy-MM-dd"));
            type = DatePicker2Util.YMD;
        } else if (tempControl.isDateTimeControlYearMonthDayHourSelect()) {
            if (!TextUtils.isEmpty(tempControl.value))
                calendar.setTime(DateUtil.getDate(tempControl.value, "yyyy-MM-dd HH"));
            type = DatePicker2Util.YMDh;
        } else if (tempControl.isDateTimeControlYearMonthDayHourMinuteSelect()) {
            if (!TextUtils.isEmpty(tempControl.value))
                calendar.setTime(DateUtil.getDate(tempControl.value, "yyyy-MM-dd HH:mm"));
            type = DatePicker2Util.YMDhm;
        } else {
            if (!TextUtils.isEmpty(tempControl.value))
                calendar.setTime(DateUtil.getDate(tempControl.value, "yyyy-MM-dd HH:mm:ss"));
            type = DatePicker2Util.YMDhms;
        }

        // The picker receives the control and the whole control list along with the seeded
        // calendar and the granularity array.
        DatePicker2Util.datePicker(((IOfflineRecordInputView) mView).context(), calendar, type, true, tempControl, mControls, new DatePicker2Util.DateSetListener() {
            @Override
            public void onDateSet(int year, int month, int date, int hourOfDay, int minute, int second) {
                // All six fields are written whatever the granularity; the output pattern chosen
                // below decides how many of them appear in the stored text.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, date);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, second);
                // The second granularity is stored in the yyyy-MM-dd HH:mm:ss form, every other
                // granularity in the yyyy-MM-dd HH:mm form.
                tempControl.value = (type == DatePicker2Util.YMDhms ? mSdfHDMSDateTime : mSdfDateTime).format(calendar.getTime());
                ((IOfflineRecordInputView) mView).onControlValueUpdated(tempControl);
            }

            @Override
            public void onClear() {
                // Clearing stores an empty string rather than null, and the view is notified the
                // same way as for a chosen date.
                tempControl.value = "";
                ((IOfflineRecordInputView) mView).onControlValueUpdated(tempControl);
            }
        });
    }

    @Override
    public void showDateTimePicker(final WorksheetTemplateControl tempControl) {
        // Unlike showDatePicker, DatePicker2Util.getDateForMatter chooses the granularity here and
        // is given the calendar as well.
        final Calendar calendar = Calendar.getInstance();
        boolean[] type = DatePicker2Util.getDateForMatter(tempControl, calendar);
        DatePicker2Util.datePicker(((IOfflineRecordInputView) mView).context(), calendar, type, true, tempControl, mControls, new DatePicker2Util.DateSetListener() {
            @Override
            public void onDateSet(int year, int month, int date, int hourOfDay, int minute, int second) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, date);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, second);
                // Always stored with seconds, whatever granularity the picker showed.
                tempControl.value = mSdfHDMSDateTime.format(calendar.getTime());
                ((IOfflineRecordInputView) mView).onControlValueUpdated(tempControl);
            }

            @Override
            public void onClear() {
                tempControl.value = "";
                ((IOfflineRecordInputView) mView).onControlValueUpdated(tempControl);
            }
        });
    }

    /**
     * Starts with hour-minute mode. With a non-empty value, the existing text is parsed as HH:mm
     * or HH:mm:ss according to the control's seconds flag. With an empty value, only the mode is
     * switched when seconds are enabled, and the calendar stays at the current time.
     */
    @Override
    public void showTimePicker(final WorksheetTemplateControl mControl) {
        final Calendar mTimeCalendar = Calendar.getInstance();
        boolean[] typeTime = DatePicker2Util.HM;
        if (!TextUtils.isEmpty(mControl.value)) {
            if (!mControl.isTimeControlHourMinSecEnabled()) {
                mTimeCalendar.setTime(DateUtil.getDate(mControl.value, "HH:mm"));
                typeTime = DatePicker2Util.HM;
            } else if (mControl.isTimeControlHourMinSecEnabled()) {
                mTimeCalendar.setTime(DateUtil.getDate(mControl.value, "HH:mm:ss"));
                typeTime = DatePicker2Util.HMS;
            }
        } else if (mControl.isTimeControlHourMinSecEnabled()) {
            typeTime = DatePicker2Util.HMS;
        }

        DatePicker2Util.datePicker(((IOfflineRecordInputView) mView).context(), mTimeCalendar, typeTime, true, mControl, mControls, new DatePicker2Util.DateSetListener() {
            @Override
            public void onDateSet(int year, int month, int date, int hourOfDay, int minute, int second) {
                // Only the time fields are set; the date part stays whatever the calendar held.
                mTimeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mTimeCalendar.set(Calendar.MINUTE, minute);
                if (mControl.isTimeControlHourMinSecEnabled()) {
                    mTimeCalendar.set(Calendar.SECOND, second);
                } else {
                    // Without seconds, a choice of 9:05 is stored as "09:05:00", so the stored
                    // text always has three parts.
                    mTimeCalendar.set(Calendar.SECOND, 0);
                }
                mControl.value = mSdfTimeFormat.format(mTimeCalendar.getTime());
                ((IOfflineRecordInputView) mView).onControlValueUpdated(mControl);
            }

            @Override
            public void onClear() {
                mControl.value = "";
                ((IOfflineRecordInputView) mView).onControlValueUpdated(mControl);
            }
        });
    }

    @Override
    public void showRadioDialog(WorksheetTemplateControl control, int position, final FragmentActivity activity) {
        // In add mode, controls that WorkSheetControlUtils.isControlPingPu accepts get no dialog
        // at all.
        if (mIsAddRecord && WorkSheetControlUtils.isControlPingPu(control)) {
            return;
        }
        // The dialog is built from the control and the stored ids, so initAllControls must already
        // have run.
        SelectWorkSheetOptionDialogFragment dialogFragment = Bundler.selectWorkSheetOptionDialogFragment(control, mAppId, mWorkSheetId, mProjectId).create();
        dialogFragment.show(activity.getSupportFragmentManager(), "");
        // The listener is attached after show(); the callbacks fire only on user action, so it is
        // in place before any selection is reported.
        dialogFragment.setOptionSelectListener(new SelectOptionDialog.OptionSelectListener() {
            @Override
            public void onNeutralClick(int position, WorksheetTemplateControl refreshedControl) {
                // The neutral button clears both the value and the range-error flag on the control
                // object the dialog hands back.
                refreshedControl.mShowRangeError = false;
                refreshedControl.value = "";
                ((IOfflineRecordInputView) mView).onControlValueUpdated(refreshedControl);
            }

            @Override
            public void onOptionClick(int position, String optionValue, WorksheetTemplateControl control) {
                // Selection handling is shared with onOptionClickHandle, so a direct call and the
                // dialog update the control in the same way.
                OfflineRecordInputPresenter.this.onOptionClickHandle(optionValue, control);
            }
        });
    }

    @Override
    public void onOptionClickHandle(String optionValue, WorksheetTemplateControl control) {
        // Any exception, including one from the view's update, is printed and swallowed, so the
        // caller never sees it; fields already set stay set.
        try {
            control.mShowRangeError = false;
            control.value = optionValue;
            ((IOfflineRecordInputView) mView).onControlValueUpdated(control);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCheckBoxDialog(WorksheetTemplateControl control, int position, final FragmentActivity activity) {
        // Same early return as the radio dialog: add mode plus a control accepted by
        // isControlPingPu means nothing is shown.
        if (mIsAddRecord && WorkSheetControlUtils.isControlPingPu(control)) {
            return;
        }
        SelectWorkSheetOptionDialogFragment dialogFragment = Bundler.selectWorkSheetOptionDialogFragment(control, mAppId, mWorkSheetId, mProjectId).create();
        dialogFragment.show(activity.getSupportFragmentManager(), "");
        dialogFragment.setOptionSelectListener(new SelectOptionDialog.OptionSelectListener() {
            @Override
            public void onNeutralClick(int position, WorksheetTemplateControl control) {
                // Clearing empties the value and drops the range error, as in the radio dialog.
                control.value = "";
                control.mShowRangeError = false;
                ((IOfflineRecordInputView) mView).onControlValueUpdated(control);
            }

            @Override
            public void onOptionClick(int position, String optionValue, WorksheetTemplateControl metaData) {
                // The option string is stored as given; the dialog alone decides how several
                // checked options are encoded in it.
                try {
                    metaData.value = optionValue;
                    metaData.mShowRangeError = false;
                    ((IOfflineRecordInputView) mView).onControlValueUpdated(metaData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showSelectStarBar(final WorksheetTemplateControl mControl, View anchorView, FragmentActivity activity) {
        // An empty value opens the popup at zero stars; otherwise the value must parse as a float.
        TaskControlStarPopupWindow popupWindow = new TaskControlStarPopupWindow(activity, TextUtils.isEmpty(mControl.value) ? 0 : Float.parseFloat(mControl.value), mControl.mControlName);
        popupWindow.showPop(anchorView, DisplayUtil.dp2Px(56));
        popupWindow.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float selectedStar) {
                // Keeps only the first character of the float's text, so a selection of 4.0 is
                // stored as "4".
                mControl.value = String.valueOf(Integer.parseInt(String.valueOf(selectedStar).substring(0, 1)));
                ((IOfflineRecordInputView) mView).onControlValueUpdated(mControl);
            }
        });
    }

    @Override
    public void showSelectSeekBar(final WorksheetTemplateControl mControl, View anchorView, FragmentActivity activity) {
        // An empty value starts the bar at 0; otherwise the value must parse as an int.
        TaskControlSeekBarPopupWindow popupWindow = new TaskControlSeekBarPopupWindow(activity, TextUtils.isEmpty(mControl.value) ? 0 : Integer.parseInt(mControl.value));
        popupWindow.showPop(anchorView, DisplayUtil.dp2Px(56));
        popupWindow.setOnProgressChangeListener(new CustomSeekBar.onProgressChangeListener() {
            @Override
            public void onProgressChange(int progress) {
                // Written on every progress change, not just at drag end, so the view is notified
                // repeatedly while the user drags.
                mControl.value = String.valueOf(progress);
                ((IOfflineRecordInputView) mView).onControlValueUpdated(mControl);
            }

            @Override
            public void onDragEnd(int progress) {
                // The final position is written again when the drag ends, so the last reported
                // value matches where the thumb stopped.
                mControl.value = String.valueOf(progress);
                ((IOfflineRecordInputView) mView).onControlValueUpdated(mControl);
            }
        });
    }

    @Override
    public void clearActivity() {
        // After this, getActivity returns null until initAllControls runs again.
        mActivity = null;
    }

    /**
     * Package-private accessor used by the long-click dialogs and the location flow in place of
     * the field.
     */
    Activity getActivity() {
        return mActivity;
    }

    @Override
    public void phoneLongClickAction(final WorksheetTemplateControl control) {
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .showPositiveButton(false)
                .items(R.array.phone_click_action)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Item 0 of phone_click_action dials the number, item 1 copies it and
                        // shows a confirmation; any other index does nothing.
                        switch (which) {
                            case 0: {
                                AppOpenUtil.call(getActivity(), control.value);
                                break;
                            }
                            case 1: {
                                AppUtil.copy(control.value);
                                ((IOfflineRecordInputView) mView).showMsg(R.string.copy_result);
                                break;
                            }
                        }
                    }
                })
                .show();
    }

    @Override
    public void emilLongClickAction(WorksheetTemplateControl control) {
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .showPositiveButton(false)
                .items(R.array.email_click_action)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Item 0 of email_click_action opens a mail composer addressed to the
                        // value alone, item 1 copies it and shows a confirmation.
                        switch (which) {
                            case 0: {
                                AppOpenUtil.sendMail(getActivity(), new String[]{control.value}, "");
                                break;
                            }
                            case 1: {
                                AppUtil.copy(control.value);
                                ((IOfflineRecordInputView) mView).showMsg(R.string.copy_result);
                                break;
                            }
                        }
                    }
                })
                .show();
    }

    @Override
    public void otherControlCopyAction(String value) {
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .showPositiveButton(false)
                .items(R.array.copy_action)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Only item 0 of copy_action is handled: it copies the given text and
                        // shows a confirmation.
                        switch (which) {
                            case 0: {
                                AppUtil.copy(value);
                                ((IOfflineRecordInputView) mView).showMsg(R.string.copy_result);
                                break;
                            }
                        }
                    }
                })
                .show();
    }

    @Override
    public void startLocation(WorksheetTemplateControl control, final OfflineRecordInputFragment fragment) {
            // Location always comes from the device's own GPS flow.
            startAppGpsLocation(control,fragment);
    }

    private void startAppGpsLocation(final WorksheetTemplateControl mControl,final OfflineRecordInputFragment fragment) {
        // With location services off, the user is sent to the GPS-settings prompt instead, and no
        // permission request is made.
        if (GPSUtil.isOPen(getActivity())) {
            // toList gathers the results for both permissions into one list, so the decision below
            // is made once.
            fragment.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .toList()
                    .compose(RxUtil.applyAsySchedulers())
                    .subscribe(new SimpleSubscriber<List<Permission>>() {
                        @Override
                        public void onNext(List<Permission> listPermission) {
                            boolean granted = false;
                            // The location is treated as allowed when at least one of the two
                            // permissions, fine or coarse, is granted.
                            if (listPermission != null) {
                                for (Permission permission : listPermission) {
                                    if (permission.granted) {
                                        granted = true;
                                    }
                                }
                            }

                            if (granted) {
                                ((IOfflineRecordInputView) mView).showLoadingDialog(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                    }
                                });
                                // The callback is registered on the shared LocationUtils instance;
                                // both the success path and the failure path hide the loading
                                // dialog.
                                LocationUtils.getInstance(getActivity()).setAddressCallback(new LocationUtils.AddressCallback() {

                                    @Override
                                    public void onGetAddress(Address address, double latitude, double longitude) {
                                        ((IOfflineRecordInputView) mView).hideLoadingDialog();
                                        WorkSheetLocation location = new WorkSheetLocation();
                                        // The value is stored as JSON with x as longitude and y as
                                        // latitude, tagged as WGS84 coordinates.
                                        location.coordinate = "WGS84";
                                        location.x = longitude;
                                        location.y = latitude;
                                        Gson gson = new Gson();
                                        String json = gson.toJson(location);
                                        if (mControl != null) {
                                            mControl.value = json;
                                            ((IOfflineRecordInputView) mView).onControlValueUpdated(mControl);
                                        }
                                    }

                                    @Override
                                    public void onGetFailed(String error) {
                                        ((IOfflineRecordInputView) mView).hideLoadingDialog();
                                    }
                                });
                            } else {
                                // Shown only when neither location permission was granted.
                                DeviceUtil.showNoPermissionDialog(getActivity(), getString(R.string.need_location_permission));
                            }
                        }
                    });
        } else {
            GPSUtil.showRequestGPSDialog(getActivity(), RESULT_LOCATION);
        }
    }

    @Override
    public void quickCopyTextIntoText(String textValue, WorksheetTemplateControl control, EditText et) {
        try {
            // An empty value is simply replaced by the quick text, with no cursor handling.
            if (TextUtils.isEmpty(control.value)) {
                control.value = textValue;
                ((IOfflineRecordInputView) mView).onControlValueUpdated(control);
            } else {
                // With existing text and no EditText, nothing changes.
                if (et != null) {
                    try {
                        int position = et.getSelectionStart();
                        // Inserts at the cursor: "abc" with the cursor at 1 and text "X" becomes
                        // "aXbc". A cursor of -1 or past the end makes substring throw; the error
                        // is printed and the value is left as it was.
                        control.value = control.value.substring(0, position) + textValue + control.value.substring(position, control.value.length());
                        ((IOfflineRecordInputView) mView).onControlValueUpdated(control);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void negativeNumberClick(WorksheetTemplateControl control, TextView tvNegative) {
        // Chooses one of three actions from the control's range: a minimum of 0 or more forces the
        // value positive, a maximum of 0 or less forces it negative, and a range that spans zero,
        // or no range at all, toggles the sign. A bound that is not a number makes parseDouble
        // throw.
        if (control.needCheckRange()) {
            if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.min) && !TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.max)) {
                double minValue = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.min);
                double maxValue = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.max);
                // The minimum is tested first, so min 0 with max 0 forces positive; min -10 with
                // max 5 falls through to the toggle.
                if (minValue >= 0) {
                    tvNegativeNumberPostiveClick(control);
                } else if (maxValue <= 0) {
                    tvNegativeNumberNegativeClick(control);
                } else {
                    tvNegativeClickNoRange(control, tvNegative);
                }
            } else if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.min)) {
                //200 ~ +Infinity
                double minValue = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.min);
                if (minValue >= 0) {
                    tvNegativeNumberPostiveClick(control);
                } else {
                    tvNegativeClickNoRange(control, tvNegative);
                }
            } else if (!TextUtils.isEmpty(control.mWorkSheetRowAdvanceSetting.max)) {
                //-Infinity ~ 200
                double maxValue = Double.parseDouble(control.mWorkSheetRowAdvanceSetting.max);
                if (maxValue <= 0) {
                    tvNegativeNumberNegativeClick(control);
                } else {
                    tvNegativeClickNoRange(control, tvNegative);
                }
            } else {
                tvNegativeClickNoRange(control, tvNegative);
            }
        } else {
            tvNegativeClickNoRange(control, tvNegative);
        }
    }

    private void tvNegativeNumberPostiveClick(WorksheetTemplateControl control) {
        // Removes every minus sign. The view is notified only when there was one, and the button
        // text is left unchanged.
        if (!TextUtils.isEmpty(control.value) && control.value.contains("-")) {
            control.value = control.value.replace("-", "");
            ((IOfflineRecordInputView) mView).onControlValueUpdated(control);
        }
    }

    private void tvNegativeNumberNegativeClick(WorksheetTemplateControl control) {
        // Adds a minus sign only to a non-empty value that has none.
        if (!TextUtils.isEmpty(control.value) && !control.value.contains("-")) {
            control.value = "-" + control.value;
            ((IOfflineRecordInputView) mView).onControlValueUpdated(control);
        }
    }

    /**
     * 正负互相切换，并更新按钮文字
     */
    private void tvNegativeClickNoRange(WorksheetTemplateControl control, TextView tvNegative) {
        // An empty value is ignored. The sign is flipped and the view notified first, and the
        // button then shows the opposite action; for example, after "-5" becomes "5" the button
        // reads set_negative.
        if (!TextUtils.isEmpty(control.value)) {
            if (control.value.contains("-")) {
                control.value = control.value.replace("-", "");
                ((IOfflineRecordInputView) mView).onControlValueUpdated(control);
                tvNegative.setText(R.string.set_negative);
            } else {
                control.value = "-" + control.value;
                ((IOfflineRecordInputView) mView).onControlValueUpdated(control);
                tvNegative.setText(R.string.set_positive);
            }
            // For percent controls the value is reformatted after the view was notified, with the
            // % removed, and that change is not sent through onControlValueUpdated.
            if (control.isPercentShow()) {
                control.value = WorkSheetReportUtils.formateValuePercentShow(control.value, control.mDot, control.isAutoDot(), false).replace("%", "");
            }
            ((IOfflineRecordInputView) mView).onTextChangeConfirmHandle(mControls.indexOf(control));
        }
    }

    @Override
    public void handleAttachmentUiUpdate(final EventH5AttachmentUploadResp event) {
        // The event's session id is compared against control ids, so the event must name the
        // attachment control it belongs to.
        final String controlId = event.sessionId;
        // Only the first control whose id matches is processed; the transformer from RxUtil.common
        // is applied with the current view.
        Observable.from(mControls)
                .compose(RxUtil.<WorksheetTemplateControl>common(mView))
                .filter(new Func1<WorksheetTemplateControl, Boolean>() {
                    @Override
                    public Boolean call(WorksheetTemplateControl control) {
                        return control.mControlId.equals(controlId);
                    }
                })
                .firstOrDefault(null)
                .doOnNext(new Action1<WorksheetTemplateControl>() {
                    @Override
                    public void call(WorksheetTemplateControl control) {
                        ArrayList<AttachmentUploadInfo> uploadInfos = new ArrayList<>();
                        Gson gson = new Gson();
                        try {
                            if (!TextUtils.isEmpty(control.value)) {
                                // The control's value is read as a JSON list of upload records.
                                // Parse failures are printed, and the empty list is used in that
                                // case.
                                uploadInfos = new Gson().fromJson(control.value, new TypeToken<ArrayList<AttachmentUploadInfo>>() {
                                }.getType());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (event.mCompletedInfos != null) {
                            // Every completed record is checked against every stored record;
                            // updateUploadInfo changes only the ones whose upload UUID matches.
                            for (AttachmentUploadInfo updateInfo : event.mCompletedInfos) {
                                for (AttachmentUploadInfo info : uploadInfos) {
                                    updateUploadInfo(updateInfo, info);
                                }
                            }
                        }
                        if (event.mErrorInfos != null) {
                            // Failed uploads are merged through the same UUID matching as
                            // completed ones, so their status and fields also replace the stored
                            // ones.
                            for (AttachmentUploadInfo updateInfo : event.mErrorInfos) {
                                for (AttachmentUploadInfo info : uploadInfos) {
                                    updateUploadInfo(updateInfo, info);
                                }
                            }
                        }
                        // The merged list is written back as JSON before the view is told, so
                        // onNext always sees the updated value.
                        control.value = gson.toJson(uploadInfos);
                    }
                })
                .subscribe(new Subscriber<WorksheetTemplateControl>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorksheetTemplateControl control) {
                        ((IOfflineRecordInputView) mView).onControlValueUpdated(control);
                    }
                });
    }

    private static void updateUploadInfo(AttachmentUploadInfo updateInfo, AttachmentUploadInfo info) {
        // Records without a UUID, or with a different one, are never changed.
        if (!TextUtils.isEmpty(info.uploadUUID) && info.uploadUUID.equals(updateInfo.uploadUUID)) {
            info.percent = updateInfo.percent;
            info.status = updateInfo.status;
            info.server = updateInfo.server;
            info.key = updateInfo.key;
            info.size = updateInfo.size;
            info.key = updateInfo.key;
            // For photos taken in the app, every path field is pointed at the preview URL when one
            // is given, so display and upload use the same location.
            if (info.isTakePhoto && !TextUtils.isEmpty(updateInfo.previewUrl)) {
                info.originalFileFullPath = updateInfo.previewUrl;
                info.thumbnailFullPath = updateInfo.previewUrl;
                info.thumbnailPath = updateInfo.previewUrl;
                info.filePath = updateInfo.previewUrl;
            }
            // An extension sent in the update wins. Otherwise, when the status is not 1 and a key
            // exists, the extension is taken from the key's file name.
            if (!TextUtils.isEmpty(updateInfo.ext)) {
                info.ext = updateInfo.ext;
            } else if (updateInfo.status != 1) {
                if (!TextUtils.isEmpty(info.key)) {
                    info.ext = FileUtil.getFileExt(info.key);
                }
            }
        }
    }

    @Override
    public void startFrontInput() {
        // Outside add mode nothing is queued, so checkHastNextOrSubmit also stays idle.
        if (mIsAddRecord) {
            mWaitScanControls = new ArrayList<>();
            WorksheetTemplateControl control;
            for (int i = 0; i < mControls.size(); i++) {
                control = mControls.get(i);
                // A control is queued when it wants scan input, has both add and view permission,
                // and is either empty or marked as must-submit; queue order follows the order of
                // the control list.
                if (control != null
                        && control.needAddScanInput()
                        && (!mIsAddRecord || (control.filedPermissionAdd && control.filedPermissionView))
                        && (TextUtils.isEmpty(control.value) || control.needMustSubmit())) {
                    mWaitScanControls.add(control);
                }
            }
            // An empty queue starts nothing and leaves mCurrentScanControl as it was.
            if (mWaitScanControls.size() > 0) {
                startAddScanByType(mWaitScanControls.get(0), 0);
            }
        }
    }

    @Override
    public void checkHastNextOrSubmit() {
        if (!mIsAddRecord) {
            return;
        }
        // mCurrentScanControl is set only by startAddScanByType, which runs only after
        // startFrontInput has built the queue.
        if (mCurrentScanControl != null) {
            int positionInWaitScanControls = mWaitScanControls.indexOf(mCurrentScanControl);
            // With three queued controls, a current index of 1 starts index 2, and a current index
            // of 2 goes to the save check.
            if (positionInWaitScanControls < (mWaitScanControls.size() - 1)) {
                int nextPosition = positionInWaitScanControls + 1;
                startAddScanByType(mWaitScanControls.get(nextPosition), nextPosition);
            } else {
                // After the last queued control, the record is saved locally only if that control
                // is marked as must-submit.
                if (mCurrentScanControl.needMustSubmit()) {
                    ((IOfflineRecordInputView) mView).saveLocal();
                }
            }
        }
    }

    private void startAddScanByType(WorksheetTemplateControl control, int positionInWaitScanControls) {
        // Uses the control's index in the full list, or its queue position when it is not in the
        // list, to find the control whose name is shown.
        int positionInControls = mControls.indexOf(control) != -1 ? mControls.indexOf(control) : positionInWaitScanControls;
        WorksheetTemplateControl targetControl = mControls.get(positionInControls);
        String toastName = targetControl.mControlName;
        if (mWaitScanControls != null && mWaitScanControls.size() > 0) {
            // The label counts from one, so the second of five queued controls reads "Name (2/5)".
            int showPosition = mWaitScanControls.indexOf(control) + 1;
            toastName = targetControl.mControlName + " (" + showPosition + "/" + mWaitScanControls.size() + ")";
        }
        // Recorded before the view is called, so a checkHastNextOrSubmit triggered from the view
        // finds the right queue position.
        mCurrentScanControl = control;
        ((IOfflineRecordInputView) mView).startAddScanByType(control, toastName, mWaitScanControls.indexOf(control) == 0);
    }
}

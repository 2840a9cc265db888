/*
 * Draws one schedule entry under a calendar day view: the title, an optional tag, a left time
 * column and a coloured option chip. bind finds the start and end controls named by the entity's
 * calendarTimeConfig. The time column shows when the caller's flag is set, when the start control
 * has type 16 (which sets that flag), or when it has type 15 (treated as a duration). In that case
 * the divider takes the first sorted selected option colour of controlId. The record's span is
 * compared with the shown day to pick an all-day label, only the start, only the end, or both
 * times. onlyShowStartTime and onlyShowEndTime fill the two time lines using dateFormat, which
 * bind sets before calling them.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haibin.calendarview.Calendar;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import rx.functions.Action1;

public class WorkSheetCalendarBottomRowViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_cycle_name)
    TextView mTvCalendarName;
    @BindView(R.id.tv_calendarTimeTag)
    TextView mTvCalendarTimeTag;
    @BindView(R.id.tv_left_time_top)
    TextView mTvLeftTimeTop;
    @BindView(R.id.tv_left_time_bottom)
    TextView mTvLeftTimeBottom;
    @BindView(R.id.ll_left_duration_container)
    LinearLayout mLlLeftDurationContainer;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.tv_option)
    TextView mTvOption;
    /**
     * Set on each bind: "HH:mm" when the view uses 24-hour time, otherwise "ahh:mm", a 12-hour
     * time with the am/pm marker in front. A null view falls back to the 12-hour form.
     */
    private String dateFormat;
    private final Context mContext;

    public WorkSheetCalendarBottomRowViewHolder(ViewGroup parent, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_day_view_bottom_schedule, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if(onRecyclerItemClickListener != null){
                    // The listener receives the layout position minus one, so position 1 reports
                    // index 0 and position 0 would report -1.
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition() - 1);
                }
            }
        });
    }

    public void bind(final WorksheetRecordListEntity entity, boolean isStartTimeControl, String controlId, Calendar calendar, WorkSheetView workSheetView) {
        if(!TextUtils.isEmpty(entity.calendarTag)){
            mTvCalendarTimeTag.setVisibility(View.VISIBLE);
            mTvCalendarTimeTag.setText(entity.calendarTag);
        }else {
            mTvCalendarTimeTag.setVisibility(View.GONE);
            mTvCalendarTimeTag.setText("");
        }
        String title = WorkSheetControlUtils.formatControlTitleValue(entity.getTitleControl(), mContext);
        // The formatted title is cached on the entity before the "unnamed" fallback is applied, so
        // the cached value can still be empty.
        entity.formatTitle = title;
        title = TextUtils.isEmpty(title) ? ResUtil.getStringRes(R.string.unnamed) : title;
        mTvCalendarName.setText(title);
        final WorksheetTemplateControl startControl;
        WorksheetTemplateControl endControl;
        boolean isDuration;
        //设置24小时制
        dateFormat = workSheetView != null ? (workSheetView.isHour24() ? "HH:mm": "ahh:mm") : "ahh:mm";
        if (entity.calendarTimeConfig != null) {
            startControl = WorkSheetControlUtils.getControlById(entity.mAllControls, entity.calendarTimeConfig.begin);
            // The end is optional; an empty end id leaves endControl null, and the branches below
            // then show only the start or only the end.
            if (!TextUtils.isEmpty(entity.calendarTimeConfig.end)) {
                endControl = WorkSheetControlUtils.getControlById(entity.mAllControls, entity.calendarTimeConfig.end);
            } else {
                endControl = null;
            }

            // The caller's flag is replaced only when a start control is found; otherwise the
            // value passed in is kept.
            if(startControl != null){
                isStartTimeControl = startControl.getType() == 16;
            }
        }else {
            startControl = null;
            endControl = null;
        }
        // Type 15 start controls follow the duration rules: any case that shows a single time
        // shows the all-day label instead.
        isDuration = startControl != null && startControl.getType() == 15;

        mLlLeftDurationContainer.setVisibility(isStartTimeControl || isDuration? View.VISIBLE:View.GONE);
        if(isStartTimeControl || isDuration){
            // The divider takes the colour of the first selected option of controlId after
            // sorting. It falls back to blue_lorbedor when the control is missing, nothing is
            // selected, or the option has no colour.
            if(TextUtils.isEmpty(controlId) || WorkSheetControlUtils.getControlById(entity.mAllControls, controlId) == null) {
                mViewDivider.setBackgroundColor(ResUtil.getColorRes(R.color.blue_lorbedor));
            } else {
                WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(entity.mAllControls, controlId);
                // The selected options are sorted in place by their natural order, and the first
                // one decides the colour; an empty selection or an option without a colour keeps
                // the default blue.
                ArrayList<SelectOptionValue> selectOptionValues = (ArrayList<SelectOptionValue>) WorkSheetControlUtils.getOptionSelectIndexBinary(control.mOptions, control);
                Collections.sort(selectOptionValues);
                if (selectOptionValues.isEmpty()) {
                    mViewDivider.setBackgroundColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                } else if (!TextUtils.isEmpty(selectOptionValues.get(0).mColor)){
                    mViewDivider.setBackgroundColor(Color.parseColor(selectOptionValues.get(0).mColor));
                } else {
                    mViewDivider.setBackgroundColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                }
            }
            // The time lines are filled only when the entity carries its control list.
            if(entity.mAllControls != null){
                if(startControl != null && !TextUtils.isEmpty(startControl.value) && endControl != null && !TextUtils.isEmpty(endControl.value)){
                    Date start = DateUtil.getDate(startControl.value, "yyyy-MM-dd HH:mm");
                    Date end = DateUtil.getDate(endControl.value, "yyyy-MM-dd HH:mm");
                    // The shown day's window runs from 00:00:00.000 to 23:59:00.000. The calendar
                    // library's month is 1-based while java.util.Calendar's is 0-based, hence the
                    // -1.
                    java.util.Calendar beginCalendar = java.util.Calendar.getInstance();
                    beginCalendar.set(java.util.Calendar.YEAR, calendar.getYear());
                    beginCalendar.set(java.util.Calendar.MONTH, calendar.getMonth() - 1);
                    beginCalendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.getDay());
                    beginCalendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
                    beginCalendar.set(java.util.Calendar.MINUTE, 0);
                    beginCalendar.set(java.util.Calendar.SECOND, 0);
                    beginCalendar.set(java.util.Calendar.MILLISECOND, 0);
                    // Calendar.set only records fields; get forces the time to be recomputed from
                    // them.
                    beginCalendar.get(java.util.Calendar.DAY_OF_MONTH);
                    java.util.Calendar endCalendar = java.util.Calendar.getInstance();
                    endCalendar.set(java.util.Calendar.YEAR, calendar.getYear());
                    endCalendar.set(java.util.Calendar.MONTH, calendar.getMonth() - 1);
                    endCalendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.getDay());
                    endCalendar.set(java.util.Calendar.HOUR_OF_DAY, 23);
                    endCalendar.set(java.util.Calendar.MINUTE, 59);
                    // Seconds are zeroed, so an end value of 23:59 on the shown day already counts
                    // as reaching the end of the window.
                    endCalendar.set(java.util.Calendar.SECOND, 0);
                    endCalendar.set(java.util.Calendar.MILLISECOND, 0);
                    endCalendar.get(java.util.Calendar.DAY_OF_MONTH);
                    // A span that starts at or before 00:00 and ends at or after 23:59 shows the
                    // all-day label, and a duration with both values always does. Otherwise, for
                    // example a start the previous evening and an end at 10:00 today, start <=
                    // begin and end < window end, so only the end is shown. A start inside the day
                    // with an end after it shows only the start, and a span wholly inside the day
                    // shows both times.
                    if (!isDuration && !(start.getTime() <= beginCalendar.getTimeInMillis() && end.getTime() >= endCalendar.getTimeInMillis())) {
                        if (start.getTime() <= beginCalendar.getTimeInMillis() && end.getTime() < endCalendar.getTimeInMillis()) {
                            onlyShowEndTime(endControl, isDuration, startControl);
                        } else if (start.getTime() > beginCalendar.getTimeInMillis() && end.getTime() >= endCalendar.getTimeInMillis()) {
                            onlyShowStartTime(startControl, isDuration, endControl);
                        } else {
                            String startDate = DateUtil.getStr(start, dateFormat);
                            String endDate = DateUtil.getStr(end, dateFormat);
                            mTvLeftTimeTop.setText(startDate);
                            mTvLeftTimeBottom.setText(endDate);
                        }
                    } else {
                        mTvLeftTimeTop.setText(R.string.schedule_allday);
                        mTvLeftTimeBottom.setText("");
                    }
                } else if (startControl != null && !TextUtils.isEmpty(startControl.value)) {
                    if (endControl == null || TextUtils.isEmpty(endControl.value)) {
                        onlyShowStartTime(startControl, isDuration, null);
                    }
                } else if (endControl != null || isDuration) {
                    onlyShowEndTime(endControl, isDuration, null);
                } else {
                    mTvLeftTimeTop.setText("");
                    mTvLeftTimeBottom.setText("");
                }
            }
        }
        // The option chip is worked out separately from the time column and shows even when the
        // time column is hidden.
        if(TextUtils.isEmpty(controlId) || WorkSheetControlUtils.getControlById(entity.mAllControls, controlId) == null){
            mTvOption.setVisibility(View.GONE);
        }else {
            WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(entity.mAllControls, controlId);
            ArrayList<SelectOptionValue> selectOptionValues = (ArrayList<SelectOptionValue>) WorkSheetControlUtils.getOptionSelectIndexBinary(control.mOptions, control);
            Collections.sort(selectOptionValues);
            if(selectOptionValues.isEmpty()){
                mTvOption.setVisibility(View.GONE);
            }else {
                SelectOptionValue selectOptionValue = selectOptionValues.get(0);
                if(!TextUtils.isEmpty(selectOptionValue.mColor)){
                    // The chip's text colour is chosen for contrast: main text on light option
                    // colours, white on dark ones.
                    if(WorkSheetControlUtils.isLightColor(selectOptionValue.mColor)){
                        mTvOption.setTextColor(mContext.getResources().getColor(R.color.text_main));
                    }else {
                        mTvOption.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                    // The chip background is tinted with the option colour and shown only when the
                    // option has a colour; otherwise the chip is hidden.
                    ImageUtil.changeDrawableColor(mTvOption.getBackground(), Color.parseColor(selectOptionValue.mColor));
                    mTvOption.setVisibility(View.VISIBLE);
                    mTvOption.setText(selectOptionValue.mValue);
                }else {
                    mTvOption.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A duration shows the all-day label. Otherwise the top line shows the start time in
     * dateFormat, and the bottom line shows the end's date string from
     * getWorkSheetCalendarDateString, or stays empty when there is no end.
     */
    private void onlyShowStartTime(WorksheetTemplateControl startControl, boolean isDuration, WorksheetTemplateControl endControl) {
        if(isDuration){
            mTvLeftTimeTop.setText(R.string.schedule_allday);
            mTvLeftTimeBottom.setText("");
        }else {
            Date startDate = DateUtil.getDate(startControl.value, "yyyy-MM-dd HH:mm");
                DateUtil.getWorkSheetCalendarDateString(startDate);
                String startFormatTime = DateUtil.getStr(startDate, dateFormat);
                mTvLeftTimeTop.setText(startFormatTime);
                if(endControl != null && !TextUtils.isEmpty(endControl.value)){
                    Date end = DateUtil.getDate(endControl.value, "yyyy-MM-dd HH:mm");
                    String endFormatDate = DateUtil.getWorkSheetCalendarDateString(end);
                    mTvLeftTimeBottom.setText(endFormatDate);
                }else {
                    mTvLeftTimeBottom.setText("");
                }
        }
    }

    /**
     * The counterpart of onlyShowStartTime for the end. The bottom line shows the end time, and
     * the top line shows the start's date string, or the end's own date string when there is no
     * start value.
     */
    private void onlyShowEndTime(WorksheetTemplateControl endControl, boolean isDuration, WorksheetTemplateControl startControl) {
        if(isDuration){
            mTvLeftTimeTop.setText(R.string.schedule_allday);
            mTvLeftTimeBottom.setText("");
        } else {
            Date endDate = DateUtil.getDate(endControl.value, "yyyy-MM-dd HH:mm");
            String endFormatDate = DateUtil.getWorkSheetCalendarDateString(endDate);
            String endFormatTime = DateUtil.getStr(endDate, dateFormat);
            mTvLeftTimeBottom.setText(endFormatTime);
            if (startControl != null && !TextUtils.isEmpty(startControl.value)) {
                Date start = DateUtil.getDate(startControl.value, "yyyy-MM-dd HH:mm");
                String startFormatDate = DateUtil.getWorkSheetCalendarDateString(start);
                mTvLeftTimeTop.setText(startFormatDate);
            } else {
                mTvLeftTimeTop.setText(endFormatDate);
            }
        }
    }
}

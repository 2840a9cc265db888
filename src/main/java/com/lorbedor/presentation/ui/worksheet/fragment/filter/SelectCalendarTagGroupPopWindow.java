/*
 * Shows a drop-down list with one row for each date pair in the calendar view's time configs. Each
 * row is labelled with the begin field's name, plus " - " and the end field's name when an end is
 * set and found among the controls. Tapping a row posts EventCalendarTagGroupSelected with the
 * view and that config, then closes the window.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetCalendarViewTimeConfig;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventCalendarTagGroupSelected;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;

/**
 * A calendar view with several date pairs asks which pair a new record is placed by (e.g.
 * "Start - End" or "Due"). Choosing one posts EventCalendarTagGroupSelected; the tab screen then
 * creates the record.
 */
public class SelectCalendarTagGroupPopWindow extends PopupWindow {

    /**
     * workSheetView must be non-null, because its time configs are read straight away in the
     * constructor.
     */
    public SelectCalendarTagGroupPopWindow(Context context, ArrayList<WorksheetTemplateControl> controls, final WorkSheetView workSheetView) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_ws_select_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Same popup setup as the other select lists: a transparent background plus outside touch,
        // so a tap outside can close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View content = getContentView();
        ((TextView) content.findViewById(R.id.tv_pop_title)).setText(R.string.ws2_calendar_choose_date);
        LinearLayout items = content.findViewById(R.id.ll_pop_items);
        for (final WorkSheetCalendarViewTimeConfig config : workSheetView.getCalendarTimeConfigs()) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_ws_select_row, items, false);
            row.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            row.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
            // There is no current choice here, so no row shows a tick.
            row.findViewById(R.id.iv_selected).setVisibility(View.GONE);
            WorksheetTemplateControl begin = WorkSheetControlUtils.getControlById(controls, config.begin);
            // An empty end means the pair has a single date, and then no lookup is done.
            WorksheetTemplateControl end = TextUtils.isEmpty(config.end) ? null : WorkSheetControlUtils.getControlById(controls, config.end);
            // Worked case: begin "Start" and end "End" give "Start - End". If the begin control is
            // not found and no end is set, the title is the raw config.begin value.
            String name = begin != null ? begin.mControlName : config.begin;
            if (end != null) {
                name = name + " - " + end.mControlName;
            }
            ((TextView) row.findViewById(R.id.tv_title)).setText(name);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole config is passed with the event, not just its label.
                    MDEventBus.getBus().post(new EventCalendarTagGroupSelected(workSheetView, config));
                    dismiss();
                }
            });
            items.addView(row);
        }
    }

    public void showPop(View anchor, int yOffset) {
        showAsDropDown(anchor, 0, 0, Gravity.START);
    }
}

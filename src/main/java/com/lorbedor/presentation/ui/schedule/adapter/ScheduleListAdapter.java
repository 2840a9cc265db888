/*
 * Keeps its own copy of the schedule items and binds each one to a recycled row view. Each row
 * gets a date header that is shown or hidden per item, a dot coloured through
 * ScheduleColors.color, a title and a time. An accept/refuse strip appears only for type-4 items,
 * and only while a confirm listener is set. A button click reports the row's item and the choice
 * through OnConfirmListener, and the adapter changes nothing itself on a click. Only remove or
 * setItems change the rows.
 */
package com.lorbedor.presentation.ui.schedule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.schedule.vm.BaseScheduleDetailItem;
import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;
import com.lorbedor.presentation.ui.schedule.widget.CircleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of events: the date above the first event of a day, the category colour, title and time;
 * an invitation waiting for an answer (type 4) shows accept / refuse.
 */
public class ScheduleListAdapter extends BaseAdapter {

    public interface OnConfirmListener {
        void onConfirm(ScheduleDetailVM scheduleDetailVM, boolean accept);
    }

    /**
     * This is the adapter's own copy, so changes to the list passed to setItems do not reach the
     * rows until setItems is called again.
     */
    private final List<ScheduleDetailVM> mItems = new ArrayList<>();
    private OnConfirmListener mOnConfirmListener;

    public void setItems(List<ScheduleDetailVM> items) {
        mItems.clear();
        // A null list just leaves the adapter empty instead of throwing.
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void remove(ScheduleDetailVM item) {
        // Removal matches by ScheduleDetailVM.equals. An item that is not in the list leaves the
        // rows unchanged, but they are still redrawn.
        mItems.remove(item);
        notifyDataSetChanged();
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ScheduleDetailVM getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after a removal and do not identify an event.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are reused, so every field below is set on each bind, visibility included, to
        // clear what the previous item left.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_row, parent, false);
        final ScheduleDetailVM item = getItem(position);
        TextView date = view.findViewById(R.id.tv_schedule_row_date);
        date.setVisibility(item.isShowDate() ? View.VISIBLE : View.GONE);
        date.setText(dateText(view, item));
        ((CircleView) view.findViewById(R.id.cv_schedule_row_color)).setCircleColor(ScheduleColors.color(item.getColor()));
        ((TextView) view.findViewById(R.id.tv_schedule_row_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_schedule_row_time)).setText(item.getTimeStr());
        // Both conditions are needed. Without a listener the buttons have nothing to report to, so
        // the strip stays hidden even for a type-4 item.
        boolean waiting = item.getType() == 4 && mOnConfirmListener != null;
        view.findViewById(R.id.ll_schedule_row_confirm).setVisibility(waiting ? View.VISIBLE : View.GONE);
        // These listeners capture this position's item and are replaced on every bind, so a reused
        // row never reports the item it showed before.
        view.findViewById(R.id.btn_schedule_row_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnConfirmListener.onConfirm(item, true);
            }
        });
        view.findViewById(R.id.btn_schedule_row_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnConfirmListener.onConfirm(item, false);
            }
        });
        return view;
    }

    /**
     * Puts the localized today or tomorrow word after the day text when the day-of-week matches
     * either marker; for example "5/3" becomes "5/3 " followed by the today string. A null day
     * string counts as empty, which leaves a leading space before the word.
     */
    private static String dateText(View view, ScheduleDetailVM item) {
        String day = item.getDayStr() == null ? "" : item.getDayStr();
        if (item.getDayOfWeek() == BaseScheduleDetailItem.TODAY_IN_WEEK) {
            return day + " " + view.getContext().getString(R.string.gen2_schedule_today);
        }
        if (item.getDayOfWeek() == BaseScheduleDetailItem.TOMORROW_IN_WEEK) {
            return day + " " + view.getContext().getString(R.string.sch_tomorrow);
        }
        return day;
    }
}

/*
 * Binds ScheduleDetail rows into a RecyclerView. Each row gets the drawable that
 * ScheduleRepository maps its colour code to, the title, and a time text built by timeText. The
 * details list is the caller's own; after changing it, the caller calls refreshItems, which
 * redraws every row. A tap passes the detail and its current position to the listener, if one is
 * set.
 */
package com.lorbedor.app.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.api.ScheduleRepository;
import com.lorbedor.app.models.schedule.ScheduleDetail;
import com.dalteza.utils.DateUtil;

import java.util.List;

/**
 * A day's schedules (gen2_item_schedule): the category colour, the title and the time (start to
 * end, "all day", or with the date when showDate). The list is the caller's; refreshItems shows
 * it as it now stands.
 */
public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.ScheduleHolder> {

    /**
     * A schedule of the list was tapped.
     */
    public interface OnScheduleClickListener {
        void onScheduleClick(ScheduleDetail detail, int position);
    }

    private final Activity activity;
    private final List<ScheduleDetail> details;
    /**
     * Fixed per adapter: when true, each time text also carries the yyyy-MM-dd date.
     */
    private final boolean showDate;
    private OnScheduleClickListener listener;

    public ScheduleListAdapter(Activity activity, List<ScheduleDetail> details, boolean showDate) {
        this.activity = activity;
        this.details = details;
        this.showDate = showDate;
    }

    public void setListener(OnScheduleClickListener listener) {
        this.listener = listener;
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleHolder(LayoutInflater.from(activity).inflate(R.layout.gen2_item_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(final ScheduleHolder holder, int position) {
        ScheduleDetail detail = details.get(position);
        holder.color.setImageResource(ScheduleRepository.getCategoryColorResId(detail.getColor()));
        holder.title.setText(detail.getTitle());
        holder.time.setText(timeText(detail));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken at tap time so the detail handed over matches the row where it now sits. A
                // value of -1 means the row has left the adapter.
                int index = holder.getAdapterPosition();
                if (listener != null && index >= 0) {
                    listener.onScheduleClick(details.get(index), index);
                }
            }
        });
    }

    private String timeText(ScheduleDetail detail) {
        // An allday value of 1 shows the all-day label, preceded by the start date when showDate
        // is set. Any other value shows a start-to-end range.
        if (detail.getAllday() == 1) {
            String day = showDate ? DateUtil.getDateStrFromAPI(detail.getStart_time(), "yyyy-MM-dd") + " " : "";
            return day + activity.getString(R.string.gen2_schedule_all_day);
        }
        // Start and end use the same pattern. Without showDate a range reads like 09:00 - 10:30,
        // and with showDate each side also carries its date.
        String pattern = showDate ? "yyyy-MM-dd HH:mm" : "HH:mm";
        return DateUtil.getDateStrFromAPI(detail.getStart_time(), pattern) + " - "
                + DateUtil.getDateStrFromAPI(detail.getEnd_time(), pattern);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    static class ScheduleHolder extends RecyclerView.ViewHolder {
        final ImageView color;
        final TextView title;
        final TextView time;

        ScheduleHolder(View itemView) {
            super(itemView);
            color = (ImageView) itemView.findViewById(R.id.iv_schedule_color);
            title = (TextView) itemView.findViewById(R.id.tv_schedule_title);
            time = (TextView) itemView.findViewById(R.id.tv_schedule_time);
        }
    }
}

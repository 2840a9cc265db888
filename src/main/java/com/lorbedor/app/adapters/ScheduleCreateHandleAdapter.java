/*
 * Shows the schedule editor's shortcuts as icon-and-label rows in a RecyclerView. Each
 * ScheduleCreateHandle supplies a drawable and a string resource id. A tap passes the handle and
 * its current position to the listener set by setOnItemClickListener; without a listener, taps do
 * nothing. The handle list is the caller's, held by reference.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.models.ScheduleCreateHandle;

import java.util.List;

/**
 * The schedule editor's shortcut buttons for its hidden sections (gen2_item_schedule_handle):
 * icon and label; a tap goes to the listener.
 */
public class ScheduleCreateHandleAdapter extends RecyclerView.Adapter<ScheduleCreateHandleAdapter.HandleHolder> {

    /**
     * A shortcut was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(ScheduleCreateHandle handle, int position);
    }

    private final Context context;
    private final List<ScheduleCreateHandle> handles;
    private OnItemClickListener listener;

    public ScheduleCreateHandleAdapter(Context context, List<ScheduleCreateHandle> handles) {
        this.context = context;
        this.handles = handles;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public HandleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HandleHolder(LayoutInflater.from(context).inflate(R.layout.gen2_item_schedule_handle, parent, false));
    }

    @Override
    public void onBindViewHolder(final HandleHolder holder, int position) {
        // Both values are resource ids, so the label is looked up from resources rather than set
        // as plain text.
        ScheduleCreateHandle handle = handles.get(position);
        holder.icon.setImageResource(handle.getIconRes());
        holder.name.setText(handle.getNameRes());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when tapped rather than when bound, because insertions or removals since
                // binding shift the row. A negative position means the row is being removed, so
                // the tap is ignored.
                int index = holder.getAdapterPosition();
                if (listener != null && index >= 0) {
                    listener.onItemClick(handles.get(index), index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return handles.size();
    }

    /**
     * Looks up its views once when the row is made, so binding does not search the layout again.
     */
    static class HandleHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        HandleHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_schedule_handle);
            name = (TextView) itemView.findViewById(R.id.tv_schedule_handle);
        }
    }
}

/*
 * Adapts a list of Location entries to a RecyclerView, inflating R.layout.item_location once per
 * view holder and filling it through LocationViewHolder.bind. A single OnItemClickListener set on
 * the adapter is handed to each holder as it is bound, and the holder reports clicks with the
 * clicked adapter row. The list is read on every count and bind, so the caller owns it.
 */
package com.lorbedor.presentation.ui.other.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.map.Location;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationViewHolder> {

    /**
     * Held by reference, so changes the caller makes to this list show up on the next count or
     * bind.
     */
    private List<Location> locationList;
    private LayoutInflater inflater;
    private LocationAdapter.OnItemClickListener onItemClickListener;
    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public LocationAdapter(Context context, List<Location> locationList) {
        this.locationList = locationList;
        this.context = context;
        // The inflater is built once from the constructor's context and reused for every holder.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        return new LocationViewHolder(inflater.inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        // A null listener is never passed on, so a reused holder keeps whatever listener it was
        // given before.
        if (onItemClickListener != null) {
            holder.setOnItemClickListener(onItemClickListener);
        }
        holder.bind(locationList.get(position));
    }

    @Override
    public int getItemCount() {
        return locationList.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}

/*
 * Feeds a list of Location items to a RecyclerView. Each row is inflated from item_location and
 * filled by LocationViewHolder.bind. The adapter keeps the caller's list by reference, and
 * getItemCount reads its current size on each call. The click listener is handed to each holder as
 * it is bound.
 */
package com.lorbedor.presentation.ui.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<Location> locationList;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stays null until setOnItemClickListener is called; rows bound before then get no listener.
     */
    private OnItemClickListener onItemClickListener;

    public LocationAdapter(Context context, List<Location> locationList) {
        // The list must not be null, since getItemCount calls size() on it.
        this.locationList = locationList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(inflater.inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        // A null listener skips the hand-off, so a recycled holder keeps any listener it was given
        // earlier.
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
        void onItemClick(View view, int position);
    }
}

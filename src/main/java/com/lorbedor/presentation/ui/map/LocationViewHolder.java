/*
 * Displays one Location as a list row with a title line and an optional address line, and reports
 * row clicks. The constructor finds both text views once and registers this holder as the row's
 * click handler. onClick passes the row's layout position to the listener set by LocationAdapter.
 */
package com.lorbedor.presentation.ui.map;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

public class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private LocationAdapter.OnItemClickListener onItemClickListener;
    private TextView tvLocationName;
    private TextView tvLocationAddress;

    public LocationViewHolder(View itemView) {
        super(itemView);
        tvLocationName = (TextView) itemView.findViewById(R.id.tv_location_name);
        tvLocationAddress = (TextView) itemView.findViewById(R.id.tv_location_address);
        itemView.setOnClickListener(this);
    }

    public void bind(Location location) {
        tvLocationName.setText(location.getTitle());
        // The address line is hidden only when district and position are both empty. Otherwise
        // they are joined by one space, with an empty part shown as "": district "North", position
        // empty gives "North ".
        if (TextUtils.isEmpty(location.getDistrict()) && TextUtils.isEmpty(location.getPosition())) {
            tvLocationAddress.setVisibility(View.GONE);
        } else {
            tvLocationAddress.setText(String.format("%s %s",
                    TextUtils.isEmpty(location.getDistrict()) ? "" : location.getDistrict(),
                    TextUtils.isEmpty(location.getPosition()) ? "" : location.getPosition()));
            // Set back to VISIBLE because a recycled holder may have been hidden by an earlier
            // bind.
            tvLocationAddress.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickListener(LocationAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The layout position is read at click time, so it reflects where the row currently
            // sits.
            onItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }
}

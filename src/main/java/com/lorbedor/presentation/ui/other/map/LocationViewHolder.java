/*
 * Binds one Location row: the title goes into the name view, and district plus position go into
 * the address view, which is hidden when both are empty. The holder registers itself as the row's
 * click handler and forwards each click, with the row's layout position, to the listener the
 * adapter sets.
 */
package com.lorbedor.presentation.ui.other.map;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.map.Location;

public class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView tvLocationName;
    private TextView tvLocationAddress;

    private LocationAdapter.OnItemClickListener onItemClickListener;

    public LocationViewHolder(View itemView) {
        super(itemView);
        tvLocationName = (TextView) itemView.findViewById(R.id.tv_location_name);
        tvLocationAddress = (TextView) itemView.findViewById(R.id.tv_location_address);
        // Registered once per holder, so rebinding to a new Location needs no new click handler.
        itemView.setOnClickListener(this);
    }

    public void bind(Location location) {
        tvLocationName.setText(location.getTitle());

        // The address line shows if either part is non-empty; district "A" and position "B" give
        // "A B".
        if (!TextUtils.isEmpty(location.getDistrict()) || !TextUtils.isEmpty(location.getPosition())) {
            tvLocationAddress.setText(String.format("%s %s", location.getDistrict(), location.getPosition()));
            tvLocationAddress.setVisibility(View.VISIBLE);
        } else {
            tvLocationAddress.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(LocationAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (null != onItemClickListener) {
            // The position is read when the click happens, not when the row was bound, so it
            // tracks moves made after binding.
            onItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }
}

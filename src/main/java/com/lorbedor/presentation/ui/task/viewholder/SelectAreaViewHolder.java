/*
 * Shows one area by name in the area picker, ticked and marked selected when bind says so. Taps go
 * to the listener given at construction, along with the row's adapter position.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.ProvinceCity;

/**
 * An area (country, province, city or district) in the area picker, ticked when chosen.
 */
public class SelectAreaViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;
    private final ImageView mIvTick;

    public SelectAreaViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_area, parent, false));
        mTvName = (TextView) itemView.findViewById(R.id.tv_area_name);
        mIvTick = (ImageView) itemView.findViewById(R.id.iv_area_tick);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made while the position is NO_POSITION, during a pending adapter change,
                // are dropped.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bind(ProvinceCity area, boolean isSelected) {
        mTvName.setText(area.name);
        // Selection shows in two places: the name's selected state, for selector styling, and the
        // tick, which is GONE when the area is not selected. Both are set on every bind, so
        // recycled rows reset.
        mTvName.setSelected(isSelected);
        mIvTick.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
}

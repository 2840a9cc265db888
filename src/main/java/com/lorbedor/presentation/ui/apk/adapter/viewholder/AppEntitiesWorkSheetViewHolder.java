/*
 * Row on the item_home_app_group layout that shows one entity's name and count and forwards taps
 * with the adapter position read at click time. Only the name and count views are looked up, so
 * any icon view in the layout is left untouched.
 */
package com.lorbedor.presentation.ui.apk.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.AppEntityData;

/**
 * One entity of an application (a worksheet, organisation or file) with its count.
 */
public class AppEntitiesWorkSheetViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;
    private final TextView mTvCount;

    public AppEntitiesWorkSheetViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app_group, parent, false));
        mTvName = itemView.findViewById(R.id.tv_group_name);
        mTvCount = itemView.findViewById(R.id.tv_group_app_count);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) if the item was
                    // removed, and that value is passed through unchecked.
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bind(AppEntityData data) {
        mTvName.setText(data.name);
        // Only a positive count is displayed: count 7 gives "7", while 0 or a negative value sets
        // "". The text is written on every bind, so a recycled row never keeps an old number.
        mTvCount.setText(data.count > 0 ? String.valueOf(data.count) : "");
    }
}

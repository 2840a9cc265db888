/*
 * Shows one custom-field option as a row with its value and a tick, and reports a tap on the row
 * to the listener given at construction, along with the row's adapter position. Call bind for each
 * option the row displays, because it sets both the text and the tick.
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
import com.lorbedor.data.model.net.task.TaskProjectOption;

/**
 * One option of a custom field in the filter, ticked when chosen.
 */
public class CustomTagFilterViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;
    private final ImageView mIvTick;

    public CustomTagFilterViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_tag_filter, parent, false));
        mTvName = (TextView) itemView.findViewById(R.id.tv_custom_tag_name);
        mIvTick = (ImageView) itemView.findViewById(R.id.iv_custom_tag_tick);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is NO_POSITION while the row is detached or its adapter data is
                // changing, so such taps are dropped rather than reported as -1.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bind(TaskProjectOption option) {
        mTvName.setText(option.value);
        // The tick is set on every bind, so a recycled row never keeps the previous option's tick.
        mIvTick.setVisibility(option.isSelected ? View.VISIBLE : View.GONE);
    }
}

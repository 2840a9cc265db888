package com.lorbedor.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;

/**
 * A file or folder row (item_ffile): icon, title and the divider under it. Taps and long presses
 * on the row go to the listeners given at creation (either may be null).
 */
public class FFileViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivIcon;
    public TextView tvTitle;
    public View divider;

    public FFileViewHolder(View itemView, final OnRecyclerItemClickListener itemClickListener,
                           final OnRecyclerItemLongClickListener itemLongClickListener) {
        super(itemView);
        ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        divider = itemView.findViewById(R.id.divider);
        if (itemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
        if (itemLongClickListener != null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return itemLongClickListener.onItemLongClick(v, getLayoutPosition());
                }
            });
        }
    }
}

package com.lorbedor.app.viewholders;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.listener.ItemLongClickListener;

/**
 * Row holder that hands taps and long presses on the whole row to the given listeners with the
 * row's current position. Either listener may be null; then the row does not take that gesture.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {

    protected ItemClickListener mItemClickListener;
    protected ItemLongClickListener mItemLongClickListener;

    public BaseViewHolder(View itemView, ItemClickListener itemClickListener,
                          ItemLongClickListener itemLongClickListener) {
        super(itemView);
        mItemClickListener = itemClickListener;
        mItemLongClickListener = itemLongClickListener;
        if (itemClickListener != null) {
            itemView.setOnClickListener(this);
        }
        if (itemLongClickListener != null) {
            itemView.setOnLongClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return mItemLongClickListener != null && mItemLongClickListener.onItemLongClick(v, getLayoutPosition());
    }
}

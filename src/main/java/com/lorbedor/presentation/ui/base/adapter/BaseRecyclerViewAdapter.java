package com.lorbedor.presentation.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter that keeps the context and an inflater for its holders and reports row
 * taps to an ItemClickListener. Subclasses that bind rows call super.onBindViewHolder to get the
 * tap handling.
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected LayoutInflater inflater;
    protected ItemClickListener mItemClickListener;

    public BaseRecyclerViewAdapter() {
    }

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so rows moved since binding report where they
                // are now.
                int adapterPosition = holder.getAdapterPosition();
                if (mItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(holder, adapterPosition);
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }
}

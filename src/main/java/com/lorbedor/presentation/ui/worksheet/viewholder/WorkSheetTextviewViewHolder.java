package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain line of text at the head of a list; the adapter sets mTv.
 */
public class WorkSheetTextviewViewHolder extends RecyclerView.ViewHolder {
    public final TextView mTv;

    public WorkSheetTextviewViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(com.lorbedor.R.layout.item_ws_text_row, parent, false));
        mTv = (TextView) itemView;
    }
}

package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

/**
 * The empty slot next to a single card field, so the lone card keeps half the width. It shows
 * nothing and takes no taps.
 */
public class SelectCardChecnBoxEmptyViewHolder extends RecyclerView.ViewHolder {

    public SelectCardChecnBoxEmptyViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_text_row, parent, false));
        itemView.setVisibility(View.INVISIBLE);
    }
}

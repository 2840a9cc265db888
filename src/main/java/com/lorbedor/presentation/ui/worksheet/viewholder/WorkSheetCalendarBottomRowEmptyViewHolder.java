/*
 * Inflates the plain text-row layout and sets its title once, in the constructor, to a fixed
 * string resource, so there is no bind and nothing changes when the holder is recycled.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

/**
 * Shown under a calendar when the chosen day has no records.
 */
public class WorkSheetCalendarBottomRowEmptyViewHolder extends RecyclerView.ViewHolder {

    public WorkSheetCalendarBottomRowEmptyViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_text_row, parent, false));
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(R.string.ws2_no_record_today);
    }
}

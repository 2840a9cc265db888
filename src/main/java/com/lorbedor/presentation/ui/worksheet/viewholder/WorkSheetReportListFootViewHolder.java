package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

/**
 * The last row of a worksheet's report list: a note that there are no more reports.
 */
public class WorkSheetReportListFootViewHolder extends RecyclerView.ViewHolder {

    public WorkSheetReportListFootViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_text_row, parent, false));
        ((TextView) itemView).setText(R.string.ws2_no_more_reports);
        ((TextView) itemView).setGravity(android.view.Gravity.CENTER);
    }
}

/*
 * Shows a fixed list of seven rows. Each row is bound with its index and one shared selection
 * string, and changing that string through setSelectWeekStr redraws every row.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectCalendarOnlyShowWorkViewHolder;

public class SelectCalendarOnlyShowWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and read on every bind. Assigning it directly skips the refresh that setSelectWeekStr
     * performs.
     */
    public String mSelectWeekStr = "";

    public SelectCalendarOnlyShowWorkAdapter(String weekStr) {
        mSelectWeekStr = weekStr;
    }

    public void setSelectWeekStr(String weekStr) {
        mSelectWeekStr = weekStr;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectCalendarOnlyShowWorkViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectCalendarOnlyShowWorkViewHolder) {
            ((SelectCalendarOnlyShowWorkViewHolder) holder).bind(position, mSelectWeekStr);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at seven and does not depend on mSelectWeekStr, so positions
        // always run from 0 to 6.
        return 7;
    }

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    /**
     * Each holder captures the listener when it is built, so set it before the list first lays out
     * its rows.
     */
    public void setOnRecyclerClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

}

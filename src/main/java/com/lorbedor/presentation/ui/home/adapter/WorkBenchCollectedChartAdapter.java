/*
 * Feeds collected charts to WorkBenchCollectedChartViewHolder and caps the count at the first
 * three entries. Each bind tells the holder whether its row is the last one shown; with five
 * charts that is position 2, not 4.
 */
package com.lorbedor.presentation.ui.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import com.lorbedor.presentation.ui.home.viewholder.WorkBenchCollectedChartViewHolder;

import java.util.ArrayList;

/**
 * The collected charts of the workbench block; at most three are shown, "more" lists all.
 */
public class WorkBenchCollectedChartAdapter extends RecyclerView.Adapter<WorkBenchCollectedChartViewHolder> {

    private static final int MAX_SHOW = 3;

    private ArrayList<RecordCollectionBean> mData = new ArrayList<>();

    public void setData(ArrayList<RecordCollectionBean> data) {
        // Null becomes an empty list, and any other list is kept by reference, so later changes to
        // it by the caller show on the next refresh.
        mData = data == null ? new ArrayList<RecordCollectionBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public WorkBenchCollectedChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkBenchCollectedChartViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(WorkBenchCollectedChartViewHolder holder, int position) {
        // getItemCount returns the capped count, so the last-row flag follows the visible rows,
        // not the full list.
        holder.bind(mData.get(position), position == getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return Math.min(mData.size(), MAX_SHOW);
    }
}

/*
 * Binds one chip per date range code given to setDatalist; each holder gets the range, the outer
 * position and the filter item so it can mark itself chosen and report taps to the listener it
 * received at creation.
 */
package com.lorbedor.presentation.ui.worksheet.adapter.filed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.worksheet.adapter.QuickSearchFiledAdapter;
import com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch.QuickDateItemViewHolder;

import java.util.ArrayList;

/**
 * The date ranges a date quick filter offers (today, this week …), as chips. A tap reports the
 * range through onDateChaged; the chosen range is the filter item's dateRange.
 */
public class QuickDateItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final QuickSearchFiledAdapter.OnFilterValuesUpdateListener mListener;
    private ArrayList<Integer> mDataList = new ArrayList<>();
    /**
     * The filter's position in the outer list, passed on to each holder.
     */
    private int mOutPos;
    private WorkSheetFilterItem mFilterItem;

    public QuickDateItemAdapter(QuickSearchFiledAdapter.OnFilterValuesUpdateListener listener) {
        mListener = listener;
    }

    public void setDatalist(ArrayList<Integer> dataList, int outPos, WorkSheetFilterItem filterItem) {
        // Keeps the caller's list itself, and null becomes empty; getDataList returns this same
        // instance, so changes made through it show only after a notify.
        mDataList = dataList != null ? dataList : new ArrayList<Integer>();
        mOutPos = outPos;
        mFilterItem = filterItem;
        notifyDataSetChanged();
    }

    public ArrayList<Integer> getDataList() {
        return mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuickDateItemViewHolder(parent, mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((QuickDateItemViewHolder) holder).bind(mDataList.get(position), mOutPos, mFilterItem);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}

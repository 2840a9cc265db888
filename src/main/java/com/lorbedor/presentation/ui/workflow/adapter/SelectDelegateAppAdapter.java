/*
 * Lists HomeApp entries through SelectDelegateAppViewHolder and gives each holder the app-select
 * listener when it is created, so taps reach OnAppSelectClickListener.onAppClick with the app and
 * its position.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.presentation.ui.workflow.adapter.viewholder.SelectDelegateAppViewHolder;

import java.util.ArrayList;

public class SelectDelegateAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<HomeApp> mDataList = new ArrayList<>();

    private OnAppSelectClickListener mOnAppSelectClickListener;

    public SelectDelegateAppAdapter(ArrayList<HomeApp> dataList) {
        // Holds the caller's list itself in place of the empty default; null is allowed and counts
        // as zero rows.
        mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A listener set after holders exist does not reach those holders.
        return new SelectDelegateAppViewHolder(parent, mOnAppSelectClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectDelegateAppViewHolder) {
            ((SelectDelegateAppViewHolder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setDataList(ArrayList<HomeApp> dataList) {
        // Stores the list by reference and redraws every row.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public interface OnAppSelectClickListener {
        void onAppClick(HomeApp app, int position);
    }

    public void setOnAppSelectClickListener(OnAppSelectClickListener onAppSelectClickListener) {
        this.mOnAppSelectClickListener = onAppSelectClickListener;
    }

}

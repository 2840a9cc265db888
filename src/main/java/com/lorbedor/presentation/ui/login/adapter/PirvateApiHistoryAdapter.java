/*
 * Shows stored private API host entries, one PirvateApiHistoryViewHolder per entry, each built
 * with whichever click listener is set at the moment the holder is created.
 */
package com.lorbedor.presentation.ui.login.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.login.PrivateApiHostHistory;
import com.lorbedor.presentation.ui.login.viewholder.PirvateApiHistoryViewHolder;

import java.util.ArrayList;

public class PirvateApiHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<PrivateApiHostHistory> mDataList = new ArrayList<>();

    private OnRecyclerItemClickListener mOnItemClickListener;

    /**
     * The given list replaces the empty default as the same reference; null gives zero rows.
     */
    public PirvateApiHistoryAdapter (ArrayList<PrivateApiHostHistory> dataList) {
        this.mDataList = dataList;
    }

    /**
     * Holders keep the listener they were built with, so set this before rows are created.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PirvateApiHistoryViewHolder(parent, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PirvateApiHistoryViewHolder) {
            // Row position maps straight to list index.
            PrivateApiHostHistory data = mDataList.get(position);
            ((PirvateApiHistoryViewHolder) holder).bind(data);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList ==null?0: mDataList.size();
    }
}

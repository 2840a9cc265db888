/*
 * Backs a RecyclerView list of HomeApp entries, with each row shown by a
 * WidgetSelectAppViewHolder. The holder receives its item together with the item before it. Click
 * handling comes from the listener set through setOnRecyclerClickListener.
 */
package com.lorbedor.widget.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.widget.viewholder.WidgetSelectAppViewHolder;

import java.util.ArrayList;

public class WidgetSelectAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Replaced by whatever the constructor or setDataList passes, including null, which
     * getItemCount treats as an empty list.
     */
    public ArrayList<HomeApp> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public WidgetSelectAppAdapter(ArrayList<HomeApp> dataList) {
        mDataList = dataList;
    }

    public void setDataList(ArrayList<HomeApp> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The listener is handed over when the holder is created, so it should be set before the
        // first rows appear; holders made earlier keep the one they were given.
        return new WidgetSelectAppViewHolder(viewGroup, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WidgetSelectAppViewHolder) {
            ((WidgetSelectAppViewHolder)holder).bind(mDataList.get(position), position == 0 ? null : mDataList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnRecyclerClickListener(OnRecyclerItemClickListener OnRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = OnRecyclerItemClickListener;
    }

    public HomeApp getItem(int i) {
        // Indexes the list directly, so an out-of-range i throws IndexOutOfBoundsException.
        return mDataList.get(i);
    }
}

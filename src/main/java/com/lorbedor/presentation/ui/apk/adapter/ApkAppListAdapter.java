/*
 * Feeds a RecyclerView with a list of ApkApplication rows and picks one of two holder layouts for
 * the whole list from its size. The caller supplies the list with setDataList and the click
 * listener with setOnRecyclerItemListener. getItemViewType chooses the type, onCreateViewHolder
 * builds the matching holder and hands it the listener, and onBindViewHolder passes the row's
 * ApkApplication to that holder's bind.
 */
package com.lorbedor.presentation.ui.apk.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.ApkApplication;
import com.lorbedor.presentation.ui.apk.adapter.viewholder.ApkAppListCardViewHolder;
import com.lorbedor.presentation.ui.apk.adapter.viewholder.ApkAppListItemViewHolder;

import java.util.ArrayList;

public class ApkAppListAdapter extends RecyclerView.Adapter {
    public static final int TYPE_CARD = 1;
    public static final int TYPE_ITEM = 2;
    private ArrayList<ApkApplication> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row.
     */
    public void setDataList(ArrayList<ApkApplication> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Each holder receives the listener when it is built, so holders created before this call keep
     * the value they were given.
     */
    public void setOnRecyclerItemListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CARD) {
            return new ApkAppListCardViewHolder(parent, mOnRecyclerItemClickListener);
        } else if (viewType == TYPE_ITEM) {
            return new ApkAppListItemViewHolder(parent, mOnRecyclerItemClickListener);
        }
        // Any other view type falls back to the item holder.
        return new ApkAppListItemViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ApkAppListCardViewHolder) {
            ((ApkAppListCardViewHolder) holder).bind(mDataList.get(position));
        } else if (holder instanceof ApkAppListItemViewHolder) {
            ((ApkAppListItemViewHolder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on list size, not position, so all rows share one layout. With 2 apps
        // every row is a card; with 3 every row is an item.
        if (mDataList.size() < 3) {
            return TYPE_CARD;
        } else if (mDataList.size() > 2) {
            return TYPE_ITEM;
        }
        return super.getItemViewType(position);
    }
}

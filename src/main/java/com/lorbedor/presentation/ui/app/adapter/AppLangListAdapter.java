/*
 * Binds a list of language entries, one row each, and gives the item click listener to each holder
 * at creation, so setOnItemClickListener must be called before rows are created.
 */
package com.lorbedor.presentation.ui.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.app.AppLangInfoCode;
import com.lorbedor.presentation.ui.app.viewholder.AppLangViewHolder;

import java.util.ArrayList;

public class AppLangListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private ArrayList<AppLangInfoCode> mDataList;

    public AppLangListAdapter(ArrayList<AppLangInfoCode> values) {
        // The list is kept by reference, so later changes to it appear once the adapter is
        // notified; a null list shows no rows.
        mDataList = values;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppLangViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof AppLangViewHolder) {
            AppLangViewHolder appLangViewHolder = (AppLangViewHolder) holder;
            appLangViewHolder.bind(mDataList.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener l) {
        mOnRecyclerItemClickListener = l;
    }
}

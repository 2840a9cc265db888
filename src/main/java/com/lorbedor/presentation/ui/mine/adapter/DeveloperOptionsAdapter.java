/*
 * Lists DeveloperOptions entries, one DeveloperOptionsViewHolder per row. Each holder receives the
 * click listener stored at the moment it is created. The constructor swaps the initial empty list
 * for the caller's list reference, so changes to that list appear once the owner notifies the
 * adapter.
 */
package com.lorbedor.presentation.ui.mine.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.app.DeveloperOptions;
import com.lorbedor.presentation.ui.mine.viewholder.DeveloperOptionsViewHolder;

import java.util.ArrayList;

public class DeveloperOptionsAdapter extends RecyclerView.Adapter {

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private ArrayList<DeveloperOptions> mDataList = new ArrayList<>();

    public DeveloperOptionsAdapter(ArrayList<DeveloperOptions> developerOptionsList) {
        mDataList = developerOptionsList;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is captured per holder, so setOnRecyclerItemClickListener should run before
        // rows are laid out.
        return new DeveloperOptionsViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is raw-typed, so the holder is checked before binding; holders of any other
        // type are left unbound.
        if (holder instanceof DeveloperOptionsViewHolder) {
            ((DeveloperOptionsViewHolder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor yields zero rows instead of an exception.
        return mDataList != null ? mDataList.size() : 0;
    }
}

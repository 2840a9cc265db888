/*
 * Shows each Contact of a caller-supplied list as a SelectAtMemberViewHolder row, giving every
 * holder the adapter's fixed type and click listener and, on bind, both its own contact and the
 * whole list.
 */
package com.lorbedor.presentation.ui.post.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.post.viewholder.SelectAtMemberViewHolder;

import java.util.ArrayList;

public class SelectAtMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced in the constructor by the caller's list, which is kept by reference, so changes the
     * caller makes to it show on the next count or bind.
     */
    private ArrayList<Contact> mDataList = new ArrayList<>();
    private final int mType;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;


    public SelectAtMemberAdapter(ArrayList<Contact> source, int type) {
        mDataList = source;
        mType = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is passed at construction, so setOnRecyclerItemClickListener must be called
        // before holders are created for them to receive it.
        return new SelectAtMemberViewHolder(parent, mType, mOnRecyclerItemClickListener);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectAtMemberViewHolder) {
            ((SelectAtMemberViewHolder) holder).bindData(mDataList.get(position), mDataList);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}

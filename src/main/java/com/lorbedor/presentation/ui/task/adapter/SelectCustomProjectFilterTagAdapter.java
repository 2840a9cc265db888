/*
 * Shows a fixed list of TaskProjectOption tags, supplied once at construction, as
 * CustomTagFilterViewHolder rows that report clicks through OnRecyclerItemClickListener.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.presentation.ui.task.viewholder.CustomTagFilterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectCustomProjectFilterTagAdapter extends RecyclerView.Adapter<CustomTagFilterViewHolder> {

    /**
     * Holds the same list object passed to the constructor. No setter replaces it, so it is the
     * only data source.
     */
    private List<TaskProjectOption> mDataList;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public SelectCustomProjectFilterTagAdapter(ArrayList<TaskProjectOption> dataList){
        mDataList = dataList;
    }

    /**
     * Given to holders only when they are created, so it should be set before the list is laid
     * out.
     */
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener){
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public CustomTagFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomTagFilterViewHolder(parent,mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(CustomTagFilterViewHolder holder, int position) {
        // Every row uses the same holder, so binding reads only the item at this position.
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }
}

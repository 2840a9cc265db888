/*
 * Shows one ProjectBoardSettingViewHolder row per ProjectBoard in the list given to the
 * constructor, holding that list by reference. The click listener is passed to each holder when it
 * is created, so holders made before setOnRecyclerViewItemClickListener keep the earlier value.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.presentation.ui.task.viewholder.ProjectBoardSettingViewHolder;

import java.util.ArrayList;

public class ProjectBoardSettingAdapter extends RecyclerView.Adapter<ProjectBoardSettingViewHolder> {

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private ArrayList<ProjectBoard> mDataList;

    public ProjectBoardSettingAdapter(ArrayList<ProjectBoard> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public ProjectBoardSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectBoardSettingViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(ProjectBoardSettingViewHolder holder, int position) {
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never indexes into it.
        return mDataList == null ? 0 : mDataList.size();
    }
}

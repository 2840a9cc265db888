/*
 * Lists ProjectTemplate items in a RecyclerView, one ProjectTemplateViewHolder per item, with the
 * click listener handed to each holder as it is created.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.ProjectTemplate;
import com.lorbedor.presentation.ui.task.viewholder.ProjectTemplateViewHolder;

import java.util.List;

public class ProjectTemplateAdapter extends RecyclerView.Adapter<ProjectTemplateViewHolder> {

    private List<ProjectTemplate> mDataList;
    /**
     * Read only when holders are created, so set it before the list is first laid out or earlier
     * rows keep the old listener.
     */
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public void setDataList(List<ProjectTemplate> dataList) {
        // Keeps the given list, even null, and redraws all rows.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public ProjectTemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectTemplateViewHolder(parent,mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(ProjectTemplateViewHolder holder, int position) {
        // One holder type for all rows, so binding needs only the item at this position.
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and produces no rows.
        return mDataList == null ? 0 : mDataList.size();
    }
}

/*
 * Lists TaskOptionsInFolder items in a RecyclerView, one ProjectOptionViewHolder per item, with
 * the click listener given to each holder when it is created.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.TaskOptionsInFolder;
import com.lorbedor.presentation.ui.task.viewholder.ProjectOptionViewHolder;

import java.util.List;

public class ProjectOptionAdapter extends RecyclerView.Adapter<ProjectOptionViewHolder> {

    private List<TaskOptionsInFolder> mDataList;
    /**
     * Read only in onCreateViewHolder, so set it before the list is laid out or existing rows keep
     * the older listener.
     */
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * Keeps the given list, even null, and redraws every row.
     */
    public void setDataList(List<TaskOptionsInFolder> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ProjectOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectOptionViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(ProjectOptionViewHolder holder, int position) {
        // Binds by position alone, since every row uses the same holder type.
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return mDataList == null ? 0 : mDataList.size();
    }
}

/*
 * Lists TaskMember entries as ProjectFilterChargerViewholder rows, each given the shared click
 * listener when it is created. The list is held by reference: the constructor only stores it,
 * while setDataList swaps it and refreshes every row.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.TaskMember;
import com.lorbedor.presentation.ui.task.viewholder.ProjectFilterChargerViewholder;

import java.util.ArrayList;

public class ProjectFilterChargerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private ArrayList<TaskMember> mDataList;

    public void setDataList(ArrayList<TaskMember> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public ProjectFilterChargerAdapter(ArrayList<TaskMember> dataList) {
        mDataList = dataList;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectFilterChargerViewholder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is of this type, so this check passes for each row it
        // binds.
        if (holder instanceof ProjectFilterChargerViewholder) {
            ((ProjectFilterChargerViewholder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list directly, so changes the caller makes to that list
        // need a notify call before they appear.
        return mDataList.size();
    }
}

/*
 * Lists WorkflowTransUser entries through WorkFlowTransUsersListViewHolder and gives each holder a
 * click listener and a long-click listener when it is created. Set both listeners before the
 * RecyclerView first creates holders, since holders made earlier keep the values they received.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.local.worksheet.WorkflowTransUser;
import com.lorbedor.presentation.ui.workflow.adapter.viewholder.WorkFlowTransUsersListViewHolder;

import java.util.ArrayList;

public class WorkFlowTransUsersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public, and set by reference from the constructor, so the caller's list is shared; null
     * counts as zero rows.
     */
    public ArrayList<WorkflowTransUser> mDataList = new ArrayList<>();

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private OnRecyclerItemLongClickListener mOnRecyclerItemLongClickListener;

    public WorkFlowTransUsersListAdapter(ArrayList<WorkflowTransUser> dataList) {
        mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkFlowTransUsersListViewHolder(parent, mOnRecyclerItemClickListener, mOnRecyclerItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows bound to another holder type are skipped.
        if (holder instanceof WorkFlowTransUsersListViewHolder) {
            ((WorkFlowTransUsersListViewHolder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setOnRecyclerLongClickListener(OnRecyclerItemLongClickListener onItemLongClickListener) {
        mOnRecyclerItemLongClickListener = onItemLongClickListener;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        mOnRecyclerItemClickListener = onItemClickListener;
    }



}

/*
 * Shows the nodes of a workflow, one WorkflowBean per row, through
 * WorkflowProgressParentViewHolder. getItemViewType splits the rows into the current node and the
 * rest. Each holder is built with a flag for its type, the account id and the click listener.
 * Binding passes each bean along with mIsMyCreate and hides the divider on the last row.
 * setIsMyCreate redraws every row so the new flag reaches them all.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.adapters.BaseRecyclerViewAdapter;
import com.lorbedor.data.model.net.workflow.WorkItemEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.presentation.ui.workflow.adapter.viewholder.WorkflowProgressParentViewHolder;

import java.util.ArrayList;

public class WorkflowProgressAdapter extends BaseRecyclerViewAdapter {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_CURRENT = 1;
    private boolean mIsMyCreate;
    private String mAccountId;
    private ArrayList<WorkflowBean> mWorkflowBeans;

    public WorkflowProgressAdapter(Context context, String accountId,
                                   ArrayList<WorkflowBean> workflowBeans) {
        super(context);
        mAccountId = accountId;
        mWorkflowBeans = workflowBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so true here means the row's bean has
        // mIsCurrentNode set.
        return new WorkflowProgressParentViewHolder(context, inflater, parent, viewType == TYPE_CURRENT, mAccountId, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkflowProgressParentViewHolder progressParentViewHolder = (WorkflowProgressParentViewHolder) holder;
        // With 4 rows, positions 0 to 2 show the divider and position 3 hides it.
        progressParentViewHolder.mDrive.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        progressParentViewHolder.bind(mWorkflowBeans.get(position), mIsMyCreate);
    }

    @Override
    public int getItemCount() {
        return mWorkflowBeans != null ? mWorkflowBeans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so the list is non-null
        // whenever this runs.
        if (mWorkflowBeans.get(position).mIsCurrentNode) {
            return TYPE_CURRENT;
        } else {
            return TYPE_NORMAL;
        }
    }

    public void setItemClickListener(ProgressItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setIsMyCreate(boolean isMyCreate) {
        mIsMyCreate = isMyCreate;
        notifyDataSetChanged();
    }

    /**
     * Passed to holders when they are created, so set it before the first layout.
     */
    private ProgressItemClickListener mItemClickListener;

    public interface ProgressItemClickListener {
        void onItemClick(WorkItemEntity workItemEntity);

        void onUrgeClick(WorkflowBean workflowBean);
    }


}

/*
 * Binds a list of WorkflowBean steps to WorkflowProgressParentV2ViewHolder rows. For each step it
 * scans the work items belonging to the account given at construction to derive three flags about
 * that account, adds whether the instance is still running, and hands all of it with the entity,
 * position and row count to the holder. setData replaces steps and entity together; the listeners
 * reach holders only when those are created, so set them before the list first lays out.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowItemFileEntity;
import com.lorbedor.data.model.net.workflow.WorkItemEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.presentation.ui.workflow.adapter.viewholder.WorkflowProgressParentV2ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress timeline of one instance: a row per step (WorkflowBean), the current step with
 * its own view type so its holder is built as "current".
 */
public class WorkflowProgressV2Adapter extends RecyclerView.Adapter<WorkflowProgressParentV2ViewHolder> {

    /**
     * Holders are recycled only within a view type, so a holder built as current is never reused
     * for an ordinary step.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_CURRENT = 1;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final String mAccountId;
    private ArrayList<WorkflowBean> mWorkflowBeans = new ArrayList<>();
    /**
     * May be null; a null entity counts as an unfinished instance.
     */
    private NewWorkflowDetailInfoEntity mEntity;
    private ProgressItemClickListener mItemClickListener;
    private OnAnnexItemClickListener mAnnexItemClickListener;

    public WorkflowProgressV2Adapter(Context context, String accountId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAccountId = accountId;
    }

    public void setData(ArrayList<WorkflowBean> workflowBeans, NewWorkflowDetailInfoEntity entity) {
        mWorkflowBeans = workflowBeans != null ? workflowBeans : new ArrayList<WorkflowBean>();
        mEntity = entity;
        notifyDataSetChanged();
    }

    @Override
    public WorkflowProgressParentV2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are read now, so ones set later reach only holders made afterwards.
        return new WorkflowProgressParentV2ViewHolder(mContext, mInflater, parent, viewType == TYPE_CURRENT,
                null, mItemClickListener, mAnnexItemClickListener);
    }

    @Override
    public void onBindViewHolder(WorkflowProgressParentV2ViewHolder holder, int position) {
        WorkflowBean bean = mWorkflowBeans.get(position);
        boolean selfPending = false;
        boolean selfAgreed = false;
        boolean selfSubmitted = false;
        // A step without work items leaves all three flags false.
        if (bean.mWorkItems != null) {
            for (WorkItemEntity item : bean.mWorkItems) {
                if (item.mWorkItemAccount != null && TextUtils.equals(mAccountId, item.mWorkItemAccount.contactId)) {
                    // Each flag is OR-ed over the account's items in the step, so one match is
                    // enough: pending is operation type 0 with no operation time, agreed is type
                    // 1, submitted is node type 0. Example: two items, one type 0 without time and
                    // one type 1, set pending and agreed.
                    selfPending |= item.mOperationType == 0 && TextUtils.isEmpty(item.mOperationTime);
                    selfAgreed |= item.mOperationType == 1;
                    selfSubmitted |= item.mNodeType == 0;
                }
            }
        }
        boolean unfinished = mEntity == null || !mEntity.isFinished();
        holder.bind(bean, selfPending, selfAgreed, selfSubmitted, unfinished, mEntity, position, getItemCount());
    }

    @Override
    public int getItemCount() {
        return mWorkflowBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean decides its own type, so several beans marked current all get TYPE_CURRENT.
        return mWorkflowBeans.get(position).mIsCurrentNode ? TYPE_CURRENT : TYPE_NORMAL;
    }

    public void setItemClickListener(ProgressItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnAnnexItemClickListener(OnAnnexItemClickListener annexItemClickListener) {
        mAnnexItemClickListener = annexItemClickListener;
    }

    public interface ProgressItemClickListener {
        /**
         * A person's row of a step.
         */
        void onItemClick(WorkItemEntity workItemEntity);

        /**
         * The action of a step (urge).
         */
        void onActionClick(WorkflowBean workflowBean);
    }

    public interface OnAnnexItemClickListener {
        /**
         * An attachment of an opinion: the attachments shown with it and the one tapped.
         */
        void onAnnexItemClick(List<WorkFlowItemFileEntity> files, int position);
    }
}

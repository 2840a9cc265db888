package com.lorbedor.presentation.ui.workflow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkItemEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.presentation.ui.base.adapter.BaseRecyclerViewAdapter;
import com.lorbedor.presentation.ui.workflow.adapter.viewholder.WorkflowProgressChildV2ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The people of one step on the progress timeline. Up to COLLAPSED_COUNT rows show while the list
 * is collapsed, followed by a row (view type 102) that expands or collapses it. The view type of
 * a person's row is the display type WorkflowProgressChildV2ViewHolder draws (passed, refused,
 * waiting, …).
 */
public class WorkflowProgressChildV2Adapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {

    public static final int TYPE_EXPAND = 102;
    private static final int COLLAPSED_COUNT = 3;

    private final String mNodeName;
    private final boolean mCurrentNode;
    private List<WorkItemEntity> mWorkItems = new ArrayList<>();
    private boolean mExpand;
    private WorkflowBean mBean;
    private NewWorkflowDetailInfoEntity mEntity;
    private WorkflowProgressV2Adapter.OnAnnexItemClickListener mAnnexItemClickListener;

    public WorkflowProgressChildV2Adapter(Context context, LayoutInflater inflater, String nodeName, boolean currentNode) {
        super(context);
        this.inflater = inflater;
        mNodeName = nodeName;
        mCurrentNode = currentNode;
    }

    public void setOnAnnexItemClickListener(WorkflowProgressV2Adapter.OnAnnexItemClickListener listener) {
        mAnnexItemClickListener = listener;
    }

    public void setWorkItemEntities(List<WorkItemEntity> workItems, String nodeName, boolean expand, WorkflowBean bean, NewWorkflowDetailInfoEntity entity) {
        mWorkItems = workItems != null ? workItems : new ArrayList<WorkItemEntity>();
        mExpand = expand;
        mBean = bean;
        mEntity = entity;
        notifyDataSetChanged();
    }

    public void setExpand(boolean expand) {
        mExpand = expand;
        notifyDataSetChanged();
    }

    private boolean hasExpandRow() {
        return mWorkItems.size() > COLLAPSED_COUNT;
    }

    @Override
    public int getItemCount() {
        if (!hasExpandRow()) {
            return mWorkItems.size();
        }
        return (mExpand ? mWorkItems.size() : COLLAPSED_COUNT) + 1;
    }

    public WorkItemEntity getItem(int position) {
        return position < mWorkItems.size() ? mWorkItems.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasExpandRow() && position == getItemCount() - 1) {
            return TYPE_EXPAND;
        }
        return displayType(mWorkItems.get(position), mEntity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EXPAND) {
            TextView textView = (TextView) inflater.inflate(R.layout.item_workflow_progress_expand, parent, false);
            return new RecyclerView.ViewHolder(textView) {
            };
        }
        return new WorkflowProgressChildV2ViewHolder(context, inflater, parent, viewType, mAnnexItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof WorkflowProgressChildV2ViewHolder) {
            String note = position == 0 && mBean != null ? mBean.mExplain : null;
            ((WorkflowProgressChildV2ViewHolder) holder).bind(mWorkItems.get(position), getItemViewType(position), mExpand, note, mEntity);
        } else {
            ((TextView) holder.itemView).setText(mExpand ? R.string.collapse : R.string.expand);
        }
    }

    /**
     * The display type of a person's row: by the step's kind (mNodeType 0 start, 3 fill in, 4
     * approve, 5 cc) and what the person did (mOperationType 0 nothing yet, 1 passed or filled in,
     * 2 added signers, 3 handed on, 4 refused; 9999 closed: withdrawn with a revoked instance (status 6), else
     * no longer needed once the step ended without the person, as when another member returned the instance).
     * An approver still waiting whose log action is 16 added approvers: 1001.
     */
    public static int displayType(WorkItemEntity item, NewWorkflowDetailInfoEntity entity) {
        if (item.mOperationType == 9999) {
            return entity != null && entity.status != 6 ? 19 : 9999;
        }
        boolean waiting = item.mOperationType == 0 && TextUtils.isEmpty(item.mOperationTime);
        switch (item.mNodeType) {
            case 0:
                return 7;
            case 3:
                if (waiting) {
                    return 8;
                }
                return item.mOperationType == 3 ? 21 : 9;
            case 5:
                return item.mOperationType == 1 ? 5 : 12;
            case 4:
            default:
                if (waiting) {
                    return item.mWorkItemLog != null && item.mWorkItemLog.mAction == 16 ? 1001 : 6;
                }
                switch (item.mOperationType) {
                    case 4:
                        return 2;
                    case 2:
                        return 17;
                    case 3:
                        return 16;
                    default:
                        return 1;
                }
        }
    }
}

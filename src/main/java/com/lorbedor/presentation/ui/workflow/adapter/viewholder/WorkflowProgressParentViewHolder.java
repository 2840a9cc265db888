/*
 * Binds one step of the plain progress list. The step name is coloured blue when this holder was
 * built for the current node. Each work item becomes a row with an avatar and a single text made
 * of the name, the opinion and the time. An urge action is shown only on the current step, only
 * for the instance's creator, and only while urging is allowed and has not happened yet. Taps on a
 * row or on the action go to the ProgressItemClickListener with the WorkItemEntity or the
 * WorkflowBean.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.WorkItemEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.presentation.ui.workflow.adapter.WorkflowProgressAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.dalteza.utils.DateUtil;

/**
 * One step of the plain progress list: the step's name, a row per person (avatar, name, opinion,
 * time) and, on the current step of an instance the user started, the urge action.
 */
public class WorkflowProgressParentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public, so code holding the holder can reach the divider view directly.
     */
    public View mDrive;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final boolean mCurrentNode;
    /**
     * Can be null; taps are then ignored.
     */
    private final WorkflowProgressAdapter.ProgressItemClickListener mItemClickListener;
    private final TextView mTvNodeName;
    private final TextView mTvAction;
    private final LinearLayout mLlItems;

    /**
     * currentNode is fixed for the holder's lifetime. The node colour and the urge rule in bind
     * follow this value, not anything in the bean.
     */
    public WorkflowProgressParentViewHolder(Context context, LayoutInflater inflater, ViewGroup parent, boolean currentNode,
                                            String accountId, WorkflowProgressAdapter.ProgressItemClickListener itemClickListener) {
        super(inflater.inflate(R.layout.item_workflow_progress_parent, parent, false));
        mContext = context;
        mInflater = inflater;
        mCurrentNode = currentNode;
        mItemClickListener = itemClickListener;
        mTvNodeName = itemView.findViewById(R.id.tv_node_name);
        mTvAction = itemView.findViewById(R.id.tv_action);
        mLlItems = itemView.findViewById(R.id.ll_items);
        mDrive = itemView.findViewById(R.id.v_divider);
    }

    public void bind(final WorkflowBean bean, boolean isMyCreate) {
        // A bean without a flow node shows an empty name instead of failing.
        mTvNodeName.setText(bean.mFlowNode != null ? bean.mFlowNode.mName : "");
        mTvNodeName.setTextColor(mContext.getResources().getColor(mCurrentNode ? R.color.blue_lorbedor : R.color.text_main));
        // Example: current node, isMyCreate true, allowUrge true, urged false gives a visible
        // action. Once urged becomes true, the same bean binds with the action hidden.
        boolean canUrge = mCurrentNode && isMyCreate && bean.allowUrge && !bean.urged;
        mTvAction.setVisibility(canUrge ? View.VISIBLE : View.GONE);
        mTvAction.setText(R.string.workflow_urge);
        // The listener is set even when the action is hidden. A GONE view receives no taps, so
        // only visible actions fire.
        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onUrgeClick(bean);
                }
            }
        });
        // Rows are rebuilt on every bind, so a reused holder drops the previous step's people.
        mLlItems.removeAllViews();
        if (bean.mWorkItems == null) {
            return;
        }
        for (final WorkItemEntity item : bean.mWorkItems) {
            View row = mInflater.inflate(R.layout.item_workflow_trans_user, mLlItems, false);
            // The row layout shared with the member list has a delegation icon, and this list
            // always hides it.
            row.findViewById(R.id.iv_has_delegation).setVisibility(View.GONE);
            if (item.mWorkItemAccount != null) {
                ImageLoader.displayAvatar(mContext, item.mWorkItemAccount.avatar, (ImageView) row.findViewById(R.id.iv_avatar));
            }
            // The text is the name, then ": opinion", then two spaces and the time, for example
            // "Name: ok  <formatted time>". With no account, the name part is empty, so the text
            // can start with ": ".
            StringBuilder text = new StringBuilder(item.mWorkItemAccount != null ? item.mWorkItemAccount.fullName : "");
            if (!TextUtils.isEmpty(item.mOpinion)) {
                text.append(": ").append(item.mOpinion);
            }
            if (!TextUtils.isEmpty(item.getShowTime())) {
                // getShowTime is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and then formatted
                // for display by DateUtil.
                text.append("  ").append(DateUtil.getFormattedDateStr(mContext, DateUtil.getDateFromAPI(item.getShowTime(), "yyyy-MM-dd HH:mm:ss")));
            }
            ((TextView) row.findViewById(R.id.tv_name)).setText(text);
            // Each listener captures its own final item, so a tap reports that row's work item.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(item);
                    }
                }
            });
            mLlItems.addView(row);
        }
    }
}

/*
 * One node row in a workflow progress timeline. Each row has a marker dot, a receive time, a due
 * or elapsed time label, a nested list of the node's work items, and an empty-node panel showing a
 * reason and origin users. The constructor builds two nested lists that never scroll vertically
 * themselves, sets the dot's size from the current-node flag, and wires clicks. bind stores the
 * bean and entity that those click handlers read later, then restyles every view. Because views
 * are recycled, bind sets each visibility and colour in every branch.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.views.RecyclerViewDivider;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowBean;
import com.lorbedor.presentation.ui.base.adapter.BaseRecyclerViewAdapter;
import com.lorbedor.presentation.ui.workflow.adapter.WorkFlowDebugOriginUserAdapter;
import com.lorbedor.presentation.ui.workflow.adapter.WorkflowProgressChildV2Adapter;
import com.lorbedor.presentation.ui.workflow.adapter.WorkflowProgressV2Adapter;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkFlowUtils;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class WorkflowProgressParentV2ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.top)
    ConstraintLayout mTop;
    @BindView(R.id.ivPoint)
    ImageView mIvPoint;
    @BindView(R.id.tvDueTime)
    TextView mTvDueTime;
    @BindView(R.id.tvReceiveTime)
    TextView mTvReceiveTime;
    @BindView(R.id.tv_action)
    DrawableBoundsTextView mTvAction;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_node_null)
    ConstraintLayout mLayoutNodeNull;
    @BindView(R.id.layout_container)
    ConstraintLayout mLayoutContainer;
    @BindView(R.id.rv_origin_users)
    RecyclerView mRecyclerViewOriginUsers;
    @BindView(R.id.tv_null_reason)
    TextView mTvNullReason;
    public View mDrive;
    private Context mContext;
    /**
     * Fixed for the holder's lifetime; bind combines it with the per-call pending and finished
     * state.
     */
    private final boolean mCurrentNode;
    private final WorkFlowDebugOriginUserAdapter mOriginUserAdapter;

    private WorkflowProgressChildV2Adapter mWorkflowProgressChildAdapter;

    /**
     * Set by bind and read by the child click handler, which flips isExpand on this object so the
     * expand state lives in the entity rather than the view.
     */
    private NewWorkflowDetailInfoEntity mEntity;
    private WorkflowBean mBean;

    public WorkflowProgressParentV2ViewHolder(Context context, LayoutInflater inflater,
                                              ViewGroup parent, boolean currentNode,
                                              String nodateName, final WorkflowProgressV2Adapter.ProgressItemClickListener itemClickListener,
                                              WorkflowProgressV2Adapter.OnAnnexItemClickListener annexItemClickListener) {
        super(inflater.inflate(R.layout.item_workflow_progress_parent_v2, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = context;
        mCurrentNode = currentNode;
        // Turning off vertical scrolling lets the outer list do all the scrolling while this list
        // lays out its rows inline.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerViewOriginUsers.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mOriginUserAdapter = new WorkFlowDebugOriginUserAdapter();
        mRecyclerViewOriginUsers.setAdapter(mOriginUserAdapter);
        // The params object is changed in place and reassigned below so the new size takes effect.
        // For example, the current node gets a 19dp dot and other nodes get 13dp, each converted
        // to pixels with DisplayUtil.dip2px.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) mIvPoint.getLayoutParams();
        if (currentNode) {
            param.height = DisplayUtil.dip2px(mContext, 19);
            param.width = DisplayUtil.dip2px(mContext, 19);
            ImageUtil.changeImageColor(mIvPoint, context.getResources().getColor(R.color.blue_lorbedor));
        } else {
            param.height = DisplayUtil.dip2px(mContext, 13);
            param.width = DisplayUtil.dip2px(mContext, 13);
            ImageUtil.changeImageColor(mIvPoint, context.getResources().getColor(R.color.blue_lorbedor));
        }
        mIvPoint.setLayoutParams(param);
        // The child adapter receives the same current-node flag, plus a name string passed through
        // unchanged.
        mWorkflowProgressChildAdapter = new WorkflowProgressChildV2Adapter(context, inflater, nodateName, currentNode);
        mWorkflowProgressChildAdapter.setOnAnnexItemClickListener(annexItemClickListener);
        mRecyclerView.setAdapter(mWorkflowProgressChildAdapter);
        mRecyclerView.addItemDecoration(
                new RecyclerViewDivider.Builder(context)
                        .setMarginLeft(16)
                        .setMarginRight(16)
                        .setStartSkipCount(1)
                        .setEndSkipCount(1)
                        .setColor(context.getResources().getColor(R.color.divider_gray))
                        .build());
        // The expand row toggles the stored entity's flag and pushes it to the child adapter. Any
        // other row passes its child item to the outer listener.
        mWorkflowProgressChildAdapter.setItemClickListener(new BaseRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // view type 102 is the expand/collapse row
                if (mWorkflowProgressChildAdapter.getItemViewType(position) == 102) {
                    mEntity.isExpand = !mEntity.isExpand;
                    mWorkflowProgressChildAdapter.setExpand(mEntity.isExpand);
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(mWorkflowProgressChildAdapter.getItem(position));
                    }
                }
            }
        });
        // Reads mBean at tap time, so the action reports the node bound most recently.
        RxViewUtil.clicks(mTvAction).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (itemClickListener != null) {
                    itemClickListener.onActionClick(mBean);
                }
            }
        });
    }

    public void bind(WorkflowBean bean, boolean selfPending, boolean selfAgreed, boolean selfSubmitted, boolean unfinished, final NewWorkflowDetailInfoEntity entity, int position, int count) {
        mBean = bean;
        mEntity = entity;
        // Only the first row gets top padding. A row at layout position 0 gets 16dp on the top,
        // left and right; a row at position 3 gets 16dp on the left and right only.
        int index = getLayoutPosition();
        itemView.setPadding(
                DisplayUtil.dip2px(mContext, 16),
                index == 0 ? DisplayUtil.dip2px(mContext, 16) : 0,
                DisplayUtil.dip2px(mContext, 16),
                0
        );
        String nodeName = "";
        // For multi-level types 1 and 2, the node name is built from a string resource using the
        // node's name and its sort order. Any other type uses the node name as it is.
        if (bean.multipleLevelType == 1 || bean.multipleLevelType == 2) {
            nodeName = ResUtil.getStringRes(R.string.flow_department_level_node_name, bean.mFlowNode.mName, bean.mSort);
        } else {
            nodeName = bean.mFlowNode.mName;
        }
        // The child adapter gets the current expand state from the entity, so a recycled row shows
        // that node's own expanded or collapsed state.
        mWorkflowProgressChildAdapter.setWorkItemEntities(bean.mWorkItems, nodeName, entity.isExpand, bean, entity);
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) mIvPoint.getLayoutParams();

        boolean isFinished = entity != null && entity.isFinished();
        // The highlight condition is: current node, not pending for this user, and entity not
        // finished. For example, current node with selfPending false and an unfinished entity
        // gives a 19dp blue dot. If selfPending is true, the dot is 13dp.
        if (!(mCurrentNode && !selfPending && !isFinished)) {
            param.height = DisplayUtil.dip2px(mContext, 13);
            param.width = DisplayUtil.dip2px(mContext, 13);
            ImageUtil.changeImageColor(mIvPoint, mContext.getResources().getColor(R.color.blue_lorbedor));
        } else {
            param.height = DisplayUtil.dip2px(mContext, 19);
            param.width = DisplayUtil.dip2px(mContext, 19);
            ImageUtil.changeImageColor(mIvPoint, mContext.getResources().getColor(R.color.blue_lorbedor));
        }

        // This repeats the highlight test. When it fails, the dot is set again to 13dp and tinted
        // grey, and the receive time turns grey. So every row that is not highlighted ends up
        // grey, even though the previous block painted it blue.
        if (mCurrentNode && !selfPending && !isFinished) {
            mTvReceiveTime.setTextColor(mContext.getResources().getColor(R.color.blue_lorbedor));
        } else {
            param.height = DisplayUtil.dip2px(mContext, 13);
            param.width = DisplayUtil.dip2px(mContext, 13);
            ImageUtil.changeImageColor(mIvPoint, mContext.getResources().getColor(R.color.project_name_ddd));
            mTvReceiveTime.setTextColor(mContext.getResources().getColor(R.color.text_gray_9e));
        }
        String createTime = "";

        if (bean.mWorkItems != null && bean.mWorkItems.size() > 0) {
            // The first work item's receive time is parsed with the pattern yyyy-MM-dd HH:mm:ss
            // and reformatted to month, day, hour and minute.
            createTime = DateUtil.getStr(DateUtil.getDate(bean.mWorkItems.get(0).mReceiveTime, "yyyy-MM-dd HH:mm:ss"), "MM\u6708dd\u65e5 HH:mm");
        }
        // A node without work items shows no receive time.
        mTvReceiveTime.setText(createTime);
        // A due-time label appears only for node types 0, 3 and 4 that have work items. With a due
        // time, the text and colour come from WorkFlowUtils, and an empty string hides the label.
        // Without a due time, a finished node shows its time taken in grey. In every other case
        // the label is hidden.
        if (bean.mWorkItems != null && bean.mWorkItems.size() > 0) {
            if (bean.mFlowNode.mType == 3 || bean.mFlowNode.mType == 4 || bean.mFlowNode.mType == 0) {
                if (bean.hasDueTime()) {
                    String str = WorkFlowUtils.getFormatHasDueTimeString(bean);
                    if (!TextUtils.isEmpty(str)) {
                        int color = WorkFlowUtils.getFormatHasDueTimeColor(bean);
                        mTvDueTime.setText(str);
                        mTvDueTime.setVisibility(View.VISIBLE);
                        mTvDueTime.setTextColor(color);
                    } else {
                        mTvDueTime.setText("");
                        mTvDueTime.setVisibility(View.GONE);
                    }
                } else {
                    if (bean.isFinished()) {
                        String strTime = WorkFlowUtils.getInstance().getWorkFlowFinishTimeConsumString(bean);
                        mTvDueTime.setText(strTime);
                        mTvDueTime.setVisibility(View.VISIBLE);
                        mTvDueTime.setTextColor(ResUtil.getColorRes(R.color.text_gray_9e));
                    } else {
                        mTvDueTime.setVisibility(View.GONE);
                    }
                }
            } else {
                mTvDueTime.setVisibility(View.GONE);
            }
        } else {
            mTvDueTime.setVisibility(View.GONE);
        }

        if (unfinished && selfSubmitted && selfAgreed) {
            if (!entity.isFinished()) {
                mTvAction.setVisibility(View.GONE);
            } else {
                mTvAction.setVisibility(View.GONE);
            }
        } else {
            mTvAction.setVisibility(View.GONE);
        }
        // 显示空节点原因
        if (mBean.showNodeNullLayout()) {
            mLayoutNodeNull.setVisibility(View.VISIBLE);
            String nullReason = WorkFlowUtils.getNodeNullReason(mBean);
            mTvNullReason.setText(nullReason);
            ArrayList<Contact> originUsers = WorkFlowUtils.getOriginUsersByEvent(mBean.debugEventDump);
            mOriginUserAdapter.setDataList(originUsers);
        } else {
            mLayoutNodeNull.setVisibility(View.GONE);
        }
        // The current node gets the blue-bordered background unless the entity's status equals 6.
        // Every other row is reset to the plain white background, which undoes the highlight on
        // recycled views.
        if (mCurrentNode && mEntity.status != 6) {
            // 正在处理的节点标记特殊处理
            mLayoutContainer.setBackground(ResUtil.getDrawableRes(R.drawable.shape_white_bg_blue_border));
        } else {
            mLayoutContainer.setBackground(ResUtil.getDrawableRes(R.drawable.shape_white_bg));
        }
    }
}

/*
 * Shows one node row inside a nested workflow list. The constructor inflates the row, fills the
 * view fields through ButterKnife, sets up a horizontal approver strip and wires each button to
 * the shared item-click listener. bind stores the entity and outer position that those click
 * handlers read later. It then derives flags from the entity and from the parent flowDetailInfo
 * (completed, inner item, status 6 group, current user is creator) to decide which time rows, tips
 * and buttons are visible. The three private helpers turn API date strings into day/hour/minute
 * text and a due-time color.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.RowApprovalUser;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.worksheet.adapter.RowWorkFlowApprovalUserAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.RowWorkFlowListAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkFlowUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class RowWorkFlowMoreNodeListViewHolder extends RecyclerView.ViewHolder {

    TextView mTv1;
    TextView mTv2;
    ConstraintLayout mViewApprovalUsers;
    RecyclerView mRvApprovalMember;
    TextView mTv4;
    TextView mTvHandleStartTime;
    ConstraintLayout mViewHandleStartTime;
    TextView mTv3;
    TextView mTvRemindTime;
    ConstraintLayout mViewRemindTime;
    TextView mTv5;
    TextView mUncompletedTips;
    TextView mTv6;
    TextView mTvCompleteTime;
    ConstraintLayout mViewCompleteTime;
    TextView mTvDurationTime;
    ConstraintLayout mViewDurationTime;
    LinearLayout mBtnPass;
    TextView mTvPass;
    LinearLayout mBtnRefuse;
    TextView mTvRefuse;
    LinearLayout mBtnReturn;
    TextView mTvReturn;
    TextView mBtnHandle;
    ConstraintLayout mViewBtnList;
    LinearLayout mLlBtnReplayApproval;
    TextView mBtnRevoke;
    TextView mBtnUrge;
    TextView mTvCurrentItemName;
    ConstraintLayout mViewCurrentItem;
    /**
     * Feeds the approver avatar strip. bind replaces its list from a posted runnable once the
     * strip has a measured width.
     */
    private final RowWorkFlowApprovalUserAdapter mAdapter;
    private final Context mContext;
    /**
     * Entity from the latest bind. Click handlers read it at click time, so after recycling they
     * report the newly bound row. It is null until the first bind.
     */
    private NewWorkflowDetailInfoEntity mEntity;
    /**
     * Position of the enclosing outer item, passed unchanged with each click callback. It is 0
     * until bound.
     */
    private int mOutPos;

    public RowWorkFlowMoreNodeListViewHolder(ViewGroup parent, RowWorkFlowListAdapter.OnRowWorkFlowItemClickListener onRowWorkFlowItemClickListener) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        // ButterKnife.bind below then fills the view fields, so no view field may be used before
        // that call.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_workflow_list_flownode, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();

        // Horizontal, non-reversed layout so approvers sit in one row, matching the width-based
        // count computed in bind.
        mRvApprovalMember.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mAdapter = new RowWorkFlowApprovalUserAdapter();
        mRvApprovalMember.setAdapter(mAdapter);

        // Whole-row click. Like each handler below, it does nothing when no listener was given. It
        // reports the outer position, the current entity and this holder's layout position in the
        // inner list.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRowWorkFlowItemClickListener != null) {
                    onRowWorkFlowItemClickListener.onInnerItemClick(mOutPos, mEntity, getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mBtnPass).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRowWorkFlowItemClickListener != null) {
                    onRowWorkFlowItemClickListener.onPassClick(mOutPos, mEntity, getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mBtnRefuse).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRowWorkFlowItemClickListener != null) {
                    onRowWorkFlowItemClickListener.onRefuseClick(mOutPos, mEntity, getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mBtnHandle).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRowWorkFlowItemClickListener != null) {
                    onRowWorkFlowItemClickListener.onGoHandleClick(mOutPos, mEntity, getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mBtnRevoke).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRowWorkFlowItemClickListener != null) {
                    onRowWorkFlowItemClickListener.onRevokeClick(mOutPos, mEntity, getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mBtnUrge).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRowWorkFlowItemClickListener != null) {
                    onRowWorkFlowItemClickListener.onUrgeClick(mOutPos, mEntity, getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mBtnReturn).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRowWorkFlowItemClickListener != null) {
                    onRowWorkFlowItemClickListener.onReturnClick(mOutPos, mEntity, getLayoutPosition());
                }
            }
        });
        RxViewUtil.clicks(mLlBtnReplayApproval).subscribe(aVoid -> {
            if (onRowWorkFlowItemClickListener != null) {
                onRowWorkFlowItemClickListener.onReplayApprovalClick(mOutPos, mEntity, getLayoutPosition());
            }
        });
    }

    /**
     * Redraws the row for entity. outPos is the outer item's position, and showUncompleteTips
     * allows the not-completed reason line. flowDetailInfo is the parent flow, whose status and
     * current work items drive group-level choices. A node counts as completed when completeDate
     * is non-empty.
     */
    public void bind(NewWorkflowDetailInfoEntity entity, boolean showUncompleteTips, int outPos, NewWorkflowDetailInfoEntity flowDetailInfo) {
        mOutPos = outPos;
        mEntity = entity;
        boolean isCompleted = !TextUtils.isEmpty(entity.completeDate);

        boolean isInnerItem = entity.isInnerItem();
        // A parent status of 6 is what this method calls isRevoke_group. In that case most pending
        // rows hide and the completion slot shows the revoke date.
        boolean isRevoke_group = flowDetailInfo.status == 6;
        // Replay approval is offered only for inner items of such a group that still has current
        // work items.
        boolean showReplayApproval = isRevoke_group && flowDetailInfo.mCurrentWorkItems != null && !flowDetailInfo.mCurrentWorkItems.isEmpty() && isInnerItem;

        //发起人是否为当前用户
        boolean mBottomIsMine = false;
        // Any exception here, such as a null create account, leaves the flag false, so the
        // creator-only part of the button row rule does not apply.
        try {
            mBottomIsMine = entity.mCreateAccount.contactId.equals(new GlobalEntity().getCurUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //待办人员未完成&&组未撤销
        mViewCurrentItem.setVisibility(isCompleted || isRevoke_group ? View.GONE : View.VISIBLE);
        // By operator precedence this reads as (completed and not revoked) or no flow node, and
        // then the name is blank. Otherwise the flow node's name is shown.
        mTvCurrentItemName.setText(isCompleted && !isRevoke_group || entity.mFlowNode == null ? "" : entity.mFlowNode.mName);

        //未完成原因
        String rowWorkFlowUnCompleteTips = WorkSheetControlUtils.getRowWorkFlowUnCompleteTips(entity, mContext);
        mUncompletedTips.setVisibility(isCompleted || !showUncompleteTips || isRevoke_group ? View.GONE : View.VISIBLE);
        mUncompletedTips.setText(isCompleted ? "" : rowWorkFlowUnCompleteTips);
        // Inner items get the blue tint and other items gray.
        mUncompletedTips.setTextColor(ResUtil.getColorRes(isInnerItem ? R.color.blue_lorbedor : R.color.text_gray_9e));

        // 审批人员
        mViewApprovalUsers.setVisibility(isCompleted || isRevoke_group ? View.GONE : View.VISIBLE);
        // Posted so it runs after layout, when getMeasuredWidth is known; before layout the width
        // is 0. Any exception inside is swallowed and the adapter keeps its previous list.
        mRvApprovalMember.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each avatar slot is 32dp wide. Example: a 300px strip with 32dp = 96px fits
                    // 3 slots. With 5 approvers, one slot is kept back, so 2 are shown and temp =
                    // 5 - 2 = 3 goes to the adapter. With 3 or fewer approvers, all show and temp
                    // stays 0.
                    int maxCount = mRvApprovalMember.getMeasuredWidth() / DisplayUtil.dp2Px(32f);
                    int temp = 0;
                    ArrayList<RowApprovalUser> rawList = entity.getApprpvalNoRemovedUsers();

                    if (rawList.size() > maxCount) {
                        maxCount = maxCount - 1;
                        temp = rawList.size() - maxCount;
                    } else {
                        maxCount = rawList.size();
                    }

                    final int finalTemp = temp;
                    // Observable.from over a list with no scheduler emits synchronously, so toList
                    // delivers the trimmed list at once on this thread.
                    Observable.from(rawList)
                            .limit(maxCount)
                            .toList()
                            .subscribe(new Action1<List<RowApprovalUser>>() {
                                @Override
                                public void call(List<RowApprovalUser> limitList) {
                                    mAdapter.setDataList((ArrayList<RowApprovalUser>) limitList, finalTemp);
                                }
                            });
                } catch (Exception e) {

                }
            }
        });

        //接手/开始时间
        boolean showHandleStartTime = !isCompleted && !isRevoke_group && (isInnerItem || flowDetailInfo.getCurrentsSize() > 1);
        // The receive-time row shows for pending, non-revoked nodes that are inner items or belong
        // to a flow with more than one current item.
        mViewHandleStartTime.setVisibility(showHandleStartTime ? View.VISIBLE : View.GONE);
        if (showHandleStartTime) {
            String receiveTimeStr = entity.workItem != null ? entity.workItem.mReceiveTime : "";
            // When the node's own work item has no receive time, the first current work item of
            // the parent flow supplies it. If neither has one, the row stays visible with empty
            // text.
            if (TextUtils.isEmpty(receiveTimeStr) && flowDetailInfo != null && flowDetailInfo.mCurrentWorkItems != null && flowDetailInfo.mCurrentWorkItems.size() > 0) {
                receiveTimeStr = flowDetailInfo.mCurrentWorkItems.get(0).mReceiveTime;
            }
            String showTime = "";
            if (!TextUtils.isEmpty(receiveTimeStr)) {
                // API times are parsed with the yyyy-MM-dd HH:mm:ss pattern and then reformatted
                // for display by DateUtil.
                java.util.Date date = DateUtil.getDateFromAPI(receiveTimeStr, "yyyy-MM-dd HH:mm:ss");
                showTime = DateUtil.getFormattedDateStr(mContext, date);
            }
            mTvHandleStartTime.setText(showTime);
        }

        //提醒时间 内部&&有截止时间才需要显示
        boolean hasDueTime = entity.workItem != null && !TextUtils.isEmpty(entity.workItem.dueTime);
        // Needs a due time on the work item, so getToDoDueTimeShow only runs when workItem and
        // dueTime are present.
        boolean showRemindTime = !isCompleted && !isRevoke_group && isInnerItem && hasDueTime;
        mViewRemindTime.setVisibility(showRemindTime ? View.VISIBLE : View.GONE);
        if (showRemindTime) {
            String dueTimeText = getToDoDueTimeShow(entity);
            mTvRemindTime.setText(dueTimeText);
            int color = getToDoDueTimeShowColor(entity);
            // An exception while applying the color is logged, and the text keeps its previous
            // color.
            try {
                mTvRemindTime.setTextColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Cleared so a recycled holder does not keep the countdown of an earlier node.
            mTvRemindTime.setText("");
        }

        //完成时间
        mViewCompleteTime.setVisibility(isCompleted || isRevoke_group ? View.VISIBLE : View.GONE);
        String completeTimeStr = "";
        // For a revoked group the completion slot shows the revoke date instead. A null date
        // leaves the slot blank.
        if (!isRevoke_group) {
            if (entity.completeDate != null) {
                java.util.Date date = DateUtil.getDateFromAPI(entity.completeDate, "yyyy-MM-dd HH:mm:ss");
                completeTimeStr = DateUtil.getFormattedDateStr(mContext, date);
            }
        } else {
            if (entity.mRevokeDate != null) {
                java.util.Date date = DateUtil.getDateFromAPI(entity.mRevokeDate, "yyyy-MM-dd HH:mm:ss");
                completeTimeStr = DateUtil.getFormattedDateStr(mContext, date);
            }
        }
        mTvCompleteTime.setText(completeTimeStr);

        //耗时
        mViewDurationTime.setVisibility(isCompleted || isRevoke_group ? View.VISIBLE : View.GONE);
        // Duration is measured to the same end date chosen above: completeDate, or mRevokeDate for
        // a revoked group.
        String durationTimeShow = getDurationTimeShow(entity, isRevoke_group);
        mTvDurationTime.setText(durationTimeShow);


        //按钮展示
        int type = entity.mFlowNode != null ? entity.mFlowNode.mType : 0;
        // Only flow node type 4 can get the quick pass button. A missing flow node gives type 0.
        boolean isTreatedUser = type == 4;
        boolean mShowPass = false;
        // When OemTypeEnumBiz.isPrivateAndVersionLowVersion reports true for "6.1.0", the
        // mOpenBatch flag enables quick pass; otherwise mFastApprove does.
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "6.1.0")) {
            boolean isAllBtnMapNullOld = entity.mFlowNode != null && entity.mFlowNode.mOpenBatch;
            //6.1.0之前
            mShowPass = !isCompleted && isInnerItem && isTreatedUser && isAllBtnMapNullOld;
        } else {
            boolean isAllBtnMapNullNew = entity.mFlowNode != null && entity.mFlowNode.mFastApprove;
            mShowPass = !isCompleted && isInnerItem && isTreatedUser && isAllBtnMapNullNew;
        }


        mBtnPass.setVisibility(mShowPass ? View.VISIBLE : View.GONE);
        mTvPass.setText(WorkFlowUtils.getPassName(entity != null && entity.mFlowNode != null ? entity.mFlowNode.mBtnMap : null));

        // A true mShowPass implies mFlowNode is non-null, so this short-circuit guards the
        // mFlowNode dereference. Refuse and return never show together. Refuse shows when quick
        // pass is on and a refuse name exists; otherwise return may show instead.
        if (!mShowPass || TextUtils.isEmpty(entity.mFlowNode.mBtnMap.mRefuseBtnName)) {
            mBtnRefuse.setVisibility(View.GONE);
            // The return test also depends on a version check, against "4.1.0". It uses isCallBack
            // when that check is true and mCallBackType other than -1 otherwise. Both branches
            // also need quick pass to be shown.
            if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "4.1.0")) {
                mBtnReturn.setVisibility(mShowPass && !isCompleted && entity.mFlowNode.isCallBack ? View.VISIBLE : View.GONE);
            } else {
                mBtnReturn.setVisibility(mShowPass && isInnerItem && entity.mFlowNode.mCallBackType != -1 ? View.VISIBLE : View.GONE);
            }
            mTvReturn.setText(WorkFlowUtils.getReturnName(entity != null && entity.mFlowNode != null ? entity.mFlowNode.mBtnMap : null));
        } else {
            mBtnRefuse.setVisibility(View.VISIBLE);
            mBtnReturn.setVisibility(View.GONE);
            mTvRefuse.setText(WorkFlowUtils.getRefuseName(entity != null && entity.mFlowNode != null ? entity.mFlowNode.mBtnMap : null));
        }
        // Go-handle shows for pending inner items, except in a revoked group. Its label and the
        // approver heading switch to the edit and input texts when flowNodeType is 3.
        boolean mShowGoHandle = !isCompleted && isInnerItem;
        mBtnHandle.setVisibility(mShowGoHandle && !isRevoke_group ? View.VISIBLE : View.GONE);
        mBtnHandle.setText(entity.flowNodeType == 3 ? ResUtil.getStringRes(R.string.goto_edit) : ResUtil.getStringRes(R.string.goto_handle));
        mTv2.setText(entity.flowNodeType == 3 ? R.string.input_user : R.string.approval_user);

        // The button row shows for pending nodes that are inner items or created by the current
        // user, and in every case for a revoked group.
        boolean showBtnView = (!isCompleted && (isInnerItem || mBottomIsMine)) || isRevoke_group;
        mViewBtnList.setVisibility(showBtnView ? View.VISIBLE : View.GONE);
        // Revoke and urge are offered only when neither quick pass nor go-handle applies, and urge
        // is also withheld in a revoked group. mShowGoHandle here ignores the revoke flag, unlike
        // the visibility set on mBtnHandle.
        mBtnRevoke.setVisibility(entity.mAllowRevoke && !mShowPass && !mShowGoHandle ? View.VISIBLE : View.GONE);
        mBtnUrge.setVisibility(entity.mAllowUrge && !mShowPass && !mShowGoHandle && !isRevoke_group ? View.VISIBLE : View.GONE);
        mLlBtnReplayApproval.setVisibility(showReplayApproval ? View.VISIBLE : View.GONE);

        // Revoke gets a 10dp left gap only when the handle button is visible beside it. Otherwise
        // the gap is set to 0, so a recycled holder does not keep an old margin.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBtnRevoke.getLayoutParams();
        int margin = mBtnHandle.getVisibility() == View.VISIBLE ? DisplayUtil.dp2Px(10f) : 0;
        layoutParams.setMargins(margin, 0, 0, 0);
        mBtnRevoke.setLayoutParams(layoutParams);
    }

    /**
     * 计算时间差
     */
    private String getDurationTimeShow(NewWorkflowDetailInfoEntity item, boolean isRevoke_group) {
        // Returns the time elapsed from mCreateDate to the end date as day, hour and minute parts,
        // with seconds dropped. diff stays 0 when either date is missing.
        StringBuilder stringBuilder = new StringBuilder();
        long diff = 0;
        if (!isRevoke_group) {
            if (item.mCreateDate != null && item.completeDate != null) {
                java.util.Date createDate = DateUtil.getDateFromAPI(item.mCreateDate);
                java.util.Date completeDate = DateUtil.getDateFromAPI(item.completeDate);
                diff = completeDate.getTime() - createDate.getTime();
            }
        } else {
            if (item.mCreateDate != null && item.mRevokeDate != null) {
                java.util.Date createDate = DateUtil.getDateFromAPI(item.mCreateDate);
                java.util.Date completeDate = DateUtil.getDateFromAPI(item.mRevokeDate);
                diff = completeDate.getTime() - createDate.getTime();
            }
        }

        // Math.abs makes an end date before the create date read as a positive span. Example:
        // 90,061,000 ms gives 1 day, 1 hour and 1 minute (86,400,000 + 3,600,000 + 60,000), and
        // the 1,000 ms remainder is dropped.
        diff = Math.abs(diff);
        long day = diff / (1000 * 60 * 60 * 24);
        long hour = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        long min = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60);
        // Spans under one minute, including a missing date, are shown as 1 minute, so the text is
        // never empty.
        if (day == 0 && hour == 0 && min == 0) {
            min = min + 1;
        }
        // Zero parts are skipped, so 2 days and 5 minutes prints only the day and minute strings.
        if (day > 0) {
            stringBuilder.append(ResUtil.getStringRes(R.string.d_day, day));
        }
        if (hour > 0) {
            stringBuilder.append(ResUtil.getStringRes(R.string.d_hour, hour));
        }
        if (min > 0) {
            stringBuilder.append(ResUtil.getStringRes(R.string.d_minute, min));
        }

        return stringBuilder.toString();
    }

    private String getToDoDueTimeShow(NewWorkflowDetailInfoEntity entity) {
        StringBuilder stringBuilder = new StringBuilder();
        long diff = 0;
        // A positive diff means the current time is past the due time.
        java.util.Date todueTimeDate = DateUtil.getDateFromAPI(entity.workItem.dueTime);
        java.util.Date currDate = new java.util.Date();
        diff = currDate.getTime() - todueTimeDate.getTime();

        // Reaching the due time exactly already counts as overtime and adds the overtime prefix.
        // The remaining span uses the same day/hour/minute split and one-minute floor as
        // getDurationTimeShow.
        boolean isOverTime = diff >= 0;
        diff = Math.abs(diff);
        long day = diff / (1000 * 60 * 60 * 24);
        long hour = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        long min = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60);
        if (day == 0 && hour == 0 && min == 0) {
            min = min + 1;
        }

        if (isOverTime) {
            stringBuilder.append(ResUtil.getStringRes(R.string.workflow_due_time_overtime));
        }

        if (day > 0) {
            stringBuilder.append(ResUtil.getStringRes(R.string.d_day, day));
        }
        if (hour > 0) {
            stringBuilder.append(ResUtil.getStringRes(R.string.d_hour, hour));
        }
        if (min > 0) {
            stringBuilder.append(ResUtil.getStringRes(R.string.d_minute, min));
        }

        return stringBuilder.toString();
    }

    /**
     * Red once the current time has reached or passed the due time. text_main before that, or when
     * entity or workItem is null. The comparison takes its own current time.
     */
    private int getToDoDueTimeShowColor(NewWorkflowDetailInfoEntity entity) {
        int textColor = ResUtil.getColorRes(R.color.text_main);
        if (entity != null && entity.workItem != null) {
            java.util.Date todueTimeDate = DateUtil.getDateFromAPI(entity.workItem.dueTime);
            java.util.Date currDate = new java.util.Date();
            long diff = currDate.getTime() - todueTimeDate.getTime();

            boolean isOverTime = diff >= 0;
            if (isOverTime) {
                textColor = ResUtil.getColorRes(R.color.red);
            } else {
                textColor = ResUtil.getColorRes(R.color.text_main);
            }
        }
        return textColor;
    }
}

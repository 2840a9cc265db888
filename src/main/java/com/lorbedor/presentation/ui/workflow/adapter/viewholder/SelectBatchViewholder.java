/*
 * Renders one workflow item in the row used for batch selection: title, creator avatar, app name,
 * icon and color, node name, a status label, a handle status, a time line and the agree, refuse
 * and handle actions. bind reads the entity from the view model and calls renderFlowType, which
 * styles the status label by node type and lets setHandleStatus relabel it by the work item's
 * operation type. setHandleGone hides and blanks the handle status. bind writes the final time
 * text after renderFlowType, using getToDoDueTimeShow and getToDoDueTimeShowColor for due times.
 * Steps that read possibly missing data sit in try blocks that log the error and move on.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;
import com.lorbedor.domain.viewdata.workflow.vm.NewWorkflowDetailInfoEntityVM;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkFlowUtils;
import com.dalteza.utils.DateUtil;

import java.util.Date;

public class SelectBatchViewholder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_status_and_type)
    DrawableBoundsTextView mTvStatusAndType;
    @BindView(R.id.tv_stop_info)
    TextView mTvStopInfo;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_already_read)
    DrawableBoundsTextView mTvAlreadyRead;
    @BindView(R.id.tv_notify_content)
    TextView mTvNotifyContent;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_node_name)
    TextView mTvNodeName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_time_content)
    LinearLayout mLlTimeContent;
    @BindView(R.id.iv_app)
    ImageView mIvApp;
    @BindView(R.id.rl_bg_app)
    RelativeLayout mRlBgApp;
    @BindView(R.id.recyclerview_controls)
    RecyclerView mRecyclerviewControls;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.tv_refuse)
    TextView mTvRefuse;
    @BindView(R.id.tv_handling)
    TextView mTvHandling;
    @BindView(R.id.tv_handled)
    TextView mTvHandle;
    @BindView(R.id.tv_handle_status)
    TextView mTvHandleStatus;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;

    private Context mContext;

    public SelectBatchViewholder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_workflow_todo_list, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();
    }

    public void bind(NewWorkflowDetailInfoEntityVM data) {
        NewWorkflowDetailInfoEntity entity = data.getData();
        mTvStatusAndType.setText(entity.mFlowNode.mName);
        // Hidden on every bind; renderFlowType hides it again when mFlowNode is present.
        mIvSelect.setVisibility(View.GONE);
        // When currentWorkFlowNodes is null, no status styling runs. Otherwise the last node's
        // type decides; for example, nodes of type 3 then 5 style the row as type 5. An empty list
        // falls back to the entity's own flowNodeType.
        if (entity.currentWorkFlowNodes != null) {
            WorkflowFlowNodeEntity currentWorkFlowNode = null;
            if (entity.currentWorkFlowNodes.size() > 0) {
                currentWorkFlowNode = entity.currentWorkFlowNodes.get(entity.currentWorkFlowNodes.size() - 1);
            }
            if (currentWorkFlowNode != null) {
                // Passing true picks the highlighted icon variants and keeps renderFlowType from
                // filling the time text.
                renderFlowType(entity, currentWorkFlowNode.mType, true);
            } else {
                renderFlowType(entity, entity.flowNodeType, true);
            }
            mTvHandling.setVisibility(View.GONE);
        }
        // A failure here, for example a null mCreateAccount, is logged and clears the
        // avatar.
        try {
            ImageLoader.displayAvatar(mContext, entity.mCreateAccount.avatar, mIvAvatar);
        } catch (Exception e) {
            e.printStackTrace();
            mIvAvatar.setImageDrawable(null);
        }
        // An empty or null title shows the unnamed string instead.
        mTvContent.setText(TextUtils.isEmpty(entity.mTitle) ? mContext.getString(R.string.unnamed) : entity.mTitle);
        //app title
        String appName = "";
        String nodeName = "";

        if (entity.mApp != null) {
            appName = entity.mApp.name;
        }
        if (entity.process != null) {
            nodeName = entity.process.mName;
        }
        // A missing app or process writes empty text, so a recycled row keeps no earlier names.
        if (entity.mApp != null) {
            mTvAppName.setText(entity.mApp.name);
        } else {
            mTvAppName.setText("");
        }
        //node title
        if (entity.process != null) {

            mTvNodeName.setText(entity.process.mName);
        } else {
            mTvNodeName.setText("");
        }

        // The visibility checked here is what renderFlowType just set when it ran: visible for
        // types 5, 12 and 0. For those types, the work item's opinion is shown, or the view is
        // hidden when there is no work item or no opinion. A view that is already hidden is just
        // emptied.
        if (mTvNotifyContent.getVisibility() == View.VISIBLE) {
            if (entity.workItem != null) {
                if (TextUtils.isEmpty(entity.workItem.mOpinion)) {
                    mTvNotifyContent.setText("");
                    mTvNotifyContent.setVisibility(View.GONE);
                } else {
                    mTvNotifyContent.setText(entity.workItem.mOpinion);
                }
            } else {
                mTvNotifyContent.setText("");
                mTvNotifyContent.setVisibility(View.GONE);
            }
        } else {
            mTvNotifyContent.setText("");
        }
        try {
            // A null mApp throws inside the try, is logged and clears the icon. Loaded icons are tinted white
            // unless isCustomIcon says they are custom.
            ImageLoader.displayImageWithGlide(mContext, entity.mApp.iconUrl, new ImageLoadGlideCallBack() {
                @Override
                public void onSuccess(Bitmap resource) {
                    mIvApp.setImageBitmap(resource);
                    if (!HomeAppUtils.isCustomIcon(entity.mApp.iconUrl)) {
                        ImageUtil.changeImageColor(mIvApp, Color.WHITE);
                    }
                }

                @Override
                public void onFailed() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mIvApp.setImageDrawable(null);
        }

        try {
            // The app background is tinted with its icon color. A null app, or a string that
            // Color.parseColor cannot read, is only logged, and the background keeps its current
            // tint.
            ImageUtil.changeDrawableColor(mRlBgApp.getBackground(), Color.parseColor(entity.mApp.getIconColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRecyclerviewControls.setVisibility(View.GONE);
        if (entity != null) {
            try {
                // Labels come from the flow node's button map. A null flow node passes null to
                // WorkFlowUtils, and any failure leaves the labels as they were.
                mTvAgree.setText(WorkFlowUtils.getPassName(entity.mFlowNode != null ? entity.mFlowNode.mBtnMap : null));
                mTvRefuse.setText(WorkFlowUtils.getRefuseName(entity.mFlowNode != null ? entity.mFlowNode.mBtnMap : null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String time = "";
        // Types 3 and 4 with a due time show overdue or remaining time, in a color from
        // getToDoDueTimeShowColor. Every other item shows a formatted date in gray, taken from
        // completeDate first, then the work item's receive time, then the creation date.
        if ((entity.flowNodeType == 3 || entity.flowNodeType == 4)
                && entity.workItem != null
                && !TextUtils.isEmpty(entity.workItem.dueTime)) {//to do toDoDueTime
            time = getToDoDueTimeShow(entity);
            int currentColor = getToDoDueTimeShowColor(entity);

            try {
                mTvTime.setTextColor(currentColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mTvTime.setTextColor(ResUtil.getColorRes(R.color.text_gray_75));
            if (!TextUtils.isEmpty(entity.completeDate)) {
                time = DateUtil.getFormattedDateStr(mContext, DateUtil.getDateFromAPI(entity.completeDate, "yyyy-MM-dd HH:mm:ss"));
            } else if (entity.workItem != null) {
                time = DateUtil.getFormattedDateStr(mContext, DateUtil.getDateFromAPI(entity.workItem.mReceiveTime, "yyyy-MM-dd HH:mm:ss"));
            } else {
                time = DateUtil.getFormattedDateStr(mContext, DateUtil.getDateFromAPI(entity.mCreateDate, "yyyy-MM-dd HH:mm:ss"));
            }
        }

        // Overwrites whatever renderFlowType put in mTvTime.
        mTvTime.setText(time);
    }

    /**
     * Styles the status label, its colors and the notify, read and handle-status views for one
     * node type, then sets the batch action buttons. selected only changes the icon variant for
     * types 3, 4 and 5, and when false it enables the time text. Types not listed in the switch
     * keep their current label style and only get the steps after it.
     */
    private void renderFlowType(NewWorkflowDetailInfoEntity entity, int flowNodeType, boolean selected) {
        int resId = -1;
        Drawable drawableIcon = mContext.getResources().getDrawable(R.drawable.ic_workflow_approval_white);
        // Reset first, so a type without its own handling, or one whose work item is missing, ends
        // with the handle status hidden and empty.
        setHandleGone();
        switch (flowNodeType) {
            // Types 3 and 4 share the same gray style, hide the notify and read views, and then
            // let setHandleStatus relabel by operation.
            case 3://填写
                resId = selected ? R.drawable.ic_edit_blue : R.drawable.ic_edit_white;
                if (resId != -1) {
                    drawableIcon = mContext.getResources().getDrawable(resId);
                }
                mTvStatusAndType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_workflow_status));
                mTvStatusAndType.setTextColor(mContext.getResources().getColor(R.color.text_gray_75));
                mTvNotifyContent.setVisibility(View.GONE);
                mTvAlreadyRead.setVisibility(View.GONE);
                setHandleStatus(entity);
                break;
            case 4://审批
                resId = selected ? R.drawable.ic_workflow_approval_light : R.drawable.ic_workflow_approval_white;
                if (resId != -1) {
                    drawableIcon = mContext.getResources().getDrawable(resId);
                }

                mTvStatusAndType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_workflow_status));
                mTvStatusAndType.setTextColor(mContext.getResources().getColor(R.color.text_gray_75));
                mTvNotifyContent.setVisibility(View.GONE);
                mTvAlreadyRead.setVisibility(View.GONE);
                setHandleStatus(entity);
                break;
            // Type 5 shows both the notify and read views and does not call setHandleStatus; it
            // sets the handle status itself below.
            case 5://抄送
                resId = selected ? R.drawable.ic_workflow_notice_yellow : R.drawable.ic_workflow_notice_white;
                if (resId != -1) {
                    drawableIcon = mContext.getResources().getDrawable(resId);
                }
                mTvStatusAndType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_workflow_status));
                mTvStatusAndType.setTextColor(mContext.getResources().getColor(R.color.text_gray_75));
                mTvNotifyContent.setVisibility(View.VISIBLE);
                mTvAlreadyRead.setVisibility(View.VISIBLE);
                mTvHandleStatus.setVisibility(View.GONE);
                // Only operation type 1 shows the "looked" label. Other types leave it hidden with
                // empty text, as does a null workItem.
                if (entity.workItem != null) {
                    if (entity.workItem.mOperationType == 1) {
                        mTvHandleStatus.setVisibility(View.VISIBLE);
                        mTvHandleStatus.setText(R.string.work_flow_looked);
                        mTvHandleStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray_75));

                    }
                } else {
                    setHandleGone();
                }

                break;
            // Type 12 has a single icon and its own delayed background and text color; the read
            // view stays hidden.
            case 12:
                resId = R.drawable.ic_workflow_delay;
                if (resId != -1) {
                    drawableIcon = mContext.getResources().getDrawable(resId);
                }
                mTvStatusAndType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_workflow_to_do_delayed_my_create));
                mTvStatusAndType.setTextColor(mContext.getResources().getColor(R.color.workflow_delayed_text));
                mTvNotifyContent.setVisibility(View.VISIBLE);
                mTvAlreadyRead.setVisibility(View.GONE);
                setHandleStatus(entity);
                break;
            // Type 0 also shows the notify view, with its own background and gray text.
            case 0://我撤销的/驳回我的
                resId = R.drawable.ic_workflow_worksheet;
                if (resId != -1) {
                    drawableIcon = mContext.getResources().getDrawable(resId);
                }
                mTvStatusAndType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_workflow_to_do_backmy_create));
                mTvStatusAndType.setTextColor(mContext.getResources().getColor(R.color.text_gray_75));
                mTvNotifyContent.setVisibility(View.VISIBLE);
                mTvAlreadyRead.setVisibility(View.GONE);
                setHandleStatus(entity);
                break;
        }
        mTvStopInfo.setVisibility(View.GONE);
        String timeText = "";
        // Only filled when selected is false. bind always passes true, so here the time text is
        // cleared and bind sets the final one.
        if (!selected && (entity.flowNodeType == 3 || entity.flowNodeType == 4)
                && entity.workItem != null
                && !TextUtils.isEmpty(entity.workItem.dueTime)) {
            timeText = getToDoDueTimeShow(entity);
            int currentColor = getToDoDueTimeShowColor(entity);

            try {
                mTvTime.setTextColor(currentColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mTvTime.setText(timeText);
        // When OemTypeEnumBiz.isPrivateAndVersionLowVersion holds for "6.1.0", mOpenBatch decides;
        // otherwise mBatchApprove does. A true flag shows agree and refuse and hides the handle
        // view; false does the reverse. With no mFlowNode, these views keep their earlier state.
        if (entity.mFlowNode != null) {
            if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mContext, "6.1.0")) {
                mTvHandle.setVisibility(entity.mFlowNode.mOpenBatch ? View.GONE : View.VISIBLE);
                mTvAgree.setVisibility(entity.mFlowNode.mOpenBatch ? View.VISIBLE : View.GONE);
                mTvRefuse.setVisibility(entity.mFlowNode.mOpenBatch ? View.VISIBLE : View.GONE);
            } else {
                mTvHandle.setVisibility(entity.mFlowNode.mBatchApprove ? View.GONE : View.VISIBLE);
                mTvAgree.setVisibility(entity.mFlowNode.mBatchApprove ? View.VISIBLE : View.GONE);
                mTvRefuse.setVisibility(entity.mFlowNode.mBatchApprove ? View.VISIBLE : View.GONE);
            }
            mIvSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the status label text with one for the work item's operation type and shows
     * mTvHandleStatus. Operation 1 on node type 4 gives the approved text with the pass
     * background, and operation 4 gives the veto text with the refuse background. Operation 2
     * gives the signed text, and operation 3 gives a transferred text chosen by node type 3 or 4.
     * Operation 1 or 3 on another node type keeps the node name but still shows the handle status.
     * Other operations, or a null work item, hide it.
     */
    private void setHandleStatus(NewWorkflowDetailInfoEntity entity) {
        if (entity.workItem != null) {
            switch (entity.workItem.mOperationType) {
                case 1:
                    mTvHandleStatus.setVisibility(View.VISIBLE);
                    if (entity.workItem.mNodeType == 4) {
                        mTvStatusAndType.setText(R.string.application_approved);
                        mTvStatusAndType.setTextColor(mContext.getResources().getColor(R.color.file_color_excel));
                        mTvStatusAndType.setBackgroundDrawable(ResUtil.getDrawableRes(R.drawable.bg_workflow_to_do_status_pass));
                    } else if (entity.workItem.mNodeType == 3) {
                        mTvStatusAndType.setText(R.string.workflow_inputed);
                        mTvStatusAndType.setTextColor(mContext.getResources().getColor(R.color.text_gray_75));
                    }
                    break;
                case 4:
                    mTvHandleStatus.setVisibility(View.VISIBLE);
                    mTvStatusAndType.setText(R.string.veto_approved);
                    mTvStatusAndType.setTextColor(mContext.getResources().getColor(R.color.schedule_red));
                    mTvStatusAndType.setBackgroundDrawable(ResUtil.getDrawableRes(R.drawable.bg_workflow_to_do_status_refuse));
                    break;
                case 2:
                    mTvHandleStatus.setVisibility(View.VISIBLE);
                    mTvStatusAndType.setText(R.string.signed);
                    mTvStatusAndType.setTextColor(mContext.getResources().getColor(R.color.text_gray_75));
                    break;
                case 3:
                    mTvHandleStatus.setVisibility(View.VISIBLE);
                    if (entity.workItem.mNodeType == 3) {
                        mTvStatusAndType.setText(R.string.transferred);
                    } else if (entity.workItem.mNodeType == 4) {
                        mTvStatusAndType.setText(R.string.transferred_for_approval);
                    }
                    mTvStatusAndType.setTextColor(mContext.getResources().getColor(R.color.text_gray_75));
                    break;
                default:
                    setHandleGone();
                    break;
            }
        } else {
            setHandleGone();
        }
    }

    /**
     * Hides and blanks the handle status, so a recycled row shows no text from an earlier item.
     */
    private void setHandleGone(){
        mTvHandleStatus.setVisibility(View.GONE);
        mTvHandleStatus.setText("");
    }

    /**
     * Builds text from now minus the due time. Zero or more means overdue and takes the overtime
     * prefix; less means the remaining prefix. Nonzero day, hour and minute parts follow, with
     * seconds dropped. Callers check that dueTime is not empty first.
     */
    private String getToDoDueTimeShow(NewWorkflowDetailInfoEntity entity) {
        StringBuilder mResult = new StringBuilder();
        Date dueTimeDate = DateUtil.getDateFromAPI(entity.workItem.dueTime);
        long diff = new Date().getTime() - dueTimeDate.getTime();
        long absDiff = Math.abs(diff);
        // The absolute difference is split into whole days, then the hours and minutes of the
        // remainder. Example: due 26 h 30 min 20 s ago gives day 1, hour 2, minute 30.
        long day = absDiff / 1000 / 60 / 60 / 24;
        absDiff = absDiff - day * 1000 * 60 * 60 * 24;
        long hour = absDiff / 1000 / 60 / 60;
        absDiff = absDiff - hour * 1000 * 60 * 60;
        long minute = absDiff / 1000 / 60;
        // Under a minute either way counts as 1 minute, so the text never ends with only a prefix;
        // for example, 40 s before the due time shows the remaining prefix plus 1 minute. A
        // difference of exactly 2 hours shows only the hour part.
        if (day == 0 && hour == 0 && minute == 0) {
            minute = 1;

        }
        if (diff >= 0) {
            mResult.append(ResUtil.getStringRes(R.string.workflow_due_time_overtime));
        } else {
            mResult.append(ResUtil.getStringRes(R.string.workflow_due_time_surplus));
        }


        if (day > 0) {
            mResult.append(ResUtil.getStringRes(R.string.d_day, day));
        }
        if (hour > 0) {
            mResult.append(ResUtil.getStringRes(R.string.d_hour, hour));
        }
        if (minute > 0) {
            mResult.append(ResUtil.getStringRes(R.string.d_minute, minute));
        }

        return mResult.toString();
    }

    /**
     * Picks the due-time color: text_gray_75 when the entity or work item is null, and red once
     * the due time is reached. Before the due time, it is yellow_progress once executeTime has
     * passed, and blue_lorbedor otherwise, including when executeTime is empty.
     */
    private int getToDoDueTimeShowColor(NewWorkflowDetailInfoEntity entity) {
        int res = ResUtil.getColorRes(R.color.text_gray_75);
        if (entity != null && entity.workItem != null) {
            Date dueTimeDate = DateUtil.getDateFromAPI(entity.workItem.dueTime);
            // Uses the same sign rule as getToDoDueTimeShow, so red goes with the overtime prefix.
            long diffDueTime = new Date().getTime() - dueTimeDate.getTime();
            if (diffDueTime >= 0) {
                res = ResUtil.getColorRes(R.color.red);
            } else {
                if (!TextUtils.isEmpty(entity.workItem.executeTime)) {
                    Date executeTimeDate = DateUtil.getDateFromAPI(entity.workItem.executeTime);

                    long diffExecutTime = new Date().getTime() - executeTimeDate.getTime();
                    if (diffExecutTime >= 0) {
                        res = ResUtil.getColorRes(R.color.yellow_progress);
                    } else {
                        res = ResUtil.getColorRes(R.color.blue_lorbedor);
                    }
                } else {
                    res = ResUtil.getColorRes(R.color.blue_lorbedor);
                }
            }
        }
        return res;
    }
}

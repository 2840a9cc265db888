/*
 * Displays one participant row of a workflow progress list: avatar, name, time, action label,
 * opinion, hand signature, countersign rule, explanation note, and image and file attachments. The
 * constructor inflates and binds the row, chooses which views start visible for the given type,
 * and sets up the two attachment lists. bind then fills the row from a WorkItemEntity and decides
 * the action text, colors and name placement again on every call. The item is kept in mItemEntity
 * so the avatar click opens the contact bound last. Name placement uses a ConstraintSet on
 * cl_root, which is reset at each bind and centered on the avatar by setNameCenter for some types.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.views.ItemDecorationAlbumColumns;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkItemEntity;
import com.lorbedor.presentation.ui.workflow.adapter.WorkflowChildAnnexAdapter;
import com.lorbedor.presentation.ui.workflow.adapter.WorkflowProgressV2Adapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkFlowUtils;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.DateUtil;

import in.workarounds.bundler.Bundler;

import rx.functions.Action1;

public class WorkflowProgressChildV2ViewHolder extends RecyclerView.ViewHolder {

    /**
     * type chooses which of the action, time, value and tips views start visible. listener
     * receives clicks on attachment items in both lists. The visibility set here is only the
     * starting state, and bind can change it again for each item.
     */
    public WorkflowProgressChildV2ViewHolder(Context context, LayoutInflater inflater, ViewGroup viewGroup, int type, WorkflowProgressV2Adapter.OnAnnexItemClickListener listener) {
        super(inflater.inflate(R.layout.item_workflow_progress_child_v2, viewGroup, false));
        mContext = context;
        ButterKnife.bind(this, itemView);
        // The layout's own name colors are captured before any bind. bind can then restore them
        // after types 6, 8 and 12 paint the name blue, so a reused row does not keep the blue.
        mNameTextColors = mTvName.getTextColors();

        this.mAnnexListener = listener;

        // These views start hidden for every type, and the type branches below and bind turn on
        // only what a row needs.
        mTvNodeEditAction.setVisibility(View.GONE);
        mLlCountersign.setVisibility(View.GONE);
        mTvTimeBehindTips.setVisibility(View.GONE);
        mTvChaosongValue.setVisibility(View.GONE);
        mIvViewLog.setVisibility(View.GONE);

        // Adapter mode 1 feeds the image grid and mode 2 the file list. Both report item clicks to
        // the same listener.
        mImageAdapter = new WorkflowChildAnnexAdapter(1);
        mImageAdapter.setOnItemClickListener(mAnnexListener);
        // The column count comes from WorkSheetControlUtils with 2 passed in. The same count
        // drives both the grid manager and the 8 dp spacing decoration, so the gaps match the
        // columns.
        int imgCol = WorkSheetControlUtils.getGalleryColCountV2(context, 2);
        ItemDecorationAlbumColumns albumColumns = new ItemDecorationAlbumColumns(
                DisplayUtil.dp2Px(8f), imgCol);
        GridLayoutManager layoutManager = new GridLayoutManager(context, imgCol);
        mRvImageView.setLayoutManager(layoutManager);
        mRvImageView.addItemDecoration(albumColumns);
        mRvImageView.setAdapter(mImageAdapter);

        mFileAdapter = new WorkflowChildAnnexAdapter(2);
        mFileAdapter.setOnItemClickListener(mAnnexListener);
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        mRvFileView.setLayoutManager(linearLayout);
        mRvFileView.setAdapter(mFileAdapter);

        // 根据类型决定各控件的显示
        if (type == 0 || type == 2 || type == 16 || type == 17 || type == 21 || type == 22 || type == 23) {
            // Types with no branch here, such as 1, 3, 5, 18 or 1001, keep the layout's default
            // visibility for the action, time and value views.
            mTvValue.setVisibility(View.GONE);
        } else if (type == 4 || type == 14 || type == 19) {
            mTvAction.setVisibility(View.GONE);
            mTvValue.setVisibility(View.GONE);
        } else if (type == 9999 || type == 20 || type == 24) {
            mTvValue.setVisibility(View.VISIBLE);
        } else if (type == 1002 || type == 1003) {
            // Rows for removed approvers (1002, 1003) force both the action and time views on.
            mTvAction.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
        } else if (type == 6 || type == 7 || type == 8 || type == 12) {
            mTvTime.setVisibility(View.GONE);
            mTvAction.setVisibility(View.GONE);
            mTvValue.setVisibility(View.GONE);
        } else if (type == 9) {
            mTvValue.setVisibility(View.GONE);
            mTvTimeBehindTips.setVisibility(View.VISIBLE);
        } else if (type == 10) {
            mTvAction.setVisibility(View.GONE);
            mTvTimeBehindTips.setVisibility(View.VISIBLE);
        } else if (type == 13 || type == 15) {
            mTvValue.setVisibility(View.VISIBLE);
            mTvAction.setVisibility(View.GONE);
            mTvTimeBehindTips.setVisibility(View.VISIBLE);
        }
        // mItemEntity is read when the tap happens, so the tap opens the contact of the item bound
        // last. It does nothing if there is no account or its contactId is empty.
        RxViewUtil.clicks(mIvAvatar).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mItemEntity != null && mItemEntity.mWorkItemAccount != null && !TextUtils.isEmpty(mItemEntity.mWorkItemAccount.contactId)) {
                    Bundler.contactDetailActivity(mItemEntity.mWorkItemAccount.contactId).start(itemView.getContext());
                }

            }
        });
    }

    private WorkflowProgressV2Adapter.OnAnnexItemClickListener mAnnexListener;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.tv_edit_node_action)
    TextView mTvNodeEditAction;
    @BindView(R.id.tv_value)
    DrawableBoundsTextView mTvValue;
    @BindView(R.id.ll_countersign)
    LinearLayout mLlCountersign;
    @BindView(R.id.tv_sign_title)
    TextView mTvSingTitle;
    @BindView(R.id.tv_countersign_type)
    TextView mTvSingType;
    @BindView(R.id.cl_root)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.iv_signature)
    ImageView mIvSignature;
    @BindView(R.id.rl_signature)
    RelativeLayout mRlSignature;
    @BindView(R.id.tv_time_behind_tips)
    TextView mTvTimeBehindTips;
    @BindView(R.id.tv_chaosong_value)
    DrawableBoundsTextView mTvChaosongValue;
    @BindView(R.id.iv_view_log)
    ImageView mIvViewLog;

    @BindView(R.id.rv_annex_image)
    RecyclerView mRvImageView;
    @BindView(R.id.rv_annex_file)
    RecyclerView mRvFileView;

    @BindView(R.id.tv_explain)
    TextView mTvExplain;// 签批意见

    /**
     * Both adapters are created once in the constructor and refilled at the end of each bind.
     */
    WorkflowChildAnnexAdapter mImageAdapter;
    WorkflowChildAnnexAdapter mFileAdapter;

    /**
     * Set at the start of each bind and read by the avatar click handler.
     */
    private WorkItemEntity mItemEntity;
    private Context mContext;
    private ColorStateList mNameTextColors;


    /**
     * Fills the row from item, and type chooses the action label and its color. noteText fills the
     * explanation view and hides it when empty. lastNode supplies button names for types 0 to 3
     * and must be non-null for them. expand is not read here.
     */
    public void bind(WorkItemEntity item, int type, boolean expand, String noteText, NewWorkflowDetailInfoEntity lastNode) {
        mItemEntity = item;

        // Node type 5 marks a carbon-copy row, whose opinion goes to mTvChaosongValue instead of
        // mTvValue.
        boolean chaosong = item.mNodeType == 5;
        // 抄送的审批意见(在后面人名右边位置)
        mTvChaosongValue.setVisibility(chaosong && !TextUtils.isEmpty(item.mOpinion) && getLayoutPosition() == 1 ?
                View.VISIBLE : View.GONE);
        // The carbon-copy opinion above and the countersign box below show only on the row at
        // layout position 1. Any other position hides them whatever the item holds.
        mTvChaosongValue.setText(item.mOpinion);
        // 会签(多人处理方式)
        mLlCountersign.setVisibility(getLayoutPosition() == 1 && item.mCountersign ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(noteText)) {// 节点的签批意见
            mTvExplain.setVisibility(View.GONE);
        } else {
            mTvExplain.setVisibility(View.VISIBLE);
            mTvExplain.setText(noteText);
        }
        if (item.mNodeType == 4) {//会签
            // Countersign type 3 titles the box as single approval and every other type as
            // countersign. Type 4 shows the percent rule filled with item.condition, 1 needs all
            // members, and any other value falls back to needing one member.
            mTvSingTitle.setText((item.mCountersignType == 3 ? mContext.getString(R.string.single_approval) : mContext.getString(R.string.countersign)) + ":");
            switch (item.mCountersignType) {
                case 3: //单人审批
                    mTvSingType.setText(R.string.single_approval_hint);
                    break;
                case 4: // 按百分比
                    mTvSingType.setText(ResUtil.getStringRes(R.string.approval_percent_tips, item.condition));
                    break;
                case 1: // 需要所有人通过
                    mTvSingType.setText(R.string.need_all_member_pass);
                    break;
                default:
                    mTvSingType.setText(R.string.need_one_member_pass);
            }
        } else {
            // Nodes that are not countersign nodes reuse the box as a write step with the single
            // input hint.
            mTvSingTitle.setText(mContext.getText(R.string.write) + ":");
            mTvSingType.setText(R.string.single_input_hint);
        }
        // A missing account passes null as the url, with default_avatar given as the fallback
        // image.
        ImageLoader.displayCircleImage(this.mContext, item.mWorkItemAccount != null ? item.mWorkItemAccount.avatar : null, R.drawable.default_avatar,
                this.mIvAvatar);
        // 节点的意见
        mTvValue.setVisibility(chaosong == false && !TextUtils.isEmpty(item.mOpinion) ? View.VISIBLE : View.GONE);
        // The text is replaced only when an opinion exists. With an empty opinion the old text
        // stays, but the line above has already hidden the view.
        if (!TextUtils.isEmpty(item.mOpinion)) {
            mTvValue.setText(item.mOpinion);
        }
        // Server time is parsed as "yyyy-MM-dd HH:mm:ss". When it is empty, mTvTime is cleared.
        if (!TextUtils.isEmpty(item.getShowTime())) {
            mTvTime.setText(DateUtil.getFormattedDateStr(itemView.getContext(), DateUtil.getDateFromAPI(item.getShowTime(), "yyyy-MM-dd HH:mm:ss")));
        } else {
            mTvTime.setText("");
        }
        // The signature block shows only when the signature has a non-empty key, and the image is
        // loaded from its server field.
        if (item.mWorkFlowSignature != null && !TextUtils.isEmpty(item.mWorkFlowSignature.key)) {// 手签的属性值
            mRlSignature.setVisibility(View.VISIBLE);
            ImageLoader.displayImageWithGlide(this.mContext, item.mWorkFlowSignature.server, R.drawable.ic_default,
                    this.mIvSignature);
        } else {
            mRlSignature.setVisibility(View.GONE);
        }
        // Example: a full name plus a principal gives the full name followed by the principal
        // string in parentheses. No principal adds nothing, and no account leaves only the
        // principal part.
        String principalStr = item.principal != null ? "(" +
                ResUtil.getStringRes(R.string.workflow_principal_s, item.principal.fullName)
                + ")" : "";
        String nodeNameStr = (item.mWorkItemAccount != null ? item.mWorkItemAccount.fullName : "") + principalStr;
        // A create node whose account is missing, or holds the undefined-user id, shows the
        // creator placeholder instead of a name.
        if (item.mNodeType == 0
                && (item.mWorkItemAccount == null
                || item.mWorkItemAccount.contactId.equals(ResUtil.getStringRes(R.string.user_undefined_id)))) {// 提交节点(创建)
            nodeNameStr = ResUtil.getStringRes(R.string.flow_creater_null);
        }
        mTvName.setText(nodeNameStr);
        mTvName.setTextColor(mNameTextColors);
        // Rebuilds tv_name's default constraints from the current layout on every bind: right of
        // the avatar, left of ll_action_right, below tv_explain, packed and biased to the left.
        // This undoes any centered placement setNameCenter left when the row showed an earlier
        // item.
        ConstraintSet set = new ConstraintSet();
        set.clone(mConstraintLayout);

        set.setHorizontalBias(R.id.tv_name, 0f);
        set.setHorizontalChainStyle(R.id.tv_name, ConstraintSet.CHAIN_PACKED);
        set.connect(R.id.tv_name, ConstraintSet.LEFT, R.id.iv_avatar, ConstraintSet.RIGHT);
        set.connect(R.id.tv_name, ConstraintSet.TOP, R.id.tv_explain, ConstraintSet.BOTTOM);
        set.connect(R.id.tv_name, ConstraintSet.RIGHT, R.id.ll_action_right, ConstraintSet.LEFT);
        set.applyTo(mConstraintLayout);

        // Saved log entries mark the row as a stage save: a gray action label, with action and
        // time forced visible. The log icon shows when getLogIdCount is above zero. The switch
        // below can still replace this label for types that set mTvAction.
        if(item.logIds != null && item.logIds.size() > 0){
            mIvViewLog.setVisibility(item.getLogIdCount() > 0 ? View.VISIBLE : View.GONE);
            mTvAction.setText(R.string.flow_row_stage_save);
            mTvAction.setTextColor(ResUtil.getColorRes(R.color.text_gray_75));
            mTvAction.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
        } else {
            mIvViewLog.setVisibility(View.GONE);
        }
        switch (type) {
            case 0:
            case 1:// 通过
                // The pass label comes from lastNode's button map when WorkFlowUtils finds a name
                // there, and otherwise from the stock pass string. A row with log ids or submits
                // shows the edited-fields label instead, and the log icon follows the same test.
                String defaultPassActionValue = !TextUtils.isEmpty(WorkFlowUtils.getPassName(lastNode.mBtnMap)) ?
                        WorkFlowUtils.getPassName(lastNode.mBtnMap) : mContext.getString(R.string.row_work_flow_pass);
                mTvAction.setText(item.getLogIdCount() >0 || item.getSubmitCount() > 0 ? mContext.getString(R.string.row_work_flow_pass_edit_filed) : defaultPassActionValue);
                mTvAction.setTextColor(ResUtil.getColorRes(R.color.green_progress));
                mIvViewLog.setVisibility(item.getLogIdCount() >0 || item.getSubmitCount() > 0 ? View.VISIBLE : View.GONE);
                break;
            case 2:
            case 3:// 退回
                // An empty target name means a plain refusal labeled with the node's refuse button
                // name. A named target means the item was sent back to that node. Both are shown
                // in red, and mWorkItemLog must be non-null here.
                if (TextUtils.isEmpty(item.mWorkItemLog.mActionTargetName)) {
                    String defaultRefueActionName = !TextUtils.isEmpty(WorkFlowUtils.getRefuseName(lastNode.mBtnMap)) ?
                            WorkFlowUtils.getRefuseName(lastNode.mBtnMap) : mContext.getString(R.string.row_work_flow_refuse);
                    mTvAction.setText(defaultRefueActionName);
                } else {// 驳回
                    mTvAction.setText(mContext.getString(R.string.approval_back_to,item.mWorkItemLog.mActionTargetName));
                }
                mTvAction.setTextColor(Color.parseColor("#FF0000"));
                break;
            case 4:
            case 14:
                // Types 4 and 14 reuse the time view for the not-viewed status.
                mTvTime.setText(mContext.getString(R.string.not_viewed));
                break;
            case 5:
                mTvTime.setText(R.string.viewed);
                break;
            case 6:// 等待处理的人
                // When saved log entries exist, the stage-save label set above stays and the
                // waiting text is skipped.
                if (item.logIds != null && item.logIds.size() > 0) {
                    break;
                }
                mTvName.setText(mContext.getString(R.string.waiting_for_your_approval) + "...");
                mTvName.setTextColor(mContext.getResources().getColor(R.color.blue_lorbedor));
                setNameCenter(set);
                break;
            case 7:// 触发方式
                mTvValue.setVisibility(View.GONE);
                // Trigger types 1 and 2 append the app name in parentheses, and -1 shows the
                // create-flow label. Any other value leaves the action text from earlier in bind.
                if (item.mTriggerType == 1) {
                    mTvAction.setText(mContext.getString(R.string.workflow_trigger_type_1) + "(" + item.mAppName + ")");
                } else if (item.mTriggerType == 2) {
                    mTvAction.setText(mContext.getString(R.string.workflow_trigger_type_2) + "(" + item.mAppName + ")");
                } else if (item.mTriggerType == -1) {
                    mTvAction.setText(R.string.create_a_flow);
                }
                setNameCenter(set);
                set.applyTo(mConstraintLayout);
                break;
            case 8:// 等待填写的人
                if (item.logIds != null && item.logIds.size() > 0) {
                    break;
                }
                mTvName.setText(mContext.getString(R.string.waiting_for_your_edit) + "...");
                mTvName.setTextColor(mContext.getResources().getColor(R.color.blue_lorbedor));
                setNameCenter(set);
                break;
            case 9:
                mTvAction.setText(R.string.write);
                mTvAction.setTextColor(mContext.getResources().getColor(R.color.blue_lorbedor));
                mIvViewLog.setVisibility(item.getLogIdCount() >0 || item.getSubmitCount() > 0 ? View.VISIBLE : View.GONE);
                break;
            case 10:
            case 22:
                // Types 10 and 22 put the viewed status in the tips view next to the time, not in
                // the time view.
                mTvTimeBehindTips.setText(mContext.getString(R.string.viewed));
                break;
            case 12:// 待查看
                mTvName.setText(mContext.getString(R.string.waiting_for_your_view) + "...");
                mTvName.setTextColor(mContext.getResources().getColor(R.color.blue_lorbedor));
                setNameCenter(set);
                break;
            case 13:
            case 15://查看
                mTvTimeBehindTips.setText(mContext.getString(R.string.view));
                break;
            case 16:
            case 20:
                // The target name follows the review string after a space.
                mTvAction.setText(mContext.getString(R.string.review) + " " + item.mWorkItemLog.mActionTargetName);
                mTvAction.setTextColor(Color.parseColor("#757575"));
                break;
            case 17:
            case 18:// 加签
                mTvSingType.setText(mContext.getString(item.mCountersignType != 1 ? R.string.need_one_member_pass : R.string.need_all_member_pass));
                // Log action 16 gives the add-before-signing label in gray, and any other action
                // gives the applying-and-signing label in green. Each is followed by a space and
                // the target name. mTvSingType follows mCountersignType: 1 needs all members, any
                // other value needs one.
                mTvAction.setText(new StringBuilder().append(mContext.getString(item.mWorkItemLog.mAction == 16 ? R.string.add_before_signing : R.string.by_applying_and_signing))
                        .append(" ").append(item.mWorkItemLog.mActionTargetName)
                        .toString());
                mTvAction.setTextColor(item.mWorkItemLog.mAction == 16 ? Color.parseColor("#757575") : ResUtil.getColorRes(R.color.green_progress));
                break;
            case 19:
                mTvTime.setText(mContext.getString(R.string.no_approval_required));
                break;
            case 21:// 转交
                // Example: the transfer string, a space, the target name, a space, then the write
                // string, all in gray.
                mTvAction.setText(mContext.getString(R.string.transfer) + " " + item.mWorkItemLog.mActionTargetName + " " + mContext.getString(R.string.write));
                mTvAction.setTextColor(Color.parseColor("#757575"));
                break;
            case 23:
                // Types 23 and 24 share this label and differ only in color: orange here, blue
                // below.
                mTvAction.setText(R.string.replay_approval_after_revoke);
                mTvAction.setTextColor(Color.parseColor("#FB9341"));
                break;
            case 24:
                mTvAction.setText(R.string.replay_approval_after_revoke);
                mTvAction.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                break;
            case 1001:// 添加审批人
                // A null or empty target name adds nothing, so the label never ends in "null" or a space.
                String targetName = !TextUtils.isEmpty(item.mWorkItemLog.mActionTargetName) ? " " + item.mWorkItemLog.mActionTargetName : "";
                mTvAction.setText(mContext.getString(R.string.add_approval_user) + targetName);
                break;
            case 1002:
            case 1003:// 审批人被移除
                mTvAction.setText(R.string.approval_user_be_removed);
                // Removed-approver rows center the name beside the avatar, like the waiting rows.
                setNameCenter(set);
                break;
            case 9999:// 撤销
                mTvAction.setText(R.string.revoke);
                mTvAction.setTextColor(ResUtil.getColorRes(R.color.blue_lorbedor));
                break;
            default:
                break;
        }
        // Attachments are refilled last for every type, including types that left the switch
        // early.
        mImageAdapter.setData(item.mImageAnnexs);
        mFileAdapter.setData(item.mFileAnnexs);
    }

    private void setNameCenter(ConstraintSet set) {
        // Reloads set from the layout's current state, then pins tv_name's top and bottom to the
        // avatar's so the name sits vertically centered beside it. The left and right anchors,
        // bias and chain style match the default. It applies at once, so callers need not apply
        // set again.
        set.clone(mConstraintLayout);
        set.connect(R.id.tv_name, ConstraintSet.BOTTOM, R.id.iv_avatar, ConstraintSet.BOTTOM);
        set.connect(R.id.tv_name, ConstraintSet.RIGHT, R.id.ll_action_right, ConstraintSet.LEFT);
        set.connect(R.id.tv_name, ConstraintSet.LEFT, R.id.iv_avatar, ConstraintSet.RIGHT);
        set.connect(R.id.tv_name, ConstraintSet.TOP, R.id.iv_avatar, ConstraintSet.TOP);
        set.setHorizontalBias(R.id.tv_name, 0f);
        set.setHorizontalChainStyle(R.id.tv_name, ConstraintSet.CHAIN_PACKED);
        set.applyTo(mConstraintLayout);
    }


}

/*
 * Lays out one card per stage, followed by one trailing cell for adding a relevance. Stage cards
 * receive the group control, their index and whether they are the last stage. The trailing cell is
 * told whether there are 50 or more stages. When a holder is attached, its width is set: stages
 * with no rows are collapsed when navigation show is "1", landscape cards get a fixed 324 dp, and
 * portrait cards fill the screen less 24 dp per side. OnRecordClickListener carries the add,
 * record click, drag and load-more events out to the caller.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.lorbedor.data.model.net.worksheet.WorkSheetRowStage;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetRowStagePageViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetStageViewAddRelevanceViewHolder;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;

// 泳道视图普通分页模式
public class WorkSheetRowStagePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set through setViewGroupControl and read at bind time, so rows bound before it is set
     * receive null.
     */
    private WorksheetTemplateControl mViewGroupControl;
    private OnRecordClickListener mOnRecordClickListener;
    public ArrayList<WorkSheetRowStage> mStages = new ArrayList<>();
    private final WorkSheetView mWorkSheetView;
    private final String mAppId;
    private final boolean mIsLandSpace;
    private static final int TYPE_ITEM_STAGE = 1;
    private static final int TYPE_ADD_ITEM_STAGE = 2;

    public WorkSheetRowStagePageAdapter(ArrayList<WorkSheetRowStage> stages, WorkSheetView workSheetView, boolean isLandSpace, String appId) {
        mStages = stages;
        mWorkSheetView = workSheetView;
        mIsLandSpace = isLandSpace;
        mAppId = appId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_STAGE) {
            // The view type is also passed to the stage holder.
            return new WorkSheetRowStagePageViewHolder(parent,mWorkSheetView,mOnRecordClickListener,mIsLandSpace, mAppId,viewType);
        } else if (viewType == TYPE_ADD_ITEM_STAGE) {
            return new WorkSheetStageViewAddRelevanceViewHolder(parent, mOnRecordClickListener, mIsLandSpace);
        }
        // Fallback for any other type. getItemViewType itself only returns the two stage codes.
        return new WorkSheetRowStagePageViewHolder(parent, mWorkSheetView, mOnRecordClickListener, mIsLandSpace, mAppId, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkSheetRowStagePageViewHolder) {
            WorkSheetRowStagePageViewHolder pageViewHolder = (WorkSheetRowStagePageViewHolder) holder;
            // isEnd is true only for the last stage, not for the trailing add cell.
            pageViewHolder.bind(mStages.get(position), mViewGroupControl, position, isEnd(position));
        } else if (holder instanceof WorkSheetStageViewAddRelevanceViewHolder) {
            WorkSheetStageViewAddRelevanceViewHolder relevanceViewHolder = (WorkSheetStageViewAddRelevanceViewHolder) holder;
            // The second argument becomes true once there are 50 or more stages.
            relevanceViewHolder.bind(mViewGroupControl, mStages != null && mStages.size() >= 50);
        }
    }

    private boolean isEnd(int position) {
        // With 4 stages, only position 3 is the end. Position 4 is the add cell.
        return position == mStages.size() - 1;
    }

    @Override
    public int getItemCount() {
        // A null stage list gives no rows, not even the add cell. Otherwise the extra row is the
        // add cell.
        return mStages == null ? 0 : mStages.size() + 1;
    }

    public void setViewGroupControl(WorksheetTemplateControl customControl) {
        mViewGroupControl = customControl;
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        mOnRecordClickListener = listener;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Navigation show counts as on only when the view reports exactly "1".
        boolean isNavShow = mWorkSheetView != null && "1".equals(mWorkSheetView.getNavShow());
        try {
            // For the add cell, the layout position equals the stage count, so get() throws. The
            // catch then leaves that cell's width unchanged.
            WorkSheetRowStage rowStage = mStages.get(holder.getLayoutPosition());
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (isNavShow && (rowStage.rowDatas == null || rowStage.rowDatas.isEmpty())) {
                // Zero width together with GONE makes an empty stage take no horizontal space.
                layoutParams.width = 0;
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                int widthPixel = 0;
                if (mIsLandSpace) {
                    widthPixel = DisplayUtil.dp2Px(324);
                } else {
                    // Portrait cards span the screen less 24 dp on each side. For example, if
                    // dp2Px(24) returns 72, a 1080-pixel screen gives 936.
                    widthPixel = DisplayUtil.getScreenWidthPixel() - DisplayUtil.dp2Px(24) * 2;
                }
                layoutParams.width = widthPixel;
            }
            // The params are set again so the new width takes effect.
            holder.itemView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mStages.size()) {
            return TYPE_ITEM_STAGE;
        } else if (position == mStages.size()) {
            return TYPE_ADD_ITEM_STAGE;
        }
        // Positions beyond the add cell default to a stage card.
        return TYPE_ITEM_STAGE;
    }

    public interface OnRecordClickListener {
        void onAddRelevanceClick();

        void onRecordClick(WorksheetRecordListEntity data, int columnPosition, int recordpositon);

        void onDrag(BaseViewHolder viewHolder, RecyclerView recyclerView, View mMainItemView, int position);

        void onLoadMore(WorkSheetRowStage stage);
    }
}

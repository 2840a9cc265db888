package com.lorbedor.presentation.ui.worksheet.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetHistoryListViewHolder;

import java.util.List;

/**
 * Records to act on in batch (drafts, batch edit): the same cards as the record list, without the
 * count head, and with a check mark on each card while choosing (setShowCheck). A card's
 * "checked" state is the entity's own flag.
 */
public class WorksheetRecordBatchAdapter extends BaseLoadMoreRecyclerViewAdapter<WorksheetRecordListEntity, RecyclerView.ViewHolder> {
    private WorkSheetView mWorkSheetView;
    private boolean mShowCheck;
    private final boolean mIsDraft;

    public WorksheetRecordBatchAdapter(Context context, boolean showCheck, boolean isDraft) {
        super(context);
        mShowCheck = showCheck;
        mIsDraft = isDraft;
    }

    public void setWorkSheetView(WorkSheetView workSheetView) {
        mWorkSheetView = workSheetView;
        notifyDataSetChanged();
    }

    public void setShowCheck(boolean showCheck) {
        mShowCheck = showCheck;
        notifyDataSetChanged();
    }

    public void addData(List<WorksheetRecordListEntity> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        int start = getCount();
        getDataList().addAll(dataList);
        notifyItemRangeInserted(start, dataList.size());
    }

    /**
     * Puts rows back at an index, e.g. drafts whose deletion failed.
     */
    public void addData(List<WorksheetRecordListEntity> dataList, int index) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        int at = Math.max(0, Math.min(index, getCount()));
        getDataList().addAll(at, dataList);
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new WorkSheetHistoryListViewHolder(parent, false, 0, mWorkSheetView, null, null, null);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkSheetHistoryListViewHolder) {
            ((WorkSheetHistoryListViewHolder) holder).bind(getItem(position), getCount(), mShowCheck, mWorkSheetView, false);
        }
    }
}

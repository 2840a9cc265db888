/*
 * Feeds record cards into a load-more list built on the base adapter: position 0 is created as the
 * head card carrying the total count, and every later position as a plain card. A full bind passes
 * the record, the total count, the check flag, the view settings and the gallery flag to the
 * holder, while a payload bind touches only one mark. Rows are appended page by page with addData,
 * and setCount and setWorkSheetView refresh only what they change.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetHistoryListViewHolder;

import java.util.List;

/**
 * The records of a list, gallery or search view, as cards. The first card carries the head with
 * the total count (setCount). Payload updates ("update_read", "update_discuss", "update_edited")
 * change only the marks of one card instead of binding it again.
 */
public class WorkSheetHistoryListAdapter extends BaseLoadMoreRecyclerViewAdapter<WorksheetRecordListEntity, RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_ITEM = 2;
    public static final String UPDATE_READ = "update_read";
    public static final String UPDATE_DISCUSS = "update_discuss";
    public static final String UPDATE_EDITED = "update_edited";

    /**
     * Replaced by setWorkSheetView; holders created earlier were built with the old view and get
     * the new one only through their next bind.
     */
    private WorkSheetView mWorkSheetView;
    private final String mAppId;
    private int mTotalCount;
    private boolean mShowCheck;
    private boolean mIsGalleryDetail;
    private OnCardCheckBoxClickListener mOnCardCheckBoxClickListener;
    private OnRecyclerItemLongClickListener mOnRecyclerItemLongClickListener;

    public WorkSheetHistoryListAdapter(Context context, WorkSheetView workSheetView, String appId) {
        super(context);
        mWorkSheetView = workSheetView;
        mAppId = appId;
    }

    public void setWorkSheetView(WorkSheetView workSheetView) {
        mWorkSheetView = workSheetView;
        notifyDataSetChanged();
    }

    /**
     * The total number of records the query found (shown in the head), not the rows loaded.
     */
    public void setCount(int totalCount) {
        mTotalCount = totalCount;
        // Only the head at position 0 shows the total, so only it is refreshed; with no rows there
        // is no head to update.
        if (getCount() > 0) {
            notifyItemChanged(0);
        }
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    /**
     * Appends the next page to the rows already shown.
     */
    public void addData(List<WorksheetRecordListEntity> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // Example: with 20 rows loaded and a page of 20, start is 20 and positions 20 to 39 are
        // announced as inserted, so the rows already shown keep their state.
        int start = getCount();
        getDataList().addAll(dataList);
        notifyItemRangeInserted(start, dataList.size());
    }

    /**
     * The query found nothing: the rows are cleared and the footer says so.
     */
    public void showNoData() {
        setData(null);
        setCanLoading(false);
        setLoadMoreEnable(true);
        showErrorText(context.getString(R.string.ws2_no_record));
    }

    public void setShowCheck(boolean showCheck) {
        mShowCheck = showCheck;
        notifyDataSetChanged();
    }

    public boolean isShowCheck() {
        return mShowCheck;
    }

    public void setGalleryDetail(boolean isGalleryDetail) {
        // No refresh here; the flag reaches a card at its next bind.
        mIsGalleryDetail = isGalleryDetail;
    }

    public void setOnCardCheckBoxClickListener(OnCardCheckBoxClickListener listener) {
        mOnCardCheckBoxClickListener = listener;
    }

    public void setOnRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener) {
        mOnRecyclerItemLongClickListener = listener;
    }

    @Override
    public int getViewType(int position) {
        // The head is the first record's card drawn in its head form, since bindView still binds
        // getItem(0), so record and adapter positions stay equal.
        return position == 0 ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Listeners are handed over at creation, so they must be set before the list builds its
        // holders; setting them later leaves existing cards with the old ones.
        return new WorkSheetHistoryListViewHolder(parent, viewType == TYPE_TITLE, 0, mWorkSheetView, mAppId,
                mOnRecyclerItemLongClickListener, mOnCardCheckBoxClickListener);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkSheetHistoryListViewHolder) {
            ((WorkSheetHistoryListViewHolder) holder).bind(getItem(position), mTotalCount, mShowCheck, mWorkSheetView, mIsGalleryDetail);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads, holders that are not cards and positions past the loaded rows fall back
        // to the base class's full bind.
        if (payloads.isEmpty() || !(holder instanceof WorkSheetHistoryListViewHolder) || position >= getCount()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        WorkSheetHistoryListViewHolder viewHolder = (WorkSheetHistoryListViewHolder) holder;
        WorksheetRecordListEntity item = getItem(position);
        // Several payloads can arrive merged; each known one updates its mark from the entity, and
        // the first unknown one triggers a full bind and ends the loop, since that bind redraws
        // the whole card.
        for (Object payload : payloads) {
            if (UPDATE_READ.equals(payload)) {
                viewHolder.setReadStatus(item.isUnread);
            } else if (UPDATE_DISCUSS.equals(payload)) {
                viewHolder.setDiscussStatus(item.mDiscussUnreads);
            } else if (UPDATE_EDITED.equals(payload)) {
                viewHolder.setEdited(item.mIsEdited);
            } else {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }
        }
    }

    /**
     * The check box field shown on a card was tapped (the view's "check" setting).
     */
    public interface OnCardCheckBoxClickListener {
        void onCardCheckBoxClick(int position, WorksheetTemplateControl checkControl, WorksheetRecordListEntity item);
    }
}

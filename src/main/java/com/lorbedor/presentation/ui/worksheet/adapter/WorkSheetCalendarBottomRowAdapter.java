/*
 * Renders a selected calendar day's records as a header row followed by either one row per
 * WorksheetRecordListEntity or one empty-state row. The header, always at position 0, is bound
 * with the date text, the lunar text and the month-view flag. Because of the header, record i
 * appears at position i + 1. getItemCount, getItemViewType and onBindViewHolder all rely on that
 * one-row shift.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetCalendarBottomRowEmptyViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetCalendarBottomRowHeaderViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetCalendarBottomRowViewHolder;

import java.util.ArrayList;

public class WorkSheetCalendarBottomRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative view type constants. onCreateViewHolder maps any unknown type to the record row
     * holder.
     */
    private static final int Type_header = -1;
    private static final int Type_item = -2;
    private static final int Type_empty = -3;
    /**
     * The same list instance is kept for the adapter's lifetime. setDataList clears and refills
     * it, and getDataList hands out this live list.
     */
    public ArrayList<WorksheetRecordListEntity> mDataList = new ArrayList<>();

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private Calendar mCurrentSelectCalendar;
    private String mDateStr;
    private String mLunarStr;
    private OnExpandClickListener mOnExpandClickListener;
    private boolean mIsMonthView;
    private final String mSplitRadioId;
    private final WorksheetTemplateControl mStartControl;
    private final boolean mNeedShowDuraion;
    private final WorkSheetView mWorkSheetView;

    public ArrayList<WorksheetRecordListEntity> getDataList() {
        return mDataList;
    }

    /**
     * workSheetView and its mWorkSheetViewAdvanceSetting must be non-null, because colorid is read
     * here.
     */
    public WorkSheetCalendarBottomRowAdapter(WorkSheetView workSheetView, WorksheetTemplateControl startControl) {

        mWorkSheetView = workSheetView;
        mSplitRadioId = workSheetView.mWorkSheetViewAdvanceSetting.colorid;
        mStartControl = startControl;
        // True only when a start control exists and its getType() returns 16. The flag is passed
        // unchanged to every record row.
        mNeedShowDuraion = startControl != null && startControl.getType() == 16;
    }

    public void setDataList(ArrayList<WorksheetRecordListEntity> dataList, String dateStr, String lunarStr, Calendar currentSelectCalendar) {
        // The list is copied into the existing instance rather than stored, so later changes to
        // the caller's list don't reach the adapter. The dataList argument must not be null.
        mDataList.clear();
        mDataList.addAll(dataList);

        mDateStr = dateStr;
        mLunarStr = lunarStr;
        mCurrentSelectCalendar = currentSelectCalendar;

        // A full refresh, since the count may switch between the empty row and many record rows.
        notifyDataSetChanged();
    }

    public void setIsMonthView(boolean isMonthView) {
        this.mIsMonthView = isMonthView;
        // Only the header reads this flag, but every row is refreshed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == Type_header) {
            return new WorkSheetCalendarBottomRowHeaderViewHolder(parent, mOnExpandClickListener);
        } else if (viewType == Type_item) {
            return new WorkSheetCalendarBottomRowViewHolder( parent, mOnRecyclerItemClickListener);
        } else if(viewType == Type_empty) {
            // The empty-state holder takes no listener and is never bound in onBindViewHolder.
            return  new WorkSheetCalendarBottomRowEmptyViewHolder(parent);
        } else {
            return new WorkSheetCalendarBottomRowViewHolder( parent, mOnRecyclerItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header uses only the string fields and the flag, and never reads mDataList.
        if (holder instanceof WorkSheetCalendarBottomRowHeaderViewHolder) {
            ((WorkSheetCalendarBottomRowHeaderViewHolder) holder).bind(mDateStr, mLunarStr, mIsMonthView);
        } else if (holder instanceof WorkSheetCalendarBottomRowViewHolder) {
            ((WorkSheetCalendarBottomRowViewHolder) holder).bind(mDataList.get(position - 1), mNeedShowDuraion, mSplitRadioId, mCurrentSelectCalendar, mWorkSheetView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no records, position 1 becomes the empty row; otherwise every later position is a
        // record.
        if (position == 0) return Type_header;
        return (mDataList == null || mDataList.size() == 0) ? Type_empty : Type_item;
    }

    @Override
    public int getItemCount() {
        // With 0 records this gives 2 (header and empty row); with 3 records it gives 4.
        return 1 + ((mDataList == null || mDataList.size() == 0) ? 1 : mDataList.size());
    }

    /**
     * Captured when record holders are created, so it must be set before the first layout.
     */
    public void setOnRecyclerClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.mOnRecyclerItemClickListener = onItemClickListener;
    }

    /**
     * Captured only by the header holder at its creation, so it must be set before the first
     * layout.
     */
    public void setOnExpandClickListener(OnExpandClickListener onExpandClickListener) {
        this.mOnExpandClickListener = onExpandClickListener;
    }

    public interface  OnExpandClickListener
    {
        public void onExpandClick();
    }
}

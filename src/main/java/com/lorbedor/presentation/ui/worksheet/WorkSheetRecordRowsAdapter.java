/*
 * Holds the listed rows in order and the checked row ids in a set keyed by row id, not position.
 * Row changes prune the selection where needed, and every change to the checked set is reported to
 * the selection listener with the new size. isLastRowVisible serves list screens that load more
 * pages as they scroll.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.widget.RecordListItemView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Record rows of the worksheet's own list screens (search results, recycle bin, batch selection):
 * the title and the second and third shown fields, with a check box in check mode. Taps go to the
 * listener; in check mode a tap toggles the row instead.
 */
public class WorkSheetRecordRowsAdapter extends RecyclerView.Adapter<WorkSheetRecordRowsAdapter.RowHolder> {

    public interface OnRowClickListener {
        void onRowClick(WorksheetRecordListEntity row, int position);
    }

    /** Told whenever the set of checked rows changes. */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selectedCount);
    }

    private final List<WorksheetRecordListEntity> mRows = new ArrayList<>();
    /**
     * Keyed by id rather than position, so a selection survives appended pages and row removal.
     * LinkedHashSet keeps the order in which rows were checked, and the getters return ids in that
     * order.
     */
    private final Set<String> mSelectedRowIds = new LinkedHashSet<>();
    /**
     * Title shown for a row whose mTitle is null or empty.
     */
    private final String mUnnamed;
    /**
     * Passed through to the field views when they render values; it is null until setWorkSheetView
     * is called.
     */
    private WorkSheetView mWorkSheetView;
    private boolean mCheckMode;
    private OnRowClickListener mOnRowClickListener;
    private OnSelectionChangedListener mOnSelectionChangedListener;

    public WorkSheetRecordRowsAdapter(String unnamed) {
        mUnnamed = unnamed;
    }

    public void setWorkSheetView(WorkSheetView workSheetView) {
        mWorkSheetView = workSheetView;
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        mOnRowClickListener = listener;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        mOnSelectionChangedListener = listener;
    }

    public void setRows(List<WorksheetRecordListEntity> rows) {
        mRows.clear();
        if (rows != null) {
            mRows.addAll(rows);
        }
        // Rows that are no longer listed cannot stay selected.
        Set<String> listed = new LinkedHashSet<>();
        for (WorksheetRecordListEntity row : mRows) {
            listed.add(row.mRowId);
        }
        // For example, with a and b checked, a new list of b and c keeps only b selected.
        mSelectedRowIds.retainAll(listed);
        notifyDataSetChanged();
        notifySelection();
    }

    public void addRows(List<WorksheetRecordListEntity> rows) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        mRows.addAll(rows);
        // Appending leaves the selection as it is, so no selection callback is needed here.
        notifyDataSetChanged();
    }

    /**
     * Drops the rows with the given ids (comma separated), e.g. after they were restored.
     */
    public void removeRows(String rowIds) {
        if (TextUtils.isEmpty(rowIds)) {
            return;
        }
        // Each id is matched by exact equality, so "r1,r2" removes every row whose id is r1 or r2
        // and unchecks both; ids with spaces around the commas would not match.
        for (String rowId : rowIds.split(",")) {
            // Walking backwards keeps the remaining indexes valid while removing, and removes
            // every row that shares the id.
            for (int i = mRows.size() - 1; i >= 0; i--) {
                if (rowId.equals(mRows.get(i).mRowId)) {
                    mRows.remove(i);
                }
            }
            mSelectedRowIds.remove(rowId);
        }
        notifyDataSetChanged();
        notifySelection();
    }

    public List<WorksheetRecordListEntity> getRows() {
        // Returns the live list, not a copy; callers that change it bypass the notifications.
        return mRows;
    }

    public void setCheckMode(boolean checkMode) {
        mCheckMode = checkMode;
        if (!checkMode) {
            // Leaving check mode discards the selection; entering it keeps whatever was already
            // checked.
            mSelectedRowIds.clear();
        }
        notifyDataSetChanged();
        notifySelection();
    }

    public boolean isCheckMode() {
        return mCheckMode;
    }

    public void selectAll(boolean select) {
        mSelectedRowIds.clear();
        if (select) {
            for (WorksheetRecordListEntity row : mRows) {
                mSelectedRowIds.add(row.mRowId);
            }
        }
        notifyDataSetChanged();
        notifySelection();
    }

    public boolean isAllSelected() {
        // False for an empty list. It compares counts, so it assumes each row id appears only
        // once.
        return !mRows.isEmpty() && mSelectedRowIds.size() == mRows.size();
    }

    public ArrayList<String> getSelectedRowIds() {
        // Returns a copy in check order; changing it does not affect the adapter.
        return new ArrayList<>(mSelectedRowIds);
    }

    /** The checked rows' ids joined with commas, as the row endpoints take them. */
    public String getSelectedRowIdsJoined() {
        return TextUtils.join(",", mSelectedRowIds);
    }

    /**
     * True when a linear list shows its last row (time to load the next page).
     */
    public static boolean isLastRowVisible(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Other layout managers, a missing adapter or an empty list all count as not at the end.
        if (!(manager instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        // For example, with 20 rows and row 19 the last visible, 19 >= 19 is true.
        return ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    private void notifySelection() {
        if (mOnSelectionChangedListener != null) {
            mOnSelectionChangedListener.onSelectionChanged(mSelectedRowIds.size());
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_record_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final WorksheetRecordListEntity row = mRows.get(position);
        holder.mTvTitle.setText(TextUtils.isEmpty(row.mTitle) ? mUnnamed : row.mTitle);
        // A field view is hidden when the row has no control for it, but setValue still runs with
        // the row's values.
        holder.mTvSecond.setVisibility(row.getSubControl() == null ? View.GONE : View.VISIBLE);
        holder.mTvSecond.setValue(row.getSubValue(), row.getSubType(), row.getSubEnumDefault(), row.getSubControl(), mWorkSheetView);
        holder.mTvThird.setVisibility(row.getThirdControl() == null ? View.GONE : View.VISIBLE);
        holder.mTvThird.setValue(row.getThirdValue(), row.getThirdType(), row.getThridEnumDefault(), row.getThirdControl(), mWorkSheetView);
        holder.mCbSelect.setVisibility(mCheckMode ? View.VISIBLE : View.GONE);
        // Set on every bind, because recycled holders keep the previous row's check state.
        holder.mCbSelect.setChecked(mSelectedRowIds.contains(row.mRowId));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because rows may have moved since binding;
                // NO_POSITION means the holder no longer maps to a row, and the tap is ignored.
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                if (mCheckMode) {
                    // remove returns false when the id was not checked, so this single call
                    // toggles the row either way.
                    if (!mSelectedRowIds.remove(row.mRowId)) {
                        mSelectedRowIds.add(row.mRowId);
                    }
                    // Only the tapped row is rebound, which refreshes its check box.
                    notifyItemChanged(pos);
                    notifySelection();
                } else if (mOnRowClickListener != null) {
                    mOnRowClickListener.onRowClick(row, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final CheckBox mCbSelect;
        final TextView mTvTitle;
        final RecordListItemView mTvSecond;
        final RecordListItemView mTvThird;

        RowHolder(View itemView) {
            super(itemView);
            mCbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvSecond = (RecordListItemView) itemView.findViewById(R.id.tv_second_value);
            mTvThird = (RecordListItemView) itemView.findViewById(R.id.tv_third_value);
        }
    }
}

/*
 * Each row holder owns a horizontal RecyclerView and its own cell adapter, made once in the
 * constructor with the listeners and worksheet view, so those stay fixed for the holder's life.
 * bind pushes the row's outer position, sub-row state and select mode into the adapter. It then
 * either hands the adapter a new field list or just refreshes the cells it already has. The
 * worksheet id given to the adapter comes from the sub-row if there is one, otherwise from the
 * worksheet view.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.net.worksheet.SunRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetTableViewAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetTableViewControlDetailAdapter;

import java.util.ArrayList;

/**
 * One row of a table view: its cells in a horizontal list, one cell per shown field. The cells
 * come from WorkSheetTableViewControlDetailAdapter; this holder hands it the row's fields, its
 * position and, for a sub-table inside a record, the sub-row.
 */
public class WorkSheetTableViewControlsOutViewHolder extends RecyclerView.ViewHolder {
    private final RecyclerView mRvControls;
    private final WorkSheetTableViewControlDetailAdapter mAdapter;
    /**
     * Used only as the fallback source of the worksheet id in bind.
     */
    private final WorkSheetView mWorkSheetView;

    public WorkSheetTableViewControlsOutViewHolder(ViewGroup parent, OnRecyclerItemClickListener onRecyclerItemClickListener,
                                                   WorkSheetTableViewAdapter.OnInnerControlClickListener onInnerControlClickListener,
                                                   boolean isRowDetailSunRow,
                                                   WorkSheetRecordDetailControlAdapter.OnSunRowItemClickListener onSunRowItemClickListener,
                                                   OnRecyclerItemLongClickListener onRecyclerItemLongClickListener,
                                                   WorkSheetTableViewAdapter.OnRowDeleteClickListener onRowDeleteClickListener,
                                                   WorkSheetView workSheetView, ArrayList<ArrayList<WorksheetTemplateControl>> allControls,
                                                   boolean isHead) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_table_row, parent, false));
        mWorkSheetView = workSheetView;
        mRvControls = itemView.findViewById(R.id.rv_row_controls);
        mRvControls.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Keeps this inner list out of nested scrolling with its parent.
        mRvControls.setNestedScrollingEnabled(false);
        mAdapter = new WorkSheetTableViewControlDetailAdapter(onRecyclerItemClickListener, onInnerControlClickListener, isRowDetailSunRow,
                onSunRowItemClickListener, onRecyclerItemLongClickListener, onRowDeleteClickListener, workSheetView);
        mRvControls.setAdapter(mAdapter);
    }

    /**
     * needRefresh forces the cells to be rebuilt even when the same fields are bound again.
     */
    public void bind(ArrayList<WorksheetTemplateControl> controls, String rowId, boolean needRefresh, boolean isTitleAdapter,
                     boolean isRowDetailSunRow, int sunRowOutPosition, SunRowData sunRowData, boolean hasPermissionEdit,
                     boolean isSelectedMode, WorksheetTemplateControl sunRowControl, int position) {
        // Positions, sub-row state and select mode go in first, so the data reset or refresh below
        // already sees them.
        mAdapter.setOutPosition(position);
        mAdapter.setSunRowOutPosition(sunRowOutPosition, sunRowData, hasPermissionEdit);
        mAdapter.setIsSelectMode(isSelectedMode);
        // For example, a sub-row with workSheetId "a" uses "a" even when a view is set; with no
        // sub-row and no view, null is passed.
        String workSheetId = sunRowData != null ? sunRowData.workSheetId : (mWorkSheetView != null ? mWorkSheetView.worksheetId : null);
        // Lists are compared by reference. The same instance, even if changed in place, only gets
        // notifyDataSetChanged, while any other instance, even with equal content, is set anew.
        if (needRefresh || mAdapter.getDataList() != controls) {
            mAdapter.setDataList(controls, isTitleAdapter, sunRowControl, rowId, workSheetId);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows each string in a text filter item's values list as one tab, reading the list live from the
 * item so the tab count follows whatever the item holds at the next refresh. Each tab holder gets
 * the control, the filter item and the delete listener when it is created, then its value and the
 * item again on bind; deletions go back through onDeleteClick with the tab's position.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetFilterTextTabViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a text filter condition, as removable tabs (one per value of the filter item).
 */
public class WorkSheetFilterTextTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final WorksheetTemplateControl mControl;
    private final WorkSheetFilterItem mFilterItem;
    private final OnFilterValuesActionListener mOnFilterValuesActionListener;

    public WorkSheetFilterTextTabAdapter(WorksheetTemplateControl control, WorkSheetFilterItem filterItem,
                                         OnFilterValuesActionListener onFilterValuesActionListener) {
        mControl = control;
        mFilterItem = filterItem;
        mOnFilterValuesActionListener = onFilterValuesActionListener;
    }

    /**
     * Falls back to a fresh empty list when the item or its values are null, so the count is 0 and
     * no bind happens.
     */
    private List<String> values() {
        return mFilterItem != null && mFilterItem.values != null ? mFilterItem.values : new ArrayList<String>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkSheetFilterTextTabViewHolder(parent, mControl, mOnFilterValuesActionListener, mFilterItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WorkSheetFilterTextTabViewHolder) holder).bind(values().get(position), mFilterItem);
    }

    @Override
    public int getItemCount() {
        return values().size();
    }

    public interface OnFilterValuesActionListener {
        void onDeleteClick(WorkSheetFilterItem filterItem, int position);
    }
}

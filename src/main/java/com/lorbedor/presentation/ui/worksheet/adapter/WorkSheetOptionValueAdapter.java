/*
 * Displays the values of one option control as a list, binding each value with the color,
 * table-view, create-row and edit-permission flags. Every holder gets the shared click listener
 * and the position of the outer control, so clicks can be reported against that control. Each
 * position has its own view type, so holders are not shared between positions.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.task.SelectOptionValue;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetOptionValueViewHolder;

import java.util.ArrayList;

public class WorkSheetOptionValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<SelectOptionValue> mValues = new ArrayList<>();
    private final boolean mShowColor;
    private final WorksheetTemplateControl mCustomControl;
    private final boolean mIsCreateRow;
    private final boolean mHasPermissionEdit;
    private boolean mIsTableView;
    private final WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener mOnNormalOtherClickListener;
    /**
     * Position of the enclosing control in the outer list. It is handed unchanged to every holder.
     */
    private final int mOutControlPosition;

    public WorkSheetOptionValueAdapter(ArrayList<SelectOptionValue> values, boolean showColor, WorksheetTemplateControl customControl, boolean isCreateRow, boolean hasPermissionEdit, WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener, int outControlPosition) {
        mValues = values;
        mShowColor = showColor;
        mCustomControl = customControl;
        mIsCreateRow = isCreateRow;
        mHasPermissionEdit = hasPermissionEdit;
        mOnNormalOtherClickListener = onNormalOtherClickListener;
        mOutControlPosition = outControlPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WorkSheetOptionValueViewHolder(parent,mOnNormalOtherClickListener,mOutControlPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkSheetOptionValueViewHolder) {
            WorkSheetOptionValueViewHolder optionValueViewHolder = (WorkSheetOptionValueViewHolder) holder;
            // The table-view flag is read at bind time, so it affects only rows bound after
            // setIsTableView is called.
            optionValueViewHolder.bind(mValues.get(position), mShowColor,mIsTableView,mCustomControl, mIsCreateRow, mHasPermissionEdit);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mValues == null ? 0: mValues.size();
    }

    /**
     * Stores the flag only. Rows that are already bound keep their look until they are bound
     * again.
     */
    public void setIsTableView(boolean isTableView){
        mIsTableView = isTableView;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is used as the view type. With 3 values the types are 0, 1 and 2, so a
        // holder is reused only at its own position.
        return position;
    }
}

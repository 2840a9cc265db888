/*
 * Lists selected departments, binding each with the table-view and show-all-path flags. The
 * constructor passes the list to WorkSheetControlUtils.handleDepartmentDelateValuesShow before any
 * row is bound. Each position gets its own view type.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetSelectedDepartmentViewHolder;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;

public class WorkSheetSelectedDepartmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<SelectDepartment> mValues = new ArrayList<>();
    private final boolean mIsShowAllPath;
    private boolean mIsTableView;

    /**
     * The parameter has the same name as the field, so the assignment below needs this.
     */
    public WorkSheetSelectedDepartmentAdapter(ArrayList<SelectDepartment> values,boolean mIsShowAllPath) {
        mValues = values;
        // This runs on the same list object that mValues refers to, before any binding.
        WorkSheetControlUtils.handleDepartmentDelateValuesShow(values);
        this.mIsShowAllPath = mIsShowAllPath;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WorkSheetSelectedDepartmentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkSheetSelectedDepartmentViewHolder) {
            WorkSheetSelectedDepartmentViewHolder selectedViewHolder = (WorkSheetSelectedDepartmentViewHolder) holder;
            selectedViewHolder.bind(mValues.get(position),mIsTableView,mIsShowAllPath);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mValues == null ? 0: mValues.size();
    }

    /**
     * Stores the flag only. It is applied when rows are next bound.
     */
    public void setIsTableView(boolean isTableView){
        mIsTableView = isTableView;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is used as the view type, so a holder is reused only at its own position.
        return position;
    }
}

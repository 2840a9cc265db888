package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetTableViewUtils;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;

/**
 * The head row of a table: one cell per column with the field's name, each as wide as the cells
 * of that column. As the corner cell above the row numbers (setIsSunRowTitleTitle) it shows "#"
 * (or nothing while rows are being chosen) in the number column's width.
 */
public class WorkSheetTableViewTableTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<WorksheetTemplateControl> mDataList = new ArrayList<>();
    private boolean mIsSunRowTitleTitle;
    private boolean mIsSelectedMode;

    public void setIsSunRowTitleTitle(boolean isSunRowTitleTitle) {
        mIsSunRowTitleTitle = isSunRowTitleTitle;
        notifyDataSetChanged();
    }

    public void setIsSelectedMode(boolean isSelectedMode) {
        mIsSelectedMode = isSelectedMode;
        notifyDataSetChanged();
    }

    public void setDataList(ArrayList<WorksheetTemplateControl> dataList) {
        mDataList = dataList != null ? dataList : new ArrayList<WorksheetTemplateControl>();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_text_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (mIsSunRowTitleTitle) {
            view.setText(mIsSelectedMode ? "" : "#");
            params.width = DisplayUtil.dp2Px(64);
        } else {
            WorksheetTemplateControl control = mDataList.get(position);
            view.setText(control.mControlName);
            params.width = WorkSheetTableViewUtils.getItemWidthByType(control);
        }
        view.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return mIsSunRowTitleTitle ? 1 : mDataList.size();
    }
}

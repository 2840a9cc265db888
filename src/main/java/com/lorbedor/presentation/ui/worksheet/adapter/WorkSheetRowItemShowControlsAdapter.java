package com.lorbedor.presentation.ui.worksheet.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields a record card shows under its title: name (when the view shows field names) over the
 * formatted value. In the horizontal mode ("0" or empty) each field takes a third of the list's
 * width; in the list and grid modes the layout manager sizes the items.
 */
public class WorkSheetRowItemShowControlsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<WorksheetTemplateControl> mDataList = new ArrayList<>();
    private int mWidth;
    private String mShowMode;
    private WorkSheetView mWorkSheetView;

    public void setDataList(List<WorksheetTemplateControl> dataList, int width, String showMode, WorkSheetView workSheetView) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        mWidth = width;
        mShowMode = showMode;
        mWorkSheetView = workSheetView;
        notifyDataSetChanged();
    }

    /**
     * Called again once the list has been laid out and its real width is known.
     */
    public void setWidth(int width, String showMode) {
        mWidth = width;
        mShowMode = showMode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_show_control, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorksheetTemplateControl control = mDataList.get(position);
        TextView tvName = holder.itemView.findViewById(R.id.tv_control_name);
        TextView tvValue = holder.itemView.findViewById(R.id.tv_control_value);
        boolean showName = mWorkSheetView == null || mWorkSheetView.showControlName;
        tvName.setVisibility(showName ? View.VISIBLE : View.GONE);
        tvName.setText(control.mControlName);
        tvValue.setText(WorkSheetControlUtils.formatControlTitleValue(control, holder.itemView.getContext()));
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if ((TextUtils.isEmpty(mShowMode) || "0".equals(mShowMode)) && mWidth > 0) {
            params.width = mWidth / 3;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}

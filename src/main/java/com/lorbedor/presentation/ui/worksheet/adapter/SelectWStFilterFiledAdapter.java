/*
 * Shows one SelectWStFilterFiledViewHolder row per WorksheetTemplateControl. Clicks go to the
 * listener that is handed to each holder when it is created.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectWStFilterFiledViewHolder;

import java.util.ArrayList;

public class SelectWStFilterFiledAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Public and initially empty. setDataList replaces the reference, but code that edits or
     * reassigns this field directly has to notify the adapter itself.
     */
    public ArrayList<WorksheetTemplateControl> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public void setDataList(ArrayList<WorksheetTemplateControl> dataList) {
        mDataList = dataList;
        // A full refresh, since the new list may differ in size and order.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is captured at creation, so setOnItemClickListener must run before the
        // first layout to reach every row.
        return new SelectWStFilterFiledViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectWStFilterFiledViewHolder) {
            ((SelectWStFilterFiledViewHolder) holder).bind(mDataList.get(position));
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.mOnRecyclerItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }
}

/*
 * Outer adapter that shows one row per OfflineAppDetailWithSheet, each drawn by an
 * OfflineWorkSheetOutVHolder that is handed the listener when it is created. Because
 * onCreateViewHolder reads mOnOfflineSheetActionListener at creation time, the listener should be
 * set before the list is first laid out; holders created earlier keep whatever value was passed to
 * them then.
 */
package com.lorbedor.presentation.ui.worksheet.adapter.offline;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.worksheet.OfflineAppDetailWithSheet;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.presentation.ui.worksheet.viewholder.offline.OfflineWorkSheetOutVHolder;

import java.util.ArrayList;

public class OfflineWorkSheetOutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<OfflineAppDetailWithSheet> mDataList = new ArrayList<>();
    private OnOfflineSheetActionListener mOnOfflineSheetActionListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfflineWorkSheetOutVHolder(parent, mOnOfflineSheetActionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one holder type is ever created, so this check passes for every holder.
        if(holder instanceof OfflineWorkSheetOutVHolder){
            ((OfflineWorkSheetOutVHolder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row; null is allowed and shows
     * an empty list, since getItemCount then returns 0.
     */
    public void setDataList(ArrayList<OfflineAppDetailWithSheet> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnOfflineSheetActionListener(OnOfflineSheetActionListener onOfflineSheetActionListener) {
        this.mOnOfflineSheetActionListener = onOfflineSheetActionListener;
    }

    /**
     * onExpandClick receives the outer row index. The other two receive the outer row index too,
     * plus the inner position and the worksheet for that position.
     */
    public interface OnOfflineSheetActionListener {
        void onExpandClick(int outPos);
        void onAddRecordClick(int out, int pos, OfflineWorkSheet data);
        void onInnerDetailClick(int out, int pos, OfflineWorkSheet data);
    }
}

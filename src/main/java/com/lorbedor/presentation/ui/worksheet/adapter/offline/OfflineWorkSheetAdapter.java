package com.lorbedor.presentation.ui.worksheet.adapter.offline;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.presentation.ui.worksheet.viewholder.offline.OfflineWorkSheetVHolder;

import java.util.ArrayList;

/**
 * Inner list of worksheets for one app row. mOutPos is handed to every holder to report with its
 * clicks; OfflineWorkSheetOutVHolder passes NO_POSITION and its listener reports the app row's
 * index at click time instead.
 */
public class OfflineWorkSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<OfflineWorkSheet> mDataList = new ArrayList<>();
    private final OfflineWorkSheetOutAdapter.OnOfflineSheetActionListener mOnOfflineSheetActionListener;
    private final int mOutPos;
    public OfflineWorkSheetAdapter(OfflineWorkSheetOutAdapter.OnOfflineSheetActionListener listener, int outPos){
        mOnOfflineSheetActionListener = listener;
        mOutPos = outPos;
    }

    /**
     * Keeps the caller's list reference rather than copying it. Changes the caller makes later
     * show here only after another notify. A null list is accepted and shows as empty.
     */
    public void setDataList(ArrayList<OfflineWorkSheet> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfflineWorkSheetVHolder(parent, mOnOfflineSheetActionListener, mOutPos);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int holderPos) {
        if(holder instanceof OfflineWorkSheetVHolder){
            ((OfflineWorkSheetVHolder) holder).bind(mDataList.get(holderPos));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mDataList != null ? mDataList.size() : 0;
    }
}

/*
 * Shows a list of CompanyJob rows, each through a SelectJobViewHolder, and supplies each row's
 * pinYin as the fast-scroller bubble text. Each row is also told whether it starts a group. That
 * happens at the first row and wherever its pinYin differs from the row above, so rows with equal
 * pinYin must be adjacent to share one group.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectJobViewHolder;
import com.lorbedor.presentation.util.view.RecyclerViewFastScroller;

import java.util.ArrayList;

public class SelectJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
    /**
     * Kept as the reference passed to the constructor, so changes the caller makes to that list
     * show here once the adapter is notified.
     */
    ArrayList<CompanyJob> mDataList;

    private OnRecyclerItemClickListener mOnRecyclerItemClickListenr;

    public SelectJobAdapter(ArrayList<CompanyJob> dataList) {
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is captured when the holder is created, so it must be set before the first
        // layout; later calls reach only holders created afterwards.
        return new SelectJobViewHolder(parent, mOnRecyclerItemClickListenr);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The group flag for pinYin values A, A, B is true, false, true. The position == 0 test
        // short-circuits, so index -1 is never read.
        if (holder instanceof SelectJobViewHolder) {
            ((SelectJobViewHolder)holder).bind(mDataList.get(position), position == 0 || !mDataList.get(position).pinYin.equals(mDataList.get(position-1).pinYin));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.mOnRecyclerItemClickListenr = onItemClickListener;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // A position outside 0..size-1 gives an empty bubble text instead of an index error.
        return pos < 0 || pos >= mDataList.size() ? "" : mDataList.get(pos).pinYin;
    }
}

/*
 * Lists ProvinceCity entries and highlights at most one of them. The row at mSelectPos is bound as
 * selected and every other row as not selected.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.presentation.ui.task.viewholder.SelectAreaViewHolder;

import java.util.ArrayList;

public class SelectAreaAdapter extends RecyclerView.Adapter<SelectAreaViewHolder> {

    private ArrayList<ProvinceCity> mDataList;
    private OnRecyclerItemClickListener mOnrecyclerItemClickListener;
    /**
     * -1 matches no adapter position, so no row is highlighted until setSelectPos is called.
     */
    private int mSelectPos = -1;

    public void setData(ArrayList<ProvinceCity> dataList){
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onrecyclerItemClickListener) {
        mOnrecyclerItemClickListener = onrecyclerItemClickListener;
    }

    @Override
    public SelectAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the click listener as it is created, so set the listener before rows
        // are created.
        return new SelectAreaViewHolder(parent,mOnrecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(SelectAreaViewHolder holder, int position) {
        // Example: after setSelectPos(2), only the row at position 2 is bound with true.
        holder.bind(mDataList.get(position),mSelectPos == position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Redraws every row so the old highlight is cleared and the new one drawn in one pass.
     */
    public void setSelectPos(int selectPos) {
        mSelectPos = selectPos;
        notifyDataSetChanged();
    }
}

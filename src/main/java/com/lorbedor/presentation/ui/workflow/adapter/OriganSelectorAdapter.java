/*
 * Shows a list of Company rows, each bound by an OriganSelectorViewHolder that receives the click
 * listener when it is created.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.workflow.adapter.viewholder.OriganSelectorViewHolder;

import java.util.ArrayList;

public class OriganSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public, and replaced by reference in setDataList; it may become null, which getItemCount
     * treats as an empty list.
     */
    public ArrayList<Company> mDataList;

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public OriganSelectorAdapter() {
        mDataList = new ArrayList<>();
    }

    public void setDataList(ArrayList<Company> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set the click listener before the first layout, because each holder keeps the listener
        // it was given here.
        return new OriganSelectorViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof OriganSelectorViewHolder) {
            ((OriganSelectorViewHolder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.mOnRecyclerItemClickListener = onItemClickListener;
    }
}

/*
 * Shows one company row per element of the list given to the constructor, and binds each row with
 * a shared installing flag; setInstalling changes that flag and rebinds every row.
 */
package com.lorbedor.presentation.ui.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.app.viewholder.SelectInstallAppCompanyViewHolder;

import java.util.ArrayList;

public class SelectInstallAppCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Company> mDataList;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private boolean mInstallIng;

    /**
     * Keeps the caller's list by reference. A null list fails in getItemCount, and later changes
     * to the list need a notification from the caller.
     */
    public SelectInstallAppCompanyAdapter(ArrayList<Company> dataList) {
        mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, which receives the listener set at this moment.
        return new SelectInstallAppCompanyViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectInstallAppCompanyViewHolder) {
            ((SelectInstallAppCompanyViewHolder) holder).bind(mDataList.get(position), mInstallIng);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnRecyclerClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setInstalling(boolean isInstalling) {
        mInstallIng = isInstalling;
        notifyDataSetChanged();
    }
}

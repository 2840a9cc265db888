/*
 * Shows a list of AppEntityData rows, each in an AppEntitiesWorkSheetViewHolder that gets the
 * adapter's click listener and is bound to the row at its position. The list comes in once through
 * the constructor, and there is a single view type.
 */
package com.lorbedor.presentation.ui.apk.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.AppEntityData;
import com.lorbedor.presentation.ui.apk.adapter.viewholder.AppEntitiesWorkSheetViewHolder;

import java.util.ArrayList;

public class AppEntitiesWorkSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<AppEntityData> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    /**
     * Stores the given list reference, so later changes to that list appear only after the caller
     * notifies the adapter.
     */
    public AppEntitiesWorkSheetAdapter(ArrayList<AppEntityData> dataList) {
        mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppEntitiesWorkSheetViewHolder(parent, mOnRecyclerItemClickListener);
    }

    /**
     * Holders take the listener when they are created, so set it before rows are laid out.
     */
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppEntitiesWorkSheetViewHolder) {
            ((AppEntitiesWorkSheetViewHolder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}

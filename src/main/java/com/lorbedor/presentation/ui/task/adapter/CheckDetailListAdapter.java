/*
 * Shows a list of CheckDetailList entries in a RecyclerView, with one CheckDetailListViewHolder
 * per entry. The click callbacks and the edit flag are stored on the adapter and passed to each
 * holder through its constructor. Holders created before a setter is called keep the values they
 * were built with. setData and setHasPermissonEdit each trigger a full rebind.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.task.CheckDetailList;
import com.lorbedor.presentation.ui.task.viewholder.CheckDetailListViewHolder;

import java.util.ArrayList;

public class CheckDetailListAdapter extends RecyclerView.Adapter<CheckDetailListViewHolder> {

    private ArrayList<CheckDetailList> mDataList = new ArrayList<>();
    private CheckDetailListViewHolder.ClickAction mAction;
    private boolean mCanEdit;
    private CheckListItemRvManager.CheckItemClickAction mCheckItemClickAction;

    /**
     * Keeps a reference to the caller's list, not a copy. Later changes the caller makes to that
     * list show up on the next rebind.
     */
    public void setData(ArrayList<CheckDetailList> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setClickAction(CheckDetailListViewHolder.ClickAction accessAction) {
        mAction = accessAction;
    }

    /**
     * The flag reaches holders only through their constructor in onCreateViewHolder, not through
     * bind.
     */
    public void setHasPermissonEdit(boolean hasPermissonEdit) {
        this.mCanEdit = hasPermissonEdit;
        notifyDataSetChanged();
    }

    public void setCheckItemClickAction(CheckListItemRvManager.CheckItemClickAction accessAction) {
        mCheckItemClickAction = accessAction;
    }

    @Override
    public CheckDetailListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CheckDetailListViewHolder(parent, mAction, mCheckItemClickAction, mCanEdit);
    }

    @Override
    public void onBindViewHolder(CheckDetailListViewHolder holder, int position) {
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData counts as empty, so no rows are bound.
        return mDataList == null ? 0 : mDataList.size();
    }
}

/*
 * Shows AccountStatusInfo entries for choosing a personal status, one
 * SelectPersonalStatusListViewHolder per row. The click listener is passed into each holder when
 * it is created, and each bind passes the entry at that position. The list is the caller's
 * reference, held in a final field.
 */
package com.lorbedor.presentation.ui.mine.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.presentation.ui.mine.viewholder.SelectPersonalStatusListViewHolder;

import java.util.ArrayList;

public class SelectPersonalStatusListAdapter extends RecyclerView.Adapter<SelectPersonalStatusListViewHolder>{
    /**
     * Never reassigned or modified here; a null list gives zero rows through getItemCount.
     */
    private final ArrayList<AccountStatusInfo> mDataList;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public SelectPersonalStatusListAdapter(ArrayList<AccountStatusInfo> dataList) {
        mDataList = dataList;
    }

    @Override
    public SelectPersonalStatusListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders keep the listener present at creation, so setOnItemClickListener should be
        // called before the list is displayed.
        return new SelectPersonalStatusListViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(SelectPersonalStatusListViewHolder holder, int position) {
        // Only a null holder fails this check, because the parameter is already of this type.
        if (holder instanceof SelectPersonalStatusListViewHolder) {
            holder.bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}

/*
 * Shows AccountStatusDurationBean entries, one PersonalStatusDurationItemViewHolder per row. Each
 * holder takes the click listener present when it is created, and each bind passes the bean at its
 * position. The list is held by reference, so the owner's edits appear after a notify call.
 */
package com.lorbedor.presentation.ui.mine.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.contact.AccountStatusDurationBean;
import com.lorbedor.presentation.ui.mine.viewholder.PersonalStatusDurationItemViewHolder;

import java.util.List;

public class PersonalStatusDurationItemAdapter extends RecyclerView.Adapter<PersonalStatusDurationItemViewHolder> {
    /**
     * Final reference to the caller's list; the adapter never modifies it.
     */
    private final List<AccountStatusDurationBean> mDataList;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    public PersonalStatusDurationItemAdapter(List<AccountStatusDurationBean> dataList) {
        mDataList = dataList;
    }

    @Override
    public PersonalStatusDurationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is captured here, so setOnItemClickListener must come first for it to reach
        // every row.
        return new PersonalStatusDurationItemViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(PersonalStatusDurationItemViewHolder holder, int position) {
        // The check only guards against null, since the parameter is already typed as this holder.
        if (holder instanceof PersonalStatusDurationItemViewHolder) {
            holder.bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}

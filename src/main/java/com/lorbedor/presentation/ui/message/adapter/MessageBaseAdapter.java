package com.lorbedor.presentation.ui.message.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.message.MessageBase;
import com.lorbedor.presentation.ui.message.viewholder.MessageBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one inbox category. A MessageBaseViewHolder row is bound with its message; subclasses
 * create the rows and may add rows of their own.
 */
public abstract class MessageBaseAdapter<T extends MessageBase, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final List<T> mData = new ArrayList<>();

    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * The row of item (same object) is bound again.
     */
    public void updateItem(T item) {
        int index = mData.indexOf(item);
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        if (holder instanceof MessageBaseViewHolder) {
            ((MessageBaseViewHolder<T>) holder).bind(getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}

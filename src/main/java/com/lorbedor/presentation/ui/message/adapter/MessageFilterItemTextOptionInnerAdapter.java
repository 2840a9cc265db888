/*
 * Lists the text options of one filter item as a nested list. setDataList keeps the caller's list,
 * the parent filter item and its outer position. Each row is bound with its option plus the parent
 * item, and reports changes through the filter listener.
 */
package com.lorbedor.presentation.ui.message.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.message.MessageFilterItem;
import com.lorbedor.data.model.local.message.MessageFilterItemTextOrUserData;
import com.lorbedor.presentation.ui.message.viewholder.MessageFilterItemTextOptionInnerViewHolder;

import java.util.List;

public class MessageFilterItemTextOptionInnerAdapter extends RecyclerView.Adapter {

    List<MessageFilterItemTextOrUserData> mDataList;
    private int mOutpos;

    private MessageFilterItem mMessageFilterItem;

    private final NewMessageFilterAdapter.OnMessageFilterOnDataChangeListener mOnMessageFilterOnDataChangeListener;

    public MessageFilterItemTextOptionInnerAdapter(NewMessageFilterAdapter.OnMessageFilterOnDataChangeListener onMessageFilterOnDataChangeListener) {
        mOnMessageFilterOnDataChangeListener = onMessageFilterOnDataChangeListener;
    }

    public void setDataList(List<MessageFilterItemTextOrUserData> items, MessageFilterItem messageFilterItem, int outPos) {
        // Keeps a reference, not a copy, so changes to the caller's list show only after another
        // notify.
        mDataList = items;
        mMessageFilterItem = messageFilterItem;
        mOutpos = outPos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The outer position is read at creation, so each holder keeps the value that was current
        // when it was built.
        return new MessageFilterItemTextOptionInnerViewHolder(parent, mOnMessageFilterOnDataChangeListener, mOutpos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageFilterItemTextOptionInnerViewHolder)
            ((MessageFilterItemTextOptionInnerViewHolder) holder).bind(mDataList.get(position), mMessageFilterItem);
    }

    @Override
    public int getItemCount() {
        // While mDataList is null, such as before setDataList runs, the list has no rows.
        return mDataList != null ? mDataList.size() : 0;
    }
}

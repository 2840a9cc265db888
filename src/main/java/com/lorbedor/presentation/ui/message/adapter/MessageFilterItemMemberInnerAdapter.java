/*
 * Shows the member entries of one filter option as a nested list, or a single add-member tab when
 * there are none. setDataList fills the list and records the outer row position. getItemViewType
 * and getItemCount choose between the two row kinds, and both holder kinds report back through the
 * filter listener.
 */
package com.lorbedor.presentation.ui.message.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.message.MessageFilterItem;
import com.lorbedor.data.model.local.message.MessageFilterItemTextOrUserData;
import com.lorbedor.presentation.ui.message.viewholder.MessageFilterAddMemberTabViewHolder;
import com.lorbedor.presentation.ui.message.viewholder.MessageFilterContactsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageFilterItemMemberInnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_ADD_NEXT_TAB is 1001 and ITEM_USER is 1002; the distinct values keep the two holder
     * kinds in separate recycle pools.
     */
    private static final int TYPE_ADD_NEXT_TAB = 1001;
    private static final int ITEM_USER = 1001 + 1;

    List<MessageFilterItemTextOrUserData> mContacts = new ArrayList<>();

    private int mOutPos;

    private final NewMessageFilterAdapter.OnMessageFilterOnDataChangeListener mOnMessageFilterOnDataChangeListener;

    public MessageFilterItemMemberInnerAdapter(NewMessageFilterAdapter.OnMessageFilterOnDataChangeListener onMessageFilterOnDataChangeListener) {
        mOnMessageFilterOnDataChangeListener = onMessageFilterOnDataChangeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mOutPos is read only here, so a holder keeps the outer position that was current when it
        // was made.
        if(viewType == TYPE_ADD_NEXT_TAB)    return new MessageFilterAddMemberTabViewHolder(parent, mOutPos, mOnMessageFilterOnDataChangeListener);
        return new MessageFilterContactsViewHolder(parent, mOutPos, mOnMessageFilterOnDataChangeListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add-tab holder has no entry to bind, so only contact rows receive their entry's
        // content.
        if (holder instanceof MessageFilterContactsViewHolder)
            ((MessageFilterContactsViewHolder) holder).bind(mContacts.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // An empty list still gives one row so the add tab shows. For example, 0 contacts yield 1
        // add-tab row, and 3 contacts yield 3 ITEM_USER rows.
        return mContacts != null && !mContacts.isEmpty() ? mContacts.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (mContacts != null && !mContacts.isEmpty()) ? ITEM_USER : TYPE_ADD_NEXT_TAB;
    }

    public void setDataList(List<MessageFilterItemTextOrUserData> items, MessageFilterItem messageFilterItem, int outPos){
        // Items are copied into the adapter's own list, so later edits to the caller's list show
        // only after setDataList runs again.
        mContacts.clear();
        mContacts.addAll(items);
        mOutPos = outPos;
        notifyDataSetChanged();
    }
}

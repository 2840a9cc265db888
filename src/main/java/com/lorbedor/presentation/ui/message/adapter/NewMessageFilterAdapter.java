/*
 * Shows the top-level rows of the message filter, one per MessageFilterItem from
 * MessageFilterDatas. Each row is bound with the whole filter data, its own item and the favorite
 * flag. setDatas and setFavorite replace state and redraw every row. The filter listener is handed
 * to each holder at creation, and OnMessageFilterOnDataChangeListener is also the type the nested
 * member and text-option adapters take.
 */
package com.lorbedor.presentation.ui.message.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.message.MessageFilterDatas;
import com.lorbedor.data.model.local.message.MessageFilterItem;
import com.lorbedor.presentation.ui.message.viewholder.MessageFilterOptionsViewHolder;

import java.util.List;

public class NewMessageFilterAdapter extends RecyclerView.Adapter{

    List<MessageFilterItem> mDataList;
    MessageFilterDatas mMessageFilterDatas;
    private boolean mIsFaorite;

    private static final int ITEM_TYPE_OPTION = 1001;
    private static final int ITEM_TYPE_USER = ITEM_TYPE_OPTION + 1000;

    private OnMessageFilterOnDataChangeListener mOnMessageFilterOnDataChangeListener;


    /**
     * messageFilterDatas must be non-null; its item list is kept by reference, not copied.
     */
    public void setDatas(MessageFilterDatas messageFilterDatas, boolean isFavorite) {
        mMessageFilterDatas = messageFilterDatas;
        mDataList = messageFilterDatas.getItems();
        mIsFaorite = isFavorite;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types build MessageFilterOptionsViewHolder, so the types only split the
        // recycle pools. Set the listener before holders are created.
        switch (viewType){

            case ITEM_TYPE_USER:
                return new MessageFilterOptionsViewHolder(parent, mOnMessageFilterOnDataChangeListener);

            default:
                return new MessageFilterOptionsViewHolder(parent, mOnMessageFilterOnDataChangeListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageFilterOptionsViewHolder)
            ((MessageFilterOptionsViewHolder) holder).bind(mMessageFilterDatas, mDataList.get(position), mIsFaorite);
    }

    @Override
    public int getItemViewType(int position) {
        // A null type throws in the String switch. "ReplyMe" maps to 2001, "Time" and
        // "MessageType" map to 1001, and anything else gets the default 0 from super.
        String filterItemType = mDataList.get(position).getFilterItemType();
        switch (filterItemType){
            case "ReplyMe":
                return ITEM_TYPE_USER;
            case "Time":
            case "MessageType":
                return ITEM_TYPE_OPTION;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Reads mMessageFilterDatas directly, so setDatas must run before the list asks for a
        // count; null items give zero rows.
        return mMessageFilterDatas.getItems() != null ? mMessageFilterDatas.getItems().size() : 0;
    }

    public MessageFilterItem getItemByPos(int pos){
        return mDataList.get(pos);
    }

    public void setFavorite(boolean isFavorite) {
        mIsFaorite = isFavorite;
        notifyDataSetChanged();
    }

    public void setOnMessageFilterOnDataChangeListener(OnMessageFilterOnDataChangeListener onMessageFilterOnDataChangeListener) {
        mOnMessageFilterOnDataChangeListener = onMessageFilterOnDataChangeListener;
    }

    /**
     * Positions are the outer filter row and, where given, the index of the inner option within
     * it.
     */
    public interface OnMessageFilterOnDataChangeListener{
        void onTextSelectChange(int outPostion, int innerPostion);
        void onFavoriteChanged();
        void onFilterAddVlueClick(int outPos);
        void onDeleteClick(int outPos, int innerPos);
    }
}

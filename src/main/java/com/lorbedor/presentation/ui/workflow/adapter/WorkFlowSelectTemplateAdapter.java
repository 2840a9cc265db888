/*
 * Lists OpinionTemplate entries and filters them by keyword without changing the list. Every row
 * stays in place. When a row is attached to the window, its height is set to wrap its content if
 * it matches mKeyWords, or to zero if it does not. setKeyWords stores the keyword and asks for a
 * full redraw.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.workflow.OpinionTemplate;
import com.lorbedor.presentation.ui.workflow.adapter.viewholder.WorkFlowSelectTemplateViewHolder;

import java.util.ArrayList;

public class WorkFlowSelectTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<OpinionTemplate> mDataList = new ArrayList<>();
    private OnRecyclerItemClickListener mOnItemClickListener;
    /**
     * Null or empty means no filter, so every row shows.
     */
    private String mKeyWords;

    public WorkFlowSelectTemplateAdapter(ArrayList<OpinionTemplate> dataList) {
        mDataList = dataList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkFlowSelectTemplateViewHolder(parent, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkFlowSelectTemplateViewHolder) {
            ((WorkFlowSelectTemplateViewHolder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The layout position picks the item whose text is tested.
        int position = holder.getLayoutPosition();
        // When a keyword is set, value must be non-null, because contains is called on it.
        OpinionTemplate opinionTemplate = mDataList.get(position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (TextUtils.isEmpty(mKeyWords)) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        } else {
            // Hide items whose text doesn't match the keyword
            if (opinionTemplate.value.contains(mKeyWords) || opinionTemplate.value.contains(mKeyWords.toLowerCase()) || opinionTemplate.value.contains(mKeyWords.toUpperCase())) {
                // Matches where the value holds the keyword as typed, all lower-case or all upper-case.
                // Keyword "Ok" matches "looks ok", "OK" and "Ok then".
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            } else {
                // A zero height keeps the row in the list and in the count, but it takes no space.
                // Only three forms are tried, so keyword "oK" matches "ok" and "OK" but not "Ok".
                layoutParams.height = 0;
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    public void setKeyWords(String keyWords) {
        mKeyWords = keyWords;
        notifyDataSetChanged();
    }

}

/*
 * Shows navigation group names in a RecyclerView, each bound by WorkSheetNavGroupNameViewHolder
 * with the current keyword and the group control. Every position uses the same holder type, and
 * the click listener and the shared Gson are handed to each holder when it is created. setKeyWords
 * stores the keyword and rebinds every row. The three-argument bind rebinds only the keyword when
 * PAYLOAD_KEYWORD is among the payloads and otherwise falls back to a full bind. setCanLoading
 * keeps the load-more flag here and on the scroll listener.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetNavGroupShowName;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreOnScrollListener;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetNavGroupNameViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetNavGroupNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Marker payload. A plain Object's equals is identity, so contains() matches only this exact
     * instance.
     */
    private static final Object PAYLOAD_KEYWORD = new Object();
    public ArrayList<WorkSheetNavGroupShowName> mDataList = new ArrayList<>();
    private final LoadMoreOnScrollListener mOnScrollListener;
    private final WorksheetTemplateControl mNavGroupControl;
    private boolean mCanLoadMore;
    private OnGroupItemClickListenter mOnRecyclerItemClickListener;
    private String mKeyWords;

    public WorkSheetNavGroupNameAdapter(ArrayList<WorkSheetNavGroupShowName> dataList, LoadMoreOnScrollListener onScrollListener,WorksheetTemplateControl navGroupControl) {
        mDataList = dataList;
        mOnScrollListener = onScrollListener;
        // One Gson instance is created per adapter and shared by every holder it creates.
        mGson = new Gson();
        mNavGroupControl = navGroupControl;
    }

    public boolean isCanLoadMore() {
        return mCanLoadMore;
    }

    /**
     * Pushes the flag and its inverse to the scroll listener: true sets canLoading true and
     * loading false, and false sets canLoading false and loading true. With no listener, only the
     * local flag changes.
     */
    public void setCanLoading(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        if (mOnScrollListener != null) {
            mOnScrollListener.setCanLoading(mCanLoadMore);
            mOnScrollListener.setLoading(!mCanLoadMore);
        }
    }

    public void setKeyWords(String keyWords) {
        mKeyWords = keyWords;
        notifyDataSetChanged();
    }

    private final Gson mGson;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The click listener is read here, so holders created before setOnItemClickListener
            // keep the value that was current when they were made.
            return new WorkSheetNavGroupNameViewHolder(parent,mOnRecyclerItemClickListener,mGson);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkSheetNavGroupNameViewHolder) {
            WorkSheetNavGroupNameViewHolder groupNameViewHolder = (WorkSheetNavGroupNameViewHolder) holder;
            WorkSheetNavGroupShowName data = mDataList.get(position);
            groupNameViewHolder.bind(data, mKeyWords,mNavGroupControl);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A full bind runs when there are no payloads or when none of them is the keyword marker.
        if (payloads.isEmpty() || !payloads.contains(PAYLOAD_KEYWORD)) {
            onBindViewHolder(holder, position);
        } else {
            // The cast needs no instanceof check because onCreateViewHolder only ever returns this
            // holder type.
            WorkSheetNavGroupNameViewHolder groupNameViewHolder = (WorkSheetNavGroupNameViewHolder) holder;
            WorkSheetNavGroupShowName data = mDataList.get(position);
            groupNameViewHolder.rebindKeyword(data, mKeyWords);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    public interface OnGroupItemClickListenter {
        void onItemDetailClick(View view, int position);

        void onItemNextLevelClick(View view, int position);
    }

    public void setOnItemClickListener(OnGroupItemClickListenter onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * Stores the caller's list reference as it is and redraws every row.
     */
    public void setDataList(ArrayList<WorkSheetNavGroupShowName> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }
}

/*
 * Shows a paged list of DelegationListEntity rows in a RecyclerView and keeps its own copy of the
 * rows in mData. Callers replace the rows with setListData or append a page with addData.
 * setCanLoading keeps the adapter's flag and the shared LoadMoreOnScrollListener in step, so the
 * scroll listener knows whether another page may be requested. Each row's click is wired at bind
 * time and passed to mListener with the row and its position.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreOnScrollListener;
import com.lorbedor.presentation.ui.workflow.adapter.viewholder.DelegateListViewHolder;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DelegateListAdapter extends RecyclerView.Adapter<DelegateListViewHolder> {
    /**
     * Holds the value last given to setCanLoading; isCanLoadMore reads it back.
     */
    private boolean mCanLoadMore;
    private OnItemClickListener mListener;
    private final List<DelegationListEntity> mData = new ArrayList<>();
    private final LoadMoreOnScrollListener mOnScrollListener;

    public DelegateListAdapter(LoadMoreOnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    /**
     * Copies the given rows into mData, so later changes to the caller's list are not seen here.
     */
    public DelegateListAdapter(List<DelegationListEntity> data, LoadMoreOnScrollListener onScrollListener) {
        mData.addAll(data);
        mOnScrollListener = onScrollListener;
    }

    public void setListData(List<DelegationListEntity> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<DelegationListEntity> data) {
        int startInsertPosition = mData.size();
        mData.addAll(data);
        // New rows start at the old size; with 10 rows and 5 added, 5 rows are inserted at
        // position 10.
        notifyItemRangeInserted(startInsertPosition, data.size());
    }

    public void addData(DelegationListEntity delegationListEntity) {
        mData.add(delegationListEntity);
        notifyItemInserted(mData.size() - 1);
    }

    public boolean isCanLoadMore() {
        return mCanLoadMore;
    }

    /**
     * Returns the live backing list; changes made through it send no notify call to the
     * RecyclerView.
     */
    public List<DelegationListEntity> getData() {
        return mData;
    }

    /**
     * When more can load, the listener is told it is not loading; when no more can load, it is
     * marked as loading. With a null listener only the local flag changes.
     */
    public void setCanLoading(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        if (mOnScrollListener != null) {
            mOnScrollListener.setCanLoading(canLoadMore);
            mOnScrollListener.setLoading(!canLoadMore);
        }
    }

    @Override
    public DelegateListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps the listener that is current when it is created, so holders made before
        // setOnItemClickListener keep the old value.
        return new DelegateListViewHolder(parent, mListener);
    }

    @Override
    public void onBindViewHolder(DelegateListViewHolder holder, int position) {
        holder.bind(mData.get(position));
        // The click handler reads mListener at click time and uses the position captured during
        // this bind.
        RxViewUtil.clicks(holder.itemView)
                .subscribe(o -> {
                    if (mListener != null) {
                        mListener.onItemClickListener(mData.get(position), position);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(DelegationListEntity delegationListEntity, int position);

        void onFinishBtnListener(DelegationListEntity delegationListEntity);
    }
}

package com.lorbedor.presentation.ui.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T with a load-more footer after the rows. Subclasses create
 * and bind the row holders (createHolder, bindView) and may split rows into view types
 * (getViewType) or count rows of their own (getCount). While load-more is enabled the footer row
 * is shown; when it comes into view it asks the listener for the next page (unless loading is
 * switched off with setCanLoading(false)). After showErrorText the footer shows the text instead of
 * the progress, and a tap on it asks the listener to retry (footViewClick).
 */
public abstract class BaseLoadMoreRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the footer row; subclasses' own types must differ from it.
     */
    public static final int TYPE_LOAD_MORE_FOOTER = Integer.MAX_VALUE;

    protected Context context;
    protected LayoutInflater layoutInflater;

    private List<T> mDataList = new ArrayList<>();
    private boolean mLoadMoreEnable;
    private boolean mCanLoading = true;
    private String mErrorText;
    private LoadMoreAdapterItemClickListener mItemClickListener;

    public BaseLoadMoreRecyclerViewAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    protected abstract void bindView(VH holder, int position);

    protected abstract VH createHolder(ViewGroup parent, int viewType);

    /**
     * View type of the row at position (position < getCount()).
     */
    public int getViewType(int position) {
        return 0;
    }

    /**
     * Number of rows without the footer.
     */
    public int getCount() {
        return mDataList.size();
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * The live list the adapter shows (not a copy).
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the rows with the given ones (a null list empties the adapter).
     */
    public void setData(List<T> dataList) {
        mDataList = dataList != null ? dataList : new ArrayList<T>();
        mErrorText = null;
        notifyDataSetChanged();
    }

    /**
     * Shows or hides the footer row.
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        if (mLoadMoreEnable != loadMoreEnable) {
            mLoadMoreEnable = loadMoreEnable;
            notifyDataSetChanged();
        }
    }

    /**
     * Whether the footer, when it comes into view, asks the listener for the next page.
     */
    public void setCanLoading(boolean canLoading) {
        mCanLoading = canLoading;
    }

    /**
     * Shows the text (e.g. "reload") in the footer instead of the progress; a tap on it retries.
     */
    public void showErrorText(String errorText) {
        mErrorText = errorText;
        if (mLoadMoreEnable) {
            notifyItemChanged(getCount());
        }
    }

    public void setOnItemClickListener(LoadMoreAdapterItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Releases what the adapter holds when its screen goes away.
     */
    public void destroy() {
        mDataList.clear();
        mItemClickListener = null;
    }

    @Override
    public int getItemCount() {
        return getCount() + (mLoadMoreEnable ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mLoadMoreEnable && position == getCount()) {
            return TYPE_LOAD_MORE_FOOTER;
        }
        return getViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE_FOOTER) {
            return new FooterViewHolder(parent.getContext());
        }
        return createHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            if (mErrorText != null) {
                footer.showText(mErrorText);
                footer.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mErrorText = null;
                        ((FooterViewHolder) holder).showLoading();
                        v.setOnClickListener(null);
                        if (mItemClickListener != null) {
                            mItemClickListener.footViewClick();
                        }
                    }
                });
            } else {
                footer.showLoading();
                footer.itemView.setOnClickListener(null);
                if (mCanLoading && mItemClickListener != null) {
                    mItemClickListener.loadMore();
                }
            }
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (mItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mItemClickListener.itemClickListener(holder, adapterPosition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (mItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mItemClickListener.itemLongClickListener(holder, adapterPosition);
                    return true;
                }
                return false;
            }
        });
        bindView((VH) holder, position);
    }

    /**
     * The footer row: a progress while the next page loads, or a text after an error.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar mProgressBar;
        private final TextView mTextView;

        FooterViewHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout frame = (FrameLayout) itemView;
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            frame.setPadding(0, padding, 0, padding);
            mProgressBar = new ProgressBar(context);
            frame.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mTextView = new TextView(context);
            frame.addView(mTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        void showLoading() {
            mProgressBar.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.GONE);
        }

        void showText(String text) {
            mProgressBar.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(text);
        }
    }
}

package com.lorbedor.presentation.ui.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener of a BaseLoadMoreRecyclerViewAdapter: taps and long presses on rows, the loading footer
 * coming into view (load the next page) and a tap on the footer (retry after an error).
 */
public interface LoadMoreAdapterItemClickListener {

    void itemClickListener(RecyclerView.ViewHolder holder, int position);

    void loadMore();

    void footViewClick();

    void itemLongClickListener(RecyclerView.ViewHolder holder, int position);
}

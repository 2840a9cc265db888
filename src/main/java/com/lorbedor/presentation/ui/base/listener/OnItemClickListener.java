package com.lorbedor.presentation.ui.base.listener;

/**
 * A tap on one row of a BaseAdapter list: the row's item and its adapter position.
 */
public interface OnItemClickListener<T> {

    void onItemClick(T item, int position);
}

package com.lorbedor.presentation.ui.base.adapteritem;

import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

/**
 * One row type of a BaseAdapter list: its layout, its views (bound with ButterKnife to the row),
 * their one-time setup and the binding of a row's data.
 */
public abstract class BaseAdapterItem<T> {

    protected View mItemView;

    /**
     * The row's view (the same as mItemView), under the name the row items use.
     */
    protected View mView;

    public abstract int getLayoutResId();

    /**
     * Binds the row's views; called once when the row is created.
     */
    public void bindViews(View itemView) {
        mItemView = itemView;
        mView = itemView;
        ButterKnife.bind(this, itemView);
    }

    /**
     * One-time setup of the views (listeners), after bindViews.
     */
    public void setViews() {
    }

    /**
     * Shows one item; isSelectMode is the list's selection mode.
     */
    public abstract void bind(List<T> dataList, T itemData, int position, boolean isSelectMode);
}

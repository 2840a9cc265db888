package com.lorbedor.app.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The older name of the base list adapter (context, inflater, row taps); it is the current
 * {@link com.lorbedor.presentation.ui.base.adapter.BaseRecyclerViewAdapter} under this package.
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder>
        extends com.lorbedor.presentation.ui.base.adapter.BaseRecyclerViewAdapter<VH> {

    public BaseRecyclerViewAdapter() {
    }

    public BaseRecyclerViewAdapter(Context context) {
        super(context);
    }
}

package com.lorbedor.app.views.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A GridLayoutManager that survives the "inconsistency detected" IndexOutOfBoundsException
 * RecyclerView raises when the data changes during a layout pass; that pass is skipped.
 */
public class WraperGridLayoutManager extends GridLayoutManager {

    public WraperGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}

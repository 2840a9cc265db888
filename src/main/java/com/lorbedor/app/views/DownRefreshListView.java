package com.lorbedor.app.views;

import android.content.Context;
import android.util.AttributeSet;

import com.lorbedor.app.views.utils.OnDownRefreshListener;
import com.lorbedor.view.RefreshListener;

/**
 * The pull-to-refresh list of the gen-2 screens: the list of {@link com.lorbedor.view.DownRefreshListView}
 * with an {@link OnDownRefreshListener}. {@link #onRefreshComplete()} closes the header.
 */
public class DownRefreshListView extends com.lorbedor.view.DownRefreshListView {

    public DownRefreshListView(Context context) {
        super(context);
    }

    public DownRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDownRefreshListener(final OnDownRefreshListener listener) {
        setRefreshListener(listener == null ? null : new RefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }
}

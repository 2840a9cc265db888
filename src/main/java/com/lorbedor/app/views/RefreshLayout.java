package com.lorbedor.app.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh container. It is the support library's SwipeRefreshLayout (so the
 * RxBinding refresh streams accept it) that also takes AndroidX refresh listeners.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    /**
     * A listener that is both the support and the AndroidX kind, so that a lambda passed to
     * {@link #setOnRefreshListener} has one meaning.
     */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    }

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) listener);
    }

    public void setOnRefreshListener(final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /** Sets the refreshing state once the view is laid out, when the spinner can show. */
    public void postRefreshing(final boolean refreshing) {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(refreshing);
            }
        });
    }
}

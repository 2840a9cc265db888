package com.lorbedor.presentation.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView inside a pull-to-refresh layout: it tells its listener whether the page is scrolled
 * to the top, so the refresh gesture is only allowed there.
 */
public class RefreshLayoutWebView extends WebView {

    private OnScrollListener mOnScrollListener;

    public RefreshLayoutWebView(Context context) {
        super(context);
    }

    public RefreshLayoutWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayoutWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            if (t == 0) {
                mOnScrollListener.onTop();
            } else {
                mOnScrollListener.notOnTop();
            }
        }
    }

    public interface OnScrollListener {
        void onTop();

        void notOnTop();
    }
}

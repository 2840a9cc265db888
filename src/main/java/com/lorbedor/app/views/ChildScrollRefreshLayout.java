package com.lorbedor.app.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link RefreshLayout} that asks a listener whether its content can still scroll up, for
 * content (such as a sticky header layout) it cannot judge by itself.
 */
public class ChildScrollRefreshLayout extends RefreshLayout {

    public interface OnChildScrollUpListener {
        boolean canChildScrollUp();
    }

    private OnChildScrollUpListener mListener;

    public ChildScrollRefreshLayout(Context context) {
        super(context);
    }

    public ChildScrollRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChildScrollUpListener(OnChildScrollUpListener listener) {
        mListener = listener;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mListener != null) {
            return mListener.canChildScrollUp();
        }
        return super.canChildScrollUp();
    }
}

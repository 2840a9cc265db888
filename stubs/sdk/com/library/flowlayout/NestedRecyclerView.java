// Stand-in for the flow-layout library's NestedRecyclerView (com.library.flowlayout, not served by any
// registry): a RecyclerView placed inside another scrolling list; it takes the full height of its
// items and leaves scrolling to the outer list.
package com.library.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NestedRecyclerView extends RecyclerView {

    public NestedRecyclerView(Context context) {
        this(context, null);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}

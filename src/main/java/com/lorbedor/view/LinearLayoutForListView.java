package com.lorbedor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical LinearLayout that shows all rows of a list adapter at once (for lists inside a
 * scrolling page), followed by its footer views. {@link #refresh()} redraws it after the data
 * changed.
 */
public class LinearLayoutForListView extends LinearLayout {

    private ListAdapter mAdapter;
    private final List<View> mFooterViews = new ArrayList<>();

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        refresh();
    }

    /** The same as {@link #setAdapter} (the name the list views with a header use). */
    public void setInnerAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    /**
     * A view shown below the rows.
     *
     * @param data         not used (kept for the ListView form of the call)
     * @param isSelectable not used
     */
    public void addFooterView(View view, Object data, boolean isSelectable) {
        mFooterViews.add(view);
        refresh();
    }

    /** Builds the rows again from the adapter. */
    public void refresh() {
        removeAllViews();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                addView(mAdapter.getView(i, null, this));
            }
        }
        for (View footer : mFooterViews) {
            addView(footer);
        }
    }
}

/*
 * Gives every item of a RecyclerView a gap of space pixels below it and no other offset.
 */
package com.lorbedor.app.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class OnlyBottomItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public OnlyBottomItemDecoration(int space) {
        this.space = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int size = 0;
        if (adapter!=null) size = adapter.getItemCount();
        // The same bottom gap goes to every item, the last one included; the other sides keep
        // RecyclerView's zero offsets.
        outRect.bottom = space;
    }
}

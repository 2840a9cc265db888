// Stand-in for ExpandDrag's LoadMoreViewHolder (com.lighters.library.expanddrag, not served by any
// registry): the holder of a "load more" row.
package com.lighters.library.expanddrag.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
    }
}

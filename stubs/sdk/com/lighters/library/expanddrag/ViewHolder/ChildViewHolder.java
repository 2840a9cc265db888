// Stand-in for ExpandDrag's ChildViewHolder (com.lighters.library.expanddrag, not served by any
// registry): the holder of a child row.
package com.lighters.library.expanddrag.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}

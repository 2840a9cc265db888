// Stand-in for ExpandDrag's ParentViewHolder (com.lighters.library.expanddrag, not served by any
// registry): the holder of a parent row; tapping the row expands or collapses its children.
package com.lighters.library.expanddrag.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ParentViewHolder extends RecyclerView.ViewHolder {

    /** Told when the row is tapped. */
    public interface OnToggleListener {
        void onToggle(ParentViewHolder holder);
    }

    private boolean expanded;
    private OnToggleListener onToggleListener;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (onToggleListener != null) {
                onToggleListener.onToggle(this);
            }
        });
    }

    public void setOnToggleListener(OnToggleListener listener) {
        onToggleListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

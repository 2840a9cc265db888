// Stand-in for ExpandDrag's ExpandDragRecyclerAdapter (com.lighters.library.expanddrag, not served by
// any registry): shows each parent item as a row and, while it is expanded, its child items below it;
// tapping a parent row expands or collapses it.
package com.lighters.library.expanddrag.Adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lighters.library.expanddrag.Model.ParentListItem;
import com.lighters.library.expanddrag.ViewHolder.ChildViewHolder;
import com.lighters.library.expanddrag.ViewHolder.LoadMoreViewHolder;
import com.lighters.library.expanddrag.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandDragRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder,
        LVH extends LoadMoreViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private final List<? extends ParentListItem> parents;
    private final List<Boolean> expanded = new ArrayList<>();

    public ExpandDragRecyclerAdapter(List<? extends ParentListItem> parentItemList) {
        parents = parentItemList;
        for (ParentListItem parent : parentItemList) {
            expanded.add(parent.isInitiallyExpanded());
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    /**
     * No load-more row is ever counted or given a view type, so this method and
     * onBindLoadMoreViewHolder are never called in this stub, while the library uses them for its
     * load-more rows.
     */
    public abstract LVH onCreateLoadMoreViewHolder(ViewGroup parentViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, Object childObject);

    public abstract void onBindLoadMoreViewHolder(LVH loadMoreViewHolder, int parentPosition, int itemCount, Object parentListItem);

    private void syncExpandedStates() {
        while (expanded.size() < parents.size()) {
            expanded.add(parents.get(expanded.size()).isInitiallyExpanded());
        }
    }

    private int childCount(int parentIndex) {
        List<?> children = parents.get(parentIndex).getChildItemList();
        return expanded.get(parentIndex) && children != null ? children.size() : 0;
    }

    /** {parent index, child index or -1 for the parent row} of an adapter position. */
    private int[] locate(int position) {
        syncExpandedStates();
        int row = 0;
        for (int parent = 0; parent < parents.size(); parent++) {
            if (row == position) {
                return new int[]{parent, -1};
            }
            row++;
            int children = childCount(parent);
            if (position < row + children) {
                return new int[]{parent, position - row};
            }
            row += children;
        }
        throw new IndexOutOfBoundsException("No row " + position);
    }

    private int positionOfParent(int parentIndex) {
        int row = 0;
        for (int parent = 0; parent < parentIndex; parent++) {
            row += 1 + childCount(parent);
        }
        return row;
    }

    @Override
    public int getItemCount() {
        syncExpandedStates();
        int count = 0;
        for (int parent = 0; parent < parents.size(); parent++) {
            count += 1 + childCount(parent);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(parent);
            holder.setOnToggleListener(this::toggle);
            return holder;
        }
        return onCreateChildViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        ParentListItem parent = parents.get(location[0]);
        if (location[1] < 0) {
            PVH parentHolder = (PVH) holder;
            parentHolder.setExpanded(expanded.get(location[0]));
            onBindParentViewHolder(parentHolder, location[0], parent);
        } else {
            onBindChildViewHolder((CVH) holder, location[0], parent.getChildItemList().get(location[1]));
        }
    }

    private void toggle(ParentViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int parentIndex = locate(position)[0];
        List<?> children = parents.get(parentIndex).getChildItemList();
        int count = children != null ? children.size() : 0;
        boolean expand = !expanded.get(parentIndex);
        expanded.set(parentIndex, expand);
        holder.setExpanded(expand);
        int parentPosition = positionOfParent(parentIndex);
        if (expand) {
            notifyItemRangeInserted(parentPosition + 1, count);
        } else {
            notifyItemRangeRemoved(parentPosition + 1, count);
        }
    }
}

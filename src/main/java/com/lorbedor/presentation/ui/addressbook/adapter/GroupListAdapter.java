/*
 * Shows each Group of the caller's list in an item_group_row view through GroupViewHolder and
 * passes the adapter's click listener to every holder. The list reference is kept, not copied, so
 * the caller must notify the adapter after changing it.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Group;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnGroupItemClickListener;
import com.lorbedor.presentation.ui.addressbook.viewholder.GroupViewHolder;

import java.util.List;

/**
 * A plain list of groups (the caller's list, changed in place).
 */
public class GroupListAdapter extends RecyclerView.Adapter<GroupViewHolder> {

    private final List<Group> mGroups;
    private OnGroupItemClickListener mOnGroupItemClickListener;

    public GroupListAdapter(List<Group> groups) {
        mGroups = groups;
    }

    /**
     * Only holders created or bound after this call get the new listener; rows already on screen
     * keep the old one until they are rebound.
     */
    public void setOnGroupItemClickListener(OnGroupItemClickListener listener) {
        mOnGroupItemClickListener = listener;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        GroupViewHolder holder = new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_row, parent, false));
        holder.setGroupItemClickListener(mOnGroupItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        holder.setGroupItemClickListener(mOnGroupItemClickListener);
        holder.bind(mGroups.get(position));
    }

    @Override
    public int getItemCount() {
        // One row per group; an empty list shows nothing.
        return mGroups.size();
    }
}

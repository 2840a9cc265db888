/*
 * Recycler adapter for a task's comments that shows each TaskCommentVM in a ReplyViewHolder row.
 * When the list is empty, it shows a single placeholder row with an empty-state icon and text
 * instead. The owner replaces, appends, prepends or removes items, and every change triggers a
 * full notifyDataSetChanged refresh. The action listener must be set before rows are created,
 * because it is only handed to a holder when that holder is built.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.task.vm.TaskCommentVM;
import com.lorbedor.presentation.ui.base.viewholder.ReplyViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.EmptyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * setData and addAll copy elements into this list, so later changes to the caller's list do
     * not affect the adapter.
     */
    private List<TaskCommentVM> mData = new ArrayList<>();
    private ReplyViewHolder.ReplyActionListener mActionListener;

    public void setActionListener(ReplyViewHolder.ReplyActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setData(List<TaskCommentVM> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<TaskCommentVM> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void add(TaskCommentVM vm) {
        // New comments go to the top at index 0 rather than the end.
        mData.add(0, vm);
        notifyDataSetChanged();
    }

    /**
     * The index must be a real comment position; with no comments, row 0 is the placeholder and
     * has no entry in mData to remove.
     */
    public void remove(int index) {
        mData.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two below returns null; getItemViewType only ever produces
        // those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_EMPTY: {
                holder = new EmptyViewHolder(parent, R.drawable.ic_task_comment_null, R.string.task_comment_empty, 0, 0);
            }
            break;
            case TYPE_NORMAL: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
                ReplyViewHolder vh = new ReplyViewHolder(view);
                vh.setTaskComment(true);
                if(mActionListener != null) {
                    vh.setActionListener(mActionListener);
                }
                holder = vh;
            }
            break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReplyViewHolder) {
            ReplyViewHolder vh = (ReplyViewHolder) holder;
            vh.bind(getItem(position));
            // The background is set to white on every bind, so a reused holder always gets the
            // same color.
            vh.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public int getItemCount() {
        // With no comments the count is 1 so the placeholder fills position 0; for example, 0
        // comments give 1 TYPE_EMPTY row and 3 comments give 3 TYPE_NORMAL rows.
        return mData.size() == 0 ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on the position.
        return mData.size() == 0 ? TYPE_EMPTY : TYPE_NORMAL;
    }

    public TaskCommentVM getItem(int position) {
        return mData.get(position);
    }
}

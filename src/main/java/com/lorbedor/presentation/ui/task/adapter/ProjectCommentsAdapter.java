/*
 * Shows the discussion comments for a folder, one reply row per DiscussionVM, or a single
 * empty-state row with an icon and message when there are none. The list passed to the constructor
 * is held by reference and edited in place by add and remove, each followed by a full refresh. The
 * action listener reaches each reply holder only when it is created, so holders built before
 * setActionListener get none. The last comment hides its divider.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.presentation.ui.base.viewholder.ReplyViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.EmptyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProjectCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DiscussionVM> mData;
    private ReplyViewHolder.ReplyActionListener mActionListener;
    private final String mFolderId;

    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_NORMAL = 2;

    private List<DiscussionVM> mHeaderlist = new ArrayList<>();

    public ProjectCommentsAdapter(List<DiscussionVM> data, String folderId) {
        mData = data;
        mFolderId = folderId;
    }

    public List<DiscussionVM> getData() {
        return mData;
    }

    public void setActionListener(ReplyViewHolder.ReplyActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * position indexes mData directly. Adapter positions equal data indices while the list is not
     * empty. A full refresh also covers the last comment giving way to the empty-state row, where
     * the row count stays 1.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * position is a data index: 0 puts the comment first, and mData.size() appends it. Going from
     * empty to one comment keeps the row count at 1 but changes the view type, which a full
     * refresh handles.
     */
    public void add(int position, DiscussionVM discussionVM) {
        mData.add(position, discussionVM);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_EMPTY:
                return new EmptyViewHolder(parent, R.drawable.ic_task_comment_null,
                        R.string.project_comment_empty, 0, 0);

            case TYPE_NORMAL:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
                view1.setBackgroundColor(Color.TRANSPARENT);
                ReplyViewHolder replyViewHolder = new ReplyViewHolder(view1, 4, mFolderId);
                replyViewHolder.setTaskComment(true);
                // Later calls to setActionListener do not reach reply holders that already exist.
                if (mActionListener != null)
                    replyViewHolder.setActionListener(mActionListener);
                return replyViewHolder;

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;

        // The empty-state holder needs no data, so only reply rows are bound.
        if (holder instanceof ReplyViewHolder) {
            ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;

            replyViewHolder.bind(getItem(position));
            // Hides the divider under the last comment. With 3 comments, position 2 hides it and
            // positions 0 and 1 show it. add and remove trigger a full refresh, so the divider
            // follows whichever comment becomes last.
            if (position == mData.size() - 1) {
                replyViewHolder.divider.setVisibility(View.GONE);
            } else {
                replyViewHolder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row so the empty-state view can appear.
        if (mData.size() == 0) {
            return 1;
        } else {
            return mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the whole list, not on the position, so every row is TYPE_NORMAL
        // once any comment exists.
        if (mData.size() == 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_NORMAL;
        }
    }

    public DiscussionVM getItem(int pos) {
        return mData.get(pos);
    }
}

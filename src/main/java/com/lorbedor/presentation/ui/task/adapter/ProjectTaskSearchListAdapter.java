/*
 * Adapts a list of Task search results to SearchTaskViewHolder rows, supplying the create, bind
 * and view-type hooks that BaseLoadMoreRecyclerViewAdapter calls.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.lorbedor.presentation.ui.search.viewholder.ActionListener;
import com.lorbedor.presentation.ui.search.viewholder.SearchTaskViewHolder;

public class ProjectTaskSearchListAdapter extends BaseLoadMoreRecyclerViewAdapter<Task, SearchTaskViewHolder> {

    /**
     * Passed into each holder at creation, so setActionListener must run before rows are created
     * to reach all of them.
     */
    private ActionListener mActionListener;

    public ProjectTaskSearchListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(SearchTaskViewHolder holder, int position) {
        // getItem comes from the base adapter and maps the position to a Task.
        holder.bind(getItem(position));
    }

    @Override
    protected SearchTaskViewHolder createHolder(ViewGroup parent, int viewType) {
        return new SearchTaskViewHolder(parent, mActionListener);
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public int getViewType(int position) {
        // Every result row reports the same view type, 0.
        return 0;
    }
}

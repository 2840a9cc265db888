/*
 * Draws the head row of a task filter and routes its four clickable texts through one shared
 * listener. The constructor fixes whether the sort text shows. bind then fills the two counts,
 * marks the chosen status, names the filter type and the sort, and hides the filter type for the
 * project list. Callers tell the texts apart by the clicked view, since every tap reports position
 * 0.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.TwoTypeTaskCount;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;

/**
 * The head of the project task filter: unfinished / finished (with their counts), whose tasks
 * (filter type) and the order. A tap on one of them goes to the listener with that view (its id
 * says which), at position 0.
 */
public class ProjectFilterHeadViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvUnfinished;
    private final TextView mTvFinished;
    private final TextView mTvFilterType;
    private final TextView mTvSort;

    public ProjectFilterHeadViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener, boolean projectOrStage) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_filter_head, parent, false));
        mTvUnfinished = (TextView) itemView.findViewById(R.id.tv_filter_unfinished);
        mTvFinished = (TextView) itemView.findViewById(R.id.tv_filter_finished);
        mTvFilterType = (TextView) itemView.findViewById(R.id.tv_filter_type);
        mTvSort = (TextView) itemView.findViewById(R.id.tv_filter_sort);
        // The order applies to a project's list only, not to one stage.
        mTvSort.setVisibility(projectOrStage ? View.VISIBLE : View.GONE);
        // One handler serves all four texts. It passes the tapped view itself, so the listener can
        // switch on its id, and always passes 0 rather than the adapter position.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, 0);
                }
            }
        };
        mTvUnfinished.setOnClickListener(click);
        mTvFinished.setOnClickListener(click);
        mTvFilterType.setOnClickListener(click);
        mTvSort.setOnClickListener(click);
    }

    public void bind(TaskFilter filter, TwoTypeTaskCount count, boolean isFromProjectList) {
        mTvUnfinished.setText(itemView.getResources().getString(R.string.task_filter_unfinished_count, count.unCompletedCount));
        mTvFinished.setText(itemView.getResources().getString(R.string.task_filter_finished_count, count.completedCount));
        // UNFINISH marks the unfinished text and FINISH marks the finished one; any other status
        // marks neither.
        mTvUnfinished.setSelected(filter.status == TaskFilter.Status.UNFINISH);
        mTvFinished.setSelected(filter.status == TaskFilter.Status.FINISH);
        mTvFilterType.setText(filterTypeText(filter.filterType));
        // Hidden when the head belongs to the project list and shown otherwise. This is set on
        // every bind, unlike the sort text, whose visibility the constructor fixes.
        mTvFilterType.setVisibility(isFromProjectList ? View.GONE : View.VISIBLE);
        // EXPIRE_DATE shows the deadline label and CREATE_TIME the creation-time label; any other
        // sort falls through to the last-modified label.
        mTvSort.setText(filter.sort == TaskFilter.Sort.EXPIRE_DATE ? R.string.task_sort_deadline
                : filter.sort == TaskFilter.Sort.CREATE_TIME ? R.string.task_sort_create_time : R.string.task_sort_last_modified);
    }

    /**
     * Maps a filter type to its label; any type not listed gets the all-tasks label.
     */
    private static int filterTypeText(int filterType) {
        switch (filterType) {
            case TaskFilter.FilterType.MY_PARTICIPATE:
                return R.string.task_filter_participate;
            case TaskFilter.FilterType.MY_CHARGE:
                return R.string.task_filter_charge;
            case TaskFilter.FilterType.MY_ENTRUST:
                return R.string.task_filter_entrust;
            case TaskFilter.FilterType.STAR:
                return R.string.task_filter_star;
            default:
                return R.string.task_filter_all;
        }
    }
}

/*
 * Flattens project stages and their task trees into one list of rows for a RecyclerView.
 * refreshTaskList walks mStages in order, adding a stage row and then each task through addRows.
 * addRows recurses into sub_tasks only for task ids in mExpandedTaskIds. mRows and mRowStages are
 * kept parallel, index for index. expandOrCollapse toggles an id and rebuilds. addSubTasks
 * attaches loaded children but does not rebuild, so the caller must call refreshTaskList
 * afterwards for them to appear. Taps on task rows, on their expand arrows and on stage rows go to
 * three separate listeners, each given the row position.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.interfaces.OnRecyclerItemLongClickListener;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.presentation.biz.TaskBiz;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tasks of a project as one list: a header row per stage, then its tasks; a task's sub-tasks
 * follow it, indented, while it is expanded. Rows are rebuilt from the stages by refreshTaskList.
 */
public class TaskListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A null entry in mRows marks a stage row, and getItemViewType relies on this.
     */
    private static final int TYPE_STAGE = 0;
    private static final int TYPE_TASK = 1;

    private final Context mContext;
    /**
     * The caller's list is held rather than copied, so edits to it appear after the next
     * refreshTaskList. It must be non-null.
     */
    private final List<ProjectBoard> mStages;
    /** The level the top tasks are drawn at. */
    private final int mBaseLevel;
    /**
     * Only handed to callers through getMaxExpandLevel.
     */
    private final int mMaxExpandLevel;
    /** One entry per row: the task, or null on a stage row (see mRowStages). */
    private final List<Task> mRows = new ArrayList<>();
    /**
     * The stage of each row, at the same index as mRows. Sub-task rows carry the stage of the top
     * task they sit under.
     */
    private final List<ProjectBoard> mRowStages = new ArrayList<>();
    /**
     * Expansion is tracked by task_id rather than by object, so it survives rebuilds and Task
     * objects replaced by others with the same id.
     */
    private final Set<String> mExpandedTaskIds = new HashSet<>();

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private OnRecyclerItemLongClickListener mOnRecyclerItemLongClickListener;
    private OnRecyclerItemClickListener mOnItemExpandClick;
    private OnStageLoadMoreViewClickListener mOnStageLoadMoreViewClickListener;

    /**
     * Rows are built at once, so the counts and positions are right before any refresh call.
     */
    public TaskListViewAdapter(Context context, List<ProjectBoard> stages, int baseLevel, int maxExpandLevel) {
        mContext = context;
        mStages = stages;
        mBaseLevel = baseLevel;
        mMaxExpandLevel = maxExpandLevel;
        refreshTaskList();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setOnRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onRecyclerItemLongClickListener) {
        mOnRecyclerItemLongClickListener = onRecyclerItemLongClickListener;
    }

    public void setOnItemExpandClick(OnRecyclerItemClickListener onItemExpandClick) {
        mOnItemExpandClick = onItemExpandClick;
    }

    public void setOnStageLoadMoreViewClickListenerListener(OnStageLoadMoreViewClickListener listener) {
        mOnStageLoadMoreViewClickListener = listener;
    }

    public int getMaxExpandLevel() {
        return mMaxExpandLevel;
    }

    /**
     * The task of a row (null on a stage row).
     */
    public Task getItem(int position) {
        // Valid from 0 to getItemCount() - 1.
        return mRows.get(position);
    }

    /**
     * One entry per row, as getItem.
     */
    public List<Task> getData() {
        // This is the live list. It is cleared and refilled on each refresh, so a kept reference
        // sees the new rows.
        return mRows;
    }

    /**
     * Builds the rows again from the stages and redraws.
     */
    public void refreshTaskList() {
        // Example: stage A holds t1 (with sub-tasks s1 and s2) and t2, stage B holds no tasks, and
        // t1 is expanded. mRows becomes [null, t1, s1, s2, t2, null] and mRowStages becomes [A, A,
        // A, A, A, B].
        mRows.clear();
        mRowStages.clear();
        for (ProjectBoard stage : mStages) {
            mRows.add(null);
            mRowStages.add(stage);
            // A stage whose tasks are null still gets its header row.
            if (stage.tasks != null) {
                for (Task task : stage.tasks) {
                    addRows(task, stage);
                }
            }
        }
        notifyDataSetChanged();
    }

    private void addRows(Task task, ProjectBoard stage) {
        mRows.add(task);
        mRowStages.add(stage);
        // A collapsed task hides its whole subtree, even children that are themselves marked
        // expanded. Their ids stay in the set, so they reopen when the parent does.
        if (mExpandedTaskIds.contains(task.task_id) && task.sub_tasks != null) {
            for (Task sub : task.sub_tasks) {
                addRows(sub, stage);
            }
        }
    }

    /**
     * Hangs the loaded sub-tasks under their task (so their level counts from it).
     */
    public void addSubTasks(Task fatherTask, List<Task> subTasks) {
        // The list is copied, so later changes to subTasks do not reach the tree. sub_count is
        // overwritten with the number loaded.
        fatherTask.sub_tasks = new ArrayList<>(subTasks);
        for (Task sub : subTasks) {
            sub.parent_task = fatherTask;
        }
        fatherTask.sub_count = subTasks.size();
    }

    public boolean isExpanded(Task task) {
        return mExpandedTaskIds.contains(task.task_id);
    }

    /**
     * Stage rows are ignored. If remove finds no id it returns false and the id is added, so one
     * call expands and the next collapses.
     */
    public void expandOrCollapse(int position) {
        Task task = getItem(position);
        if (task == null) {
            return;
        }
        if (!mExpandedTaskIds.remove(task.task_id)) {
            mExpandedTaskIds.add(task.task_id);
        }
        refreshTaskList();
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position) == null ? TYPE_STAGE : TYPE_TASK;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_STAGE) {
            return new StageHolder(inflater.inflate(R.layout.item_task_list_stage, parent, false));
        }
        return new TaskHolder(inflater.inflate(R.layout.item_task_list_task, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StageHolder) {
            // The count is the stage's top-level tasks only, not its sub-tasks or its rows.
            ProjectBoard stage = mRowStages.get(position);
            ((StageHolder) holder).mTvName.setText(stage.stage_name);
            ((StageHolder) holder).mTvCount.setText(String.valueOf(stage.tasks == null ? 0 : stage.tasks.size()));
        } else {
            ((TaskHolder) holder).bind(mRows.get(position));
        }
    }

    final class StageHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;
        final TextView mTvCount;

        StageHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_stage_name);
            mTvCount = (TextView) itemView.findViewById(R.id.tv_stage_count);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a row is being removed or layout is pending, the position is
                    // NO_POSITION and the tap is dropped.
                    int position = getAdapterPosition();
                    if (mOnStageLoadMoreViewClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnStageLoadMoreViewClickListener.onLoadMoreViewClick(mRowStages.get(position));
                    }
                }
            });
        }
    }

    final class TaskHolder extends RecyclerView.ViewHolder {
        final View mVColor;
        final ImageView mIvExpand;
        final TextView mTvTitle;
        final TextView mTvCharge;
        final TextView mTvDeadline;
        final View mVNew;

        TaskHolder(View itemView) {
            super(itemView);
            mVColor = itemView.findViewById(R.id.v_task_color);
            mIvExpand = (ImageView) itemView.findViewById(R.id.iv_task_expand);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_task_title);
            mTvCharge = (TextView) itemView.findViewById(R.id.tv_task_charge);
            mTvDeadline = (TextView) itemView.findViewById(R.id.tv_task_deadline);
            mVNew = itemView.findViewById(R.id.v_task_new);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mOnRecyclerItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnRecyclerItemClickListener.onItemClick(v, position);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAdapterPosition();
                    // The long press is consumed only when a listener exists and returns true.
                    // Otherwise returning false lets the view handle it.
                    return mOnRecyclerItemLongClickListener != null && position != RecyclerView.NO_POSITION
                            && mOnRecyclerItemLongClickListener.onItemLongClick(v, position);
                }
            });
            mIvExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mOnItemExpandClick != null && position != RecyclerView.NO_POSITION) {
                        mOnItemExpandClick.onItemClick(v, position);
                    }
                }
            });
        }

        void bind(Task task) {
            // The indent is (mBaseLevel + level) × 16dp. For example, base 0 and level 2 at
            // density 3 gives 96 px.
            int indent = (int) ((mBaseLevel + task.getLevel()) * 16 * mContext.getResources().getDisplayMetrics().density);
            itemView.setPadding(indent, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
            mVColor.setBackgroundColor(TaskBiz.getTaskColor(task.color));
            mTvTitle.setText(task.task_name);
            // Tasks with task_status 1 are drawn with a disabled title.
            mTvTitle.setEnabled(task.task_status != 1);
            mTvCharge.setText(task.charge_user != null ? task.charge_user.fullName : "");
            mTvDeadline.setText(TextUtils.isEmpty(task.dead_line) ? "" : task.dead_line);
            // INVISIBLE keeps the arrow's space, so titles line up between leaf and non-leaf rows.
            mIvExpand.setVisibility(task.isLeaf() ? View.INVISIBLE : View.VISIBLE);
            // The arrow is turned 90 degrees while the task's id is in the expanded set.
            mIvExpand.setRotation(isExpanded(task) ? 90 : 0);
            // The marker shows for a task flagged new or one with any new messages.
            mVNew.setVisibility(task.is_new_task || task.new_message_count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnStageLoadMoreViewClickListener {
        void onLoadMoreViewClick(ProjectBoard projectBoard);
    }
}

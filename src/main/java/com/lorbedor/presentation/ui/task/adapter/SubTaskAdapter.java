/*
 * Builds a task's subtask list from the counters on mTask. A count header comes first, then the
 * unfinished subtasks, then an optional add row, then a label that expands or collapses the
 * finished subtasks, which follow it when shown. getItemCount, getItemViewType and getItem all
 * derive positions from sub_count, completed_num, mCanAddSubTask and mShowFinishedTask, so these
 * must agree with sub_tasks. setTask must run before any position is queried.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.ui.task.viewholder.SubTaskAddViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.SubTaskCountViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.SubTaskFinishLabelViewHolder;
import com.lorbedor.presentation.ui.task.viewholder.SubTaskViewHolder;

import java.util.Collections;

/**
 * 子任务适配器
 */
public class SubTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types for the fixed rows and the two subtask styles.
     */
    private static final int TYPE_COUNT = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_FINISH_LABEL = 2;
    private static final int TYPE_NORMAL = 3;
    private static final int TYPE_OTHER_TASK = 4;

    private Task mTask;
    private boolean mIsMotherTaskCharger;
    /**
     * mShowFinishedTask starts false, so finished subtasks stay collapsed until the label row is
     * clicked.
     */
    private boolean mShowFinishedTask, mCanAddSubTask; // 是否可以创建子任务
    private String mCurrentCountId;
    /**
     * Passed to the add row when it is bound. setAddSuccess does not redraw, so the caller must
     * refresh the list to show it.
     */
    private boolean mAddSuccess;

    public SubTaskAdapter(boolean isMotherTaskCharger,String currentCountId) {
        mIsMotherTaskCharger = isMotherTaskCharger;
        mCurrentCountId = currentCountId;
    }

    /**
     * Does not redraw. Call notifyDataSetChange or notifyDataSetChanged afterwards.
     */
    public void setTask(Task task) {
        mTask = task;
    }

    public void setMotherTaskCharger(boolean isMotherTaskCharger) {
        mIsMotherTaskCharger = isMotherTaskCharger;
    }

    /**
     * Changes where the add row sits and whether it exists, and does not redraw, so refresh the
     * list after calling it.
     */
    public void setCanAddSubTask(boolean canAddSubTask) {
        mCanAddSubTask = canAddSubTask;
    }

    private SubTaskAddViewHolder.OnAddTaskItemClickListener mOnAddTaskItemClickListener;
    private SubTaskViewHolder.OnSubTaskActionListener mOnSubTaskActionListener;

    /**
     * Listeners are handed to holders when they are created, so set them before the list is first
     * laid out.
     */
    public void setOnAddTaskItemClickListener(SubTaskAddViewHolder.OnAddTaskItemClickListener onAddTaskItemClickListener) {
        mOnAddTaskItemClickListener = onAddTaskItemClickListener;
    }

    public void setOnSubTaskActionListener(SubTaskViewHolder.OnSubTaskActionListener onSubTaskActionListener) {
        mOnSubTaskActionListener = onSubTaskActionListener;
    }

    /**
     * 展开或折叠已完成的任务
     */
    private void revertFinishedExpand() {
        // Collapsing or expanding removes or adds the finished rows. The add-success flag is
        // cleared so the add row no longer shows that state after this redraw.
        mShowFinishedTask = !mShowFinishedTask;
        mAddSuccess = false;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                return new SubTaskViewHolder(parent, true, mOnSubTaskActionListener);
            case TYPE_OTHER_TASK:
                return new SubTaskViewHolder(parent, false, mOnSubTaskActionListener);
            case TYPE_FINISH_LABEL:
                // The label row toggles expansion inside the adapter instead of reporting the
                // click to a listener.
                return new SubTaskFinishLabelViewHolder(parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revertFinishedExpand();
                    }
                });
            case TYPE_COUNT:
                return new SubTaskCountViewHolder(parent);
            case TYPE_ADD:
                return new SubTaskAddViewHolder(parent, mOnAddTaskItemClickListener);
        }
        return null;
    }

    public void setAddSuccess(boolean addSuccess) {
        mAddSuccess = addSuccess;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_COUNT:
                ((SubTaskCountViewHolder) holder).bind(mTask);
                break;
            case TYPE_NORMAL:
                ((SubTaskViewHolder) holder).bind(getItem(position), position != getItemCount() - 1);
                break;
            case TYPE_OTHER_TASK:
                ((SubTaskViewHolder) holder).bind(getItem(position), position != getItemCount() - 1);
                break;
            case TYPE_ADD:
                ((SubTaskAddViewHolder) holder).bind(position != getItemCount() - 1, mAddSuccess);
                break;
            case TYPE_FINISH_LABEL:
                ((SubTaskFinishLabelViewHolder) holder).bind(mShowFinishedTask);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The finished label sits one row further down when an add row comes before it.
        int baseCount = mCanAddSubTask ? 2 : 1;
        if (position == 0) {
            return TYPE_COUNT;
        }
        // Example: with sub_count 5 and completed_num 2, there are 3 unfinished rows at positions
        // 1-3, so the add row is at position 4.
        if (position == (mTask.sub_count - mTask.completed_num + 1) && mCanAddSubTask) {
            return TYPE_ADD;
        }
        // Same example: the label is at 3 + 2 = 5 with an add row, or 3 + 1 = 4 without one.
        // Finished subtasks follow the label.
        if (mTask.completed_num > 0 && position == (mTask.sub_count - mTask.completed_num + baseCount)){
            return  TYPE_FINISH_LABEL;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // With no task there are no rows, so the other methods are never asked about positions
        // while mTask is null.
        if (mTask == null) {
            return 0;
        }
        int count = mCanAddSubTask ? 2 : 1;
        // A task with no subtasks shows only the header and, if allowed, the add row.
        if(mTask.sub_count == 0){
            return count;
        }
        // Example: sub_count 5, completed_num 2 and an add row give 2 + 5 + 1 = 8 rows when
        // expanded and 8 - 2 = 6 when collapsed, the label then being the last row.
        return count + mTask.sub_count + (mTask.completed_num == 0 ? 0 : 1)
                - (mShowFinishedTask ? 0 : mTask.completed_num);
    }

    /**
     * Assumes the first sub_count - completed_num entries of sub_tasks are the unfinished ones.
     * Unfinished rows skip only the header, while finished rows also skip the add row and the
     * label.
     */
    public Task getItem(int position) {
        int count = mCanAddSubTask ? 2 : 1;
        if(mTask.completed_num == 0){
            return mTask.sub_tasks.get(position - 1);
        }
        if (position < mTask.sub_count - mTask.completed_num + count) {
            // 拿未完成的任务
            return mTask.sub_tasks.get(position - 1);
        } else {
            // Example: sub_count 5, completed_num 2, add row present. Position 6 is not below 3 +
            // 2 = 5, so it reads sub_tasks index 6 - 2 - 1 = 3.
            return mTask.sub_tasks.get(position - count - 1);
        }
    }

    /**
     * Recounts both counters from the task's own getters and sorts sub_tasks by Task's natural
     * order before redrawing, so the position arithmetic matches the list again.
     */
    public void notifyDataSetChange() {
        mTask.sub_count = mTask.getSubTaskCount();
        mTask.completed_num = mTask.getFinishedSubTaskCount();
        Collections.sort(mTask.sub_tasks);
        notifyDataSetChanged();
    }


}

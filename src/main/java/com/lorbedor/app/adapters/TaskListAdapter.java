/*
 * Lists tasks in a RecyclerView, ending with a load-more row when there are more. The shown list
 * is rebuilt from data on every call to shown(), keeping only unfinished tasks unless
 * showCompleted is set. getItemCount, getItemViewType, binding and the tap handlers all index into
 * that filtered list, so a position counts visible tasks, not data entries. The setters change
 * state without notifying the RecyclerView, so the caller must do that after them. Taps, long
 * presses and star taps reach their listeners with the current position and task.
 */
package com.lorbedor.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.models.Task;
import com.lorbedor.app.utils.TaskUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list of tasks (item_task): the colour, the title, the person in charge and the deadline (or
 * when it was done), and the star; a "load more" row ends the list while there are more. Finished
 * tasks are left out unless they are to be shown.
 */
public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A task was tapped. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, Task task);
    }

    /** A task was pressed long. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position, Task task);
    }

    /** A part of a task's row (its star) was tapped. */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position, Task task);
    }

    /**
     * The two view types: a task row, or the single load-more row that follows the tasks when
     * hasMore is set.
     */
    private static final int TYPE_TASK = 0;
    private static final int TYPE_MORE = 1;

    private final Context context;
    private List<Task> data;
    /**
     * Reused for every filtering pass, so its contents are valid only until the next call to
     * shown().
     */
    private final List<Task> shown = new ArrayList<>();
    private boolean showCompleted;
    private boolean hasMore;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public TaskListAdapter(Context context, List<Task> data) {
        this.context = context;
        this.data = data;
    }

    public List<Task> getData() {
        return data;
    }

    public void setData(List<Task> data) {
        this.data = data;
    }

    public void setShowCompleted(boolean showCompleted) {
        this.showCompleted = showCompleted;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** Orders the tasks by when they were finished, the latest first (unfinished last). */
    public void sortByCompleted() {
        // Sorts data in place. A missing finish date becomes an empty string, which compares
        // lowest as text and so ends up last in this descending order. Later finish strings come
        // first, which matches time order only while they all share one fixed-width format.
        Collections.sort(data, new Comparator<Task>() {
            @Override
            public int compare(Task a, Task b) {
                String fa = a.getFinished_date() != null ? a.getFinished_date() : "";
                String fb = b.getFinished_date() != null ? b.getFinished_date() : "";
                return fb.compareTo(fa);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    private List<Task> shown() {
        shown.clear();
        for (Task task : data) {
            // A task counts as finished when its finish date is non-empty. With showCompleted set,
            // every task is kept.
            if (showCompleted || TextUtils.isEmpty(task.getFinished_date())) {
                shown.add(task);
            }
        }
        return shown;
    }

    @Override
    public int getItemCount() {
        // With three visible tasks and hasMore set, the count is 4 and position 3 is the load-more
        // row.
        return shown().size() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < shown().size() ? TYPE_TASK : TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            // RecyclerView.ViewHolder is abstract, so the load-more row uses an empty anonymous
            // subclass around the plain text layout.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.gen2_item_text, parent, false)) {
            };
        }
        return new TaskHolder(LayoutInflater.from(context).inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only the load-more row reaches this branch. It just shows the load-more label and gets
        // no listeners.
        if (!(holder instanceof TaskHolder)) {
            TextView more = (TextView) holder.itemView.findViewById(R.id.gen2_item_title);
            if (more != null) {
                more.setText(R.string.gen2_load_more);
            }
            return;
        }
        TaskHolder taskHolder = (TaskHolder) holder;
        final Task task = shown().get(position);
        taskHolder.color.setBackgroundResource(TaskUtil.getTaskColorImgRes(task.getColor()));
        taskHolder.title.setText(task.getTitle());
        String charge = task.getCharge_user() != null ? task.getCharge_user().getName() : "";
        // A finished task shows its finish date instead of its deadline. With neither date, the
        // date part is empty.
        String date = !TextUtils.isEmpty(task.getFinished_date()) ? task.getFinished_date()
                : task.getExpire_date() != null ? task.getExpire_date() : "";
        // The check also covers a charge user whose name is null, so the format never prints a
        // null name.
        taskHolder.info.setText(context.getString(R.string.gen2_task_info, charge != null ? charge : "", date));
        taskHolder.star.setSelected(task.getIsFavorite() == 1);
        // The favourite flag both selects the star and picks its drawable; only the value 1 counts
        // as starred.
        taskHolder.star.setImageResource(task.getIsFavorite() == 1 ? R.drawable.star_selected : R.drawable.star_unselected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // The bounds check against the freshly filtered list drops taps on a row that has
                // left the adapter or whose index now falls past the visible tasks.
                if (onItemClickListener != null && index >= 0 && index < shown().size()) {
                    onItemClickListener.onItemClick(v, index, shown().get(index));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int index = holder.getAdapterPosition();
                // Returns false, leaving the press unconsumed, when there is no listener or the
                // row is out of range.
                return onItemLongClickListener != null && index >= 0 && index < shown().size()
                        && onItemLongClickListener.onItemLongClick(v, index, shown().get(index));
            }
        });
        taskHolder.star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (onItemChildClickListener != null && index >= 0 && index < shown().size()) {
                    onItemChildClickListener.onItemChildClick(v, index, shown().get(index));
                }
            }
        });
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        final View color;
        final TextView title;
        final TextView info;
        final ImageView star;

        TaskHolder(View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.v_task_color);
            title = (TextView) itemView.findViewById(R.id.tv_task_title);
            info = (TextView) itemView.findViewById(R.id.tv_task_info);
            star = (ImageView) itemView.findViewById(R.id.iv_task_star);
        }
    }
}

/*
 * Draws a simple bar chart of a project's tasks over time in a list. The presenter is set up with
 * the folder id from the intent and then asked for tasks. loadData or loadFinishData flattens
 * every stage's tasks into mTasks and works out the shared range mFrom..mTo. The adapter then
 * splits each row into three weighted views (gap before, bar, gap after) whose weights are
 * fractions of that range. startOf and endOf fall back to the range ends when a time is missing.
 */
package com.lorbedor.presentation.ui.task;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.presentation.biz.TaskBiz;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.IProjectDetailTaskFragmentPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectDetailTaskFragmentView;
import com.dalteza.utils.DateUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * The time line of a project's unfinished tasks: one bar per task from its start to its deadline,
 * placed between the earliest start and the latest deadline. Tasks without a deadline run to the
 * end.
 */
@RequireBundler
public class TaskGanttChartActivity extends BaseActivityV2 implements IProjectDetailTaskFragmentView {

    /**
     * One day in milliseconds; it is the minimum bar length and pushes a date-only deadline to the
     * end of its day.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Inject
    IProjectDetailTaskFragmentPresenter mPresenter;

    @Arg
    String mFolderId;

    /**
     * mTasks feeds the adapter; mFrom and mTo are the chart range in epoch milliseconds, set by
     * loadData before the adapter is notified.
     */
    private final List<Task> mTasks = new ArrayList<>();
    private long mFrom;
    private long mTo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_simple_list;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Runs after Dagger so mPresenter exists, and fills mFolderId from the intent before init
        // reads it; swapping the two calls would pass a null folder id.
        Bundler.inject(this);
        mPresenter.init(mFolderId, null);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_gantt);
        findViewById(R.id.srl_task_list).setEnabled(false);
        ((TextView) findViewById(R.id.tv_empty)).setText(R.string.task_list_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_gantt, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Task task = mTasks.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_gantt_title)).setText(task.task_name);
                View before = holder.itemView.findViewById(R.id.v_gantt_before);
                View bar = holder.itemView.findViewById(R.id.v_gantt_bar);
                View after = holder.itemView.findViewById(R.id.v_gantt_after);
                long start = startOf(task);
                long end = endOf(task);
                // At least 1, so a zero-length range cannot divide by zero. Example: with a range
                // from day 0 to day 4, a start at day 0 and a deadline parsed as day 2 give an end
                // at day 3, so the weights are 0, 0.75 and 0.25.
                float total = Math.max(1, mTo - mFrom);
                weight(before, (start - mFrom) / total);
                // The bar never drops below one day's share, so a very short or inverted span
                // still shows a visible bar.
                weight(bar, Math.max(DAY, end - start) / total);
                weight(after, Math.max(0, mTo - end) / total);
                int color = TaskBiz.getTaskColor(task.color);
                // A color that TaskBiz maps to 0 falls back to a fixed opaque color.
                bar.setBackgroundColor(color == 0 ? 0xFF2196F3 : color);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundler.taskDetailActivity(task.task_id).start(TaskGanttChartActivity.this);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mTasks.size();
            }
        });
    }

    /**
     * Negative weights are clamped to 0, and the params are set again so the row is laid out anew;
     * the cast requires each of these views to sit in a LinearLayout.
     */
    private static void weight(View view, float weight) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.weight = Math.max(0, weight);
        view.setLayoutParams(lp);
    }

    /**
     * Returns -1 for an empty or unparseable text, which callers read as no time.
     */
    private static long time(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        Date date = DateUtil.getDateFromAPI(text, pattern);
        return date == null ? -1 : date.getTime();
    }

    private long startOf(Task task) {
        long start = time(task.start_time, "yyyy-MM-dd HH:mm:ss");
        return start < 0 ? mFrom : start;
    }

    /**
     * A deadline is a date only, so a day is added to cover that whole day; with no deadline the
     * bar runs to the range end.
     */
    private long endOf(Task task) {
        long end = time(task.dead_line, "yyyy-MM-dd");
        return end < 0 ? mTo : end + DAY;
    }

    @Override
    protected void initData() {
        mPresenter.getTasks();
    }

    @Override
    public void loadData(ProjectDetail projectDetail) {
        mTasks.clear();
        if (projectDetail.stages != null) {
            for (ProjectBoard stage : projectDetail.stages) {
                if (stage.tasks != null) {
                    mTasks.addAll(stage.tasks);
                }
            }
        }
        // Starts inverted so the first real time sets both ends; start times widen mTo by a day
        // and deadlines widen mFrom, so every known time lies inside the range.
        mFrom = Long.MAX_VALUE;
        mTo = Long.MIN_VALUE;
        for (Task task : mTasks) {
            long start = time(task.start_time, "yyyy-MM-dd HH:mm:ss");
            long end = time(task.dead_line, "yyyy-MM-dd");
            if (start >= 0) {
                mFrom = Math.min(mFrom, start);
                mTo = Math.max(mTo, start + DAY);
            }
            if (end >= 0) {
                mTo = Math.max(mTo, end + DAY);
                mFrom = Math.min(mFrom, end);
            }
        }
        // No task had a parseable time, or there were no tasks: the range becomes one day from now
        // so the weights stay finite.
        if (mFrom == Long.MAX_VALUE) {
            mFrom = System.currentTimeMillis();
            mTo = mFrom + DAY;
        }
        findViewById(R.id.tv_empty).setVisibility(mTasks.isEmpty() ? View.VISIBLE : View.GONE);
        ((RecyclerView) findViewById(R.id.rv_task_list)).getAdapter().notifyDataSetChanged();
    }

    @Override
    public void addSubTasks(Task fatherTask, List<Task> subTasks, int position) {
    }

    @Override
    public void loadFinishData(ProjectDetail projectDetail) {
        loadData(projectDetail);
    }

    @Override
    public void onAddBoardSuccess(String stageName, int newItemPosition, String stageId) {
    }

    @Override
    public void finishParentActivity() {
        finish();
    }
}

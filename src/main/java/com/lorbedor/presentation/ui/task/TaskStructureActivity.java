/*
 * Shows a task's place in its hierarchy as a flat list: its parent, the task itself, then its
 * sub-tasks. It reuses the member screen's presenter and view interface. initInjector hands the
 * argument task to the presenter, initData asks it to refresh, and renderTask rebuilds the rows
 * from the task it receives. Tapping a row other than the current task opens that task's detail
 * screen.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.TaskRowAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.TaskMemberPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskMemberView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Where a task stands: its parent (if any), the task and its sub-tasks; a tap opens one.
 */
@RequireBundler
public class TaskStructureActivity extends BaseActivityV2 implements ITaskMemberView {

    @Inject
    TaskMemberPresenter<ITaskMemberView> mPresenter;

    @Arg
    Task mTask;

    private final TaskRowAdapter mAdapter = new TaskRowAdapter();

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
        Bundler.inject(this);
        // setTask needs mTask, so the arguments are read on the line above first.
        mPresenter.setTask(mTask);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_structure);
        // Pull-to-refresh is switched off; rows change only when renderTask runs.
        findViewById(R.id.srl_task_list).setEnabled(false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Task task = mAdapter.getItem(position);
                // Compares with Task.equals against mTask, which renderTask replaces, so tapping
                // the current task's own row does nothing.
                if (!task.equals(mTask)) {
                    Bundler.taskDetailActivity(task.task_id).start(TaskStructureActivity.this);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.refresh();
    }

    @Override
    public void renderTask(Task task) {
        mTask = task;
        // Example: a task with a parent and two sub-tasks gives four rows, in the order parent,
        // task, first sub-task, second sub-task; with neither, only the task itself is listed.
        ArrayList<Task> rows = new ArrayList<>();
        if (task.parent_task != null) {
            rows.add(task.parent_task);
        }
        rows.add(task);
        if (task.sub_tasks != null) {
            rows.addAll(task.sub_tasks);
        }
        // The list always contains at least the task, so the empty text is hidden every time.
        mAdapter.setData(rows);
        ((TextView) findViewById(R.id.tv_empty)).setVisibility(View.GONE);
    }
}

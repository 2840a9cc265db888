/*
 * Lists candidate parent tasks for mTask and returns the chosen one through the event bus.
 * initInjector injects the presenter and reads the arguments, and initData asks the presenter for
 * candidates using the task's id. The list arrives in renderCandidates. A tap posts an
 * EventParentTaskSelected carrying the opening class, the original task and the tapped row, then
 * closes the screen.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.TaskRowAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventParentTaskSelected;
import com.lorbedor.presentation.ui.task.presenter.TaskParentListPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskParentListView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.List;

import javax.inject.Inject;

/**
 * Picks the parent of a task among the tasks of its project (never itself or one of its
 * sub-tasks). The pick goes back to the opening screen (class + task).
 */
@RequireBundler
public class TaskParentListActivity extends BaseActivityV2 implements ITaskParentListView {

    @Inject
    TaskParentListPresenter<ITaskParentListView> mPresenter;

    @Arg
    Class mFromClass;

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
        // Fills mFromClass and mTask from the intent; both are used later, in initData and in the
        // tap handler.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_link_parent);
        // Pull-to-refresh is switched off, because the candidate list is requested only once, in
        // initData.
        findViewById(R.id.srl_task_list).setEnabled(false);
        ((TextView) findViewById(R.id.tv_empty)).setText(R.string.task_parent_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The event carries mFromClass and mTask, so a receiver can check that the pick
                // belongs to the screen and task that opened this picker; it is posted before
                // finish().
                MDEventBus.getBus().post(new EventParentTaskSelected(mFromClass, mTask, mAdapter.getItem(position)));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Candidates are requested by the id of the argument task, so mTask must have come in the
        // intent.
        mPresenter.getCandidates(mTask.task_id, null);
    }

    @Override
    public void renderCandidates(List<Task> tasks) {
        mAdapter.setData(tasks);
        // The empty text set in setView shows only when no candidate is returned.
        findViewById(R.id.tv_empty).setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

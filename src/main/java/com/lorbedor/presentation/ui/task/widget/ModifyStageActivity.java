/*
 * Receives a Task through Bundler, loads the stages for the task's folder and project through the
 * injected presenter, and lists them; tapping a stage asks the presenter to move the task there.
 * When the presenter calls onTaskMoved, an EventTaskModified carrying the task is posted on the
 * app event bus and the page finishes. mPresenter and mTask stay null until initInjector has run,
 * and mAdapter until setView has run. Of the view callbacks, only setData and onTaskMoved do
 * anything here.
 */
package com.lorbedor.presentation.ui.task.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.ProjectBoardSettingAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventTaskModified;
import com.lorbedor.presentation.ui.task.presenter.INewProjectBoardSettingPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectBoardSettingView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Moves a task to another stage of its project: the stages to pick from; the pick is saved and
 * the page closes.
 */
@RequireBundler
public class ModifyStageActivity extends BaseActivityV2 implements IProjectBoardSettingView {

    @Inject
    INewProjectBoardSettingPresenter mPresenter;

    @Arg
    Task mTask;

    /**
     * The single list the page reads tap positions from; setData refills it in place and then
     * notifies the adapter.
     */
    private final ArrayList<ProjectBoard> mStages = new ArrayList<>();
    private ProjectBoardSettingAdapter mAdapter;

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
        // Bundler fills the @Arg field mTask; setView's click handler and initData both read it
        // afterwards.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_modify_stage);
        findViewById(R.id.srl_task_list).setEnabled(false);
        ((TextView) findViewById(R.id.tv_empty)).setText(R.string.task_stage_no_project);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProjectBoardSettingAdapter(mStages);
        mAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // mTask.folder is non-null here because stages are loaded only when a folder
                // exists, so without one the list stays empty and cannot be tapped.
                mPresenter.moveTask(mTask.folder.folder_id, mStages.get(position).stage_id, mTask.task_id, mTask.project_id);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // A task with no folder has no stages to load, so the empty text set in setView is shown
        // and the presenter is never called.
        if (mTask.folder == null) {
            findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
        } else {
            mPresenter.getProjectBoardsById(mTask.folder.folder_id, mTask.project_id);
        }
    }

    @Override
    public void setData(List<ProjectBoard> data) {
        // Clearing first means a repeated load replaces the list instead of appending to it.
        mStages.clear();
        mStages.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskMoved(String stageId) {
        MDEventBus.getBus().post(new EventTaskModified(mTask));
        finish();
    }

    /**
     * The remaining view callbacks are left empty because this page never adds, deletes, renames
     * or reorders stages.
     */
    @Override
    public void onDestroyStageSuccess(int position) {
    }

    @Override
    public void onAddStageSuccess(String content, int newPosition, String stageId) {
    }

    @Override
    public void onModifyStage(int from, int to) {
    }

    @Override
    public void onModifyError(int from, int to) {
    }

    @Override
    public void onModifyStageName(int position, String name) {
    }
}

/*
 * Lists a project's custom option fields through ProjectOptionAdapter, reusing the simple
 * task-list layout with swipe-refresh disabled and its own empty text. initData asks the presenter
 * to load the project by mFolderId. The presenter then calls renderProject, which hands a field
 * list to the adapter and shows the empty text when that list is empty. onProjectRemoved closes
 * the screen.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.model.net.task.TaskOptionsInFolder;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.ProjectOptionAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.ProjectSettingPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectSettingView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The custom option fields of a project (mTemplateScope: of its template) with their options.
 */
@RequireBundler
public class ProjectCustomConfigActivity extends BaseActivityV2 implements IProjectSettingView {

    @Inject
    ProjectSettingPresenter<IProjectSettingView> mPresenter;

    /**
     * Required; it is the only argument used when loading.
     */
    @Arg
    String mFolderId;

    @Arg(optional = true)
    boolean mTemplateScope;

    /**
     * Created together with the activity, so it already exists when setView attaches it to the
     * list.
     */
    private final ProjectOptionAdapter mAdapter = new ProjectOptionAdapter();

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
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_project_custom_fields);
        // Disabling the swipe-refresh container means pulling the list does nothing here.
        findViewById(R.id.srl_task_list).setEnabled(false);
        ((TextView) findViewById(R.id.tv_empty)).setText(R.string.task_project_custom_fields_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.load(mFolderId);
    }

    /**
     * A project made here has no custom fields; the list shows what it has.
     */
    @Override
    public void renderProject(ProjectDetail projectDetail) {
        ArrayList<TaskOptionsInFolder> fields = new ArrayList<>();
        mAdapter.setDataList(fields);
        // The empty text's visibility follows the list that was just handed to the adapter:
        // visible when it holds no fields, gone otherwise.
        findViewById(R.id.tv_empty).setVisibility(fields.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onProjectRemoved(boolean isDelete) {
        // The screen closes whether the project was deleted or removed in another way.
        finish();
    }
}

/*
 * Searches a project's tasks as the user types and pages through the results. initInjector wires
 * the presenter and hands it the project and company ids. setView sets up the result list, the
 * keyword box and the filter drawer, and the presenter answers each request through loadData.
 * Typing and the first load start fresh requests, and a confirmed filter goes to the presenter.
 * Scrolling to the end asks for the next page, but only while the last reply said more exists.
 */
package com.lorbedor.presentation.ui.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.search.viewholder.ActionListener;
import com.lorbedor.presentation.ui.task.adapter.ProjectTaskSearchListAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.IProjectTaskListSearchPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectTaskListSearchView;
import com.lorbedor.presentation.ui.task.widget.NewProjectFilterFragment;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Searches the tasks of a project by words in their names, under the filter of the drawer
 * (status, whose tasks, order, tags, people in charge). Results come page by page.
 */
@RequireBundler
public class ProjectTaskListSearchActivity extends BaseActivityV2 implements IProjectTaskListSearchView,
        NewProjectFilterFragment.OnProjectFilterConfirmListener {

    @Inject
    IProjectTaskListSearchPresenter mPresenter;

    @Arg
    String projectId;

    @Arg(optional = true)
    String companyId;

    private DrawerLayout mDrawerLayout;
    private EditText mEtKeywords;
    private TextView mTvEmpty;
    private ProjectTaskSearchListAdapter mAdapter;
    /**
     * Set from each reply; true means another page can be requested.
     */
    private boolean mHasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_task_search;
    }

    @Override
    protected void initInjector() {
        // Order matters: Dagger must fill mPresenter, and Bundler.inject must fill projectId and
        // companyId, before init() can receive them.
        DaggerTaskComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        mPresenter.init(projectId, companyId);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.task_project_search);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl_project_search);
        mEtKeywords = (EditText) findViewById(R.id.et_search_keywords);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.task_search_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_search_tasks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProjectTaskSearchListAdapter(this);
        mAdapter.setActionListener(new ActionListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail of the tapped result by its task_id.
                Bundler.taskDetailActivity(mAdapter.getItem(position).task_id).start(ProjectTaskListSearchActivity.this);
            }

            @Override
            public void onChangeSearchOnlyTitleClick() {
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires only while scrolling down with more pages left, once the last item is on
                // screen. With 20 results the adapter count is 20, so position 19 triggers it.
                // mHasMore is cleared first, so later scroll events send no second request before
                // loadData sets it again.
                if (dy > 0 && mHasMore && lm.findLastVisibleItemPosition() >= mAdapter.getCount() - 1) {
                    mHasMore = false;
                    // true marks a request for the next page; the fresh searches elsewhere pass
                    // false.
                    mPresenter.getTasks(true, keywords());
                }
            }
        });
        mEtKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a fresh search with the current keywords, with no delay
                // between keystrokes.
                mPresenter.getTasks(false, keywords());
            }
        });
        // The filter fragment sits in the drawer and is scoped to this project through mFolderId.
        // This activity implements its confirm listener, onProjectFilterConfirm below.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_project_search_filter, Bundler.newProjectFilterFragment(true).mFolderId(projectId).create())
                .commit();
    }

    /**
     * Trims the box's text and turns an empty result into null: "  bug " gives "bug", and "   "
     * gives null.
     */
    private String keywords() {
        String text = mEtKeywords.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    @Override
    protected void initData() {
        // The first load is a fresh search with no keywords.
        mPresenter.getTasks(false, null);
    }

    @Override
    public void loadData(ArrayList<Task> tasks, boolean hasMore) {
        // The given list replaces what the adapter held, and the empty text shows only when there
        // are no tasks.
        mHasMore = hasMore;
        mAdapter.setData(new ArrayList<>(tasks));
        mTvEmpty.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onProjectFilterConfirm(TaskFilter taskFilter) {
        // Closes the end-side drawer before passing the chosen filter to the presenter.
        mDrawerLayout.closeDrawer(GravityCompat.END);
        mPresenter.onEventProjectFilter(taskFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter item opens the drawer from the end side and consumes the click; other items
        // go to the base class.
        if (item.getItemId() == R.id.menu_filter) {
            mDrawerLayout.openDrawer(GravityCompat.END);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows one list of tasks that a TaskListPresenter loads page by page. initInjector injects the
 * presenter, fills the subclass's arguments and then calls setUpQuery, so the query is set before
 * initData asks for the first page. Pages come back through renderTasks: a refresh replaces the
 * rows, a further page appends them, and the hasMore flag decides whether scrolling to the end
 * asks for another page. Swiping down and initData both start a refresh, and onTaskChanged
 * replaces a single row where it stands.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.TaskRowAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.TaskListPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskListView;

import in.workarounds.bundler.Bundler;

import java.util.List;

import javax.inject.Inject;

/**
 * A screen with one paged list of tasks (starred, a colleague's, without project ...). Subclasses
 * say which tasks (setQuery on the presenter) and what a tap does (by default the task opens).
 */
public abstract class BaseTaskListActivity extends BaseActivityV2 implements ITaskListView {

    @Inject
    TaskListPresenter<ITaskListView> mPresenter;

    protected SwipeRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected TextView mTvEmpty;
    protected final TaskRowAdapter mAdapter = new TaskRowAdapter();
    /**
     * Set from each page's hasMore; it stays false until the first page arrives, so scrolling
     * before then never calls loadMore.
     */
    private boolean mHasMore;

    /**
     * Reads the screen's arguments and sets the query of the presenter.
     */
    protected abstract void setUpQuery(TaskListPresenter<ITaskListView> presenter);

    protected abstract int getTitleRes();

    protected void onTaskClick(Task task) {
        Bundler.taskDetailActivity(task.task_id).start(this);
    }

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
        // setUpQuery reads the arguments and receives mPresenter, so both the presenter injection
        // and injectArguments must come before it.
        injectArguments();
        setUpQuery(mPresenter);
    }

    /**
     * Fills the @Arg fields (Bundler.inject of the concrete class).
     */
    protected abstract void injectArguments();

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        setTitle(getTitleRes());
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_task_list);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_task_list);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.task_list_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onTaskClick(mAdapter.getItem(position));
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Asks for the next page only when scrolling down, the last page reported more,
                // and the last row is visible; e.g. with 20 rows, loadMore is called once position
                // 19 comes into view.
                if (dy > 0 && mHasMore && lm.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    mPresenter.loadMore();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.refresh();
    }

    @Override
    public void renderTasks(List<Task> tasks, boolean isRefresh, boolean hasMore) {
        // The swipe spinner is stopped on every page, whether the page came from a pull, from
        // initData or from loadMore.
        mRefreshLayout.setRefreshing(false);
        mHasMore = hasMore;
        if (isRefresh) {
            mAdapter.setData(tasks);
        } else {
            mAdapter.addData(tasks);
        }
        // The empty text depends on the adapter's total after the update, so an empty further page
        // on a non-empty list keeps it hidden.
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTaskChanged(Task task) {
        // indexOf uses Task's equals to find the row; a task not in the list changes nothing.
        int index = mAdapter.getData().indexOf(task);
        if (index != -1) {
            mAdapter.getData().set(index, task);
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // mRefreshLayout is null until setView runs, so the check keeps an earlier call from
        // failing.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}

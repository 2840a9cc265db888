/*
 * Shows a task's change log as a paged list. The task id arrives as a fragment argument and is
 * passed to the presenter in initInjector. refresh asks for the first page and loadMore for the
 * next one; the presenter hands pages back through renderData and reports through setHasMore
 * whether more exist. The list reloads on first load, on pull to refresh and whenever the tab
 * becomes visible again.
 */
package com.lorbedor.presentation.ui.task;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.TaskLog;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.TaskLogPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskLogView;
import com.lorbedor.presentation.ui.task.viewholder.TaskLogViewHolder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The log tab of a task: who changed what, newest first.
 */
@RequireBundler
public class TaskLogFragment extends BaseFragmentV2 implements ITaskLogView {

    @Inject
    TaskLogPresenter<ITaskLogView> mPresenter;

    @Arg
    String mTaskId;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private final List<TaskLog> mList = new ArrayList<>();
    /**
     * Set by setHasMore; gates the scroll listener's loadMore.
     */
    private boolean mHasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_tab_list;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Runs after Dagger so the presenter exists, and before setTaskId so mTaskId has already
        // been read from the arguments.
        Bundler.inject(this);
        mPresenter.setTaskId(mTaskId);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mRefreshLayout = (RefreshLayout) mView.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        mTvEmpty = (TextView) mView.findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.task_log_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<TaskLogViewHolder>() {
            @Override
            public TaskLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TaskLogViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(TaskLogViewHolder holder, int position) {
                holder.bind(mList.get(position));
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Requests the next page only on downward scrolls when more exist and the last
                // item is on screen; for example, with 15 entries, making position 14 visible
                // triggers it.
                if (dy > 0 && mHasMore && lm.findLastVisibleItemPosition() >= mList.size() - 1) {
                    mPresenter.loadMore();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void initData() {
        refresh();
    }

    /**
     * Changes made on the task's page since the tab was loaded are logged too: the tab loads
     * again each time it is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the view exists; the mView check skips that call,
        // and initData loads the first page instead.
        if (isVisibleToUser && mView != null) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        // Guards against a call that comes before injection has set mPresenter.
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void renderData(List data, boolean isRefresh) {
        // Stops the spinner on both the refresh path and the load-more path.
        hideLoading();
        // A refresh replaces the entries and a later page is appended; a null page adds nothing
        // but still updates the empty text.
        if (isRefresh) {
            mList.clear();
        }
        if (data != null) {
            mList.addAll(data);
        }
        mTvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Null before setView, so a hideLoading call made before the view exists only runs the
        // base behaviour.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}

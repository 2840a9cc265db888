/*
 * Shows a task's file comments in a paged list driven by TaskFilePresenter. initInjector builds
 * the Dagger component, reads the Bundler arguments and gives the presenter the task id. initData
 * and pull-to-refresh both go through refresh(). The presenter answers through renderData, which
 * replaces the list on a refresh and appends a page otherwise. It also calls setHasMore, which
 * gates the scroll listener's loadMore call.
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
import com.lorbedor.domain.viewdata.task.vm.TaskCommentVM;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.TaskFilePresenter;
import com.lorbedor.presentation.ui.task.view.ITaskFileView;
import com.lorbedor.presentation.ui.task.viewholder.TaskFileViewHolder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The files tab of a task: the comments that carry pictures or documents, newest first. Pull to
 * reload; the next page loads when the end is reached.
 */
@RequireBundler
public class TaskFileFragment extends BaseFragmentV2 implements ITaskFileView {

    @Inject
    TaskFilePresenter<ITaskFileView> mPresenter;

    @Arg
    String mTaskId;

    @Arg(optional = true)
    String mTaskName;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    /**
     * Backing list of the adapter. Only renderData changes it; the scroll listener reads its size.
     */
    private final List<TaskCommentVM> mList = new ArrayList<>();
    /**
     * False until the presenter calls setHasMore, so no further page is requested before then.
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
        Bundler.inject(this);
        // Must follow Bundler.inject, which fills mTaskId from the arguments; before that call the
        // field is still null.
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
        mTvEmpty.setText(R.string.task_file_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<TaskFileViewHolder>() {
            @Override
            public TaskFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TaskFileViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(TaskFileViewHolder holder, int position) {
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
                // Loads more only when scrolling down, more pages exist and the last item is
                // visible. With 20 items, a last visible position of 19 satisfies 19 >= 19 and
                // fires loadMore.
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

    @Override
    public void refresh() {
        // mPresenter is null until initInjector has run.
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void renderData(List data, boolean isRefresh) {
        // Stops the spinner for refreshes and appended pages alike.
        hideLoading();
        // A refresh replaces the list; any other call appends a page.
        if (isRefresh) {
            mList.clear();
        }
        // Null data adds nothing, so a refresh with null leaves the list empty and shows the empty
        // text.
        if (data != null) {
            mList.addAll(data);
        }
        // Checked after the merge, so an empty page appended to a non-empty list keeps the text
        // hidden.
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
        // mRefreshLayout is null until setView has run.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}

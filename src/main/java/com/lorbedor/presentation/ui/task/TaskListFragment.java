/*
 * Shows the user's task list with paging, pull to refresh, swipe actions and a filter drawer. The
 * presenter delivers pages through renderTasks into mAll, and applyLocalFilter copies into mShown
 * the tasks that match the chosen colour and tags; the adapter, click handlers and paging all
 * index mShown. Confirming the drawer stores the container's TaskFilter and restarts loading from
 * the server, while a colour choice only refilters locally. Event-bus messages about created,
 * deleted, modified or status-changed tasks either refresh the list or patch mAll in place.
 */
package com.lorbedor.presentation.ui.task;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.TaskTag;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.event.EventTaskCreated;
import com.lorbedor.presentation.ui.task.event.EventTaskDeleted;
import com.lorbedor.presentation.ui.task.event.EventTaskModified;
import com.lorbedor.presentation.ui.task.event.EventTaskStatusChanged;
import com.lorbedor.presentation.ui.task.presenter.TaskListPresenter;
import com.lorbedor.presentation.ui.task.view.ITaskListView;
import com.lorbedor.presentation.ui.task.view.util.TaskItemTouchHelperCallback;
import com.lorbedor.presentation.ui.task.viewholder.TaskViewHolder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * My tasks: those I am in charge of, created or take part in, unfinished first page by default.
 * The filter drawer chooses status and kind (asked from the server) and a colour and tags (applied
 * here, to the loaded tasks). Swiping a task right finishes or reopens it, left stars it.
 */
@RequireBundler
public class TaskListFragment extends BaseFragmentV2 implements ITaskListView, TaskFilterFragment.TaskFilterLayoutContainer,
        TaskFilterFragment.OnColorFilterListener {

    @Inject
    TaskListPresenter<ITaskListView> mPresenter;

    private DrawerLayout mDrawerLayout;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private TextView mTvFilter;
    private TaskFilterContainerFragment mFilterContainer;

    /** Everything loaded, and what the colour and tag filter lets through. */
    private final List<Task> mAll = new ArrayList<>();
    private final List<Task> mShown = new ArrayList<>();
    /**
     * Starts empty and is replaced on each drawer confirm; both the server query and the tag part
     * of the local filter read it.
     */
    private TaskFilter mTaskFilter = new TaskFilter.Builder().build();
    /** -1: any colour. */
    private int mColor = -1;
    /**
     * Last-page flag from the presenter; while false, scrolling loads nothing more.
     */
    private boolean mHasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_task_list;
    }

    @Override
    protected void initInjector() {
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods receive
        // events only in between.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mDrawerLayout = (DrawerLayout) mView.findViewById(R.id.dl_task_list);
        mRefreshLayout = (RefreshLayout) mView.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        mTvEmpty = (TextView) mView.findViewById(R.id.tv_empty);
        mTvFilter = (TextView) mView.findViewById(R.id.tv_task_list_filter);
        mTvEmpty.setText(R.string.task_list_empty);
        mTvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTaskFilterLayout();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<TaskViewHolder>() {
            @Override
            public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TaskViewHolder(parent, new OnRecyclerItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Positions index mShown, not mAll, because mShown is what the adapter
                        // displays.
                        Bundler.taskDetailActivity(mShown.get(position).task_id).start(getActivity());
                    }
                });
            }

            @Override
            public void onBindViewHolder(TaskViewHolder holder, int position) {
                final Task task = mShown.get(position);
                holder.bind(task);
                // A long press edits the task's tags.
                holder.mFlTaskContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Bundler.addTaskTagActivity(task.task_id, AddTaskTagActivity.tagsOf(task)).start(getActivity());
                        return true;
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mShown.size();
            }
        });
        new ItemTouchHelper(new TaskItemTouchHelperCallback(true) {
            @Override
            public void onSwipeRight(RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                // Rebinding the swiped row brings it back into view; this method does not remove
                // or change the task in mShown itself.
                mRecyclerView.getAdapter().notifyItemChanged(position);
                mPresenter.toggleStatus(mShown.get(position));
            }

            @Override
            public void onSwipeLeft(RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                mRecyclerView.getAdapter().notifyItemChanged(position);
                mPresenter.toggleStar(mShown.get(position));
            }
        }).attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Asks for the next page once the user scrolls down, more pages exist and the last
                // shown item is visible; for example, with 20 shown tasks, reaching position 19
                // triggers loadMore.
                if (dy > 0 && mHasMore && lm.findLastVisibleItemPosition() >= mShown.size() - 1) {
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

        // The filter drawer is a child fragment that starts from the current mTaskFilter; its
        // confirm button hands the edited filter back.
        mFilterContainer = Bundler.taskFilterContainerFragment(TaskFilterContainerFragment.PageType.DEFAULT, false)
                .mTaskFilter(mTaskFilter)
                .create();
        mFilterContainer.setOnConfirmButtonClickListener(new TaskFilterFragment.OnConfirmButtonClickListener() {
            @Override
            public void onConfirmClick() {
                // The filter is read from the container only on confirm, so edits in the drawer
                // have no effect until then.
                mTaskFilter = mFilterContainer.getTaskFilter();
                mDrawerLayout.closeDrawer(GravityCompat.END);
                applyServerFilter();
            }
        });
        // replace rather than add keeps only one filter fragment in the container view even if
        // setView runs again.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_task_filter, mFilterContainer).commit();
        renderFilterLabel();
    }

    @Override
    protected void initData() {
        applyServerFilter();
    }

    /**
     * Status and kind are asked from the server; the list loads again from page 1.
     */
    private void applyServerFilter() {
        // The presenter gets the type, status and keywords; tags are not sent, because
        // applyLocalFilter applies them to the loaded tasks.
        mPresenter.setQuery(mTaskFilter.filterType, mTaskFilter.status, mTaskFilter.keywords, null, false, false);
        renderFilterLabel();
        mPresenter.refresh();
    }

    private void renderFilterLabel() {
        // A chosen colour counts as one more filter; for example, a TaskFilter count of 2 plus a
        // colour shows the counted label with 3, and a total of 0 shows the plain label.
        int count = mTaskFilter.getFilterCount() + (mColor >= 0 ? 1 : 0);
        mTvFilter.setText(count == 0 ? getString(R.string.task_filter) : getString(R.string.task_filter_count, count));
    }

    @Override
    public void showTaskFilterLayout() {
        mDrawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    public void onColorFilter(int color) {
        // Only the loaded tasks are refiltered; a colour change makes no request.
        mColor = color;
        applyLocalFilter();
        renderFilterLabel();
    }

    @Override
    public void renderTasks(List<Task> tasks, boolean isRefresh, boolean hasMore) {
        mRefreshLayout.setRefreshing(false);
        // A refresh replaces mAll, while other pages are appended; in both cases the whole list is
        // refiltered.
        if (isRefresh) {
            mAll.clear();
        }
        mAll.addAll(tasks);
        mHasMore = hasMore;
        applyLocalFilter();
    }

    /**
     * Keeps the tasks of the chosen colour that carry every chosen tag.
     */
    private void applyLocalFilter() {
        // Rebuilt from mAll each time, so mShown never keeps tasks that were dropped from mAll or
        // are now filtered out.
        mShown.clear();
        for (Task task : mAll) {
            if (matches(task, mColor, mTaskFilter.mTagVMList)) {
                mShown.add(task);
            }
        }
        mTvEmpty.setVisibility(mShown.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * color -1: any; tags empty: any.
     */
    static boolean matches(Task task, int color, List<TaskTagVM> tags) {
        // A colour of -1, or any negative value, skips the colour check.
        if (color >= 0 && task.color != color) {
            return false;
        }
        // Every chosen tag must appear among the task's tags, matched by id: chosen tags A and B
        // against a task tagged only A fail on B. A chosen tag with a null id never matches, and a
        // task with null tags fails any non-empty tag list.
        if (tags != null) {
            for (TaskTagVM tag : tags) {
                boolean found = false;
                if (task.tags != null) {
                    for (TaskTag taskTag : task.tags) {
                        if (tag.getTagId() != null && tag.getTagId().equals(taskTag.tag_id)) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onTaskChanged(Task task) {
        replace(task);
    }

    /**
     * Finds the task with Task.equals, so an instance from an event must compare equal to the
     * loaded one; tasks not in mAll are ignored.
     */
    private void replace(Task task) {
        int index = mAll.indexOf(task);
        if (index != -1) {
            mAll.set(index, task);
            // A task that no longer has the listed status leaves the list.
            if (mTaskFilter.status >= 0 && task.task_status != mTaskFilter.status) {
                // Only checked when the filter has a status of 0 or more; otherwise the updated
                // task stays.
                mAll.remove(index);
            }
            applyLocalFilter();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Subscribe
    public void onTaskCreated(EventTaskCreated event) {
        // A created task is not in mAll, so the list reloads from the server instead of being
        // patched.
        mPresenter.refresh();
    }

    @Subscribe
    public void onTaskDeleted(EventTaskDeleted event) {
        // Removal uses Task.equals with a probe that has only task_id set, so this works only if
        // equality is decided by the id.
        Task probe = new Task();
        probe.task_id = event.taskId;
        if (mAll.remove(probe)) {
            applyLocalFilter();
        }
    }

    @Subscribe
    public void onTaskModified(EventTaskModified event) {
        replace(event.task);
    }

    @Subscribe
    public void onTaskStatusChanged(EventTaskStatusChanged event) {
        replace(event.mTask);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down so events stop reaching its views.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}

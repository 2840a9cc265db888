/*
 * Shows a paged list of workflow to-do items and puts their count in the screen title.
 * initInjector fills the launch extras and the presenter. setView wires a RecyclerView whose
 * adapter reads mList, and initData asks the presenter for the first page and for the count. The
 * results arrive through renderTodoList and renderPendingCount. Scrolling down to the last row
 * asks for the next page, and pull-to-refresh reloads from the first page. mHasMore is shared by
 * the scroll listener and renderTodoList to decide when another page may be requested.
 */
package com.lorbedor.presentation.ui.workflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.net.workflow.WorkflowTodoEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowTodoPresenter;
import com.lorbedor.presentation.ui.workflow.view.IWorkflowTodoView;
import com.dalteza.utils.DateUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The plain list of items waiting for the user (title and date), page by page; a row opens the
 * item. The title carries the number waiting (mTodoCount until it is read again).
 */
public class WorkflowTodoActivity extends BaseActivityV2 implements IWorkflowTodoView {

    @Inject
    IWorkflowTodoPresenter mPresenter;

    /**
     * Package-private so WorkflowTodoActivityBundler.Parser.into() can assign it. setView shows it
     * in the title before the presenter's count arrives.
     */
    int mTodoCount;

    RefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    /**
     * The adapter's only data source. It is mutated only in renderTodoList, which then notifies
     * the adapter.
     */
    private final List<WorkflowTodoEntity> mList = new ArrayList<>();
    private boolean mHasMore;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkflowModuleComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_workflow_todo_list;
    }

    @Override
    protected void setView() {
        // Runs before the views are looked up because it only calls setTitle. With no count passed
        // at launch, mTodoCount is 0 and the plain title is shown.
        renderPendingCount(mTodoCount);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_workflow_opinion_template, parent, false)) {
                };
                // The row layout is shared with the opinion template picker. Its selection mark is
                // hidden because rows here only open an item.
                holder.itemView.findViewById(R.id.iv_selected).setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition can be NO_POSITION while the adapter's data is
                        // changing. The guard keeps mList from being indexed with -1.
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            WorkflowTodoEntity entity = mList.get(position);
                            // Opens the tapped item using its mId and mWorkId; the other three
                            // arguments are passed as 0, null and null.
                            Bundler.workflowDetailActivity(entity.mId, entity.mWorkId, 0, null, null).start(WorkflowTodoActivity.this);
                        }
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                WorkflowTodoEntity entity = mList.get(position);
                // mCreateDate is parsed with the pattern yyyy-MM-dd HH:mm:ss and reformatted by
                // DateUtil. The title and the date share one TextView, separated by a newline.
                String date = DateUtil.getFormattedDateStr(WorkflowTodoActivity.this, DateUtil.getDateFromAPI(entity.mCreateDate, "yyyy-MM-dd HH:mm:ss"));
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(entity.mTitle + "\n" + date);
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // dy > 0 ignores upward scrolls and layout passes with no movement. For example,
                // with 20 rows the request fires once row index 19 is visible and mHasMore is
                // true.
                if (dy > 0 && mHasMore && manager.findLastVisibleItemPosition() >= mList.size() - 1) {
                    // Cleared before the call so that further scroll events do not repeat the
                    // request; renderTodoList sets it again from the hasMore it receives.
                    mHasMore = false;
                    mPresenter.getTodoList(false, false);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads both the first page and the pending count.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // The second argument is true here and false in the scroll listener's next-page call.
        // getPendingCount updates the title separately from the list.
        mPresenter.getTodoList(false, true);
        mPresenter.getPendingCount();
    }

    @Override
    public void renderTodoList(List<WorkflowTodoEntity> list, boolean refresh, boolean hasMore) {
        // A refresh replaces the rows; otherwise the page is appended. For example, 20 rows plus a
        // 10-row page with refresh false gives 30 rows.
        if (refresh) {
            mList.clear();
        }
        mList.addAll(list);
        mHasMore = hasMore;
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Based on the whole list, not this page, so an empty later page does not show the empty
        // view while earlier rows remain.
        findViewById(R.id.tv_empty).setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderPendingCount(int count) {
        mTodoCount = count;
        // A count of 0 shows the plain tab title; any other count uses the format string with the
        // number.
        setTitle(count == 0 ? getString(R.string.work_flow_todo_tab) : getString(R.string.work_flow_todo_num_tab, count));
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before setView has assigned mRefreshLayout.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}

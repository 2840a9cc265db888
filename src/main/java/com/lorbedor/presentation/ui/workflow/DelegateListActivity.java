/*
 * Shows the delegation list in a RecyclerView inside a NestedScrollView and forwards refresh and
 * load-more requests to an injected presenter. The presenter's results come back through
 * putDelegationList, loadMoreDelegation and updateDelegation. Tapping the add text or a list item
 * starts the add-delegate screen through Bundler. The add text passes the company ids already
 * listed, and an item passes the tapped entity with isFromList true. The finish button asks for
 * confirmation before calling editDelegation. The click and scroll handlers read mAdapter, which
 * initData creates, so they need initData to have run before they fire.
 */
package com.lorbedor.presentation.ui.workflow;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.R2;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreOnScrollListener;
import com.lorbedor.presentation.ui.workflow.adapter.DelegateListAdapter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.presenter.IDelegateListPresenter;
import com.lorbedor.presentation.ui.workflow.view.IDelegateListView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;

import butterknife.BindView;
import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DelegateListActivity extends BaseActivityV2 implements IDelegateListView {

    @Inject
    IDelegateListPresenter mPresenter;
    @BindView(R2.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R2.id.tv_add_delegate)
    TextView mAddDelegateTextView;
    @BindView(R2.id.refresh)
    RefreshLayout mRefresh;
    @BindView(R2.id.nesScrollView)
    NestedScrollView mScrollView;
    private DelegateListAdapter mAdapter;

    @Override
    protected void initInjector() {
        // Until this runs, mPresenter stays null, and bindPresenter returns whatever it holds.
        DaggerWorkflowModuleComponent.builder()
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
        setTitle(R.string.to_do_delegate);
        // The company ids are read from the adapter data at the time of each click, not once at
        // setup.
        RxViewUtil.clicks(mAddDelegateTextView).subscribe(o -> Bundler.addDelegateActivity().mExistCompanyIds(getExistCompanyIds()).start(this));
        mRefresh.setOnRefreshListener(() -> mPresenter.getDelegationList());
        // Pull-to-refresh stays off until putDelegationList or loadMoreDelegation turns it back
        // on.
        setRefreshEnable(false);
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            // The bottom is reached when scrollY equals the child's height minus the view's
            // height. For example, 2400px of content in an 1800px view fires at scrollY 600.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                if (mAdapter.isCanLoadMore()) {
                    mPresenter.loadMoreDelegationList();
                }
            }
            // The load-more flag is cleared on every scroll event. After one request at the
            // bottom, no further page is asked for until a presenter callback sets the flag again
            // through setLoadMoreEnable.
            setLoadMoreEnable(false);
        });
    }

    /**
     * Returns an empty list when the adapter has no data. Duplicate company ids are kept in list
     * order.
     */
    private ArrayList<String> getExistCompanyIds() {
        ArrayList<String> companyIds = new ArrayList<>();
        if (mAdapter.getData() != null) {
            for (DelegationListEntity entity : mAdapter.getData()) {
                companyIds.add(entity.getCompanyId());
            }
        }
        return companyIds;
    }

    @Override
    protected void initData() {
        // This listener's onLoadMore does nothing. Paging requests come from the NestedScrollView
        // listener set in setView.
        mAdapter = new DelegateListAdapter(new LoadMoreOnScrollListener(mRecycleView) {
            @Override
            public void onLoadMore(int currentPage) {
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DelegateListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(DelegationListEntity delegateListEntity, int type) {
                // Starts the add-delegate screen with the tapped entity and isFromList true. No
                // company ids are passed here.
                Bundler.addDelegateActivity().editDelegationEntity(delegateListEntity).isFromList(true).start(DelegateListActivity.this);
            }

            @Override
            public void onFinishBtnListener(DelegationListEntity entity) {
                showSureDialog(entity);
            }
        });
    }

    @Override
    public void putDelegationList(List<DelegationListEntity> delegationList, boolean canLoadMore) {
        // Turns refresh back on, stops the spinner and replaces the adapter data with the first
        // page.
        mRefresh.setEnabled(true);
        mRefresh.setRefreshing(false);
        setLoadMoreEnable(canLoadMore);
        mAdapter.setListData(delegationList);
    }

    @Override
    public void loadMoreDelegation(List<DelegationListEntity> delegationList, boolean canLoadMore) {
        // Appends the page instead of replacing the data, and leaves the refreshing state
        // unchanged.
        mRefresh.setEnabled(true);
        setLoadMoreEnable(canLoadMore);
        mAdapter.addData(delegationList);
    }

    @Override
    public void updateDelegation() {
        mAdapter.notifyDataSetChanged();
    }

    private void setLoadMoreEnable(boolean canLoadMore) {
        mAdapter.setCanLoading(canLoadMore);
    }

    private void setRefreshEnable(boolean enable) {
        mRefresh.setEnabled(enable);
    }

    private void showSureDialog(DelegationListEntity entity) {
        new DialogBuilder(this)
                .title(R.string.end_delegation)
                .content(entity.getCompanyName())
                .positiveColor(res().getColor(R.color.blue_lorbedor))
                .positiveText(R.string.confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // On confirm, editDelegation is called with the entity shown in the dialog
                        // and 0 as the second argument.
                        mPresenter.editDelegation(entity, 0);
                    }
                })
                .show();
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delegate_list;
    }
}

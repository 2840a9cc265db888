/*
 * Lists an organisation's groups from the presenter in a RecyclerView. The fragment and the
 * adapter share one list instance, which is refilled in place. The list is requested in initData
 * and again on each pull-to-refresh, and both results go through renderGroups, which also switches
 * the empty text. The isSelect argument decides where a tap leads.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Group;
import com.lorbedor.presentation.ui.addressbook.adapter.GroupListAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnGroupItemClickListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyGroupPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGroupListView;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The groups of an organisation. A tap opens the group's page; when picking (isSelect) it opens
 * the group's members to pick from.
 */
public class CompanyGroupFragment extends BaseAddressBookFragment implements IGroupListView {

    @Arg
    String mCompanyId;
    /**
     * Read from the arguments. It decides whether a tap opens a member picker or the group's
     * detail screen.
     */
    @Arg
    boolean isSelect;

    @Inject
    ICompanyGroupPresenter mGroupPresenter;

    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvEmpty;
    /**
     * This same instance is handed to GroupListAdapter, so it must be mutated rather than
     * reassigned.
     */
    private final List<Group> mGroups = new ArrayList<>();
    private GroupListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_list;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mGroupPresenter;
    }

    @Override
    protected void setView() {
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        // The layout is a shared list layout, so the empty message is set here.
        mTvEmpty.setText(R.string.no_group);
        RecyclerView recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GroupListAdapter(mGroups);
        mAdapter.setOnGroupItemClickListener(new OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(int position, Group group) {
                if (isSelect) {
                    // In select mode the member picker always opens in SELECT_MODE_MULTIPLE.
                    showPage(Bundler.groupMemberSelectFragment(group.groupId, false, SELECT_MODE_MULTIPLE).create());
                } else {
                    Bundler.groupDetailActivity(group.groupId).start(getActivity());
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh makes the same request as the first load, and its result also returns
                // through renderGroups.
                mGroupPresenter.getCompanyGroups(mCompanyId);
            }
        });
    }

    @Override
    protected void initData() {
        mGroupPresenter.getCompanyGroups(mCompanyId);
    }

    @Override
    public void renderGroups(List<Group> groups) {
        mGroups.clear();
        // A null result counts as an empty list, so the empty text is shown.
        if (groups != null) {
            mGroups.addAll(groups);
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mGroups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        // The spinner shows during the initial load as well as during a pull-to-refresh.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }
}

/*
 * Shows app categories in a RecyclerView with pull-to-refresh. initData asks the presenter for
 * categories, which comes back through renderCategories and hideRefresh. ButterKnife binds the
 * views in onCreateView and unbinds them in onDestroyView, and the adapter shares this fragment's
 * category list.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.net.app.AppCategory;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.home.adapter.HomeAppCategoryAdapter;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListPresenter;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListView;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

public class HomeAppCategoryListFragment extends BaseFragmentV2 implements IHomeAppCategoryListView {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSwipeRefresh)
    RefreshLayout mSwipeRefresh;

    private HomeAppCategoryAdapter mAdapter;

    @Inject
    IHomeAppCategoryListPresenter mPresenter;

    /**
     * The adapter keeps this same instance, so the list must be changed in place and never
     * reassigned.
     */
    private ArrayList<AppCategory> mDataList = new ArrayList<>();

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerAPKComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built over mDataList so renderCategories only needs to notify after changing the list.
        mAdapter = new HomeAppCategoryAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        // A pull re-runs initData, which asks the presenter again.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getAppsCategoryInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview_whith_refresh;
    }

    @Override
    public void renderCategories(ArrayList<AppCategory> categories) {
        // Clear and addAll keep the adapter's reference valid; a new list would leave the adapter
        // showing old data.
        mDataList.clear();
        mDataList.addAll(categories);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefresh() {
        // Only posts a stop when a refresh is in progress.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.postRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定注解
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds after the base teardown so the view references are dropped with the destroyed
        // view.
        super.onDestroyView();
        // 解注解
        unbinder.unbind();
    }

}

/*
 * Shows project templates in a two-column grid and opens a project-creation screen for the tapped
 * one. Dagger supplies the presenter and Bundler fills the optional @Arg fields in initInjector.
 * setView wires pull-to-refresh and the adapter. initData asks the presenter for the templates of
 * mTemplateId, and the presenter answers through loadData, which refills the shared list.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.ProjectTemplate;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.task.adapter.ProjectTemplateAdapter;
import com.lorbedor.presentation.ui.task.component.DaggerTaskComponent;
import com.lorbedor.presentation.ui.task.presenter.IProjectTemplateListPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectTemplateListView;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProjectTemplatesListFragment extends BaseFragmentV2 implements IProjectTemplateListView {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.srl_main)
    SwipeRefreshLayout srlMain;

    /**
     * These arguments are optional and stay null when the caller never set them. Only mTemplateId
     * shapes the request; mProjectId and mAppId are passed on only when a real template is opened.
     */
    @Arg(optional = true)
    String mTemplateTypeName;
    @Arg(optional = true)
    String mTemplateId;
    @Arg(optional = true)
    String mProjectId;
    @Arg(optional = true)
    String mAppId;


    @Inject
    IProjectTemplateListPresenter mPresenter;
    private ProjectTemplateAdapter mAdapter;
    /**
     * Backing list for the grid; the click handler indexes it by adapter position, so it must keep
     * the order the adapter was given.
     */
    private List<ProjectTemplate> mDataList = new ArrayList<>();

    Unbinder unbinder;

    @Override
    protected void initInjector() {
        // The presenter is injected first, then Bundler copies the fragment arguments into the
        // @Arg fields that initData and the click handler read.
        DaggerTaskComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        // A pull-to-refresh repeats the same request as the first load; loadData stops the spinner
        // when the result arrives.
        srlMain.setOnRefreshListener(this::initData);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new ProjectTemplateAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A template whose templateId is null or empty opens the blank-template screen
                // with no ids. Any other template is passed on with the project and app ids,
                // either of which may still be null.
                if (TextUtils.isEmpty(mDataList.get(position).templateId)) {
                    Bundler.createEmptyTemplateProjectActivity().start(getActivity());
                } else {
                    Bundler.createTemplateProjectActivity(mDataList.get(position))
                            .mProjectId(mProjectId)
                            .mAppId(mAppId)
                            .start(getActivity());
                }
            }
        });
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_list;
    }

    @Override
    protected void initData() {
        mPresenter.getTemplates(mTemplateId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void loadData(List<ProjectTemplate> datas) {
        if (srlMain.isRefreshing()) {
            srlMain.setRefreshing(false);
        }
        // The list is refilled in place rather than replaced, because the click handler reads this
        // same list object.
        mDataList.clear();
        mDataList.addAll(datas);
        mAdapter.setDataList(mDataList);
        // The empty placeholder is toggled only when mTemplateId is "-1"; for any other id,
        // visibility is left as it was, so an empty result just shows an empty grid. For example,
        // with "-1" and zero templates, the placeholder shows and the refresh layout with its grid
        // is hidden.
        if ("-1".equals(mTemplateId)) {
            if (datas.size() == 0) {
                mLlEmptyView.setVisibility(View.VISIBLE);
                srlMain.setVisibility(View.GONE);
            } else {
                mLlEmptyView.setVisibility(View.GONE);
                srlMain.setVisibility(View.VISIBLE);
            }
        }
    }


}

/*
 * Shows six duration options, the integers 1 to 6, and reports either the tapped value or a back
 * press to the container fragment given through setContainerView. setView rebuilds the list,
 * creates the adapter with the preselected type, and then wires the clicks. Views are bound in
 * onCreateView and unbound in onDestroyView. Clicks are ignored while no container is set.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.adapter.SelectWorkFlowDurationTimeAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

public class SelectWorkFlowDurationTimeFragment extends BaseFragmentV2 {

    Unbinder unbinder;
    ImageView mIvBack;
    RecyclerView mRecyclerView;
    public ArrayList<Integer> mDataList = new ArrayList<>();
    private SelectWorkFlowDurationTimeAdapter mAdapter;
    /**
     * Read only when setView builds the adapter, so a later change does not reach a list that is
     * already shown.
     */
    int mSelectedDurationType;
    private WorkFlowCompleteFilterContainerFragment mContainerView;

    @Override
    protected void initData() {
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        // Clearing first keeps exactly six entries if setView runs again on the same instance;
        // without it the options would repeat.
        if (mDataList != null && mDataList.size() > 0) {
            mDataList.clear();
        }
        mDataList.add(1);
        mDataList.add(2);
        mDataList.add(3);
        mDataList.add(4);
        mDataList.add(5);
        mDataList.add(6);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives this same list, so positions in the adapter match indexes in
        // mDataList.
        mAdapter = new SelectWorkFlowDurationTimeAdapter(mDataList, mSelectedDurationType);
        mRecyclerView.setAdapter(mAdapter);
        // Must run after mAdapter is created, because initClick sets the row listener on it.
        initClick();
    }

    private void initClick() {
        RxViewUtil.clicks(mIvBack).subscribe(aVoid -> {
            if (mContainerView != null) {
                mContainerView.onBack();
            }
        });

        mAdapter.setOnRecyclerClickListener((view, position) -> {
            if (mContainerView != null) {
                // The position maps straight to a value: position 0 reports 1 and position 5
                // reports 6.
                mContainerView.onDurationSelected(mDataList.get(position));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this assumes the view was created.
        unbinder.unbind();
    }

    public void setContainerView(WorkFlowCompleteFilterContainerFragment containerFragment) {
        mContainerView = containerFragment;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_workflow_duration_time;
    }
}

/*
 * Shows the subscription steps screen, with its layout taken from getLayoutId and its first step
 * text filled in with the current app name.
 */
package com.lorbedor.presentation.ui.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;

public class ScheduleSubscribeFragment extends BaseFragmentV2 {

    Unbinder unbinder;
    @BindView(R.id.tv_step_1)
    TextView mTvStep1;

    @Override
    protected void setView() {
        // The step-one format string gets the current app name for two placeholders. setView
        // dereferences mTvStep1, so it must run after ButterKnife binds that field in
        // onCreateView.
        mTvStep1.setText(String.format(getString(R.string.subscribe_step_1),
                OemTypeEnumBiz.mCurrentAppName, OemTypeEnumBiz.mCurrentAppName));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding targets the view that the base class returned, so mTvStep1 exists only once
        // super.onCreateView has produced that view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView, so this assumes that call completed;
        // unbinding clears the bound view references.
        unbinder.unbind();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_subscribe;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }
}

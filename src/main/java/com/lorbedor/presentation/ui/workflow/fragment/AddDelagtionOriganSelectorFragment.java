/*
 * Shows a list of Company entries and lets the user pick one, after which the parent container is
 * told to move on to choosing rules for that company. The list arrives through fragment arguments
 * that Bundler.inject copies into mCanSelectControls, and the same objects serve as the adapter's
 * data, so their isSelected flags drive the row state. setContainerView has to be called before
 * the user taps a row, because the click handler calls the container directly.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.adapter.OriganSelectorAdapter;
import com.lorbedor.presentation.ui.workflow.view.IAddDelecationOriganSelectorContainer;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import rx.functions.Action1;

public class AddDelagtionOriganSelectorFragment extends BaseFragmentV2 {

    /**
     * Must be non-null by the time setView runs, which iterates it; it stays null if the arguments
     * were built without a list.
     */
    ArrayList<Company> mCanSelectControls;

    RecyclerView mRecyclerView;
    LinearLayout mLlRoot;

    private OriganSelectorAdapter mAdapter;
    private IAddDelecationOriganSelectorContainer mContainerView;
    private Company mSlectedControl;

    Unbinder unbinder;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_delegation_origan;
    }

    @Override
    protected void setView() {
        // Clears every isSelected flag so no row starts highlighted before the user taps one.
        resetSelected();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OriganSelectorAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDataList(mCanSelectControls);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mCanSelectControls directly because the adapter was given
                // this same list.
                mSlectedControl = mCanSelectControls.get(position);
                refreshSelected();
                mContainerView.goToSelectRulesFragment(mSlectedControl);
            }
        });

        // Subscribing to clicks on the root consumes taps on empty space in the layout so they do
        // not fall through to whatever lies behind it.
        RxViewUtil.clicks(mLlRoot)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {//过滤点击自动关闭
                    }
                });
    }

    private void resetSelected() {
        for (Company control : mCanSelectControls) {
            control.isSelected = false;
        }
    }

    /**
     * Marks only entries whose companyId equals the chosen one; for example, with ids A, B and C
     * and B tapped, B becomes true and A and C false, while duplicate ids would all be marked.
     * Every companyId must be non-null, since equals is called on it.
     */
    private void refreshSelected() {
        for (Company control : mCanSelectControls) {
            if (control.companyId.equals(mSlectedControl.companyId)) {
                control.isSelected = true;
            } else {
                control.isSelected = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    public void setContainerView(IAddDelecationOriganSelectorContainer mContainerView) {
        this.mContainerView = mContainerView;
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
        unbinder.unbind();
    }

}

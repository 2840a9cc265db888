/*
 * Shows the worksheet controls that a filter condition can be built on, lets the user pick one,
 * and hands that pick to the container. In setView the control list is read from WeakDataHolder
 * and every item's mIsSelected flag is cleared. A row click then marks only the matching control
 * as selected, redraws the list and asks the container to open the rules screen for it. A tap on
 * the root layout asks the container to go back, so setContainerView must be called before the
 * user can touch anything.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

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
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.SelectWStFilterFiledAdapter;
import com.lorbedor.presentation.ui.worksheet.view.IAddWorkSheetFilterConditionContainer;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import rx.functions.Action1;

public class AddWorkSheetFilterConditionFragment extends BaseFragmentV2 {

    /**
     * Shared by the adapter and the click handler: an adapter position is used directly as an
     * index into this list, so the two must hold the same items in the same order.
     */
    ArrayList<WorksheetTemplateControl> mCanSelectControls;

    /**
     * Set by ButterKnife.bind in onCreateView, so these views are usable only after that call has
     * run.
     */
    RecyclerView mRecyclerView;
    LinearLayout mLlRoot;

    private SelectWStFilterFiledAdapter mAdapter;

    /**
     * The control clicked last; refreshSelected compares every list item's mControlId against this
     * one's.
     */
    private WorksheetTemplateControl mSlectedControl;
    Unbinder unbinder;
    private IAddWorkSheetFilterConditionContainer mContainerView;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        //从弱引用中获取值
        try {
            // The cast to ArrayList is checked only at runtime; a failed lookup or cast is printed
            // and skipped, leaving mCanSelectControls as it was.
            mCanSelectControls = (ArrayList<WorksheetTemplateControl>) WeakDataHolder.getInstance().getData("can_select_controls_key");
        }catch (Exception e){
            e.printStackTrace();
        }
        // The same control objects come from a shared holder, and refreshSelected sets flags on
        // them, so any mark left from an earlier pick is cleared first.
        resetSelected();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SelectWStFilterFiledAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDataList(mCanSelectControls);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mSlectedControl = mCanSelectControls.get(position);
                // Marking and redrawing happen before navigating, so the list already shows the
                // pick when the user comes back to it.
                refreshSelected();
                mContainerView.goToSelectRulesFragment(mSlectedControl);
            }
        });
        // RxViewUtil.clicks turns each tap on the root layout into one event, and each event calls
        // goBack.
        RxViewUtil.clicks(mLlRoot).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mContainerView.goBack();
            }
        });
    }

    private void resetSelected(){
        for (WorksheetTemplateControl control : mCanSelectControls){
            control.mIsSelected = false;
        }
    }

    /**
     * For example, with ids A, B, C and B clicked, the flags become false, true, false; if two
     * items share the clicked id, both end up true. notifyDataSetChanged then redraws every row.
     */
    private void refreshSelected(){
        for (WorksheetTemplateControl control : mCanSelectControls){
            // equals is called on the list item's id, so every item in the list needs a non-null
            // mControlId.
            if (control.mControlId.equals(mSlectedControl.mControlId)){
                control.mIsSelected = true;
            } else {
                control.mIsSelected = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setContainerView(IAddWorkSheetFilterConditionContainer containerView) {
        this.mContainerView = containerView;
    }

    @Override
    protected void initData() {

    }

    /**
     * The base class inflates the layout first; the Unbinder is kept so onDestroyView can release
     * the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone, so the fragment does not hold on to
        // them after onDestroyView.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_work_filter_condition;
    }
}

/*
 * Shows a fixed list of workflow process types for one app and reports the user's choice to a
 * container view that drives the filter pages. initInjector pulls the selected app from the
 * arguments, initData builds the list and adapter, and setView wires the back and select-all rows.
 * Choosing select-all sends -1, picking an item sends that item's type code, and the select-all
 * tick is shown or hidden to match. Set the container with setProjectFilterContainerView before
 * the list can be clicked, because the item handler calls it directly.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.WorkFlowProcessTypeModel;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.adapter.WorkFlowProcessTypeAdapter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.view.IWorkFlowCompleteFilterContainerView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import rx.functions.Action1;

public class SelectWorkFlowProcessTypeFragment extends BaseFragmentV2 {

    /**
     * Filled from the arguments by Bundler.inject in initInjector; initData reads its
     * mSelectedProcess and mProcessType.
     */
    public HomeApp mSelectedApp;
    private WorkFlowProcessTypeAdapter mAdapter;
    private ArrayList<WorkFlowProcessTypeModel> typeList = new ArrayList<>();

    /**
     * Assigned by SelectWorkFlowProcessTypeFragment$$ViewBinder.bind and set back to null by its
     * unbinder, so they hold views only between those two calls.
     */
    RelativeLayout mRlAllSelectd;
    RecyclerView mRecyclerView;
    ImageView mIvBack;
    ImageView mIvAllSekected;
    TextView mTvTitle;

    private IWorkFlowCompleteFilterContainerView mContainerView;
    private WorkFlowProcessTypeModel mSelectedType;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkflowModuleComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_workflow_filter_app;
    }

    @Override
    protected void setView() {
        mTvTitle.setText(R.string.process_type);
        RxViewUtil.clicks(mIvBack).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mContainerView != null) {
                    mContainerView.gotoFirstPage();
                }
            }
        });
        RxViewUtil.clicks(mRlAllSelectd).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The visibility check makes a repeat tap on an already ticked row do nothing, so
                // -1 goes out only when moving from a specific type back to all.
                if (mContainerView != null && mIvAllSekected.getVisibility() != View.VISIBLE) {
                    mContainerView.onFlowTyppClick(-1);
                    mIvAllSekected.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void initData() {
        // The last argument is the process type code passed on to the container
        typeList.add(new WorkFlowProcessTypeModel(getString(R.string.work_sheet_event), R.drawable.ic_work_flow_type_table, 1));
        typeList.add(new WorkFlowProcessTypeModel(getString(R.string.time), R.drawable.ic_work_flow_type_time, 2));
        typeList.add(new WorkFlowProcessTypeModel(getString(R.string.member_event), R.drawable.ic_work_flow_type_member, 9));
        typeList.add(new WorkFlowProcessTypeModel(getString(R.string.web_hook), R.drawable.ic_work_flow_type_webhook, 6));
        typeList.add(new WorkFlowProcessTypeModel(getString(R.string.loop), R.drawable.ic_work_flow_type_loop, 13));
        typeList.add(new WorkFlowProcessTypeModel(getString(R.string.child_process), R.drawable.ic_work_flow_type_childprocess, 8));
        typeList.add(new WorkFlowProcessTypeModel(getString(R.string.custom_event), R.drawable.ic_work_flow_type_custom_actions, 7));
        typeList.add(new WorkFlowProcessTypeModel(getString(R.string.approval_process), R.drawable.ic_work_flow_type_approval, 11));
        typeList.add(new WorkFlowProcessTypeModel(getString(R.string.out_process_modify_app), R.drawable.ic_work_flow_type_outappupdate, 3));
        typeList.add(new WorkFlowProcessTypeModel(getString(R.string.process_package), R.drawable.ic_work_flow_type_process_package, 10));
        // The list order above is the order the rows are shown in, and the adapter gets this same
        // list instance.
        mAdapter = new WorkFlowProcessTypeAdapter(typeList);
        // The tick starts visible when no process is chosen yet or the app's process type is -1,
        // the value that select-all sends.
        if (mSelectedApp.mSelectedProcess == null || mSelectedApp.mProcessType == -1) {
            mIvAllSekected.setVisibility(View.VISIBLE);
        }
        mAdapter.setClickListener(new WorkFlowProcessTypeAdapter.OnClickListener() {
            @Override
            public void onItemClickListener(WorkFlowProcessTypeModel data) {
                mSelectedType = data;
                // The code, for example 2 for the second entry, goes to the container, which opens
                // the process list for that type.
                mContainerView.onFlowTyppClick(data.typeCode);
                // Hides the select-all tick, then redraws every row so the adapter can show the
                // new choice.
                mIvAllSekected.setVisibility(View.INVISIBLE);
                mAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context()));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setProjectFilterContainerView(IWorkFlowCompleteFilterContainerView containerView) {
        mContainerView = containerView;
    }
}

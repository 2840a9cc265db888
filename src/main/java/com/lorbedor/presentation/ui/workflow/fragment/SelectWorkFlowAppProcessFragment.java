/*
 * Lists the workflow processes of one app and reports the tapped process and back presses to
 * whichever parent filter container was attached. The list comes either ready-made from
 * mWorkFlowToDoFilterAppProcess or from the presenter, which receives mProcessType and mAppId and
 * delivers its results through renderAppProcessData. In initInjector, Bundler.inject runs before
 * Dagger injection, and setView must create the adapter before initData can render into it. A
 * container setter has to be called before the view is set up, because setView and the click
 * handlers read those fields.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.WorkFlowToDoFilterAppProcess;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.adapter.SelectWorkFlowAppProcessAdapter;
import com.lorbedor.presentation.ui.workflow.component.DaggerWorkflowModuleComponent;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowAppProcessPresenter;
import com.lorbedor.presentation.ui.workflow.view.ISelectWorkFlowAppProcessView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.functions.Action1;

public class SelectWorkFlowAppProcessFragment extends BaseFragmentV2 implements ISelectWorkFlowAppProcessView {

    public String mAppId;

    public String mProjectId;

    /**
     * Starts at 1, and the same value is sent both with the presenter request and to the
     * completed-filter container when a process is tapped.
     */
    int mProcessType = 1;

    WorkFlowProcess mDefaultEmptyProcess;

    WorkFlowToDoFilterAppProcess mWorkFlowToDoFilterAppProcess;

    public HomeApp mSelectedApp;

    TextView mTvApkName;
    RecyclerView mRecyclerView;
    LinearLayout mFlTop;
    ImageView mIvBack;

    @Inject
    ISelectWorkFlowAppProcessPresenter mPresenter;

    /**
     * When both containers are set, the to-do container takes precedence in both click handlers;
     * when neither is set, taps are ignored.
     */
    private WorkFlowToDoFilterContainerFragment mContainerCallBack;
    private WorkFlowCompleteFilterContainerFragment mCompleteContainerView;

    private SelectWorkFlowAppProcessAdapter mAdapter;
    private ArrayList<WorkFlowProcess> mDataList = new ArrayList<>();
    Unbinder unbinder;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkflowModuleComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_workflow_app_process;
    }

    @Override
    protected void setView() {
        // The title switches to the progress label only for the completed-filter container, so
        // that container's setter must run before setView.
        if (mCompleteContainerView != null) {
            mTvApkName.setText(R.string.progress);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mDataList itself is handed to the adapter, and renderAppProcessData refills that same
        // list in place before notifying the adapter.
        mAdapter = new SelectWorkFlowAppProcessAdapter(mDataList, mSelectedApp);
        mRecyclerView.setAdapter(mAdapter);
        // Clicks are wired only after the adapter exists, because initClick registers the item
        // listener on it.
        initClick();
    }

    private void initClick() {
        RxViewUtil.clicks(mIvBack)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mContainerCallBack != null) {
                            mContainerCallBack.onBack();
                        } else if (mCompleteContainerView != null) {
                            mCompleteContainerView.onBack();
                        }
                    }
                });

        mAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mContainerCallBack != null) {
                    // The position indexes mDataList, the list the adapter was built with.
                    mContainerCallBack.onProcessClick(mDataList.get(position));
                } else if(mCompleteContainerView != null) {
                    mCompleteContainerView.onProcessClick(mDataList.get(position), mProcessType);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A prefetched process set is rendered at once without calling the presenter; otherwise
        // the presenter fetches by process type and app id.
        if (mWorkFlowToDoFilterAppProcess != null) {
            renderAppProcessData(mWorkFlowToDoFilterAppProcess.mWorkFlowProcesses);
        } else {
            mPresenter.getFlowNodeProcessList(mProcessType, mAppId);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void renderAppProcessData(ArrayList<WorkFlowProcess> datas) {
        // Null results leave the current rows unchanged, while an empty list clears them.
        if (datas != null) {
            mDataList.clear();
            mDataList.addAll(datas);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setContainerView(WorkFlowToDoFilterContainerFragment containerFragment) {
        mContainerCallBack = containerFragment;
    }

    public void setCompeleteContainerView(WorkFlowCompleteFilterContainerFragment containerView) {
        mCompleteContainerView = containerView;
    }
}

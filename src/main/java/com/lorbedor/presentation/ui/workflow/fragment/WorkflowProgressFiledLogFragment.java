/*
 * Shows the fields one person changed in a workflow step. The title is mAccountName, and each
 * WorkflowFiledLogEntity becomes one TextView row of control name, old value, arrow and new value.
 * Arguments arrive through Bundler.inject in initInjector. The page has no presenter and loads
 * nothing. The back arrow calls whichever IProgressFragmentView was handed to
 * setIIProgressFragmentView.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.WorkflowFiledLogEntity;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.workflow.view.IProgressFragmentView;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

/**
 * A page of the progress panel: the fields one person changed in a step, each as "name: old →
 * new".
 */
public class WorkflowProgressFiledLogFragment extends BaseFragmentV2 {

    String mAccountName;
    ArrayList<WorkflowFiledLogEntity> mWorkflowFiledLogEntities;

    private IProgressFragmentView mIProgressFragmentView;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workflow_progress_filed_log;
    }

    public void setIProgressFragmentView(IProgressFragmentView iProgressFragmentView) {
        mIProgressFragmentView = iProgressFragmentView;
    }

    @Override
    protected void setView() {
        ((TextView) mView.findViewById(R.id.tv_title)).setText(mAccountName);
        mView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no host view set, a back tap does nothing.
                if (mIProgressFragmentView != null) {
                    mIProgressFragmentView.back();
                }
            }
        });
        LinearLayout logs = mView.findViewById(R.id.ll_logs);
        // Rows are cleared first so they do not double if setView runs again on the same layout.
        logs.removeAllViews();
        if (mWorkflowFiledLogEntities == null) {
            // A null list leaves the page with just its title and back arrow.
            return;
        }
        for (WorkflowFiledLogEntity log : mWorkflowFiledLogEntities) {
            TextView row = new TextView(getActivity());
            // 12dp turned into pixels: at density 2.0 this is 24, so rows get 24px left and right
            // and 12px top and bottom.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            // Null or empty values show as "-"; e.g. control "Name" with oldValue null and
            // newValue "B" reads "Name: - → B".
            row.setText(log.controlName + ": " + (TextUtils.isEmpty(log.oldValue) ? "-" : log.oldValue)
                    + " \u2192 " + (TextUtils.isEmpty(log.newValue) ? "-" : log.newValue));
            logs.addView(row);
        }
    }

    @Override
    protected void initData() {
    }
}

/*
 * Shows the workflow steps passed in as arguments, one row each, with the step whose id equals
 * mSelectedId ticked. A tap reports that step to the listener, if one is set, and closes the
 * sheet. Callers must call setOnSelectNodeListener to receive the result.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Chooses the workflow step to return a record to (the approval's "back to" choice); the chosen
 * step goes to the listener and the sheet closes.
 */
public class SelectFlowNodeFragment extends SimpleListSheetFragment {
    /**
     * When null, the page shows only its title and no rows.
     */
    @Arg
    ArrayList<WorkflowFlowNodeEntity> mFlowNodeEntities;
    /**
     * TextUtils.equals treats two nulls as equal, so a null mSelectedId ticks every step whose id
     * is also null.
     */
    @Arg
    String mSelectedId;

    private OnSelectNodeListener mOnSelectNodeListener;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    public void setOnSelectNodeListener(OnSelectNodeListener listener) {
        mOnSelectNodeListener = listener;
    }

    @Override
    protected void buildPage() {
        mTvPageTitle.setText(R.string.ws2_select_flow_node);
        // Clears old rows first, so building the page again does not duplicate rows.
        clearRows();
        if (mFlowNodeEntities == null) {
            return;
        }
        for (final WorkflowFlowNodeEntity node : mFlowNodeEntities) {
            addRow(node.mName, null, TextUtils.equals(node.mId, mSelectedId), new Runnable() {
                @Override
                public void run() {
                    // With no listener set, the tap only closes the sheet.
                    if (mOnSelectNodeListener != null) {
                        mOnSelectNodeListener.onSelectNodeListener(node);
                    }
                    // The state-loss variant lets the sheet close even after the host has saved
                    // its state.
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    public interface OnSelectNodeListener {
        void onSelectNodeListener(WorkflowFlowNodeEntity workflowFlowNodeEntity);
    }
}

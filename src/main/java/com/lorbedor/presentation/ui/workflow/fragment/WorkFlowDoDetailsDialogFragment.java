/*
 * Arguments are read in onCreate. onViewCreated sets the title from the worksheet view and asks
 * the workflow repository for the process list of mAppId. Each result replaces the rows in
 * ll_processes with one TextView per process of every model, in list order.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.net.apk.WorkflowCompleteProcessModel;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.view.bottomsheet.BaseBottomSheetDialogV2Fragment;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

/**
 * A sheet over a worksheet view listing the workflows of its app (processes, enabled or not).
 */
public class WorkFlowDoDetailsDialogFragment extends BaseBottomSheetDialogV2Fragment {

    /**
     * processListType of workflow/v1/process/list for the processes of one app.
     */
    private static final int PROCESS_LIST_TYPE_APP = 0;

    String mAppId;
    String mWorksheetId;
    WorkSheetView mWorkSheetView;
    int mGetType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, which reads mAppId and mWorkSheetView.
        Bundler.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_workflow_do_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText(mWorkSheetView != null ? mWorkSheetView.name : "");
        final LinearLayout processes = view.findViewById(R.id.ll_processes);
        LorbedorApp.getInstance().getApplicationComponent().workflowRepository()
                .getProcessList(PROCESS_LIST_TYPE_APP, mAppId)
                .compose(RxUtil.<ArrayList<WorkflowCompleteProcessModel>>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<ArrayList<WorkflowCompleteProcessModel>>() {
                    @Override
                    public void onNext(ArrayList<WorkflowCompleteProcessModel> models) {
                        // The request can finish after the sheet's view is destroyed; no rows are
                        // built then, because processes and getContext belong to the old view.
                        if (getView() == null) {
                            return;
                        }
                        // Clears earlier rows so that a repeated onNext shows only the latest
                        // list, not both lists.
                        processes.removeAllViews();
                        for (WorkflowCompleteProcessModel model : models) {
                            // A model without a process list adds no rows; e.g. models [A with 2
                            // processes, B with null] give two rows.
                            if (model.processList == null) {
                                continue;
                            }
                            for (WorkFlowProcess process : model.processList) {
                                TextView row = (TextView) LayoutInflater.from(getContext())
                                        .inflate(R.layout.item_workflow_progress_expand, processes, false);
                                row.setText(process.processName);
                                // A disabled process still gets a row, drawn in the layout's
                                // disabled state.
                                row.setEnabled(process.enabled);
                                processes.addView(row);
                            }
                        }
                    }
                });
    }
}

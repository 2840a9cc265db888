/*
 * Lists the HomeApp of each WorkFlowToDoFilterAppProcess next to the current selection. The data
 * list is fixed at construction. The selected app can change through setSelectAppAndProcess, which
 * redraws all rows so each gets the new selection.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.WorkFlowToDoFilterAppProcess;
import com.lorbedor.presentation.ui.workflow.adapter.viewholder.SelectWorkFlowToDoAppViewHolder;

import java.util.ArrayList;

public class SelectWorkFlowToDoAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<WorkFlowToDoFilterAppProcess> mDataList;
    private HomeApp mSelectApp;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public SelectWorkFlowToDoAppAdapter(ArrayList<WorkFlowToDoFilterAppProcess> dataList, HomeApp selectApp) {
        mDataList = dataList;
        mSelectApp = selectApp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener is fixed for each holder when it is created, so set it before the
        // first layout.
        return new SelectWorkFlowToDoAppViewHolder(parent, mOnRecyclerItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each row gets its process's mHomeApp together with the selected app that is current at
        // bind time.
        if (holder instanceof SelectWorkFlowToDoAppViewHolder) {
            ((SelectWorkFlowToDoAppViewHolder) holder).bind(mDataList.get(position).mHomeApp, mSelectApp);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setOnRecyclerClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    public void setSelectAppAndProcess(HomeApp selectApp) {
        mSelectApp = selectApp;
        notifyDataSetChanged();
    }

}

/*
 * Lists the WorkFlowProcess entries of one app in a filter picker, each labelled by name plus its
 * count when positive, and checks the one whose id equals the app's mSelectedProcess id. Taps
 * report only the row position, so the listener reads the process from the same list it passed in.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;

import java.util.ArrayList;

/**
 * The processes of an app to filter by, with their to-do count when they have one; the process
 * chosen on the app so far has the check mark.
 */
public class SelectWorkFlowAppProcessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied; null shows no rows, and a caller that changes the list must
     * notify the adapter itself.
     */
    private final ArrayList<WorkFlowProcess> mDataList;
    /**
     * May be null, or have no selected process; then no row is checked.
     */
    private final HomeApp mSelectedApp;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public SelectWorkFlowAppProcessAdapter(ArrayList<WorkFlowProcess> dataList, HomeApp selectedApp) {
        mDataList = dataList;
        mSelectedApp = selectedApp;
    }

    public void setOnRecyclerClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_workflow_app, parent, false)) {
        };
        // The shared item layout's app icon area is hidden for process rows.
        holder.itemView.findViewById(R.id.rl_app_icon).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnRecyclerItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnRecyclerItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkFlowProcess process = mDataList.get(position);
        String name = process.processName;
        // Example: count 4 gives "Travel (4)"; a count of 0 or less shows the name alone.
        if (process.count > 0) {
            name = name + " (" + process.count + ")";
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_apk_name)).setText(name);
        // TextUtils.equals counts two nulls as equal, so a process with no id is checked when the
        // selected process has no id either.
        boolean selected = mSelectedApp != null && mSelectedApp.mSelectedProcess != null
                && TextUtils.equals(mSelectedApp.mSelectedProcess.id, process.id);
        holder.itemView.findViewById(R.id.iv_selected).setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}

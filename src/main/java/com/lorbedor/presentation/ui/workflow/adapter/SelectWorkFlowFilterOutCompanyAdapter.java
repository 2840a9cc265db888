/*
 * Lists HomeProjectApps groups and marks the entry that matches mSelectId. Each
 * SelectWorkFlowFilterOutCompanyViewHolder gets the selected id at bind and the click listener
 * when it is created. A chosen HomeApp is reported through onAppClick.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeProjectApps;
import com.lorbedor.presentation.ui.workflow.adapter.viewholder.SelectWorkFlowFilterOutCompanyViewHolder;

import java.util.ArrayList;

public class SelectWorkFlowFilterOutCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<HomeProjectApps> mDataList = new ArrayList<>();

    private OnAppSelectClickListener mOnAppSelectClickListener;

    private String mSelectId;

    /**
     * Only stores the id; rows already on screen keep the old id until they are bound again.
     */
    public void setSelectId(String selectId) {
        mSelectId = selectId;
    }

    public SelectWorkFlowFilterOutCompanyAdapter(ArrayList<HomeProjectApps> dataList, String selectId) {
        mDataList = dataList;
        mSelectId = selectId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders keep the listener they receive here, so set it before the list is laid out.
        return new SelectWorkFlowFilterOutCompanyViewHolder(parent, mOnAppSelectClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectWorkFlowFilterOutCompanyViewHolder) {
            ((SelectWorkFlowFilterOutCompanyViewHolder) holder).bind(mDataList.get(position), mSelectId);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read with no check.
        return mDataList.size();
    }

    public interface OnAppSelectClickListener {
        void onAppClick(HomeApp selectApp);
    }

    public void setOnAppSelectClickListener(OnAppSelectClickListener onAppSelectClickListener) {
        mOnAppSelectClickListener = onAppSelectClickListener;
    }

}

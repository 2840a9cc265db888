/*
 * Shows one row per WorksheetTemplateControl through SetWorkSheetViewControlHideViewHolder. Each
 * holder is given an OnControlCheckedChangeListener that reports the position of a row whose check
 * state changed.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.SetWorkSheetViewControlHideViewHolder;

import java.util.ArrayList;

public class SetWorkSheetViewControlHideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnControlCheckedChangeListener mOnControlCheckedChangeListener;
    /**
     * Replaced by the constructor argument, which must not be null, because getItemCount calls
     * size() without a check.
     */
    private ArrayList<WorksheetTemplateControl> mDataList = new ArrayList<>();

    public SetWorkSheetViewControlHideAdapter(ArrayList<WorksheetTemplateControl> dataList) {
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is captured at creation, so it must be set before the first layout.
        return new SetWorkSheetViewControlHideViewHolder(parent, mOnControlCheckedChangeListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SetWorkSheetViewControlHideViewHolder) {
            ((SetWorkSheetViewControlHideViewHolder) holder).bind(mDataList.get(position));
        }
    }

    /**
     * Reaches only holders created after this call; existing rows keep the listener they were
     * built with.
     */
    public void setOnControlCheckedChangeListener(OnControlCheckedChangeListener listener) {
        this.mOnControlCheckedChangeListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The callback reports only the adapter position of the changed row, so the receiver looks up
     * the control itself.
     */
    public interface OnControlCheckedChangeListener{
        void onCheckChange(int position);
    }
}

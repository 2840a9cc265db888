/*
 * Lists rule error messages in a dialog, one row per RuleErrorMsg, bound by position.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.worksheet.RuleErrorMsg;
import com.lorbedor.presentation.ui.worksheet.viewholder.RuleErrDialogItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RuleErrDialogItemAdapter extends RecyclerView.Adapter<RuleErrDialogItemViewHolder> {
    /**
     * Replaced by the constructor argument, which may be null.
     */
    List<RuleErrorMsg> mDataList = new ArrayList<>();

    public RuleErrDialogItemAdapter(List<RuleErrorMsg> list) {
        mDataList = list;
    }

    @Override
    public RuleErrDialogItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RuleErrDialogItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RuleErrDialogItemViewHolder holder, int position) {

        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached and never reads from
        // it.
        if (mDataList!=null){
            return mDataList.size();
        }else {
            return 0;
        }
    }
}

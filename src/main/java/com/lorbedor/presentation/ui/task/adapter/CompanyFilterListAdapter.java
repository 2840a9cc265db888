/*
 * Shows a list of CompanyVM entries as checkable filter rows, passing one OnCheckedListener to
 * every holder at creation. The adapter keeps its own list, fills it by copying in setData, and
 * exposes it through getData.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.presentation.ui.task.viewholder.CompanyFilterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CompanyFilterListAdapter extends RecyclerView.Adapter<CompanyFilterViewHolder> {

    private final List<CompanyVM> mCompanyVMList = new ArrayList<>();
    private CompanyFilterViewHolder.OnCheckedListener mOnCheckedListener;

    /**
     * Returns the live internal list, not a copy. Edits made through it reach the rows only after
     * a notify call.
     */
    public List<CompanyVM> getData() {
        return mCompanyVMList;
    }

    /**
     * Clearing first makes this a replacement. Because the field is final, the same list object
     * stays in place, so references taken from getData remain valid.
     */
    public void setData(List<CompanyVM> companyVMList) {
        mCompanyVMList.clear();
        mCompanyVMList.addAll(companyVMList);
        notifyDataSetChanged();
    }

    public void setOnCheckedListener(CompanyFilterViewHolder.OnCheckedListener onCheckedListener) {
        mOnCheckedListener = onCheckedListener;
    }


    @Override
    public CompanyFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyFilterViewHolder(parent, mOnCheckedListener);
    }

    @Override
    public void onBindViewHolder(CompanyFilterViewHolder holder, int position) {
        holder.bind(mCompanyVMList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCompanyVMList.size();
    }

    public CompanyVM getItem(int position) {
        return mCompanyVMList.get(position);
    }
}

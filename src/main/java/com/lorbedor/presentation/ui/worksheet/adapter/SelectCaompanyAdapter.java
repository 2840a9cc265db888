/*
 * Shows a list of companies to choose from, one row per Company. setCompanyList replaces the whole
 * list and redraws it, and taps go to the company listener handed to each holder.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCompanyItemClickListener;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectCompanyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectCaompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Empty until setCompanyList is called, so the list shows no rows before that call.
     */
    private List<Company> mCompanyList = new ArrayList<>();
    public void setCompanyList(List<Company> list){
        // Stores the caller's list itself rather than a copy, and the full refresh redraws every
        // row from it.
        mCompanyList=list;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectCompanyViewHolder(parent, mOnCompanyItemClickListener);
    }

    private OnCompanyItemClickListener mOnCompanyItemClickListener;

    /**
     * Holders take this listener only when they are built, so set it before any rows are created.
     */
    public void setOnCompanyItemClickListener(OnCompanyItemClickListener listener) {
        mOnCompanyItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                 if (holder instanceof SelectCompanyViewHolder){
                     ((SelectCompanyViewHolder) holder).bind(mCompanyList.get(position));
                 }
    }

    @Override
    public int getItemCount() {
        // The count follows whatever list setCompanyList last stored.
        return mCompanyList.size();
    }
}

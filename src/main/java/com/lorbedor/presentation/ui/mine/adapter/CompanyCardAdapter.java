/*
 * Feeds a RecyclerView with company cards. Each row is a CompanyCardViewHolder built from the
 * stored context and action callback, then bound to the company at its position along with the
 * fixed user name. The constructor keeps the caller's list by reference, and setCompanyList
 * refills that same list in place. The action callback is handed to each holder when it is
 * created, so it should be set before the list is first laid out.
 */
package com.lorbedor.presentation.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.Company;

import java.util.List;

public class CompanyCardAdapter extends RecyclerView.Adapter<CompanyCardViewHolder> {

    private Context mContext;
    private List<Company> mCompanyList;
    private String mUsername;
    private CompanyCardViewHolder.onCompanyCardItemAction mCompanyCardItemAction;

    public CompanyCardAdapter(Context context, List<Company> list, String userName) {
        mContext = context;
        mCompanyList = list;
        mUsername = userName;
    }

    /**
     * Empties and refills the list given to the constructor instead of replacing it, so the
     * caller's list changes too; this assumes that list is non-null.
     */
    public void setCompanyList(List<Company> list) {
        mCompanyList.clear();
        mCompanyList.addAll(list);
        notifyDataSetChanged();
    }

    public void setCompanyCardItemAction(CompanyCardViewHolder.onCompanyCardItemAction action) {
        this.mCompanyCardItemAction = action;
    }

    @Override
    public CompanyCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The callback is copied into the holder here, so holders created before
        // setCompanyCardItemAction keep the earlier value, possibly null.
        return new CompanyCardViewHolder(mContext, parent, mCompanyCardItemAction);
    }

    @Override
    public void onBindViewHolder(CompanyCardViewHolder holder, int position) {
        holder.bind(mCompanyList.get(position), mUsername);
    }

    @Override
    public int getItemCount() {
        return mCompanyList != null ? mCompanyList.size() : 0;
    }

    /**
     * True for a null list as well as an empty one, because getItemCount returns 0 in both cases.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }
}

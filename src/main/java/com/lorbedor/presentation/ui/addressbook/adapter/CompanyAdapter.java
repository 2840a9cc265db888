/*
 * Shows one row per company, with the position used directly as the list index, so there is no
 * header or label row. The CompanyViewHolder constructor flags are the reverse of those
 * AddressBookV2Adapter passes.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCompanyItemClickListener;
import com.lorbedor.presentation.ui.addressbook.viewholder.CompanyViewHolder;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<Company> mCompanyList;
    private OnCompanyItemClickListener mOnCompanyItemClickListener;

    /**
     * The list reference is kept as given and must be non-null for getItemCount.
     */
    public CompanyAdapter(Context context, List<Company> companyList) {
        mContext = context;
        mCompanyList = companyList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyViewHolder(
                mInflater.inflate(R.layout.item_company, parent, false),
                true,
                false);
    }

    @Override
    public void onBindViewHolder(CompanyViewHolder holder, int position) {
        holder.bind(mCompanyList.get(position), false);
        // The listener is set on every bind, so a listener set later reaches rows as they are next
        // bound.
        holder.setOnCompanyItemClickListener(mOnCompanyItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mCompanyList.size();
    }

    public void setOnCompanyItemClickListener(OnCompanyItemClickListener l) {
        mOnCompanyItemClickListener = l;
    }
}

/*
 * Row of the company chooser: bind keeps the Company and shows its name in the language
 * LanguageUtil reports, and a tap sends the adapter position and that Company to the
 * OnCompanyItemClickListener.
 */
package com.lorbedor.presentation.ui.other.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnCompanyItemClickListener;

/**
 * One organisation in the company list; a tap chooses it.
 */
public class CompanyViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;
    private Company mCompany;

    public CompanyViewHolder(ViewGroup parent, final OnCompanyItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app_group, parent, false));
        mTvName = itemView.findViewById(R.id.tv_group_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks skip a null listener and a tap before the first bind;
                // getAdapterPosition can be NO_POSITION (-1) while the adapter is updating.
                if (listener != null && mCompany != null) {
                    listener.onCompanyClick(getAdapterPosition(), mCompany);
                }
            }
        });
    }

    public void bind(Company company) {
        mCompany = company;
        // company must be non-null, because its name method is called on it directly.
        mTvName.setText(company.getCompanyNameByLang(LanguageUtil.getLocalWebLang()));
    }
}

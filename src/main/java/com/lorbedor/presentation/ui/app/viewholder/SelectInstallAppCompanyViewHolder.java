/*
 * Shows one company's name in the current web language and reports taps as an adapter position.
 * bind writes mInstalling, which the constructor's click handler reads, so a row bound while an
 * install runs is disabled, dimmed and also ignores taps.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.Company;

/**
 * A company to install an app-library app into; taps are ignored while an install runs.
 */
public class SelectInstallAppCompanyViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;
    /**
     * Refreshed on every bind, so the click guard follows the latest install state.
     */
    private boolean mInstalling;

    public SelectInstallAppCompanyViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app_group, parent, false));
        mTvName = itemView.findViewById(R.id.tv_group_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mInstalling && listener != null) {
                    // The position is read at click time, so it follows moves made since the row
                    // was bound.
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bind(Company company, boolean installing) {
        mInstalling = installing;
        mTvName.setText(company.getCompanyNameByLang(LanguageUtil.getLocalWebLang()));
        itemView.setEnabled(!installing);
        // Half opacity marks the row as unavailable during an install; full opacity restores it.
        itemView.setAlpha(installing ? 0.5f : 1f);
    }
}

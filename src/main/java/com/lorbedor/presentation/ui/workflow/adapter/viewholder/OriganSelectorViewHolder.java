/*
 * Row holder for an organisation picker: it inflates the shared selection layout, shows a
 * Company's name with the app icon hidden, and checks the row by the company's own isSelected
 * flag; taps report the position to the listener passed in.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Company;

/**
 * One organisation a delegation can be made in, with a check mark on the chosen one.
 */
public class OriganSelectorViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;
    private final ImageView mIvIcon;
    private final ImageView mIvSelected;

    public OriganSelectorViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_workflow_app, parent, false));
        mTvName = itemView.findViewById(R.id.tv_apk_name);
        mIvIcon = itemView.findViewById(R.id.iv_app_icon);
        mIvSelected = itemView.findViewById(R.id.iv_selected);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read on each tap; the listener may be null, and NO_POSITION
                // during removal drops the tap.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bind(Company company) {
        mTvName.setText(company.getCompanyName());
        mIvIcon.setVisibility(View.GONE);
        // Moving the check means changing isSelected on the companies and rebinding; the holder
        // keeps no selection of its own.
        mIvSelected.setVisibility(company.isSelected ? View.VISIBLE : View.GONE);
    }
}

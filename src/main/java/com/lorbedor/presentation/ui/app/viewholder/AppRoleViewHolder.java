/*
 * Inflates a role row, fills its name and description from an AppRole, and reports a tap with the
 * row's position to an OnRecyclerItemClickListener.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.app.AppRole;

/**
 * One role of an app: name and description. The click position is the adapter position; the
 * screen takes off the header rows.
 */
public class AppRoleViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvName;
    private final TextView mTvDesc;

    public AppRoleViewHolder(ViewGroup parent, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_role_row, parent, false));
        mTvName = itemView.findViewById(R.id.tv_app_role_name);
        mTvDesc = itemView.findViewById(R.id.tv_app_role_desc);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout
                    // change is pending, and that value is passed on as is.
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bind(AppRole role, String curUserId, int headCount) {
        mTvName.setText(role.name);
        mTvDesc.setText(role.description);
        // A null or empty description hides its line with GONE, so the name fills the row alone.
        mTvDesc.setVisibility(TextUtils.isEmpty(role.description) ? View.GONE : View.VISIBLE);
    }
}

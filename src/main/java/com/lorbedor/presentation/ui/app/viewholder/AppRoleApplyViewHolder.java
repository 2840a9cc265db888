/*
 * Counts how many of the given join approvals are still waiting, writes that count into one text
 * row, and sends a tap on the row to the role listener's onApplyClick.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.presentation.ui.app.adapter.AppRoleAdapter;

import java.util.ArrayList;

/**
 * The "applications to join" row of an app's roles: how many are waiting; a tap opens them.
 */
public class AppRoleApplyViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvApply;

    public AppRoleApplyViewHolder(ViewGroup parent, final AppRoleAdapter.OnRoleActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_workbench_line, parent, false));
        mTvApply = (TextView) itemView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the row is still clickable, but a tap does nothing.
                if (listener != null) {
                    listener.onApplyClick();
                }
            }
        });
    }

    public void bind(ArrayList<AppApprovalRole> approvals) {
        // A null list shows 0; for example, three approvals of which one is approved and two are
        // waiting show 2.
        int waiting = 0;
        if (approvals != null) {
            for (AppApprovalRole role : approvals) {
                // Only the Approvaling status counts as waiting; every other status is left out.
                if (role.status == AppApprovalRole.Status.Approvaling) {
                    waiting++;
                }
            }
        }
        // The count fills the number placeholder of the app_role_apply_count string.
        mTvApply.setText(itemView.getContext().getString(R.string.app_role_apply_count, waiting));
    }
}

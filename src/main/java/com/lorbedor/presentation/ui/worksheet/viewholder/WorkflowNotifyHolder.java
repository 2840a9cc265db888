package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

/**
 * The workflow notice shown at the top of a record that is in a flow (control type 102); its value
 * is the notice text. An empty notice takes no space.
 */
public class WorkflowNotifyHolder extends RecyclerView.ViewHolder {
    private final TextView mTvNotify;

    public WorkflowNotifyHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workflow_notify, parent, false));
        mTvNotify = itemView.findViewById(R.id.tv_notify);
    }

    public void bind(String notify) {
        mTvNotify.setText(notify);
        mTvNotify.setVisibility(TextUtils.isEmpty(notify) ? View.GONE : View.VISIBLE);
    }
}

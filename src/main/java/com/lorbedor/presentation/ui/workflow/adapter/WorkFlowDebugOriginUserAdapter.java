/*
 * Shows a plain list of contacts with avatar and full name and no tap handling; setDataList
 * replaces the whole list and redraws every row.
 */
package com.lorbedor.presentation.ui.workflow.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The members a step was meant for, listed under the reason why the step found nobody.
 */
public class WorkFlowDebugOriginUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null, since setDataList swaps null for an empty list, so counting and binding need no
     * null checks; a given list is kept by reference.
     */
    private List<Contact> mDataList = new ArrayList<>();

    public void setDataList(List<Contact> dataList) {
        mDataList = dataList != null ? dataList : new ArrayList<Contact>();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_workflow_trans_user, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so this get stays inside the
        // list.
        Contact contact = mDataList.get(position);
        ImageLoader.displayAvatar(holder.itemView.getContext(), contact.avatar, (ImageView) holder.itemView.findViewById(R.id.iv_avatar));
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(contact.fullName);
        // Hidden on every bind; these rows never show the layout's delegation badge.
        holder.itemView.findViewById(R.id.iv_has_delegation).setVisibility(android.view.View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}

/*
 * A plain list of Contact rows backed by a public list field. Each row is bound with both flags
 * false and receives the current click listener at bind time. Holders are inflated from the
 * parent's own context, so the adapter keeps no context.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.viewholder.ContactViewHolder;

import java.util.ArrayList;

public class SelectExternalPortUserAdapter extends RecyclerView.Adapter {

    /**
     * Public, so callers can replace or edit it directly. After a change they need to notify the
     * adapter, as with any RecyclerView data. A null list counts as empty.
     */
    public ArrayList<Contact> mDataList;
    private OnContactItemClickListener mOnContactItemClickListener;

    public SelectExternalPortUserAdapter(ArrayList<Contact> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ContactViewHolder(inflater.inflate(R.layout.item_contact_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactViewHolder) {
            ((ContactViewHolder) holder).bind(mDataList.get(position), false, false);
            ((ContactViewHolder) holder).setOnContactItemClickListener(mOnContactItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0 instead of throwing.
        return mDataList != null ? mDataList.size() : 0;
    }

    public void setOnContactItemClickListener(OnContactItemClickListener onContactItemClickListener) {
        this.mOnContactItemClickListener = onContactItemClickListener;
    }
}

/*
 * Shows Contact rows from a list given at construction. Each row is bound with both flags false
 * and then has hidePorjectProfession(true) applied. Unlike some other contact adapters, the click
 * listener is copied when a holder is created rather than at each bind.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.viewholder.ContactViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetFilterAddressBookUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * The default empty list is replaced by the constructor argument. A null argument is allowed
     * and counts as 0 rows.
     */
    private List<Contact> mDataList = new ArrayList<>();
    private OnContactItemClickListener mOnContactItemClickListener;

    public WorkSheetFilterAddressBookUserAdapter(Context context, List<Contact> dataList) {
        this.mInflater = LayoutInflater.from(context);
        mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactViewHolder contactViewHolder = new ContactViewHolder(mInflater.inflate(R.layout.item_contact_new, parent, false));
        // Copied at creation, so setOnContactItemClickListener must be called before the list
        // first creates holders. Holders created earlier keep the old value.
        contactViewHolder.setOnContactItemClickListener(mOnContactItemClickListener);
        return contactViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactViewHolder) {
            ((ContactViewHolder) holder).bind(mDataList.get(position), false, false);
            ((ContactViewHolder) holder).hidePorjectProfession(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0 instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnContactItemClickListener(OnContactItemClickListener onContactItemClickListener) {
        this.mOnContactItemClickListener = onContactItemClickListener;
    }
}

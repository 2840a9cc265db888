/*
 * Lists the strings of mAccounts as rows and adds one extra row at the end that asks for another
 * phone number or e-mail address. getItemViewType decides the row kind from the position alone,
 * and onBindViewHolder fills the shared layout to match. The list is held by reference, so the
 * owner must notify the adapter after changing it.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;

import java.util.List;

/**
 * The phone numbers / e-mail addresses to invite (type 0 rows) and, last, the row that adds one
 * (type 1). The list is the presenter's own.
 */
public class InviteOtherAdapter extends RecyclerView.Adapter<InviteOtherAdapter.AccountViewHolder> {

    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_ADD = 1;

    private final LayoutInflater mInflater;
    private final List<String> mAccounts;

    public InviteOtherAdapter(Context context, List<String> accounts) {
        mInflater = LayoutInflater.from(context);
        mAccounts = accounts;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both row kinds share one layout and one holder class; only onBindViewHolder tells them
        // apart, by the text and by the add icon's visibility.
        return new AccountViewHolder(mInflater.inflate(R.layout.item_invite_other, parent, false));
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Visibility is set in both branches because a bound holder keeps whatever visibility
            // its last bind left.
            holder.mTvAccount.setText(R.string.add_phone_or_email);
            holder.mIvAdd.setVisibility(View.VISIBLE);
        } else {
            // Reached only for positions below mAccounts.size(), so get() stays in range.
            holder.mTvAccount.setText(mAccounts.get(position));
            holder.mIvAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the add row, so an empty list still shows exactly one
        // row.
        return mAccounts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 accounts, positions 0 and 1 are accounts and position 2 is the add row.
        return position == mAccounts.size() ? TYPE_ADD : TYPE_ACCOUNT;
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvAccount;
        final View mIvAdd;

        AccountViewHolder(View itemView) {
            super(itemView);
            mTvAccount = itemView.findViewById(R.id.tv_account);
            mIvAdd = itemView.findViewById(R.id.iv_add);
        }
    }
}

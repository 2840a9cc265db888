package com.lorbedor.presentation.ui.search.viewholder;

import android.view.ViewGroup;

import com.lorbedor.R;

/**
 * The tip under the contact results: a tap synchronises the address book, for contacts not found
 * locally.
 */
public class SyncTipViewHolder extends SearchRowBaseViewHolder {

    public SyncTipViewHolder(ViewGroup parent, ActionListener actionListener) {
        super(parent, actionListener);
        show(null, parent.getContext().getString(R.string.search_sync_address_book_tips), null, null, true);
    }
}

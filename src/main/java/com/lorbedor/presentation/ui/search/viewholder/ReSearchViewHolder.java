package com.lorbedor.presentation.ui.search.viewholder;

import android.view.ViewGroup;

import com.lorbedor.R;

/**
 * Shown when the search failed on the network; a tap searches again.
 */
public class ReSearchViewHolder extends SearchRowBaseViewHolder {

    public ReSearchViewHolder(ViewGroup parent, ActionListener actionListener) {
        super(parent, actionListener);
    }

    public void bind(String keyword) {
        show(null, mTvTitle.getContext().getString(R.string.search_failed_retry), keyword, null, true);
    }
}

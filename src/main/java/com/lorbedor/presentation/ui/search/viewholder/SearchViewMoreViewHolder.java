package com.lorbedor.presentation.ui.search.viewholder;

import android.view.ViewGroup;

import com.lorbedor.R;

/**
 * "More" under a section of the results; a tap loads the whole section.
 */
public class SearchViewMoreViewHolder extends SearchRowBaseViewHolder {

    public SearchViewMoreViewHolder(ViewGroup parent, ActionListener actionListener) {
        super(parent, actionListener);
        show(null, parent.getContext().getString(R.string.more), null, null, true);
    }
}

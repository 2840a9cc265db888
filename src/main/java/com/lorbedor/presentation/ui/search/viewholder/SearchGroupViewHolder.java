/*
 * Fills the shared search row from a group found by the search, passing its avatar and name to
 * show with no subtitle.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.view.ViewGroup;

import com.lorbedor.data.model.net.search.GlobalSearch;

/**
 * A group found by the search.
 */
public class SearchGroupViewHolder extends SearchRowBaseViewHolder {

    public SearchGroupViewHolder(ViewGroup parent, ActionListener actionListener) {
        super(parent, actionListener);
    }

    public void bind(GlobalSearch.GroupsWrapperEntity.GroupsEntity group, boolean isLast, String keyword) {
        show(group.avatar, group.name, null, keyword, isLast);
    }

    /**
     * The two-argument form treats the group as not last.
     */
    public void bind(GlobalSearch.GroupsWrapperEntity.GroupsEntity group, String keyword) {
        bind(group, false, keyword);
    }
}

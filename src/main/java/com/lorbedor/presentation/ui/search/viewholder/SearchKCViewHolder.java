/*
 * Fills the shared search row from a knowledge-centre node, handing its thumbnail, node_name and
 * file_path to show along with keyword.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.view.ViewGroup;

import com.lorbedor.data.model.net.search.GlobalSearch;

/**
 * A file or folder of the knowledge centre found by the search.
 */
public class SearchKCViewHolder extends SearchRowBaseViewHolder {

    public SearchKCViewHolder(ViewGroup parent, ActionListener actionListener) {
        super(parent, actionListener);
    }

    public void bind(GlobalSearch.KcnodesWrapperEntity.KcnodesEntity node, boolean isLast, String keyword) {
        show(node.thumbnail, node.node_name, node.file_path, keyword, isLast);
    }

    /**
     * Without isLast, the node is shown as not last.
     */
    public void bind(GlobalSearch.KcnodesWrapperEntity.KcnodesEntity node, String keyword) {
        bind(node, false, keyword);
    }
}

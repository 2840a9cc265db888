/*
 * Shows a worksheet record hit: its icon, its title with the keyword marked, and its app's name as
 * the second line, with the divider always shown.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.lorbedor.data.model.net.search.SearchRow;

/**
 * A worksheet record found by the search: its title and its app.
 */
public class SearchRowViewHolder extends SearchRowBaseViewHolder {

    public SearchRowViewHolder(ViewGroup parent, ActionListener actionListener) {
        super(parent, actionListener);
    }

    public void bind(SearchRow row, String keyword) {
        // The formatted title is used whenever it is non-empty.
        String title = !TextUtils.isEmpty(row.getFormatTitle()) ? row.getFormatTitle() : row.getTitle();
        show(row.getIconUrl(), title, row.getAppName(), keyword, false);
    }
}

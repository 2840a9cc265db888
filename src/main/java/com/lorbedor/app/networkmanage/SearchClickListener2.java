/*
 * Marks the admin screen as searching, hides the add menu item and focuses the search field.
 * SearchCloseListener2 resets the flag and shows the item again.
 */
package com.lorbedor.app.networkmanage;

import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * The admin search opens: the "add" action hides while searching and the field takes the focus.
 */
public class SearchClickListener2 implements View.OnClickListener {

    private final AdminListActivity activity;
    private final MenuItem addItem;
    private final AutoCompleteTextView textView;

    public SearchClickListener2(AdminListActivity activity, MenuItem addItem, AutoCompleteTextView textView) {
        this.activity = activity;
        this.addItem = addItem;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        activity.isSearching = true;
        // Either view may be null; each is then skipped without error.
        if (addItem != null) {
            addItem.setVisible(false);
        }
        if (textView != null) {
            textView.requestFocus();
        }
    }
}

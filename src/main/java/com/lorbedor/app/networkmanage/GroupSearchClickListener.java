package com.lorbedor.app.networkmanage;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * The search of the group list opens: typing now filters the list, and the field takes the
 * focus.
 */
public class GroupSearchClickListener implements View.OnClickListener {

    private final GroupActivity activity;
    private final AutoCompleteTextView searchPlate;

    public GroupSearchClickListener(GroupActivity activity, AutoCompleteTextView searchPlate) {
        this.activity = activity;
        this.searchPlate = searchPlate;
    }

    @Override
    public void onClick(View v) {
        activity.isSearching = true;
        if (searchPlate != null) {
            searchPlate.requestFocus();
        }
    }
}

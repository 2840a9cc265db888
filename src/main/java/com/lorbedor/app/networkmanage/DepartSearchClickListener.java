package com.lorbedor.app.networkmanage;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * The search of the department list opens: typing now filters the list, and the field takes the
 * focus.
 */
public class DepartSearchClickListener implements View.OnClickListener {

    private final DepartManageActivity activity;
    private final AutoCompleteTextView searchPlate;

    public DepartSearchClickListener(DepartManageActivity activity, AutoCompleteTextView searchPlate) {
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

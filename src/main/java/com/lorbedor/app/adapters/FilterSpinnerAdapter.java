package com.lorbedor.app.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The entries of a task-list filter spinner: from a string array, or given.
 */
public class FilterSpinnerAdapter extends ArrayAdapter<String> {

    public FilterSpinnerAdapter(Context context, int arrayRes) {
        this(context, context.getResources().getStringArray(arrayRes));
    }

    public FilterSpinnerAdapter(Context context, String[] entries) {
        super(context, android.R.layout.simple_spinner_item, entries);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}

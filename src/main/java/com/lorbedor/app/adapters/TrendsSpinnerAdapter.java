package com.lorbedor.app.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * A feed spinner's entries (the filters or the post types), from a string array.
 */
public class TrendsSpinnerAdapter extends ArrayAdapter<String> {

    public TrendsSpinnerAdapter(Context context, int arrayRes) {
        super(context, android.R.layout.simple_spinner_item, context.getResources().getStringArray(arrayRes));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}

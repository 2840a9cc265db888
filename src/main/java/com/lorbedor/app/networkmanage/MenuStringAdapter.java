package com.lorbedor.app.networkmanage;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The rows of a filter popup: one text each.
 */
public class MenuStringAdapter extends ArrayAdapter<String> {

    public MenuStringAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}

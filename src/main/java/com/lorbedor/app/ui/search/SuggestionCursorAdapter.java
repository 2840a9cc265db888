package com.lorbedor.app.ui.search;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;

/**
 * The kept keywords offered under the search box (one per row, in item_dialog_list).
 */
class SuggestionCursorAdapter extends SimpleCursorAdapter {

    SuggestionCursorAdapter(GlobalSearchActivity activity, Context context, int layout, Cursor cursor,
                            String[] from, int[] to, int flags) {
        super(context, layout, cursor, from, to, flags);
    }
}

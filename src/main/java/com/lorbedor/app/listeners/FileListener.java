package com.lorbedor.app.listeners;

import android.view.View;

/**
 * Tap on a row of a file or transfer list (reported by BaseLoadViewHolder): the row view and its
 * position.
 */
public interface FileListener {
    void onItemClick(View view, int position);
}

package com.lorbedor.app.listeners;

import android.view.View;

/**
 * Long press on a row of a file or transfer list (reported by BaseLoadViewHolder); true when
 * handled.
 */
public interface FolderListener {
    boolean onItemLongClick(View view, int position);
}

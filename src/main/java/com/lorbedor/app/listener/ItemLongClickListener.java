package com.lorbedor.app.listener;

import android.view.View;

/**
 * Long click on a list row that a {@link com.lorbedor.app.viewholders.BaseViewHolder} reports;
 * true when handled.
 */
public interface ItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}

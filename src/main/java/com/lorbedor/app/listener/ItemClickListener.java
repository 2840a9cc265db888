package com.lorbedor.app.listener;

import android.view.View;

/**
 * Click on a list row that a {@link com.lorbedor.app.viewholders.BaseViewHolder} reports: the row
 * view and its position in the list.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}

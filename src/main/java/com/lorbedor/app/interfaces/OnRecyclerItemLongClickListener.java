package com.lorbedor.app.interfaces;

import android.view.View;

/**
 * Long click on a list row: the row view and its adapter position; true when handled.
 */
public interface OnRecyclerItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}

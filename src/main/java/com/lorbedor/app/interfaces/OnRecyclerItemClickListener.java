package com.lorbedor.app.interfaces;

import android.view.View;

/**
 * Click on a list row: the row view and its adapter position.
 */
public interface OnRecyclerItemClickListener {
    void onItemClick(View view, int position);
}

/*
 * Starts selection on the finished-downloads page when a row is long-pressed, changing the
 * fragment's adapter mode, count, menu and title.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import android.view.View;

import com.lorbedor.app.listener.ItemLongClickListener;

/**
 * A long press on a finished download starts selection with that row checked.
 */
class DownloadedItemLongClickListener implements ItemLongClickListener {

    private final DownloadedFragment mFragment;

    DownloadedItemLongClickListener(DownloadedFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returns false, leaving the press unconsumed, while already selecting or for a stale
        // position; a second long press never resets the count.
        if (mFragment.adapter.checkMode == 1 || position < 0 || position >= mFragment.downloadInfos.size()) {
            return false;
        }
        mFragment.adapter.checkMode = 1;
        mFragment.downloadInfos.get(position).checked = true;
        mFragment.checkedCount = 1;
        // The menu may not be created yet; only delete is checked, so check-all is assumed to
        // exist whenever delete does.
        if (mFragment.menuDelete != null) {
            mFragment.menuDelete.setVisible(true);
            mFragment.menuCheckAll.setVisible(true);
        }
        mFragment.getActivity().setTitle("" + mFragment.checkedCount);
        mFragment.adapter.notifyDataSetChanged();
        return true;
    }
}

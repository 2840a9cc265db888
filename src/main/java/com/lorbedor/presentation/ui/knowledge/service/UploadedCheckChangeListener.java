/*
 * Keeps three pieces of state in step: each upload's checked flag, the fragment's selectedCount,
 * and its adapter's mode. It reads and writes those fragment fields directly, so they are state
 * shared with UploadedItemClickListener, which calls onCheckChanged when a row is tapped in mode
 * 1.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import com.lorbedor.R;
import com.lorbedor.data.cache.file.UploadInfo;

/**
 * Checking a finished upload starts selection (delete and check-all show, the title counts the
 * checked rows); clearing the last one ends it.
 */
class UploadedCheckChangeListener implements UploadedAdapter.OnCheckChangeListener {

    private final UploadedFragment mFragment;

    UploadedCheckChangeListener(UploadedFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onCheckChanged(int position, boolean checked) {
        // Out-of-range positions are dropped here, before get() could throw.
        if (position < 0 || position >= mFragment.uploadedList.size()) {
            return;
        }
        UploadInfo info = mFragment.uploadedList.get(position);
        // A repeated state returns early so the count is not moved twice; e.g. checking an already
        // checked row leaves selectedCount unchanged.
        if (info.checked == checked) {
            return;
        }
        info.checked = checked;
        mFragment.selectedCount += checked ? 1 : -1;
        if (mFragment.selectedCount > 0) {
            mFragment.adapter.mode = 1;
            // The menu items may be null while the menu is not yet created; checkAllMenuItem is
            // guarded only through deleteMenuItem.
            if (mFragment.deleteMenuItem != null) {
                mFragment.deleteMenuItem.setVisible(true);
                mFragment.checkAllMenuItem.setVisible(true);
            }
            mFragment.getActivity().setTitle("" + mFragment.selectedCount);
        } else {
            // Clamps a count that fell below zero back to zero.
            mFragment.selectedCount = 0;
            mFragment.adapter.mode = 0;
            if (mFragment.deleteMenuItem != null) {
                mFragment.deleteMenuItem.setVisible(false);
                mFragment.checkAllMenuItem.setVisible(false);
            }
            mFragment.getActivity().setTitle(mFragment.getString(R.string.load_list));
        }
    }
}

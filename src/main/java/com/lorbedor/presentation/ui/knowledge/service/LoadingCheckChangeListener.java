/*
 * Applies a check or uncheck to one running transfer and then sets the selection mode, menu items
 * and title of the loading page from the resulting count.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import com.lorbedor.R;
import com.lorbedor.data.cache.file.LoadInfo;

/**
 * Checks or clears a running transfer while selecting: the title counts the checked rows and
 * delete / check-all show; clearing the last one ends selection.
 */
class LoadingCheckChangeListener {

    private final LoadingFragment mFragment;

    LoadingCheckChangeListener(LoadingFragment fragment) {
        mFragment = fragment;
    }

    void onCheckChanged(LoadInfo info, boolean checked) {
        // The count moves only when the state really changes, so a repeated call with the same
        // value cannot count a row twice.
        if (info.checked != checked) {
            info.checked = checked;
            mFragment.selectedCount += checked ? 1 : -1;
        }
        // Any positive count enters mode 1, so a first check starts selection even if the caller
        // had not set the mode.
        if (mFragment.selectedCount > 0) {
            mFragment.adapter.mode = 1;
            if (mFragment.deleteMenuItem != null) {
                mFragment.deleteMenuItem.setVisible(true);
                mFragment.checkAllMenuItem.setVisible(true);
            }
            mFragment.getActivity().setTitle("" + mFragment.selectedCount);
        } else {
            // Resetting to 0 keeps the count from going negative and leaves selection.
            mFragment.selectedCount = 0;
            mFragment.adapter.mode = 0;
            if (mFragment.deleteMenuItem != null) {
                mFragment.deleteMenuItem.setVisible(false);
                mFragment.checkAllMenuItem.setVisible(false);
            }
            mFragment.getActivity().setTitle(mFragment.getString(R.string.load_list));
        }
        // Redraws every row, header included, so the header hides or shows with the mode.
        mFragment.adapter.refreshList();
    }
}

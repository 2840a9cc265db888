/*
 * Handles taps on the rows of finished downloads, reading and changing the owning fragment's list,
 * adapter, selection count, menu items and activity title directly. A tap either flips one row's
 * check state or, outside selection, opens that row's file.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import android.text.TextUtils;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.data.cache.file.DownloadInfo;

/**
 * A tap on a finished download: while selecting it toggles the row (clearing the last one ends
 * selection), otherwise it opens the downloaded file.
 */
class DownloadedItemClickListener implements ItemClickListener {

    private final DownloadedFragment mFragment;

    DownloadedItemClickListener(DownloadedFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores positions outside the list, such as a tap that arrives after the list has
        // shrunk.
        if (position < 0 || position >= mFragment.downloadInfos.size()) {
            return;
        }
        DownloadInfo info = mFragment.downloadInfos.get(position);
        if (mFragment.adapter.checkMode == 1) {
            info.checked = !info.checked;
            // The count tracks the toggle: with two rows checked, checking a third gives 3 and the
            // title shows "3".
            mFragment.checkedCount += info.checked ? 1 : -1;
            if (mFragment.checkedCount > 0) {
                mFragment.getActivity().setTitle("" + mFragment.checkedCount);
            } else {
                // Forcing the count back to 0 keeps it from going negative, then leaves selection
                // by hiding delete and check-all and restoring the list title.
                mFragment.checkedCount = 0;
                mFragment.adapter.checkMode = 0;
                mFragment.menuDelete.setVisible(false);
                mFragment.menuCheckAll.setVisible(false);
                mFragment.getActivity().setTitle(mFragment.getString(R.string.load_list));
            }
            // Redraws every row so that the changed check box state and the mode change both show.
            mFragment.adapter.notifyDataSetChanged();
            return;
        }
        // Rows without a file path do nothing when tapped outside selection.
        if (!TextUtils.isEmpty(info.filePath)) {
            AppOpenUtil.openFile(mFragment.getActivity(), info.filePath);
        }
    }
}

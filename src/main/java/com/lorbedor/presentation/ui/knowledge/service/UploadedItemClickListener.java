package com.lorbedor.presentation.ui.knowledge.service;

import android.text.TextUtils;
import android.view.View;

import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.presentation.ui.preview.PreviewUtil;

/**
 * A tap on a finished upload: while selecting it toggles the row, otherwise it opens the file (the
 * knowledge copy when known, else the local file it came from).
 */
class UploadedItemClickListener implements ItemClickListener {

    private final UploadedFragment mFragment;

    UploadedItemClickListener(UploadedFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position < 0 || position >= mFragment.uploadedList.size()) {
            return;
        }
        UploadInfo info = mFragment.uploadedList.get(position);
        if (mFragment.adapter.mode == 1) {
            new UploadedCheckChangeListener(mFragment).onCheckChanged(position, !info.checked);
            mFragment.adapter.notifyItemChanged(position);
            return;
        }
        if (info.node != null) {
            PreviewUtil.previewNode(mFragment.getActivity(), info.node);
        } else if (!TextUtils.isEmpty(info.filePath)) {
            AppOpenUtil.openFile(mFragment.getActivity(), info.filePath);
        }
    }
}

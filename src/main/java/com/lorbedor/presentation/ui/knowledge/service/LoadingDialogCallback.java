/*
 * Runs when the delete confirmation is accepted on the loading page, gathering the checked
 * transfers from both of the fragment's lists and handing them to its presenter.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.data.cache.file.LoadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirming the delete stops and removes the checked transfers and ends selection.
 */
class LoadingDialogCallback extends MaterialDialog.ButtonCallback {

    private final LoadingFragment mFragment;

    LoadingDialogCallback(LoadingFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Checked uploads come first, then checked downloads; either list may be null and is then
        // skipped.
        List<LoadInfo> checked = new ArrayList<>();
        if (mFragment.uploadList != null) {
            for (LoadInfo info : mFragment.uploadList) {
                if (info.checked) {
                    checked.add(info);
                }
            }
        }
        if (mFragment.downloadList != null) {
            for (LoadInfo info : mFragment.downloadList) {
                if (info.checked) {
                    checked.add(info);
                }
            }
        }
        // The presenter is called only when something is checked.
        if (checked.size() > 0) {
            mFragment.presenter.deleteTransfers(checked);
        }
        // Selection is reset whether or not anything was deleted.
        mFragment.resetCheckState();
    }
}

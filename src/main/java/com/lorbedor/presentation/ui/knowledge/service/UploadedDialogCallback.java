package com.lorbedor.presentation.ui.knowledge.service;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.data.cache.file.UploadInfo;

import java.util.ArrayList;

/**
 * Confirming the delete removes the checked finished uploads from the list (the files stay in the
 * knowledge center) and ends selection.
 */
class UploadedDialogCallback extends MaterialDialog.ButtonCallback {

    private final UploadedFragment mFragment;

    UploadedDialogCallback(UploadedFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        ArrayList<String> ids = new ArrayList<>();
        for (UploadInfo info : mFragment.uploadedList) {
            if (info.checked) {
                ids.add(info.id);
            }
        }
        if (ids.size() > 0) {
            mFragment.presenter.deleteUploadedInfos(ids);
        }
        mFragment.resetCheckState();
    }
}

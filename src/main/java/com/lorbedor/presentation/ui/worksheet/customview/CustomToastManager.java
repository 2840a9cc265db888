package com.lorbedor.presentation.ui.worksheet.customview;

import android.app.Activity;

/**
 * Per-screen holder for the record detail's in-page notices. The record tab fragment creates one
 * lazily for its activity and hands it to the detail fragment through
 * IWorkSheetRecordDetailFragmentView.getManager(); it keeps only the activity the notices belong
 * to.
 */
public class CustomToastManager {

    private final Activity mActivity;

    public CustomToastManager(Activity activity) {
        mActivity = activity;
    }
}

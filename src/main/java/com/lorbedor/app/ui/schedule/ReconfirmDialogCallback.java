package com.lorbedor.app.ui.schedule;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Saving a schedule others take part in: save and ask them to confirm again (positive), or only
 * save (negative).
 */
class ReconfirmDialogCallback extends MaterialDialog.ButtonCallback {

    private final ScheduleCreateOrEditActivity activity;

    ReconfirmDialogCallback(ScheduleCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.mSchedulePageData.reconfirm = true;
        activity.saveDataToServer();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        activity.mSchedulePageData.reconfirm = false;
        activity.saveDataToServer();
    }
}

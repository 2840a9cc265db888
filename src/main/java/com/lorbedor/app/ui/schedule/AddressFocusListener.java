package com.lorbedor.app.ui.schedule;

import android.view.View;

import com.lorbedor.app.utils.KeyBoardUtils;

/**
 * The address field of the schedule editor: leaving it closes the keyboard.
 */
class AddressFocusListener implements View.OnFocusChangeListener {

    private final ScheduleCreateOrEditActivity activity;

    AddressFocusListener(ScheduleCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && !activity.isFinishing()) {
            KeyBoardUtils.hideKeyboard(v);
        }
    }
}

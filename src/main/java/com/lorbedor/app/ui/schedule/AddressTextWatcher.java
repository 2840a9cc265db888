package com.lorbedor.app.ui.schedule;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The schedule's address as it stands.
 */
class AddressTextWatcher implements TextWatcher {

    private final ScheduleCreateOrEditActivity activity;

    AddressTextWatcher(ScheduleCreateOrEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.mSchedulePageData.address = s.toString();
    }
}

package com.lorbedor.app.ui.schedule;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The schedule's title as typed; the finish button is on only with a title.
 */
class TitleTextWatcher implements TextWatcher {

    private final ScheduleCreateOrEditActivity activity;

    TitleTextWatcher(ScheduleCreateOrEditActivity activity) {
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
        activity.mSchedulePageData.title = s.toString();
        activity.invalidateOptionsMenu();
    }
}

package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * Whether a calendar view shows every day or working days only ("0" / "1"); the pick is the
 * activity result.
 */
public class SelectWorkSheetViewCalendarOnlyShowWorkDayActivity extends WorkSheetSimpleSelectActivity {



    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_calendar_days);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        choices.add(new Choice(getString(R.string.ws_all_days), "0", true));
        choices.add(new Choice(getString(R.string.ws_work_days), "1", false));
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}

package com.lorbedor.presentation.ui.worksheet.filed;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * The default of a date field (its enumDefault): 0 none, 1 the day the record is filled in, 2 a
 * fixed date (mDefault). The pick is the activity result.
 */
public class WorksheetTimeDefaultActivity extends WorkSheetSimpleSelectActivity {

    Class mClass;
    String mId;
    int mEnumDefault;
    String mDefault;
    int mTaskType;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_time_default);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        int[] names = {R.string.ws_time_default_none, R.string.ws_time_default_now, R.string.ws_time_default_fixed};
        for (int i = 0; i < names.length; i++) {
            choices.add(new Choice(getString(names[i]), String.valueOf(i), i == mEnumDefault));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}
